package com.amap.sctx.overlay.routepolyline;

import com.amap.sctx.core.routeinfo.RouteInfo;

/**
 * 注释: 路线被点击选中时的回调
 */
public interface RoutePolylineListener {
    void onRouteSelected(RouteInfo routeInfo);
}
