package com.amap.api.col.gather;

import android.content.Context;

/**
 * 导航视图的本地设置（应用私有 SharedPreferences）
 */
public final class kx {

    private static final String SP_NAME = "navi_view_settings";

    private kx() {
    }

    public static boolean a(Context context, String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
