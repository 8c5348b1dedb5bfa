package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

/**
 * 导航引擎一侧的设置与回送：网络代理，以及把网络结果、动态信息交回引擎
 */
public final class lp {

    /** 引擎调试日志 */
    private static volatile boolean engineDebug = false;

    private final Context context;

    public lp(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** 引擎调试日志是否打开 */
    public static boolean x() {
        return engineDebug;
    }

    /** 宿主设置的网络代理 */
    public final AMapNaviNetWorkProxy v() {
        try {
            return AMapNavi.getInstance(context).getNaviNetworkProxy();
        } catch (AMapException e) {
            return null;
        }
    }

    /** 是否使用网络代理：设置了代理即使用 */
    public final boolean w() {
        return v() != null;
    }

    /** 动态信息交回引擎 */
    public final void g(String tbtJson) {
        AMapNaviCoreManager.setDynamicInfo(tbtJson);
    }

    /**
     * 网络结果交回引擎
     *
     * @param status 100 收到响应体，6 失败
     */
    public final void a(int reqId, int status, byte[] body, String info, byte[] parsed) {
        AMapNaviCoreManager.receiveNetData(reqId, status, body, info, parsed);
    }
}
