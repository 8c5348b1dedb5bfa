package com.amap.api.col.gather;

import android.util.Log;

/**
 * 导航的调试日志
 */
public final class lk {

    private lk() {
    }

    public static void a(String tag, String message) {
        Log.d("navi_" + tag, message);
    }
}
