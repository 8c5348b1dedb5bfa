package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 定位模块, registered under "location" in ModuleWhiteList.
 */
@AjxModule(ModuleLocation.MODULE_NAME)
public class ModuleLocation extends AbstractModule {

    public static final String MODULE_NAME = "location";

    public ModuleLocation(IAjxContext context) {
        super(context);
    }
}
