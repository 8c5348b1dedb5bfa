package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 沉浸式状态栏模块, registered under "immersive" in ModuleWhiteList.
 */
@AjxModule(ModuleImmersive.MODULE_NAME)
public class ModuleImmersive extends AbstractModule {

    public static final String MODULE_NAME = "immersive";

    public ModuleImmersive(IAjxContext context) {
        super(context);
    }
}
