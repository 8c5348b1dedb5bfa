package com.amap.api.col.gather;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识：首次取用时生成并保存在应用私有的 SharedPreferences 中
 */
public final class rj {

    private static final String SP_NAME = "aps_device_ids";

    private rj() {
    }

    /** 设备 uuid（adiu） */
    public static String a(Context context) {
        return stored(context, "adiu");
    }

    /** OAID，本机不提供时为空 */
    public static String e(Context context) {
        return context == null ? "" : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString("oaid", "");
    }

    /** 终端标识 tid */
    public static String f(Context context) {
        return stored(context, "tid");
    }

    /** 日志使用的设备标识 */
    public static String o(Context context) {
        return DeviceIdProvider.getDeviceId(context);
    }

    private static synchronized String stored(Context context, String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String value = sp.getString(key, null);
        if (value == null || value.length() == 0) {
            value = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(key, value).apply();
        }
        return value;
    }
}
