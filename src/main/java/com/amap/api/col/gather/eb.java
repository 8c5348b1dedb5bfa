package com.amap.api.col.gather;

import android.content.Context;
import android.util.Log;

import com.amap.location.support.bean.location.AmapLocation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 定位错误原因的记录：按错误码记下最近一次的原因并写日志
 */
public final class eb {

    private static final String TAG = "LocErrorCause";
    private static volatile eb instance;

    private final Map<Long, String> causes = new LinkedHashMap<>();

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
        synchronized (causes) {
            causes.put(code, cause);
        }
        Log.w(TAG, key + " " + code + ": " + cause);
    }

    /** 错误码最近一次记下的原因，没有时为 null */
    public final String a(long code) {
        synchronized (causes) {
            return causes.get(code);
        }
    }
}
