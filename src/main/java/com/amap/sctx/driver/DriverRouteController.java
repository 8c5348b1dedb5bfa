package com.amap.sctx.driver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.collisionDetection.CollisionDetectionManager;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.driver.forbidparkingarea.core.ForbidParkingAreaManager;
import com.amap.sctx.driver.historyaccident.core.HistoryAccidentManager;
import com.amap.sctx.driver.navi.NaviController;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.driver.net.DriverNetClient;
import com.amap.sctx.driver.net.DriverResponseHandler;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.waitpsgguide.WaitPassengerGuideController;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.log.LocationLogEntry;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.request.OrderRequest;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.ConfigStore;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class DriverRouteController {

    public interface ControllerListener {
        void onNotify();
    }

    public final class OverSpeedHandler extends Handler {
        public OverSpeedHandler() {
            // Bound to the main looper, so onOnceOverSpeed is delivered on the UI thread.
            super(Looper.getMainLooper());
            AppMethodBeat.i(102041);
            AppMethodBeat.o(102041);
        }

        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.i(102042);
            try {
                // Only 30001 is handled, and its obj must be an OnceOverSpeedInfo. Other codes are
                // ignored. A throwing callback is swallowed here and never reaches the main
                // looper.
                if (msg.what == 30001) {
                    OnceOverSpeedInfo info = (OnceOverSpeedInfo) msg.obj;
                    DriverRouteController.getRouteCallback(DriverRouteController.this).onOnceOverSpeed(info);
                }
            } catch (Throwable e) {
                // ignored
            } finally {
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
                LogTag tag = new LogTag(false, "DriverRouteController$TaskHandlerThread", "onLooperPrepared");
                LogEntry entry = LogEntry.create(null, tag);
                Logger2.info(true, "\u53f8\u673a\u7aef\u5185\u90e8\u4efb\u52a1-\u7ebf\u7a0b\u521d\u59cb\u5316", entry);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                AppMethodBeat.o(102088);
            }
        }

        @Override
        public final void run() {
            AppMethodBeat.i(102089);
            try {
                // A Throwable escaping the looper is printed here and the thread then ends.
                // Messages posted to its handler after that are not processed.
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                AppMethodBeat.o(102089);
            }
        }
    }

    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.i(102036);
            try {
                // 20001 and 20002 return at once. 20003 expects a LogRecord in obj and records it
                // together with the current net request handler.
                switch (msg.what) {
                    case 20001:
                        DriverRouteController.onRouteRequested(DriverRouteController.this);
                        return;
                    case 20002:
                        DriverRouteController.onRouteCanceled(DriverRouteController.this);
                        return;
                    case 20003: {
                        LogRecord record = (LogRecord) msg.obj;
                        Logger2.record(record, true, new LogMessageRecord(
                                DriverRouteController.getNetRequest(DriverRouteController.this), record));
                        break;
                    }
                    default:
                        break;
                }
            } catch (Throwable e) {
                // ignored
            } finally {
                AppMethodBeat.o(102036);
            }
        }
    }

    private LatLng lastLatLng;
    private NaviController naviController;
    private int[] routeIds;
    private DriverLogger infoWindowAdapterImpl;
    private Waypoint2 currentWayPoint;
    private boolean busy;
    private int lastStatus;
    private long lastStatusTime;
    private volatile boolean released;
    private volatile boolean paused;
    private AMapNaviLocation lastNaviLocation;
    private boolean routeDrawn;
    private int overSpeedCount;
    private int normalCount;
    private String labelId;
    private NaviPath[] naviPaths;
    private HandlerThread actionThread;
    private ForbidParkingAreaManager forbidParkingArea;
    private HistoryAccidentManager historyAccident;
    private WaitPassengerGuideController waitPassengerGuide;
    private CollisionDetectionManager collisionManager;
    private String configKey;
    private List<ControllerListener> listeners;
    private Handler actionHandler;
    private HandlerThread taskThread;
    private Handler taskHandler;
    private Handler mainHandler;
    private Context context;
    private AMapNavi naviEngine;
    private RouteOverlayOptions overlayOptions;
    private DriverRouteManager.DriverRouteCallback routeCallback;
    private DriverRouteManager.OnSelectRouteListener selectRouteListener;
    private DriverRouteManager.OnRestoreRouteListener restoreRouteListener;
    private DriverRouteManager.PassengerInfoCallback passengerInfoCallback;
    private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
    private DriverRouteManager.DriverOnPickUpPointCallback pickUpPointCallback;
    private RouteOverlay routeOverlay;
    private RouteInfo2 routeInfo;
    private LocationManager2 locationManager;
    private WaypointManager waypointManager;
    private SCTXInfoWindow infoWindow;
    private DriverNetClient netClient = null;
    private DriverResponseHandler netRequest = null;
    private DriverOptions driverConfig = null;
    private RouteConfig routeConfig = new RouteConfig();
    private RouteParams driverParams = new RouteParams();
    private AMap.InfoWindowAdapter infoWindowAdapter = null;
    private String orderId = null;
    private AMapCarInfo carInfo = null;
    private SCTXNaviView naviView = null;
    private volatile boolean started = false;
    private volatile String pendingOrderId = null;
    private float zoomFactor = 0.2F;
    private ArrayList<DriverRouteItem> routeItems = new ArrayList<>();
    private List<String> historyIds = null;
    private List<String> cachedIds = null;
    private boolean lengthSet = false;
    private boolean isPassengerNotified = false;
    private boolean isPassengerMode = false;
    private volatile boolean restoring = false;
    private long lastLocationLogTime = 0L;

    private final LocationManager2.LocationListener2 locationListener = new LocationManager2.LocationListener2() {
        @Override
        public final void onLocation(AMapLocation loc) {
            AppMethodBeat.i(101974);
            // The location is handed on before the null check, so onLocationReceived also sees
            // null locations.
            DriverRouteController.onLocationReceived(DriverRouteController.this, loc);
            if (loc == null) {
                // Every exit from a traced method calls the matching AppMethodBeat.o with the same
                // id as its AppMethodBeat.i. An early return without it leaves the trace
                // unbalanced.
                AppMethodBeat.o(101974);
                return;
            }
            // Location callbacks are logged at most once every 5.2 seconds
            if (System.currentTimeMillis() - DriverRouteController.getLastLocationLogTime(DriverRouteController.this) > 5200L) {
                DriverRouteController.setLastLocationLogTime(DriverRouteController.this, System.currentTimeMillis());
                LocationLogEntry logEntry = new LocationLogEntry(loc);
                LogContext logContext = null;
                if (DriverRouteController.getDriverParams(DriverRouteController.this) != null) {
                    logContext = new LogContext(DriverRouteController.getDriverParams(DriverRouteController.this).orderId,
                            DriverRouteController.getDriverParams(DriverRouteController.this).status);
                }
                if (loc.getErrorCode() != 0) {
                    Logger2.warn(true, "\u5b9a\u4f4dSDK\u4f4d\u7f6e\u56de\u8c03, \u5b9a\u4f4d\u5931\u8d25\uff01\uff01\uff01", LogEntry.create(logContext, logEntry));
                } else {
                    Logger2.info(true, "\u5b9a\u4f4dSDK\u4f4d\u7f6e\u56de\u8c03", LogEntry.create(logContext, logEntry));
                }
            }
            // Failed fixes are logged by the throttle above and then dropped.
            if (loc.getErrorCode() != 0) {
                AppMethodBeat.o(101974);
                return;
            }
            // A fix with either coordinate exactly 0.0 counts as no position: nothing below runs,
            // including upload and arrival calculation, and lastLocation keeps its previous value.
            if (loc.getLatitude() != 0.0 && loc.getLongitude() != 0.0) {
                LatLng location = new LatLng(loc.getLatitude(), loc.getLongitude());
                DriverRouteController.getDriverParams(DriverRouteController.this).lastLocation = location;
                // Status 0 stops here, after lastLocation is stored, so the position is still
                // recorded while no further work is done for it.
                if (DriverRouteController.getDriverParams(DriverRouteController.this).status == 0) {
                    AppMethodBeat.o(101974);
                    return;
                }
                // Only fixes under 50 m accuracy may move the route position or trigger the
                // past-destination check. Upload and arrival calculation further down run at any
                // accuracy.
                if (loc.getAccuracy() < 50.0f) {
                    RouteParams params = DriverRouteController.getDriverParams(DriverRouteController.this);
                    // The position is applied unless status is 1 or 3 with no cancellation. It
                    // also requires autoAdvance to be set.
                    if (params.autoAdvance
                            && !((params.status == 1 || params.status == 3) && !params.cancelled)) {
                        DriverRouteController.applyLocationUpdate(DriverRouteController.this, loc.getBearing(), location, -1,
                                false, false, -1.0f);
                    }
                    params = DriverRouteController.getDriverParams(DriverRouteController.this);
                    // The past-destination check needs all of the following: cancelled set, the
                    // recalculating flag already on, status 1 or 3, and a navigation engine
                    // present.
                    if (params.cancelled && DriverRouteController.isRecalculating(DriverRouteController.this)
                            && (params.status == 1 || params.status == 3)
                            && DriverRouteController.getNaviEngine(DriverRouteController.this) != null) {
                        AMapNaviPath naviPath = DriverRouteController.getNaviEngine(DriverRouteController.this).getNaviPath();
                        if (naviPath != null) {
                            List<NaviLatLng> list = naviPath.getCoordList();
                            if (!GeoUtils2.isEmpty(list)) {
                                // The destination is taken as the last coordinate of the engine's
                                // current path. An empty or missing coordinate list skips the
                                // check.
                                NaviLatLng target = list.get(list.size() - 1);
                                boolean passed = NaviHelper.isPassedDestination(location,
                                        loc.getLocationType(),
                                        new LatLng(target.getLatitude(), target.getLongitude()),
                                        DriverRouteController.getDriverHelper(DriverRouteController.this).getArrivalRadius());
                                // Driver went past the end of the route: recalculate
                                if (passed && !DriverRouteController.isLocked(DriverRouteController.this)) {
                                    LogEntry entry = LogEntry.create(
                                            new LogContext(DriverRouteController.getDriverParams(DriverRouteController.this).orderId,
                                                    DriverRouteController.getDriverParams(DriverRouteController.this).status),
                                            new LogTag(false,
                                                    "DriverRouteController$locationListener",
                                                    "onLocationChanged"));
                                    Logger2.info(true, "\u9a76\u8fc7\u7ec8\u70b9\u8d85\u8fc7"
                                            + DriverRouteController.getDriverHelper(DriverRouteController.this).getArrivalRadius()
                                            + "\u7c73\uff0c\u89e6\u53d1\u91cd\u65b0\u7b97\u8def\uff01\uff01", entry);
                                    DriverRouteController.setRecalculating(DriverRouteController.this, true);
                                    // The recalculation is posted as action 106 with a 100 ms
                                    // delay, not run on this callback.
                                    DriverRouteController.this.postActionMessage(106, 100L);
                                }
                            }
                        }
                    }
                }
                if (DriverRouteController.getDriverHelper(DriverRouteController.this).isLocationUploadEnabled()
                        && DriverRouteController.getNetRequest(DriverRouteController.this) != null) {
                    // Without overlay options the upload interval falls back to 5000 ms.
                    long interval = DriverRouteController.getOverlayOptions(DriverRouteController.this) != null
                            ? DriverRouteController.getOverlayOptions(DriverRouteController.this).getIntervalUploadDriverPositionByVDC()
                            : 5000L;
                    long now = System.currentTimeMillis();
                    // lastCheckTime moves only when an upload happens. With a 5000 ms interval and
                    // a last upload at 10000, a fix at 14999 is skipped and one at 15000 is sent.
                    if (now - DriverRouteController.getDriverParams(DriverRouteController.this).lastCheckTime >= interval) {
                        DriverRouteController.getNetRequest(DriverRouteController.this).uploadLocation(loc);
                        DriverRouteController.getDriverParams(DriverRouteController.this).lastCheckTime = now;
                    }
                }
                DriverRouteController.onArrivalCalculate(DriverRouteController.this, loc);
                AppMethodBeat.o(101974);
                return;
            }
            AppMethodBeat.o(101974);
        }
    };
    private volatile boolean isNightMode = false;
    private AMap aMap;

    public DriverRouteController(Context context, AMap map, RouteOverlayOptions routeOverlayOptions) {
        AppMethodBeat.i(101822);
        init(context, map, routeOverlayOptions);
        AppMethodBeat.o(101822);
    }

    /**
     * Static bridges like this let the inner handlers and listeners reach private members through
     * the outer instance.
     */
    public static Context getContext(DriverRouteController controller) {
        return controller.context;
    }

    public static String getSessionKey(DriverRouteController controller) {
        return controller.orderId;
    }

    /**
     * A refresh timeout triggers a new route calculation.
     */
    public static void onRouteRefreshTimeout(DriverRouteController controller) {
        AppMethodBeat.i(101954);
        controller.scheduleCalculate();
        AppMethodBeat.o(101954);
    }

    public static void onLocationRetry(DriverRouteController controller) {
        AppMethodBeat.i(101955);
        controller.updateRoute();
        AppMethodBeat.o(101955);
    }

    public static void onDestroyRoute(DriverRouteController controller) {
        AppMethodBeat.i(101957);
        controller.cancelNetRequest();
        AppMethodBeat.o(101957);
    }

    public static void launchNaviEngine(DriverRouteController controller) {
        AppMethodBeat.i(101964);
        controller.startNaviEngine();
        AppMethodBeat.o(101964);
    }

    public static void onRouteRequested(DriverRouteController controller) {
        AppMethodBeat.i(101965);
        controller.checkOverSpeed();
        AppMethodBeat.o(101965);
    }

    public static void onRouteCanceled(DriverRouteController controller) {
        AppMethodBeat.i(101966);
        controller.resetOverSpeed();
        AppMethodBeat.o(101966);
    }

    private void applyDriverConfig() {
        AppMethodBeat.i(101831);
        if (driverConfig.isCache()) {
            // In cache mode the retry count is fixed at 10 and the configured retry count is
            // ignored.
            driverParams.maxRetries = 10;
        } else {
            driverParams.maxRetries = driverConfig.getRetryCount();
        }
        driverParams.distanceThreshold = driverConfig.getMaxWaitMs();
        driverParams.fastPath = driverConfig.isFastPath();
        driverParams.index = driverConfig.getMode();
        // paused is true exactly when mode is 1. index takes the raw mode value.
        driverParams.paused = driverConfig.getMode() == 1;
        // The params are filled first, then the overlay options and the overlay are updated. The
        // navigation view receives the options last, after they have been changed.
        applyOverlayOptions();
        applyRouteOverlayState();
        applyMultipleRouteMode();
        SCTXNaviView view = naviView;
        if (view != null) {
            view.setRouteOverlayOptions(overlayOptions);
        }
        AppMethodBeat.o(101831);
    }

    private void applyOverlayOptions() {
        AppMethodBeat.i(101832);
        // With no overlay options nothing here is applied. Margins are applied only when
        // thresholds exist.
        if (overlayOptions != null) {
            Margins thresholds = driverConfig.getThresholds();
            overlayOptions.intervalUploadDriverPosition(driverConfig.getMaxWaitMs());
            overlayOptions.setAutoZoomToSpanEnable(driverConfig.isPreload());
            overlayOptions.forceZoomToSpanWhenRouteUpdate(driverConfig.isAutoRetry());
            overlayOptions.setUserLocationVisible(driverConfig.isRecordTrace());
            overlayOptions.drawPassedTrace(driverConfig.isVerbose());
            if (thresholds != null) {
                overlayOptions.margin(thresholds.getMarginLeft(), thresholds.getMarginTop(), thresholds.getMarginRight(), thresholds.getMarginBottom());
            }
        }
        AppMethodBeat.o(101832);
    }

    private void applyRouteOverlayState() {
        AppMethodBeat.i(101833);
        Margins margins = driverConfig.getThresholds();
        boolean recordTrace = driverConfig.isRecordTrace();
        if (routeOverlay != null) {
            if (margins != null) {
                routeOverlay.setMargin(margins.getMarginLeft(), margins.getMarginTop(), margins.getMarginRight(), margins.getMarginBottom());
            }
            routeOverlay.setAutoZoomToSpan(driverConfig.isPreload());
            routeOverlay.setForceZoomOnUpdate(driverConfig.isAutoRetry());
            routeOverlay.setRefreshInterval(driverConfig.getWindowMs());
            // With trace recording off, any user locations already drawn are removed.
            if (!recordTrace) {
                routeOverlay.clearUserLocation();
                routeOverlay.removeAllUserLocations();
            }
            routeOverlay.setDrawPassedTrace(driverConfig.isVerbose());
            // Night mode suspends the overlay, and any other state resumes it. Every call
            // therefore sets the overlay to one of the two.
            if (isNightMode) {
                routeOverlay.suspendOverlay();
            } else {
                routeOverlay.resumeOverlay();
            }
        }
        // Action 101 is posted whenever trace recording is on, even when no overlay exists yet.
        if (recordTrace) {
            postActionMessage(101, 0L);
        }
        AppMethodBeat.o(101833);
    }

    private void applyMultipleRouteMode() {
        AppMethodBeat.i(101834);
        driverParams.smoothing = driverConfig.isSmoothing();
        if (naviEngine != null) {
            naviEngine.setMultipleRouteNaviMode(driverConfig.isSmoothing());
        }
        AppMethodBeat.o(101834);
    }

    private void requestRouteRefresh() {
        AppMethodBeat.i(101838);
        postActionMessage(108, 0L);
        AppMethodBeat.o(101838);
    }

    private void ensureRouteOverlay() {
        AppMethodBeat.i(101840);
        // rerouting is set before the overlay check, so it is set even when no map is attached.
        driverParams.rerouting = true;
        LatLng startPoint = null;
        LatLng endPoint = null;
        if (driverParams.startPoi != null) {
            startPoint = driverParams.startPoi.getCoordinate();
        }
        if (driverParams.endPoi != null) {
            endPoint = driverParams.endPoi.getCoordinate();
        }
        if (aMap != null) {
            if (routeOverlay == null) {
                // A new overlay gets the full config state. An existing one only has its end
                // points replaced, and a missing POI gives a null point.
                routeOverlay = new RouteOverlay(context, aMap, overlayOptions, startPoint, endPoint, infoWindowAdapterImpl, true, driverParams.overlayFirstFlag, driverParams.overlaySecondFlag);
                applyRouteOverlayState();
            } else {
                routeOverlay.setStartPoint(startPoint);
                routeOverlay.setEndPoint(endPoint);
            }
        }
        AppMethodBeat.o(101840);
    }

    private void handleRouteReady() {
        AppMethodBeat.i(101844);
        driverParams.silent = false;
        if (routeConfig.isEnableBizScene() && naviEngine != null) {
            driverParams.tsApiElement.setBizScene(1);
            naviEngine.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
        }
        routeInfo.setStatus(driverParams.status);
        // State 1 posts action 109. Every other state, including unknown values, posts 106. Both
        // are delayed by 100 ms.
        switch (driverParams.state) {
            case 0:
                postActionMessage(106, 100L);
                break;
            case 1:
                postActionMessage(109, 100L);
                break;
            default:
                postActionMessage(106, 100L);
                break;
        }
        boolean userVisible = overlayOptions != null && overlayOptions.isUserLocationVisible();
        // isPassengerNotified makes this post action 101 at most once while the flag stays set.
        if ((userVisible || isPassengerMode) && !isPassengerNotified) {
            isPassengerNotified = true;
            postActionMessage(101, 100L);
        }
        AppMethodBeat.o(101844);
    }

    private void handleRouteClear() {
        AppMethodBeat.i(101845);
        // Phase 1 leaves the route untouched.
        if (driverParams.phase == 1) {
            AppMethodBeat.o(101845);
        } else {
            // Index 1 only asks the network side to refresh through action 102. Index 2 tears down
            // navigation, route data and the drawn polyline locally.
            if (driverParams.index == 1) {
                if (netClient != null) {
                    postActionMessage(102, 0L);
                }
            } else if (driverParams.index == 2) {
                resetNaviState();
                if (naviEngine != null) {
                    naviEngine.stopNavi();
                }
                if (routeInfo != null) {
                    routeInfo.clear();
                }
                if (routeOverlay != null) {
                    routeOverlay.resetRoutePolyline();
                }
                if (naviView != null) {
                    naviView.setRouteOverlayVisible(false);
                }
            }
            driverParams.tsApiElement.setBizScene(0);
            routeInfo.setStatus(driverParams.status);
            List<LatLng> points = routeInfo.getPoints();
            // The overlay's segment index is set here only when the route has no points.
            if (points == null || points.size() == 0) {
                if (routeOverlay != null) {
                    routeOverlay.setSegmentIndex(driverParams.status);
                }
            }
            postActionMessage(103, 0L);
            AppMethodBeat.o(101845);
        }
    }

    private void handleRouteRestart() {
        AppMethodBeat.i(101846);
        // As in handleRouteClear, phase 1 makes this a no-op.
        if (driverParams.phase == 1) {
            AppMethodBeat.o(101846);
        } else {
            driverParams.silent = false;
            if (driverConfig.isCache()) {
                // The option flag is changed only in cache mode, where it follows the debug
                // setting.
                driverParams.tsApiElement.setOption(driverConfig.isDebug() ? 1 : 0);
            }
            if (routeConfig.isEnableBizScene()) {
                driverParams.tsApiElement.setBizScene(2);
            }
            if (naviEngine != null) {
                naviEngine.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
            }
            if (routeInfo != null) {
                routeInfo.clear();
                routeInfo.setDistance(0);
                routeInfo.setTime(0);
            }
            if (actionHandler != null) {
                // Pending 101 actions are dropped before the user locations are cleared, so one
                // queued earlier does not run after the reset.
                actionHandler.removeMessages(101);
            }
            if (routeOverlay != null) {
                routeOverlay.clearUserLocation();
                routeOverlay.removeAllUserLocations();
                routeOverlay.resetRoutePolyline();
            }
            // The route update is scheduled before the status is written to the route info.
            scheduleRouteUpdate(driverParams.status);
            routeInfo.setStatus(driverParams.status);
            if (netClient != null) {
                postActionMessage(102, 0L);
            }
            AppMethodBeat.o(101846);
        }
    }

    private void stopNavigation() {
        AppMethodBeat.i(101847);
        // Location updates stop first, before the engine and overlay are stopped.
        stopLocationListening();
        collisionManager.stopLocation();
        driverParams.tsApiElement.setBizScene(0);
        routeInfo.setStatus(driverParams.status);
        if (naviEngine != null) {
            naviEngine.stopNavi();
        }
        postActionMessage(103, 0L);
        if (naviView != null) {
            naviView.setRouteOverlayVisible(false);
        }
        if (routeOverlay != null) {
            routeOverlay.setSegmentIndex(driverParams.status);
            routeOverlay.pauseOverlay();
            // Auto zoom is turned off before one last zoomToSpan, so later updates do not move the
            // camera again.
            routeOverlay.setAutoZoomToSpan(false);
            routeOverlay.zoomToSpan();
        }
        currentWayPoint = null;
        OrderRequest request = netClient;
        if (request != null) {
            request.cancel();
        }
        // The entry stored under configKey is removed together with the network request.
        ConfigStore.remove(context, "amap_sctx_config", configKey);
        AppMethodBeat.o(101847);
    }

    private void startLocationListening() {
        AppMethodBeat.i(101860);
        // Registration happens only while no manager is held. If getInstance returns null the
        // field stays null, so a later call tries again.
        if (locationManager == null) {
            LocationManager2 manager = LocationManager2.getInstance(context);
            locationManager = manager;
            if (manager != null) {
                manager.addListener(locationListener);
                locationManager.start();
            }
        }
        AppMethodBeat.o(101860);
    }

    /**
     * Returns the value it stored, so it can be used inside an expression.
     */
    public static int setLastStatus(DriverRouteController controller, int status) {
        controller.lastStatus = status;
        return status;
    }

    private void stopLocationListening() {
        AppMethodBeat.i(101865);
        if (locationManager != null) {
            locationManager.removeListener(locationListener);
            locationManager.stop();
        }
        AppMethodBeat.o(101865);
    }

    private void startNaviEngine() {
        AppMethodBeat.i(101867);
        NaviHelper.startNavi(naviEngine, driverParams, this);
        AppMethodBeat.o(101867);
    }

    private void drawRoutes() {
        AppMethodBeat.i(101871);
        try {
            if (routeInfo == null) {
                routeInfo = new RouteInfo2();
            }
            if (routeOverlay != null) {
                // The old overlay is taken off the map before the new path is checked. When the
                // path is null the method returns with nothing drawn.
                routeOverlay.removeFromMap();
            }
            AMapNaviPath naviPath = naviEngine.getNaviPath();
            if (naviPath == null) {
                Logger2.warn(true, "路线为空，直接返回，不进行处理！！", buildLogParams("drawRoutes", null));
                return;
            }
            stopLocationListeningAndClear();
            NaviHelper.fillRouteInfo(naviPath, routeInfo);
            List<Waypoint2> waypoints = null;
            if (waypointManager != null) {
                waypoints = waypointManager.getWaypoints();
            }
            // When waypoints exist, the route info's waypoint list is replaced with an empty list.
            if (waypoints != null && waypoints.size() > 0) {
                Logger2.info(true, "当前路线有途经点，清除备选路线。", buildLogParams("drawRoutes", null));
                routeInfo.setWaypoints(new ArrayList());
            }
            // The full route display is built in phase 1 or when waypoints exist.
            boolean drawFullRoute = driverParams.phase == 1 || (waypoints != null && waypoints.size() > 0);
            if (drawFullRoute) {
                NaviHelper.applyRouteDisplay(naviEngine, naviPath, routeInfo.getPoints(), driverParams, waypointManager, routeInfo);
            }
            // Skipped only when status is 2 and paused are both true.
            if (driverParams.status != 2 || !driverParams.paused) {
                // Total length and time come from the path only in phase 0 and only while
                // lengthSet is false.
                if (driverParams.phase == 0 && !lengthSet) {
                    routeInfo.setDistance(naviPath.getAllLength());
                    routeInfo.setTime(naviPath.getAllTime());
                }
                if (routeCallback != null) {
                    // Reported with zero progress, since a freshly drawn route has nothing
                    // travelled yet.
                    routeCallback.onRouteStatusChange(0.0f, 0L, routeInfo.getRemainDistance(), routeInfo.getRemainTime());
                }
            }
            if (aMap != null) {
                if (routeOverlay == null) {
                    LatLng startPoint = null;
                    LatLng endPoint = null;
                    if (driverParams.startPoi != null) {
                        startPoint = driverParams.startPoi.getCoordinate();
                    }
                    if (driverParams.endPoi != null) {
                        endPoint = driverParams.endPoi.getCoordinate();
                    }
                    routeOverlay = new RouteOverlay(context, aMap, overlayOptions, startPoint, endPoint, infoWindowAdapterImpl, true, driverParams.overlayFirstFlag, driverParams.overlaySecondFlag);
                    applyRouteOverlayState();
                }
                routeOverlay.updateRoute(routeInfo, true, driverParams.index, driverParams.cancelled);
                updateWayPointMarkers();
                BasePointOverlay carMarker = routeOverlay.getCarMarkerOverlay();
                if (carMarker != null) {
                    carMarker.showInfoWindow();
                }
            }
        } catch (Throwable e) {
            Logger2.error(true, "drawRoutes 异常！", buildLogParams("drawRoutes", e.getMessage()), e);
        } finally {
            AppMethodBeat.o(101871);
        }
    }
}
