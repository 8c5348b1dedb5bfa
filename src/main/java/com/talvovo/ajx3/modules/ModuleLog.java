package com.talvovo.ajx3.modules;

import com.autonavi.jni.ajx3.log.LogManager;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxModule;

/**
 * 日志服务模块, registered under "logService" in ModuleWhiteList.
 */
@AjxModule(ModuleLog.MODULE_NAME)
public class ModuleLog extends AbstractModule {

    public static final String MODULE_NAME = "logService";

    public ModuleLog(IAjxContext context) {
        super(context);
    }

    /**
     * 引擎报出的 JS 运行时异常写入运行时日志
     */
    public void transJsErrorMsg(int lineNumber, String stack, String fileName) {
        LogManager.jsRuntimeExceptionLog(fileName + ":" + lineNumber, stack);
    }
}
