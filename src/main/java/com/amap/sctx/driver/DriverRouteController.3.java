package com.amap.sctx.driver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.collisionDetection.CollisionDetectionManager;
import com.amap.collisionDetection.ConfigurableInfo;
import com.amap.sctx.CarInfo;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.core.tsapielement.CarHailingConfig;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.driver.forbidparkingarea.core.ForbidParkingAreaManager;
import com.amap.sctx.driver.historyaccident.core.HistoryAccidentManager;
import com.amap.sctx.driver.navi.NaviController;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.driver.net.DriverNetClient;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.ConfigStore;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.util.List;

public final class DriverRouteController {
    private AMap aMap;
    private boolean lengthSet;
    private RouteOverlayOptions overlayOptions;
    private SCTXNaviView naviView;
    private NaviController naviController;
    private RouteOverlay legacyOverlayController;
    private DriverRouteManager.DriverRouteCallback routeCallback;
    private DriverRouteManager.OnSelectRouteListener selectRouteListener;
    private DriverRouteManager.OnRestoreRouteListener restoreRouteListener;
    private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;

    private DriverRouteManager.PassengerInfoCallback passengerInfoCallback;

    private AMapNavi aMapNavi;
    private Context mContext;
    private long lastLocateTime;

    private AMapNaviLocation lastNaviLocation;
    private float arrivalRadius;
    private List<String> wayPointNames;
    private DriverOptions driverConfig;
    private int normalCount;
    private int overSpeedCount;
    private volatile boolean overSpeedEnabled;
    private volatile boolean isNightMode;
    private AMapCarInfo aMapCarInfo;
    private RouteInfo2 routeInfo2;
    private DriverRouteManager.DriverOnPickUpPointCallback driverOnPickUpPointCallback;
    private int lastStatus;
    private LocationManager2 locationManager2;
    private WaypointManager waypointManager;

    private boolean routeCalculated;

    private HandlerThread requestHandlerThread;
    private LatLng currentLatLng;

    private Waypoint2 currentWayPoint;

    private SCTXInfoWindow sctxInfoWindow;

    private AMap.InfoWindowAdapter infoWindowAdapter;

    private String firstOnBoardConfigId;
    private String lastOrderId;
    private String routeId;

    private HistoryAccidentManager historyAccidentManager;
    private ForbidParkingAreaManager forbidParkingAreaManager;
    private CollisionDetectionManager collisionManager;

    private DriverNetClient orderRequest;
    private RouteParams driverParams;
    private RouteConfig routeConfig;

    public final class OverSpeedHandler extends Handler {

        public OverSpeedHandler() {
            super(Looper.getMainLooper());
            AppMethodBeat.i(102041);
            AppMethodBeat.o(102041);
        }

        @Override
        public final void handleMessage(Message message) {

            AppMethodBeat.i(102042);
            try {
                switch (message.what) {
                    case 30001:
                        OnceOverSpeedInfo overSpeedInfo = (OnceOverSpeedInfo) message.obj;
                        getRouteCallback(DriverRouteController.this).onOnceOverSpeed(overSpeedInfo);
                        break;
                    default:
                        break;
                }
                AppMethodBeat.o(102042);
            } catch (Throwable thr) {
                AppMethodBeat.o(102042);
            }
        }
    }

    public final class TaskHandlerThread extends HandlerThread {
        public TaskHandlerThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {

            AppMethodBeat.i(102088);
            try {
                super.onLooperPrepared();
                Logger2.info(true, "", LogEntry.create(null,
                        new LogTag(false, "DriverRouteController$TaskHandlerThread", "onLooperPrepared")));
                AppMethodBeat.o(102088);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AppMethodBeat.o(102088);
            }
        }

        @Override
        public final void run() {

            AppMethodBeat.i(102089);
            try {
                super.run();
                AppMethodBeat.o(102089);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AppMethodBeat.o(102089);
            }
        }
    }

    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {

            AppMethodBeat.i(102036);
            try {
                switch (message.what) {
                    case 20001:
                        onRouteRequested(DriverRouteController.this);
                        break;
                    case 20002:
                        onRouteCanceled(DriverRouteController.this);
                        break;
                    case 20003:
                        LogRecord param = (LogRecord) message.obj;
                        Logger2.write(param, true, new LogMessageRecord(getNetRequest(DriverRouteController.this), param));
                        break;
                    default:
                        AppMethodBeat.o(102036);
                        return;
                }
                AppMethodBeat.o(102036);
            } catch (Throwable thr) {
                AppMethodBeat.o(102036);
            }
        }
    }

    public final void refreshRoute() {
        AppMethodBeat.i(101859);
        if (driverParams.phase == 1) {
            AppMethodBeat.o(101859);
            return;
        }
        if (orderRequest != null) {
            postActionMessage(113, 0L);
        }

        AppMethodBeat.o(101859);
    }

    /**
     * 获取起点的Marker
     *
     * @return 获取起点的Marker
     */
    public final Marker getStartMarker() {
        AppMethodBeat.i(101861);
        if (legacyOverlayController != null) {
            Marker startMarker = legacyOverlayController.getStartMarker();
            AppMethodBeat.o(101861);
            return startMarker;
        }
        AppMethodBeat.o(101861);
        return null;
    }

    /**
     * 获取终点终点的Marker
     *
     * @return 获取终点的Marker
     */
    public final Marker getEndMarker() {
        AppMethodBeat.i(101862);
        if (legacyOverlayController != null) {
            Marker endMarker = legacyOverlayController.getEndMarker();
            AppMethodBeat.o(101862);
            return endMarker;
        }
        AppMethodBeat.o(101862);
        return null;
    }


    /**
     * 获取车的{@link com.amap.api.maps.model.BasePointOverlay}
     *
     * @return 获取车的overlay
     */
    public final BasePointOverlay getOverlay2() {
        AppMethodBeat.i(101863);
        if (legacyOverlayController != null) {
            BasePointOverlay carMarkerOverlay = legacyOverlayController.getCarMarkerOverlay();
            AppMethodBeat.o(101863);
            return carMarkerOverlay;
        }
        AppMethodBeat.o(101863);
        return null;
    }


    /**
     * 是否正在导航
     */
    public final boolean isDriverNavigating() {
        AppMethodBeat.i(101864);
        if (driverConfig != null) {
            boolean isStrict = driverConfig.isStrict();
            AppMethodBeat.o(101864);
            return isStrict;
        }
        AppMethodBeat.o(101864);
        return false;
    }

    /**
     * 优先返回参数中的时间，其次返回按订单号保存的时间，最后返回路线信息中的时间
     */
    public final long getRouteTimeout() {
        AppMethodBeat.i(101888);
        long lastNotifyTime = driverParams.lastNotifyTime;
        if (lastNotifyTime > 0) {
            AppMethodBeat.o(101888);
            return lastNotifyTime;
        }
        lastNotifyTime = Long.parseLong(String.valueOf(ConfigStore.get(mContext,
                "amap_sctx_config",
                driverParams.orderId,
                Long.valueOf(routeInfo2.getStatusTime()))));
        if (lastNotifyTime > 0) {
            AppMethodBeat.o(101888);
            return lastNotifyTime;
        }
        long valid = routeInfo2.getStatusTime();
        AppMethodBeat.o(101888);
        return valid;
    }

    /**
     * 使路线总览
     */
    public final void zoomToSpan() {

        AppMethodBeat.i(101893);
        LogContext logContext = new LogContext(driverParams.orderId, driverParams.status);
        LogTag logTag = new LogTag(true, "DriverRouteController", "zoomToSpan");
        LogEntry logInfo = LogEntry.create(logContext, logTag);
        StringBuilder stringBuilder = new StringBuilder();
        String format = stringBuilder.append("调用缩放接口").toString();
        Logger2.info(true, format, logInfo);
        if (legacyOverlayController != null) {
            legacyOverlayController.zoomToSpan();
            AppMethodBeat.o(101893);
            return;
        }
        String format1 = stringBuilder.append(", mSCTXRouteOverlay为null, 无法执行缩放操作！！！！").toString();
        Logger2.warn(true, format1, logInfo);
        AppMethodBeat.o(101893);
    }

    public final List<String> getWayPointNames() {
        return wayPointNames;
    }

    /**
     * 获取途径点坐标
     *
     * @return 途径点坐标
     */
    public final List<LatLng> getWayPoints() {
        AppMethodBeat.i(101857);
        if (waypointManager != null) {
            List<LatLng> latLngs = waypointManager.getWayPointLatLngs();
            AppMethodBeat.o(101857);
            return latLngs;
        }
        AppMethodBeat.o(101857);
        return null;
    }

    public final float getSpeed() {

        AppMethodBeat.i(101904);
        DriverOptions driverConfig = this.driverConfig;
        float scale = driverConfig.getScale();

        AppMethodBeat.o(101904);
        return scale;
    }

    /**
     * 切换到同显模式
     */
    public final void switchToSameDisplayMode() {
        AppMethodBeat.i(101908);
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String format = stringBuilder.append("controller切换到同显模式").toString();
            isNightMode = false;
            if (legacyOverlayController != null) {
                Logger2.info(true, format, buildLogParams("", null));
                legacyOverlayController.resumeOverlay();
                AppMethodBeat.o(101908);
                return;
            }
            Logger2.warn(true, stringBuilder.append(", mSCTXRouteOverlay为null！！").toString(), buildLogParams("", null));
            AppMethodBeat.o(101908);
        } catch (Throwable thr) {
            Logger2.error(true, "", buildLogParams("", null), thr);
            AppMethodBeat.o(101908);
        }
    }

    public final boolean hasNaviView() {
        return naviView != null;
    }

    /**
     * 切换到导航模式
     */
    public final void switchToNaviMode() {

        AppMethodBeat.i(101909);
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String format = stringBuilder.append("controller切换到导航模式").toString();
            isNightMode = true;
            if (legacyOverlayController != null) {
                Logger2.info(true, format, buildLogParams("", null));
                legacyOverlayController.suspendOverlay();
                AppMethodBeat.o(101909);
                return;
            }
            Logger2.warn(true, stringBuilder.append(", mSCTXRouteOverlay为null！！").toString(), buildLogParams("", null));
            AppMethodBeat.o(101909);
        } catch (Throwable thr) {
            Logger2.error(true, "", buildLogParams("", null), thr);
            AppMethodBeat.o(101909);
        }
    }

    /**
     * 判断是否可以切换到导航状态
     */
    public final boolean canSwitchToNaviMode() {
        AppMethodBeat.i(101910);
        int status = driverParams.status;
        boolean result = false;
        boolean statusAllowed;
        if (status != 0 && status != 4) {
            statusAllowed = true;
        } else {
            Logger2.warn(true, "当前订单状态不允许切换到导航模式，当前订单状态：" + driverParams.status,
                    buildLogParams("", null));
            statusAllowed = false;
        }
        if (driverParams.phase == 0 && driverParams.status == 2 && driverParams.index != 0) {
            Logger2.warn(true, "等客状态下非显示接客路线，不允许切换到导航模式，当前等客模式：" + driverParams.index,
                    buildLogParams("", null));
        } else {
            result = statusAllowed;
        }


        if (!result) {
            StatisticReporter.reportError(mContext, driverParams.orderId, driverParams.phase, driverParams.status,
                    5001,
                    SCTXConfig.getErrorDetail(5001),
                    currentLatLng, true);
        }
        AppMethodBeat.o(101910);
        return result;
    }

    public final AMapNavi getAMapNavi() {
        return aMapNavi;
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * 获得订单状态
     */
    public final int getOrderStatus() {
        return driverParams.status;
    }

    public final RouteOverlayOptions getRouteOverlayOptions() {
        return overlayOptions;
    }

    public final RouteInfo2 getRouteInfoManager() {
        return routeInfo2;
    }

    public final RouteParams getOrderParams() {
        return driverParams;
    }

    public static long setStatusChangeTime(DriverRouteController controller, long mLastLocateTime) {
        return controller.lastLocateTime = mLastLocateTime;
    }

    public static void dispatchMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101958);
        controller.forwardMessage(message);
        AppMethodBeat.o(101958);
    }

    public static boolean setRouteReady(DriverRouteController controller, boolean routeCalculated) {
        return controller.routeCalculated = routeCalculated;
    }

    public static void requestNavigation(DriverRouteController controller, boolean navi) {
        AppMethodBeat.i(101956);
        controller.startNavigation(navi);
        AppMethodBeat.o(101956);
    }

    private void recordStatusChange(int status) {
        AppMethodBeat.i(101848);
        if (routeInfo2.getStatus() != status) {
            long routeTimeout = getRouteTimeout();
            if (routeTimeout == 0) {
                routeTimeout = System.currentTimeMillis();
            }
            routeInfo2.setStatusTime(routeTimeout);
            ConfigStore.put(mContext,
                    "amap_sctx_config",
                    driverParams.orderId,
                    Long.valueOf(routeTimeout));
        }
        AppMethodBeat.o(101848);
    }

    public static LatLng setLastLatLng(DriverRouteController controller, LatLng currentLatLng) {
        return controller.currentLatLng = currentLatLng;
    }

    public static void updateLocation(DriverRouteController controller, AMapLocation amapLocation) {
        AppMethodBeat.i(101947);
        controller.checkDeviateCurrentRouteSection(amapLocation);
        AppMethodBeat.o(101947);
    }

    private void applyCarInfo(OrderProperty orderProperty) {
        AppMethodBeat.i(101836);
        aMapCarInfo = null;
        if (orderProperty == null) {
            AppMethodBeat.o(101836);
            return;
        }
        CarInfo carInfo = orderProperty.getCarInfo();
        if (carInfo == null) {
            AppMethodBeat.o(101836);
            return;
        }
        int vehicleType = carInfo.getVehicleType();
        String plateNumber = carInfo.getPlateNumber();

        if (vehicleType == 1 || TextUtils.isEmpty(plateNumber)) {
            AppMethodBeat.o(101836);
            return;
        }

        aMapCarInfo = new AMapCarInfo();
        aMapCarInfo.setCarNumber(plateNumber); //传入车牌号
        int powerType = carInfo.getPowerType();
        switch (powerType) {
            case 0:
                aMapCarInfo.setCarType("0");
                break;
            case 1:
                aMapCarInfo.setCarType("2");
                break;
            case 2:
                aMapCarInfo.setCarType("0");
                break;
            default:
                aMapCarInfo.setCarType("0");
                break;
        }
        if (aMapNavi != null) {
            DriverLogger.log(1, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "setNaviCarInfo", "" + aMapCarInfo.getCarType() + "" + aMapCarInfo.getCarNumber());
            aMapNavi.setCarInfo(aMapCarInfo); // 设置车辆信息
        }
        StatisticReporter.reportCarInfo(mContext, orderProperty.getOrderId(), driverParams.status, driverParams.lastLocation, carInfo);
        AppMethodBeat.o(101836);
    }

    private void initOrderProperty(OrderProperty orderProperty) {

        AppMethodBeat.i(101837);

        try {
            String orderId = driverParams.orderId;
            if (orderId != null) {
                if (!orderId.equals(orderProperty.getOrderId())) {
                    DriverLogger.log(2, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "initOrderProperty", "多个订单使用一个Manager: " + driverParams.orderId + ", " + orderProperty.getOrderId());
                    driverParams = new RouteParams();
                }
            }
            driverParams.orderProperty = orderProperty;
            driverParams.phase = orderProperty.getOrderType();
            driverParams.orderId = orderProperty.getOrderId();
            firstOnBoardConfigId = orderProperty.getOrderId() + "_firstOnBoard";
            DriverLogger.log(1, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "initOrderProperty", orderProperty.getOrderId() + "");

            if (driverParams.phase == 0) {
                ensureRouteOverlay();
            }
            driverParams.orderInitialized = true;

            if (routeInfo2 != null) {
                routeInfo2.setOrderType(orderProperty.getOrderType());
            }
            if (orderRequest != null) {
                orderRequest.setOrderProperty(orderProperty);
            }
            if (naviController != null) {
                naviController.setOrderProperty(orderProperty);
            }

            startLocationListening();

            sendStateMessage(0);

            if (driverParams.statisticEnabled) {
                StatisticReporter.reportOrder(mContext, driverParams.orderId, driverParams.status, driverParams.lastLocation);
            }
            StatisticReporter.reportOrderPoints(mContext, driverParams.orderId, driverParams.status, driverParams.lastLocation, driverParams.startPoi, driverParams.endPoi);

            boolean isChanged = false;
            if (aMapNavi != null) {
                if (driverParams.tsApiElement == null) {
                    driverParams.tsApiElement = new CarHailingConfig();
                }

                if (orderProperty == null) {
                    driverParams.tsApiElement.setOrderId(null);
                    driverParams.tsApiElement.setFromAMap(false);
                    driverParams.fromAMap = false;
                    isChanged = true;
                } else {
                    isChanged = driverParams.fromAMap != orderProperty.isFromAMap();

                    driverParams.tsApiElement.setFromAMap(orderProperty.isFromAMap());
                    driverParams.fromAMap = orderProperty.isFromAMap();
                    if (TextUtils.isEmpty(driverParams.tsApiElement.getOrderId())) {
                        driverParams.tsApiElement.setOrderId(orderProperty.getOrderId());
                        isChanged = true;
                    } else if (!driverParams.tsApiElement.getOrderId().equals(orderProperty.getOrderId())) {
                        driverParams.tsApiElement.setOrderId(orderProperty.getOrderId());
                        isChanged = true;
                    }
                }
                driverParams.tsApiElement.setDisableFerry(routeConfig.isDisableFerry());

                driverParams.tsApiElement.setRouteUserType(routeConfig.getRouteUserType());
                driverParams.tsApiElement.setDisableEndDispatch(routeConfig.isDisableEndDispatch());

                if (isChanged) {
                    aMapNavi.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
                }
            }

            if (aMapNavi != null) {
                DriverLogger.log(1, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "initOrderProperty", "" + driverParams.fromAMap);
                aMapNavi.setShareBizScene(driverParams.fromAMap);
                aMapNavi.setCPOrderId(orderProperty.getOrderId());
                aMapNavi.setCPProduct(BaseRequest.cpProduct);
            }


            if (driverParams.fromAMap && !driverParams.refreshRequested) {
                requestRouteRefresh();
            }

            if (forbidParkingAreaManager != null) {
                forbidParkingAreaManager.setOrderProperty(orderProperty);
            }

            if (historyAccidentManager != null) {
                historyAccidentManager.setOrderProperty(orderProperty);
            }
            ConfigurableInfo.ORDER_ID = orderProperty.getOrderId();
            collisionManager.startLocation();
            AppMethodBeat.o(101837);
        } catch (Throwable e) {
            DriverLogger.logWithThrowable(3, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "initOrderProperty", "", e);
            AppMethodBeat.o(101837);
        }
    }


    private void startNavigation(boolean openLs) {
        AppMethodBeat.i(101866);
        currentWayPoint = null;
        boolean isAutoChange = driverConfig == null || driverConfig.isAutoChange();
        if (driverParams.status == 3) {
            Boolean collectState = (Boolean) ConfigStore.get(mContext,
                    "amap_sctx_config",
                    firstOnBoardConfigId,
                    Boolean.TRUE);
            Boolean notFirst = Boolean.FALSE;
            if (collectState == notFirst) {
                driverParams.tsApiElement.setFirstOnBoard(0);
            } else {
                // 首次进入该状态时记录下来，之后不再按首次处理
                ConfigStore.put(mContext,
                        "amap_sctx_config",
                        firstOnBoardConfigId,
                        notFirst);
                driverParams.tsApiElement.setFirstOnBoard(1);
            }

            if (aMapNavi != null) {
                aMapNavi.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
            }
        }
        NaviHelper.startNavi(aMapNavi, driverParams, waypointManager, this, openLs, isAutoChange);


        AppMethodBeat.o(101866);
    }

    public static AMapNaviLocation setLastNaviLocation(DriverRouteController controller, AMapNaviLocation lastNaviLocation) {
        return controller.lastNaviLocation = lastNaviLocation;
    }

    public static boolean setNaviFlag(DriverRouteController controller, boolean lengthSet) {
        return controller.lengthSet = lengthSet;
    }

    public static Waypoint2 setWayPointSession(DriverRouteController controller, Waypoint2 currentWayPoint) {
        return controller.currentWayPoint = currentWayPoint;
    }

    private void processMessage(Message message) {

        AppMethodBeat.i(101884);
        if (driverParams.status == 1) {
            forwardMessage(message);
            AppMethodBeat.o(101884);
            return;
        }
        sendMessageRequest(message, 3025, false, false);
        AppMethodBeat.o(101884);
    }

    /**
     * 设置暂停
     *
     * @param pause true:暂停
     */
    public final void setPaused(boolean pause) {
        AppMethodBeat.i(101830);
        this.overSpeedEnabled = pause;
        updateOverSpeedState();
        AppMethodBeat.o(101830);
    }

    public static LogEntry createLogInfo(DriverRouteController controller, String message, String clazz) {
        AppMethodBeat.i(101948);
        LogEntry buildLogParams = controller.buildLogParams(message, clazz);
        AppMethodBeat.o(101948);
        return buildLogParams;
    }

    public static SCTXInfoWindow setInfoWindow(DriverRouteController controller, SCTXInfoWindow sctxInfoWindow) {
        return controller.sctxInfoWindow = sctxInfoWindow;
    }

    public static String setLastOrderId(DriverRouteController controller, String lastOrderId) {
        return controller.lastOrderId = lastOrderId;
    }

    public interface ActionCallback {
        void onComplete();
    }
}
