package com.amap.sctx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: GeoUtils2 的简短入口（轨迹上报等模块使用），另含网络是否可用的判断
 */
public final class f {
    private f() {
    }

    /**
     * 网络是否可用；拿不到网络状态时按可用处理
     */
    public static boolean b(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * 坐标数值，保留 6 位小数
     */
    public static String b(double value) {
        return GeoUtils2.formatNumber(value);
    }

    /**
     * 日志来源名
     */
    public static String b() {
        return "sctx";
    }

    public static byte[] a(byte[] data) {
        return GeoUtils2.encrypt(data);
    }

    public static boolean c(LatLng a, LatLng b) {
        return GeoUtils2.isSamePosition(a, b);
    }
}
