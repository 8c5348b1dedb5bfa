package com.amap.api.col.gather;

import android.content.Context;
import android.util.Log;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * 定位错误原因的记录：按错误码写日志
 */
public final class eb {

    private static final String TAG = "LocErrorCause";
    private static volatile eb instance;

    private eb() {
    }

    public static eb a(Context context) {
        if (instance == null) {
            synchronized (eb.class) {
                if (instance == null) {
                    instance = new eb();
                }
            }
        }
        return instance;
    }

    /**
     * @param location 出错时的定位结果
     * @param code     错误码
     * @param key      原因的类别，如 open_error_cause
     * @param cause    原因
     */
    public final void a(AmapLocation location, long code, String key, String cause) {
        Log.w(TAG, key + " " + code + ": " + cause);
    }
}
