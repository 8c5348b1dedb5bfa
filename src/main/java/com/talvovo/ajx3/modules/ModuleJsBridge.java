package com.talvovo.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;
import unnamed.PageHost;

/**
 * JS 桥模块, registered under "js" in ModuleWhiteList. Page results reach the JS actions
 * through the JavaScriptMethods it holds.
 */
@AjxModule(ModuleJsBridge.MODULE_NAME)
public class ModuleJsBridge extends AbstractModule {

    public static final String MODULE_NAME = "js";

    private JavaScriptMethods mJsMethods;

    public ModuleJsBridge(IAjxContext context) {
        super(context);
    }

    public JavaScriptMethods getJsMethod() {
        if (mJsMethods == null) {
            mJsMethods = new JavaScriptMethods((PageHost) getContext().getJsPage(), null);
        }
        return mJsMethods;
    }
}
