package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 网页加载模块, registered under "ajx.webloader" in ModuleWhiteList.
 */
@AjxModule(ModuleWebLoader.MODULE_NAME)
public class ModuleWebLoader extends AbstractModule {

    public static final String MODULE_NAME = "ajx.webloader";

    public ModuleWebLoader(IAjxContext context) {
        super(context);
    }
}
