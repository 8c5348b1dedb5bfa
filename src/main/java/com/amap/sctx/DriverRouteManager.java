package com.amap.sctx;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.log.Logger2;

import java.util.List;
import java.util.Map;

/**
 * 注释: 司机端司乘同显入口，回调接口定义
 */
public class DriverRouteManager {

    /**
     * 注释: 司机端路线回调
     */
    public interface DriverRouteCallback {
        void onArriveDestination();

        void onArrivePickUpPosition();

        void onArriveWayPoint(WayPointInfo wayPointInfo);

        void onCalculateRouteFailure();

        void onCalculateRouteSuccess(int[] routeIds);

        void onError(int errorCode, String errorMessage);

        void onOnceOverSpeed(OnceOverSpeedInfo onceOverSpeedInfo);

        void onRouteStatusChange(float distance, long time, float remainingDistance, long estimatedTime);

        /**
         * 返回 true 表示由司机选择路线，选择前不开始导航
         */
        boolean onSelectRoute(List<NaviPathInfo> naviPathInfos);
    }

    /**
     * 注释: 乘客选路结果回调
     */
    public interface OnSelectRouteListener {
        void onSelectRouteId(String routeId, int sourceType);
    }

    /**
     * 注释: 接驾路口切换数据回调
     */
    public interface OnRouteIntersectionListener {
        void onRouteIntersection(RouteIntersectionInfo info);
    }

    /**
     * 注释: 乘客位置回调
     */
    public interface PassengerInfoCallback {
        void onPassengerPositionChange(LatLng position);

        void onCarSharingPassengerPositionChange(List<CarSharingUserInfo> passengers);
    }

    /**
     * 注释: 接力单信息回调
     */
    public interface RelayOrderInfoCallback {
        void onRelayOrderInfoClearState(int state, String message);
    }

    /**
     * 注释: 还原路线时参数与原路线不一致的回调
     */
    public interface OnRestoreRouteListener {
        void onParamDiffWhenRestoreRoute(Map<String, String[]> diffKeyValueMap);
    }

    /**
     * 注释: 司机到达上车点状态回调
     */
    public interface DriverOnPickUpPointCallback {
        void driverOnPickUpPoint(int state);
    }

    /**
     * 注释: 打开导航页面的参数
     */
    public static class NaviParams {
        private boolean needCalculateRoute;
        private boolean multipleRouteNaviMode;
        private boolean trafficEnable = true;
        private boolean useInnerVoice = true;
        private boolean showExitNaviDialog = true;
        private boolean showRouteStrategyPreferenceView = true;

        public boolean isNeedCalculateRoute() {
            return needCalculateRoute;
        }

        public void setNeedCalculateRoute(boolean needCalculateRoute) {
            this.needCalculateRoute = needCalculateRoute;
        }

        public boolean isMultipleRouteNaviMode() {
            return multipleRouteNaviMode;
        }

        public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
            this.multipleRouteNaviMode = multipleRouteNaviMode;
        }

        public boolean isTrafficEnable() {
            return trafficEnable;
        }

        public void setTrafficEnable(boolean trafficEnable) {
            this.trafficEnable = trafficEnable;
        }

        public boolean isUseInnerVoice() {
            return useInnerVoice;
        }

        public void setUseInnerVoice(boolean useInnerVoice) {
            this.useInnerVoice = useInnerVoice;
        }

        public boolean isShowExitNaviDialog() {
            return showExitNaviDialog;
        }

        public void setShowExitNaviDialog(boolean showExitNaviDialog) {
            this.showExitNaviDialog = showExitNaviDialog;
        }

        public boolean isShowRouteStrategyPreferenceView() {
            return showRouteStrategyPreferenceView;
        }

        public void setShowRouteStrategyPreferenceView(boolean showRouteStrategyPreferenceView) {
            this.showRouteStrategyPreferenceView = showRouteStrategyPreferenceView;
        }
    }

    public static void setDebugEnabled(boolean debugEnabled, boolean logEnabled) {
        Logger2.debugEnabled = debugEnabled;
    }
}
