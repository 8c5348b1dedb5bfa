package com.talvovo.ajx3.modules;

import android.content.Context;
import android.content.Intent;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.EventLogger;

/**
 * 应用模块, registered under "ajx.app" in ModuleWhiteList.
 */
@AjxModule(ModuleAmapApp.MODULE_NAME)
public class ModuleAmapApp extends AbstractModule {

    public static final String MODULE_NAME = "ajx.app";

    public ModuleAmapApp(IAjxContext context) {
        super(context);
    }

    /**
     * 最后一个页面返回、应用即将退出时调用
     */
    public void onExipApp() {
        EventLogger.getInstance().logRaw("ModuleAmapApp.onExipApp()", null);
    }

    /**
     * 宿主 Activity 收到请求码 1008 的结果时转发到这里
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        EventLogger.getInstance().logRaw("ModuleAmapApp.onActivityResult() requestCode:" + requestCode
                + " resultCode:" + resultCode, null);
    }
}
