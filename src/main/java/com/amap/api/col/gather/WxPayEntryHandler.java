package com.amap.api.col.gather;

import android.content.Context;

/**
 * 导航 SDK 的开关配置（应用私有 SharedPreferences 中的布尔值）
 */
public final class WxPayEntryHandler {

    private static final String SP_NAME = "navi_config";

    private WxPayEntryHandler() {
    }

    /** 读取开关，没有 Context 或出错时返回默认值 */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }
}
