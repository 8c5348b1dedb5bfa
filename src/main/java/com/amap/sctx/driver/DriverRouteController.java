/*
 * Drives the driver side of a ride order. It holds the order's shared RouteParams, feeds location
 * fixes and navigation-engine events into the route data and the map overlay, and relays order
 * state to a network client. Public setters (order, order state, waypoints, relay order, configs)
 * check their input, update driverParams and post numbered action codes through postActionMessage
 * to one action thread, whose ActionHandler runs route queries, redraws, navigation starts and
 * uploads in posting order. A second task thread runs a once-per-second over-speed check, and its
 * results reach the route callback through a main-looper handler. Raw location SDK fixes enter
 * locationListener until a route is drawn; after that, the engine callbacks in
 * DriverRouteManagerListener drive positions, remaining distance and route selection. init sets
 * everything up, and destroy tears down threads, handlers, engine and overlay, after which posted
 * actions are dropped because the handlers are null.
 */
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
import com.amap.sctx.core.routeinfo.RouteInfo;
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
import com.amap.api.maps.model.Marker;
import com.amap.sctx.core.waypoint.WayPointUser;
import android.text.TextUtils;
import com.amap.collisionDetection.ConfigurableInfo;
import com.amap.sctx.CarInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.core.tsapielement.CarHailingConfig;
import com.amap.sctx.request.BaseRequest;
import android.os.Bundle;
import com.amap.api.maps.AMapException;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.location.LocationManager2.LocationListener2;
import com.amap.sctx.request.orderinfo.OrderInfo;
import com.amap.sctx.request.selectroute.query.RouteQueryResult;
import com.amap.api.col.gather.uj;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.core.proxy.SctxProxyManager;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.driver.routeintersection.util.RouteIntersectionUtil;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.sctx.CarSharingUserInfo;
import com.amap.sctx.location.LocationSource;
import com.amap.sctx.request.userinfo.query.UserInfoItem;
import com.amap.sctx.request.userinfo.query.UserInfoQueryResult;
import com.amap.collisionDetection.CollisionDetectionListener;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaListener;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaOptions;
import com.amap.sctx.driver.historyaccident.HistoryAccidentListener;
import com.amap.sctx.driver.navi.NaviPathParser;
import com.amap.sctx.overlay.routepolyline.RoutePolylineListener;
import com.amap.sctx.request.orderinfo.SelectRouteParams;
import com.amap.sctx.utils.ContextInitializer;
import android.view.View;
import com.amap.api.maps.AMapUtils;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.driver.navi.NaviEventListener;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.sctx.request.push.exchange.ExchangeMessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Static methods that take a controller argument read or write its private fields, or make one
 * delegated call, for the nested handler and listener classes and for other classes in the
 * package. They add no logic of their own.
 */
public final class DriverRouteController {

    public interface ControllerListener {
        void onNotify();
    }

    /**
     * Bound to the main looper whatever thread builds it, so onOnceOverSpeed reaches the route
     * callback on the UI thread. Only MSG_SPEED_CHECK (30001) is acted on; reportOverSpeed sends
     * it from the task thread with an OnceOverSpeedInfo as obj.
     */
    public final class OverSpeedHandler extends Handler {
        public OverSpeedHandler() {
            super(Looper.getMainLooper());
            // AppMethodBeat.i(n) and AppMethodBeat.o(n) bracket a method body for trace timing.
            // Methods in this class that open with i(n) call o(n) with the same number before they
            // return, so any new early return needs its own o(n).
            AppMethodBeat.i(102041);
            AppMethodBeat.o(102041);
        }

        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.i(102042);
            try {
                if (msg.what == MSG_SPEED_CHECK) {
                    OnceOverSpeedInfo info = (OnceOverSpeedInfo) msg.obj;
                    // If no route callback is set, the resulting exception is caught below and the
                    // finished episode is dropped without notice.
                    DriverRouteController.getRouteCallback(DriverRouteController.this).onOnceOverSpeed(info);
                }
            } catch (Throwable e) {
                // ignored
            } finally {
                AppMethodBeat.o(102042);
            }
        }
    }

    /**
     * Hosts taskHandler, which carries only the over-speed timing codes and log records. run and
     * onLooperPrepared catch Throwable and print it, so a failure ends the loop quietly instead of
     * reaching the process.
     */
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
                // One log entry, written once the looper is ready and before the first task
                // message is handled.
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
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                AppMethodBeat.o(102089);
            }
        }
    }

    /**
     * Serves the task thread. 20001 runs checkOverSpeed through onRouteRequested, and that check
     * re-posts 20001 a second later while checking stays on. 20002 runs resetOverSpeed through
     * onRouteCanceled. These two numbers are also the values of MSG_ACTION_DESTROY_LISTENER and
     * MSG_ACTION_REFRESH_WAY_POINTS, so posting those names lands in these cases.
     */
    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.i(102036);
            try {
                switch (msg.what) {
                    case 20001:
                        DriverRouteController.onRouteRequested(DriverRouteController.this);
                        return;
                    case 20002:
                        DriverRouteController.onRouteCanceled(DriverRouteController.this);
                        return;
                    case 20003: {
                        // obj must be a LogRecord. Any other type throws a ClassCastException,
                        // which the catch below swallows, and the record is lost.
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

    /**
     * The driver's latest position. onLocationReceived fills it from location SDK fixes only while
     * the engine has no path. Once a path exists, the listener's onLocationChanged writes it from
     * each navigation location outside status 0. canSwitchToNaviMode reports it along with error
     * 5001.
     */
    private LatLng lastLatLng;
    private NaviController naviController;
    /**
     * Route ids returned by the last successful calculation (calRes.getRouteid()), also passed to
     * onCalculateRouteSuccess.
     */
    private int[] routeIds;
    private DriverRouteManagerListener infoWindowAdapterImpl;
    private Waypoint2 currentWayPoint;
    /**
     * Guards the past-destination recalculation in locationListener. It is set when that
     * recalculation is posted and cleared by the engine's calculation success or failure callback
     * and by setOrderState, so one overshoot asks for at most one new route until the engine
     * answers.
     */
    private boolean busy;
    private int lastStatus;
    private long lastStatusTime;
    private volatile boolean released;
    private volatile boolean paused;
    /**
     * The latest navigation-engine location. onLocationChanged and onNaviInfoUpdate write it on
     * the callback path, and checkOverSpeed reads it on the task thread.
     */
    private AMapNaviLocation lastNaviLocation;
    private boolean routeDrawn;
    /**
     * Count of consecutive over-speed samples. Once it reaches 5, checkOverSpeed switches to
     * counting normal samples in normalCount.
     */
    private int overSpeedCount;
    private int normalCount;
    /**
     * Set to orderId_state by setOrderState and handed to the engine. In status 3,
     * onCalculateRouteSuccess2 compares the result path's label against it.
     */
    private String labelId;
    /**
     * Backup paths from onBackupPathsUpdate. onRouteUpdated checks whether the engine's current
     * path is among them.
     */
    private NaviPath[] naviPaths;
    private HandlerThread actionThread;
    private ForbidParkingAreaManager forbidParkingArea;
    private HistoryAccidentManager historyAccident;
    private WaitPassengerGuideController waitPassengerGuide;
    private CollisionDetectionManager collisionManager;
    private String configKey;
    private List<ControllerListener> listeners;
    /**
     * Single-threaded queue for every numbered action. sendActionMessage drops messages silently
     * while it is null, which is the case after destroy or when init failed before creating it.
     */
    private Handler actionHandler;
    private HandlerThread taskThread;
    private Handler taskHandler;
    /**
     * The OverSpeedHandler on the main looper. reportOverSpeed posts finished episodes to it from
     * the task thread.
     */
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
    /**
     * Response side of the network client. init installs its handler as netClient's callback,
     * uploadPosition and moveToMidpoint post overlay redraws through postRouteRestore, and destroy
     * quits its handler thread.
     */
    private DriverResponseHandler netRequest = null;
    private DriverOptions driverConfig = null;
    private RouteConfig routeConfig = new RouteConfig();
    /**
     * Shared per-order state, read and written by the action thread, the task thread and the
     * callbacks. initOrderProperty replaces this object when a different order id arrives, so a
     * reference held across that call still points at the old order's data.
     */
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
    /**
     * When true, drawRoutes leaves routeInfo's total distance and time unchanged instead of
     * copying them from the new path.
     */
    private boolean lengthSet = false;
    /**
     * Makes MSG_DESTROY_ROUTE go out only the first time passenger display turns on, whether
     * through handleRouteReady or setPassengerMode. Nothing in this class sets it back to false.
     */
    private boolean isPassengerNotified = false;
    private boolean isPassengerMode = false;
    private volatile boolean restoring = false;
    private long lastLocationLogTime = 0L;

    /**
     * Receives raw location SDK fixes, and also fixes passed in through handleLocation. It keeps
     * driverParams.lastLocation current, moves the car from these fixes while navigation locations
     * are not driving it, detects overshooting the route end, uploads the position at a set
     * interval and checks whether the driver has left the current intersection.
     */
    private final LocationManager2.LocationListener2 locationListener = new LocationManager2.LocationListener2() {
        @Override
        public final void onLocation(AMapLocation loc) {
            AppMethodBeat.i(101974);
            // Runs for every call, including null and failed fixes. It returns early on those
            // itself; otherwise it refreshes lastLatLng while the engine has no path.
            DriverRouteController.onLocationReceived(DriverRouteController.this, loc);
            if (loc == null) {
                AppMethodBeat.o(101974);
                return;
            }
            // Location callbacks are logged at most once every 5.2 seconds
            if (System.currentTimeMillis() - DriverRouteController.getLastLocateTime(DriverRouteController.this) > 5200L) {
                // Example: a fix at 10000 ms is logged and stamps lastLocateTime, one at 14000 ms
                // is not, and one at 15300 ms is. setStatusChangeTime writes the same field, which
                // also restarts this window.
                DriverRouteController.setLastLocateTime(DriverRouteController.this, System.currentTimeMillis());
                LocationLogEntry logEntry = new LocationLogEntry(loc);
                LogContext logContext = null;
                // The log context carries order id and status only when driverParams is set.
                if (DriverRouteController.getDriverParams(DriverRouteController.this) != null) {
                    logContext = new LogContext(DriverRouteController.getDriverParams(DriverRouteController.this).orderId,
                            DriverRouteController.getDriverParams(DriverRouteController.this).status);
                }
                // Failed fixes are logged as warnings and successful ones as info, both inside the
                // same 5.2 s throttle.
                if (loc.getErrorCode() != 0) {
                    Logger2.warn(true, "\u5b9a\u4f4dSDK\u4f4d\u7f6e\u56de\u8c03, \u5b9a\u4f4d\u5931\u8d25\uff01\uff01\uff01", LogEntry.create(logContext, logEntry));
                } else {
                    Logger2.info(true, "\u5b9a\u4f4dSDK\u4f4d\u7f6e\u56de\u8c03", LogEntry.create(logContext, logEntry));
                }
            }
            // A non-zero error code ends handling after the log step, so nothing below sees a
            // failed fix.
            if (loc.getErrorCode() != 0) {
                AppMethodBeat.o(101974);
                return;
            }
            // A latitude or longitude of exactly 0.0 counts as no position and skips every
            // remaining step.
            if (loc.getLatitude() != 0.0 && loc.getLongitude() != 0.0) {
                LatLng location = new LatLng(loc.getLatitude(), loc.getLongitude());
                // lastLocation is stored before the status check, so statistics and select-route
                // parameters have a position even before the order starts.
                DriverRouteController.getDriverParams(DriverRouteController.this).lastLocation = location;
                // Status 0 stops here: no car movement, upload or intersection check.
                if (DriverRouteController.getDriverParams(DriverRouteController.this).status == 0) {
                    AppMethodBeat.o(101974);
                    return;
                }
                // Only fixes with accuracy below 50 m can move the car or test for an overshoot.
                // Coarser fixes still reach the upload and intersection steps below.
                if (loc.getAccuracy() < 50.0f) {
                    RouteParams params = DriverRouteController.getDriverParams(DriverRouteController.this);
                    // autoAdvance is switched off for 30 s after each navigation location. Even
                    // while it is on, SDK fixes move the car only outside status 1 and 3, or once
                    // cancelled is set. Example: status 3 with cancelled false skips; status 2
                    // applies; status 3 after cancelled applies.
                    if (params.autoAdvance
                            && !((params.status == 1 || params.status == 3) && !params.cancelled)) {
                        // Passes section index -1, no path match, no smoothing and speed -1.
                        // uploadPosition therefore takes the non-smoothed branch and redraws only
                        // when 3 s have passed since routeInfo's last update.
                        DriverRouteController.accessApplyLocationUpdate(DriverRouteController.this, loc.getBearing(), location, -1,
                                false, false, -1.0f);
                    }
                    params = DriverRouteController.getDriverParams(DriverRouteController.this);
                    // The overshoot test needs cancelled (set by onEmulatorNaviArrived), the
                    // recalculation flag (set by each successful calculation callback), status 1
                    // or 3, and an engine.
                    if (params.cancelled && DriverRouteController.isRecalculating(DriverRouteController.this)
                            && (params.status == 1 || params.status == 3)
                            && DriverRouteController.getNaviEngine(DriverRouteController.this) != null) {
                        AMapNaviPath naviPath = DriverRouteController.getNaviEngine(DriverRouteController.this).getNaviPath();
                        if (naviPath != null) {
                            List<NaviLatLng> list = naviPath.getCoordList();
                            if (!GeoUtils2.isEmpty(list)) {
                                // The last coordinate of the engine's current path is taken as the
                                // route end. The arrival radius comes from routeHelper, which
                                // setDestinationFenceRadius configures.
                                NaviLatLng target = list.get(list.size() - 1);
                                boolean passed = NaviHelper.isPassedDestination(location,
                                        loc.getLocationType(),
                                        new LatLng(target.getLatitude(), target.getLongitude()),
                                        DriverRouteController.getRouteHelper(DriverRouteController.this).getArrivalRadius());
                                // Driver went past the end of the route: recalculate
                                if (passed && !DriverRouteController.isBusy(DriverRouteController.this)) {
                                    LogEntry entry = LogEntry.create(
                                            new LogContext(DriverRouteController.getDriverParams(DriverRouteController.this).orderId,
                                                    DriverRouteController.getDriverParams(DriverRouteController.this).status),
                                            new LogTag(false,
                                                    "DriverRouteController$locationListener",
                                                    "onLocationChanged"));
                                    Logger2.info(true, "\u9a76\u8fc7\u7ec8\u70b9\u8d85\u8fc7"
                                            + DriverRouteController.getRouteHelper(DriverRouteController.this).getArrivalRadius()
                                            + "\u7c73\uff0c\u89e6\u53d1\u91cd\u65b0\u7b97\u8def\uff01\uff01", entry);
                                    // busy is set before posting, so later fixes skip this branch
                                    // until a calculation callback clears it. Action 106 runs
                                    // startNavigation(true) 100 ms later.
                                    DriverRouteController.setBusy(DriverRouteController.this, true);
                                    DriverRouteController.this.postActionMessage(MSG_REQUEST_NAVIGATION, 100L);
                                }
                            }
                        }
                    }
                }
                // Uploads need routeHelper's upload flag and a network client. The interval comes
                // from the overlay options, or is 5000 ms without them. Example: with interval
                // 5000 and the last upload at 20000 ms, a fix at 24000 ms is not sent; one at
                // 25000 ms is sent and becomes the new lastCheckTime.
                if (DriverRouteController.getRouteHelper(DriverRouteController.this).isLocationUploadEnabled()
                        && DriverRouteController.getNetClient(DriverRouteController.this) != null) {
                    long interval = DriverRouteController.getOverlayOptions(DriverRouteController.this) != null
                            ? DriverRouteController.getOverlayOptions(DriverRouteController.this).getIntervalUploadDriverPositionByVDC()
                            : 5000L;
                    long now = System.currentTimeMillis();
                    if (now - DriverRouteController.getDriverParams(DriverRouteController.this).lastCheckTime >= interval) {
                        DriverRouteController.getNetClient(DriverRouteController.this).uploadLocation(loc);
                        DriverRouteController.getDriverParams(DriverRouteController.this).lastCheckTime = now;
                    }
                }
                // Runs for every successful non-zero fix outside status 0, whatever its accuracy,
                // and clears the intersection info once the driver is far enough from it.
                DriverRouteController.onArrivalCalculate(DriverRouteController.this, loc);
                AppMethodBeat.o(101974);
                return;
            }
            AppMethodBeat.o(101974);
        }
    };
    /**
     * True after switchToNaviMode and false after switchToSameDisplayMode. applyRouteOverlayState
     * suspends or resumes each overlay it configures to match.
     */
    private volatile boolean isNightMode = false;
    private AMap aMap;

    public DriverRouteController(Context context, AMap map, RouteOverlayOptions routeOverlayOptions) {
        // init creates the threads, handlers, network client and navigation engine that the other
        // methods rely on.
        AppMethodBeat.i(101822);
        init(context, map, routeOverlayOptions);
        AppMethodBeat.o(101822);
    }

    public static Context getContext(DriverRouteController controller) {
        return controller.context;
    }

    /**
     * Returns the controller's own orderId field, not driverParams.orderId. onRouteSelected binds
     * this value to the engine.
     */
    public static String getSessionKey(DriverRouteController controller) {
        return controller.orderId;
    }

    public static void onRouteRefreshTimeout(DriverRouteController controller) {
        AppMethodBeat.i(101954);
        // Reached through ACTION_REFRESH_TIMEOUT (1007) on the action thread, and subject to
        // scheduleCalculate's rate limit.
        controller.scheduleCalculate();
        AppMethodBeat.o(101954);
    }

    public static void onLocationRetry(DriverRouteController controller) {
        AppMethodBeat.i(101955);
        // Reached through ACTION_LOCATION_RETRY (1004). It redraws the route unless the engine's
        // path is already the drawn one.
        controller.updateRoute();
        AppMethodBeat.o(101955);
    }

    public static void onDestroyRoute(DriverRouteController controller) {
        AppMethodBeat.i(101957);
        // Reached through MSG_DESTROY_ROUTE (101). Its only effect is to cancel the network
        // client's current request.
        controller.cancelNetRequest();
        AppMethodBeat.o(101957);
    }

    public static void launchNaviEngine(DriverRouteController controller) {
        AppMethodBeat.i(101964);
        // Reached through ACTION_LAUNCH_NAVI (109), which handleRouteReady posts when
        // driverParams.state is 1.
        controller.startNaviEngine();
        AppMethodBeat.o(101964);
    }

    public static void onRouteRequested(DriverRouteController controller) {
        AppMethodBeat.i(101965);
        // Task code 20001: one over-speed check tick.
        controller.checkOverSpeed();
        AppMethodBeat.o(101965);
    }

    public static void onRouteCanceled(DriverRouteController controller) {
        AppMethodBeat.i(101966);
        // Task code 20002: clears the over-speed counters, samples and queued ticks.
        controller.resetOverSpeed();
        AppMethodBeat.o(101966);
    }

    /**
     * Copies the driver options into driverParams, the overlay options, the live overlay, the
     * engine's multi-route mode and the navi view. driverConfig must already be set;
     * setDriverConfig ensures this by substituting defaults for null.
     */
    private void applyDriverConfig() {
        AppMethodBeat.i(101831);
        // With caching on, the retry limit is fixed at 10; otherwise it comes from the options.
        if (driverConfig.isCache()) {
            driverParams.maxRetries = 10;
        } else {
            driverParams.maxRetries = driverConfig.getRetryCount();
        }
        // distanceThreshold takes the options' maximum wait and is used as a time interval in ms
        // by scheduleCalculate and uploadPosition.
        driverParams.distanceThreshold = driverConfig.getMaxWaitMs();
        driverParams.fastPath = driverConfig.isFastPath();
        driverParams.index = driverConfig.getMode();
        // Mode 1 marks the order paused. In status 2, drawRoutes then leaves distance and time
        // unchanged and skips its status callback.
        driverParams.paused = driverConfig.getMode() == 1;
        applyOverlayOptions();
        applyRouteOverlayState();
        applyMultipleRouteMode();
        SCTXNaviView view = naviView;
        if (view != null) {
            view.setRouteOverlayOptions(overlayOptions);
        }
        AppMethodBeat.o(101831);
    }

    /**
     * Maps the option flags onto the overlay options that later overlays are built from: upload
     * interval, auto zoom, forced zoom on update, user-location visibility, passed-trace drawing
     * and margins. Without overlay options it does nothing.
     */
    private void applyOverlayOptions() {
        AppMethodBeat.i(101832);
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

    /**
     * Pushes the current options onto an existing overlay. Whenever user locations are visible it
     * also posts MSG_DESTROY_ROUTE, even before any overlay exists. It reads driverConfig
     * directly, so setDriverConfig must have run first.
     */
    private void applyRouteOverlayState() {
        AppMethodBeat.i(101833);
        Margins margins = driverConfig.getThresholds();
        boolean recordTrace = driverConfig.isRecordTrace();
        if (routeOverlay != null) {
            if (margins != null) {
                // RouteOverlay.setMargin receives left, right, top and bottom, in that order.
                routeOverlay.setMargin(margins.getMarginLeft(), margins.getMarginRight(), margins.getMarginTop(), margins.getMarginBottom());
            }
            routeOverlay.setAutoZoomToSpan(driverConfig.isPreload());
            routeOverlay.setForceZoomOnUpdate(driverConfig.isAutoRetry());
            routeOverlay.setRefreshInterval(driverConfig.getWindowMs());
            // Hiding user locations clears the current marker and every stored one.
            if (!recordTrace) {
                routeOverlay.clearUserLocation();
                routeOverlay.removeAllUserLocations();
            }
            routeOverlay.setDrawPassedTrace(driverConfig.isVerbose());
            // Follows the mode chosen by switchToNaviMode or switchToSameDisplayMode, so a newly
            // created overlay matches the current mode.
            if (isNightMode) {
                routeOverlay.suspendOverlay();
            } else {
                routeOverlay.resumeOverlay();
            }
        }
        if (recordTrace) {
            // Runs cancelNetRequest on the action thread right away.
            postActionMessage(MSG_DESTROY_ROUTE, 0L);
        }
        AppMethodBeat.o(101833);
    }

    /**
     * The options' smoothing flag sets both smoothing and multiRouteEnabled. onRoutesUpdated
     * builds sections for alternative routes only while multiRouteEnabled is on.
     */
    private void applyMultipleRouteMode() {
        AppMethodBeat.i(101834);
        driverParams.smoothing = driverConfig.isSmoothing();
        driverParams.multiRouteEnabled = driverParams.smoothing;
        if (naviEngine != null) {
            naviEngine.setMultipleRouteNaviMode(driverConfig.isSmoothing());
        }
        AppMethodBeat.o(101834);
    }

    private void requestRouteRefresh() {
        AppMethodBeat.i(101838);
        // Code 108 is handled by queryPassengerInfo, which sends request 3005.
        postActionMessage(108, 0L);
        AppMethodBeat.o(101838);
    }

    /**
     * Creates the overlay the first time it is needed, from the current start and end POIs, or
     * moves the endpoints of the existing one. Without a map nothing is created. rerouting is set
     * either way, which makes updateRoute re-apply the endpoints after each redraw.
     */
    private void ensureRouteOverlay() {
        AppMethodBeat.i(101840);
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
                // A new overlay receives the driver options at once through
                // applyRouteOverlayState.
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
        // Handles status 1. It clears silent, sets biz scene 1 in the engine XML when biz scenes
        // are enabled, schedules a navigation start and, the first time passenger display is on,
        // schedules MSG_DESTROY_ROUTE.
        AppMethodBeat.i(101844);
        driverParams.silent = false;
        if (routeConfig.isEnableBizScene() && naviEngine != null) {
            driverParams.tsApiElement.setBizScene(1);
            // The engine reads these settings from the car-hailing XML, which is rebuilt from
            // tsApiElement and sent again after each change.
            naviEngine.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
        }
        // routeInfo's status follows driverParams on every state change, so later drawing uses the
        // new status.
        routeInfo.setStatus(driverParams.status);
        // State 1 posts action 109. Every other state, including unknown routeIds, posts 106. Both
        // are delayed by 100 ms.
        switch (driverParams.state) {
            case 0:
                postActionMessage(MSG_REQUEST_NAVIGATION, 100L);
                break;
            case 1:
                postActionMessage(ACTION_LAUNCH_NAVI, 100L);
                break;
            default:
                postActionMessage(MSG_REQUEST_NAVIGATION, 100L);
                break;
        }
        boolean userVisible = overlayOptions != null && overlayOptions.isUserLocationVisible();
        // Posted at most once per controller; setPassengerMode uses the same once-only flag.
        if ((userVisible || isPassengerMode) && !isPassengerNotified) {
            isPassengerNotified = true;
            postActionMessage(MSG_DESTROY_ROUTE, 100L);
        }
        AppMethodBeat.o(101844);
    }

    private void handleRouteClear() {
        // Handles status 2. Carpool orders (phase 1) return with no change, not even to
        // routeInfo's status. Otherwise index 1 queries the route bound to the order and index 2
        // stops navigation and clears the drawn route. Then the scene resets to 0 and a route
        // refresh (103) follows.
        AppMethodBeat.i(101845);
        if (driverParams.phase == 1) {
            AppMethodBeat.o(101845);
        } else {
            if (driverParams.index == 1) {
                if (netClient != null) {
                    postActionMessage(MSG_GET_ORDER_INFO, 0L);
                }
            } else if (driverParams.index == 2) {
                // Cancels a queued navigation start (106) before stopping the engine, so the
                // queued start cannot restart it.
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
            // With no points left, the overlay receives the status directly as its segment index.
            if (points == null || points.size() == 0) {
                if (routeOverlay != null) {
                    routeOverlay.setSegmentIndex(driverParams.status);
                }
            }
            // 103 runs refreshRoute(true, false) on the action thread.
            postActionMessage(MSG_REFRESH_ROUTE, 0L);
            AppMethodBeat.o(101845);
        }
    }

    private void handleRouteRestart() {
        // Handles status 3. It resets the route data and user locations, records when the status
        // changed, rebuilds the engine XML and queries the route bound to the order. Carpool
        // orders (phase 1) are left untouched.
        AppMethodBeat.i(101846);
        if (driverParams.phase == 1) {
            AppMethodBeat.o(101846);
        } else {
            driverParams.silent = false;
            if (driverConfig != null && driverConfig.isCache()) {
                // With caching on, the option value is 1 in debug and 0 otherwise.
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
                // Drops a pending MSG_DESTROY_ROUTE so it cannot run after the new status is set
                // up.
                actionHandler.removeMessages(MSG_DESTROY_ROUTE);
            }
            if (routeOverlay != null) {
                routeOverlay.clearUserLocation();
                routeOverlay.removeAllUserLocations();
                routeOverlay.resetRoutePolyline();
            }
            // Must run before routeInfo.setStatus. recordStatusChange stores a time only when
            // routeInfo's status differs from the new one, so setting the status first would skip
            // the stamp.
            recordStatusChange(driverParams.status);
            routeInfo.setStatus(driverParams.status);
            if (netClient != null) {
                postActionMessage(MSG_GET_ORDER_INFO, 0L);
            }
            AppMethodBeat.o(101846);
        }
    }

    private void stopNavigation() {
        // Handles status 4. It stops SDK location and collision detection, stops the engine,
        // refreshes once, hides the navi view, freezes the overlay on the whole route, drops the
        // current waypoint and cancels the network request.
        AppMethodBeat.i(101847);
        // Only SDK listening stops here; engine callbacks end with stopNavi below.
        stopLocationListening();
        collisionManager.stopLocation();
        driverParams.tsApiElement.setBizScene(0);
        routeInfo.setStatus(driverParams.status);
        if (naviEngine != null) {
            naviEngine.stopNavi();
        }
        postActionMessage(MSG_REFRESH_ROUTE, 0L);
        if (naviView != null) {
            naviView.setRouteOverlayVisible(false);
        }
        if (routeOverlay != null) {
            routeOverlay.setSegmentIndex(driverParams.status);
            routeOverlay.pauseOverlay();
            // Auto zoom is switched off, then the whole route is shown once.
            routeOverlay.setAutoZoomToSpan(false);
            routeOverlay.zoomToSpan();
        }
        currentWayPoint = null;
        OrderRequest request = netClient;
        if (request != null) {
            request.cancel();
        }
        // The entry stored under firstOnBoardConfigId is removed together with the network request.
        ConfigStore.remove(context, "amap_sctx_config", firstOnBoardConfigId);
        AppMethodBeat.o(101847);
    }

    private void startLocationListening() {
        // Registers locationListener with the shared location manager and starts it, but only when
        // no manager is held, so repeated calls do nothing. stopLocationListening clears the
        // field, which lets the next call start listening again.
        AppMethodBeat.i(101860);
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

    public static int setLastStatus(DriverRouteController controller, int status) {
        controller.lastStatus = status;
        return status;
    }

    private void stopLocationListening() {
        // drawRoutes calls this once a path exists. From then on only navigation-engine locations
        // feed positions, until initOrderProperty starts listening again.
        AppMethodBeat.i(101865);
        if (locationManager != null) {
            locationManager.removeListener(locationListener);
            locationManager.stop();
            locationManager = null;
        }
        AppMethodBeat.o(101865);
    }

    private void startNaviEngine() {
        AppMethodBeat.i(101867);
        // Three-argument variant of NaviHelper.startNavi, used for status 1 with state 1;
        // startNavigation uses the longer variant with waypoints.
        NaviHelper.startNavi(naviEngine, driverParams, this);
        AppMethodBeat.o(101867);
    }

    private void drawRoutes() {
        // Rebuilds routeInfo from the engine's current path and redraws. It takes the current
        // overlay off the map, fills in the route data, applies the waypoint and carpool display
        // rules, updates totals and the status callback, then recreates or refreshes the overlay,
        // waypoint markers and car info window. Every failure is logged and swallowed.
        AppMethodBeat.i(101871);
        try {
            if (routeInfo == null) {
                routeInfo = new RouteInfo2();
            }
            if (routeOverlay != null) {
                // The overlay is removed before the null-path check, so with no path it stays off
                // the map until the next redraw.
                routeOverlay.removeFromMap();
            }
            AMapNaviPath naviPath = naviEngine.getNaviPath();
            if (naviPath == null) {
                Logger2.warn(true, "路线为空，直接返回，不进行处理！！", buildLogParams("drawRoutes", null));
                return;
            }
            // SDK location listening stops once a path exists; positions then come from navigation
            // callbacks.
            stopLocationListening();
            NaviHelper.fillRouteInfo(naviPath, routeInfo);
            List<Waypoint2> waypoints = null;
            if (waypointManager != null) {
                waypoints = waypointManager.getWaypoints();
            }
            // With waypoints present, routeInfo's waypoint list is replaced by an empty one before
            // display.
            if (waypoints != null && waypoints.size() > 0) {
                Logger2.info(true, "当前路线有途经点，清除备选路线。", buildLogParams("drawRoutes", null));
                routeInfo.setWaypoints(new ArrayList());
            }
            // Carpool orders, and orders with waypoints, get the full display treatment from
            // NaviHelper.applyRouteDisplay.
            boolean drawFullRoute = driverParams.phase == 1 || (waypoints != null && waypoints.size() > 0);
            if (drawFullRoute) {
                NaviHelper.applyRouteDisplay(naviEngine, naviPath, routeInfo.getPoints(), driverParams, waypointManager, routeInfo);
            }
            // Skipped only in status 2 with paused set. Example: status 2 and paused gives no
            // totals and no callback; status 2 unpaused, or any other status, goes ahead.
            if (driverParams.status != 2 || !driverParams.paused) {
                // Totals are copied from the path only for phase 0, and only while lengthSet is
                // false.
                if (driverParams.phase == 0 && !lengthSet) {
                    routeInfo.setDistance(naviPath.getAllLength());
                    routeInfo.setTime(naviPath.getAllTime());
                }
                if (routeCallback != null) {
                    // The first two arguments are zero; the last two are routeInfo's remaining
                    // distance and time.
                    routeCallback.onRouteStatusChange(0.0f, 0L, routeInfo.getRemainDistance(), routeInfo.getRemainTime());
                }
            }
            if (aMap != null) {
                // routeOverlay can be null here after setMap or setNaviView destroyed it. It is
                // rebuilt from the current POIs.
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
                routeOverlay.updateData(routeInfo, true, driverParams.index, driverParams.cancelled);
                updateWayPointMarkers();
                BasePointOverlay carMarker = routeOverlay.getCarMarker();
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

    /**
     * Preference file name. Other methods spell the same name as a literal, so the two must stay
     * equal.
     */
    private static final String CONFIG_FILE_NAME = "amap_sctx_config";

    /**
     * Speed limit for the over-speed check. A sample counts only while this is above zero, and the
     * threshold is speedLimit * (1 + overSpeedTolerance).
     */
    private int speedLimit;

    /**
     * Timestamp of the last navigation location checkOverSpeed examined. A location with the same
     * timestamp is not counted as over speed again.
     */
    private long lastLocationTime;

    /**
     * Set by setPaused. Together with overSpeedReady it decides whether the over-speed loop runs.
     */
    private volatile boolean overSpeedEnabled;

    /**
     * True while the 20001 check loop is active. toggleOverSpeedCheck and resetOverSpeed keep it
     * in step with the task queue.
     */
    private volatile boolean overSpeedChecking;

    /**
     * Mirrors the listener's onRouteReady: true after onNaviInterrupted with 1 or 2, false after
     * onNaviRefresh.
     */
    private boolean overSpeedReady;

    private String entityId;

    /**
     * Null until addActionListener creates it. addStateListener adds only when the list already
     * exists, and destroy clears and drops it.
     */
    private List<ActionCallback> actionListeners;

    private DriverRouteHelper routeHelper;

    /**
     * Cleared by reCalculateRoute and setOrderState and set by markArrived. setPickupPointType
     * recalculates only while it is true, and startNavi2 passes it on.
     */
    private volatile boolean arrived;

    // Allowed fraction above the speed limit before a sample counts as over speed.
    private float overSpeedTolerance;

    /**
     * Samples of the current over-speed episode, from its first over-speed sample to the end of
     * the normal run. reportOverSpeed summarises them and clears the list.
     */
    private ArrayList<SpeedSample> speedSamples = new ArrayList<>();

    /**
     * Set after each successful restore calculation (type 200).
     */
    private boolean routeRestored;

    /**
     * Throttle stamp for location logging; setStatusChangeTime also writes it.
     */
    private long lastLocateTime;

    private volatile boolean gpsSignalWeak;

    /**
     * Completion callbacks run by notifyActionListeners.
     */
    public interface ActionCallback {

        void onComplete();
    }

    private void updateWayPointMarkers() {
        // Pushes the waypoint list to the overlay. When endpoint markers are off, the end waypoint
        // is appended to the list taken from waypointManager and drawn as a waypoint. Otherwise
        // the start and end markers receive their waypoints' marker objects. Needs both a waypoint
        // manager and an overlay.
        AppMethodBeat.i(101872);
        if (this.waypointManager != null && this.routeOverlay != null) {
            List<Waypoint2> b = this.waypointManager.getWaypoints();
            if (!this.driverParams.showEndpointMarkers) {
                // Appends to the list getWaypoints returned; endWaypoint is appended even when it
                // is null.
                b.add(this.driverParams.endWaypoint);
            } else {
                Marker startMarker = this.routeOverlay.getStartMarker();
                if (startMarker != null) {
                    if (this.driverParams.startWaypoint != null) {
                        startMarker.setObject(this.driverParams.startWaypoint.getMarkerObject());
                    }
                }
                Marker endMarker = this.routeOverlay.getEndMarker();
                if (endMarker != null) {
                    if (this.driverParams.endWaypoint != null) {
                        endMarker.setObject(this.driverParams.endWaypoint.getMarkerObject());
                    }
                }
            }
            this.routeOverlay.updateWaypointList(b, false);
        }
        AppMethodBeat.o(101872);
    }

    private void cancelNetRequest() {
        AppMethodBeat.i(101874);
        if (this.netClient != null) {
            this.netClient.cancel();
        }
        AppMethodBeat.o(101874);
    }

    private void updateRoute() {
        // Redraws the route from the engine unless a route selection is in progress or the drawn
        // path id already matches the engine's path. Afterwards it re-applies the endpoints when
        // rerouting, starts the 60 s fast-upload window used by uploadPosition, and replaces a
        // pending refresh (103) with a retrieve (104).
        AppMethodBeat.i(101879);
        if (this.driverParams.selectingRoute) {
            Logger2.info(true, "正在选路中，不上传路线", buildLogParams("doUpdateRoute", null));
            AppMethodBeat.o(101879);
            return;
        }
        if (!(this.routeInfo == null || this.naviEngine == null)) {
            AMapNaviPath naviPath = this.naviEngine.getNaviPath();
            // Equal ids mean the drawn route is current, so the redraw and the follow-up retrieve
            // are both skipped.
            if (naviPath != null && this.routeInfo.getPathId() == naviPath.getPathid()) {
                Logger2.info(true, "当前路线id和新路线id一致，不需要更新路线", buildLogParams("doUpdateRoute", "currentNaviPathId: " + naviPath.getPathid()));
                AppMethodBeat.o(101879);
                return;
            }
        }
        drawRoutes();
        if (this.driverParams.rerouting && this.routeOverlay != null) {
            LatLng coordinate = this.driverParams.startPoi != null ? this.driverParams.startPoi.getCoordinate() : null;
            LatLng coordinate2 = this.driverParams.endPoi != null ? this.driverParams.endPoi.getCoordinate() : null;
            this.routeOverlay.setStartPoint(coordinate);
            this.routeOverlay.setEndPoint(coordinate2);
        }
        // uploadPosition uploads every 3 s for the 60 s after this stamp.
        this.driverParams.startTime = System.currentTimeMillis();
        if (this.actionHandler != null) {
            // A pending 103 is dropped so that only the 104 retrieve runs; posting 104 also
            // replaces any pending 104.
            this.actionHandler.removeMessages(MSG_REFRESH_ROUTE);
            postActionMessage(MSG_RETRIEVE_ROUTE, 0L);
        }
        AppMethodBeat.o(101879);
    }

    private void uploadRouteInfo() {
        // Copies the network client's route result into routeInfo, which must be non-null.
        AppMethodBeat.i(101887);
        if (this.netClient != null) {
            this.routeInfo.setRouteResult(this.netClient.getRouteResult());
        }
        AppMethodBeat.o(101887);
    }

    private void scheduleCalculate() {
        // Rate-limits refreshes. If less than distanceThreshold ms have passed since
        // lastUpdateTime, it re-posts itself as 1007 for the remaining time; otherwise it
        // refreshes now. Example: threshold 10000 ms and 4000 ms since the update gives 1007 after
        // 6000 ms. Without an action handler it refreshes at once.
        AppMethodBeat.i(101889);
        long elapsed = System.currentTimeMillis() - this.driverParams.lastUpdateTime;
        if (elapsed < this.driverParams.distanceThreshold) {
            if (this.actionHandler != null) {
                // Too soon since the last update: retry once the interval has passed.
                this.actionHandler.removeMessages(MSG_REFRESH_ROUTE);
                postActionMessage(ACTION_REFRESH_TIMEOUT, this.driverParams.distanceThreshold - elapsed);
                AppMethodBeat.o(101889);
                return;
            }
        }
        refreshRoute(true, true);
        AppMethodBeat.o(101889);
    }

    private void resetNaviState() {
        // Cancels a queued navigation start (106); does nothing without the handler.
        AppMethodBeat.i(101899);
        if (this.actionHandler == null) {
            AppMethodBeat.o(101899);
            return;
        }
        this.actionHandler.removeMessages(MSG_REQUEST_NAVIGATION);
        AppMethodBeat.o(101899);
    }

    private void releaseNavi() {
        // Releases the navi controller, the car-hailing config and the engine, in that order. The
        // engine's XML is cleared and navigation stopped before AMapNavi.destroy. Every failure is
        // swallowed, so destroy carries on.
        AppMethodBeat.i(101917);
        try {
            if (this.naviController != null) {
                this.naviController.release();
                this.naviController = null;
            }
            if (this.driverParams.tsApiElement != null) {
                this.driverParams.tsApiElement.release();
            }
            if (this.naviEngine != null) {
                this.naviEngine.setOnlineCarHailingXML(null);
                this.naviEngine.stopNavi();
                // AMapNavi.destroy is static and ends the instance that getInstance handed out in
                // init; the field is cleared so nothing here uses it afterwards.
                AMapNavi.destroy();
                this.naviEngine = null;
            }
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101917);
    }

    private void checkOverSpeed() {
        // One tick of the over-speed detector on the task thread. It counts consecutive over-speed
        // locations up to 5, then keeps recording samples until 5 consecutive normal ones, then
        // reports the episode on the next tick. Example: limit 60 and tolerance 0.1 give threshold
        // 66; five ticks at 70 fill the first phase, five at 50 fill the second, and the eleventh
        // tick reports ten samples. While enabled and ready, it re-posts itself every 1000 ms.
        AppMethodBeat.i(101930);
        try {
            AMapNaviLocation location = this.lastNaviLocation;
            if (location != null) {
                if (this.overSpeedCount < 5) {
                    // Collect consecutive over-speed samples; any normal sample starts over.
                    if (this.speedLimit > 0 && this.lastLocationTime != location.getTime()
                            && this.lastNaviLocation.getSpeed() > this.speedLimit * (this.overSpeedTolerance + 1.0F)) {
                        this.overSpeedCount++;
                        recordSpeedSample();
                    } else {
                        this.overSpeedCount = 0;
                        this.speedSamples.clear();
                    }
                } else if (this.normalCount < 5) {
                    // Keep recording until enough consecutive normal samples end the episode.
                    if (this.speedLimit > 0 && this.lastLocationTime != location.getTime()
                            && this.lastNaviLocation.getSpeed() > this.speedLimit * (this.overSpeedTolerance + 1.0F)) {
                        // Any over-speed sample during the normal run restarts the count of normal
                        // samples.
                        this.normalCount = 0;
                    } else {
                        this.normalCount++;
                    }
                    recordSpeedSample();
                } else {
                    reportOverSpeed();
                }
                // Stamps the examined location so the next tick can tell whether a new one has
                // arrived.
                this.lastLocationTime = this.lastNaviLocation.getTime();
            }
        } catch (Throwable th) {
        }
        // Rescheduling happens even after an exception above. postTaskMessage removes a pending
        // 20001 first, so at most one tick is queued at a time.
        if (this.overSpeedEnabled && this.overSpeedReady) {
            postTaskMessage(20001, 1000L);
        }
        AppMethodBeat.o(101930);
    }

    private void reportOverSpeed() {
        // Summarises the samples into an OnceOverSpeedInfo and sends it to the main-looper
        // handler. Start and end positions come from the first and last samples, the start time
        // from the first, the duration is last minus first plus 1000 ms, and the average is the
        // mean speed. Example: samples at 1000 and 10000 ms with speeds 70 and 80 give duration
        // 10000 ms and average 75.
        AppMethodBeat.i(101931);
        try {
            // Counters are reset before the samples are read, so even when get(0) throws on an
            // empty list, the next tick starts a fresh episode.
            this.overSpeedCount = 0;
            this.normalCount = 0;
            OnceOverSpeedInfo info = new OnceOverSpeedInfo();
            int size = this.speedSamples.size();
            SpeedSample first = this.speedSamples.get(0);
            LatLng startLatLng = first.getLatLng();
            long startTime = first.getTime();
            SpeedSample last = this.speedSamples.get(size - 1);
            LatLng endLatLng = last.getLatLng();
            long duration = last.getTime() - first.getTime() + 1000L;
            float speedSum = 0.0F;
            long count = 0L;
            for (SpeedSample sample : this.speedSamples) {
                speedSum += sample.getSpeed();
                count += 1L;
            }
            info.startLatlng = startLatLng;
            info.endLatlng = endLatLng;
            info.averageSpeed = speedSum / count;
            info.overSpeedDuration = duration;
            info.startOverSpeedTime = startTime;
            this.speedSamples.clear();
            Message message = Message.obtain();
            message.what = MSG_SPEED_CHECK;
            message.obj = info;
            this.mainHandler.sendMessage(message);
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101931);
    }

    private void toggleOverSpeedCheck() {
        // Starts or stops the check loop to match overSpeedEnabled and overSpeedReady. Starting
        // posts 20001 at once; stopping posts 20002, which runs resetOverSpeed and removes queued
        // ticks. A call that changes nothing posts nothing. Example: enabled and ready while not
        // checking starts the loop; a later onNaviRefresh clears ready, and the next call stops
        // it.
        AppMethodBeat.i(101932);
        if (this.overSpeedChecking) {
            if (!this.overSpeedEnabled || !this.overSpeedReady) {
                this.overSpeedChecking = false;
                postTaskMessage(20002, 0L);
                AppMethodBeat.o(101932);
                return;
            }
        } else if (this.overSpeedEnabled && this.overSpeedReady) {
            this.overSpeedChecking = true;
            postTaskMessage(20001, 0L);
        }
        AppMethodBeat.o(101932);
    }

    private void recordSpeedSample() {
        // The sample time is the wall clock at recording, not the location's own time, so
        // reportOverSpeed's duration follows the tick times.
        AppMethodBeat.i(101933);
        try {
            SpeedSample sample = new SpeedSample();
            sample.setSpeed(this.lastNaviLocation.getSpeed());
            sample.setLatLng(new LatLng(this.lastNaviLocation.getCoord().getLatitude(), this.lastNaviLocation.getCoord().getLongitude()));
            sample.setTime(System.currentTimeMillis());
            this.speedSamples.add(sample);
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101933);
    }

    private void resetOverSpeed() {
        // Stops the loop from the task thread: it clears checking, removes queued 20001 ticks and
        // forgets the current episode.
        AppMethodBeat.i(101934);
        try {
            this.overSpeedChecking = false;
            if (this.taskHandler != null) {
                this.taskHandler.removeMessages(20001);
            }
            this.overSpeedCount = 0;
            this.normalCount = 0;
            if (this.speedSamples != null && this.speedSamples.size() > 0) {
                this.speedSamples.clear();
            }
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101934);
    }

    private void notifyActionListeners() {
        AppMethodBeat.i(101941);
        // Each callback has its own catch, so one failing callback does not stop the rest.
        try {
            if (this.actionListeners != null) {
                for (ActionCallback callback : this.actionListeners) {
                    try {
                        callback.onComplete();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.warn(true, "rrsc e", null);
        }
        AppMethodBeat.o(101941);
    }

    public static RouteParams getDriverParams(DriverRouteController controller) {
        return controller.driverParams;
    }

    /**
     * The dispatch methods hand a Message to the private handler of the same role; these private
     * methods cannot be called from outside the class.
     */
    public static void dispatchProcessMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101959);
        controller.processMessage(message);
        AppMethodBeat.o(101959);
    }

    public static AMapNavi getNaviEngine(DriverRouteController controller) {
        return controller.naviEngine;
    }

    public static DriverRouteHelper getRouteHelper(DriverRouteController controller) {
        return controller.routeHelper;
    }

    public static void dispatchSendOrderInfo(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101962);
        controller.sendOrderInfo(message);
        AppMethodBeat.o(101962);
    }

    public static DriverNetClient getNetClient(DriverRouteController controller) {
        return controller.netClient;
    }

    public static RouteOverlayOptions getOverlayOptions(DriverRouteController controller) {
        return controller.overlayOptions;
    }

    public static AMap getAMap(DriverRouteController controller) {
        return controller.aMap;
    }

    public static RouteOverlay getRouteOverlay(DriverRouteController controller) {
        return controller.routeOverlay;
    }

    public static RouteInfo2 getRouteInfo(DriverRouteController controller) {
        return controller.routeInfo;
    }

    public static Handler getActionHandler(DriverRouteController controller) {
        return controller.actionHandler;
    }

    public static WaitPassengerGuideController getWaitPassengerGuide(DriverRouteController controller) {
        return controller.waitPassengerGuide;
    }

    public static LatLng getCurrentLatLng(DriverRouteController controller) {
        return controller.lastLatLng;
    }

    public static WaypointManager getWaypointManager(DriverRouteController controller) {
        return controller.waypointManager;
    }

    public static Waypoint2 getCurrentWayPoint(DriverRouteController controller) {
        return controller.currentWayPoint;
    }

    public static DriverRouteManager.DriverRouteCallback getRouteCallback(DriverRouteController controller) {
        return controller.routeCallback;
    }

    public static void dispatchUpdateWayPointMarkers(DriverRouteController controller) {
        AppMethodBeat.i(101949);
        controller.updateWayPointMarkers();
        AppMethodBeat.o(101949);
    }

    public static SCTXInfoWindow getInfoWindow(DriverRouteController controller) {
        return controller.infoWindow;
    }

    public static String getOrderId(DriverRouteController controller) {
        return controller.orderId;
    }

    /**
     * Sets arrived and always returns true.
     */
    public static boolean markArrived(DriverRouteController controller) {
        controller.arrived = true;
        return true;
    }

    public static SCTXNaviView getNaviView(DriverRouteController controller) {
        return controller.naviView;
    }

    /**
     * Returns routeIds, the ids of the last successful calculation.
     */
    public static int[] getPathIndexes(DriverRouteController controller) {
        return controller.routeIds;
    }

    public static void dispatchNotifyActionListeners(DriverRouteController controller) {
        AppMethodBeat.i(101950);
        controller.notifyActionListeners();
        AppMethodBeat.o(101950);
    }

    public static NaviPath[] getNaviPaths(DriverRouteController controller) {
        return controller.naviPaths;
    }

    public static void dispatchToggleOverSpeedCheck(DriverRouteController controller) {
        AppMethodBeat.i(101951);
        controller.toggleOverSpeedCheck();
        AppMethodBeat.o(101951);
    }

    public final RouteConfig getRouteConfig() {
        return routeConfig;
    }

    public final DriverRouteManager.OnSelectRouteListener getSelectRouteListener() {
        return selectRouteListener;
    }

    public final DriverRouteManager.OnRestoreRouteListener getRestoreRouteListener() {
        return restoreRouteListener;
    }

    public final void destroy() {
        // Tears down in a fixed order: overlay (only with a map), network client and response
        // thread, the order's waypoints, the action and task handlers before their threads quit,
        // location listening, navi view, the parking, accident, guide and collision helpers, the
        // engine, the stored status time, then the callback, context and passenger id lists. All
        // of this is inside one try, so an exception skips the remaining steps; the failure is
        // logged and the logger is flushed either way.
        AppMethodBeat.i(101916);
        LogEntry d = buildLogParams("destroy", null);
        StringBuilder sb = new StringBuilder();
        sb.append("销毁DriverRouteManager");
        try {
            Logger2.info(true, sb.toString(), d);
            if (this.aMap != null) {
                RouteOverlay routeOverlay2 = this.routeOverlay;
                if (routeOverlay2 != null) {
                    routeOverlay2.destroy();
                    this.routeOverlay = null;
                }
            }
            if (this.netClient != null) {
                this.netClient.release();
                this.netClient = null;
            }
            if (this.netRequest != null) {
                this.netRequest.quitHandlerThread();
                this.netRequest = null;
            }
            List<WayPointUser> list = this.driverParams.waypoints;
            if (list != null) {
                list.clear();
            }
            if (this.actionHandler != null) {
                // Removing every pending message before the thread quits means no queued action
                // runs during teardown.
                this.actionHandler.removeCallbacksAndMessages(null);
                this.actionHandler = null;
            }
            if (this.actionThread != null) {
                this.actionThread.quit();
                this.actionThread = null;
            }
            if (this.taskHandler != null) {
                this.taskHandler.removeCallbacksAndMessages(null);
                this.taskHandler = null;
            }
            if (this.taskThread != null) {
                this.taskThread.quit();
                this.taskThread = null;
            }
            // The manager is stopped, but the field keeps its reference, unlike in
            // stopLocationListening.
            if (this.locationManager != null) {
                this.locationManager.removeListener(locationListener);
                this.locationManager.stop();
            }
            if (this.naviView != null) {
                this.naviView.setRouteOverlayVisible(false);
            }
            if (this.forbidParkingArea != null) {
                this.forbidParkingArea.destroy();
            }
            if (this.historyAccident != null) {
                this.historyAccident.destroy();
            }
            if (this.actionListeners != null) {
                this.actionListeners.clear();
                this.actionListeners = null;
            }
            if (this.waitPassengerGuide != null) {
                this.waitPassengerGuide.reset();
                this.waitPassengerGuide = null;
            }
            if (this.collisionManager != null) {
                this.collisionManager.destroy();
            }
            releaseNavi();
            // Removes the status time that recordStatusChange stored under the order id.
            ConfigStore.remove(this.context, CONFIG_FILE_NAME, this.driverParams.orderId);
            this.routeCallback = null;
            // context is null from here on; methods that read it afterwards get null.
            this.context = null;
            if (this.cachedIds != null) {
                this.cachedIds.clear();
                this.cachedIds = null;
            }
            if (this.historyIds != null) {
                this.historyIds.clear();
                this.historyIds = null;
            }
        } catch (Throwable e) {
            Logger2.error(true, sb.append(",发生异常!!!!").toString(), d, e);
        }
        Logger2.flush(true);
        AppMethodBeat.o(101916);
    }

    public final void notifyCalculateFailure() {
        AppMethodBeat.i(101920);
        if (this.routeCallback != null) {
            this.routeCallback.onCalculateRouteFailure();
        }
        AppMethodBeat.o(101920);
    }

    public final void refreshForbidParkingArea() {
        AppMethodBeat.i(101925);
        if (this.forbidParkingArea != null) {
            this.forbidParkingArea.refresh();
        }
        AppMethodBeat.o(101925);
    }

    public final void refreshHistoryAccident() {
        AppMethodBeat.i(101927);
        if (this.historyAccident != null) {
            this.historyAccident.refresh();
        }
        AppMethodBeat.o(101927);
    }

    public static long setLastLocateTime(DriverRouteController controller, long time) {
        return controller.lastLocateTime = time;
    }

    public static DriverResponseHandler getNetRequest(DriverRouteController controller) {
        return controller.netRequest;
    }

    public static Handler getTaskHandler(DriverRouteController controller) {
        return controller.taskHandler;
    }

    private void postTaskMessage(int what, long delayMs) {
        // sendTaskMessage first removes pending messages with the same code, so each task code has
        // at most one message queued.
        Message message = Message.obtain();
        message.what = what;
        sendTaskMessage(message, delayMs);
    }

    public static long getLastLocateTime(DriverRouteController controller) {
        return controller.lastLocateTime;
    }

    public static String setLabelId(DriverRouteController controller, String labelId) {
        controller.labelId = labelId;
        return labelId;
    }

    public static boolean isArrived(DriverRouteController controller) {
        return controller.arrived;
    }

    public static void dispatchHandleDriverMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101960);
        controller.handleDriverMessage(message);
        AppMethodBeat.o(101960);
    }

    public static void dispatchHandleNaviMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101961);
        controller.handleNaviMessage(message);
        AppMethodBeat.o(101961);
    }

    public static boolean isBusy(DriverRouteController controller) {
        return controller.busy;
    }

    public static void dispatchLocationMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101963);
        controller.onLocationChanged(message);
        AppMethodBeat.o(101963);
    }

    public final int getMode() {
        return this.driverParams.phase;
    }

    public final List<WayPointUser> getWayPointList() {
        return this.driverParams.waypoints;
    }

    public final WaypointManager getWaypointController() {
        return this.waypointManager;
    }

    public final Poi getStartPoi() {
        return this.driverParams.startPoi;
    }

    public final Poi getEndPoi() {
        return this.driverParams.endPoi;
    }

    public final AMapNaviLocation getLastNaviLocation() {
        return this.lastNaviLocation;
    }

    public final String getRouteId() {
        // Returns lastOrderId, which setLastOrderId writes; it is not the routeId field that
        // setRouteTag sets.
        return this.lastOrderId;
    }

    public final RouteOverlay getOverlay() {
        return this.routeOverlay;
    }

    public final void reCalculateRoute() {
        // Asks for a new route. In status 3 with useSpecifiedRoute on and ignoreSpecifiedRoute
        // off, it posts 102, which asks the server for the route bound to the order. Otherwise it
        // posts 106, which runs startNavigation(true). It also marks the order enabled and clears
        // arrived.
        AppMethodBeat.i(101858);
        this.driverParams.enabled = true;
        StringBuilder sb = new StringBuilder();
        LogEntry d = LogEntry.create(new LogContext(this.driverParams.orderId, this.driverParams.status), new LogTag(true, "DriverRouteController", "reCalculateRoute"));
        sb.append("主动发起重新算路");
        this.arrived = false;
        if (!this.driverParams.useSpecifiedRoute || this.driverParams.status != 3 || this.driverParams.ignoreSpecifiedRoute) {
            Logger2.info(true, sb.toString(), d);
            postActionMessage(MSG_REQUEST_NAVIGATION, 0L);
        } else {
            Logger2.info(true, sb.append("，需要根据指定路线进行重算").toString(), d);
            postActionMessage(MSG_GET_ORDER_INFO, 0L);
        }
        AppMethodBeat.o(101858);
    }
    private float arrivalRadius;
    private List<String> wayPointNames;

    private boolean routeCalculated;

    /**
     * Preference key orderId_firstOnBoard, set per order by initOrderProperty. startNavigation
     * reads and writes it, and stopNavigation removes it.
     */
    private String firstOnBoardConfigId;
    private String lastOrderId;
    private String routeId;

    public final void refreshRoute() {
        // Does nothing for carpool orders (phase 1). Otherwise it posts 113, which processMessage
        // handles with an empty message. In status 1 that dispatches an empty string under code
        // 113 to the network client; in other statuses it reports error 3025 as a select-route
        // result.
        AppMethodBeat.i(101859);
        if (driverParams.phase == 1) {
            AppMethodBeat.o(101859);
            return;
        }
        if (netClient != null) {
            postActionMessage(MSG_PROCESS_PUSH_MSG, 0L);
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
        if (routeOverlay != null) {
            Marker startMarker = routeOverlay.getStartMarker();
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
        if (routeOverlay != null) {
            Marker endMarker = routeOverlay.getEndMarker();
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
        if (routeOverlay != null) {
            BasePointOverlay carMarkerOverlay = routeOverlay.getCarMarker();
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
        // Returns the driver options' strict flag, or false when no options were set. Nothing else
        // about navigation is checked.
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
        // The stored lookup uses routeInfo's status time as its default, so a missing entry yields
        // that value. Example: lastNotifyTime 0 and a stored 1700 give 1700; nothing stored and a
        // status time of 0 give 0, which recordStatusChange replaces with the current time.
        // routeInfo and context must be non-null.
        AppMethodBeat.i(101888);
        long lastNotifyTime = driverParams.lastNotifyTime;
        if (lastNotifyTime > 0) {
            AppMethodBeat.o(101888);
            return lastNotifyTime;
        }
        lastNotifyTime = Long.parseLong(String.valueOf(ConfigStore.get(context,
                "amap_sctx_config",
                driverParams.orderId,
                Long.valueOf(routeInfo.getStatusTime()))));
        if (lastNotifyTime > 0) {
            AppMethodBeat.o(101888);
            return lastNotifyTime;
        }
        long valid = routeInfo.getStatusTime();
        AppMethodBeat.o(101888);
        return valid;
    }

    /**
     * 使路线总览
     */
    public final void zoomToSpan() {

        // Logs each call; without an overlay it only adds a warning.
        AppMethodBeat.i(101893);
        LogContext logContext = new LogContext(driverParams.orderId, driverParams.status);
        LogTag logTag = new LogTag(true, "DriverRouteController", "zoomToSpan");
        LogEntry logInfo = LogEntry.create(logContext, logTag);
        StringBuilder stringBuilder = new StringBuilder();
        Logger2.info(true, stringBuilder.append("调用缩放接口").toString(), logInfo);
        if (routeOverlay != null) {
            routeOverlay.zoomToSpan();
            AppMethodBeat.o(101893);
            return;
        }
        Logger2.warn(true, stringBuilder.append(", mSCTXRouteOverlay为null, 无法执行缩放操作！！！！").toString(), logInfo);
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

        // Returns the options' scale, or a default DriverOptions' scale when none were set. No
        // location speed is read.
        AppMethodBeat.i(101904);
        DriverOptions driverConfig = this.driverConfig != null ? this.driverConfig : new DriverOptions();
        float scale = driverConfig.getScale();

        AppMethodBeat.o(101904);
        return scale;
    }

    /**
     * 切换到同显模式
     */
    public final void switchToSameDisplayMode() {
        // The mode flag is set before the overlay is touched, so an overlay configured later is
        // resumed too. Errors are logged.
        AppMethodBeat.i(101908);
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String format = stringBuilder.append("controller切换到同显模式").toString();
            isNightMode = false;
            if (routeOverlay != null) {
                Logger2.info(true, format, buildLogParams("", null));
                routeOverlay.resumeOverlay();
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

        // Records navigation mode even without an overlay, so applyRouteOverlayState suspends the
        // next overlay it configures. Errors are logged.
        AppMethodBeat.i(101909);
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String format = stringBuilder.append("controller切换到导航模式").toString();
            isNightMode = true;
            if (routeOverlay != null) {
                Logger2.info(true, format, buildLogParams("", null));
                routeOverlay.suspendOverlay();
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
        // Allowed unless the status is 0 or 4, or a phase 0 order waits in status 2 with a
        // wait-mode index other than 0. Every refusal is reported as error 5001. Example: phase 0,
        // status 2, index 1 gives false, although the status alone would pass.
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
            StatisticReporter.reportError(context, driverParams.orderId, driverParams.phase, driverParams.status,
                    5001,
                    SCTXConfig.getErrorDetail(5001),
                    lastLatLng, true);
        }
        AppMethodBeat.o(101910);
        return result;
    }

    public final AMapNavi getAMapNavi() {
        return naviEngine;
    }

    public final Context getContext() {
        return context;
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
        return routeInfo;
    }

    public final RouteParams getOrderParams() {
        return driverParams;
    }

    /**
     * Writes lastLocateTime, the same stamp that throttles location logging.
     */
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
        // Codes 106 and 107 arrive here with true and false.
        controller.startNavigation(navi);
        AppMethodBeat.o(101956);
    }

    private void recordStatusChange(int status) {
        // When routeInfo's status differs from the new one, stamps the change time:
        // getRouteTimeout's value, or the current time if that is 0. The stamp is stored in
        // routeInfo and in preferences under the order id. Example: nothing stored and a routeInfo
        // status time of 0 give the current time.
        AppMethodBeat.i(101848);
        if (routeInfo.getStatus() != status) {
            long routeTimeout = getRouteTimeout();
            if (routeTimeout == 0) {
                routeTimeout = System.currentTimeMillis();
            }
            routeInfo.setStatusTime(routeTimeout);
            ConfigStore.put(context,
                    "amap_sctx_config",
                    driverParams.orderId,
                    Long.valueOf(routeTimeout));
        }
        AppMethodBeat.o(101848);
    }

    public static LatLng setLastLatLng(DriverRouteController controller, LatLng currentLatLng) {
        return controller.lastLatLng = currentLatLng;
    }

    public static void onArrivalCalculate(DriverRouteController controller, AMapLocation amapLocation) {
        AppMethodBeat.i(101947);
        controller.checkDeviateCurrentRouteSection(amapLocation);
        AppMethodBeat.o(101947);
    }

    private void applyCarInfo(OrderProperty orderProperty) {
        // Builds the engine's car info from the order. carInfo is cleared first, so a vehicle type
        // of 1, a missing car or an empty plate leaves no car info. Power type 1 maps to car type
        // "2" and every other value to "0". The engine gets the info when it exists, and the car
        // is reported to statistics.
        AppMethodBeat.i(101836);
        carInfo = null;
        if (orderProperty == null) {
            AppMethodBeat.o(101836);
            return;
        }
        CarInfo orderCarInfo = orderProperty.getCarInfo();
        if (orderCarInfo == null) {
            AppMethodBeat.o(101836);
            return;
        }
        int vehicleType = orderCarInfo.getVehicleType();
        String plateNumber = orderCarInfo.getPlateNumber();

        if (vehicleType == 1 || TextUtils.isEmpty(plateNumber)) {
            AppMethodBeat.o(101836);
            return;
        }

        carInfo = new AMapCarInfo();
        carInfo.setCarNumber(plateNumber); //传入车牌号
        int powerType = orderCarInfo.getPowerType();
        switch (powerType) {
            case 0:
                carInfo.setCarType("0");
                break;
            case 1:
                carInfo.setCarType("2");
                break;
            case 2:
                carInfo.setCarType("0");
                break;
            default:
                carInfo.setCarType("0");
                break;
        }
        if (naviEngine != null) {
            DriverLogger.log(1, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "setNaviCarInfo", "" + carInfo.getCarType() + "" + carInfo.getCarNumber());
            naviEngine.setCarInfo(carInfo); // 设置车辆信息
        }
        StatisticReporter.reportCarInfo(context, orderProperty.getOrderId(), driverParams.status, driverParams.lastLocation, orderCarInfo);
        AppMethodBeat.o(101836);
    }

    /**
     * With keepPois, a new order keeps the start and end POIs that its setter has just stored.
     */
    private void initOrderProperty(OrderProperty orderProperty, boolean keepPois) {

        AppMethodBeat.i(101837);

        // Binds the order. It resets driverParams if the order id changed, records type and id,
        // creates the overlay for phase 0, passes the order to the network client and navi
        // controller, starts SDK listening, tells the passenger side, reports statistics, rebuilds
        // the engine XML when the source flag or order id changed, tags the engine and starts the
        // parking, accident and collision helpers. An exception is logged and ends the call at
        // that step.
        try {
            String orderId = driverParams.orderId;
            if (orderId != null) {
                // Only a different id resets state. Setting the same order again keeps every
                // field, including status.
                if (!orderId.equals(orderProperty.getOrderId())) {
                    DriverLogger.log(2, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "initOrderProperty", "多个订单使用一个Manager: " + driverParams.orderId + ", " + orderProperty.getOrderId());
                    RouteParams previous = driverParams;
                    // The fresh params carry no car-hailing config; the engine block below creates
                    // one when it is null.
                    driverParams = new RouteParams();
                    if (keepPois) {
                        driverParams.startPoi = previous.startPoi;
                        driverParams.endPoi = previous.endPoi;
                    }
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

            if (routeInfo != null) {
                routeInfo.setOrderType(orderProperty.getOrderType());
            }
            if (netClient != null) {
                netClient.setOrderProperty(orderProperty);
            }
            if (naviController != null) {
                naviController.setOrderProperty(orderProperty);
            }

            startLocationListening();

            // Type 0 tells the passenger side that the order was set.
            sendStateMessage(0);

            if (driverParams.statisticEnabled) {
                StatisticReporter.reportOrder(context, driverParams.orderId, driverParams.status, driverParams.lastLocation);
            }
            StatisticReporter.reportOrderPoints(context, driverParams.orderId, driverParams.status, driverParams.lastLocation, driverParams.startPoi, driverParams.endPoi);

            boolean isChanged = false;
            if (naviEngine != null) {
                if (driverParams.tsApiElement == null) {
                    driverParams.tsApiElement = new CarHailingConfig();
                }

                if (orderProperty == null) {
                    driverParams.tsApiElement.setOrderId(null);
                    driverParams.tsApiElement.setFromAMap(false);
                    driverParams.fromAMap = false;
                    isChanged = true;
                } else {
                    // isChanged starts as whether the fromAMap flag differs, and becomes true when
                    // the config's order id is empty or different. Example: same flag and a config
                    // already holding this id give false, so the XML is not resent, and the ferry,
                    // user-type and end-dispatch values set below wait for the next XML push.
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
                    naviEngine.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
                }
            }

            if (naviEngine != null) {
                DriverLogger.log(1, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "initOrderProperty", "" + driverParams.fromAMap);
                naviEngine.setShareBizScene(driverParams.fromAMap);
                naviEngine.setCPOrderId(orderProperty.getOrderId());
                naviEngine.setCPProduct(BaseRequest.driverProductId);
            }


            // A fromAMap order posts 108 unless refreshRequested is already set.
            if (driverParams.fromAMap && !driverParams.refreshRequested) {
                requestRouteRefresh();
            }

            if (forbidParkingArea != null) {
                forbidParkingArea.setOrderProperty(orderProperty);
            }

            if (historyAccident != null) {
                historyAccident.setOrderProperty(orderProperty);
            }
            // A static field in the collision package, shared by every controller in the process.
            ConfigurableInfo.ORDER_ID = orderProperty.getOrderId();
            collisionManager.startLocation();
            AppMethodBeat.o(101837);
        } catch (Throwable e) {
            DriverLogger.logWithThrowable(3, false, "DriverRouteController", orderProperty.getOrderId(), driverParams.status, "initOrderProperty", "", e);
            AppMethodBeat.o(101837);
        }
    }


    private void startNavigation(boolean openLs) {
        // In status 3 it settles the first-on-board flag for the order. If the stored value is
        // Boolean.FALSE, the order has started before and the flag is 0; otherwise it stores FALSE
        // and sends 1. The engine XML is pushed, then NaviHelper starts navigation with the
        // waypoints, openLs and the auto-change option, which is true without driver options.
        AppMethodBeat.i(101866);
        currentWayPoint = null;
        boolean isAutoChange = driverConfig == null || driverConfig.isAutoChange();
        if (driverParams.status == 3) {
            Boolean collectState = (Boolean) ConfigStore.get(context,
                    "amap_sctx_config",
                    firstOnBoardConfigId,
                    Boolean.TRUE);
            Boolean notFirst = Boolean.FALSE;
            if (collectState == notFirst) {
                driverParams.tsApiElement.setFirstOnBoard(0);
            } else {
                // 首次进入该状态时记录下来，之后不再按首次处理
                ConfigStore.put(context,
                        "amap_sctx_config",
                        firstOnBoardConfigId,
                        notFirst);
                driverParams.tsApiElement.setFirstOnBoard(1);
            }

            if (naviEngine != null) {
                naviEngine.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
            }
        }
        NaviHelper.startNavi(naviEngine, driverParams, waypointManager, this, openLs, isAutoChange);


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
        // Status 1 forwards the message to the network client unchanged. Other statuses answer
        // with error 3025, using the message's obj as route id.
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
        // true turns the over-speed check on and false turns it off; the loop starts only once the
        // route is also ready.
        this.overSpeedEnabled = pause;
        toggleOverSpeedCheck();
        AppMethodBeat.o(101830);
    }

    public static LogEntry createLogInfo(DriverRouteController controller, String message, String clazz) {
        AppMethodBeat.i(101948);
        LogEntry buildLogParams = controller.buildLogParams(message, clazz);
        AppMethodBeat.o(101948);
        return buildLogParams;
    }

    public static SCTXInfoWindow setInfoWindow(DriverRouteController controller, SCTXInfoWindow sctxInfoWindow) {
        return controller.infoWindow = sctxInfoWindow;
    }

    public static String setLastOrderId(DriverRouteController controller, String lastOrderId) {
        return controller.lastOrderId = lastOrderId;
    }
	private int selectedIndex;
	private ArrayList<AlternativeRoute> alternativeRoutes = new ArrayList<>();

	public DriverRouteController(Context context, RouteOverlayOptions options, SCTXNaviView baseMapView) {
		// Builds the controller on a navi view. The map comes from the view, init runs with it,
		// and useNaviView is set after init. With a null view there is no map, and no overlay
		// exists until setMap or setNaviView supplies one.
		naviView = baseMapView;
		if (baseMapView != null) {
			aMap = baseMapView.getMap();
			naviView.setRouteOverlayOptions(options);
		}
		init(context, aMap, options);
		driverParams.useNaviView = true;
	}

	private void checkOrderProperty(OrderProperty orderProperty) throws AMapException {
		// Rejects a null order or an empty order id with AMapException after logging. As a side
		// effect it applies the order's car info to the engine before the order itself is
		// initialized.
		if (orderProperty == null) {
			Logger2.error(true, "设置订单信息，订单信息为空！！", LogEntry.of(null, new LogTag(false, "DriverRouteController", "checkBaseOrderProperty")), null);
			throw new AMapException("订单信息为空，请正确设置订单信息");
		}
		if (TextUtils.isEmpty(orderProperty.getOrderId())) {
			Logger2.error(true, "设置订单信息，订单ID为空！！", LogEntry.of(null, new LogTag(false, "DriverRouteController", "checkBaseOrderProperty")), null);
			throw new AMapException("订单ID为空，请正确设置订单信息");
		}
		applyCarInfo(orderProperty);
	}

	public static void accessApplyLocationUpdate(DriverRouteController controller, float bearing, LatLng location, int locType,
												 boolean force1, boolean force2, float accuracy) {
		// The arguments map in order onto uploadPosition's bearing, location, section index,
		// path-match flag, smoothing flag and speed.
		controller.uploadPosition(bearing, location, locType, force1, force2, accuracy);
	}

	private RouteQueryResult buildRouteRequest(String routeData) {
		RouteQueryResult routeQueryResult;
		// Wraps cached route data with the current start and end coordinates into a restore query
		// with timeout 10000 and flag 17. If the start or end POI is missing, the dereference
		// throws, the error is logged and null is returned, so restoreRoute sends nothing.
		try {
			routeQueryResult = new RouteQueryResult();
			com.amap.sctx.request.selectroute.query.RouteInfo routeInfo = new com.amap.sctx.request.selectroute.query.RouteInfo();
			routeInfo.cachedRoute = routeData;
			routeInfo.start = driverParams.startPoi.getCoordinate();
			routeInfo.end = driverParams.endPoi.getCoordinate();
			routeInfo.draggedFlag = 17;
			routeQueryResult.data = routeInfo;
			routeQueryResult.timeout = 10000;
		} catch (Exception e) {
			RouteParams params = driverParams;
			DriverLogger.log(1, false, "DriverRouteController", params.orderId, params.status, "getRouteResponse", "还原路线的数据异常");
			return null;
		}
		return routeQueryResult;
	}

	public static void accessProcessMessage(DriverRouteController controller, Message message) {
		controller.processMessage(message);
	}

	public final List<String> getPassengerIds() {
		return historyIds;
	}

	public static void accessHandleLocation(DriverRouteController controller, AMapLocation location) {
		controller.handleLocation(location);
	}

	private void handleDriverMessage(Message data) {
		// Status 3 forwards the message. Other statuses report error 3020, marked as caused by the
		// passenger, with the message's obj as route id.
		if (driverParams.status == 3) {
			forwardMessage(data);
			return;
		}
		sendMessageRequest(data, 3020, false, true);
	}

	public static void accessRefreshRoute(DriverRouteController controller, boolean keepZoom, boolean keepBearing) {
		controller.refreshRoute(keepZoom, keepBearing);
	}

	public static boolean setBusy(DriverRouteController controller, boolean busy) {
		controller.busy = busy;
		return busy;
	}

	public static int[] setIndexArray(DriverRouteController controller, int[] indexArray) {
		controller.routeIds = indexArray;
		return indexArray;
	}

	public static NaviPath[] setNaviPaths(DriverRouteController controller, NaviPath[] paths) {
		controller.naviPaths = paths;
		return paths;
	}

	private void handleNaviMessage(Message data) {
		// Status 3 forwards the message. Other statuses report 3032 with the changed-point tag.
		// The callback and statistics receive error 3032 twice: once inside sendSelectRouteResult
		// and once here.
		if (driverParams.status == 3) {
			forwardMessage(data);
			return;
		}
		sendMessageTagRequest(data, "fake_push_dt_restoreroute_changepoint");
		notifyError(3032, SCTXConfig.getErrorDetail(3032));
	}

	private void scheduleRouteUpdate(String oriCode) {
		// Queues code 105 after 100 ms with driver-sourced select-route parameters. remove is
		// false, so several can be queued; 105 is handled by uploadSelectRoute.
		Message message = Message.obtain();
		message.what = 105;
		message.obj = buildSelectRouteActionParams(driverParams, false, GeoUtils2.generateId(), oriCode, null);
		sendActionMessage(message, 100L, false);
	}

	public final void setOrderProperty(OrderProperty orderProperty) throws AMapException {
		// POIs are not carried over: if the order id changed, the new params start without start
		// and end POIs.
		checkOrderProperty(orderProperty);
		initOrderProperty(orderProperty, false);
	}

	public final void setOrderPropertyWithPois(OrderProperty orderProperty, Poi startPoi, Poi endPoi, List<Poi> wayPoints)
			throws AMapException {
		// Stores the POIs and waypoints on the current params first. initOrderProperty with
		// keepPois true then copies start and end into the fresh params when the order id changed.
		// Only the start POI is validated; the end can be null.
		checkOrderProperty(orderProperty);
		String id = orderProperty != null ? orderProperty.getOrderId() : "";
		if (!GeoUtils2.isValidPoi(startPoi)) {
			Logger2.warn(true,
					"setOrderProperty1设置包含起点、终点、途径点的订单信息(POI类型），上车点无效！",
					LogEntry.of(new LogContext(id, 0), new LogTag(true, "DriverRouteController", "setOrderProperty")));
			throw new AMapException("上车点无效，请设置正确的上车点！");
		}
		RouteParams params = driverParams;
		params.startPoi = startPoi;
		params.endPoi = endPoi;
		setWaitPassengerPoi(startPoi);
		WaypointManager manager = waypointManager;
		if (manager != null) {
			manager.setPoiWayPoints(wayPoints);
		}
		initOrderProperty(orderProperty, true);
	}

	public final void stopNetClient() {
		// Stops the network client, if one exists.
		DriverNetClient client = netClient;
		if (client != null) {
			client.stop();
		}
	}

	public final void setDriverRole(int role) {
		try {
			RouteParams params = driverParams;
			if (params != null) {
				params.driverRole = role;
			}
			SCTXNaviView view = naviView;
			if (view != null) {
				view.setDriverRole(role);
			}
		} catch (Throwable ignored) {
		}
	}

	private void notifyRelayOrderClearState(int state, String message) {
		DriverRouteManager.RelayOrderInfoCallback callback = relayOrderInfoCallback;
		if (callback != null) {
			callback.onRelayOrderInfoClearState(state, message);
		}
	}

	public final AMap getMap() {
		return aMap;
	}

	private void refreshPassengerIds(List<WayPointInfo> list) {
		// Rebuilds cachedIds from boarding entries (type 0): all of them in passenger view mode 1,
		// otherwise only the first. The overlay then keeps user locations only for those ids, and
		// a null or empty list clears them all. Example: entries A(0), B(1), C(0) give [A, C] in
		// mode 1 and [A] otherwise.
		try {
			if (list != null && list.size() > 0) {
				cachedIds = new ArrayList<>(list.size());
				int carSharingPassengerPositionViewMode = overlayOptions.getCarSharingPassengerPositionViewMode();
				// 模式1收集所有上车点乘客，否则只取第一个
				for (WayPointInfo info : list) {
					if (info != null && info.getType() == 0) {
						if (1 == carSharingPassengerPositionViewMode) {
							cachedIds.add(info.getUserId());
							continue;
						}
						cachedIds.add(info.getUserId());
						break;
					}
				}
			} else {
				cachedIds = null;
			}
			RouteOverlay overlay = routeOverlay;
			if (overlay != null) {
				overlay.removeUserLocationsExcept(cachedIds);
			}
			if (routeOverlay != null) {
				List<String> ids = cachedIds;
				if (ids == null || ids.size() == 0) {
					routeOverlay.removeUserLocationsExcept(new ArrayList<String>());
				}
			}
		} catch (Throwable ignored) {
		}
	}

	public final void notifyPassengerPositionChange(LatLng position) {
		// Forwarded only in passenger mode with a callback set.
		DriverRouteManager.PassengerInfoCallback callback = passengerInfoCallback;
		if (callback != null && isPassengerMode) {
			callback.onPassengerPositionChange(position);
		}
	}

	public final void restoreRoute(String routeData) throws AMapException {
		// Empty data throws. The request goes out as 3001 with data type 0_6, the same string
		// onCalculateRouteSuccess2 reports with 3026.
		if (TextUtils.isEmpty(routeData)) {
			throw new AMapException("设置的路线数据为空，请检查数据");
		}
		RouteQueryResult request = buildRouteRequest(routeData);
		if (request != null) {
			Bundle bundle = new Bundle();
			bundle.putString("p_dataType", "0_6");
			netClient.sendRequest(3001, request, false, 0L, bundle);
		}
	}

	public final void postRouteEvent(int event) {
		// arg1 carries the request type. Code 100 runs handleRouteRequest, which passes the type
		// to netClient.sendRequest. Posts are not coalesced.
		Message message = Message.obtain();
		message.what = MSG_ROUTE_REQUEST;
		message.arg1 = event;
		sendActionMessage(message, 0L, false);
	}

	private void sendOrderInfo(Message data) {
		// obj must be an OrderInfo, as built by sendStateMessage.
		DriverNetClient client = netClient;
		if (client != null && data != null) {
			OrderInfo info = (OrderInfo) data.obj;
			if (info != null) {
				client.uploadOrderInfo(info);
			}
		}
	}

	public final void setOrderPropertyWithLatLngs(OrderProperty orderProperty, LatLng startLatLng, LatLng endLatLng,
												 String startName, String endName, List<LatLng> wayPoints) throws AMapException {
		// Same as setOrderPropertyWithPois but built from coordinates. A null end coordinate
		// leaves the previous end POI in place.
		checkOrderProperty(orderProperty);
		String id = orderProperty != null ? orderProperty.getOrderId() : "";
		if (startLatLng == null) {
			Logger2.warn(true,
					"setOrderProperty2 设置包含起点、终点、途径点坐标的订单信息, 上车点为空！",
					LogEntry.of(new LogContext(id, 0), new LogTag(true, "DriverRouteController", "setOrderProperty")));
			throw new AMapException("上车点无效，请设置正确的上车点");
		}
		Poi poi = new Poi(startName, startLatLng, null);
		RouteParams params = driverParams;
		params.startPoi = poi;
		if (endLatLng != null) {
			params.endPoi = new Poi(endName, endLatLng, null);
		}
		setWaitPassengerPoi(poi);
		WaypointManager manager = waypointManager;
		if (manager != null) {
			manager.setLatLngWayPoints(wayPoints);
		}
		initOrderProperty(orderProperty, true);
	}

	public final boolean selectRouteById(long routeId) {
		return selectRoute(String.valueOf(routeId));
	}

	private void sendDelayedMessage(int eventType, long delay) {
		// Same effect as postTaskMessage.
		Message message = Message.obtain();
		message.what = eventType;
		sendTaskMessage(message, delay);
	}

	private void forwardMessage(Message msg) {
		// Sends the message's obj as a JSON string, with the message code, to the network client.
		// A non-String obj is replaced by an empty string, and without a network client nothing is
		// sent.
		int what = msg.what;
		if (netClient != null) {
			String json = "";
			if (msg != null) {
				try {
					Object obj = msg.obj;
					if (obj != null) {
						json = (String) obj;
					}
				} catch (Throwable ignored) {
				}
			}
			netClient.dispatch(json, what);
		}
	}

	public final void setEhStrategy(String strategy) {
		// Updates the strategy and pushes the rebuilt XML to the engine; without a config nothing
		// changes.
		try {
			CarHailingConfig config = driverParams.tsApiElement;
			if (config != null) {
				config.setEhStrategy(strategy);
				AMapNavi navi = naviEngine;
				if (navi != null) {
					navi.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
				}
			}
		} catch (Throwable ex) {
			Logger2.error(true, "setEhStrategy 异常！", buildLogParams("setEhStrategy", null), ex);
		}
	}

	public final void setDrivingMode(int mode) {
		driverParams.drivingMode = mode;
	}
    /**
     * Set true by each successful calculation callback through setRecalculating, and read by the
     * overshoot check through isRecalculating.
     */
    private boolean flagK;
    private boolean isArrivePickLocationPop;
    private String mLastRouteId;
    private boolean isOpenHistory;

    public final void setOrderProperty(final OrderProperty orderProperty,
                                       final LatLng startLatLng,
                                       final LatLng endLatLng,
                                       final String startName,
                                       final String endName)
            throws AMapException {
        // Same as the coordinate setter, but resets the waypoint manager instead of setting
        // waypoints.
        checkOrderProperty(orderProperty);

        String orderId = "";
        if (orderProperty != null) {
            orderId = orderProperty.getOrderId();
        }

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

        if (waypointManager != null) {
            waypointManager.reset();
        }

        initOrderProperty(orderProperty, true);
    }

    /**
     * @deprecated, 请勿使用此方法
     */
    public final void setDriverPosition(LatLng driverPosition) {
        // Only stores the position in driverParams.location after a warning; nothing else here
        // reads it.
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

    public final void setHistoryPoints(List<SCTXTraceLocation> historyPoints) {
        // Stores the history points in the car-hailing config and pushes the XML; errors are
        // logged.
        try {
            Logger2.info(true,
                    "调用设置历史点接口",
                    buildLogParams("setHistoryPoints",
                            null));

            if (!(driverParams.tsApiElement == null)) {
                driverParams.tsApiElement.setHistoryPoints(historyPoints);
                if (naviEngine != null) {
                    naviEngine.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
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
        if (netClient != null) {
            netClient.setRequestId(requestId);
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
        // Measures the fix's distance to the current intersection's polyline. Beyond
        // NavConfig.intersectionLeaveDistance, the proxy receives an invalid info object in place
        // of the current one.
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
        // Null becomes default options, so applyDriverConfig has options to read.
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
        // Null becomes a new default config. The config is read when orders and states are set, so
        // it must be set before those calls to affect them.
        if (routeConfig == null) {
            this.routeConfig = new RouteConfig();
            return;
        }
        this.routeConfig = routeConfig;
    }

    public final void setRecalculating(boolean isNeed) {
        flagK = isNeed;
    }

    public final boolean isRouteFlag() {
        return flagK;
    }

    public final void clearRelayOrderInfo() {
        // With a relay order: clears it, clears navigating and reports state 0. Without one:
        // reports 2101 and changes nothing. An exception reports 2100. Statistics receive the
        // relay order id, or UNKNOWN when there is none.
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
                driverParams.navigating = false;
                notifyRelayOrderClearState(0,
                        SCTXConfig.getErrorDetail(0));
            } else {
                //没有当前订单，所以不用清除订单，直接返回
                notifyRelayOrderClearState(2101,
                        SCTXConfig.getErrorDetail(2101));
            }
            StatisticReporter.report(context,
                    driverParams.orderId,
                    driverParams.status,
                    driverParams.lastLocation,
                    relayOrderId);
        } catch (Throwable e) {//异常，需要通知清除接口
            e.printStackTrace();
            notifyRelayOrderClearState(2100,
                    SCTXConfig.getErrorDetail(2100));
        }
    }

    public final void setZoomLevel(float zoomLevel) {
        // Stores the value in arrivalRadius; the map's zoom is not touched.
        arrivalRadius = zoomLevel;
    }

    public final void addStateListener(ActionCallback actionListener) {
        // Adds only when the list already exists and the callback is non-null and not yet present;
        // unlike addActionListener, it does not create the list.
        if (actionListeners != null && actionListener != null
                && !actionListeners.contains(actionListener)) {
            actionListeners.add(actionListener);
        }
    }

    private void init(Context context, AMap aMap, RouteOverlayOptions overlayOptions) {
        // Sets up everything the controller uses. The order is: proxy, map and overlay options,
        // application context, car-hailing config, action thread and handler, network client with
        // its response handler, route helper, task thread and handler, over-speed handler, engine,
        // listener and navi controller, waypoint manager, route info, info-window adapter,
        // location listening, then the parking, guide, accident and collision helpers. One try
        // covers it all, so a failure leaves the later fields null and is only logged.
        try {
            uj.a(true, 0);
            SctxProxyManager.getInstance().init(context);

            this.aMap = aMap;

            if (overlayOptions == null) {
                this.overlayOptions = new RouteOverlayOptions();
            } else {
                this.overlayOptions = overlayOptions;
            }
            if (context != null) {
                // Keeps the application-wide context, not the caller's.
                context = context.getApplicationContext();
            }
            this.context = context;

            driverParams.tsApiElement = (new CarHailingConfig());

            actionThread = new ActionHandlerThread("DriverControllerActionThread");
            // The thread is started before getLooper, which waits until the looper is ready.
            actionThread.start();
            actionHandler = new ActionHandler(actionThread.getLooper());


            netClient = new DriverNetClient(this, context);
            netRequest = new DriverResponseHandler(this);
            // Network responses are delivered through the response handler's handler.
            netClient.setCallback(netRequest.getResponseHandler());
            routeHelper = new DriverRouteHelper();

            taskThread = new TaskHandlerThread("DriverControllerTaskThread");
            taskThread.start();
            taskHandler = new TaskHandler(taskThread.getLooper());

            mainHandler = new OverSpeedHandler();
            // The engine comes from AMapNavi.getInstance; releaseNavi destroys it.
            naviEngine = AMapNavi.getInstance(context);
            naviEngine.setMultipleRouteNaviMode(driverParams.multiRouteEnabled);

            infoWindowAdapterImpl = new DriverRouteManagerListener();
            naviController = new NaviController(naviEngine,
                    infoWindowAdapterImpl,
                    driverParams);
            waypointManager = new WaypointManager();

            routeInfo = new RouteInfo2();

            // Only a positive interval overrides driverParams' upload interval.
            if (overlayOptions != null && overlayOptions.getIntervalUploadDriverPosition() > 0) {
                driverParams.uploadInterval = overlayOptions.getIntervalUploadDriverPosition();
            }

            //判断是否有自定义InfoWindowAdapter
            if (this.aMap != null) {
                if (overlayOptions != null && overlayOptions.getInfoWindowAdapter() != null) {
                    infoWindowAdapter = overlayOptions.getInfoWindowAdapter();
                } else {
                    infoWindowAdapter = infoWindowAdapterImpl;
                }
                this.aMap.setInfoWindowAdapter(infoWindowAdapter);
            }

            NaviHelper.init(context,
                    driverParams.orderId,
                    driverParams.status);

            startLocationListening();

            forbidParkingArea = new ForbidParkingAreaManager(context,
                    aMap,
                    naviEngine);

            // The wait-for-passenger guide exists only when its render options are present and
            // enabled; the methods that use it skip it otherwise.
            if (overlayOptions != null
                    && overlayOptions.getWaitPassengerGuideRenderOptions() != null
                    && overlayOptions.getWaitPassengerGuideRenderOptions().isEnable()) {
                waitPassengerGuide = new WaitPassengerGuideController(context,
                        overlayOptions.getWaitPassengerGuideRenderOptions(),
                        this);
            }

            historyAccident = new HistoryAccidentManager(context, naviEngine);

            collisionManager = new CollisionDetectionManager(context);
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
     * fromAMap chooses between forwarding the message directly and sending it as request 3017.
     */
    private void dispatchOrderMessage(Message message) {
        if (driverParams.fromAMap) {
            forwardMessage(message);
        } else {
            sendMessageRequest(message,
                    3017,
                    true,
                    false);
        }
    }

    /**
     * After updating the config, the route is recalculated only in state 1 once the netRequest has
     * arrived.
     */
    public final void setPickupPointType(int pickupPointType) {
        // Exceptions are logged, and a failure while pushing the XML also skips the recalculation
        // check.
        try {
            if (!(driverParams.tsApiElement == null)) {
                driverParams.tsApiElement.setPickupPointType(pickupPointType);
                if (naviEngine != null) {
                    naviEngine.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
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

    public final void selectRouteIntersection(String id) {
        // Stores the chosen intersection id with the proxy, then recalculates through
        // reCalculateRoute.
        SctxProxyManager.getInstance().setNextPayload(id);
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

    public final void setMap(AMap aMap) {
        // Moving to another map destroys the old overlay and builds a new one on the new map from
        // the current POIs, markers and route. Passing the same map does nothing, and passing null
        // leaves no overlay. Unlike ensureRouteOverlay, this path does not apply the driver
        // options to the new overlay.
        if (this.aMap != aMap) {
            if (routeOverlay != null) {
                routeOverlay.destroy();
                routeOverlay = null;
            }
            this.aMap = aMap;
            if (aMap != null) {
                if (overlayOptions != null && overlayOptions.getInfoWindowAdapter() != null) {
                    this.aMap.setInfoWindowAdapter(overlayOptions.getInfoWindowAdapter());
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

                routeOverlay = new RouteOverlay(context,
                        this.aMap,
                        overlayOptions,
                        startPoint,
                        endPoint,
                        infoWindowAdapterImpl,
                        true,
                        driverParams.overlayFirstFlag,
                        driverParams.overlaySecondFlag);

                updateWayPointMarkers();
                // In status 2 the route list is emptied before drawing.
                if (driverParams.status == 2) {
                    routeInfo.setRouteList(new ArrayList<>());
                }
                routeOverlay.updateData(routeInfo,
                        true,
                        driverParams.index,
                        driverParams.cancelled);
                updateWayPointMarkers();
                BasePointOverlay smoothMoveMarker = routeOverlay.getCarMarker();
                if (smoothMoveMarker != null) {
                    smoothMoveMarker.showInfoWindow();
                }
            }
        }
    }

    /**
     * 是否允许乘客端选路
     */
    public final void setAllowingClientChooseRouteEnable(boolean enable) {
        // Sets both flags for passenger route choice. The first gates the 3009 push after a
        // re-route and the restore reports; the second gates the handling of backup paths.
        driverParams.passengerSelectRouteEnabled = enable;
        driverParams.allowPassengerSelectRoute = enable;
    }

    /**
     * 等客时同步乘客选择的路线；开启后送驾中重新算路按该路线进行（见 reCalculateRoute）
     */
    public final void syncPassengerSelectedRouteWhileWaiting(boolean sync) {
        // Read by reCalculateRoute in status 3 to ask for the bound route instead of calculating
        // locally.
        driverParams.useSpecifiedRoute = sync;
    }

    /**
     * 到达终点的判定半径（米）
     */
    public final void setDestinationFenceRadius(int meters) {
        // This radius is what the overshoot check in locationListener compares against.
        routeHelper.setArrivalRadius(meters);
    }

    /**
     * 开启导航时使用的导航类型
     */
    public final void setNaviType(int naviType) {
        // Used to start navigation after a calculation succeeds or a route is selected.
        driverParams.naviType = naviType;
    }

    public final void setInnerOptRecordEnable(boolean innerOptRecordEnable) {
        // Passes a fixed string to enable and an empty one to disable. Without an engine nothing
        // happens.
        if (naviEngine != null) {
            naviEngine.setInnerOptRecordEnable(innerOptRecordEnable ? "GXTBTKQ" : "");
        }
    }

    public final void setOrderState(int state) {
        // Central state switch. It logs the change, stores the status, clears cancelled, arrived
        // and busy, tells the passenger side (type 2), relabels the engine as orderId_state and
        // applies engine params, then runs the handler for the state and updates the view and
        // helpers. Example: order A1 set to 3 gets label A1_3 and runs handleRouteRestart. In the
        // switch, 0 and unknown values only call routeInfo.setOrderState. Errors are logged and
        // end the call.
        LogEntry logEntry = LogEntry.of(new LogContext(driverParams.orderId,
                        driverParams.status),
                new LogTag(true,
                        "DriverRouteController",
                        "setOrderState"));
        try {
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
            // Stored before sendStateMessage so that the message carries the new status.
            driverParams.status = state;
            driverParams.cancelled = false;

            arrived = (false);
            busy = false;
            sendStateMessage(2);

            if (naviEngine != null) {
                labelId = driverParams.orderId + "_" + state;
                naviEngine.setLabelId(labelId);
                // Caching is allowed by default when no netRequest config has been set.
                boolean isAllowCache = driverConfig == null ? true : driverConfig.isCache();
                NaviHelper.applyParams(naviEngine,
                        driverParams,
                        isAllowCache);
            }

            // The state handlers read driverParams.status, so they run after it has been stored.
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
                waitPassengerGuide.setState(state);
            }

        } catch (Throwable th) {
            Logger2.error(true,
                    "setOrderState 异常！",
                    logEntry,
                    th);
        }
    }

    public void setRelayOrderInfo(SCTXRelayOrderInfo info) throws AMapException{
        // A null info is only logged; an empty order id or missing start position throws. With no
        // routeInfo the method returns after logging. Otherwise it stores the relay order, tells
        // the passenger side (type 4), marks navigating and posts a refresh (103).
        LogContext logContext = new LogContext(this.driverParams.orderId, this.driverParams.status);
        LogTag logTag = new LogTag(true, "DriverRouteController", "setRelayOrderInfo");
        if (info == null) {
            Logger2.warn(true, "设置空的接力单信息", LogEntry.create(logContext, logTag));
            return;
        }
        if (TextUtils.isEmpty(info.getOrderId()) || info.getStartPosition() == null) {
            Logger2.warn(true, "接力单订单信息, 设置有误!!", LogEntry.create(logContext, logTag));
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        Logger2.info(true, "设置接力单信息", LogEntry.create(logContext, logTag));
        if (this.routeInfo == null) {
            return;
        }
        this.routeInfo.setRelayOrderInfo(info);
        sendStateMessage(4);
        this.driverParams.navigating = true;
        postActionMessage(MSG_REFRESH_ROUTE, 0L);
        StatisticReporter.reportRelayOrderInfo(this.context,
                        this.driverParams.orderId,
                        this.driverParams.status,
                        this.driverParams.lastLocation,
                        info
                );
    }

    public void setRelayOrderInfoCallback(DriverRouteManager.RelayOrderInfoCallback callback) {
        this.relayOrderInfoCallback = callback;
    }

    public void setPickUpPointCallback(DriverRouteManager.DriverOnPickUpPointCallback pickUpPointCallback) {
        // Forwarded to the guide when one exists.
        this.pickUpPointCallback = pickUpPointCallback;
        if (waitPassengerGuide != null) {
            waitPassengerGuide.setPickUpPointCallback(this.pickUpPointCallback);
        }
    }

    /**
     * 设置拼车单的途径点信息
     *
     * @param wayPoints 途经点列表
     */
    public void setWayPoints(List<WayPointInfo> wayPoints) {
        // Carpool orders only (phase 1); an empty list is ignored. A non-empty list replaces
        // driverParams' waypoint users and the history ids, is copied, applied by the waypoint
        // manager, announced to the passenger side (type 1) and reported. In status 1 or 3 a
        // navigation start (106) follows after 100 ms, and with passenger display a 101 goes out
        // at once.
        try {
            LogEntry logEntry =
                    buildLogParams("setWayPoints", null);
            StringBuilder sb = new StringBuilder();
            sb.append("设置拼车单的途经点信息");
            // 只有拼车单可以设置途经点
            if (this.driverParams.phase != 1) {
                Logger2.warn(true, sb.append(",订单类型[" + this.driverParams.phase + "] 无法设置拼车单途经点!!").toString(),
                        logEntry);
                return;
            }
            if (wayPoints != null && wayPoints.size() > 0) {
                updateWayPoints(wayPoints);
                updateUserIds(wayPoints);
                List<WayPointInfo> waypointList = new ArrayList<>();
                // 途经点复制一份使用
                waypointList.addAll(wayPoints);
                Logger2.info(true, sb.append(":").append(GeoUtils2.formatWayPoints(waypointList)).toString(),
                        logEntry);
                if (waypointManager != null) {
                    waypointManager.applyWayPoints(waypointList, driverParams, routeOverlay);
                }
                sendStateMessage(1);
                StatisticReporter.reportWayPoints(this.context,
                        this.driverParams.orderId,
                        this.driverParams.status,
                        this.driverParams.lastLocation,
                        waypointList
                );
                switch (this.driverParams.status) {
                    case 1:
                    case 3:
                        // 发送算路消息
                        Logger2.info(true, "途径点更新，发送算路消息", logEntry);
                        postActionMessage(MSG_REQUEST_NAVIGATION, 100L);
                        break;
                    default:
                        break;
                }
                if ((this.overlayOptions != null && this.overlayOptions.isUserLocationVisible()) || this.isPassengerMode) {
                    postActionMessage(MSG_DESTROY_ROUTE, 0L);
                }
            } else {
                Logger2.warn(true, sb.append(", 途径点列表为空！不执行操作！！").toString(), logEntry);
            }
        } catch (Throwable e) {
            LogEntry logEntry =
                    buildLogParams("setWayPoints", "");
            Logger2.error(true, "设置途经点出现异常", logEntry, e);
        }
    }

    /**
     * 移除途经点
     *
     * @param wayPoint 途经点位置
     */
    public void removeWayPoint(LatLng wayPoint) {
        // A null position does nothing. A successful removal queues a navigation start (106) after
        // 100 ms; a failed one is only logged.
        if (wayPoint == null) {
            return;
        }
        LogTag logTag = new LogTag(true, "DriverRouteController", "removeWayPoint");
        LogContext logContext = new LogContext(this.driverParams.orderId, this.driverParams.status);
        LogEntry logEntry = LogEntry.create(logContext, logTag);
        StringBuilder sb = new StringBuilder();
        sb.append("主动移除途经点: " + wayPoint);
        if (waypointManager != null) {
            boolean change = waypointManager.removeWaypoint(wayPoint);
            if (change) {
                Logger2.info(true, sb.append(",成功。发起算路").toString(),
                        logEntry);
                postActionMessage(MSG_REQUEST_NAVIGATION, 100L);
            } else {
                Logger2.warn(true, sb.append(", 失败！！！").toString(),
                        logEntry);
            }
        } else {
            Logger2.warn(true, sb.append(", mWayPointManager为null,不执行操作！！").toString(),
                    logEntry);
        }
    }

    /**
     * 开启或关闭乘客模式
     *
     * @param enable true 为打开乘客模式，false为关闭乘客模式
     */
    public void setPassengerMode(boolean enable, DriverRouteManager.PassengerInfoCallback callback) {
        // The callback is replaced on every call, including when disabling. Enabling posts 101
        // after 100 ms, but only the first time.
        isPassengerMode = enable;
        this.passengerInfoCallback = callback;
        if (enable) {
            // 只在第一次打开时发送
            if (!isPassengerNotified) {
                isPassengerNotified = true;
                postActionMessage(MSG_DESTROY_ROUTE, 100L);
            }
        }
    }

    public void onUserInfoResult(UserInfoQueryResult passenger) {
        // Only in passenger mode with a callback set. It builds one entry from the result's own
        // location, with startName as sub-order id, plus one per order item, and reports the list
        // if it is not empty.
        if (passengerInfoCallback != null && isPassengerMode) {
            List<CarSharingUserInfo> passengers = new ArrayList<>();
            if (passenger != null && passenger.location != null) {
                // 组装 CarSharingUserInfo
                CarSharingUserInfo userInfo = new CarSharingUserInfo();
                userInfo.setLocation(passenger.location);
                userInfo.setSubOrderId(passenger.startName);
                passengers.add(userInfo);
            }
            List<UserInfoItem> orders = passenger != null ? passenger.orders : null;
            if (orders != null && orders.size() > 0) {
                for (UserInfoItem order : passenger.orders) {
                    // 组装 CarSharingUserInfo
                    CarSharingUserInfo userInfo = new CarSharingUserInfo();
                    userInfo.setLocation(order.getLocation());
                    userInfo.setSubOrderId(order.getSubOrderId());
                    passengers.add(userInfo);
                }
            }
            if (passengers.size() > 0) {
                passengerInfoCallback.onCarSharingPassengerPositionChange(passengers);
            }
        }
    }

    public void setRouteCallback(DriverRouteManager.DriverRouteCallback callback) {
        this.routeCallback = callback;
    }

    /**
     * 设置选择路线的回调。
     *
     * @param listener 选择路线的回调接口
     */
    public void setSelectRouteListener(DriverRouteManager.OnSelectRouteListener listener) {
        this.selectRouteListener = listener;
    }

    /**
     * 设置恢复路线的回调。
     *
     * @param listener 恢复路线的回调接口
     */
    public void setRestoreRouteListener(DriverRouteManager.OnRestoreRouteListener listener) {
        this.restoreRouteListener = listener;
    }

    private void handleRouteRequest(Message message) {
        // arg1 carries the request type; a null client or message does nothing.
        if (netClient == null) {
            return;
        }
        if (message == null) {
            return;
        }
        int type = message.arg1;
        netClient.sendRequest(type);
    }

    private void uploadPosition(float bearing, LatLng location, int index, boolean flag, boolean isSmooth, float speed) {
        // Moves the car on the overlay and throttles refresh uploads. It draws when 3 s have
        // passed since routeInfo's last update, or on each smoothed call, and a smoothed call may
        // draw the midpoint first. It uploads by storing bearing and position and posting 103 once
        // the interval has passed: 3000 ms within 60 s of driverParams.startTime or while
        // cancelled, distanceThreshold otherwise. Example: startTime 0, threshold 10000, last
        // upload 62000; a call at 70000 does not upload, one at 72000 does.
        try {
            // A zero latitude or longitude is ignored.
            if (location.latitude == 0 || location.longitude == 0) {
                return;
            }
            if (routeInfo == null) {
                routeInfo = new RouteInfo2();
            }
            if (aMap != null) {
                if (routeOverlay != null) {
                    long duration = System.currentTimeMillis() - routeInfo.getLastUpdateTime();
                    boolean isInDisplay = duration >= 3000 || isSmooth;
                    if (isInDisplay) {
                        // 以3s进行更新。
                        boolean onAnimationFirst = moveToMidpoint(isSmooth, location, index, flag);

                        routeInfo.setBearing(bearing);
                        routeInfo.setPosition(location);
                        routeInfo.setSectionIndex(index);
                        routeInfo.setFlag(flag);
                        routeInfo.setSpeed(speed);
                        Bundle args = new Bundle();
                        // The cast keeps the low 32 bits, so a gap above Integer.MAX_VALUE ms
                        // (about 24.8 days) wraps to an unrelated number.
                        args.putInt("animationDuration", (int) (duration));
                        args.putBoolean("isDoAnimate", !isSmooth);
                        // 发送到handler中执行划线。
                        netRequest.postRouteRestore(args, onAnimationFirst ? 50L : 0L);
                    }
                }
            }
            long now = System.currentTimeMillis();
            // 开始后60秒内或已取消时，按3秒间隔上传
            int distanceThreshold = (now - driverParams.startTime) < 60000 || driverParams.cancelled ? 3000 :
                    driverParams.distanceThreshold;
            boolean isTriggerRequestTime = (now - driverParams.lastRecalcTime) >= distanceThreshold;
            if (isTriggerRequestTime) {
                // 更新方向信息
                routeInfo.setBearing(bearing);
                // 更新位置信息
                routeInfo.setPosition(location);
                postActionMessage(MSG_REFRESH_ROUTE, 0L);
                // 记录本次上传时间
                driverParams.lastRecalcTime = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            Logger2.error(true, "uploadPosition 异常！", buildLogParams("uploadPosition", null),
                    e);
        }
    }

    private boolean moveToMidpoint(boolean isSmooth, LatLng location, int index, boolean flag) {
        // Draws an intermediate point first when smoothing within the same route section. The
        // position becomes the average of the old and new coordinates and is posted with no
        // animation. Example: old (30.000, 120.000) and new (30.002, 120.004) give (30.001,
        // 120.002). It returns true only when it posted, which delays the full update by 50 ms.
        if (!isSmooth) {
            return false;
        }
        if (routeInfo == null || routeInfo.getPosition() == null) {
            return false;
        }
        if (index != routeInfo.getSectionIndex()) {
            return false;
        }
        double longitude = (location.longitude + routeInfo.getPosition().longitude) / 2;
        double latitude = (location.latitude + routeInfo.getPosition().latitude) / 2;
        routeInfo.setPosition(new LatLng(latitude, longitude));
        routeInfo.setFlag(flag);
        // 发送到handler中执行划线。
        Bundle args = new Bundle();
        args.putInt("animationDuration", 0);
        args.putBoolean("isDoAnimate", !isSmooth);
        netRequest.postRouteRestore(args, 0L);
        return true;
    }

    private void sendMessageRequest(Message message, int type, boolean success, boolean isSetState) {
        // obj, when present, must be a String and becomes the action id; any other type throws
        // ClassCastException to the caller.
        String routeId = "";
        if (message != null && message.obj != null) {
            routeId = (String) message.obj;
        }
        sendSelectRouteDefault(type, "", success, routeId, isSetState);
    }

    private void sendMessageTagRequest(Message message, String tag) {
        String routeId = "";
        if (message != null && message.obj != null) {
            routeId = (String) message.obj;
        }
        sendSelectRouteResult(3032, "", false, routeId, false, tag);
    }

    public void setRouteUpdateTime(long updatetime) {
        // Highest-priority source for getRouteTimeout while it is above zero.
        driverParams.lastNotifyTime = updatetime;
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        // Installed on the current map at once; setNaviView installs it again on a new view's map.
        this.infoWindowAdapter = adapter;
        if (aMap != null) {
            aMap.setInfoWindowAdapter(infoWindowAdapter);
        }
    }

    public void startNavi2(Context activity, INaviInfoCallback listener, DriverRouteManager.NaviParams params) {
        // Opens navigation through NaviHelper with the engine, order params, waypoints, car info,
        // arrived flag and label; errors are logged.
        try {
            // Caching defaults to on when no netRequest options are set.
            boolean isCacheEnable = true;
            if (driverConfig != null) {
                isCacheEnable = driverConfig.isCache();
            }
            NaviHelper.startNavi(activity,
                    listener, params, naviEngine, driverParams, waypointManager,
                    isCacheEnable,
                    carInfo, arrived, labelId);
        } catch (Throwable e) {
            Logger2.error(true, "", buildLogParams("startNavi",
                            null
                    ), e
            );
        }
    }


    private void onLocation(AMapLocation aMapLocation) {
        // Copies the fix into a LocationSource on driverParams. Null clears it, and an error
        // during the copy leaves the previous value in place.
        try {
            if (aMapLocation != null) {
                LocationSource locationSource = new LocationSource();
                locationSource.setAccuracy(aMapLocation.getAccuracy());
                locationSource.setAltitude(aMapLocation.getAltitude());
                locationSource.setBearing(aMapLocation.getBearing());
                locationSource.setLatitude(aMapLocation.getLatitude());
                locationSource.setLongitude(aMapLocation.getLongitude());
                locationSource.setLocationType(aMapLocation.getLocationType());
                locationSource.setSpeed(aMapLocation.getSpeed());
                locationSource.setTime(aMapLocation.getTime());
                driverParams.locationSource = locationSource;
            } else {
                driverParams.locationSource = null;
            }
        } catch (Throwable e) {
            // 忽略定位转换异常
        }
    }

    /**
     * 选择路线
     *
     * @param routeId 路线Id。
     */
    public boolean selectRoute(String routeId) {
        // Selects the engine path by id and returns NaviHelper's result. The first-selection flag
        // is consumed on every call. Outside status 2, navigation starts whatever the outcome. If
        // the selection fails while the first-selection flag was set, pending 104, 1007 and 103
        // are dropped and a redraw (1004) follows after 200 ms. Success in status 3 queues a
        // driver select-route upload (105).
        LogContext logContext = new LogContext(this.driverParams.orderId, this.driverParams.status);
        LogTag logTag = new LogTag(true, "DriverRouteController", "selectRoute");
        LogEntry logEntry = LogEntry.create(logContext, logTag);
        StringBuilder msg = new StringBuilder();
        msg.append("选择路线");
        if (this.naviEngine == null) {
            Logger2.warn(true, msg.append(", 导航未初始化，不执行导航的任何操作！！！").toString(), logEntry);
            return false;
        }
        msg.append(", routeId:" + routeId);
        // Read and cleared before selecting, so only the first call after it is set can trigger
        // the recovery below.
        boolean firstSelectPending = this.driverParams.firstSelectPending;
        this.driverParams.firstSelectPending = false;
        boolean result = NaviHelper.selectPath(this.naviEngine, routeId);
        StatisticReporter.reportRouteSelected(this.context, this.driverParams.orderId,
                        this.driverParams.status, this.driverParams.lastLocation, routeId);
        if (this.driverParams.status != 2) {
            // 非等客状态，直接开启导航
            this.naviEngine.startNavi(this.driverParams.priority);
            msg.append(",不是等客状态,直接开启导航，");
        }

        if (!result) {
            if (firstSelectPending && this.actionHandler != null) {
                // 清理待处理的消息
                this.actionHandler.removeMessages(MSG_RETRIEVE_ROUTE);
                this.actionHandler.removeMessages(ACTION_REFRESH_TIMEOUT);
                this.actionHandler.removeMessages(MSG_REFRESH_ROUTE);
                Logger2.warn(true, "selectRoute 选路时算路失败，请求更新路线！", logEntry);
                postActionMessage(1004, 200L);
            }
        }
        boolean flag = result;
        if (flag) {
            Logger2.info(true, msg.append("，成功！").toString(), logEntry);

            if (this.driverParams.status == 3) {
                scheduleRouteUpdate(routeId);
            }
        } else {
            AMapNaviPath path = this.naviEngine.getNaviPath();
            // A failure is logged differently when the requested id equals the current path's id.
            if (path != null && TextUtils.equals(String.valueOf(path.getPathid()), routeId)) {
                msg.append("选择路线当前路线相同，不需要切换！");
            } else {
                msg.append(", 失败! ");
            }
            Logger2.warn(true, msg.toString(), logEntry);
        }
        return flag;
    }
    /**
     * Action codes handled by ActionHandler, which switches on the number only. 1004, 1007, 1013
     * and 1014 reappear as MSG_ACTION_UPDATE_ONLINE, MSG_ACTION_TYPE_ORDER,
     * MSG_ACTION_COLLECT_LOCATION and MSG_ACTION_UPLOAD_COLLECT_LOCATION, and 104 as
     * MSG_ACTION_RESET_OVER_SPEED_STATUS, so those names land in the same cases.
     */
    private static final int MSG_ROUTE_REQUEST = 100;
    private static final int MSG_DESTROY_ROUTE = 101;
    private static final int MSG_GET_ORDER_INFO = 102;
    private static final int MSG_REFRESH_ROUTE = 103;
    private static final int MSG_RETRIEVE_ROUTE = 104;
    /**
     * 105 runs uploadSelectRoute.
     */
    private static final int MSG_ONCE_OVER_SPEED = 105;
    private static final int ACTION_LAUNCH_NAVI = 109;
    private static final int MSG_REQUEST_NAVIGATION = 106;
    private static final int MSG_CANCEL_NAVIGATION = 107;
    /**
     * 108 runs queryPassengerInfo.
     */
    private static final int MSG_STOP_NET_TASK = 108;
    private static final int ACTION_LOCATION_RETRY = 1004;
    private static final int ACTION_REFRESH_TIMEOUT = 1007;
    private static final int ACTION_DISABLE_AUTO_ADVANCE = 1013;
    private static final int ACTION_ENABLE_AUTO_ADVANCE = 1014;
    private static final int MSG_SEND_WORKER_CMD = 110;
    private static final int MSG_PROCESS_MSG_CODE = 111;
    private static final int MSG_ON_MAIN_TASK = 112;
    private static final int MSG_PROCESS_PUSH_MSG = 113;
    private long lastTime;

    /**
     * Runs every action on one thread in posting order, so route queries, redraws, navigation
     * starts and uploads from this queue never overlap. Exceptions are logged with the order
     * context and do not stop the thread.
     */
    public final class ActionHandler extends Handler {
        public final String handlerName = "DriverRouteController$ActionHandler";

        public ActionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            AppMethodBeat.i(102087);
            try {
                switch (message.what) {
                    case MSG_ROUTE_REQUEST:
                        handleRouteRequest(message);
                        break;
                    case MSG_DESTROY_ROUTE:
                        onDestroyRoute(DriverRouteController.this);
                        break;
                    case MSG_GET_ORDER_INFO:
                        queryRouteByOrder();
                        break;
                    case MSG_REFRESH_ROUTE:
                        // 103 and 104 differ only in the two flags passed to the network client.
                        refreshRoute(true, false);
                        break;
                    case MSG_RETRIEVE_ROUTE:
                        refreshRoute(false, true);
                        break;
                    case MSG_ONCE_OVER_SPEED:
                        uploadSelectRoute(message);
                        break;
                    case MSG_REQUEST_NAVIGATION:
                        requestNavigation(DriverRouteController.this, true);
                        break;
                    case MSG_CANCEL_NAVIGATION:
                        requestNavigation(DriverRouteController.this, false);
                        break;
                    case MSG_STOP_NET_TASK:
                        queryPassengerInfo();
                        break;
                    case ACTION_LAUNCH_NAVI:
                        launchNaviEngine(DriverRouteController.this);
                        break;
                    case ACTION_LOCATION_RETRY:
                        onLocationRetry(DriverRouteController.this);
                        break;
                    case ACTION_REFRESH_TIMEOUT:
                        onRouteRefreshTimeout(DriverRouteController.this);
                        break;
                    // 1013 and 1014 turn off and on whether SDK fixes may move the car;
                    // onLocationChanged posts both.
                    case ACTION_DISABLE_AUTO_ADVANCE:
                        driverParams.autoAdvance = false;
                        break;
                    case ACTION_ENABLE_AUTO_ADVANCE:
                        driverParams.autoAdvance = true;
                        break;
                    case MSG_SEND_WORKER_CMD:
                        sendOrderInfo(message);
                        break;
                    case MSG_PROCESS_MSG_CODE:
                        handleDriverMessage(message);
                        break;
                    case MSG_ON_MAIN_TASK:
                        handleNaviMessage(message);
                        break;
                    case MSG_PROCESS_PUSH_MSG:
                        processMessage(message);
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                LogContext log = new LogContext(driverParams.orderId, driverParams.status);
                Logger2.error(true, "handleMessage 异常！",
                        LogEntry.create(log, new LogTag(false, "DriverRouteController", "handleMessage")), e);
            } finally {
                AppMethodBeat.o(102087);
            }
        }
    }

    /**
     * Action thread. run catches Throwable, so a failure ends its loop without reaching the
     * process.
     */
    public final class ActionHandlerThread extends HandlerThread {
        public ActionHandlerThread(String string) {
            super(string);
        }

        @Override
        public final void onLooperPrepared() {
            AppMethodBeat.i(102118);
            try {
                super.onLooperPrepared();
                // ContextInitializer and Logger2 enable the logs when the looper is prepared, before any action
                // message can be handled.
                ContextInitializer.init(context, true);
                Logger2.setEnabled(context, true);
                Logger2.info(true, "司机端内部线程初始化",
                        LogEntry.create(null, new LogTag(false, "DriverRouteController$ActionHandlerThread", "onLooperPrepared")));
            } catch (Throwable e) {
                e.printStackTrace();
            } 
            AppMethodBeat.o(102118);
        }

        @Override
        public final void run() {
            AppMethodBeat.i(102119);
            try {
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            } 
            AppMethodBeat.o(102119);
        }
    }

    /**
     * Engine, map and polyline callbacks for this controller, passed to the navi controller and
     * used as the map's default info-window adapter. The callbacks update driverParams, routeInfo
     * and the overlay, and most follow-up work is posted as actions.
     */
    public final class DriverRouteManagerListener implements AMap.ImageInfoWindowAdapter, NaviEventListener, RoutePolylineListener {
        // naviFlag: the engine's current path is one of naviPaths; onRouteReady: navigation runs
        // on a ready route, which arms the over-speed check. The engine's answer to a route
        // calculation clears the controller's busy flag, so a later fix may ask for another.
        private boolean naviFlag;
        private boolean onRouteReady;
        private int selectedPathIndex;

        /**
         * The over-speed check runs only while the route is ready.
         */
        private void invokeOverSpeedState() {
            // Copies onRouteReady into overSpeedReady before toggling, so the loop state follows
            // the route state.
            overSpeedReady = onRouteReady;
            toggleOverSpeedCheck();
        }

        /**
         * Overload that ignores its argument and runs the private constructor.
         */
        public DriverRouteManagerListener(byte unused) {
            this();
        }

        /**
         * 到达目的地
         */
        @Override
        public final void onArriveDestination2() {
            // Marks arrival. In status 1 it signals the pickup point and starts the
            // wait-for-passenger guide; in status 3 it signals the destination; other statuses
            // only set the flag.
            AppMethodBeat.i(102047);
            try {
                driverParams.arrivedDestination = true;
                if (driverParams.status == 1) {
                    Logger2.info(true, "到达乘客上车点",
                            buildLogParams("onArriveDestination", null));

                    if (routeCallback != null) {
                        routeCallback.onArrivePickUpPosition();
                    }
                    if (waitPassengerGuide != null) {
                        waitPassengerGuide.start();
                    }
                } else if (driverParams.status == 3) {
                    Logger2.info(true, "到达乘客目的地",
                            buildLogParams("onArriveDestination", null));
                    if (routeCallback != null) {
                        routeCallback.onArriveDestination();
                    }
                }
            } catch (Throwable t) {
                Logger2.error(true, "onArriveDestination 异常！", buildLogParams("onArriveDestination", t.getMessage()), t);
            }
            AppMethodBeat.o(102047);
        }

        /**
         * Marks whether the engine's path is one of the backup paths, then collapses pending 104,
         * 1007 and 103 into one 1004 after 200 ms, which redraws through updateRoute. Without the
         * action handler nothing happens.
         */
        @Override
        public final void onRouteUpdated() {
            AppMethodBeat.i(102054);
            if (actionHandler != null) {
                naviFlag = false;
                if (naviPaths != null) {
                    for (NaviPath path : naviPaths) {
                        if (path.getPathId() == naviEngine.getNaviPath().getPathid()) {
                            naviFlag = true;
                            break;
                        }
                    }
                }
                actionHandler.removeMessages(MSG_ACTION_RESET_OVER_SPEED_STATUS);
                actionHandler.removeMessages(MSG_ACTION_TYPE_ORDER);
                actionHandler.removeMessages(MSG_REFRESH_ROUTE);
                postActionMessage(MSG_ACTION_UPDATE_ONLINE, 200L);
            }
            AppMethodBeat.o(102054);
        }

        /**
         * Route no longer ready: stops the over-speed loop.
         */
        @Override
        public final void onNaviRefresh() {
            AppMethodBeat.i(102058);
            onRouteReady = false;
            invokeOverSpeedState();
            AppMethodBeat.o(102058);
        }

        /**
         * One info window serves every marker and is created on first request from context.
         */
        @Override
        public final View getInfoWindow(Marker marker) {
            AppMethodBeat.i(102059);
            if (infoWindow == null) {
                infoWindow = new SCTXInfoWindow(context);
            }
            SCTXInfoWindow window = infoWindow;
            AppMethodBeat.o(102059);
            return window;
        }

        /**
         * Handles each navigation location. It feeds the guide and stores the location; outside
         * status 0 it derives the driver position and overall point index, moves the car and
         * uploads, and for carpool orders checks whether the current waypoint has been left
         * behind.
         */
        @Override
        public final void onLocationChanged(AMapNaviLocation loc) {
            AppMethodBeat.i(102045);
            try {
                if (waitPassengerGuide != null) {
                    waitPassengerGuide.updateDriverLocation(loc);
                }

                // Stored, and passed to waitPassengerGuide, before the status check, so both stay
                // current even while status is 0.
                lastNaviLocation = loc;

                // 未进入行程状态时不处理位置
                if (driverParams.status == 0) {
                    AppMethodBeat.o(102045);
                    return;
                }

                lastLatLng = new LatLng(loc.getCoord().getLatitude(),
                        loc.getCoord().getLongitude());

                // Index of the path segment the location falls in, or -1.
                int curOrdPathIndex = NaviHelper.getPathIndex(loc, naviEngine.getNaviPath());

                int index = -1;
                boolean recalculate = false;
                // With points present, the update is smoothed and carries an overall index:
                // segment start plus the point index within the segment. Example: segment start
                // 150 and point index 12 give 162. The index stays -1 when the segment is unknown.
                if (!GeoUtils2.isEmpty(routeInfo.getPoints())) {
                    recalculate = true;

                    if (curOrdPathIndex != -1 && routeInfo.getSegments() != null) {
                        index = (loc.getCurPointIndex() + routeInfo.getSegments().get(curOrdPathIndex).startIndex);
                    }
                }

                float speed = loc.getSpeed();
                uploadPosition(loc.getBearing(), lastLatLng,
                        index, loc.isMatchNaviPath(), recalculate, speed);

                // Carpool with waypoints: once the driver is at least routeHelper's waypoint
                // distance from the current waypoint, a waypoint still listed is marked not
                // arrived and startNavigation(false) (107) follows; a waypoint already removed is
                // dropped.
                if (driverParams.phase == 1
                        && waypointManager != null
                        && waypointManager.getCount() > 0) {
                    if (currentWayPoint != null) {
                        float value = AMapUtils.calculateLineDistance(currentWayPoint.getPosition(), lastLatLng);
                        if (value >= routeHelper.getWayPointDistance()) {
                            LogEntry info = buildLogParams("onLocationChange", null);
                            StringBuilder summary = new StringBuilder();
                            summary.append("收到导航位置回调，当前订单为拼车单， ");
                            summary.append("需要处理途经点，当前位置点:" + lastLatLng.toString()
                                    + " 与途经点:" + currentWayPoint.getPosition().toString() + " 距离"
                                    + value + "米,超过了设置值:" + routeHelper.getWayPointDistance());
                            if (waypointManager.contains(currentWayPoint)) {
                                Logger2.warn(true, summary.append(", 司机没有到达或者移除途经点")
                                        .append(", 触发重新算路").toString(), info);
                                currentWayPoint.setArrived(false);
                                postActionMessage(MSG_CANCEL_NAVIGATION, 100L);
                            } else {
                                currentWayPoint = null;
                                Logger2.info(true, summary.append("，移除途径点。").toString(), info);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }

            // This runs even after an exception above. Each navigation location turns auto-advance
            // off at once and pushes the pending switch back on to 30 s from now, so location SDK
            // fixes move the position again only after 30 s without a navigation location. The
            // early return for status 0 skips this scheduling.
            if (actionHandler != null) {
                actionHandler.removeMessages(ACTION_ENABLE_AUTO_ADVANCE);
                postActionMessage(ACTION_DISABLE_AUTO_ADVANCE, 0L);
                actionHandler.sendEmptyMessageDelayed(ACTION_ENABLE_AUTO_ADVANCE, 1000 * 30);
            }
            AppMethodBeat.o(102045);
        }

        /**
         * Codes 1 and 2 mark the route ready and may start the over-speed loop; other codes change
         * nothing.
         */
        @Override
        public final void onNaviInterrupted(int i) {
            AppMethodBeat.i(102057);
            if (i == 1 || i == 2) {
                onRouteReady = true;
                invokeOverSpeedState();
            }
            AppMethodBeat.o(102057);
        }

        /**
         * 算路成功的回调
         */
        @Override
        public final void onCalculateRouteSuccess2(AMapCalcRouteResult calRes) {
            // Handles a successful calculation. It clears arrival and busy, checks the label in
            // status 3, sets the recalculation flag, shows the route in status 1 or 3, stores
            // route ids, lets the callback decide whether a route choice is awaited, and starts
            // navigation unless waiting or in status 2. It then reports passenger re-routes and
            // restore outcomes.
            AppMethodBeat.i(102052);
            StringBuilder summary = new StringBuilder();
            LogEntry info = buildLogParams("onCalculateRouteSuccess", null);
            summary.append("收到导航算路成功回调");
            try {
                driverParams.arrivedDestination = false;
                busy = false;
                summary.append(", 算路类型：" + calRes.getCalcRouteType());

                if (driverParams.status == 3) {
                    AMapNaviPath path = naviEngine.getNaviPath();
                    // A mismatch is logged as a warning, and the remaining steps still run.
                    if (!NaviHelper.isLabelMatched(path, labelId)) {
                        summary.append(", labelId不匹配，丢弃算路结果。当前labelId:" + labelId + ", 算路结果labelId:" + path.getLabelId());
                        Logger2.warn(true, summary.toString(), info);
                    }
                }

                setRecalculating(true);

                if ((driverParams.status == 1 || driverParams.status == 3)
                        && naviView != null) {
                    naviView.setRouteOverlayVisible(true);
                }

                routeIds = calRes.getRouteid();

                // Every calculation type except 200 clears routeInfo's position.
                if (routeInfo != null && calRes.getCalcRouteType() != 200) {
                    routeInfo.setPosition((LatLng) null);
                }

                List<NaviPathInfo> pathInfos = NaviHelper.getNaviPathInfos(naviEngine);
                if (routeCallback != null) {
                    if (pathInfos != null) {
                        // The callback's answer decides whether the driver must still pick a
                        // route; with exactly one path the wait flag is cleared whatever the
                        // answer.
                        driverParams.waitingForRouteSelection = routeCallback.onSelectRoute(pathInfos);
                        if (pathInfos.size() == 1) {
                            driverParams.waitingForRouteSelection = false;
                        }
                    }
                    routeCallback.onCalculateRouteSuccess(routeIds);
                }

                if (!driverParams.waitingForRouteSelection && driverParams.status != 2 && naviEngine != null) {
                    naviEngine.startNavi(driverParams.naviType);
                    summary.append(", 不是等客状态，直接开始导航");
                }
                Logger2.info(true, summary.toString(), info);
            } catch (Throwable t) {
                Logger2.error(true, "算路成功回调中出现异常！", info, t);
            }

            // Outside the try, so it runs even if a step above threw. Type 1 calculations are
            // reported as 3009 while passenger route choice is on.
            if (driverParams.passengerSelectRouteEnabled && calRes.getCalcRouteType() == 1) {
                Logger2.info(true, summary.append(", 开启了允许乘客端选路功能，偏航算路成功，将信息推送给乘客端").toString(), info);
                netRequest.report(3009, driverParams.status);
            }

            // Type 200 results report one restore outcome, checked in this order: server-pushed
            // restore (3013), passenger choice (3018), pickup route (3026), changed point (3028),
            // plain restore with passenger choice on (3005). Each branch clears its own flag, and
            // routeRestored is set even when no branch matched.
            if (calRes.getCalcRouteType() == 200) {
                if (driverParams.restoreFlag) {
                    Logger2.info(true, "还原行中服务端推送路线成功！",
                            buildLogParams("onCalculateRouteSuccess", null));
                    netRequest.reportRestore(3013, driverParams.tag, driverParams.status, true, false);
                    driverParams.restoreFlag = false;
                } else if (driverParams.passengerSelectRouteEnabled && driverParams.restoringPassengerRoute) {
                    Logger2.info(true, "还原行中乘客端自主选路-推送路线成功！",
                            buildLogParams("onCalculateRouteSuccess", null));
                    netRequest.reportRestore(3018, driverParams.tag, driverParams.status, false, true);
                    driverParams.restoringPassengerRoute = false;
                } else if (driverParams.restoringPickUpRoute) {
                    Logger2.info(true, "还原行前通过服务算路的接驾路线成功！",
                            buildLogParams("onCalculateRouteSuccess", null));
                    netRequest.reportRestoreWithReason(3026, driverParams.tag, driverParams.status, true, false, "0_6");
                    driverParams.restoringPickUpRoute = false;
                } else if (driverParams.restoringChangedPointRoute) {
                    netRequest.reportRestoreWithReason(3028, driverParams.tag, driverParams.status, false, false, "fake_push_dt_restoreroute_changepoint");
                    driverParams.restoringChangedPointRoute = false;
                    Logger2.warn(true, "送驾中-还原修改途经点/终点绑定的路线成功！",
                            buildLogParams("onCalculateRouteSuccess", null));
                } else if (driverParams.passengerSelectRouteEnabled) {
                    Logger2.info(true, "路线还原成功！！！",
                            buildLogParams("onCalculateRouteSuccess", null));
                    netRequest.report(3005, driverParams.status);
                }

                routeRestored = true;
            }
            AppMethodBeat.o(102052);
        }

        /**
         * 算路失败的回调
         */
        @Override
        public final void onCalculateRouteFailure2(AMapCalcRouteResult calRes) {
            // busy is always cleared. Type 200 failures report the restore outcome, checked as
            // server restore (3014), pickup route (3027), passenger choice (3019), changed point
            // (3029), otherwise 3006, and then start a fresh navigation (106). Other types report
            // error 1001 with code, type and detail, then the failure callback, only when a
            // callback is set. A null result only clears busy.
            AppMethodBeat.i(102048);
            try {
                busy = false;
                if (calRes != null) {
                    if (calRes.getCalcRouteType() == 200) {
                        if (driverParams.restoreFlag) {
                            netRequest.reportRestore(3014, driverParams.tag, driverParams.status, true, false);
                            driverParams.restoreFlag = false;
                            Logger2.warn(true, "还原行中服务端推送路线失败！！！执行重新算路。",
                                    buildLogParams("onCalculateRouteFailure", null));
                        } else if (driverParams.restoringPickUpRoute) {
                            netRequest.reportRestore(3027, driverParams.tag, driverParams.status, true, false);
                            driverParams.restoringPickUpRoute = false;
                            Logger2.warn(true, "还原行前通过服务算路的接驾路线失败！！！执行重新算路。",
                                    buildLogParams("onCalculateRouteFailure", null));
                        } else if (driverParams.restoringPassengerRoute) {
                            netRequest.reportRestore(3019, driverParams.tag, driverParams.status, false, true);
                            driverParams.restoringPassengerRoute = false;
                            Logger2.warn(true, "还原行中乘客端自主选路-推送路线失败！！！执行重新算路。",
                                    buildLogParams("onCalculateRouteFailure", null));
                        } else if (driverParams.restoringChangedPointRoute) {
                            netRequest.reportRestoreWithReason(3029, driverParams.tag, driverParams.status, false, false, "fake_push_dt_restoreroute_changepoint");
                            driverParams.restoringChangedPointRoute = false;
                            Logger2.warn(true, "送驾中-还原修改途经点/终点绑定路线失败！！！执行重新算路。",
                                    buildLogParams("onCalculateRouteFailure", null));
                        } else {
                            netRequest.report(3006, driverParams.status);
                            Logger2.warn(true, "路线还原失败！！！执行重新算路。",
                                    buildLogParams("onCalculateRouteFailure", null));
                        }

                        postActionMessage(MSG_REQUEST_NAVIGATION, 0L);
                    } else {
                        if (routeCallback != null) {
                            try {
                                notifyError(1001,
                                        SCTXConfig.getErrorDetail(1001)
                                                + calRes.getErrorCode() + "], type: "
                                                + calRes.getCalcRouteType()
                                                + ", detail: "
                                                + calRes.getErrorDetail());

                                routeCallback.onCalculateRouteFailure();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                Logger2.error(true, "onCalculateRouteFailure 异常！", buildLogParams("onCalculateRouteFailure", null), t);
            }
            AppMethodBeat.o(102048);
        }

        /**
         * Takes the manager's next waypoint; with none, nothing is reported. It becomes
         * currentWayPoint only if none is set and is marked arrived only for phase 0. Markers are
         * refreshed, and the callback, when set, receives its type, user and position even after
         * an internal error.
         */
        @Override
        public final void onArrivedWayPoint(final int index) {
            AppMethodBeat.i(102049);
            LogEntry info = buildLogParams("onArrivedWayPoint", null);
            StringBuilder summary = new StringBuilder();
            summary.append("收到导航到达途径点回调， i:" + index);
            if (waypointManager != null) {
                Waypoint2 point = waypointManager.getNextWayPoint();
                if (point != null) {
                    try {
                        summary.append(", 到达途径点:");
                        summary.append(point.getPosition().toString());
                        Logger2.info(true, summary.toString(), info);

                        if (currentWayPoint == null) {
                            currentWayPoint = point;
                        }

                        if (driverParams.phase == 0) {
                            point.setArrived(true);
                        }

                        updateWayPointMarkers();

                    } catch (Throwable t) {
                        Logger2.error(true, summary.append(", 内部处理逻辑出现异常！！").toString(), info, t);
                    }

                    if (routeCallback != null) {
                        routeCallback.onArriveWayPoint(new WayPointInfo(point.getType(), point.getUserId(), point.getPosition()));
                    }
                }
            }
            AppMethodBeat.o(102049);
        }

        @Override
        public final void onSelectedPathChanged(final int i) {
            AppMethodBeat.i(102056);
            selectedPathIndex = i;
            AppMethodBeat.o(102056);
        }

        /**
         * Keeps only the alternative routes that appear in the update and refreshes their time,
         * distance and light counts; the others are dropped. Example: stored routes 11, 12 and 13
         * with an update for 11 and 13 leave 11 and 13. Nothing changes when either list is empty
         * or routeInfo is missing, and errors are ignored.
         */
        @Override
        public final void onRouteRetainUpdate(InnerNaviInfo[] retainInfos) {
            try {
                if(DriverRouteController.getRouteInfo(DriverRouteController.this) == null
                        || DriverRouteController.getRouteInfo(DriverRouteController.this).getRouteInfos() == null
                        || DriverRouteController.getRouteInfo(DriverRouteController.this).getRouteInfos().size() <= 0
                        || retainInfos == null || retainInfos.length <= 0)
                    return;

                List<RouteInfo> routeInfos = new ArrayList<RouteInfo>();
                List<RouteInfo> list = DriverRouteController.getRouteInfo(DriverRouteController.this).getRouteInfos();
                routeInfos.addAll(list);

                List<RouteInfo> retainInfoList = new ArrayList<RouteInfo>();
                for(RouteInfo info : routeInfos){
                    for(NaviInfo naviInfo : retainInfos){
                        if(info.getRouteId().equals(String.valueOf(naviInfo.getPathId()))){
                            info.setEstimatedTime(naviInfo.getPathRetainTime());
                            info.setDistance(naviInfo.getPathRetainDistance());
                            info.setTrafficLightCount(naviInfo.getRouteRemainLightCount());
                            retainInfoList.add(info);
                        }
                    }
                }

                DriverRouteController.getRouteInfo(DriverRouteController.this).setRouteInfos(retainInfoList);
            }
            catch (Throwable e){
                // 更新异常忽略
            }
        }

        /**
         * Refreshes remaining distance, time and lights, and rebuilds lastNaviLocation from the
         * current step and link, which feeds the over-speed check. It also updates remaining-info
         * and waypoint step data, notifies the callback and refreshes the car's info window.
         * Remaining time goes to the window in whole minutes: 125 s gives 2.
         */
        @Override
        public final void onNaviInfoUpdate(NaviInfo naviInfo) {
            try {
                DriverRouteController controller = DriverRouteController.this;
                DriverRouteController.setLastNaviLocation(controller, NaviHelper.toNaviLocation(DriverRouteController.getNaviEngine(controller).getNaviPath(), naviInfo.getCurStep(), naviInfo.getCurLink()));

                DriverRouteController.getRouteInfo(DriverRouteController.this).setRemainDistance(naviInfo.getPathRetainDistance());
                DriverRouteController.getRouteInfo(DriverRouteController.this).setRemainTime(naviInfo.getPathRetainTime());
                DriverRouteController.getRouteInfo(DriverRouteController.this).setTrafficLightCount(naviInfo.getRouteRemainLightCount());

                if(DriverRouteController.getDriverParams(DriverRouteController.this).routeRemainInfo != null){
                    DriverRouteController.getDriverParams(DriverRouteController.this).routeRemainInfo.updateRemainDistance(DriverRouteController.getRouteInfo(DriverRouteController.this).getRemainDistance());
                    DriverRouteController.getDriverParams(DriverRouteController.this).routeRemainInfo.updateRemainTime(DriverRouteController.getRouteInfo(DriverRouteController.this).getRemainTime());
                }

                //更新关键点信息
                if(DriverRouteController.getWaypointManager(DriverRouteController.this) != null && DriverRouteController.getWaypointManager(DriverRouteController.this).size() > 0){
                    int curStep = naviInfo.getCurStep();
                    int curStepLeftTime = naviInfo.getCurStepRetainTime();
                    int curStepLeftDis = naviInfo.getCurStepRetainDistance();
                    NaviHelper.updateStepInfo(DriverRouteController.getNaviEngine(DriverRouteController.this), curStep, curStepLeftTime, curStepLeftDis,
                            DriverRouteController.getWaypointManager(DriverRouteController.this), DriverRouteController.getDriverParams(DriverRouteController.this),
                            DriverRouteController.getRouteInfo(DriverRouteController.this));
                }

                if(DriverRouteController.getRouteCallback(DriverRouteController.this) != null){
                    try {
                        DriverRouteController.getRouteCallback(DriverRouteController.this).onRouteStatusChange(0, 0,
                                DriverRouteController.getRouteInfo(DriverRouteController.this).getRemainDistance(),
                                DriverRouteController.getRouteInfo(DriverRouteController.this).getRemainTime());
                    }
                    catch (Throwable e){
                        e.printStackTrace();
                    }
                }

                if(DriverRouteController.getRouteOverlay(DriverRouteController.this) != null){
                    if (DriverRouteController.getInfoWindow(DriverRouteController.this) != null) {
                        DriverRouteController.getInfoWindow(DriverRouteController.this).updateInfo(
                                DriverRouteController.getRouteInfo(DriverRouteController.this).getRemainDistance(),
                                (long)(DriverRouteController.getRouteInfo(DriverRouteController.this).getRemainTime() / 60.0), 0.0F);
                    }
                    BasePointOverlay carOverlay = DriverRouteController.getRouteOverlay(DriverRouteController.this).getCarMarker();
                    if (carOverlay != null) {
                        // Shown again on every update so the info window displays the routeIds just
                        // written.
                        carOverlay.showInfoWindow();
                    }
                }
            }
            catch (Throwable e){
                Logger2.error(true, "onNaviInfoUpdate 异常", DriverRouteController.createLogInfo(DriverRouteController.this, "onNaviInfoUpdate", null), e);
            }
        }

        /**
         * Stores the backup paths every time. Only with state 3 and passenger route choice
         * allowed, while the engine's navi type is not -1, does it rebuild the alternatives: none
         * when the path has waypoints, otherwise from the backup paths, followed by replacing a
         * pending 103 with 104 after 600 ms.
         */
        @Override
        public final void onBackupPathsUpdate(NaviPath[] naviPaths) {
            StringBuilder info = new StringBuilder();
            info.append("收到导航备选路线更新回调");
            DriverRouteController.setNaviPaths(DriverRouteController.this, naviPaths);

            if(DriverRouteController.getDriverParams(DriverRouteController.this).state != 3 || !DriverRouteController.getDriverParams(DriverRouteController.this).allowPassengerSelectRoute){
                Logger2.info(true, info.append(", 非行中或者不允许乘客选路，不做处理！").toString(),
                        DriverRouteController.createLogInfo(DriverRouteController.this, "updateBackupPath", "允许乘客选路？" + DriverRouteController.getDriverParams(DriverRouteController.this).allowPassengerSelectRoute));
                return;
            }

            if(DriverRouteController.getNaviEngine(DriverRouteController.this) != null && DriverRouteController.getNaviEngine(DriverRouteController.this).getNaviType() == -1){
                Logger2.info(true, info.append(", 非导航状态， 不做处理！").toString(), DriverRouteController.createLogInfo(DriverRouteController.this, "updateBackupPath", null));
                return;
            }

            if(DriverRouteController.getActionHandler(DriverRouteController.this) != null && DriverRouteController.getRouteInfo(DriverRouteController.this) != null){
                AMapNaviPath naviPath = DriverRouteController.getNaviEngine(DriverRouteController.this).getNaviPath();
                if(naviPath == null)
                    return;

                List<NaviLatLng> wayPoint = naviPath.getWayPoint();
                if(wayPoint != null && wayPoint.size() > 0){
                    //有途经点时清空备选路线
                    List<RouteInfo> emptyRouteInfo = new ArrayList<RouteInfo>();
                    DriverRouteController.getRouteInfo(DriverRouteController.this).setRouteInfos(emptyRouteInfo);
                    return;
                }

                List<RouteInfo> routeInfos = NaviHelper.buildRouteInfos(naviPath, naviPaths);
                DriverRouteController.getRouteInfo(DriverRouteController.this).setRouteInfos(routeInfos);
                DriverRouteController.getActionHandler(DriverRouteController.this).removeMessages(MSG_REFRESH_ROUTE);
                DriverRouteController.this.postActionMessage(MSG_RETRIEVE_ROUTE, 600L);
            }
        }

        /**
         * Acts only for an order with an id, state below 4 and a changed value. It stores the
         * value, sends alert 4001 for weak or 4002 otherwise under a random tag, and logs.
         */
        @Override
        public final void onGpsSignalWeakChanged(boolean gpsSignalWeak) {
            if(!TextUtils.isEmpty(DriverRouteController.getDriverParams(DriverRouteController.this).orderId) && DriverRouteController.getDriverParams(DriverRouteController.this).state < 4
                    && gpsSignalWeak != DriverRouteController.getDriverParams(DriverRouteController.this).gpsSignalWeak){
                DriverRouteController.getDriverParams(DriverRouteController.this).gpsSignalWeak = gpsSignalWeak;
                int code;
                boolean isWeak = false;
                String routeTag = UUID.randomUUID().toString();
                if(DriverRouteController.getDriverParams(DriverRouteController.this).gpsSignalWeak){
                    code = 4001;
                    isWeak = true;
                }
                else {
                    code = 4002;
                }

                if (DriverRouteController.getNetClient(DriverRouteController.this) != null) {
                    String request = ExchangeMessageUtil.buildAlertJson(routeTag, code, SCTXConfig.getErrorDetail(code));
                    DriverRouteController.getNetClient(DriverRouteController.this).send(request);
                }

                StringBuilder info = new StringBuilder();
                info.append("收到导航GPS信号回调");
                info.append(", isGpsSignalWeak:").append(DriverRouteController.getDriverParams(DriverRouteController.this).gpsSignalWeak);

                if(isWeak){
                    Logger2.warn(true, info.append(", GPS信号弱！！").toString(), DriverRouteController.createLogInfo(DriverRouteController.this, "onGpsSignalWeak", null));
                    return;
                }

                Logger2.info(true, info.toString(), DriverRouteController.createLogInfo(DriverRouteController.this, "onGpsSignalWeak", null));
            }
        }

        @Override
        public final View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public final long getInfoWindowUpdateTime() {
            return 0;
        }

        /**
         * Tags the selected route id and binds the session key. Outside state 2 it starts
         * navigation and stamps naviStartTime and lastUpdateTime; the latter is the base of
         * scheduleCalculate's rate limit.
         */
        @Override
        public final void onRouteSelected(RouteInfo routeInfo) {
            if (null != routeInfo) {
                DriverRouteController.setRouteTag(DriverRouteController.this, routeInfo.getRouteId());
                NaviHelper.bindSessionKey(DriverRouteController.getNaviEngine(DriverRouteController.this), DriverRouteController.getSessionKey(DriverRouteController.this));

                if (DriverRouteController.getDriverParams(DriverRouteController.this).state != 2 && DriverRouteController.getNaviEngine(DriverRouteController.this) != null) {
                    //非等客状态，收到选中路线回调，直接开始导航
                    DriverRouteController.getNaviEngine(DriverRouteController.this).startNavi(DriverRouteController.getDriverParams(DriverRouteController.this).naviType);
                    DriverRouteController.getDriverParams(DriverRouteController.this).naviStartTime = System.currentTimeMillis();
                    DriverRouteController.getDriverParams(DriverRouteController.this).lastUpdateTime = DriverRouteController.getDriverParams(DriverRouteController.this).naviStartTime;
                    Logger2.info(true, "收到选中路线回调，非等客状态，直接开始导航",
                            LogEntry.create(DriverRouteController.getDriverParams(DriverRouteController.this) != null
                                    ? new LogContext(DriverRouteController.getDriverParams(DriverRouteController.this).orderId, DriverRouteController.getDriverParams(DriverRouteController.this).state) : null,
                                    new LogTag(false, "DriverRouteController$MyDriverRouteManagerListener", "onFocusRoute")));
                }
            }
        }
        public final String name;

        private DriverRouteManagerListener() {
            this.name = "DriverRouteController$MyDriverRouteManagerListener";
        }

        /**
         * silent is set here and cleared by handleRouteReady and handleRouteRestart.
         */
        @Override
        public final void onNaviStart() {
            AppMethodBeat.i(102043);
            driverParams.silent = true;
            AppMethodBeat.o(102043);
        }

        /**
         * Recomputes route sections from the engine's main path. In status 3 with multi-route on,
         * alternative routes are kept only if the engine still has a matching path, each with its
         * own sections. A pending 103 is then replaced by an immediate 1007, which goes through
         * scheduleCalculate's rate limit, and the overlay gets the new sections. Needs a map, an
         * overlay and at least one section; errors are ignored.
         */
        @Override
        public final void onRoutesUpdated() {
            AppMethodBeat.i(102044);
            List<RouteInfo> routeInfos;
            try {
                if (aMap != null && routeOverlay != null) {
                    AMapNaviPath naviPath = naviEngine.getNaviPath();
                    List<LatLng> polylineCoordsTemp = new ArrayList<>();
                    List<RouteSection> sections = new ArrayList<>();
                    NaviPathParser.collectRouteData(naviPath, polylineCoordsTemp, sections, null);
                    if (sections.size() > 0 && routeInfo != null) {
                        Map<Integer, AMapNaviPath> multipleRoutes;
                        routeInfo.setSections(sections);
                        if (driverParams.status == 3
                                && driverParams.multiRouteEnabled) {
                            multipleRoutes = naviEngine.getNaviPaths();
                            routeInfos = new ArrayList<>();
                            routeInfos.addAll(routeInfo.getRouteInfos());
                            if (!(multipleRoutes == null || multipleRoutes.size() <= 0 || routeInfos.size() <= 0)) {
                                List<RouteInfo> routeInfosTemp = new ArrayList<>();
                                for (RouteInfo routeInfo : routeInfos) {
                                    for (Map.Entry<Integer, AMapNaviPath> entry : multipleRoutes.entrySet()) {
                                        if (routeInfo.getRouteId().equals(
                                                String.valueOf(entry.getValue().getPathid()))) {
                                            List<LatLng> polylineCoordsTemp2 = new ArrayList<>();
                                            List<RouteSection> sections2 = new ArrayList<>();
                                            NaviPathParser.collectRouteData(entry.getValue(), polylineCoordsTemp2, sections2, null);
                                            routeInfo.setSections(sections2);
                                            routeInfosTemp.add(routeInfo);
                                        }
                                    }
                                }
                                routeInfos = routeInfosTemp;
                                routeInfo.updateRouteInfos(routeInfos);
                            }
                        }
                        actionHandler.removeMessages(MSG_REFRESH_ROUTE);
                        postActionMessage(ACTION_REFRESH_TIMEOUT, 0);
                        if (routeOverlay != null) {
                            routeOverlay.setRouteSegments(sections);
                        }
                    }
                }
            } catch (Throwable ignored) {
            } finally {
                AppMethodBeat.o(102044);
            }
        }

        /**
         * Simulated arrival sets cancelled, which lets SDK fixes move the car and enables the
         * overshoot check in locationListener. It then signals pickup in status 1 or destination
         * in status 3.
         */
        @Override
        public final void onEmulatorNaviArrived() {
            AppMethodBeat.i(102046);
            try {
                StringBuilder info = new StringBuilder();
                info.append("模拟导航");
                driverParams.cancelled = true;
                if (driverParams.status == 1) {
                    info.append(", 到达乘客上车点。");
                    if (routeCallback != null) {
                        routeCallback.onArrivePickUpPosition();
                    }
                } else if (driverParams.status == 3) {
                    info.append(" ,乘客目的地。");
                    if (routeCallback != null) {
                        routeCallback.onArriveDestination();
                    }
                }
                Logger2.info(true, info.toString(), buildLogParams("onEndEmulatorNavi", null));
            } catch (Throwable throwable) {
                Logger2.error(true, "收到导航模拟导航到达回调后，逻辑处理异常",
                        buildLogParams("onEndEmulatorNavi", null), throwable);
            } finally {
                AppMethodBeat.o(102046);
            }
        }
    }

    public final void changeUserStatus(String userId, int status) {
        // Carpool only, with a non-empty user id. Removes the first waypoint of that user whose
        // type equals status. For the user's entry in driverParams.waypoints, status 1 removes it
        // and any other status resets it. A navigation start (106) follows after 100 ms even when
        // nothing matched.
        AppMethodBeat.i(101898);
        try {
            if (TextUtils.isEmpty(userId) || driverParams.phase != 1) {
                return;
            }
            List<Waypoint2> waypoints = waypointManager != null ? waypointManager.getWaypoints() : null;
            if (waypoints != null && waypoints.size() > 0) {
                int targetIndex = -1;
                for (int i = 0; i < waypoints.size(); i++) {
                    Waypoint2 wp = waypoints.get(i);
                    if (userId.equals(wp.getUserId()) && wp.getType() == status) {
                        targetIndex = i;
                        break;
                    }
                }
                
                if (targetIndex >= 0) {
                    waypoints.remove(targetIndex);
                    if (driverParams.waypoints != null && driverParams.waypoints.size() > 0) {
                        for (int i = 0; i < driverParams.waypoints.size(); i++) {
                            WayPointUser wpInfo = driverParams.waypoints.get(i);
                            if (userId.equals(wpInfo.getUserId())) {
                                if (status == 1) {
                                    driverParams.waypoints.remove(wpInfo);
                                } else {
                                    wpInfo.resetStatus();
                                }
                                break;
                            }
                        }
                    }
                }
            }
            
            postActionMessage(MSG_REQUEST_NAVIGATION, 100L);
        } catch (Exception e) {
            Logger2.error(true, "changeUserStatus 异常！", buildLogParams("changeUserStatus", null), e);
        } finally {
            AppMethodBeat.o(101898);
        }
    }

    public final void postActionMessage(int what, long time) {
        // Coalesces by code: a pending message with the same code is removed before this one is
        // queued. Posting 106 twice therefore leaves only the later one, with its own delay.
        AppMethodBeat.i(101900);
        Message message = Message.obtain();
        message.what = what;
        sendActionMessage(message, time, true);
        AppMethodBeat.o(101900);
    }

    public final void sendActionMessage(Message message, long time, boolean remove) {
        // remove false lets several messages of one code queue up, as sendStateMessage and
        // postRouteEvent need. A delay of zero or less sends at once, and without a handler the
        // message is dropped.
        AppMethodBeat.i(101901);
        if (actionHandler == null) {
            AppMethodBeat.o(101901);
        } else {
            if (remove) {
                actionHandler.removeMessages(message.what);
            }
            if (time > 0) {
                actionHandler.sendMessageDelayed(message, time);
            } else {
                actionHandler.sendMessage(message);
            }
            AppMethodBeat.o(101901);
        }
    }

    public final void sendTaskMessage(Message message, long time) {
        // Always removes pending messages with the same code first; errors are logged.
        AppMethodBeat.i(101903);
        try {
            if (taskHandler == null) {
                AppMethodBeat.o(101903);
            } else {
                taskHandler.removeMessages(message.what);
                if (time > 0) {
                    taskHandler.sendMessageDelayed(message, time);
                } else {
                    taskHandler.sendMessage(message);
                }
                AppMethodBeat.o(101903);
            }
        } catch (Throwable e) {
            Logger2.error(true, "sendTaskMessage 异常！", buildLogParams("changeUserStatus", null), e);
            AppMethodBeat.o(101903);
        }
    }

    private void refreshRoute(boolean canCancel, boolean isRefresh) {
        AppMethodBeat.i(101911);
        // Passes both flags to the network client; does nothing without one.
        if (netClient != null) {
            netClient.requestRefresh(canCancel, isRefresh);
        }
        AppMethodBeat.o(101911);
    }

    public final void setNaviView(SCTXNaviView view) {
        // Switching to a view adopts its map and overlay options, creates or moves the overlay,
        // pushes markers, car position and route, and installs the adapter. Switching to null
        // destroys the overlay, resets the old view and drops the map. The new view is then stored
        // and its route overlay shown. Passing the current view does nothing.
        AppMethodBeat.i(101912);
        if (this.naviView != view) {
            driverParams.naviViewChanged = true;
            if (view != null) {
                aMap = view.getMap();
                overlayOptions = view.getRouteOverlayOptions();
                if (overlayOptions == null) {
                    overlayOptions = new RouteOverlayOptions();
                }
                
                ensureRouteOverlay();
                updateWayPointMarkers();
                
                if (routeOverlay != null) {
                    routeOverlay.updateCarPosition(lastLatLng);
                    routeOverlay.updateData(routeInfo, true, driverParams.index, driverParams.cancelled);
                }
                
                if (aMap != null) {
                    aMap.setInfoWindowAdapter(infoWindowAdapter);
                }
            } else {
                if (aMap != null && routeOverlay != null) {
                    routeOverlay.destroy();
                    routeOverlay = null;
                }
                if (naviView != null) {
                    naviView.changeViewMode(0);
                    naviView.setRouteOverlayVisible(false);
                }
                aMap = null;
            }
            naviView = view;
            if (naviView != null) {
                naviView.setRouteOverlayVisible(true);
            }
        }
        AppMethodBeat.o(101912);
    }

    private void sendSelectRouteResult(int errorCode, String actionType, boolean isSuccess, String actionId, 
                                      boolean causeByPassenger, String businessName) {
        // Reports the error to the callback and statistics and fills in a random action id when
        // none is given. It then forwards a select-route JSON with code 0 carrying status,
        // success, the passenger flag and the data type.
        AppMethodBeat.i(101914);
        String errorInfo = SCTXConfig.getErrorDetail(errorCode);
        notifyError(errorCode, errorInfo);
        
        if (TextUtils.isEmpty(actionId)) {
            actionId = UUID.randomUUID().toString();
        }
        
        Bundle opts = new Bundle();
        opts.putBoolean("selectRouteOnBoardByPassengerSelf", causeByPassenger);
        opts.putString("dataType", businessName);
        
        forwardMessage(Message.obtain(null, 0, ExchangeMessageUtil.buildSelectRouteJsonFull(
                actionType, actionId, 1, errorCode, errorInfo, 
                null, isSuccess, driverParams.status, opts)));
        
        AppMethodBeat.o(101914);
    }

    private void sendSelectRouteDefault(int errorCode, String actionType, boolean isSuccess, String actionId, boolean causeByPassenger) {
        AppMethodBeat.i(101915);
        sendSelectRouteResult(errorCode, actionType, isSuccess, actionId, causeByPassenger, null);
        AppMethodBeat.o(101915);
    }

    public static SelectRouteParams buildSelectRouteActionParams(
            RouteParams temp, boolean isPassenger, String requestId, String routeId,
            LatLng passengerLocation) {
        // Builds select-route parameters from the order state and the current city code.
        AppMethodBeat.i(101918);
        LogContext ctx = new LogContext(temp.orderId, temp.status);
        LogEntry entry = LogEntry.create(ctx, new LogTag(false, "DriverRouteController", "buildSelectRouteActionUploadParams"));
        SelectRouteParams selectParam = new SelectRouteParams();
        selectParam.orderId = temp.orderId;
        selectParam.phase = temp.phase;
        selectParam.status = temp.status;
        selectParam.geoInfo = GeoUtils2.getCityCode();
        selectParam.lastLocation = temp.lastLocation;
        selectParam.requestId = requestId;
        selectParam.selectRouteId = routeId;
        
        // sourceType 0 marks a passenger choice and 1 a netRequest choice. Only passenger choices
        // carry the passenger location.
        if (isPassenger) {
            selectParam.sourceType = 0;
            selectParam.passengerLatLng = passengerLocation;
            Logger2.info(true, "生成选路事件param请求参数，乘客", entry);
        } else {
            selectParam.sourceType = 1;
            Logger2.info(true, "生成选路事件param请求参数，司机", entry);
        }
        
        AppMethodBeat.o(101918);
        return selectParam;
    }

    public final void notifyError(int errorCode, String errorMessage) {
        AppMethodBeat.i(101919);
        // Statistics are reported even without a callback, and a failing callback is logged
        // without stopping them.
        try {
            if (routeCallback != null) {
                routeCallback.onError(errorCode, errorMessage);
            }
        } catch (Throwable th) {
            Logger2.error(true, "onError 异常！", buildLogParams("onError", th.getMessage()), th);
        }
        StatisticReporter.report(context, driverParams.orderId, driverParams.phase, 
                driverParams.status, errorCode, errorMessage, driverParams.lastLocation, true);
        AppMethodBeat.o(101919);
    }

    /**
     * With no netRequest params the entry has no order context. An empty msg adds no parameter.
     */
    private LogEntry buildLogParams(String methodName, String msg) {
        AppMethodBeat.i(101921);
        LogContext ctx = null;
        if (driverParams != null) {
            ctx = new LogContext(driverParams.orderId, driverParams.status);
        }
        LogTag tag = new LogTag(false, "DriverRouteController", methodName);
        if (!TextUtils.isEmpty(msg)) {
            tag.setDetail(msg);
        }
        LogEntry entry = LogEntry.create(ctx, tag);
        AppMethodBeat.o(101921);
        return entry;
    }

    public final void setForbidParkingAreaOptions(ForbidParkingAreaOptions options) {
        AppMethodBeat.i(101923);
        // These setters forward to helpers created in init and do nothing if the helper is
        // missing.
        if (forbidParkingArea != null) {
            forbidParkingArea.setOptions(options);
        }
        AppMethodBeat.o(101923);
    }

    public final void setForbidParkingAreaListener(ForbidParkingAreaListener listener) {
        AppMethodBeat.i(101924);
        if (forbidParkingArea != null) {
            forbidParkingArea.setListener(listener);
        }
        AppMethodBeat.o(101924);
    }

    public final void setHistoryAccidentListener(HistoryAccidentListener listener) {
        AppMethodBeat.i(101926);
        if (historyAccident != null) {
            historyAccident.setListener(listener);
        }
        AppMethodBeat.o(101926);
    }

    public final void setCollisionDetectionListener(CollisionDetectionListener listener) {
        AppMethodBeat.i(101928);
        if (collisionManager != null) {
            collisionManager.setCollisionDetectionListener(listener);
        }
        AppMethodBeat.o(101928);
    }

    public static void addRouteIntersectionListener(DriverRouteManager.OnRouteIntersectionListener listener) {
        AppMethodBeat.i(101935);
        SctxProxyManager.getInstance().setRouteListener(listener);
        AppMethodBeat.o(101935);
    }

    public final void removeActionCallback(ActionCallback callback) {
        // Removes the first matching entry; a duplicate added through addActionListener needs one
        // call per copy.
        if (actionListeners != null) {
            actionListeners.remove(callback);
        }
    }

    public final void addActionListener(ActionCallback callback) {
        AppMethodBeat.i(101939);
        // Creates the list on first use and allows duplicates, unlike addStateListener.
        if (actionListeners == null) {
            actionListeners = new ArrayList<>();
        }
        if (callback != null) {
            actionListeners.add(callback);
        }
        AppMethodBeat.o(101939);
    }

    public final void setWaitPassengerPoi(Poi poi) {
        AppMethodBeat.i(101942);
        if (waitPassengerGuide != null) {
            waitPassengerGuide.updatePoiCoordinate(poi);
        }
        AppMethodBeat.o(101942);
    }

    private boolean restoreFlag;

    /**
     * Main-looper code for a finished over-speed episode.
     */
    private static final int MSG_SPEED_CHECK = 30001;

    /**
     * Same numbers as the task codes 20001 and 20002 that TaskHandler handles.
     */
    private static final int MSG_ACTION_DESTROY_LISTENER = 20001;
    private static final int MSG_ACTION_REFRESH_WAY_POINTS = 20002;

    /**
     * Same numbers as ACTION_LOCATION_RETRY and ACTION_REFRESH_TIMEOUT; onRouteUpdated uses these
     * names.
     */
    static final int MSG_ACTION_UPDATE_ONLINE = 1004;
    static final int MSG_ACTION_TYPE_ORDER = 1007;

    /**
     * Same numbers as ACTION_DISABLE_AUTO_ADVANCE and ACTION_ENABLE_AUTO_ADVANCE.
     */
    private static final int MSG_ACTION_COLLECT_LOCATION = 1013;
    private static final int MSG_ACTION_UPLOAD_COLLECT_LOCATION = 1014;

    /**
     * Same number as MSG_RETRIEVE_ROUTE, so removing it also removes pending retrieves.
     */
    private static final int MSG_ACTION_RESET_OVER_SPEED_STATUS = 104;

    public interface SimpleCallback {
        void onCall();
    }
    private volatile boolean stopped;
    private DriverData driverData;

    public static boolean isRecalculating(DriverRouteController controller) {
        return controller.flagK;
    }

    public static void setRouteTag(DriverRouteController controller, String routeId) {
        controller.routeId = routeId;
    }

    /**
     * Every raw fix, also a failed or null one, comes here first. Until navigation has a path, a
     * valid fix is the driver's current position.
     */
    public static void onLocationReceived(DriverRouteController controller, AMapLocation loc) {
        if (loc == null || loc.getErrorCode() != 0 || loc.getLatitude() == 0.0 || loc.getLongitude() == 0.0) {
            return;
        }
        AMapNavi navi = controller.naviEngine;
        // Once the engine has a path, lastLatLng comes only from navigation locations.
        if (navi == null || navi.getNaviPath() == null) {
            controller.lastLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        }
    }

    private void handleLocation(AMapLocation location) {
        // Routes an external fix through the same listener as the location SDK.
        locationListener.onLocation(location);
    }

    /**
     * obj carries the AMapLocation.
     */
    private void onLocationChanged(Message message) {
        // A null message or any other obj type is ignored.
        if (message != null && message.obj instanceof AMapLocation) {
            handleLocation((AMapLocation) message.obj);
        }
    }

    /**
     * Tells the passenger side about the order: type 0 order set, 1 waypoints, 2 order state,
     * 4 relay order. Sent on the action thread as 110.
     */
    public final void sendStateMessage(int type) {
        // Queued without removing earlier ones, so several state types can be pending at once.
        // Order id and status are captured now, not when the message runs.
        OrderInfo info = new OrderInfo();
        info.orderId = driverParams.orderId;
        info.orderStatus = driverParams.status;
        info.dataType = String.valueOf(type);
        Message message = Message.obtain();
        message.what = MSG_SEND_WORKER_CMD;
        message.obj = info;
        sendActionMessage(message, 0L, false);
    }

    /**
     * The order's waypoints, also kept as the users whose start and end they are.
     */
    private void updateWayPoints(List<WayPointInfo> wayPoints) {
        // Null entries are skipped, and the new list replaces the previous users as a whole.
        List<WayPointUser> users = new ArrayList<>();
        if (wayPoints != null) {
            for (WayPointInfo info : wayPoints) {
                if (info != null) {
                    users.add(new WayPointUser(info.getUserId(), info.getPosition(), null));
                }
            }
        }
        driverParams.waypoints = users;
    }

    /**
     * Asks the server for the route bound to this order (result 3001).
     */
    private void queryRouteByOrder() {
        // Runs on the action thread for code 102.
        if (netClient != null) {
            netClient.sendRequest(3001);
        }
    }

    /**
     * Asks again for the passenger's adiu (result 3005).
     */
    private void queryPassengerInfo() {
        // Runs on the action thread for code 108.
        if (netClient != null) {
            netClient.sendRequest(3005);
        }
    }

    /**
     * obj carries the SelectRouteParams of a route selection, which goes to the passenger side.
     */
    private void uploadSelectRoute(Message message) {
        // Dispatched to the network client under code 105, with the route id and request id as the
        // JSON's action type and id.
        if (netClient != null && message != null && message.obj instanceof SelectRouteParams) {
            SelectRouteParams params = (SelectRouteParams) message.obj;
            netClient.dispatch(ExchangeMessageUtil.buildSelectRouteJsonFull(params.selectRouteId, params.requestId,
                    0, 0, "", params.passengerLatLng, false, params.status, null), MSG_ONCE_OVER_SPEED);
        }
    }
}
