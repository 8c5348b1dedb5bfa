package com.autonavi.aps.amapapi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读取
 */
public final class i {

    private i() {
    }

    /** 读取 name 文件中的布尔值，出错时返回默认值 */
    public static boolean a(Context context, String name, String key, boolean defValue) {
        try {
            SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return sp.getBoolean(key, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }
}
