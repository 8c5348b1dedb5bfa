package com.amap.api.col.gather;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * 导航视图的使用统计
 */
public final class mv {

    /** 鹰眼图打开事件尚未上报 */
    public static volatile boolean b = true;

    private mv() {
    }

    /** 记录一个统计事件 */
    public static void a(Context context, String code, JSONObject data) {
        Log.i("NaviStat", code + " " + (data == null ? "" : data.toString()));
    }
}
