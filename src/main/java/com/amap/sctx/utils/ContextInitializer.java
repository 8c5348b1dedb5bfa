package com.amap.sctx.utils;

import android.content.Context;

import com.amap.sctx.SCTXConfig;
import com.amap.sctx.log.Logger2;

/**
 * 注释: 乘客端或司机端启动时记下应用上下文并打开日志
 */
public final class ContextInitializer {
    private ContextInitializer() {
    }

    public static void init(Context context, boolean driverMode) {
        if (context == null) {
            return;
        }
        SCTXConfig.initSCTXConfig(context);
        Logger2.init(context, driverMode);
    }
}
