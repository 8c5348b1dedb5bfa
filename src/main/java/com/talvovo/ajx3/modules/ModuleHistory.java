package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 历史记录模块, registered under "ajx.history" in ModuleWhiteList.
 */
@AjxModule(ModuleHistory.MODULE_NAME)
public class ModuleHistory extends AbstractModule {

    public static final String MODULE_NAME = "ajx.history";

    public ModuleHistory(IAjxContext context) {
        super(context);
    }
}
