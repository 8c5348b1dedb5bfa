package com.autonavi.aps.amapapi.utils;

import android.util.Log;

/**
 * 定位过程的调试打点
 */
public final class d {

    private static final String TAG = "aps_trace";

    private d() {
    }

    /** 卫星监听状态变化 */
    public static void a() {
        Log.d(TAG, "satellite");
    }

    /** 定位 key 已确定 */
    public static void c() {
        Log.d(TAG, "key");
    }
}
