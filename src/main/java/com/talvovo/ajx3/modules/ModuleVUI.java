package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 语音交互模块, registered under "vui" in ModuleWhiteList.
 */
@AjxModule(ModuleVUI.MODULE_NAME)
public class ModuleVUI extends AbstractModule {

    public static final String MODULE_NAME = "vui";

    public ModuleVUI(IAjxContext context) {
        super(context);
    }
}
