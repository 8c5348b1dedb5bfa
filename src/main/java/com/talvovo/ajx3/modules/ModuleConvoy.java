package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 车队模块, registered under "convoy" in ModuleWhiteList.
 */
@AjxModule(ModuleConvoy.MODULE_NAME)
public class ModuleConvoy extends AbstractModule {

    public static final String MODULE_NAME = "convoy";

    public ModuleConvoy(IAjxContext context) {
        super(context);
    }
}
