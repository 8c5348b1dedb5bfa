package com.amap.sctx;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.driver.DriverOptions;
import com.amap.sctx.driver.DriverRouteController;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.trace.SCTXTraceLocation;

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

    /**
     * 注释: 实际工作由司机端控制器完成，本类只转发
     */
    private final DriverRouteController routeController;
    /**
     * 注释: 司机端配置；每次修改后整体交给控制器重新应用
     */
    private final DriverOptions driverOptions = new DriverOptions();

    /**
     * 注释: naviView 为空时不绑定导航视图，也没有地图；隐私合规状态在创建时回调一次
     */
    public DriverRouteManager(Context context, RouteOverlayOptions options, SCTXNaviView naviView,
                              AMapPrivacyStatusListener privacyStatusListener) {
        if (privacyStatusListener != null) {
            privacyStatusListener.privacyStatusCallback(SCTXConfig.isPrivacyAgreed());
        }
        routeController = new DriverRouteController(context, options, naviView);
        routeController.setDriverConfig(driverOptions);
    }

    public void setDriverRouteCallback(DriverRouteCallback callback) {
        routeController.setRouteCallback(callback);
    }

    public void setOnSelectRouteListener(OnSelectRouteListener listener) {
        routeController.setSelectRouteListener(listener);
    }

    public void setOnRouteIntersectionListener(OnRouteIntersectionListener listener) {
        DriverRouteController.addRouteIntersectionListener(listener);
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        routeController.setInfoWindowAdapter(adapter);
    }

    public void setSCTXNaviView(SCTXNaviView naviView) {
        routeController.setNaviView(naviView);
    }

    public void setOrderProperty(OrderProperty orderProperty) throws AMapException {
        routeController.setOrderProperty(orderProperty);
    }

    public void setOrderProperty(OrderProperty orderProperty, Poi startPoi, Poi endPoi, List<Poi> wayPoints)
            throws AMapException {
        routeController.setOrderPropertyWithPois(orderProperty, startPoi, endPoi, wayPoints);
    }

    public void setOrderState(int orderState) {
        routeController.setOrderState(orderState);
    }

    public void setWayPoints(List<WayPointInfo> wayPoints) {
        routeController.setWayPoints(wayPoints);
    }

    /**
     * 注释: 剩余途经点坐标
     */
    public List<LatLng> getRemainingWayPoint() {
        return routeController.getWayPoints();
    }

    public void setHistoryPoints(List<SCTXTraceLocation> historyPoints) {
        routeController.setHistoryPoints(historyPoints);
    }

    public void setPickupPointType(int pickupPointType) {
        routeController.setPickupPointType(pickupPointType);
    }

    public void selectRouteIntersection(String routeIntersectionId) {
        routeController.selectRouteIntersection(routeIntersectionId);
    }

    /**
     * 注释: 选择指定 id 的路线进行导航
     */
    public boolean selectRoute(String routeId) {
        return routeController.selectRoute(routeId);
    }

    public void reCalculateRoute() {
        routeController.reCalculateRoute();
    }

    public void zoomToSpan() {
        routeController.zoomToSpan();
    }

    public BasePointOverlay getCarMarker() {
        return routeController.getOverlay2();
    }

    public Marker getStartPointMarker() {
        return routeController.getStartMarker();
    }

    public Marker getEndPointMarker() {
        return routeController.getEndMarker();
    }

    /**
     * 注释: 导航路书（TBT）记录开关
     */
    public void setTBTLogEnable(boolean enable) {
        routeController.setInnerOptRecordEnable(enable);
    }

    public void setRequestForbidParkingAreaEnable(boolean enable) {
        routeController.setForbidParkingEnabled(enable);
    }

    public void setAllowingClientChooseRouteEnable(boolean enable) {
        routeController.setAllowingClientChooseRouteEnable(enable);
    }

    /**
     * 注释: 等客时是否同步乘客选择的路线，开始送驾时按该路线导航
     */
    public void syncPassengerSelectedRouteWhileWaiting(boolean sync) {
        routeController.syncPassengerSelectedRouteWhileWaiting(sync);
    }

    /**
     * 注释: 等客时的路线显示方式：1 显示送驾路线，2 不显示路线
     */
    public void showRouteWhileWaitingPassenger(int mode) {
        driverOptions.setMode(mode);
        routeController.setDriverConfig(driverOptions);
    }

    public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
        driverOptions.setSmoothing(multipleRouteNaviMode);
        routeController.setDriverConfig(driverOptions);
    }

    public void setAutoZoomToSpanEnable(boolean enable) {
        driverOptions.setPreload(enable);
        routeController.setDriverConfig(driverOptions);
    }

    /**
     * 注释: 自动缩放间隔（秒）
     */
    public void setAutoZoomToSpanInterval(int second) {
        driverOptions.setWindowMs(second * 1000);
        routeController.setDriverConfig(driverOptions);
    }

    /**
     * 注释: 司机位置上报间隔（毫秒），最小 3000
     */
    public void setDriverPositionUploadInterval(int intervalMs) {
        driverOptions.setMaxWaitMs(intervalMs);
        routeController.setDriverConfig(driverOptions);
    }

    /**
     * 注释: 路线显示区域的边距，参数顺序为上、下、左、右
     */
    public void setNavigationLineMargin(int top, int bottom, int left, int right) {
        driverOptions.setThresholds(left, top, right, bottom);
        routeController.setDriverConfig(driverOptions);
    }

    /**
     * 注释: 到达终点的判定半径（米）
     */
    public void setDestinationFenceRadius(int meters) {
        routeController.setDestinationFenceRadius(meters);
    }

    public void setNaviType(int naviType) {
        routeController.setNaviType(naviType);
    }

    public void destroy() {
        routeController.destroy();
    }
}
