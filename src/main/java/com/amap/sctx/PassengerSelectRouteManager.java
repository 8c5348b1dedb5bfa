package com.amap.sctx;

import com.amap.sctx.core.routeinfo.RouteInfo;

import java.util.List;

/**
 * 注释: 乘客选路的回调接口
 */
public class PassengerSelectRouteManager {

    public interface PassengerRouteSelectCallback {
        /**
         * 可选路线更新
         */
        void onSelectRoute(List<NaviPathInfo> naviPathInfos);

        /**
         * 乘客点选了一条路线
         */
        void onFocusRoute(RouteInfo route);

        void onError(int errorCode, String errorMessage);
    }
}
