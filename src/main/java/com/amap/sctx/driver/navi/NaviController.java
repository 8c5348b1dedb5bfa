package com.amap.sctx.driver.navi;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.SimpleNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.driver.params.RouteParams;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 注释: 司机端导航监听：注册到导航引擎，把引擎回调转成 NaviEventListener 的事件
 */
public final class NaviController extends SimpleNaviListener {
    private AMapNavi naviEngine;
    private NaviEventListener listener;
    private RouteParams params;
    private OrderProperty orderProperty;

    public NaviController(AMapNavi naviEngine, NaviEventListener listener, RouteParams params) {
        AppMethodBeat.i(102301);
        this.naviEngine = naviEngine;
        this.listener = listener;
        this.params = params;
        if (naviEngine != null) {
            naviEngine.addAMapNaviListener(this);
        }
        AppMethodBeat.o(102301);
    }

    public final void setOrderProperty(OrderProperty orderProperty) {
        this.orderProperty = orderProperty;
    }

    /**
     * 从导航引擎注销，之后不再转发事件
     */
    public final void release() {
        AppMethodBeat.i(102302);
        if (naviEngine != null) {
            naviEngine.removeAMapNaviListener(this);
            naviEngine = null;
        }
        listener = null;
        AppMethodBeat.o(102302);
    }

    @Override
    public void onStartNavi(int type) {
        NaviEventListener l = listener;
        if (l != null) {
            l.onNaviStart();
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        NaviEventListener l = listener;
        if (l != null) {
            l.onLocationChanged(location);
        }
    }

    @Override
    public void onArriveDestination() {
        NaviEventListener l = listener;
        if (l != null) {
            l.onArriveDestination2();
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        NaviEventListener l = listener;
        if (l != null) {
            l.onEmulatorNaviArrived();
        }
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
        NaviEventListener l = listener;
        if (l != null) {
            l.onArrivedWayPoint(wayID);
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        NaviEventListener l = listener;
        if (l != null) {
            l.onNaviInfoUpdate(naviInfo);
        }
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        NaviEventListener l = listener;
        if (l != null) {
            l.onCalculateRouteSuccess2(result);
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        NaviEventListener l = listener;
        if (l != null) {
            l.onCalculateRouteFailure2(result);
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {
        NaviEventListener l = listener;
        if (l != null) {
            l.onRouteUpdated();
        }
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        NaviEventListener l = listener;
        if (l != null) {
            l.onRouteUpdated();
        }
    }

    @Override
    public void onTrafficStatusUpdate() {
        NaviEventListener l = listener;
        if (l != null) {
            l.onNaviRefresh();
        }
    }

    @Override
    public void onGpsSignalWeak(boolean weak) {
        NaviEventListener l = listener;
        if (l != null) {
            l.onGpsSignalWeakChanged(weak);
        }
    }
}
