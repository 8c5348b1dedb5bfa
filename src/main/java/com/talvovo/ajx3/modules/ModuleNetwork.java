package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 网络模块, registered under "network" in ModuleWhiteList.
 */
@AjxModule(ModuleNetwork.MODULE_NAME)
public class ModuleNetwork extends AbstractModule {

    public static final String MODULE_NAME = "network";

    public ModuleNetwork(IAjxContext context) {
        super(context);
    }
}
