package com.amap.sctx.driver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.col.gather.uj;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviPath;
import com.amap.collisionDetection.CollisionDetectionManager;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.core.proxy.SctxProxyManager;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.core.tsapielement.CarHailingConfig;
import com.amap.sctx.driver.forbidparkingarea.core.ForbidParkingAreaManager;
import com.amap.sctx.driver.historyaccident.core.HistoryAccidentManager;
import com.amap.sctx.driver.navi.NaviController;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.driver.net.DriverNetClient;
import com.amap.sctx.driver.net.DriverResponseHandler;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.driver.routeintersection.util.RouteIntersectionUtil;
import com.amap.sctx.driver.waitpsgguide.WaitPassengerGuideController;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.amap.sctx.ui.SCTXInfoWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Driver-side controller. It owns two background handler threads (action and task), a main-thread
 * over-speed handler, the network client, the navigation instance and the map overlays. Most
 * public methods null-check these parts because init logs and swallows any failure, which can
 * leave later fields unset.
 */
public final class DriverRouteController {
    private LatLng mCurrentLatLng;
    private NaviController mNavigationController;
    private InfoWindowAdapterImpl infoWindowAdapterImpl;
    private boolean flagK;
    private int mLastState;
    private volatile boolean mIsOverSpeedNotifyEnabled;
    private volatile boolean mWeakGpsSignal;
    private AMapNaviLocation aMapNaviLocation;
    private boolean isArrivePickLocationPop;
    private String mLastRouteId;
    /** 高德导航路径信息返回的路径 */
    private NaviPath[] pathList;
    private HandlerThread actionHandlerThread;
    private ForbidParkingAreaManager forbidParkingArea;
    private HistoryAccidentManager historyAccident;
    private WaitPassengerGuideController waitPassengerGuide;
    private CollisionDetectionManager mCollisionDetectionManager;
    /** 司机状态改变的监听器 */
    private List<ActionCallback> mActionListeners;
    private Handler actionHandler;
    private HandlerThread mTaskHandlerThread;
    private Handler mTaskHandler;
    private Handler mOverSpeedHandler;
    private Context mApplicationContext;
    private AMapNavi mAMapNavi;
    private RouteOverlayOptions mOverlayOptions;
    private DriverRouteManager.DriverRouteCallback mDriverRouteCallback;
    private DriverRouteManager.OnRestoreRouteListener mOnRestoreRouteListener;
    private DriverRouteManager.RelayOrderInfoCallback mRelayOrderCallback;
    /** 添加到地图的相关覆盖物 */
    private RouteOverlay mRouteOverlay;
    /** 路径信息 */
    private RouteInfo routeInfo;
    private WaypointManager waypointManager;
    private SCTXInfoWindow infoWindow;
    /** 司机端业务等网络请求对象 */
    private DriverNetClient mDriverNetClient;
    private DriverResponseHandler mDriverMapAnimatCtrl;
    private DriverOptions driverConfig;
    /** 路线规划相关的参数信息 */
    private RouteConfig mRouteConfig;
    /** 路径其它参数 */
    private RouteParams driverParams;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private String mLastOrderId;
    private SCTXNaviView naviView;
    /**
     * Volatile so that writes made here are visible to the handler threads.
     */
    private volatile boolean arrived;
    private volatile String labelId;
    private float arrivalRadius;
    private List<String> historyIds;
    private List<String> userId;
    private boolean isOpenHistory;
    private volatile boolean busy;
    private AMap aMap;

    public interface ActionCallback {
        void onComplete();
    }

    /**
     * Runs on the main looper, so over-speed callbacks reach the caller on the main thread. Only
     * code 30001 is handled and its obj must be a OnceOverSpeedInfo. Any Throwable is dropped,
     * including when no callback is set.
     */
    public final class OverSpeedHandler extends Handler {

        public OverSpeedHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 30001:
                        OnceOverSpeedInfo onceOverSpeedInfo = (OnceOverSpeedInfo) msg.obj;
                        mDriverRouteCallback.onOnceOverSpeed(onceOverSpeedInfo);
                        break;
                }
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * A Throwable escaping the loop is printed rather than rethrown; the loop still ends at that
     * point.
     */
    public final class TaskHandlerThread extends HandlerThread {
        public TaskHandlerThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {
            try {
                super.onLooperPrepared();
                String desc = "司机端内部任务-线程初始化";
                Logger2.info(true,
                        desc,
                        LogEntry.of(null,
                                new LogTag(false,
                                        "DriverRouteController$TaskHandlerThread",
                                        "onLooperPrepared")));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void run() {
            try {
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Codes: 20001 route requested, 20002 route cancelled, 20003 log record whose obj must be a
     * LogRecord. Other codes are ignored. Exceptions are swallowed so one failed task does not end
     * the thread.
     */
    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 20001:
                        onRouteRequested(DriverRouteController.this);
                        break;
                    case 20002:
                        onRouteCanceled(DriverRouteController.this);
                        break;
                    case 20003:
                        LogRecord logRecord = (LogRecord) msg.obj;
                        Logger2.record(logRecord,
                                true,
                                new LogMessageRecord(getNetRequest(DriverRouteController.this), logRecord));
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                // ignored
            }
        }
    }

    /**
     * The order property is checked before any state changes, so a rejected property leaves the
     * current order untouched.
     */
    public final void setOrderProperty(final OrderProperty orderProperty,
                                       final LatLng startLatLng,
                                       final LatLng endLatLng,
                                       final String startName,
                                       final String endName)
            throws AMapException {
        checkOrderProperty(orderProperty);

        String orderId = "";
        if (orderProperty != null) {
            orderId = orderProperty.getOrderId();
        }

        // A pickup point is required and missing one throws. A missing end point keeps the
        // previously stored end point instead of clearing it.
        if (startLatLng == null) {
            LogEntry entry1 = LogEntry.of(new LogContext(orderId, 0),
                    new LogTag(true,
                            "DriverRouteController",
                            "setOrderProperty3"));
            Logger2.warn(true,
                    " 设置包含起点、终点坐标的订单信息, 上车点为空！",
                    entry1);
            throw new AMapException("上车点无效，请设置正确的上车点");
        }
        Poi poi = new Poi(startName, startLatLng, null);
        driverParams.startPoi = (poi);

        if (endLatLng != null) {
            driverParams.endPoi = new Poi(endName, endLatLng, null);
        }

        setWaitPassengerPoi(poi);

        // Waypoints are reset before the new order property is applied, so waypoints from the last
        // order are not carried over.
        if (waypointManager != null) {
            waypointManager.reset();
        }

        initOrderProperty(orderProperty);
    }

    /**
     * @deprecated, 请勿使用此方法
     */
    public final void setDriverPosition(LatLng driverPosition) {
        LogEntry logEntry = LogEntry.of(new LogContext(driverParams.orderId,
                        driverParams.status),
                new LogTag(true,
                        "DriverRouteController",
                        "setDriverPosition"));
        Logger2.warn(true,
                "调用了废弃的方法，setDriverPosition:" + driverPosition,
                logEntry);

        driverParams.location = driverPosition;
    }

    /**
     * The whole car-hailing config is serialized again and pushed to navigation, because
     * navigation only sees changes through that string. Nothing happens if the config was never
     * created, and errors are logged, not thrown.
     */
    public final void setHistoryPoints(List<SCTXTraceLocation> historyPoints) {
        try {
            Logger2.info(true,
                    "调用设置历史点接口",
                    buildLogParams("setHistoryPoints",
                            null));

            if (!(driverParams.tsApiElement == null)) {
                driverParams.tsApiElement.setHistoryPoints(historyPoints);
                if (mAMapNavi != null) {
                    mAMapNavi.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
                }
            }
        } catch (Throwable th) {
            Logger2.error(true,
                    "setHistoryPoints 异常！",
                    buildLogParams("setHistoryPoints",
                            null),
                    th);
        }

    }

    public final void setRequestId(String requestId) {
        if (mDriverNetClient != null) {
            mDriverNetClient.setRequestId(requestId);
        }
    }

    /**
     * 设置禁停区是否可见
     */
    public final void setForbidParkingEnabled(boolean visible) {
        if (forbidParkingArea != null) {
            forbidParkingArea.setVisible(visible);
        }
    }

    /**
     * 检测是否偏过当前路口
     */
    private void checkDeviateCurrentRouteSection(AMapLocation location) {
        SctxProxyManager proxyManager = SctxProxyManager.getInstance();
        RouteIntersectionInfo routeIntersectionInfo = proxyManager.getIntersectionInfo();
        if (routeIntersectionInfo != null && routeIntersectionInfo.getCurrLoc() != null) {
            //判断距离当前路口的距离
            double distance = RouteIntersectionUtil.calcDistanceToRoute(routeIntersectionInfo.getCurrLoc()
                            .getPointList(),
                    location);
            if (distance > NavConfig.intersectionLeaveDistance) {
                RouteIntersectionInfo info = new RouteIntersectionInfo();
                info.isValid = (false);
                proxyManager.updateIntersection(info);
                // 日志
                DriverLogger.log(1,
                        false,
                        "DriverRouteController",
                        driverParams.orderId,
                        driverParams.status,
                        "checkDeviateCurrentRouteSection",
                        "走过路口 路口切换消失：");
            }
        }
    }

    /**
     * 司机端配置选项
     *
     * @param driverOptions {@link DriverOptions}
     */
    public final void setDriverConfig(DriverOptions driverOptions) {
        if (null == driverOptions) {
            driverOptions = new DriverOptions();
        }
        this.driverConfig = driverOptions;
        applyDriverConfig();
    }

    /**
     * 设置路线规划相关的参数信息
     *
     * @param routeConfig 路线规划相关的参数信息
     */
    public final void setRouteConfig(RouteConfig routeConfig) {
        if (routeConfig == null) {
            this.mRouteConfig = new RouteConfig();
            return;
        }
        this.mRouteConfig = routeConfig;
    }

    public final void setRecalculating(boolean isNeed) {
        flagK = isNeed;
    }

    public final boolean isRouteFlag() {
        return flagK;
    }

    /**
     * Result codes: 0 when a relay order was cleared, 2101 when there was none, 2100 when an
     * exception occurred. The statistic report is sent in both non-exception paths, with "UNKNOWN"
     * as the relay id when there was none.
     */
    public final void clearRelayOrderInfo() {
        try {
            Logger2.info(true,
                    "取消订单，设置接力单信息",
                    LogEntry.of(new LogContext(driverParams.orderId,
                                    driverParams.status),
                            new LogTag(true,
                                    "DriverRouteController",
                                    "clearRelayOrderInfo")));

            String relayOrderId = "UNKNOWN";

            if (routeInfo != null && routeInfo.getRelayOrderInfo() != null) {
                relayOrderId = routeInfo.getRelayOrderInfo().getOrderId();
                routeInfo.setRelayOrderInfo((SCTXRelayOrderInfo) null);
                // Clearing the relay order also marks navigation as stopped.
                driverParams.navigating = false;
                clearRelayOrderState(0,
                        SCTXConfig.getErrorDetail(0));
            } else {
                //没有当前订单，所以不用清除订单，直接返回
                clearRelayOrderState(2101,
                        SCTXConfig.getErrorDetail(2101));
            }
            StatisticReporter.report(mApplicationContext,
                    driverParams.orderId,
                    driverParams.status,
                    driverParams.lastLocation,
                    relayOrderId);
        } catch (Throwable e) {//异常，需要通知清除接口
            e.printStackTrace();
            clearRelayOrderState(2100,
                    SCTXConfig.getErrorDetail(2100));
        }
    }

    /**
     * The value is stored as arrivalRadius; no map zoom is changed here.
     */
    public final void setZoomLevel(float zoomLevel) {
        arrivalRadius = zoomLevel;
    }

    public final void addStateListener(ActionCallback actionListener) {
        if (mActionListeners != null && actionListener != null
                && mActionListeners.contains(actionListener)) {
            mActionListeners.add(actionListener);
        }
    }

    /**
     * Order matters here. The car-hailing config is created before anything serializes it. Each
     * handler thread is started before getLooper is called, because getLooper blocks until the
     * looper is ready and returns null for a thread that was never started. The net client gets
     * its callback before any request can be sent.
     */
    private void init(Context context, AMap aMap, RouteOverlayOptions overlayOptions) {
        try {
            uj.a(true, 0);
            SctxProxyManager.getInstance().init(context);

            this.aMap = aMap;

            if (overlayOptions == null) {
                mOverlayOptions = new RouteOverlayOptions();
            } else {
                mOverlayOptions = overlayOptions;
            }
            if (context != null) {
                mApplicationContext = context.getApplicationContext();
            }

            driverParams.tsApiElement = (new CarHailingConfig());

            actionHandlerThread = new ActionHandlerThread("DriverControllerActionThread");
            actionHandlerThread.start();
            actionHandler = new ActionHandler(actionHandlerThread.getLooper());


            mDriverNetClient = new DriverNetClient(this, mApplicationContext);
            mDriverMapAnimatCtrl = new DriverResponseHandler(this);
            mDriverNetClient.setCallback(mDriverMapAnimatCtrl.getCallback());

            mTaskHandlerThread = new TaskHandlerThread("DriverControllerTaskThread");
            mTaskHandlerThread.start();
            mTaskHandler = new TaskHandler(mTaskHandlerThread.getLooper());

            mOverSpeedHandler = new OverSpeedHandler();
            // Navigation is obtained from the application context, and the navi controller,
            // forbid-parking and history-accident managers all depend on it.
            mAMapNavi = AMapNavi.getInstance(mApplicationContext);
            mAMapNavi.setMultipleRouteNaviMode(driverParams.flagK);

            infoWindowAdapterImpl = new InfoWindowAdapterImpl();
            mNavigationController = new NaviController(mAMapNavi,
                    infoWindowAdapterImpl,
                    driverParams);
            waypointManager = new WaypointManager();

            routeInfo = new RouteInfo();

            // The upload interval is only overridden by a positive option value; zero or negative
            // keeps the existing interval.
            if (mOverlayOptions != null && mOverlayOptions.getIntervalUploadDriverPosition() > 0) {
                driverParams.uploadInterval = mOverlayOptions.getIntervalUploadDriverPosition();
            }

            //判断是否有自定义InfoWindowAdapter
            if (this.aMap != null) {
                if (mOverlayOptions != null && mOverlayOptions.getInfoWindowAdapter() != null) {
                    infoWindowAdapter = mOverlayOptions.getInfoWindowAdapter();
                } else {
                    infoWindowAdapter = infoWindowAdapterImpl;
                }
                this.aMap.setInfoWindowAdapter(infoWindowAdapter);
            }

            NaviHelper.init(mApplicationContext,
                    driverParams.orderId,
                    driverParams.status);

            startLocationListening();

            forbidParkingArea = new ForbidParkingAreaManager(context,
                    aMap,
                    mAMapNavi);

            // The waiting-passenger guide exists only when its render options are present and
            // enabled, so it can stay null.
            if (mOverlayOptions != null
                    && mOverlayOptions.getWaitPassengerGuideRenderOptions() != null
                    && mOverlayOptions.getWaitPassengerGuideRenderOptions().isEnable()) {
                waitPassengerGuide = new WaitPassengerGuideController(context,
                        mOverlayOptions.getWaitPassengerGuideRenderOptions(),
                        this);
            }

            historyAccident = new HistoryAccidentManager(context, mAMapNavi);

            mCollisionDetectionManager = new CollisionDetectionManager(mApplicationContext);
        } catch (Throwable th) {
            Logger2.error(true,
                    "初始化出错！",
                    LogEntry.of(new LogContext(driverParams.orderId,
                                    driverParams.status),
                            new LogTag(false,
                                    "DriverRouteController",
                                    "init")),
                    th);
        }
    }

    /**
     * Only waypoints of type 0 contribute user ids, and null entries are skipped. For example,
     * types [0, 1, 0] give two ids. A null or empty list sets historyIds to null rather than to an
     * empty list.
     */
    private void updateUserIds(List<WayPointInfo> wayPointInfos) {

        try {
            if (wayPointInfos != null && wayPointInfos.size() > 0) {
                historyIds = new ArrayList<>(wayPointInfos.size());
                for (WayPointInfo curWayPointInfo : wayPointInfos) {
                    if (curWayPointInfo != null
                            && curWayPointInfo.getType() == 0) {
                        historyIds.add(curWayPointInfo.getUserId());
                    }
                }
            } else {
                historyIds = null;
            }
        } catch (Throwable th) {
            // ignored
        }
    }

    /**
     * flagQ chooses between forwarding the message directly and sending it as request 3017.
     */
    private void dispatchOrderMessage(Message message) {
        if (driverParams.flagQ) {
            forwardMessage(message);
        } else {
            sendMessageRequest(message,
                    3017,
                    true,
                    false);
        }
    }

    /**
     * After updating the config, the route is recalculated only in state 1 once the driver has
     * arrived.
     */
    public final void setPickupPointType(int pickupPointType) {
        try {
            if (!(driverParams.tsApiElement == null)) {
                driverParams.tsApiElement.setPickupPointType(pickupPointType);
                if (mAMapNavi != null) {
                    mAMapNavi.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
                }
            }
            if (driverParams.status == 1 && arrived) {
                reCalculateRoute();
            }
        } catch (Throwable th) {
            Logger2.error(true,
                    "setPickupPointType 异常！",
                    buildLogParams("setPickupPointType",
                            null),
                    th);
        }
    }

    /**
     * The payload is stored before recalculation so the new route uses the chosen intersection.
     */
    public final void selectRouteIntersection(String id) {
        SctxProxyManager sctxProxyManager = SctxProxyManager.getInstance();
        sctxProxyManager.setNextPayload(id);
        reCalculateRoute();
        // 日志
        DriverLogger.log(1,
                true,
                "DriverRouteController",
                driverParams.orderId,
                driverParams.status,
                "selectRouteIntersection",
                "路口切换选择：" + id);
    }

    /**
     * Passing the map that is already set does nothing. The old overlay is destroyed before
     * switching so its markers don't stay on the previous map. Passing null only detaches.
     */
    public final void setMap(AMap aMap) {
        if (this.aMap != aMap) {
            if (mRouteOverlay != null) {
                mRouteOverlay.destroy();
                mRouteOverlay = null;
            }
            this.aMap = aMap;
            if (aMap != null) {
                if (mOverlayOptions != null && mOverlayOptions.getInfoWindowAdapter() != null) {
                    this.aMap.setInfoWindowAdapter(mOverlayOptions.getInfoWindowAdapter());
                } else {
                    this.aMap.setInfoWindowAdapter(infoWindowAdapterImpl);
                }
                LatLng startPoint = null;
                LatLng endPoint = null;
                if (driverParams.startPoi != null) {
                    startPoint = driverParams.startPoi.getCoordinate();
                }
                if (driverParams.endPoi != null) {
                    endPoint = driverParams.endPoi.getCoordinate();
                }

                // The new overlay starts from the current start and end points; either may be null
                // if no order property set them.
                mRouteOverlay = new RouteOverlay(mApplicationContext,
                        this.aMap,
                        mOverlayOptions,
                        startPoint,
                        endPoint,
                        infoWindowAdapterImpl,
                        true,
                        driverParams.flagL,
                        driverParams.flagO);

                refreshOverlay();
                // In state 2 the route list is replaced by an empty one before drawing, so no
                // route line is shown.
                if (driverParams.status == 2) {
                    routeInfo.setRouteList(new ArrayList<>());
                }
                mRouteOverlay.updateRoute(routeInfo,
                        true,
                        driverParams.index,
                        driverParams.cancelled);
                updateWayPointMarkers();
                BasePointOverlay smoothMoveMarker = mRouteOverlay.getCarMarkerOverlay();
                if (smoothMoveMarker != null) {
                    smoothMoveMarker.showInfoWindow();
                }
            }
        }
    }

    /**
     * true passes the fixed token and false passes an empty string.
     */
    public final void setInnerOptRecordEnable(boolean innerOptRecordEnable) {
        if (mAMapNavi != null) {
            mAMapNavi.setInnerOptRecordEnable(innerOptRecordEnable ? "GXTBTKQ" : "");
        }
    }

    /**
     * Setting the same state again still runs the whole flow; only the log level differs. The log
     * entry is built before the status changes, so errors are tagged with the previous status.
     */
    public final void setOrderState(int state) {
        LogEntry logEntry = LogEntry.of(new LogContext(driverParams.orderId,
                        driverParams.status),
                new LogTag(true,
                        "DriverRouteController",
                        "setOrderState"));
        try {
            // Every state change clears cancelled, arrived and busy, so flags from the old state
            // never carry into the new one.
            driverParams.enabled = true;
            if (driverParams.status != state) {
                DriverLogger.log(2,
                        true,
                        "DriverRouteController",
                        driverParams.orderId,
                        driverParams.status,
                        "setOrderState",
                        "更新订单状态：" + state);
            } else {
                DriverLogger.log(1,
                        true,
                        "DriverRouteController",
                        driverParams.orderId,
                        driverParams.status,
                        "setOrderState",
                        "重复设置订单状态：" + state);
            }
            driverParams.status = state;
            driverParams.cancelled = false;

            arrived = (false);
            busy = false;
            sendStateMessage(2);

            if (mAMapNavi != null) {
                // The label joins order id and state, for example order "A1" in state 3 gives
                // "A1_3". A repeated state therefore reuses the same label.
                labelId = driverParams.orderId + "_" + state;
                mAMapNavi.setLabelId(labelId);
                // Caching is allowed by default when no driver config has been set.
                boolean isAllowCache = driverConfig == null ? true : driverConfig.isCache();
                NaviHelper.applyParams(mAMapNavi,
                        driverParams,
                        isAllowCache);
            }

            // States 1 to 4 have their own handlers; any other value is only recorded on the route
            // info.
            switch (state) {
                case 1: {
                    handleRouteReady();
                    break;
                }
                case 2: {
                    handleRouteClear();
                    break;
                }
                case 3: {
                    handleRouteRestart();
                    break;
                }
                case 4: {
                    stopNavigation();
                    break;
                }
                default:
                    routeInfo.setOrderState(state);
                    break;
            }
            // The sub-managers are told about the new state after the route handling above has
            // run.
            if (!(naviView == null)) {
                naviView.changeViewMode(0);
            }
            if (forbidParkingArea != null) {
                forbidParkingArea.setOrderState(state);
            }
            if (historyAccident != null) {
                historyAccident.setOrderState(state);
            }
            if (waitPassengerGuide != null) {
                waitPassengerGuide.setOrderState(state);
            }

        } catch (Throwable th) {
            Logger2.error(true,
                    "setOrderState 异常！",
                    logEntry,
                    th);
        }
    }
}
