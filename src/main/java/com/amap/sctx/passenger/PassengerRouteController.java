/*
 * Drives the passenger side of a ride order: it holds the order's start, end and waypoints,
 * follows the driver's position and route, draws them on a main map overlay, and runs route
 * selection on a second overlay. Public setters and location fixes queue numbered messages on an
 * action thread, whose handler sends requests and uploads. The network manager is handed the
 * result handler, and numbered messages reaching it are parsed on a separate result thread into
 * the shared RouteInfo2 state and redrawn. sendDelayedMessage drops any pending message with the
 * same number, so repeated triggers collapse into one. setOrderProperty must come first so an
 * order id exists, setOrderState then dispatches states 1 to 5, and destroy quits both threads.
 */
package com.amap.sctx.passenger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.col.gather.sv;
import com.amap.api.col.gather.uj;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.amap.sctx.CarInfo;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.PassengerRouteManager;
import com.amap.sctx.PassengerSelectRouteManager;
import com.amap.sctx.PassengerWayPointInfo;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.UserInfo;
import com.amap.sctx.core.SctxException;
import com.amap.sctx.core.orderinfo.RouteOrderInfo;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.sctx.core.routeinfo.TrafficSegment;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.core.waypoint.OrderWayPoints;
import com.amap.sctx.core.waypoint.Waypoint;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.overlay.routepolyline.RoutePolylineListener;
import com.amap.sctx.passenger.net.PassengerNetManager;
import com.amap.sctx.request.push.alert.PushAlertInfo;
import com.amap.sctx.request.push.exchange.ExchangeMessageUtil;
import com.amap.sctx.request.push.exchange.ExchangeResult;
import com.amap.sctx.request.push.route.PushRoute;
import com.amap.sctx.request.selectroute.query.RouteCalcParams;
import com.amap.sctx.request.selectroute.query.RouteCalcResult;
import com.amap.sctx.request.selectroute.query.SelectRouteData;
import com.amap.sctx.request.selectroute.upload.SelectedRouteUploadParams;
import com.amap.sctx.request.selectroute.upload.SelectedRouteUploadResult;
import com.amap.sctx.request.track.query.RouteTrackData;
import com.amap.sctx.request.track.query.RouteTrackQuery;
import com.amap.sctx.request.track.query.RouteTrackResult;
import com.amap.sctx.request.userinfo.upload.PassengerPositionParams;
import com.amap.sctx.request.vehicletrack.VehicleTrackInfo;
import com.amap.sctx.request.vehicletrack.VehicleTrackParams;
import com.amap.sctx.request.vehicletrack.VehicleTrackRequest;
import com.amap.sctx.request.vehicletrack.VehicleTrackResponse;
import com.amap.sctx.request.waypoints.upload.WayPointsUploadParams;
import com.amap.sctx.request.waypoints.upload.WayPointsUploadRequest;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.ConfigStore;
import com.amap.sctx.utils.ContextInitializer;
import com.amap.sctx.utils.GeoUtils2;
import com.amap.sctx.utils.TaskExecutor2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class PassengerRouteController
{
    /**
     * How long, in milliseconds, a start, end or waypoint change may stay unconfirmed before
     * checkWayPointsUpdate reports it as failed; 120000 is two minutes.
     */
    private static int waypointTimeout = 120000;
    /**
     * Minimum gap in milliseconds between uploaded passenger fixes, judged by the fixes' own
     * times, and also the fast polling delay used right after an upload or a state change;
     * setDriverRefreshIntervalMillis never lets polling drop below it.
     */
    private static int uploadInterval = 3000;
    /**
     * Polling delay used when no overlay options exist once the fast post-upload phase ends; the
     * constructor replaces the starting value of refreshInterval with the options' interval when
     * that is positive.
     */
    private static int defaultRefreshInterval = 10000;
    private Context context;
    private AMap aMap;
    private PassengerRouteManager.PassengerRouteCallback routeCallback;
    private PassengerRouteManager.RouteDistanceCallback routeDistanceCallback;
    private PassengerRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
    private RouteOverlayOptions overlayOptions;
    private RouteInfo2 routeInfo;
    private RouteInfo2 selectRouteInfo;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Starts at 0, for which processRouteResult ignores every result and no walk route is planned;
     * setOrderState dispatches 1 to 5 to their handlers, 4 stops location and network work, and 5
     * makes polling take the driver position from the callback.
     */
    private int orderState;
    private RouteConfig routeConfig = new RouteConfig();
    /**
     * Last valid main-order end position given to the relay callback; processRouteResult compares
     * each new end against it so the callback fires only on a change.
     */
    private LatLng lastMainEndPosition = null;

    private String orderId = "";
    private String startPoiId = "";
    private String endPoiId = "";
    private String startName = "";
    private String endName = "";
    private List<Waypoint> waypointList = null;
    /**
     * Unusable route results tolerated before route-down mode starts; setMaxRetryCount clamps it
     * to zero or more, and zero disables the mode.
     */
    private int maxRetryCount = 10;
    /**
     * How long in milliseconds the driver's position and bearing may stay unchanged before
     * updateDriverPosition falls back to the position callback; setRouteRequestSeconds keeps it at
     * 30000 or more.
     */
    private long routeRequestTimeout = 120000L;
    /**
     * Delay between local drive-route plans while in route-down mode; setRouteRefreshSeconds keeps
     * it at 10000 or more.
     */
    private long routeRefreshInterval = 60000L;
    /**
     * Current polling delay in milliseconds, written by public setters, uploadWayPoints and
     * processRouteResult and read when refreshRouteInfo reschedules; volatile makes a write on one
     * handler thread visible to the other.
     */
    private volatile int refreshInterval = defaultRefreshInterval;
    /**
     * Count of unusable results: order-state mismatches, single-point routes before any
     * multi-point route, and code 2001. checkNeedRouteDownMode compares it with maxRetryCount, and
     * exitRouteDownMode zeroes it.
     */
    private int failCount = 0;
    /**
     * 0 takes the ordinary-order branches and 1 the carpool branches that use per-user info; any
     * other value takes neither.
     */
    private int orderType = 0;
    private CarInfo carInfo = null;

    private RouteOverlay routeOverlay = null;
    private PassengerNetManager netManager;
    /**
     * True while the overlay shows a route planned locally from the driver position in route-down
     * mode; clearLocalRoute uses it to undo that drawing only once.
     */
    public boolean localRouteDrawn = false;
    /**
     * Driver position and bearing from the last result that moved; updateDriverPosition compares
     * new results with this pair to detect a stalled driver.
     */
    private LatLng lastDriverPosition = null;
    private float lastDriverPrecision = 0.0F;
    private LatLng driverPosition = null;
    private PassengerRouteManager.DriverPositionCallback driverPositionCallback;
    private PassengerRouteManager.PassengerWaypointInfoChangeListener waypointInfoChangeListener;
    private SCTXInfoWindow infoWindow;
    private RouteOrderInfo orderInfo;
    private LocationManager2 locationManager;
    private final String defaultTime = "19700101000000";
    /**
     * Time strings sent with each track query; resetting them to defaultTime, as onOrderInProgress
     * and a carpool state mismatch do, makes the next query carry the default value again.
     */
    private String routeUpdateTime = "19700101000000";
    private String trackTime = "19700101000000";
    private String orderUpdateTime = "19700101000000";
    private String lastPushTime;
    /**
     * Position time of the newest accepted result in epoch milliseconds, parsed from lastPushTime;
     * it drops stale pushes, and updateDriverPosition seeds it with the clock when it is below
     * 1000 so the stall timer has a base.
     */
    private long lastPushTimestamp;
    /**
     * Gap between the last two position times, handed to the overlay on each redraw; it keeps its
     * starting 10000 until two times have been seen.
     */
    private int lastPushInterval = 10000;
    /**
     * Waypoints drawn on the map: the order's waypoints from checkWayPointsUpdate, or other
     * carpool users' pick-up and drop-off points from updateCarpoolUsers.
     */
    private List<Waypoint2> otherWaypoints = new ArrayList<>();
    /**
     * Waypoints the passenger asked for through setWayPoints, compared with the order info in
     * uploadWayPoints; null there means every waypoint is to be removed.
     */
    private List<LatLng> pendingWaypoints = new ArrayList<>();
    private int maxAccuracy = 200;
    private List<LatLng> walkPoints;
    private AMapLocation lastLocation;
    private boolean walkRouteEnabled = false;
    private boolean refreshAfterUpload = false;
    /**
     * Clock times at which a waypoint, end or start change was uploaded, or -1 when none is
     * pending; checkWayPointsUpdate uses them to tell a confirmation of the passenger's own change
     * from a driver-side change, and to time out after waypointTimeout.
     */
    private long waypointChangeStart = -1L;
    private long endChangeStart = -1L;
    private long startChangeStart = -1L;
    /**
     * Set when a result carries a multi-point route or backup routes; onPushDriverPosition
     * postpones polling only while it is true and points exist, and refreshAfterRouteUpdate clears
     * it.
     */
    private boolean routeRequestSuccess = false;
    /**
     * Set by deferRouteRefresh; flushPendingRefresh sends the refresh at once when result message
     * 1000 arrives, then clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * True when the select map is the same map as the main overlay's; only then does toggleMarkers
     * hide and show the main overlay's markers.
     */
    private boolean sameMap = false;
    private final String defaultRouteId = "select_route_only_one_000001";
    private final String defaultRouteLabel = "当前路线";
    /**
     * Route the passenger is on and the route focused in the select overlay; both fall back to
     * defaultRouteId, which also names the single route built by updateSelectRoute when no backups
     * exist.
     */
    private String selectedRouteId = "select_route_only_one_000001";
    private String focusRouteId = "select_route_only_one_000001";
    /**
     * 0 before any selection session, 1 while selecting, -1 after stopPassengerSelectRoute;
     * selectRoute and setFocusRoute act only at 1.
     */
    private int selectState = 0;
    /**
     * Clock time of the last select refresh that produced routes; refreshSelectRoute refuses calls
     * within 6000 ms of it.
     */
    private long lastSelectRefreshTime;
    private AMap selectMap;
    private RouteOverlay selectOverlay;
    private PassengerSelectRouteManager.PassengerRouteSelectCallback selectCallback = null;
    /**
     * Make the follow-up push after a successful route upload happen once per choice: selectRoute
     * clears them and uploadSelectRouteResult sets them when it sends the push; routeSentToDriver
     * covers states up to 2, selfRouteSent in-trip self-selection.
     */
    public boolean routeSentToDriver = false;
    public boolean selfRouteSent = false;
    /**
     * Delay before message 1012 reports code 3022 for an in-trip self-selected route with no
     * driver answer; setSelectPushDelay clamps it to 3000 to 20000 ms.
     */
    private long selectPushDelay = 8000L;
    private long pickUpRouteTime;
    private long travelRouteTime;
    /**
     * Remaining distance recorded on the last route update for the total-distance callback, or -1
     * when no request should be made.
     */
    private double lastDistance = -1.0D;
    private UserInfo userInfo;
    /**
     * The third usable fix triggers a single pick-up position upload; locationLimitReached blocks
     * further ones until resetLocationCounter rearms the counter.
     */
    private int locationCount = 0;
    private int locationCountLimit = 3;
    private boolean locationLimitReached;
    private boolean pickUpWithName;
    private LatLng passengerPosition;
    private LatLng statPosition = null;
    /**
     * Set once a result brings two or more points; while set, single-point results no longer add
     * to failCount and checkNeedRouteDownMode never enters route-down mode. onPickUpState and
     * onOrderInProgress clear it.
     */
    private boolean routeMultiPoints = false;
    /**
     * True while route-down mode draws locally planned routes; set by enterRouteDownMode and
     * cleared by exitRouteDownMode.
     */
    private boolean routeDownMode = false;
    private RouteOverlayOptions selectOverlayOptions = null;
    private int selectMarginLeft = 100;
    private int selectMarginTop = 100;
    private int selectMarginRight = 100;
    private int selectMarginBottom = 100;
    private RouteStateListener routeStateListener = null;
    /**
     * When true, an in-trip selection is calculated from the driver position and uploaded through
     * message 1011 instead of only being pushed with 1008.
     */
    private boolean passengerSelfSelect;
    private RouteFocusListener routeFocusListener;
    /**
     * Two handler threads: the action side sends requests and uploads, the result side handles
     * replies; initThreads starts both and destroy quits them.
     */
    private ActionHandler actionHandler;
    private ActionThread actionThread;
    private ResultHandler resultHandler;
    private ResultThread resultThread;

    /**
     * Receives passenger fixes between initLocation and stopLocation; it moves the passenger
     * marker, feeds the pick-up counter, and queues position uploads and walk-route plans on the
     * action thread.
     */
    private LocationManager2.LocationListener2 locationListener = new LocationManager2.LocationListener2()
    {
        // Clock time of the last walk-route request, kept in the listener so requests are at least
        // 60000 ms apart.
        private long lastWalkRouteTime;

        @Override
        public final void onLocation(AMapLocation location)
        {
            if ((location == null) || (location.getErrorCode() != 0)) {
                return;
            }
            // A zero latitude or longitude is treated as an unusable fix and skipped.
            if ((location.getLatitude() == 0.0D) || (location.getLongitude() == 0.0D)) {
                return;
            }
            // Counted before the position is stored, so the pick-up upload carries this very fix.
            onLocationCounted(location);
            passengerPosition = new LatLng(location.getLatitude(), location.getLongitude());
            if (routeOverlay != null) {
                routeOverlay.setPassengerPosition(passengerPosition);
            }
            if (location.getErrorCode() == 0) {
                statPosition = new LatLng(location.getLatitude(), location.getLongitude());
            }
            // Uploads need the option enabled, state 1 or 2, accuracy of 200 or less, and a fix
            // time at least uploadInterval after the last uploaded fix; with 3000 ms, fixes at 0,
            // 1000 and 3500 ms upload the first and third.
            boolean uploadEnabled = (overlayOptions != null) && overlayOptions.isUserLocationUploadEnable();
            if (uploadEnabled && ((orderState == 1) || (orderState == 2)) && (location.getAccuracy() <= 200.0F)
                    && ((lastLocation == null) || (location.getTime() - lastLocation.getTime() >= uploadInterval)))
            {
                // The fix travels as the message object to uploadUserPosition on the action
                // thread; a newer fix replaces a queued one because sendDelayedMessage drops
                // pending 1006 messages.
                sendDelayedMessage(1006, 0L, location);
                lastLocation = location;
            }
            // With no order state yet, no walk route is planned.
            if (orderState == 0) {
                return;
            }
            // refresh the local walk route to the pick-up point at most once a minute
            if ((walkRouteEnabled) && (startLatLng != null) && (orderState <= 2))
            {
                if ((startLatLng != null) && (System.currentTimeMillis() - this.lastWalkRouteTime > 60000L))
                {
                    sendDelayedEmptyMessage(1005, 100L);
                    this.lastWalkRouteTime = System.currentTimeMillis();
                }
            }
        }
    };

    /**
     * Stores the application context, falls back to default overlay options, installs an info
     * window adapter and the main overlay when a map is given, and starts both handler threads
     * before creating the network manager that receives the result handler. RouteInfo2 and
     * RouteOrderInfo instances are created here so later code can use them directly.
     */
    public PassengerRouteController(Context context, AMap map, RouteOverlayOptions options)
    {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        uj.a(true, 0);
        this.aMap = map;
        if (options == null) {
            this.overlayOptions = new RouteOverlayOptions();
        } else {
            this.overlayOptions = options;
        }
        if (this.aMap != null)
        {
            if (this.overlayOptions.getInfoWindowAdapter() != null) {
                this.aMap.setInfoWindowAdapter(this.overlayOptions.getInfoWindowAdapter());
            } else {
                this.aMap.setInfoWindowAdapter(new InfoWindowAdapter());
            }
            // Start and end are still null here; initOrderProperty moves the overlay's markers
            // once the order is known.
            this.routeOverlay = new RouteOverlay(this.context, this.aMap, this.overlayOptions, this.startLatLng, this.endLatLng, null, false, false, true);
        }
        // A positive interval from the options replaces the 10000 ms default; zero or less keeps
        // it.
        if (this.overlayOptions.getIntervalRefreshDriverPosition() > 0) {
            this.refreshInterval = this.overlayOptions.getIntervalRefreshDriverPosition();
        }
        // The threads must exist before the network manager below, which receives resultHandler;
        // getLooper waits until each thread's looper is ready.
        initThreads();
        this.routeFocusListener = new RouteFocusListener();
        this.netManager = new PassengerNetManager(this.context);
        this.netManager.setResultHandler(this.resultHandler);
        this.netManager.initRouteManager(this.context);
        if (this.routeInfo == null) {
            this.routeInfo = new RouteInfo2();
        }
        if (this.selectRouteInfo == null) {
            this.selectRouteInfo = new RouteInfo2();
        }
        this.orderInfo = new RouteOrderInfo();
    }

    private void initThreads()
    {
        this.actionThread = new ActionThread("PassengerActionThread");
        this.actionThread.start();
        this.actionHandler = new ActionHandler(this.actionThread.getLooper());
        this.resultThread = new ResultThread("PassengerResultThread");
        this.resultThread.start();
        this.resultHandler = new ResultHandler(this.resultThread.getLooper());
    }

    /**
     * A null config becomes a new default RouteConfig, so sendSelectRouteRequest can read it
     * without null checks.
     */
    public final void setRouteConfig(RouteConfig config)
    {
        if (config == null)
        {
            this.routeConfig = new RouteConfig();
            return;
        }
        this.routeConfig = config;
    }

    /**
     * Converts POIs into coordinates, POI ids and a Waypoint list, then delegates to
     * setOrderProperty; a null start or end POI keeps the matching POI id as it was and passes a
     * null coordinate and name.
     */
    public final void setOrderPropertyWithPoi(OrderProperty property, Poi startPoi, Poi endPoi, List<Poi> wayPois) throws AMapException
    {
        LatLng start;
        if (startPoi != null)
        {
            this.startPoiId = startPoi.getPoiId();
            start = startPoi.getCoordinate();
        }
        else
        {
            start = null;
        }
        LatLng end;
        if (endPoi != null)
        {
            this.endPoiId = endPoi.getPoiId();
            end = endPoi.getCoordinate();
        }
        else
        {
            end = null;
        }
        if (wayPois != null)
        {
            this.waypointList = new ArrayList<>(wayPois.size());
            for (Poi poi : wayPois)
            {
                Waypoint waypoint = new Waypoint();
                waypoint.setName(poi.getName());
                waypoint.setPoiId(poi.getPoiId());
                waypoint.setPosition(poi.getCoordinate());
                this.waypointList.add(waypoint);
            }
        }
        else
        {
            this.waypointList = null;
        }
        setOrderProperty(property, start, end, startPoi == null ? null : startPoi.getName(), endPoi != null ? endPoi.getName() : null);
    }

    /**
     * Fallback walk route: a two-point line from the passenger to the pick-up point, drawn only
     * when both positions and the overlay exist; the shared walkPoints list is cleared and reused
     * each time.
     */
    private void drawStraightWalkLine()
    {
        if ((passengerPosition != null) && (this.startLatLng != null))
        {
            if (routeOverlay != null)
            {
                if (walkPoints == null) {
                    walkPoints = new ArrayList<>();
                }
                walkPoints.clear();
                walkPoints.add(passengerPosition);
                walkPoints.add(this.startLatLng);
                routeOverlay.setPolylinePoints(walkPoints);
            }
        }
    }

    /**
     * Undoes route-down drawing once: reports code 1003, clears the flag and resets the polyline
     * so server routes draw again; nothing happens if no local route was drawn.
     */
    private void clearLocalRoute()
    {
        if (this.localRouteDrawn)
        {
            Logger2.logInfo(false, "结束降级，清除本地降级规划路线。", createLogEntry(false, "clearLocalRouteLine", null));
            notifyErrorCode(1003, false);
            this.localRouteDrawn = false;
            if (routeOverlay != null)
            {
                routeOverlay.resetRoutePolyline();
                routeOverlay.markRouteReady();
            }
        }
    }

    /**
     * A second entry only refreshes the driver position on the current route. The first entry
     * forces drawing, reports code 1002 and queues message 1010; the mode flag is set only when
     * the action handler exists.
     */
    private void enterRouteDownMode()
    {
        if (this.routeDownMode)
        {
            if (routeOverlay != null)
            {
                this.routeInfo.setDriverPosition(this.driverPosition);
                routeOverlay.updateData(this.routeInfo, false, 2, false);
            }
            return;
        }
        if (routeOverlay != null) {
            routeOverlay.setForceDraw(true);
        }
        if (this.actionHandler != null)
        {
            Logger2.logWarn(false, "连续" + this.maxRetryCount + "次没有获取到路线数据，进入路线降级模式！", createLogEntry(false, "startRouteDownMode", null));
            notifyErrorCode(1002, false);
            // Message 1010 runs planRouteFromDriver now; that method re-queues 1010 after
            // routeRefreshInterval, so planning repeats until exitRouteDownMode removes the
            // message.
            this.actionHandler.sendEmptyMessage(1010);
            this.routeDownMode = true;
        }
    }

    /**
     * Stops the repeating 1010 plan, zeroes failCount so the retry budget starts over, and clears
     * any locally drawn route.
     */
    private void exitRouteDownMode()
    {
        if (routeOverlay != null) {
            routeOverlay.setForceDraw(false);
        }
        if (this.actionHandler != null) {
            this.actionHandler.removeMessages(1010);
        }
        this.failCount = 0;
        this.routeDownMode = false;
        clearLocalRoute();
    }

    /**
     * Plans from the driver to the pick-up point in state 1 or to the end in state 3; other states
     * plan nothing but still reschedule 1010.
     */
    private void planRouteFromDriver()
    {
        if (this.orderState == 1) {
            this.netManager.planRoute(this.driverPosition, this.startLatLng, true);
        }
        if (this.orderState == 3) {
            this.netManager.planRoute(this.driverPosition, this.endLatLng, true);
        }
        if (this.actionHandler != null) {
            this.actionHandler.sendEmptyMessageDelayed(1010, this.routeRefreshInterval);
        }
    }

    /**
     * Route time sent with track queries: travelRouteTime when positive, else the value stored
     * under the order id (defaulting to the current route time), else the current route time. The
     * stored value is parsed through its string form.
     */
    private long getRefreshTime()
    {
        if (this.travelRouteTime > 0L) {
            return this.travelRouteTime;
        }
        long refreshTime = Long.parseLong(String.valueOf(ConfigStore.get(this.context, "amap_sctx_config", this.orderId, Long.valueOf(this.routeInfo.getRouteTime()))));
        if (refreshTime > 0L) {
            return refreshTime;
        }
        return this.routeInfo.getRouteTime();
    }

    /**
     * Acts only when the route's recorded state differs from the new one; a zero time becomes the
     * current clock, and the time is stored under the order id so getRefreshTime finds it later.
     * destroy removes that entry.
     */
    private void updateRouteTime(int state)
    {
        if (this.routeInfo.getOrderState() != state)
        {
            long time = getRefreshTime();
            if (time == 0L) {
                time = System.currentTimeMillis();
            }
            this.routeInfo.setRouteTime(time);
            ConfigStore.put(this.context, "amap_sctx_config", this.orderId, Long.valueOf(time));
        }
    }

    /**
     * Body of polling message 1001. In state 5 with a callback position it draws that position
     * alone and polls again after refreshInterval without asking the server. Otherwise it queries
     * the server and reschedules only while the state is below 4, so state 5 without a callback
     * position stops after this query.
     */
    private void refreshRouteInfo()
    {
        try
        {
            if (this.orderState == 5)
            {
                LatLng position = getDriverPosition();
                if (position != null)
                {
                    Logger2.logWarn(false, "乘客端处于离线状态， 通过回调获取司机位置！ " + position.toString(), createLogEntry(false, "refreshRouteInfo", null));
                    this.routeInfo.clear();
                    this.routeInfo.setDriverPosition(position);
                    if (routeOverlay != null) {
                        drawRoutes(this.routeInfo, false, false, null);
                    }
                    sendDelayedEmptyMessage(1001, this.refreshInterval);
                    return;
                }
            }
            getRouteTrack();
            if (this.orderState < 4) {
                sendDelayedEmptyMessage(1001, this.refreshInterval);
            }
        }
        catch (Throwable localThrowable)
        {
            Logger2.logError(false, "refreshRouteInfo 发生异常！", createLogEntry(false, "refreshRouteInfo", null), localThrowable);
        }
    }

    /**
     * Body of message 1003. Compares the order info's waypoints, origin and destination with
     * pendingWaypoints and the confirmed startLatLng and endLatLng; each difference reports its
     * code and starts its confirmation timer, and only changed parts go into the request. After an
     * upload, polling uses uploadInterval until a route update arrives, and a poll is queued at
     * once.
     */
    private synchronized void uploadWayPoints()
    {
        try
        {
            if ((this.netManager == null) || (TextUtils.isEmpty(this.orderId))) {
                return;
            }
            if (this.orderInfo == null) {
                return;
            }
            WayPointsUploadParams request = new WayPointsUploadParams();
            boolean updateEnd = false, updateStart = false, updateWaypoints = false;

            List<LatLng> newWaypoints = this.orderInfo.getViaPoints();
            // Null pending waypoints mean removing all waypoints: the list from getViaPoints is
            // cleared and counts as a change only if it had entries.
            if (this.pendingWaypoints == null) {
                if (newWaypoints.size() > 0)
                {
                    newWaypoints.clear();
                    updateWaypoints = true;
                }
            } else if (!GeoUtils2.isSamePoints(newWaypoints, this.pendingWaypoints)) {
                this.orderInfo.setViaPoints(this.pendingWaypoints);
                updateWaypoints = true;
            }
            if (updateWaypoints)
            {
                notifyErrorCode(1004, false);
                request.wayPoints = this.orderInfo.getViaPoints();
                this.waypointChangeStart = System.currentTimeMillis();
            }
            // An origin set by setStartPosition differs from startLatLng until
            // checkWayPointsUpdate sees the server confirm it; with no origin the confirmed start
            // is sent.
            LatLng start = this.orderInfo.getOrigin();
            if (start == null)
            {
                start = this.startLatLng;
            }
            else
            {
                if (!start.equals(this.startLatLng))
                {
                    this.startChangeStart = System.currentTimeMillis();
                    notifyErrorCode(1011, false);
                    updateStart = true;
                }
            }
            LatLng end = this.orderInfo.getDestination();
            if (end == null)
            {
                end = this.endLatLng;
            }
            else
            {
                if (!end.equals(this.endLatLng))
                {
                    this.endChangeStart = System.currentTimeMillis();
                    notifyErrorCode(1005, false);
                    updateEnd = true;
                }
            }
            // Start and end travel together as a two-element list when either changed, so the
            // unchanged one is resent as it stands.
            if ((updateStart) || (updateEnd))
            {
                List<LatLng> startEnd = new ArrayList<>();
                startEnd.add(start);
                startEnd.add(end);
                request.startEndPoints = startEnd;
            }
            if ((updateWaypoints) || (updateStart) || (updateEnd))
            {
                request.orderId = this.orderId;
                request.uploadType = 0;
                this.netManager.uploadWayPoints(request);
                this.refreshInterval = uploadInterval;
                this.refreshAfterUpload = true;
                refreshRouteNow();
            }
            else
            {
                Logger2.logWarn(false, "起终点和途径点均未改变，不执行上传！", createLogEntry(false, "uploadWayPoints", null));
            }
        }
        catch (Throwable local1Throwable)
        {
            Logger2.logError(false, "uploadWayPoints 发生异常！", createLogEntry(false, "uploadWayPoints", null), local1Throwable);
        }
    }

    /**
     * Result message 1000: sends the deferred poll at once when one is pending and the state is
     * above 0, then clears the flag.
     */
    private void flushPendingRefresh()
    {
        if ((this.pendingRefresh) && (this.orderState > 0))
        {
            sendDelayedEmptyMessage(1001, 0L);
            this.pendingRefresh = false;
        }
    }

    /**
     * Result message 1001: marks a poll as pending and queues it after 200 ms; since a queued 1001
     * is replaced, repeated calls in that window yield one query.
     */
    private void deferRouteRefresh()
    {
        this.pendingRefresh = true;
        sendDelayedEmptyMessage(1001, 200L);
    }

    /**
     * Result message 1002. With a known route, the next poll is pushed back to 30 s, because
     * replacing the queued 1001 cancels the nearer one; without a route, polling keeps its
     * schedule and the reason is logged.
     */
    private void onPushDriverPosition()
    {
        LogEntry log = createLogEntry(false, "onPushDriverPosition", null);
        if ((this.routeRequestSuccess) && (this.routeInfo != null) && (this.routeInfo.getPoints() != null) && (this.routeInfo.getPoints().size() > 0))
        {
            if (Logger2.debugEnabled) {
                Logger2.logDebug(false, "onPushEvent push 下发了司机位置，清除本地轮询请求", log);
            }
            sendDelayedEmptyMessage(1001, 30000L);
        }
        else
        {
            StringBuilder sb = new StringBuilder();
            sb.append("收到司机位置更新push，但是不移除本地轮询请求，原因为:");
            if (!this.routeRequestSuccess) {
                sb.append("isRouteRequestSuccessed 为false");
            } else {
                sb.append("没有路线点！");
            }
            Logger2.logWarn(false, sb.toString(), log);
        }
    }

    /**
     * Result message 1004: forgets that a route was received and polls after 200 ms, so
     * onPushDriverPosition will not postpone polling until a new route arrives.
     */
    private void refreshAfterRouteUpdate()
    {
        this.routeRequestSuccess = false;
        sendDelayedEmptyMessage(1001, 200L);
    }

    /**
     * Needs a select map. The select options are rebuilt each call by recycling the old ones and
     * cloning the main options with the select margins. An existing select overlay is kept, so new
     * options reach only an overlay created after releaseSelectOverlay.
     */
    private void initSelectOverlay()
    {
        if (this.selectMap == null) {
            return;
        }
        if (this.overlayOptions != null)
        {
            if (this.selectOverlayOptions != null)
            {
                this.selectOverlayOptions.recycle();
                this.selectOverlayOptions = null;
            }
            if (this.selectOverlayOptions == null)
            {
                this.selectOverlayOptions = this.overlayOptions.clone();
                this.selectOverlayOptions.margin(this.selectMarginLeft, this.selectMarginTop, this.selectMarginRight, this.selectMarginBottom);
            }
        }
        if (this.selectOverlay == null)
        {
            this.selectOverlay = new RouteOverlay(this.context, this.selectMap, this.selectOverlayOptions, this.startLatLng, this.endLatLng, this.routeFocusListener, false, false, true);
            this.selectOverlay.markNeedsReload();
        }
    }

    /**
     * Body of message 1007. In-trip self-selection routes from the driver position without a start
     * POI id; every other case routes from the pick-up point with its POI id. RouteConfig booleans
     * are sent as 1 or 0, and the business scene as 2 or 0.
     */
    private void sendSelectRouteRequest()
    {
        if (this.netManager != null)
        {
            RouteCalcParams params;
            if ((this.orderState == 3) && (this.passengerSelfSelect)) {
                params = new RouteCalcParams(this.driverPosition, this.endLatLng);
            } else {
                params = new RouteCalcParams(this.startLatLng, this.endLatLng);
                params.setStartPoiId(this.startPoiId);
            }
            params.setEndPoiId(this.endPoiId);
            params.setOrderId(this.orderId);
            params.setCarInfo(this.carInfo);
            params.setWayPoints(this.waypointList);
            params.setDisableFerry(this.routeConfig.isDisableFerry() ? 1 : 0);
            params.setRouteUserType(this.routeConfig.getRouteUserType());
            params.setDisableEndDispatch(this.routeConfig.isDisableEndDispatch() ? 1 : 0);
            params.setBizScene(this.routeConfig.isEnableBizScene() ? 2 : 0);
            this.netManager.calcRouteForSelect(params);
        }
    }

    /**
     * State 4: stops location and network work, records the state, sets the segment index, pauses
     * the overlay and zooms once to the whole route with auto zoom off.
     */
    private void onCompletedState()
    {
        stopLocation();
        if (this.netManager != null) {
            this.netManager.stop();
        }
        this.routeInfo.setOrderState(this.orderState);
        if (routeOverlay != null)
        {
            routeOverlay.setSegmentIndex(this.orderState);
            routeOverlay.pauseOverlay();
            routeOverlay.setAutoZoomToSpan(false);
            routeOverlay.zoomToSpan();
        }
    }

    /**
     * State 3: cancels walk-route planning, hides and resets the pick-up route, resets the three
     * query times, leaves route-down mode, polls at once, records the route time for the trip and
     * polls fast until a route update. updateRouteTime runs before routeInfo takes the new state,
     * because it acts only when they differ.
     */
    private void onOrderInProgress()
    {
        if (this.actionHandler != null) {
            this.actionHandler.removeMessages(1005);
        }
        if (routeOverlay != null)
        {
            routeOverlay.hideRoutePolyline();
            routeOverlay.resetRoutePolyline();
        }
        this.routeUpdateTime = "19700101000000";
        this.trackTime = "19700101000000";
        this.orderUpdateTime = "19700101000000";
        exitRouteDownMode();
        this.routeMultiPoints = false;
        refreshRouteNow();
        updateRouteTime(this.orderState);
        this.refreshAfterUpload = true;
        this.refreshInterval = uploadInterval;
        this.routeInfo.setOrderState(this.orderState);
    }

    /**
     * State 2: removes the drawn line and the route data, then polls at once.
     */
    private void onWaitingState()
    {
        if (routeOverlay != null) {
            routeOverlay.resetRoutePolyline();
        }
        if (this.routeInfo != null) {
            this.routeInfo.clear();
        }
        refreshRouteNow();
    }

    /**
     * State 1: records the state, leaves route-down mode, polls at once and uses uploadInterval
     * until a route update arrives.
     */
    private void onPickUpState()
    {
        this.routeInfo.setOrderState(this.orderState);
        exitRouteDownMode();
        this.routeMultiPoints = false;
        refreshRouteNow();
        this.refreshAfterUpload = true;
        this.refreshInterval = uploadInterval;
    }

    /**
     * Body of message 1005; the passenger position may still be null if no fix has arrived, and it
     * is logged with the request.
     */
    private void calculateWalkRoute()
    {
        Logger2.logInfo(false, "请求步行路线, passengerPosition：" + this.passengerPosition, createLogEntry(false, "calculateWalkRoute", null));
        if (this.netManager != null) {
            this.netManager.planRoute(this.passengerPosition, this.startLatLng, false);
        }
    }

    /**
     * Starts location once: later calls see the stored manager and do nothing, so the listener is
     * not added twice, and after stopLocation a later call does not restart it.
     */
    private void initLocation()
    {
        if (this.locationManager == null)
        {
            LocationManager2 manager = LocationManager2.getInstance(this.context);
            this.locationManager = manager;
            if (manager != null)
            {
                manager.addListener(this.locationListener);
                this.locationManager.start();
            }
        }
    }

    private void stopLocation()
    {
        if (this.locationManager != null)
        {
            this.locationManager.removeListener(this.locationListener);
            this.locationManager.stop();
        }
    }

    private void refreshRouteNow()
    {
        sendDelayedEmptyMessage(1001, 0L);
    }

    /**
     * Sends one track query. The route time is the later of routeUpdateTime and orderUpdateTime
     * compared as numbers, with an empty value replaced by the default; carpool orders add the
     * user id. Any exception, such as a time string that fails to parse, is logged and the query
     * skipped.
     */
    private synchronized void getRouteTrack()
    {
        try
        {
            if ((this.netManager != null) && (!TextUtils.isEmpty(this.orderId)))
            {
                Logger2.logInfo(false, "乘客端，主动请求司机路线数据", createLogEntry(false, "getRouteTrack", null));
                String routeTime = this.routeUpdateTime;
                if (GeoUtils2.isEmpty(routeTime)) {
                    routeTime = "19700101000000";
                }
                String queryTime = (!GeoUtils2.isEmpty(this.orderUpdateTime)) && (Long.parseLong(this.orderUpdateTime) > Long.parseLong(routeTime)) ? this.orderUpdateTime : routeTime;
                if (GeoUtils2.isEmpty(this.trackTime)) {
                    this.trackTime = "19700101000000";
                }
                RouteTrackQuery query = new RouteTrackQuery(this.orderId, this.orderType, queryTime, this.trackTime, getRefreshTime(),
                        this.overlayOptions.isDrawPassedTrace(), this.orderState, this.orderUpdateTime);
                if (this.userInfo != null) {
                    query.setUserId(this.userInfo.getUserId());
                }
                this.netManager.queryRouteTrack(query);
            }
        }
        catch (Throwable throwable)
        {
            Logger2.logError(false, "getRouteTrack 发生异常", createLogEntry(false, "getRouteTrack", null), throwable);
        }
    }

    /**
     * Position from the app's DriverPositionCallback, or null when none is set; used in state 5
     * and when the server position stalls.
     */
    private LatLng getDriverPosition()
    {
        return this.driverPositionCallback != null ? this.driverPositionCallback.getDriverPosition() : null;
    }

    private void cancelLoadRouteTrackTimer()
    {
        try
        {
            if (this.actionHandler != null) {
                this.actionHandler.removeMessages(1001);
            }
        }
        catch (Throwable throwable)
        {
            sv.c(throwable, PassengerRouteController.class.getSimpleName(), "cancelLoadRouteTrackTimer");
        }
    }

    /**
     * Opens the car marker's info window only when both remaining distance and remaining time are
     * non-zero.
     */
    private void showInfoWindowIfNeeded(RouteTrackData result)
    {
        if ((routeOverlay != null) && (routeOverlay.getCarMarkerOverlay() != null) && (result.remainingDistance != 0) && (result.remainingTime != 0)) {
            routeOverlay.getCarMarker().showInfoWindow();
        }
    }

    /**
     * Applies traffic data: stores its traffic time for the next query, parses the sections and
     * returns true only when at least one section was stored; empty data, an empty parse and parse
     * errors all return false.
     */
    private boolean handleTrafficResultAndUpdateRoute(RouteTrackData result)
    {
        try
        {
            if (GeoUtils2.isEmpty(result.trafficData)) {
                return false;
            }
            if (!GeoUtils2.isEmpty(result.trafficTime)) {
                this.trackTime = result.trafficTime;
            }
            List<RouteSection> sections = GeoUtils2.parseTrafficSections(result.getTrafficInfo());
            if (sections.size() > 0)
            {
                this.routeInfo.setTrafficSections(sections);
                return true;
            }
            return false;
        }
        catch (Throwable throwable)
        {
            Logger2.logError(false, "解析路况数据 发生异常！", createLogEntry(false, "handleTrafficResultAndUpdateRoute", null), throwable);
        }
        return false;
    }

    /**
     * Decides whether route-down mode swallows this result. Only states 1 and 3 count, and never
     * after a multi-point route arrived. With maxRetryCount 10, the tenth failure enters the mode
     * and returns true; later results return true too, except one with two or more points while
     * already in the mode, which passes so processRouteResult can leave the mode.
     */
    private boolean checkNeedRouteDownMode(RouteTrackData result)
    {
        if ((this.orderState != 1) && (this.orderState != 3)) {
            return false;
        }
        if (this.routeMultiPoints) {
            return false;
        }
        LogEntry log = createLogEntry(false, "checkNeedRouteDownMode", null);
        if (this.maxRetryCount <= 0)
        {
            Logger2.logWarn(false, "设置的获取轨迹失败重试的次数为： " + this.maxRetryCount + "次，不进入降级模式！", log);
            if (this.routeDownMode) {
                exitRouteDownMode();
            }
            return false;
        }
        if (this.failCount >= this.maxRetryCount)
        {
            if ((result != null) && (result.routePoints != null) && (result.routePoints.size() > 1) && (this.routeDownMode))
            {
                Logger2.logInfo(false, "降级模式下获取到路线信息，临时放过", log);
                return false;
            }
            enterRouteDownMode();
            return true;
        }
        return false;
    }

    /**
     * Traffic is applied only when routeInfo's state is 1 or 3; for ordinary orders that state was
     * just taken from the result.
     */
    private boolean handleTrafficResult(RouteTrackData result)
    {
        if ((this.routeInfo.getOrderState() != 1) && (this.routeInfo.getOrderState() != 3)) {
            return false;
        }
        return handleTrafficResultAndUpdateRoute(result);
    }

    /**
     * Opens a selection session; a second call while selecting is ignored. Zeroing
     * lastSelectRefreshTime lets the first refresh pass the 6 s throttle, and the overlay is
     * created before the refresh so results have a place to draw.
     */
    public final void startPassengerSelectRoute()
    {
        LogEntry log = createLogEntry(true, "startPassengerSelectRoute", null);

        StringBuffer buffer = new StringBuffer();
        buffer.append("调用开始选路接口");
        if (this.selectState == 1) {
            Logger2.logWarn(false, buffer.append(", 已经在选路状态了，不需要处理！！").toString(), log);
        } else {
            Logger2.logInfo(false, buffer.toString(), log);
            this.selectState = 1;
            toggleMarkers(true);
            this.lastSelectRefreshTime = 0L;
            initSelectOverlay();
            refreshSelectRoute();
        }
    }

    /**
     * A call within 6000 ms of the last productive refresh is refused with 3011; refreshes at 0 s
     * and 4 s leave the second refused. States 0 to 2 recalculate routes; in state 3
     * self-selection recalculates from the driver unless waypoints exist (3024), otherwise the
     * driver's route is polled and the cached backups shown.
     */
    public final void refreshSelectRoute()
    {
        LogEntry log = createLogEntry(true, "refreshSelectRoute ", null);

        StringBuilder builder = new StringBuilder();
        builder.append("调用刷新备选路线接口");
        if (System.currentTimeMillis() - this.lastSelectRefreshTime < 6000L)
        {
            Logger2.logWarn(false, builder.append(", 刷新路线过于频繁!不执行刷新!!!").toString(), log);
            if (this.selectCallback != null) {
                notifyErrorCode(3011, true);
            }
            return;
        }
        if ((this.orderState >= 0) && (this.orderState <= 2))
        {
            Logger2.logInfo(false, builder.append("，行前，请求算路").toString(), log);
            sendDelayedMessage(1007, 0L, Integer.valueOf(this.orderState));
        }
        else if (this.orderState == 3)
        {
            if (this.passengerSelfSelect)
            {
                if ((this.waypointList != null) && (this.waypointList.size() > 0))
                {
                    notifyErrorCode(3024, true);
                    return;
                }
                requestDriverRouteWithState(log, builder, this.orderState);
            }
            else
            {
                requestDriverRoute(log, builder);
            }
        }
        else
        {
            Logger2.logWarn(false, builder.append("订单状态为：" + this.orderState + ", 不执行操作!!").toString(), log);
        }
    }

    /**
     * Only an open session is closed: markers come back, the focus returns to the default id and
     * the select overlay is destroyed.
     */
    public final void stopPassengerSelectRoute()
    {
        if (this.selectState == 1)
        {
            Logger2.logInfo(false, "停止选路", createLogEntry(true, "stopPassengerSelectRoute ", null));
            toggleMarkers(false);
            this.selectState = -1;
            this.focusRouteId = "select_route_only_one_000001";
            releaseSelectOverlay();
        }
    }

    public final void releaseSelectOverlay()
    {
        if (this.selectOverlay != null)
        {
            this.selectOverlay.destroy();
            this.selectOverlay = null;
        }
    }

    public final void clearSelectRoute()
    {
        if (this.selectOverlay != null) {
            this.selectOverlay.clearRoutePolyline();
        }
    }

    /**
     * A positive result status takes the points and route id; otherwise points are kept only in
     * state 3 or when an end is known, and an empty list is stored in other cases. Passed points
     * are kept only in state 3 and only when non-empty; every other path clears them.
     */
    private void updateRouteInfo(RouteTrackData result)
    {
        if (result.getOrderStatus() > 0)
        {
            this.routeInfo.setPoints(result.routePoints);
            if (!GeoUtils2.isEmpty(result.routeId)) {
                this.routeInfo.setRouteId(Long.parseLong(result.routeId));
            }
            this.routeInfo.setPassedPoints(null);
            if ((this.orderState == 3) && (result.passedPoints != null) && (result.passedPoints.size() > 0)) {
                this.routeInfo.setPassedPoints(result.passedPoints);
            }
        }
        else
        {
            this.routeInfo.setPassedPoints(null);
            if ((this.orderState == 3) || (this.endLatLng != null))
            {
                this.routeInfo.setPoints(result.routePoints);
                if ((this.orderState == 3) && (result.passedPoints != null) && (result.passedPoints.size() > 0)) {
                    this.routeInfo.setPassedPoints(result.passedPoints);
                }
            }
            else
            {
                this.routeInfo.setPoints(new ArrayList<LatLng>());
            }
        }
    }

    /**
     * For a result in another order state: the route is emptied but the driver is still drawn, the
     * result's remaining distance and time are zeroed, and the app gets code 2003 plus the
     * result's driver position.
     */
    private void resetRouteOnOrderMismatch(RouteTrackData result)
    {
        this.routeInfo.setPoints(new ArrayList<LatLng>());
        this.routeInfo.setDriverPosition(this.driverPosition);
        this.routeInfo.setOrderState(this.orderState);
        if (routeOverlay != null)
        {
            if (this.routeMultiPoints) {
                routeOverlay.resetRoutePolyline();
            }
            routeOverlay.updateData(this.routeInfo, false, 2, false);
        }
        result.remainingDistance = 0;
        result.remainingTime = 0;
        if (this.routeCallback != null)
        {
            notifyErrorCode(2003, false);
            if (result.driverPosition != null) {
                this.routeCallback.onDriverPositionChange(result.driverPosition);
            }
        }
    }

    /**
     * Backup routes replace the stored ones even when the list is empty, and their time feeds the
     * next query; the return value says whether the result carried the list at all.
     */
    private boolean updateBackupRoutes(RouteTrackData result)
    {
        if (result.backupRoutes != null)
        {
            if (!GeoUtils2.isEmpty(result.naviPathTime)) {
                this.orderUpdateTime = result.naviPathTime;
            }
            this.routeInfo.setBackupRoutes(result.backupRoutes);
            return true;
        }
        return false;
    }

    /**
     * Body of messages 1009 and 1011: uploads the chosen route id with the current order state; a
     * SelectedRouteUploadResult arriving as result message 2003 is handled by
     * processSelectUploadResult.
     */
    private void uploadSelectRouteRequest(String routeId)
    {
        if (this.netManager != null)
        {
            SelectedRouteUploadParams request = new SelectedRouteUploadParams();

            request.setOrderId(this.orderId);
            request.setRouteId(routeId);

            Logger2.logInfo(false, "上传选中路线, routeId:" + routeId + ", orderState:" + this.orderState, createLogEntry(false, "uploadSelectRoad ", null));

            request.setOrderState(this.orderState);
            this.netManager.uploadSelectedRouteId(request);
        }
    }

    /**
     * Like setOrderPropertyWithPoi but with bare coordinates: waypoints get positions only, and
     * POI ids stay as they were.
     */
    public final void setOrderPropertyWithPoints(OrderProperty property, LatLng startLatLng, LatLng endLatLng, String startName, String endName, List<LatLng> points)
            throws AMapException {
        if (points != null)
        {
            this.waypointList = new ArrayList<>(points.size());
            for (LatLng point : points)
            {
                Waypoint waypoint = new Waypoint();
                waypoint.setPosition(point);
                this.waypointList.add(waypoint);
            }
        }
        else {
            this.waypointList = null;
        }
        setOrderProperty(property, startLatLng, endLatLng, startName, endName);
    }

    public final void setRouteDisplayRefreshInterval(int seconds)
    {
        if (routeOverlay != null) {
            routeOverlay.setRefreshInterval(seconds);
        }
    }

    /**
     * Changes only the select overlay and the select options; the main overlay keeps its setting.
     */
    public final void setSelectDrawPassedTrace(boolean enable)
    {
        try
        {
          if (this.selectOverlay != null)
              this.selectOverlay.setDrawPassedTrace(enable);
          if (this.selectOverlayOptions != null)
              this.selectOverlayOptions.drawPassedTrace(enable);
        }
        catch (Throwable localThrowable)
        {
          localThrowable.printStackTrace();
        }
    }

    /**
     * Disabling also drops a queued position upload (message 1006).
     */
    public final void setUserLocationUpload(boolean enable)
    {
        if (this.overlayOptions != null) {
            this.overlayOptions.setUserLocationUploadEnable(enable);
        }
        if (!enable)
        {
            if (this.actionHandler != null) {
                this.actionHandler.removeMessages(1006);
            }
        }
    }

    /**
     * Epoch milliseconds of the last accepted position time, or the clock value seeded by
     * updateDriverPosition.
     */
    public final long getLastPushTime()
    {
        return this.lastPushTimestamp;
    }

    public final int getOrderState()
    {
        return this.orderState;
    }

    public final LatLng getStartPosition()
    {
        return this.startLatLng;
    }

    public final LatLng getEndPosition()
    {
        return this.endLatLng;
    }

    /**
     * Result message 2003: sets the class loader needed to read the parcelable reply, then
     * forwards its code and message.
     */
    private void processSelectUploadResult(Bundle bundle)
    {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(SelectedRouteUploadResult.class.getClassLoader());
        SelectedRouteUploadResult result = (SelectedRouteUploadResult)bundle.getParcelable("p_result");
        if (result == null) {
            return;
        }
        uploadSelectRouteResult(result.errorCode, result.errorMessage);
    }

    /**
     * Markers are toggled only when the select map equals the main map; with separate maps the
     * main markers stay as they are.
     */
    private void toggleMarkers(boolean hide) {
        if (this.sameMap)
        {
            if (routeOverlay != null)
            {
                if (hide) {
                    routeOverlay.hideMarkers();
                }
                else
                {
                    routeOverlay.showMarkers();
                }
            }
        }
    }

    /**
     * Seconds to milliseconds with a floor of 10000: 5 gives 10000, 30 gives 30000.
     */
    public final void setRouteRefreshSeconds(int seconds) {
        this.routeRefreshInterval = Math.max(10000, seconds * 1000);
    }

    /**
     * Seconds to milliseconds with a floor of 30000: 20 gives 30000, 60 gives 60000.
     */
    public final void setRouteRequestSeconds(int seconds) {
        this.routeRequestTimeout = Math.max(30000, seconds * 1000);
    }

    /**
     * Result message 1106: passes a log record to Logger2 together with the network manager.
     */
    private void processLogRecord(Bundle bundle) {
        if (bundle != null)
        {
            try
            {
                LogRecord record = (LogRecord)bundle.getParcelable("p_result");
                Logger2.logRecord(record, false, new LogMessageRecord(this.netManager, record));
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The two checks before the try and the validation inside it reach the caller as
     * AMapException. Other exceptions thrown inside the try are caught below and not rethrown.
     */
    public final void setOrderProperty(OrderProperty property, LatLng startLatLng, LatLng endLatLng, String startName, String endName) throws AMapException
    {
        if (property == null)
        {
            Logger2.logError(false, "setOrderProperty 订单信息为空", createLogEntry(true, "setOrderProperty_1", null), null);
            throw new AMapException("订单信息不能为空，请至少设置订单ID");
        }
        // The order id is stored before the remaining checks, so a later failure still leaves it
        // set.
        this.orderId = property.getOrderId();
        if (GeoUtils2.isEmpty(this.orderId))
        {
            Logger2.logError(false, "setOrderProperty 订单ID为空", createLogEntry(true, "setOrderProperty_1", null), null);
            throw new AMapException("订单ID不能为空，请正确设置订单ID");
        }
        this.startName = startName;
        this.endName = endName;
        this.orderType = property.getOrderType();
        this.carInfo = property.getCarInfo();
        LogEntry log = createLogEntry(true, "setOrderProperty_1", null);
        try
        {
            Logger2.logInfo(false, "设置订单信息", log);
            if (this.selectOverlay != null)
            {
                this.selectOverlay.setStartPoint(this.startLatLng);
                this.selectOverlay.setEndPoint(this.endLatLng);
            }
            if (this.routeInfo != null) {
                this.routeInfo.setOrderType(this.orderType);
            }
            // Carpool orders take start and end from the user info, replacing the arguments, and
            // fail unless a user id and start point exist; other orders need a non-null start.
            if (this.orderType == 1)
            {
                UserInfo info = property.getUserInfo();
                if ((info == null) || (TextUtils.isEmpty(info.getUserId())) || (info.getStartPoint() == null))
                {
                    String str = "";
                    if (info != null) {
                        if (TextUtils.isEmpty(info.getUserId())) {
                            str = "用户ID为空！";
                        } else if (info.getStartPoint() == null) {
                            str = "用户起点为空！";
                        }
                    } else {
                        str = "用户信息为空！";
                    }
                    Logger2.logError(false, "设置拼车单订单信息, 子订单信息不正确, " + str, log, null);

                    throw new AMapException("请检查是否正确设置子订单信息");
                }
                this.userInfo = info;
                StatisticReporter.reportUserInfo(this.context, this.orderId, this.orderState, this.passengerPosition, info);
                startLatLng = info.getStartPoint();
                endLatLng = info.getEndPoint();
            }
            else if (startLatLng == null)
            {
                Logger2.logError(false, "设置订单信息, 上车点为空!!", log, null);
                throw new AMapException("上车点为空");
            }
            // Sets the named upload variant, so the upload after the third fix uses message 1014
            // with start and end names.
            resetLocationCounter(true);
            initLocation();
            initOrderProperty(property, startLatLng, endLatLng);
        }
        catch (Throwable err)
        {
            // The AMapExceptions thrown above are rethrown without being logged.
            if (err instanceof AMapException) {
                throw (AMapException) err;
            }
            sv.c(err, "PassengerRouteController", "setOrderProperty");
        }
    }

    /**
     * The value is used as milliseconds and floored at uploadInterval, so 1000 becomes 3000; it is
     * also written to the options, which processRouteResult reads when fast polling ends.
     */
    public final void setDriverRefreshIntervalMillis(int seconds)
    {
        this.refreshInterval = Math.max(uploadInterval, seconds);
        if (this.overlayOptions != null) {
            this.overlayOptions.intervalForRefreshDriverPosition(this.refreshInterval);
        }
    }

    public final Marker getStartMarker()
    {
        if (routeOverlay != null)
        {
            return routeOverlay.getStartMarker();
        }
        return null;
    }

    public final Marker getEndMarker()
    {
        if (routeOverlay != null)
        {
            return routeOverlay.getEndMarker();
        }
        return null;
    }

    public final BasePointOverlay getCarOverlay()
    {
        if (routeOverlay != null)
        {
            return routeOverlay.getCarMarker();
        }
        return null;
    }

    public final void zoomRoute()
    {
        if (routeOverlay != null) {
            routeOverlay.zoomToSpan();
        }
    }

    public final void setRouteMapLevel(int level)
    {
        if (routeOverlay != null) {
            routeOverlay.setMapLevel(level);
        }
    }

    /**
     * Stored in the options too, so an overlay rebuilt by setMap starts with the same setting.
     */
    public final void setAutoZoomToSpan(boolean autoZoom)
    {
        if (this.overlayOptions != null) {
            this.overlayOptions.setAutoZoomToSpanEnable(autoZoom);
        }
        if (routeOverlay != null) {
            routeOverlay.setAutoZoomToSpan(autoZoom);
        }
    }

    public final void setForceZoomOnUpdate(boolean enable)
    {
        if (this.overlayOptions != null) {
            this.overlayOptions.forceZoomToSpanWhenRouteUpdate(enable);
        }
        if (routeOverlay != null) {
            routeOverlay.setForceZoomOnUpdate(enable);
        }
    }

    public final void setRouteOverlayInterval(int interval)
    {
        if (routeOverlay != null) {
            routeOverlay.setRefreshInterval(interval);
        }
    }

    /**
     * sameMap is recomputed on each call and is true only when the main overlay exists and the
     * given map equals the main map.
     */
    private void checkSelectMap(AMap map)
    {
        LogEntry log = createLogEntry(false, "changeSelectMap", null);
        this.sameMap = false;
        if ((routeOverlay != null) && (map != null) && (this.aMap.equals(map))) {
            this.sameMap = true;
        }
        if (this.sameMap) {
            Logger2.logInfo(false, "与选路页面使用同一个map", log);
        } else {
            Logger2.logInfo(false, "与选路页面使用不同的map", log);
        }
    }

    /**
     * Used by getRefreshTime ahead of any stored time, and must be positive for total-distance
     * requests in state 3.
     */
    public final void setTravelRouteTime(long time)
    {
        this.travelRouteTime = time;
    }

    /**
     * Clamps to 3000 to 20000 ms: 1000 becomes 3000, 25000 becomes 20000, 8000 is kept.
     */
    public final void setSelectPushDelay(long delay)
    {
        if ((delay < 3000L) || (delay > 20000L)) {
            if (delay < 3000L) {
                this.selectPushDelay = 3000L;
            } else if (delay > 20000L) {
                this.selectPushDelay = 20000L;
            }
        } else {
            this.selectPushDelay = delay;
        }
    }

    public final void setSelectDrawPassedTrack(boolean draw)
    {
        try
        {
            if (routeOverlay != null) {
                routeOverlay.setDrawPassedTrace(draw);
            }
            if (this.overlayOptions != null) {
                this.overlayOptions.drawPassedTrace(draw);
            }
        }
        catch (Throwable localThrowable)
        {
            localThrowable.printStackTrace();
        }
    }

    /**
     * Body of message 1008: builds the select-route JSON with a fresh UUID and the passenger
     * position and sends it as a push; the extra flag marks in-trip self-selection. After a
     * successful upload it is sent with an empty route id.
     */
    private void uploadPushMessage(String routeId)
    {
        if (this.netManager != null)
        {
            Bundle ext = new Bundle();
            ext.putBoolean("selectRouteOnBoardByPassengerSelf", (this.orderState == 3) && (this.passengerSelfSelect));
            String json = ExchangeMessageUtil.buildSelectRouteJsonFull(routeId, UUID.randomUUID().toString(), 0, 0, "select route", this.passengerPosition, false, this.orderState, ext);

            Logger2.logInfo(false, "推送选中路线：" + String.valueOf(routeId), createLogEntry(false, "uploadPushMessage ", null));
            this.netManager.sendPushMessage(json);
        }
    }

    /**
     * Result message 2000. Order of steps: update the driver position, let route-down mode swallow
     * the result, drop stale pushes, record the position time, reject state mismatches, apply
     * route, waypoints, distance, traffic and backups, refresh the select view, and redraw only
     * when route or driver changed. When the method runs to its end, the error code, zero
     * included, goes through notifyError.
     */
    private void processRouteResult(Bundle bundle) {
        try
        {
            LogEntry log = createLogEntry(false, "processRouteResult", null);

            StringBuilder builder = new StringBuilder();
            builder.append("处理返回的轨迹信息");
            if (this.orderState == 0)
            {
                Logger2.logWarn(false, builder.append(", 当前订单状态为：0，不处理").toString(), log);
                return;
            }
            if (bundle == null)
            {
                Logger2.logWarn(false, builder.append(", bundle为空，不处理").toString(), log);
                return;
            }
            bundle.setClassLoader(RouteTrackResult.class.getClassLoader());
            RouteTrackResult returnResult = (RouteTrackResult)bundle.getParcelable("p_result");

            int errorCode = returnResult.errorCode;
            String detail = SCTXConfig.getErrorDetail(errorCode);
            int source = returnResult.source;
            RouteTrackData result = returnResult.data;
            if (this.routeInfo == null) {
                this.routeInfo = new RouteInfo2();
            }
            // Runs before the route-down check so the driver marker and callback stay current even
            // for results that are then swallowed.
            boolean driverUpdate = updateDriverPosition(result, errorCode);
            if ((driverUpdate) && (this.routeCallback != null) && (this.driverPosition != null)) {
                this.routeCallback.onDriverPositionChange(this.driverPosition);
            }
            if (checkNeedRouteDownMode(result))
            {
                Logger2.logWarn(false, builder.append("当前处于降级状态，不处理！").toString(), log);
                return;
            }
            if ((errorCode == 0) && (result != null))
            {
                // a pushed position that is not newer than the last one is dropped
                if ((GeoUtils2.isEmptyList(result.routePoints)) && (source == 1) && (GeoUtils2.parseTime(result.positionTime) <= this.lastPushTimestamp))
                {
                    Logger2.logWarn(false, builder.append(", push 来源位置过时！丢弃").toString(), log);
                    return;
                }
                // With a previous time T and this one T plus 4000 ms, lastPushInterval becomes
                // 4000; the first time only sets the base.
                if (!GeoUtils2.isEmpty(result.positionTime))
                {
                    this.lastPushTime = result.positionTime;
                    long newPushTime = GeoUtils2.parseTime(this.lastPushTime);
                    if (this.lastPushTimestamp > 0L) {
                        this.lastPushInterval = ((int)(newPushTime - this.lastPushTimestamp));
                    }
                    this.lastPushTimestamp = newPushTime;
                }
                // Ordinary orders must match the result's state; a mismatch clears the route and
                // counts toward route-down mode.
                if ((this.orderType == 0) && (result.getOrderStatus() != this.orderState))
                {
                    Logger2.logWarn(false, builder.append(", 普通订单").append(", 订单状态不匹配！currentState:" + this.orderState + ",resultOrderStatus:" + result.getOrderStatus()).append("，移除路线！！！").toString(), log);
                    resetRouteOnOrderMismatch(result);
                    this.failCount += 1;
                    return;
                }
                // Runs before the carpool check because it copies the user's state from the result
                // into userInfo.
                boolean isRouteUpdate = updateRouteFromResult(result);
                if (this.orderType == 1)
                {
                    UserInfo info = this.userInfo;
                    if ((info != null) && (info.getOrderStatus() != this.orderState))
                    {
                        Logger2.logWarn(false, builder.append(", 拼车订单").append(", 订单状态不匹配！currentState:" + this.orderState + ", userState:" + this.userInfo.getOrderStatus()).append("，移除路线！！！").toString(), log);
                        this.userInfo.getOrderStatus();
                        resetRouteOnOrderMismatch(result);
                        this.routeUpdateTime = "19700101000000";
                        this.trackTime = "19700101000000";
                        this.failCount += 1;
                        return;
                    }
                }
                List<LatLng> points = result.routePoints;
                // Two or more points show the server route works, so route-down mode ends; a
                // single or missing point counts as a failure only until the first multi-point
                // route.
                if ((points != null) && (points.size() > 1))
                {
                    this.routeMultiPoints = true;
                    exitRouteDownMode();
                }
                else if (!this.routeMultiPoints)
                {
                    this.failCount += 1;
                }
                checkWayPointsUpdate(result.wayPoints);
                this.routeInfo.setRemainingDistance(result.remainingDistance);
                this.routeInfo.setRemainingTime(result.remainingTime);
                this.routeInfo.setRouteDetail(result.routeDetail);
                boolean trafficUpdate = handleTrafficResult(result);
                boolean naviUpdate = updateBackupRoutes(result);
                // The select view is refreshed when anything visible changed; its backup list is
                // rebuilt only for route or backup changes.
                boolean isNeedUpdateSelectRoute = (driverUpdate) || (naviUpdate) || (isRouteUpdate);
                if (Logger2.debugEnabled) {
                    Logger2.logDebug(false, builder.toString(), createLogEntry(false, "processRouteResult",
                            "乘客端，请求司机路线信息结果, isDriverPositionUpdate:" + driverUpdate
                            + ", isTrafficUpdate:" + trafficUpdate + ", isNaviPathUpdate:" + naviUpdate
                            + ", isNeedUpdateSelectRoute:" + isNeedUpdateSelectRoute + ", "));
                }

                if (isNeedUpdateSelectRoute) {
                    try {
                        if (this.selectRouteInfo != null) {
                            this.selectRouteInfo.setDriverPosition(result.driverPosition);
                            this.selectRouteInfo.setBearing(result.driverBearing);
                            this.selectRouteInfo.setRouteDetail(result.routeDetail);
                        }
                        boolean updateBackup = naviUpdate || isRouteUpdate;
                        builder.append(", 是否更新多备选:" + updateBackup);
                        updateSelectRoute(this.routeInfo, updateBackup);
                    } catch (Throwable localThrowable3) {
                        localThrowable3.printStackTrace();
                    }
                }

                // Traffic-only changes recolor the current line without a full redraw.
                if (!isRouteUpdate && !driverUpdate)
                {
                    if ((trafficUpdate) && (routeOverlay != null))
                    {
                        builder.append(", 更新路况");
                        routeOverlay.setRouteSegments(this.routeInfo.getTrafficSections());
                    }
                    Logger2.logInfo(false, builder.toString(), log);
                    return;
                }
                this.routeInfo.setBearing(result.driverBearing);
                // In state 2 the route data is cleared before drawing.
                if (this.routeInfo.getOrderState() == 2)
                {
                    builder.append(", 等客状态，清空路线！");
                    this.routeInfo.clear();
                }
                // Remaining distance below 50 is passed to the overlay as arrived.
                boolean hasArrived = result.remainingDistance < 50;
                LatLng mainEndPosition = result.getMainOrderEndPosition();
                drawRoutes(this.routeInfo, isRouteUpdate, hasArrived, mainEndPosition);
                // Fast post-upload polling ends with the first route update, returning to the
                // options' interval or 10000 ms.
                if ((this.refreshAfterUpload) && (isRouteUpdate))
                {
                    RouteOverlayOptions options = this.overlayOptions;
                    this.refreshInterval = (options == null ? defaultRefreshInterval : options.getIntervalRefreshDriverPosition());
                    this.refreshAfterUpload = false;
                }
                if ((result.routePoints != null) && (result.routePoints.size() > 0)) {
                    this.routeInfo.setRouteDetail(result.mainRouteDetail);
                }
                this.routeInfo.setRouteSummary(result.routeSummary);
                if (this.routeCallback != null) {
                    try {
                        if ((this.routeInfo.getPoints() != null) && (this.routeInfo.getPoints().size() > 0)) {
                            this.routeCallback.onRouteStatusChange(this.orderState, 0.0F, 0L, result.remainingDistance, result.remainingTime);
                        }
                    } catch (Throwable localThrowable4) {
                        localThrowable4.printStackTrace();
                    }
                }
                showInfoWindowIfNeeded(result);
                // Total distance needs an ordinary order, a vehicle id and a route time for the
                // current state. A route update records the remaining distance; a later result
                // moving it by 0.01 or more, say 1200 to 1150, clears the record and fetches the
                // driven track in the background, reporting 1150 plus the track distance. Further
                // requests wait for the next route update.
                if ((this.routeDistanceCallback != null) && (this.orderType == 0))
                {
                    CarInfo info = this.carInfo;
                    if ((info != null) && (!TextUtils.isEmpty(info.getVehicleID())))
                    {
                        int state = this.orderState;
                        if (((state == 1) && (this.pickUpRouteTime > 0L))
                                || ((state == 3) && (this.travelRouteTime > 0L)))
                        {
                            if (isRouteUpdate)
                            {
                                this.lastDistance = result.remainingDistance;
                            }
                            else if (this.lastDistance != -1.0D)
                            {
                                if (Math.abs(this.lastDistance - result.remainingDistance) >= 0.01D)
                                {
                                    this.lastDistance = -1.0D;
                                    final RouteTrackData trackData = result;
                                    TaskExecutor2.getInstance().execute2(new Runnable()
                                    {
                                        @Override
                                        public final void run()
                                        {
                                            VehicleTrackParams params = new VehicleTrackParams();
                                            params.setOrderId(orderId);
                                            params.setOrderState(String.valueOf(orderState));
                                            params.setVehicleId(carInfo.getVehicleID());
                                            params.setRouteTime(orderState == 1 ? pickUpRouteTime : travelRouteTime);
                                            params.setLogMode(Logger2.getLogMode());
                                            try
                                            {
                                                VehicleTrackInfo trackInfo = ((VehicleTrackResponse) new VehicleTrackRequest(context, params).execute()).getData();
                                                long distance = trackData.remainingDistance;
                                                long totalDistance = trackInfo != null ? distance + trackInfo.getDistance() : distance;
                                                routeDistanceCallback.onTotalRouteDistanceChange(totalDistance);
                                            }
                                            catch (SctxException localSctxException)
                                            {
                                                localSctxException.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
                // The relay callback fires when a valid end first appears, when it changes to
                // another valid end, or when it disappears, reporting null; an invalid end is
                // ignored and the stored one kept.
                if ((this.relayOrderInfoCallback != null) && (isRouteUpdate)) {
                    try {
                        boolean endUpdate;
                        if (this.lastMainEndPosition != null)
                        {
                            if (mainEndPosition == null)
                            {
                                this.lastMainEndPosition = null;
                                endUpdate = true;
                            }
                            else if ((!GeoUtils2.isValidLatLng(mainEndPosition)) || (this.lastMainEndPosition.equals(mainEndPosition)))
                            {
                                endUpdate = false;
                            }
                            else
                            {
                                this.lastMainEndPosition = mainEndPosition;
                                endUpdate = true;
                            }
                        }
                        else if ((mainEndPosition == null) || (!GeoUtils2.isValidLatLng(mainEndPosition)))
                        {
                            endUpdate = false;
                        }
                        else
                        {
                            this.lastMainEndPosition = mainEndPosition;
                            endUpdate = true;
                        }
                        if (endUpdate) {
                            this.relayOrderInfoCallback.onMainOrderEndPositionUpdate(this.lastMainEndPosition);
                        }
                    } catch (Throwable localThrowable7) {
                    }
                }
                Logger2.logInfo(false, builder.toString(), log);
            }
            else
            {
                String message = "请求路线信息，result 为空！";
                // Without a result only the error is logged; code 2001 also counts toward
                // route-down mode.
                if (errorCode != 0)
                {
                    message = "请求路线信息失败！错误码：" + errorCode;
                    if (errorCode == 2001)
                    {
                        this.failCount += 1;
                        message = "请求路线信息失败！订单不存在！";
                    }
                }
                Logger2.logWarn(false, builder.append(", ").append(message).toString(), log);
            }
            notifyError(errorCode, detail, false);
        }
        catch (Throwable t)
        {
            Logger2.logError(false, "processRouteResult 发生异常！", createLogEntry(false, "processRouteResult", null), t);
        }
    }

    /**
     * Stores the order id and the final start and end, hands the property to the network manager
     * and moves the main overlay's markers; errors are logged and not rethrown.
     */
    private void initOrderProperty(OrderProperty property, LatLng startLatLng, LatLng endLatLng) throws AMapException
    {
        this.orderId = property.getOrderId();
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        LogEntry log = createLogEntry(false, "initOrderProperty", null);
        try
        {
            if (this.netManager != null) {
                this.netManager.setOrderProperty(property);
            }
            if ((this.aMap != null) && (routeOverlay != null))
            {
                routeOverlay.setStartPoint(this.startLatLng);
                routeOverlay.setEndPoint(this.endLatLng);
            }
            Logger2.logInfo(false, "初始化订单信息, orderID: " + property.getOrderId(), log);
        }
        catch (Throwable err)
        {
            Logger2.logError(false, "初始化订单信息异常", log, err);
        }
    }

    /**
     * Call before startPassengerSelectRoute, because initSelectOverlay does nothing without a
     * select map.
     */
    public final void setSelectMap(AMap map)
    {
        this.selectMap = map;
        checkSelectMap(map);
    }

    /**
     * Only during a session; the focused id reaches the select overlay through setOrderId.
     */
    public final void setFocusRoute(String routeId)
    {
        if (this.selectState == 1)
        {
            Logger2.logInfo(false, "切换路线：", createLogEntry(true, "setRouteFocus ", null));
            this.focusRouteId = routeId;
            if (this.selectOverlay != null) {
                this.selectOverlay.setOrderId(this.focusRouteId);
            }
        }
    }

    /**
     * Stored margins apply to select options built later, and are also pushed to the current
     * options and overlay now.
     */
    public final void setSelectMargin(int left, int top, int right, int bottom)
    {
        this.selectMarginLeft = left;
        this.selectMarginTop = top;
        this.selectMarginRight = right;
        this.selectMarginBottom = bottom;
        if (this.selectOverlayOptions != null) {
            this.selectOverlayOptions.margin(left, top, right, bottom);
        }
        if (this.selectOverlay != null) {
            this.selectOverlay.setMargin(left, right, top, bottom);
        }
    }

    /**
     * Repeated states are ignored. Entering state 3 resets the selected and focused route to the
     * default id before dispatch. Each state's handler runs here; an exception is logged and the
     * new state stays stored.
     */
    public final void setOrderState(int orderState)
    {
        LogEntry log = createLogEntry(true, "initOrderProperty", null);
        if (this.orderState == orderState)
        {
            Logger2.logWarn(false, "重复设置订单状态： " + String.valueOf(orderState), log);
            return;
        }
        Logger2.logInfo(false, "修改订单状态: " + String.valueOf(orderState), log);
        this.orderState = orderState;
        if (this.selectRouteInfo != null) {
            this.selectRouteInfo.setOrderState(orderState);
        }
        if (this.orderState == 3)
        {
            this.selectedRouteId = "select_route_only_one_000001";
            this.focusRouteId = "select_route_only_one_000001";
        }
        try
        {
            switch (this.orderState)
            {
                case 1:
                    onPickUpState();
                    return;
                case 2:
                    onWaitingState();
                    return;
                case 3:
                    onOrderInProgress();
                    return;
                case 4:
                    onCompletedState();
                    return;
                case 5:
                    refreshRouteNow();
                    return;
                default:
                    return;
            }
        }
        catch (Throwable local2Throwable)
        {
            Logger2.logError(false, "setOrderState 发生异常", log, local2Throwable);
        }
    }

    /**
     * On a new map the old overlay is destroyed and a new one is filled from the current route and
     * waypoints, with points cleared in state 2, and the car's info window opened. A walk route is
     * queued when enabled in states up to 2. The same map does nothing.
     */
    public final void setMap(AMap map)
    {
        Logger2.logInfo(false, "setMap", createLogEntry(true, "setMap", null));
        if (this.aMap != map)
        {
            if (routeOverlay != null)
            {
                routeOverlay.destroy();
                routeOverlay = null;
            }
            this.aMap = map;
            if (map != null)
            {
                if ((this.overlayOptions != null) && (this.overlayOptions.getInfoWindowAdapter() != null)) {
                    this.aMap.setInfoWindowAdapter(this.overlayOptions.getInfoWindowAdapter());
                }
                routeOverlay = new RouteOverlay(this.context, this.aMap, this.overlayOptions, this.startLatLng, this.endLatLng, null, false, false, true);
                if (this.orderState == 2) {
                    this.routeInfo.setPoints(new ArrayList<LatLng>());
                }
                routeOverlay.updateData(this.routeInfo, true, 2, false);
                routeOverlay.setWaypoints(this.otherWaypoints);
                BasePointOverlay overlay = routeOverlay.getCarMarker();
                if (overlay != null) {
                    overlay.showInfoWindow();
                }
                if (this.walkRouteEnabled)
                {
                    if ((this.startLatLng == null) || (this.orderState > 2)) {
                        return;
                    }
                    sendDelayedEmptyMessage(1005, 100L);
                }
            }
        }
    }

    /**
     * Only ordinary orders in state 1 with a non-null point. The new origin goes into the order
     * info for uploadWayPoints; startLatLng changes only when the server confirms it. The counter
     * is rearmed with the unnamed variant, so the next pick-up upload uses message 1013.
     */
    public final void setStartPosition(LatLng endLatLng)
    {
        LogEntry log = createLogEntry(true, "setStartPosition", null);
        if (this.orderType == 1)
        {
            Logger2.logWarn(false, "拼车单无法变更上车点！！！", log);
            return;
        }
        if (this.orderState != 1)
        {
            Logger2.logWarn(false, "当前状态为：" + this.orderState + ", 无法变更上车点！！", log);
            return;
        }
        if (endLatLng == null)
        {
            Logger2.logWarn(false, "上车点为空，无法变更上车点！！", log);
            return;
        }
        Logger2.logInfo(false, "变更上车点为：" + endLatLng.toString(), log);

        StatisticReporter.reportPositionChange(this.context, this.orderId, this.orderState, this.passengerPosition, endLatLng, null);

        resetLocationCounter(false);
        if (this.orderInfo != null)
        {
            this.orderInfo.setOrigin(endLatLng);
            this.startPoiId = "";
            sendDelayedEmptyMessage(1003, 100L);
        }
    }

    /**
     * Stores the requested waypoints for uploadWayPoints (message 1003 after 100 ms), for ordinary
     * orders in state 3 only; a null list asks for all waypoints to be removed.
     */
    public final synchronized void setWayPoints(List<LatLng> wayPoints)
    {
        LogEntry log = createLogEntry(true, "setWayPoints", null);
        Logger2.logInfo(false, "变更行程中途经点信息", log);
        if (this.orderType == 1)
        {
            Logger2.logWarn(false, "拼车单修改途径点无效!", log);
            return;
        }
        if (this.orderState != 3)
        {
            Logger2.logWarn(false, "未上车修改途径点无效!", log);
            return;
        }
        this.pendingWaypoints = wayPoints;
        StatisticReporter.reportWayPointsChange(this.context, this.orderId, this.orderState, this.passengerPosition, wayPoints);
        sendDelayedEmptyMessage(1003, 100L);
    }

    /**
     * Same flow as setStartPosition for the destination, allowed only in state 3; the POI id is
     * cleared because the new point has none.
     */
    public final void setEndPosition(LatLng endLatLng)
    {
        LogEntry log = createLogEntry(true, "setEndPosition", null);
        if (this.orderType == 1)
        {
            Logger2.logWarn(false, "拼车单不允许更改终点！！", log);
            return;
        }
        if (this.orderState != 3)
        {
            Logger2.logWarn(false, "乘客未上车不允许更改终点！！", log);
            return;
        }
        if (endLatLng == null)
        {
            Logger2.logWarn(false, "终点为空，无法进行更改！！", log);
            return;
        }
        Logger2.logInfo(false, "修改目的地到：" + endLatLng.toString(), log);

        StatisticReporter.reportPositionChange(this.context, this.orderId, this.orderState, this.passengerPosition, null, endLatLng);
        if (this.orderInfo != null)
        {
            this.orderInfo.setDestination(endLatLng);
            this.endPoiId = "";
            sendDelayedEmptyMessage(1003, 100L);
        }
    }

    /**
     * Only a spent counter is reset; with fewer than three fixes counted, counting continues and
     * only the upload variant changes.
     */
    private void resetLocationCounter(boolean withName)
    {
        this.pickUpWithName = withName;
        if (this.locationLimitReached)
        {
            this.locationLimitReached = false;
            this.locationCount = 0;
        }
    }

    // the pick-up position is uploaded once, after a few location fixes
    private void onLocationCounted(AMapLocation location)
    {
        if (this.locationLimitReached) {
            return;
        }
        this.locationCount += 1;
        // Equality rather than a range, so the upload fires once per arming: fixes one and two are
        // counted silently and fix three sends 1013 or 1014.
        if (this.locationCount == this.locationCountLimit)
        {
            this.locationLimitReached = true;
            sendDelayedMessage(this.pickUpWithName ? 1014 : 1013, 0L, location);
        }
    }

    /**
     * Rebuilds the Waypoint list used by select requests from the server's waypoints; null clears
     * it.
     */
    private void updateWaypointList(List<Waypoint2> list)
    {
        try
        {
            if (list != null)
            {
                this.waypointList = new ArrayList<>(list.size());
                for (Waypoint2 item : list)
                {
                    Waypoint waypoint = new Waypoint();
                    waypoint.setPosition(item.getPosition());
                    waypoint.setPoiId(item.getPoiId());
                    this.waypointList.add(waypoint);
                }
                return;
            }
            this.waypointList = null;
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Result message 2004: an exchange reply is handled like an upload reply.
     */
    private void processExchangeResult(Bundle bundle)
    {
        if (bundle == null) {
            return;
        }
        try
        {
            bundle.setClassLoader(ExchangeResult.class.getClassLoader());
            ExchangeResult result = (ExchangeResult)bundle.getParcelable("p_result");
            uploadSelectRouteResult(result.errCode, result.errMsg);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Result message 1003: the driver's answer to a selection. Any answer cancels the 1012
     * timeout. The value from getDistance is used as the code and getStartName as its detail; a
     * 3005 or 3006 answer whose route type is not -1 and differs from the order state is ignored.
     */
    public final void processDriverSelectResult(Bundle bundle)
    {
        if (this.actionHandler != null) {
            this.actionHandler.removeMessages(1012);
        }
        LogEntry log = createLogEntry(false, "processDriverSelectResult", null);

        StringBuilder builder = new StringBuilder();
        builder.append("处理选路后的司机端反馈信息，");
        if (bundle == null)
        {
            Logger2.logWarn(false, builder.append(", bundle 为null，不处理！！！").toString(), log);
            return;
        }
        bundle.setClassLoader(PushRoute.class.getClassLoader());
        PushRoute route = (PushRoute)bundle.getParcelable("p_result");
        if (route == null)
        {
            Logger2.logWarn(false, builder.append(", 收到司机端反馈的选路结果，内容为空！！！").toString(), log);
            return;
        }
        if (((route.getDistance() == 3005) || (route.getDistance() == 3006)) && (route.getRouteType() != -1) && (route.getRouteType() != this.orderState))
        {
            Logger2.logInfo(false, builder.append(", 收到司机端反馈的选路结果，errorCode:" + route.getDistance() + ", detail:" + route.getStartName() + "，但和乘客端订单状态不一致！！！").toString(), log);
            return;
        }
        Logger2.logInfo(false, builder.append(", 收到司机端反馈的选路结果，errorCode:" + route.getDistance() + ", detail:" + route.getStartName()).toString(), log);

        notifyError(route.getDistance(), route.getStartName(), true);
    }

    /**
     * Result message 2001: walk results are drawn only while walking is enabled in states up to 2;
     * a missing result falls back to a straight line.
     */
    private void processWalkResult(Bundle bundle)
    {
        if ((!this.walkRouteEnabled) || (this.orderState > 2)) {
            return;
        }
        WalkRouteResult walkRouteResult = null;
        if (bundle != null)
        {
            bundle.setClassLoader(WalkRouteResult.class.getClassLoader());
            walkRouteResult = (WalkRouteResult)bundle.getParcelable("p_result");
        }
        if (walkRouteResult == null) {
            drawStraightWalkLine();
        } else {
            drawWalkRoute(walkRouteResult);
        }
    }

    /**
     * Result message 2005: turns the first drive path into points and traffic sections, puts the
     * driver at the first point facing the second, redraws and marks the local route so
     * clearLocalRoute can undo it.
     */
    private void processDriveRouteResult(Bundle bundle)
    {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(DriveRouteResult.class.getClassLoader());
        DriveRouteResult driveRouteResult = (DriveRouteResult)bundle.getParcelable("p_result");

        if (driveRouteResult == null) {
            return;
        }
        DrivePath path = driveRouteResult.getPaths().get(0);
        List<RouteSection> sections = new ArrayList<>();
        List<LatLng> points = new ArrayList<>();
        parseDrivePath(path, points, sections);
        this.routeInfo.setPoints(points);
        this.routeInfo.setTrafficSections(sections);
        if (points.size() > 0)
        {
            this.routeInfo.setDriverPosition(points.get(0));
            if (points.size() > 1) {
                this.routeInfo.setBearing(GeoUtils2.calculateBearing(points.get(0), points.get(1)));
            }
        }
        if (routeOverlay != null) {
            routeOverlay.updateData(this.routeInfo, true, 2, false);
        }
        this.localRouteDrawn = true;
    }

    /**
     * Result message 1005: an alert is passed on as a code and text, only when a route callback
     * exists.
     */
    private void processPushAlert(Bundle bundle) {
        if (this.routeCallback == null) {
            return;
        }
        if (bundle == null)
        {
            return;
        }
        bundle.setClassLoader(PushAlertInfo.class.getClassLoader());
        PushAlertInfo pushAlertInfo = (PushAlertInfo)bundle.getParcelable("p_result");
        notifyError(pushAlertInfo.getType(), pushAlertInfo.getContent(), false);
    }

    /**
     * Result message 2002: fills selectRouteInfo with the calculated routes; in state 3 the driver
     * position is included, otherwise they are shown in state 1 without a driver. The throttle
     * timer restarts only when routes were produced, and codes other than 0 and 10000 are reported
     * as 3002.
     */
    public final void processSelectResult(Bundle bundle)
    {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(SelectRouteData.class.getClassLoader());
        RouteCalcResult result = (RouteCalcResult)bundle.getParcelable("p_result");
        SelectRouteData data = result.data;
        int errorCode = result.errorCode;
        if ((data != null) && (data.routes != null))
        {
            if (this.selectRouteInfo != null)
            {
                if (3 == this.orderState)
                {
                    this.selectRouteInfo.setOrderState(3);
                    this.selectRouteInfo.setBackupRoutes(data.routes);
                    this.selectRouteInfo.setDriverPosition(this.driverPosition);
                }
                else
                {
                    this.selectRouteInfo.setOrderState(1);
                    this.selectRouteInfo.setBackupRoutes(data.routes);
                    this.selectRouteInfo.setDriverPosition((LatLng) null);
                }
            }
            if (this.selectOverlay != null)
            {
                // The marker choice follows routeInfo's state, which for ordinary orders was last
                // taken from a server result.
                if (3 == this.routeInfo.getOrderState())
                {
                    this.selectOverlay.setStartMarkerVisible(false);
                    this.selectOverlay.setEndPoint(this.endLatLng);
                    this.selectOverlay.updateData(this.selectRouteInfo, true, 2, false);
                }
                else
                {
                    this.selectOverlay.setStartMarkerVisible(true);
                    this.selectOverlay.updateWaypoints(this.waypointList);
                    this.selectOverlay.updateData(this.selectRouteInfo, true, 2, false, true);
                }
            }
            List<NaviPathInfo> selectList = GeoUtils2.toNaviPathInfoList(data.routes);
            if (this.selectCallback != null) {
                try
                {
                    this.selectCallback.onSelectRoute(selectList);
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
            if ((selectList != null) && (selectList.size() > 0)) {
                this.lastSelectRefreshTime = System.currentTimeMillis();
            }
        }
        if ((errorCode != 0) && (errorCode != 10000))
        {
            LogEntry log = createLogEntry(false, "processSelectResult", null);
            Logger2.logWarn(false, "乘客端，拉取算路失败！errorCode:3002", log);
            if (this.selectCallback != null) {
                notifyErrorCode(3002, true);
            }
        }
    }

    public final void setSelectCallback(PassengerSelectRouteManager.PassengerRouteSelectCallback selectCallback)
    {
        this.selectCallback = selectCallback;
    }

    /**
     * In-trip self-selection recalculates routes through message 1007 with the given state.
     */
    private void requestDriverRouteWithState(LogEntry log, StringBuilder builder, int orderState)
    {
        builder.append("，行中，拉取司机端路线");
        Logger2.logInfo(false, builder.toString(), log);
        sendDelayedMessage(1007, 0L, Integer.valueOf(orderState));
    }

    /**
     * Without self-selection, polls the driver's route and shows the backups cached in
     * selectRouteInfo at once, restarting the throttle when the select overlay exists.
     */
    private void requestDriverRoute(LogEntry log, StringBuilder builder)
    {
        builder.append("，行中，拉取司机端路线");
        Logger2.logInfo(false, builder.toString(), log);
        refreshRouteNow();
        if ((this.selectRouteInfo != null) && (this.selectRouteInfo.getBackupRoutes() != null))
        {
            List<NaviPathInfo> selectList = GeoUtils2.toNaviPathInfos(this.selectRouteInfo.getBackupRoutes(), this.selectRouteInfo.getSelectedRouteId());
            try
            {
                if (this.selectCallback != null) {
                    this.selectCallback.onSelectRoute(selectList);
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
            if (this.selectOverlay != null)
            {
                this.selectOverlay.setStartMarkerVisible(false);
                this.selectOverlay.setEndPoint(this.endLatLng);
                this.selectOverlay.updateData(this.selectRouteInfo, true, 2, false);
                this.lastSelectRefreshTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * In state 3, choosing the current route, or any choice with no backup list or exactly one
     * backup, succeeds locally with 3007. In states 1 and 2 the choice is uploaded (1009) and then
     * pushed; in the trip it is uploaded (1011) with self-selection or only pushed (1008).
     * Clearing the sent flags lets the follow-up push happen once.
     */
    public final void selectRoute(String routeId)
    {
        LogEntry log = createLogEntry(true, "selectRoute ", null);
        StringBuilder builder = new StringBuilder();
        builder.append("调用选择行驶路线接口");
        if (this.selectState == 1)
        {
            if (TextUtils.isEmpty(routeId))
            {
                Logger2.logWarn(false, builder.append("， 路线ID为空，不执行！！！").toString(), log);
                return;
            }
            if (this.orderState == 3)
            {
                boolean isLocal = TextUtils.equals(this.selectedRouteId, routeId);
                if ((this.selectRouteInfo != null) && ((this.selectRouteInfo.getBackupRoutes() == null) || (this.selectRouteInfo.getBackupRoutes().size() == 1))) {
                    isLocal = true;
                }
                if (isLocal)
                {
                    notifyErrorCode(3007, true);
                    Logger2.logInfo(false, builder.append(", 行中，选择路线成功。自主选路 ？" + this.passengerSelfSelect).toString(), log);
                    return;
                }
            }
            else if (TextUtils.equals(this.selectedRouteId, routeId))
            {
                Logger2.logWarn(false, builder.append(", 选择的路线与当前相同，不处理！").toString(), log);
                return;
            }
            StatisticReporter.reportRouteSelect(this.context, this.orderId, this.orderState, this.passengerPosition, routeId);
            if ((this.orderState == 1) || (this.orderState == 2))
            {
                this.routeSentToDriver = false;
                Logger2.logInfo(false, builder.append("行前选择路线，上传路线，routeId：" + String.valueOf(routeId)).toString(), log);
                sendDelayedMessage(1009, 0L, routeId);
            }
            else if (this.orderState == 3)
            {
                Logger2.logInfo(false, builder.append("行中选择路线，推送消息给司机端， routeId：" + routeId + ";乘客端自主选路 " + this.passengerSelfSelect).toString(), log);

                if (this.passengerSelfSelect)
                {
                    this.selfRouteSent = false;
                    sendDelayedMessage(1011, 0L, routeId);
                }
                else
                {
                    sendDelayedMessage(1008, 0L, routeId);
                }
            }
            else
            {
                Logger2.logWarn(false, builder.append(", 选择路线时，订单状态不对！mOrderState" + this.orderState).toString(), log);
            }
        }
    }

    public final void setWaypointInfoChangeListener(PassengerRouteManager.PassengerWaypointInfoChangeListener listener)
    {
        this.waypointInfoChangeListener = listener;
    }

    /**
     * The order context is attached only when an order id is set; on failure null is returned and
     * handed to Logger2 as is.
     */
    private LogEntry createLogEntry(boolean isPublic, String actionName, String controlName)
    {
        try
        {
            LogContext context = null;
            if (!TextUtils.isEmpty(this.orderId)) {
                context = new LogContext(this.orderId, this.orderState);
            }
            LogTag tag = new LogTag(isPublic, "PassengerRouteController", actionName);
            if (!TextUtils.isEmpty(controlName)) {
                tag.setDetail(controlName);
            }
            return LogEntry.create(context, tag);
        }
        catch (Throwable e) {}
        return null;
    }

    /**
     * Any queued message with the same number is removed first, so repeated calls leave one
     * pending message and the newest delay and object win. After destroy clears the handler
     * nothing is sent.
     */
    private void sendDelayedMessage(int messageID, long delayTime, Object obj)
    {
        if (this.actionHandler != null)
        {
            this.actionHandler.removeMessages(messageID);
            Message message = this.actionHandler.obtainMessage();
            message.what = messageID;
            message.obj = obj;
            this.actionHandler.sendMessageDelayed(message, delayTime);
        }
    }

    private void sendDelayedEmptyMessage(int messageID, long delayTime)
    {
        sendDelayedMessage(messageID, delayTime, null);
    }

    /**
     * Body of messages 1006, 1013 and 1014. Carpool orders add the user id; the named pick-up
     * variant also marks the request and adds start and end with names and the order state when
     * either is known.
     */
    private void uploadUserPosition(String orderId, AMapLocation location, String action)
    {
        LogEntry log = createLogEntry(false, "uploadPassengerPosition", null);

        StringBuilder builder = new StringBuilder();
        builder.append("上传用户位置， ");
        if (TextUtils.isEmpty(orderId))
        {
            Logger2.logWarn(false, builder.append("orderID为空！！").toString(), log);
            return;
        }
        if (location == null)
        {
            Logger2.logWarn(false, builder.append("没有获取到位置").toString(), log);
            return;
        }
        String passengerId = null;
        if (this.orderType == 1)
        {
            UserInfo userInfo = this.userInfo;
            if (userInfo != null) {
                passengerId = userInfo.getUserId();
            }
        }
        if (this.netManager != null)
        {
            PassengerPositionParams params = new PassengerPositionParams();
            params.setOrderId(orderId);
            params.setUserId(passengerId);
            params.setAccuracy(location.getAccuracy());
            params.setLocationTime(GeoUtils2.formatTime(location.getTime()));
            params.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            if ((!TextUtils.isEmpty(action)) && ("positionForPickUpSTWithName".equals(action)))
            {
                params.markWithName();
                if ((this.startLatLng != null) || (this.endLatLng != null))
                {
                    if (this.startLatLng != null)
                    {
                        params.setStartPoint(this.startLatLng);
                        params.setStartName(this.startName);
                    }
                    if (this.endLatLng != null)
                    {
                        params.setEndPoint(this.endLatLng);
                        params.setEndName(this.endName);
                    }
                    params.setOrderState(this.orderState);
                }
            }
            this.netManager.uploadPassengerPosition(params, action);
        }
    }

    private void notifyErrorCode(int errorCode, boolean select)
    {
        notifyError(errorCode, SCTXConfig.getErrorDetail(errorCode), select);
    }

    /**
     * Each code goes to StatisticReporter first, then to the select callback for selection codes
     * or to the route callback otherwise; callback exceptions are logged and not passed on.
     */
    private void notifyError(int errorCode, String detail, boolean select)
    {
        try
        {
            StatisticReporter.reportError(this.context, this.orderId, this.orderType, this.orderState, errorCode, detail, this.statPosition, false);
            if (select)
            {
                if (this.selectCallback != null) {
                    this.selectCallback.onError(errorCode, detail);
                }
            }
            else if (this.routeCallback != null) {
                this.routeCallback.onError(errorCode, detail);
            }
        }
        catch (Throwable e)
        {
            Logger2.logError(false, "onError 发生异常！", createLogEntry(false, "onError", null), e);
        }
    }

    /**
     * Codes 0 and 10000 become 3003, any other 3004. The first success in states up to 2 pushes
     * the choice to the driver; the first success of an in-trip self-selection pushes it and
     * starts the selectPushDelay timer, after which 1012 reports 3022 unless
     * processDriverSelectResult removes it.
     */
    private void uploadSelectRouteResult(int errorCode, String detail)
    {
        LogEntry log = createLogEntry(false, "processUploadRouteToDriverResult", null);

        StringBuilder builder = new StringBuilder();
        builder.append("处理选路发送结果，  errorCode：" + errorCode + ", message:" + detail);
        if (Logger2.debugEnabled) {
            builder.append(", errorCode" + errorCode + ", message:" + detail);
        }
        boolean isSuccess = false;
        if ((errorCode == 0) || (errorCode == 10000))
        {
            builder.append(", 推送选择路线到司机端成功");
            Logger2.logInfo(false, builder.toString(), log);
            isSuccess = true;
        }
        else
        {
            builder.append(", 推送选择路线到司机端失败！错误码：" + String.valueOf(errorCode));
            Logger2.logWarn(false, builder.toString(), log);
        }
        int resultCode = isSuccess ? 3003 : 3004;
        if ((this.orderState <= 2) && (isSuccess) && (!this.routeSentToDriver))
        {
            this.routeSentToDriver = true;
            builder.append(", 行前，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
            Logger2.logInfo(false, builder.toString(), log);
            sendDelayedMessage(1008, 0L, "");
        }
        if ((this.orderState == 3) && (this.passengerSelfSelect) && (isSuccess) && (!this.selfRouteSent))
        {
            this.selfRouteSent = true;
            builder.append(", 行程中乘客端自主选路，上传路线给司机端，成功后，发送push消息，通知司机端更新路线");
            Logger2.logInfo(false, builder.toString(), log);
            sendDelayedMessage(1008, 0L, "");
            this.actionHandler.sendEmptyMessageDelayed(1012, this.selectPushDelay);
        }
        notifyErrorCode(resultCode, true);
    }

    /**
     * No result: only code 2001 with a callback position counts as a change. State 5: the callback
     * position wins. Unchanged position and bearing count as no change until routeRequestTimeout
     * passes since the last position time; then drawing is forced and the callback position,
     * possibly null, is taken. A moved position becomes the new comparison base and ends forced
     * drawing unless route-down mode holds it.
     */
    private boolean updateDriverPosition(RouteTrackData result, int errorCode)
    {
        if (result == null)
        {
            if ((errorCode == 2001) && ((this.driverPosition = getDriverPosition()) != null)) {
                return true;
            }
            return false;
        }
        if ((this.orderState == 5) && ((this.driverPosition = getDriverPosition()) != null))
        {
            return true;
        }
        LatLng position;
        if ((GeoUtils2.isSamePosition(this.lastDriverPosition, result.driverPosition)) && (result.getBearing() == this.lastDriverPrecision))
        {
            if (this.lastPushTimestamp < 1000L) {
                this.lastPushTimestamp = System.currentTimeMillis();
            }
            // With the 120000 ms timeout and a last position time 130 s ago, the driver counts as
            // stalled.
            if (System.currentTimeMillis() - this.lastPushTimestamp <= this.routeRequestTimeout) {
                return false;
            }
            if (this.routeOverlay != null) {
                this.routeOverlay.setForceDraw(true);
            }
            LogEntry log = createLogEntry(false, "checkDriverPostionIsUpdate", null);

            StringBuilder builder = new StringBuilder();
            builder.append("司机位置不变超过");
            builder.append(this.routeRequestTimeout / 1000L);
            builder.append("秒!");
            if (this.driverPositionCallback == null)
            {
                builder.append("无法使用降级策略获取!!");
                Logger2.logWarn(false, builder.toString(), log);
                builder.delete(0, builder.length());
                return false;
            }
            position = this.driverPositionCallback.getDriverPosition();
            builder.append("使用降级策略获取位置，");
            if (position != null) {
                builder.append("位置信息：").append(position.toString());
            } else {
                builder.append("位置信息为空！！");
            }
            Logger2.logWarn(false, builder.toString(), log);
            builder.delete(0, builder.length());
        }
        else
        {
            position = result.driverPosition;
            this.lastDriverPosition = position;
            this.lastDriverPrecision = result.driverBearing;
            if ((this.routeOverlay != null) && (!this.routeDownMode)) {
                this.routeOverlay.setForceDraw(false);
            }
        }
        this.driverPosition = position;
        this.routeInfo.setDriverPosition(position);
        return true;
    }

    /**
     * Returns whether the main route is redrawn. Ordinary orders first take the result's state. A
     * route needs two or more points, and for ordinary orders its route time must not be older
     * than the main route time; a missing main time uses the default, which lets the route
     * through. Backup routes alone mark the request successful but are not a route update.
     */
    private boolean updateRouteFromResult(RouteTrackData result)
    {
        boolean isRouteUpdate = false;

        StringBuilder builder = new StringBuilder();
        builder.append("处理路线更新");
        if (this.orderType == 0)
        {
            builder.append(", 普通订单，根据返回内容更新SCTXRoute中的订单状态，返回的状态为：" + result.getOrderStatus());
            this.routeInfo.setOrderState(result.getOrderStatus());
        }
        if ((result.routePoints != null) && (result.routePoints.size() > 1))
        {
            if (!GeoUtils2.isEmpty(result.routeTime)) {
                this.routeUpdateTime = result.routeTime;
            }

            if (!GeoUtils2.isEmpty(result.naviPathTime)) {
                this.orderUpdateTime = result.naviPathTime;
            }
            String mainTime = !GeoUtils2.isEmpty(result.mainRouteTime) ? result.mainRouteTime : "19700101000000";
            double d1 = Double.parseDouble(this.routeUpdateTime);
            double d2 = Double.parseDouble(mainTime);
            if ((this.orderType != 1) && (d1 < d2))
            {
                builder.append(", 不需要更新路线");
            }
            else
            {
                builder.append(", 路线更新");
                isRouteUpdate = true;
                this.routeRequestSuccess = true;
                if (this.orderType == 1)
                {
                    List<UserInfo> users = result.userInfos;
                    if ((users != null) && (users.size() > 0)) {
                        updateCarpoolUsers(result, users);
                    }
                }
                else
                {
                    updateRouteInfo(result);
                }
            }
        }
        else
        {
            builder.append(", 主路线没有更新！！！");
        }
        if ((result.backupRoutes != null) && (result.backupRoutes.size() > 0))
        {
            builder.append(", 备选路线更新");
            this.routeRequestSuccess = true;
        }
        Logger2.logInfo(false, builder.toString(), createLogEntry(false, "updateOverlayWhenRouteIsReturn", null));

        return isRouteUpdate;
    }

    /**
     * Finds this user in the result, copies its waypoint indices and state, and cuts the user's
     * part from the shared route. Other users' pick-up and drop-off points are shown when their
     * index lies above 0 and below this user's target (start in state 1, end otherwise); for a
     * target of 40, 25 is shown and 60 is not. A missing user clears the route.
     */
    private void updateCarpoolUsers(RouteTrackData result, List<UserInfo> users)
    {
        if (this.otherWaypoints == null) {
            this.otherWaypoints = new ArrayList<>();
        }
        boolean mFind = false;
        for (UserInfo user : users)
        {
            if (user.getUserId().equals(this.userInfo.getUserId()))
            {
                mFind = true;
                this.userInfo.setStartWayPointIndex(user.getStartWayPointIndex());
                this.userInfo.setEndWayPointIndex(user.getEndWayPointIndex());
                this.userInfo.setOrderStatus(user.getOrderStatus());
                this.routeInfo.setOrderState(user.getOrderStatus());
                List<LatLng> newList = GeoUtils2.extractUserRoute(result.routePoints, this.userInfo, this.orderState);
                if (newList != null) {
                    this.routeInfo.setPoints(newList);
                }
                break;
            }
        }
        this.otherWaypoints.clear();
        List<LatLng> mainPoints = result.routePoints;
        for (UserInfo user : users)
        {
            if (!user.getUserId().equals(this.userInfo.getUserId()))
            {
                int index;
                if (this.orderState == 1) {
                    index = this.userInfo.getStartWayPointIndex();
                } else {
                    index = this.userInfo.getEndWayPointIndex();
                }
                int startIndex = user.getStartWayPointIndex();
                if ((startIndex > 0) && (startIndex < index))
                {
                    Waypoint2 otherStart = new Waypoint2(0, user.getUserId(), mainPoints.get(startIndex), startIndex);
                    otherStart.setState(1);
                    this.otherWaypoints.add(otherStart);
                }
                int endIndex = user.getEndWayPointIndex();
                if ((endIndex > 0) && (endIndex < index))
                {
                    Waypoint2 otherEnd = new Waypoint2(1, user.getUserId(), mainPoints.get(endIndex), endIndex);
                    otherEnd.setState(1);
                    this.otherWaypoints.add(otherEnd);
                }
            }
        }
        if (!mFind)
        {
            if (routeOverlay != null) {
                routeOverlay.resetRoutePolyline();
            }
            this.routeInfo.clear();
        }
        else
        {
            if (routeOverlay != null) {
                routeOverlay.setWaypoints(this.otherWaypoints);
            }
        }
    }

    /**
     * Keeps the in-trip select view in step with the polled route. Without backups the main route
     * becomes a single entry labelled with its own label or defaultRouteLabel. The entry matching
     * the current route id gets the live distance and time. On route updates, points, traffic and
     * backups are copied, the first entry becomes the selected route, the throttle restarts and
     * the callback gets the list.
     */
    private void updateSelectRoute(RouteInfo2 routeInfo, boolean isRouteUpdate) {
        LogEntry log = createLogEntry(false, "updateSelectRoute", null);

        StringBuilder builder = new StringBuilder();
        builder.append("更新选路界面中的路线");
        if (this.orderState != 3)
        {
            Logger2.logWarn(false, builder.append(", 非行中状态，不需要更新").toString(), log);
            return;
        }
        if (routeInfo == null) {
            return;
        }
        List<RouteInfo> backupList = routeInfo.getBackupRoutes();
        // without backup routes the main route is offered as the only choice
        if ((routeInfo.getPoints() != null) && (routeInfo.getPoints().size() != 0) && ((backupList == null) || (backupList.size() == 0)))
        {
            backupList = new ArrayList<>();
            RouteInfo mainRoute = new RouteInfo();
            mainRoute.setRouteId(this.defaultRouteId);
            mainRoute.setMainRoute(true);
            mainRoute.setPoints(routeInfo.getPoints());
            mainRoute.setTrafficSections(routeInfo.getTrafficSections());
            mainRoute.setDistance(routeInfo.getDistance());
            mainRoute.setEstimatedTime(routeInfo.getEstimatedTime());
            mainRoute.setTollCost(routeInfo.getTollCost());
            mainRoute.setTrafficLightCount(routeInfo.getTrafficLightCount());
            String label = routeInfo.getLabel();
            mainRoute.setLabel(TextUtils.isEmpty(label) ? "当前路线" : label);
            backupList.add(mainRoute);
        }
        if (this.selectRouteInfo != null)
        {
            if (backupList != null) {
                for (RouteInfo route : backupList) {
                    if ((route != null) && (!GeoUtils2.isEmpty(route.getRouteId())) && (route.getRouteId().equals(String.valueOf(routeInfo.getRouteId()))))
                    {
                        route.setDistance(routeInfo.getDistance());
                        route.setEstimatedTime(routeInfo.getEstimatedTime());
                    }
                }
            }
            if (isRouteUpdate)
            {
                this.selectRouteInfo.setPoints(routeInfo.getPoints());
                this.selectRouteInfo.setPassedPoints(routeInfo.getPassedPoints());
                this.selectRouteInfo.setTrafficSections(routeInfo.getTrafficSections());
                boolean hasRoutes = (backupList != null) && (backupList.size() > 0);
                if (hasRoutes) {
                    this.selectRouteInfo.setBackupRoutes(backupList);
                }
            }
        }
        if (this.selectOverlay != null)
        {
            if (!"select_route_only_one_000001".equals(this.focusRouteId)) {
                this.selectOverlay.setOrderId(this.focusRouteId);
            }
            this.selectOverlay.setStartMarkerVisible(false);
        }
        if ((isRouteUpdate) && (backupList != null) && (backupList.size() > 0))
        {
            RouteInfo mainRoute = backupList.get(0);
            if (mainRoute != null)
            {
                this.selectedRouteId = mainRoute.getRouteId();
                builder.append(", 路线更新：routeId：" + this.selectedRouteId);
            }
        }
        if (this.selectOverlay != null) {
            this.selectOverlay.updateData(this.selectRouteInfo, isRouteUpdate, 2, false);
        }
        if ((this.selectState == 1) && (isRouteUpdate)) {
            this.lastSelectRefreshTime = System.currentTimeMillis();
        }
        if ((this.selectState == 1) && (this.selectCallback != null) && (this.selectRouteInfo != null) && (isRouteUpdate)) {
            this.selectCallback.onSelectRoute(GeoUtils2.toNaviPathInfos(this.selectRouteInfo.getBackupRoutes(), this.selectRouteInfo.getSelectedRouteId()));
        }
        Logger2.logInfo(false, builder.toString(), log);
    }

    /**
     * A changed waypoint list replaces the shown waypoints and reports 1008 when the passenger's
     * own change was pending, else 1016. Start and end changes move the overlays' markers and
     * report a confirmation (1012, 1006) or a driver-side change (1014, 1015). Pending changes
     * older than waypointTimeout are then reported as failed.
     */
    private void checkWayPointsUpdate(OrderWayPoints wayPoints)
    {
        LatLng end = null;
        LogEntry log = createLogEntry(false, "checkWayPointsUpdate", null);
        StringBuilder builder = new StringBuilder();
        builder.append("检测途经点是否更新");
        if ((wayPoints == null) || (!wayPoints.isValid()))
        {
            Logger2.logWarn(false, builder.append("，途经点信息为空或者不正确，不处理").toString(), log);
            return;
        }
        try
        {
            List<Waypoint2> list = wayPoints.getWayPoints();
            if (!GeoUtils2.isSameWaypoints(this.otherWaypoints, list))
            {
                this.otherWaypoints.clear();
                if (list != null) {
                    this.otherWaypoints.addAll(list);
                }
                updateWaypointList(list);
                if (this.waypointChangeStart != -1L)
                {
                    this.waypointChangeStart = -1L;
                    notifyErrorCode(1008, false);
                }
                else
                {
                    notifyErrorCode(1016, false);
                }
                if (routeOverlay != null) {
                    routeOverlay.setWaypoints(this.otherWaypoints);
                }
            }
            // Only waypoints whose type is neither 0 nor 1 go to the listener, and it is called
            // only when at least one exists.
            if ((this.waypointInfoChangeListener != null) && (this.orderType == 0))
            {
                List<PassengerWayPointInfo> infos = new ArrayList<>();
                if ((list != null) && (list.size() > 0))
                {
                    for (Waypoint2 item : list)
                    {
                        if ((item != null) && (item.getType() != 0) && (item.getType() != 1)) {
                            infos.add(new PassengerWayPointInfo(item.getPosition(), item.getWayPointId(), item.getState(), item.getWayPointIndex()));
                        }
                    }
                }
                if (infos.size() > 0) {
                    this.waypointInfoChangeListener.onWaypointInfoChange(infos);
                }
            }
            Poi startPoi = wayPoints.getStartPoi();
            LatLng start;
            String startId;
            if (startPoi != null)
            {
                start = startPoi.getCoordinate();
                startId = startPoi.getPoiId();
            }
            else
            {
                startId = null;
                start = null;
            }
            if ((start != null) && (!start.equals(this.startLatLng)))
            {
                this.startLatLng = start;
                if (!GeoUtils2.isEmpty(startId)) {
                    this.startPoiId = startId;
                }
                if (this.startChangeStart != -1L)
                {
                    this.startChangeStart = -1L;
                    builder.append(", 变更上车点完成");
                    Logger2.logInfo(false, builder.toString(), log);
                    notifyErrorCode(1012, false);
                }
                else
                {
                    builder.append(", 司机端修改上车点!");
                    notifyErrorCode(1014, false);
                }
                if (routeOverlay != null)
                {
                    routeOverlay.setStartPoint(start);
                    if (this.walkRouteEnabled)
                    {
                        builder.append(", 变更上车点清除本地步行路线");
                        Logger2.logInfo(false, builder.toString(), log);
                        routeOverlay.hideRoutePolyline();
                    }
                }
                if (this.selectOverlay != null) {
                    this.selectOverlay.setStartPoint(start);
                }
                // A moved pick-up point gets a fresh walk-route plan after 100 ms.
                sendDelayedEmptyMessage(1005, 100L);
            }
            Poi endPoi = wayPoints.getEndPoi();
            String endId;
            if (endPoi != null)
            {
                end = endPoi.getCoordinate();
                endId = endPoi.getPoiId();
            }
            else
            {
                endId = null;
            }
            if ((end != null) && (!end.equals(this.endLatLng)))
            {
                this.endLatLng = end;
                if (!GeoUtils2.isEmpty(endId)) {
                    this.endPoiId = endId;
                }
                if (this.endChangeStart != -1L)
                {
                    this.endChangeStart = -1L;
                    builder.append(", 目的地变更完成");
                    Logger2.logInfo(false, builder.toString(), log);
                    notifyErrorCode(1006, false);
                }
                else
                {
                    builder.append(", 司机端修改目的地");
                    Logger2.logInfo(false, builder.toString(), log);
                    notifyErrorCode(1015, false);
                }
                if (routeOverlay != null) {
                    routeOverlay.setEndPoint(end);
                }
                if (this.selectOverlay != null) {
                    this.selectOverlay.setEndPoint(end);
                }
            }
            // pending changes the driver side has not confirmed in time are reported as failed
            if ((this.waypointChangeStart != -1L) && (System.currentTimeMillis() - this.waypointChangeStart >= waypointTimeout))
            {
                this.waypointChangeStart = -1L;
                builder.append(", 变更途经点失败");
                Logger2.logWarn(false, builder.toString(), log);
                notifyErrorCode(1009, false);
            }
            if ((this.endChangeStart != -1L) && (System.currentTimeMillis() - this.endChangeStart >= waypointTimeout))
            {
                this.endChangeStart = -1L;
                builder.append(", 变更目的地失败");
                Logger2.logWarn(false, builder.toString(), log);
                notifyErrorCode(1007, false);
            }
            if ((this.startChangeStart != -1L) && (System.currentTimeMillis() - this.startChangeStart >= waypointTimeout))
            {
                this.startChangeStart = -1L;
                Logger2.logWarn(false, builder.append(", 变更上车点失败").toString(), log);
                notifyErrorCode(1013, false);
            }
        }
        catch (Throwable throwable)
        {
            Logger2.logError(false, "checkWayPointsUpdate" + " 发生异常！！", log, throwable);
        }
    }

    /**
     * Hands the overlay the route together with the last position interval and the main-order end
     * position.
     */
    private synchronized void drawRoutes(RouteInfo2 route, boolean isUpdate, boolean isArrive, LatLng endPointFromTrack)
    {
        if (Logger2.debugEnabled) {
            Logger2.logDebug(false, "drawRoutes isRouteUpdate:" + isUpdate + ", hasArrived:" + isArrive, createLogEntry(false, "drawRoutes", null));
        }
        if (routeOverlay != null)
        {
            routeOverlay.updateData(route, isUpdate, 2, isArrive, false, this.lastPushInterval, true, endPointFromTrack);
        }
    }

    /**
     * Flattens TMC polylines into one point list and merges neighbouring same-status pieces into
     * sections. TMC A with 3 points then TMC B with 3 points gives points 0 to 4 (B's first point
     * skipped); the status change closes section (0,2,A) and the last section is (2,4,B). A path
     * without TMCs yields one section (0,0,-1). Summed distance and duration go to the route
     * callback.
     */
    private void parseDrivePath(DrivePath path, List<LatLng> points, List<RouteSection> sections)
    {
        List<DriveStep> steps = path.getSteps();
        int inType = -1;
        int sectionStart = 0;
        int lastIndex = 0;
        float totalDuration = 0.0F;
        int segmentStart = 0;
        float totalDistance = 0.0F;
        for (int i = 0; i < steps.size(); i++)
        {
            DriveStep step = steps.get(i);
            totalDistance += step.getDistance();
            totalDuration += step.getDuration();
            for (int j = 0; j < step.getTMCs().size(); j++)
            {
                TMC tmc = step.getTMCs().get(j);
                int type = GeoUtils2.parseTrafficStatus(tmc.getStatus());
                List<LatLonPoint> latLonPoints = tmc.getPolyline();
                // consecutive TMC polylines share their joining point
                if (inType < 0)
                {
                    for (int k = 0; k < latLonPoints.size(); k++) {
                        points.add(new LatLng(latLonPoints.get(k).getLatitude(), latLonPoints.get(k).getLongitude()));
                    }
                    inType = type;
                }
                else
                {
                    for (int k = 1; k < latLonPoints.size(); k++) {
                        points.add(new LatLng(latLonPoints.get(k).getLatitude(), latLonPoints.get(k).getLongitude()));
                    }
                }
                int segmentEnd = points.size() - 1;
                TrafficSegment segment = new TrafficSegment(segmentStart, segmentEnd, type, 0.0F);
                // A status change closes the running section at the start of the current piece, so
                // neighbouring sections share that point.
                if (inType != type)
                {
                    int boundary = segment.startIndex;
                    sections.add(new RouteSection(sectionStart, boundary, inType));
                    sectionStart = boundary;
                    inType = type;
                }
                lastIndex = segment.endIndex;
                segmentStart = segmentEnd;
            }
        }
        sections.add(new RouteSection(sectionStart, lastIndex, inType));

        if (this.routeCallback != null) {
            this.routeCallback.onRouteStatusChange(this.orderState, 0.0F, 0L, totalDistance, (long)totalDuration);
        }
    }

    private static LatLng toLatLng(LatLonPoint point)
    {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * The walk line starts at the passenger position followed by every step's points; an empty
     * result falls back to the straight line.
     */
    private void drawWalkRoute(WalkRouteResult result) {
        if ((result == null) || (result.getPaths().size() == 0))
        {
            Logger2.logWarn(false, "绘制本地步行路线， 没获取到步行路线规划结果，直接连直线！！", createLogEntry(false, "handleLocalWalkRoute", null));
            drawStraightWalkLine();
            return;
        }
        WalkPath path = result.getPaths().get(0);
        List<WalkStep> steps = path.getSteps();
        if (this.walkPoints == null) {
            this.walkPoints = new ArrayList<>();
        }
        this.walkPoints.clear();
        this.walkPoints.add(passengerPosition);
        Iterator<WalkStep> iterator = steps.iterator();
        while (iterator.hasNext())
        {
            for (LatLonPoint point : iterator.next().getPolyline())
            {
                LatLng mapPoint = toLatLng(point);
                this.walkPoints.add(mapPoint);
            }
        }
        if (routeOverlay != null) {
            routeOverlay.setPolylinePoints(this.walkPoints);
        }
    }

    public final void setRouteCallback(PassengerRouteManager.PassengerRouteCallback callback) {
        this.routeCallback = callback;
    }

    public final void setRouteDistanceCallback(PassengerRouteManager.RouteDistanceCallback callback) {
        this.routeDistanceCallback = callback;
    }

    public final void setRelayOrderInfoCallback(PassengerRouteManager.RelayOrderInfoCallback callback) {
        this.relayOrderInfoCallback = callback;
    }

    public final void setDriverPositionCallback(PassengerRouteManager.DriverPositionCallback callback) {
        this.driverPositionCallback = callback;
    }

    /**
     * Enabling starts location in states 1 and 2; disabling hides the line at once. Planning
     * itself is queued by location fixes, setMap and pick-up changes.
     */
    public final void setWalkRouteEnabled(boolean enable)
    {
        this.walkRouteEnabled = enable;
        if (this.walkRouteEnabled)
        {
            if ((this.orderState > 0) && (this.orderState <= 2)) {
                initLocation();
            }
        }
        else if (routeOverlay != null) {
            routeOverlay.hideRoutePolyline();
        }
    }

    public final void setRouteMargin(int top, int right, int bottom, int left)
    {
        if (routeOverlay != null) {
            routeOverlay.setMargin(left, right, top, bottom);
        }
    }

    /**
     * Negative values become 0, which disables route-down mode.
     */
    public final void setMaxRetryCount(int retryCount) {
        this.maxRetryCount = Math.max(0, retryCount);
    }

    public final void setPassengerSelfSelect(boolean selfSelect) {
        this.passengerSelfSelect = selfSelect;
    }

    /**
     * Must be positive for total-distance requests in state 1, and is sent with them.
     */
    public final void setPickUpRouteTime(long time) {
        this.pickUpRouteTime = time;
    }

    /**
     * Tears down the overlay, location and polling, then the network manager; both handlers are
     * emptied and their loopers quit, the stored route time for the order is removed, any
     * selection is closed and callbacks are dropped. Logger2 is shut down even if a step throws.
     */
    public final void destroy()
    {
        LogEntry log = createLogEntry(true, "destroy", null);
        try
        {
            Logger2.logInfo(false, "destroy", log);
            if ((this.aMap != null) && (routeOverlay != null))
            {
                routeOverlay.destroy();
                routeOverlay = null;
            }
            if (this.locationManager != null) {
                this.locationManager.destroy();
            }
            cancelLoadRouteTrackTimer();
            this.routeInfo = null;
            this.overlayOptions = null;
            if (this.netManager != null)
            {
                this.netManager.destroy();
                this.netManager = null;
            }
            if (this.actionHandler != null) {
                this.actionHandler.removeCallbacksAndMessages(null);
            }
            this.actionHandler = null;
            if (this.actionThread != null)
            {
                try
                {
                    this.actionThread.getLooper().quit();
                    this.actionThread = null;
                }
                catch (Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            }
            if (this.resultHandler != null) {
                this.resultHandler.removeCallbacksAndMessages(null);
            }
            this.resultHandler = null;
            if (this.resultThread != null)
            {
                try
                {
                    this.resultThread.getLooper().quit();
                    this.resultThread = null;
                }
                catch (Throwable throwable)
                {
                    throwable.printStackTrace();
                }
            }
            ConfigStore.remove(this.context, "amap_sctx_config", this.orderId);
            stopPassengerSelectRoute();
            this.selectCallback = null;
            if (this.selectOverlayOptions != null)
            {
                this.selectOverlayOptions.recycle();
                this.selectOverlayOptions = null;
            }
            this.selectRouteInfo = null;
            this.routeCallback = null;
            this.driverPositionCallback = null;
            this.relayOrderInfoCallback = null;
            this.waypointInfoChangeListener = null;
            this.context = null;
        }
        catch (Throwable throwable)
        {
            Logger2.logError(false, "destroy 发生异常", log, throwable);
        }
        Logger2.shutdown(false);
    }

    public interface RouteStateListener
    {
    }

    /**
     * Runs on the result thread; each message number maps to one handling method of the
     * controller.
     */
    public final class ResultHandler extends Handler
    {
        public ResultHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1000:
                    flushPendingRefresh();
                    return;
                case 1001:
                    deferRouteRefresh();
                    return;
                case 1002:
                    onPushDriverPosition();
                    return;
                case 1003:
                    processDriverSelectResult(msg.getData());
                    return;
                case 1004:
                    refreshAfterRouteUpdate();
                    return;
                case 1005:
                    processPushAlert(msg.getData());
                    return;
                case 1106:
                    processLogRecord(msg.getData());
                    return;
                case 2000:
                    processRouteResult(msg.getData());
                    return;
                case 2001:
                    processWalkResult(msg.getData());
                    return;
                case 2002:
                    processSelectResult(msg.getData());
                    return;
                case 2003:
                    processSelectUploadResult(msg.getData());
                    return;
                case 2004:
                    processExchangeResult(msg.getData());
                    return;
                case 2005:
                    processDriveRouteResult(msg.getData());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * A throwable escaping the looper is printed instead of propagating, and the thread then ends.
     */
    public final class ResultThread extends HandlerThread
    {
        public ResultThread(String name)
        {
            super(name);
        }

        @Override
        public final void run()
        {
            try
            {
                super.run();
            }
            catch (Throwable localThrowable)
            {
                localThrowable.printStackTrace();
            }
        }
    }

    /**
     * Runs on the action thread; 1009 and 1011 share the route upload, and 1012 is the selection
     * timeout that reports 3022.
     */
    public final class ActionHandler extends Handler
    {
        public ActionHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1001:
                    refreshRouteInfo();
                    return;
                case 1003:
                    uploadWayPoints();
                    return;
                case 1005:
                    calculateWalkRoute();
                    return;
                case 1006:
                    uploadUserPosition(orderId, (AMapLocation)msg.obj, null);
                    return;
                case 1007:
                    sendSelectRouteRequest();
                    return;
                case 1008:
                    uploadPushMessage((String)msg.obj);
                    return;
                case 1009:
                case 1011:
                    uploadSelectRouteRequest((String)msg.obj);
                    return;
                case 1010:
                    planRouteFromDriver();
                    return;
                case 1012:
                    notifyErrorCode(3022, true);
                    return;
                case 1013:
                    uploadUserPosition(orderId, (AMapLocation)msg.obj, "positionForPickUpST");
                    return;
                case 1014:
                    uploadUserPosition(orderId, (AMapLocation)msg.obj, "positionForPickUpSTWithName");
                    return;
                default:
                    return;
            }
        }
    }

    public final class ActionThread extends HandlerThread
    {
        public ActionThread(String name)
        {
            super(name);
        }

        /**
         * Logger2 and ContextInitializer are set up on the action thread before it handles
         * messages, using the context the constructor stored.
         */
        @Override
        public final void onLooperPrepared()
        {
            try
            {
                super.onLooperPrepared();
                Logger2.init(context, false);
                ContextInitializer.init(context, false);
                Logger2.logInfo(false, "乘客端内部线程初始化", createLogEntry(false, "onLooperPrepared ", null));
            }
            catch (Throwable localThrowable)
            {
                localThrowable.printStackTrace();
            }
        }

        @Override
        public final void run()
        {
            try
            {
                super.run();
            }
            catch (Throwable localThrowable)
            {
                localThrowable.printStackTrace();
            }
        }
    }

    /**
     * One SCTXInfoWindow is created lazily and reused; it shows routeInfo's distance and estimated
     * time divided by 60, so 600 shows as 10.
     */
    public final class InfoWindowAdapter
            implements AMap.ImageInfoWindowAdapter
    {
        private InfoWindowAdapter()
        {
        }

        @Override
        public final View getInfoWindow(Marker marker)
        {
            if (infoWindow == null) {
              infoWindow = new SCTXInfoWindow(context);
            }
            if (routeInfo != null) {
              infoWindow.updateInfo(routeInfo.getDistance(), (long)(routeInfo.getEstimatedTime() / 60.0D), 0.0F);
            }
            return infoWindow;
        }

        @Override
        public final View getInfoContents(Marker marker)
        {
            return null;
        }

        @Override
        public final long getInfoWindowUpdateTime()
        {
            return 0L;
        }
    }

    /**
     * Receives taps on the select overlay's lines: the tapped route becomes the focus id and is
     * forwarded to the select callback.
     */
    public final class RouteFocusListener
            implements RoutePolylineListener
    {
        private RouteFocusListener()
        {
        }

        @Override
        public final void onRouteSelected(RouteInfo route)
        {
          if (route != null)
          {
            focusRouteId = route.getRouteId();
            if (selectCallback != null) {
              selectCallback.onFocusRoute(route);
            }
          }
        }
    }
}
