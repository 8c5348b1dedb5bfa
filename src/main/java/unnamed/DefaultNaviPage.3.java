package unnamed;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.WayPointInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;
import aldelor.com.mitezo.foundation.network.util.NetworkReachability;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Navigation page for an order: holds map, route, camera and callback state in plain fields, and
 * offers static methods that read, write or invoke members of a given page while bracketing the
 * work with paired trace markers.
 */
public class DefaultNaviPage extends AbstractOrderNavi {
    private static transient IpChange $ipChange;
    public RelativeLayout mapContainer;
    public RelativeLayout.LayoutParams containerParams;
    public int mapHeightCache;
    public int displayWidth;
    public int displayHeight;
    public CrossOverlay crossOverlay;
    public String firstRouteTag;
    public String lastRouteTag;
    public JsFunctionCallback laneCallback;
    public DriverRouteController jsBridge;
    public JsFunctionCallback closeCallback;
    public JsFunctionCallback naviCallback;
    public JsFunctionCallback routeCallback;
    public int naviType;
    public JsFunctionCallback locationCallback;
    public float zoomLevel;
    public long lastUpdateTime;
    public AMapNavi aMapNavi;
    public NaviDriveListenerDelegate naviListener;
    public int cameraMode;
    public MapAdapterViewOptions mapViewOptions;
    public int naviOverlayAttr;
    public int currentStep;
    public NaviViewHolder naviView;
    public int cameraSpeed;
    public int arrowWidth;
    public com.autonavi.common.Callback resultCallback;
    public View bottomBarView;
    public int arrowHeight;
    public int speedLimit;
    public JsFunctionCallback naviStartCallback;
    public int pendingCameraCode;
    public JsFunctionCallback arriveCallback;
    public JsFunctionCallback crossCallback;
    public int errorCode;
    public int pointCount;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    public List<WayPointInfo> wayPoints;
    public List<Marker> wayPointMarkers;
    public List<Integer> routeIds;
    public IAjxContext ajxContext;
    public Poi startPoi;
    public Poi endPoi;
    public ParallelRoadListener parallelRoadListener;
    public int naviStatus;
    public boolean nightMode;
    public boolean destroyed;
    public String jsMethodName;
    public int refreshTick;
    public HashMap<String, String> endIconCache;
    public HashMap<String, String> startIconCache;
    public boolean recalculating;
    public boolean following;
    public boolean guiding;
    public boolean voiceEnabled;
    public boolean expanded;
    public boolean cameraLocked;
    public String pageTag;
    public boolean detailOpen;
    public boolean planning;
    public boolean naviStarted;
    public int arrivalCount;
    public boolean firstLocation;
    public int cruiseIndex;
    public AVectorCrossAttr crossAttr;
    public DisplayMetrics displayMetrics;
    public WindowManager windowManager;
    public boolean declareShown;
    public Map<LatLng, String> latLngLabels;
    public AtomicInteger requestCounter;
    public AtomicLong lastRequestTime;
    public AtomicLong lastNaviInfoTime;
    public AtomicLong lastRecalculateTime;
    public Polyline routePolyline;
    public Marker carMarker;
    public Polygon areaPolygon;
    public BitmapDescriptor arrowDescriptor;
    public int topPadding;
    public int bottomPadding;
    public int leftPadding;
    public int rightPadding;
    public int mapHeight;
    public int screenWidth;
    public int screenHeight;
    public boolean cameraFollow;
    public boolean driveWayVisible;
    public long lastLocationTime;
    public int lastSpeedLimit;
    public boolean yawing;
    public boolean arrived;
    public boolean paused;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    public DriverRouteManager.DriverRouteCallback driverRouteCallback;
    public DriverRouteManager.OnSelectRouteListener selectRouteListener;
    public DriverRouteManager.OnRouteIntersectionListener routeIntersectionListener;
    public NavigationListener eventListener;
    public NetworkReachability.ReachabilityListener reachabilityListener;
    public boolean voiceMuted;
    public boolean announceDestinationPending;
    public boolean autoRefresh;
    public NaviInfo naviInfo;
    public boolean laneShown;
    public AMapLaneInfo laneInfo;
    public String laneStatus;
    public AMapNaviCross naviCross;
    public String crossStatus;
    public Bitmap crossBitmap;
    public String bitmapStatus;
    public int crossImageSize;
    public AMapNaviLocation lastLocation;
    public NaviPageDelegate pageDelegate;
    public CrossImageHandler handler;
    public int messageCount;
    public View customView;
    public RelativeLayout containerLayout;
    public int containerHeight;
    public boolean customViewShown;
    public final NightModeSettingsPanel eventDispatcher;

    /**
     * Runs the page's method between a matching pair of trace markers; the same shape is used by
     * every static call wrapper below.
     */
    public static void callSpeakText(DefaultNaviPage page, String text) {
        AppMethodBeat.i(82750);
        page.speakText(text);
        AppMethodBeat.o(82750);
    }

    /**
     * Has no dispatch check of its own; postIntEvent performs it, inside this wrapper's trace
     * markers.
     */
    public static void sendIntEvent(int type, int value) {
        AppMethodBeat.i(82768);
        postIntEvent(type, value);
        AppMethodBeat.o(82768);
    }

    public static float getZoomLevel(DefaultNaviPage page) {
        return page.zoomLevel;
    }

    public static AMapNavi getAMapNavi(DefaultNaviPage page) {
        return page.aMapNavi;
    }

    /**
     * Setters like this return the value just stored, so the call can stand where an assignment
     * expression is expected.
     */
    public static float setZoomLevel(DefaultNaviPage page, float value) {
        page.zoomLevel = value;
        return value;
    }

    /**
     * Returns the page's own AtomicLong, so an update through it changes the time the page sees.
     */
    public static AtomicLong getLastNaviInfoTime(DefaultNaviPage page) {
        return page.lastNaviInfoTime;
    }

    public static long getLastUpdateTime(DefaultNaviPage page) {
        return page.lastUpdateTime;
    }

    public static JsFunctionCallback getLocationCallback(DefaultNaviPage page) {
        return page.locationCallback;
    }

    /**
     * Wraps an int as {"value": value} and hands it to postEvent; for example postIntEvent(3, 5)
     * sends {"type":3,"data":{"value":5}}.
     */
    public static void postIntEvent(int type, int value) {
        AppMethodBeat.i(82714);
        IpChange change = $ipChange;
        // If a dispatcher is registered for this method's id string, the call is forwarded to it
        // with the same arguments and the body below never runs; the closing marker is still
        // emitted before returning.
        if (AndroidInstantRuntime.support(change, "1858063923")) {
            change.ipc$dispatch("1858063923", new Object[]{type, value});
            // Every exit path must call AppMethodBeat.o with the same id passed to
            // AppMethodBeat.i, or the trace pairing for this method is left open.
            AppMethodBeat.o(82714);
            return;
        }
        // If building the payload throws JSONException, nothing is sent and the caller is not
        // told.
        try {
            JSONObject object = new JSONObject();
            object.put("value", value);
            postEvent(type, object);
        } catch (JSONException e) {}
        AppMethodBeat.o(82714);
    }

    public static long setLastUpdateTime(DefaultNaviPage page, long value) {
        page.lastUpdateTime = value;
        return value;
    }

    /**
     * Returns the page's own map rather than a copy; entries added or removed by the caller change
     * the page's labels.
     */
    public static Map getLatLngLabels(DefaultNaviPage page) {
        return page.latLngLabels;
    }

    /**
     * Wraps a string as {"value": value}; a null value makes org.json drop the key, so the event
     * carries an empty data object.
     */
    public static void postStringEvent(int type, String value) {
        AppMethodBeat.i(82713);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1084331162")) {
            change.ipc$dispatch("1084331162", new Object[]{type, value});
            AppMethodBeat.o(82713);
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("value", value);
            postEvent(type, object);
        } catch (JSONException e) {}
        AppMethodBeat.o(82713);
    }

    public static JSONArray callBuildLatLngArray(DefaultNaviPage page) {
        AppMethodBeat.i(82752);
        JSONArray array = page.buildLatLngArray();
        AppMethodBeat.o(82752);
        return array;
    }

    public static boolean isFollowing(DefaultNaviPage page) {
        return page.following;
    }

    /** Wraps the payload with its event type and sends it through the message bridge. */
    public static void postEvent(int type, JSONObject data) {
        AppMethodBeat.i(82715);
        IpChange change = $ipChange;
        // When dispatched, no envelope is built and nothing goes through the message bridge from
        // this method.
        if (AndroidInstantRuntime.support(change, "-50188258")) {
            change.ipc$dispatch("-50188258", new Object[]{type, data});
            AppMethodBeat.o(82715);
            return;
        }
        // The envelope always has "type"; a null data drops the "data" key, so postEvent(7, null)
        // sends just {"type":7}.
        try {
            JSONObject message = new JSONObject();
            message.put("type", type);
            message.put("data", data);
            MessageBridge.getInstance().send(message.toString());
        } catch (JSONException e) {}
        AppMethodBeat.o(82715);
    }

    public static boolean isYawing(DefaultNaviPage page) {
        return page.yawing;
    }

    public static boolean setFollowing(DefaultNaviPage page, boolean value) {
        page.following = value;
        return value;
    }

    public static boolean setYawing(DefaultNaviPage page, boolean value) {
        page.yawing = value;
        return value;
    }

    public static com.autonavi.common.Callback getResultCallback(DefaultNaviPage page) {
        return page.resultCallback;
    }

    public static int getScreenHeight(DefaultNaviPage page) {
        return page.screenHeight;
    }

    public static boolean isDestroyed(DefaultNaviPage page) {
        return page.destroyed;
    }

    public static int setScreenHeight(DefaultNaviPage page, int value) {
        page.screenHeight = value;
        return value;
    }

    public static void callStartNaviSession(DefaultNaviPage page, String method, JsFunctionCallback callback) {
        AppMethodBeat.i(82772);
        page.startNaviSession(method, callback);
        AppMethodBeat.o(82772);
    }

    public static int getScreenWidth(DefaultNaviPage page) {
        return page.screenWidth;
    }

    public static void callNotifyViewModeChange(DefaultNaviPage page, int mode) {
        AppMethodBeat.i(82773);
        page.notifyViewModeChange(mode);
        AppMethodBeat.o(82773);
    }

    public static boolean setExpanded(DefaultNaviPage page, boolean value) {
        page.expanded = value;
        return value;
    }

    public static IAjxContext getAjxContext(DefaultNaviPage page) {
        return page.ajxContext;
    }

    public static long setLastLocationTime(DefaultNaviPage page, long value) {
        page.lastLocationTime = value;
        return value;
    }

    public static MapAdapterViewOptions getMapViewOptions(DefaultNaviPage page) {
        return page.mapViewOptions;
    }

    public static boolean isDriveWayVisible(DefaultNaviPage page) {
        return page.driveWayVisible;
    }

    public static boolean callIsRouteAvailable(DefaultNaviPage page) {
        AppMethodBeat.i(82720);
        boolean available = page.isRouteAvailable();
        AppMethodBeat.o(82720);
        return available;
    }

    public static boolean setDriveWayVisible(DefaultNaviPage page, boolean value) {
        page.driveWayVisible = value;
        return value;
    }

    public static boolean setDetailOpen(DefaultNaviPage page, boolean value) {
        page.detailOpen = value;
        return value;
    }

    public static boolean isCameraFollow(DefaultNaviPage page) {
        return page.cameraFollow;
    }

    public static void callApplyLayoutPadding(DefaultNaviPage page, int mode) {
        AppMethodBeat.i(82774);
        page.applyLayoutPadding(mode);
        AppMethodBeat.o(82774);
    }

    public static boolean setCameraFollow(DefaultNaviPage page, boolean value) {
        page.cameraFollow = value;
        return value;
    }

    public static String getFirstRouteTag(DefaultNaviPage page) {
        return page.firstRouteTag;
    }

    public static int setLastSpeedLimit(DefaultNaviPage page, int value) {
        page.lastSpeedLimit = value;
        return value;
    }

    public static String callFormatNaviText(DefaultNaviPage page, String text) {
        AppMethodBeat.i(82777);
        String result = page.formatNaviText(text);
        AppMethodBeat.o(82777);
        return result;
    }

    public static int getTopPadding(DefaultNaviPage page) {
        return page.topPadding;
    }

    public static void callOpenAjxPage(DefaultNaviPage page, String url, Object data) {
        AppMethodBeat.i(82778);
        page.openAjxPage(url, data);
        AppMethodBeat.o(82778);
    }

    public static int setTopPadding(DefaultNaviPage page, int value) {
        page.topPadding = value;
        return value;
    }

    public static boolean isCustomViewShown(DefaultNaviPage page) {
        return page.customViewShown;
    }

    public static int setNaviOverlayAttr(DefaultNaviPage page, int value) {
        page.naviOverlayAttr = value;
        return value;
    }

    public static boolean setCustomViewShown(DefaultNaviPage page, boolean value) {
        page.customViewShown = value;
        return value;
    }

    public static JsFunctionCallback getNaviCallback(DefaultNaviPage page) {
        return page.naviCallback;
    }

    public static int setCameraSpeed(DefaultNaviPage page, int value) {
        page.cameraSpeed = value;
        return value;
    }

    public static NaviPageDelegate getPageDelegate(DefaultNaviPage page) {
        return page.pageDelegate;
    }

    public static JsFunctionCallback getCloseCallback(DefaultNaviPage page) {
        return page.closeCallback;
    }

    public static int getBottomPadding(DefaultNaviPage page) {
        return page.bottomPadding;
    }

    public static View getBottomBarView(DefaultNaviPage page) {
        return page.bottomBarView;
    }

    public static void callCheckYawUpload(DefaultNaviPage page, AMapNaviPath path) {
        AppMethodBeat.i(82721);
        page.checkYawUpload(path);
        AppMethodBeat.o(82721);
    }

    public static int setBottomPadding(DefaultNaviPage page, int value) {
        page.bottomPadding = value;
        return value;
    }

    public static View setBottomBarView(DefaultNaviPage page, View view) {
        page.bottomBarView = view;
        return view;
    }

    public static void callUploadRoutePath(DefaultNaviPage page, AMapNaviPath path) {
        AppMethodBeat.i(82722);
        page.uploadRoutePath(path);
        AppMethodBeat.o(82722);
    }

    public static int setSpeedLimit(DefaultNaviPage page, int value) {
        page.speedLimit = value;
        return value;
    }

    public static RelativeLayout.LayoutParams getContainerParams(DefaultNaviPage page) {
        return page.containerParams;
    }

    public static JsFunctionCallback getRouteCallback(DefaultNaviPage page) {
        return page.routeCallback;
    }

    public static CrossImageHandler getHandler(DefaultNaviPage page) {
        return page.handler;
    }

    public static RelativeLayout getMapContainer(DefaultNaviPage page) {
        return page.mapContainer;
    }

    public static JSONObject callBuildRouteJson(DefaultNaviPage page, AMapNaviPath path, String reason) {
        AppMethodBeat.i(82725);
        JSONObject object = page.buildRouteJson(path, reason);
        AppMethodBeat.o(82725);
        return object;
    }

    public static int getLeftPadding(DefaultNaviPage page) {
        return page.leftPadding;
    }

    public static View setCustomView(DefaultNaviPage page, View view) {
        page.customView = view;
        return view;
    }

    /**
     * Stores the agreement flag; the file name and key must stay identical to those read in
     * isNaviAgreed, or the two stop seeing each other's value.
     */
    public static void setNaviAgreed(boolean agreed) {
        AppMethodBeat.i(82501);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "573780811")) {
            change.ipc$dispatch("573780811", new Object[]{agreed});
            AppMethodBeat.o(82501);
            return;
        }
        new MapSharePreference("agree_navi_declare_info").edit().putBoolean("agree_navi_declare", agreed).apply();
        AppMethodBeat.o(82501);
    }

    public static boolean setFirstLocation(DefaultNaviPage page, boolean value) {
        page.firstLocation = value;
        return value;
    }

    public static int setLeftPadding(DefaultNaviPage page, int value) {
        page.leftPadding = value;
        return value;
    }

    public static String setPageTag(DefaultNaviPage page, String value) {
        page.pageTag = value;
        return value;
    }

    /** Returns the current cruise index, then increments it. */
    public static int incrementCruiseIndex(DefaultNaviPage page) {
        return page.cruiseIndex++;
    }

    public static int getMapHeight(DefaultNaviPage page) {
        return page.mapHeight;
    }

    public static void callReleaseNavi(DefaultNaviPage page) {
        AppMethodBeat.i(82780);
        page.releaseNavi();
        AppMethodBeat.o(82780);
    }

    public static void callUploadNaviPathResult(DefaultNaviPage page, boolean success, String message, JSONObject data) {
        AppMethodBeat.i(82729);
        page.uploadNaviPathResult(success, message, data);
        AppMethodBeat.o(82729);
    }

    public static int setMapHeight(DefaultNaviPage page, int value) {
        page.mapHeight = value;
        return value;
    }

    public static boolean isDeclareShown(DefaultNaviPage page) {
        return page.declareShown;
    }

    public static void callStopNavi(DefaultNaviPage page) {
        AppMethodBeat.i(82732);
        page.stopNavi();
        AppMethodBeat.o(82732);
    }

    public static double setStartLatitude(DefaultNaviPage page, double value) {
        page.startLatitude = value;
        return value;
    }

    public static boolean setDeclareShown(DefaultNaviPage page, boolean value) {
        page.declareShown = value;
        return value;
    }

    public static void callReportError(DefaultNaviPage page, Exception e) {
        AppMethodBeat.i(82733);
        page.reportError(e);
        AppMethodBeat.o(82733);
    }

    public static double setEndLatitude(DefaultNaviPage page, double value) {
        page.endLatitude = value;
        return value;
    }

    public static int getRefreshTick(DefaultNaviPage page) {
        return page.refreshTick;
    }

    public static int getMapHeightCache(DefaultNaviPage page) {
        return page.mapHeightCache;
    }

    public static int setCameraMode(DefaultNaviPage page, int value) {
        page.cameraMode = value;
        return value;
    }

    public static int setRefreshTick(DefaultNaviPage page, int value) {
        page.refreshTick = value;
        return value;
    }

    public static JsFunctionCallback getArriveCallback(DefaultNaviPage page) {
        return page.arriveCallback;
    }

    public static int setCurrentStep(DefaultNaviPage page, int value) {
        page.currentStep = value;
        return value;
    }

    public static boolean isGuiding(DefaultNaviPage page) {
        return page.guiding;
    }

    public static int setArrowWidth(DefaultNaviPage page, int value) {
        page.arrowWidth = value;
        return value;
    }

    public static JsFunctionCallback getNaviStartCallback(DefaultNaviPage page) {
        return page.naviStartCallback;
    }

    public static int setArrowHeight(DefaultNaviPage page, int value) {
        page.arrowHeight = value;
        return value;
    }

    public static void callOnLocationUpdate(DefaultNaviPage page, AMapNaviLocation location) {
        AppMethodBeat.i(82738);
        page.onLocationUpdate(location);
        AppMethodBeat.o(82738);
    }

    public static int setPendingCameraCode(DefaultNaviPage page, int value) {
        page.pendingCameraCode = value;
        return value;
    }

    public static boolean isNightMode(DefaultNaviPage page) {
        return page.nightMode;
    }

    public static int getRightPadding(DefaultNaviPage page) {
        return page.rightPadding;
    }

    public static boolean isVoiceEnabled(DefaultNaviPage page) {
        return page.voiceEnabled;
    }

    public static int setRightPadding(DefaultNaviPage page, int value) {
        page.rightPadding = value;
        return value;
    }

    public static DriverRouteController getJsBridge(DefaultNaviPage page) {
        return page.jsBridge;
    }

    /**
     * Adds an outer trace marker pair around postEvent, which emits its own inner pair.
     */
    public static void sendEvent(int type, JSONObject data) {
        AppMethodBeat.i(82719);
        postEvent(type, data);
        AppMethodBeat.o(82719);
    }

    public static NightModeSettingsPanel getEventDispatcher(DefaultNaviPage page) {
        return page.eventDispatcher;
    }

    public static int setPointCount(DefaultNaviPage page, int value) {
        page.pointCount = value;
        return value;
    }

    /**
     * Returns the page's own cache, so the caller's changes affect later lookups on this page.
     */
    public static HashMap getEndIconCache(DefaultNaviPage page) {
        return page.endIconCache;
    }

    public static double setStartLongitude(DefaultNaviPage page, double value) {
        page.startLongitude = value;
        return value;
    }

    public static HashMap getStartIconCache(DefaultNaviPage page) {
        return page.startIconCache;
    }

    public static double setEndLongitude(DefaultNaviPage page, double value) {
        page.endLongitude = value;
        return value;
    }

    public static boolean isRecalculating(DefaultNaviPage page) {
        return page.recalculating;
    }

    public static boolean isArrived(DefaultNaviPage page) {
        return page.arrived;
    }

    public static boolean setRecalculating(DefaultNaviPage page, boolean value) {
        page.recalculating = value;
        return value;
    }

    public static boolean setArrived(DefaultNaviPage page, boolean value) {
        page.arrived = value;
        return value;
    }

    /** Whether the user has agreed to the navigation declaration. */
    public static boolean isNaviAgreed() {
        AppMethodBeat.i(82500);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "129851961")) {
            // The dispatched result is unboxed, so the dispatcher must return a Boolean for this
            // id.
            boolean booleanValue = (Boolean) change.ipc$dispatch("129851961", new Object[0]);
            AppMethodBeat.o(82500);
            return booleanValue;
        }
        // Returns false until setNaviAgreed has stored a value, so a fresh install counts as not
        // agreed.
        boolean agreed = new MapSharePreference("agree_navi_declare_info").getBoolean("agree_navi_declare", false);
        AppMethodBeat.o(82500);
        return agreed;
    }

    public static void sendStringEvent(int type, String value) {
        AppMethodBeat.i(82717);
        postStringEvent(type, value);
        AppMethodBeat.o(82717);
    }

    public static boolean isPaused(DefaultNaviPage page) {
        return page.paused;
    }

    public static boolean isVoiceMuted(DefaultNaviPage page) {
        return page.voiceMuted;
    }

    public static boolean setPaused(DefaultNaviPage page, boolean value) {
        page.paused = value;
        return value;
    }

    public static boolean setVoiceMuted(DefaultNaviPage page, boolean value) {
        page.voiceMuted = value;
        return value;
    }

    public static JsFunctionCallback getCrossCallback(DefaultNaviPage page) {
        return page.crossCallback;
    }

    public static boolean isAnnounceDestinationPending(DefaultNaviPage page) {
        return page.announceDestinationPending;
    }

    public static CrossOverlay getCrossOverlay(DefaultNaviPage page) {
        return page.crossOverlay;
    }

    public static String callGetNaviText(DefaultNaviPage page) {
        AppMethodBeat.i(82748);
        String text = page.getNaviText();
        AppMethodBeat.o(82748);
        return text;
    }

    public static CrossOverlay setCrossOverlay(DefaultNaviPage page, CrossOverlay overlay) {
        page.crossOverlay = overlay;
        return overlay;
    }

    public static boolean isCameraLocked(DefaultNaviPage page) {
        return page.cameraLocked;
    }

    public static AVectorCrossAttr getCrossAttr(DefaultNaviPage page) {
        return page.crossAttr;
    }

    public static boolean setCameraLocked(DefaultNaviPage page, boolean value) {
        page.cameraLocked = value;
        return value;
    }

    public static NaviViewHolder getNaviView(DefaultNaviPage page) {
        return page.naviView;
    }

    /**
     * Replaces the order and its endpoints, then refreshes the order route; start and end names
     * come from the inherited startName and endName.
     */
    public void setOrderInfo(OrderProperty orderProperty, LatLng startLatLng, LatLng endLatLng) {
        AppMethodBeat.i(82462);
        IpChange change = $ipChange;
        // For this instance method the dispatcher receives the page itself as the first argument,
        // ahead of the call's own arguments.
        if (AndroidInstantRuntime.support(change, "-1014871709")) {
            change.ipc$dispatch("-1014871709", new Object[]{this, orderProperty, startLatLng, endLatLng});
            AppMethodBeat.o(82462);
            return;
        }
        // A null start or end leaves the previous Poi in place rather than clearing it.
        if (startLatLng != null) {
            startPoi = new Poi(startName, startLatLng, null);
        }
        if (endLatLng != null) {
            endPoi = new Poi(endName, endLatLng, null);
        }
        // The order is stored even when null, and only after both Pois are set, so
        // updateOrderRoute runs with all three values replaced.
        this.orderProperty = orderProperty;
        updateOrderRoute();
        AppMethodBeat.o(82462);
    }
}
