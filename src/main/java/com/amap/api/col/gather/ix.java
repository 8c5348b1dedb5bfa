package com.amap.api.col.gather;

import android.os.Build;

/**
 * 请求公共参数中的设备信息，首次取用时读取
 */
public final class ix {

    private static volatile String model;

    private ix() {
    }

    public static String a() {
        if (model == null) {
            model = Build.MANUFACTURER + " " + Build.MODEL;
        }
        return model;
    }
}
