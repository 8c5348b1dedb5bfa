package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.RouteNotifyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航路线的管理：记下引擎给出的路线组、备选路线与各路线状态，把算路失败与路线通知转给导航的驾车监听
 */
public final class lx {

    private final Context context;
    private final lp config;
    private final Map<Integer, NaviPath> paths = new HashMap<>();
    private final Map<Integer, Boolean> routeStates = new HashMap<>();
    private final List<AMapNaviGuide> guides = new ArrayList<>();
    private volatile AMapNaviPathGroup pathGroup;
    private volatile long[] backupPathIds = new long[0];
    private volatile int currentRoute = -1;
    private volatile boolean navigating;

    public lx(Context context, lp config) {
        this.context = context;
        this.config = config;
    }

    private List<AMapNaviDriveListener> listeners() {
        try {
            return AMapNavi.getInstance(context).getNaviListeners();
        } catch (AMapException e) {
            return Collections.emptyList();
        }
    }

    /** 清空路线缓存 */
    public final synchronized void a() {
        paths.clear();
        routeStates.clear();
        guides.clear();
        pathGroup = null;
        backupPathIds = new long[0];
        currentRoute = -1;
    }

    public final void a(AMapNaviPathGroup group) {
        pathGroup = group;
    }

    /** 算路失败 */
    public final void a(CalcRouteInfo info) {
        if (info == null) {
            return;
        }
        AMapCalcRouteResult result = new AMapCalcRouteResult(info.errorCode);
        result.setCalcRouteType(info.type);
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onCalculateRouteFailure(result);
        }
    }

    /** 备选路线 */
    public final void a(long[] pathIds) {
        backupPathIds = pathIds == null ? new long[0] : pathIds;
    }

    /** 当前路线 */
    public final synchronized void a(int routeIndex, boolean state) {
        if (state) {
            currentRoute = routeIndex;
        }
        routeStates.put(routeIndex, state);
    }

    /** 非多路线的路线段状态 */
    public final synchronized void a(int routeIndex, int type, int code) {
        routeStates.put(routeIndex, code == 0);
    }

    /** 路线通知 */
    public final void a(RouteNotifyData data) {
        if (data == null) {
            return;
        }
        AMapNaviRouteNotifyData notifyData = new AMapNaviRouteNotifyData();
        notifyData.setNotifyType(data.notifyType);
        notifyData.setSuccess(data.success);
        notifyData.setDistance(data.distance);
        notifyData.setLatitude(data.latitude);
        notifyData.setLongitude(data.longitude);
        notifyData.setRoadName(data.roadName);
        notifyData.setReason(data.reason);
        notifyData.setSubTitle(data.subTitle);
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onNaviRouteNotify(notifyData);
        }
    }

    /** 开始导航 */
    public final void b() {
        navigating = true;
    }

    /** 多路线中某条的状态 */
    public final synchronized void b(int routeIndex, boolean state) {
        routeStates.put(routeIndex, state);
    }

    public final synchronized Map<Integer, NaviPath> c() {
        return new HashMap<>(paths);
    }

    /** 当前路线，没有时为 null */
    public final synchronized NaviPath d() {
        return paths.get(currentRoute);
    }

    public final synchronized List<AMapNaviGuide> e() {
        return new ArrayList<>(guides);
    }

    /** 结束导航 */
    public final void f() {
        navigating = false;
    }

    /** 释放 */
    public final void g() {
        a();
        navigating = false;
    }
}
