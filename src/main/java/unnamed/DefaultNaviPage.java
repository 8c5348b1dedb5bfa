package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import aldelor.com.mitezo.business.sctx.NaviDeclarePage;
import aldelor.com.mitezo.foundation.network.util.NetworkReachability;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapExitDirectionInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviDriveEvent;
import com.amap.api.navi.model.AMapNaviForbiddenInfo;
import com.amap.api.navi.model.AMapNaviLimitInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviToViaInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXNaviViewOptions;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.driver.routeintersection.NextSectionAction;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.json.JsonUtil;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.ajx3.map.views.Ajx3NextTurnTipView;
import com.talvovo.ajx3.map.views.Ajx3SpeedView;
import com.talvovo.ajx3.map.views.AmapAjxView;
import com.talvovo.common.CloudConfig;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司乘层业务代码实现  默认
 */
public class DefaultNaviPage extends AbstractOrderNavi {

    private static transient IpChange $ipChange;

    public RelativeLayout rootLayout;
    public RelativeLayout.LayoutParams rootLayoutParams;
    public int crossViewWidth;
    public int crossViewHeight;
    public int crossViewTop;
    public CrossOverlay crossOverlay;
    public String naviConfigJson;
    public String naviPageJson;
    public JsFunctionCallback naviStatusCallback;
    public JsFunctionCallback orderStatusCallback;
    public JsFunctionCallback naviViewCallback;
    public int naviMode;
    public JsFunctionCallback routeInfoCallback;
    public float zoomLevel;
    public int startAverageSpeed;
    public MapAdapterViewOptions mapAdapterViewOptions;
    public int startCameraDistance;
    public int startCameraSpeed;
    public NaviViewHolder viewHolder;
    public int startCameraType;
    public int startDistance;
    public com.autonavi.common.Callback pageCallback;
    public int endAverageSpeed;
    public int endCameraDistance;
    public JsFunctionCallback laneCallback;
    public int endCameraSpeed;

    public RelativeLayout.LayoutParams containerLayoutParams;
    public JsFunctionCallback gpsWeakCallback;
    public JsFunctionCallback calcRouteCallback;
    public int naviState;
    public int endCameraType;
    public double startCameraX;
    public double startCameraY;
    public double endCameraX;
    public double endCameraY;
    public List<WayPointInfo> wayPointInfos;
    public List<Marker> wayPointMarkers;
    public List<Integer> wayPointIndexes;

    public Poi startPoi;

    public Poi endPoi;

    public ParallelRoadListener parallelRoadListener;

    public int orderState2;

    public boolean isNaviStarted;

    public boolean isRecalculating;
    public String cachedKey;
    public int announceCount;
    public HashMap<String, String> parameterMap;
    public HashMap<String, String> extraParams;
    public boolean isFirstLocation;
    public boolean isNightMode;
    public boolean destroyed;

    public boolean isFollowing;
    public boolean isCameraFollow;
    public boolean announceDestinationPending;
    public String firstRouteTag;

    public boolean hasTrafficUpdate;
    public boolean cameraOn;
    public boolean isCameraInfoEnabled;
    public int arrivalCount;
    public boolean isExpanded;
    public int remainDistance;
    public AVectorCrossAttr crossAttr;
    public DisplayMetrics displayMetrics;
    public WindowManager windowManager;
    public boolean isMapReady;
    /**
     * Lookups depend on LatLng equals and hashCode, so a key only matches coordinates that LatLng
     * itself compares as equal.
     */
    public Map<LatLng, String> latLngLabels;
    public AtomicInteger counter;
    /**
     * AtomicLong keeps each 64-bit read and write whole across threads. A plain long field has no
     * such guarantee in Java.
     */
    public AtomicLong lastLocationTime;
    public AtomicLong lastLocationTime2;
    public AtomicLong elapsedMs;

    public Polyline routePolyline;

    public Marker carMarker;

    public Polygon routePolygon;
    public BitmapDescriptor iconDescriptor;
    public int startIntervalRemainDistance;
    public int startReasonableSpeed;
    public int endDistance;
    public int endIntervalRemainDistance;
    public int endReasonableSpeed;
    public int cameraSpeedLimit;
    public int currentCarSpeed;
    public boolean overSpeedShown;
    public boolean normalSpeedShown;
    public long overSpeedTime;
    public int lastCameraType;
    public boolean intervalActive;
    public boolean intervalOverSpeedShown;
    public boolean intervalNormalShown;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    public DriverRouteManager.DriverRouteCallback driverRouteCallback;
    public DriverRouteManager.OnSelectRouteListener selectRouteListener;
    public DriverRouteManager.OnRouteIntersectionListener routeIntersectionListener;
    /**
     * Final, so every constructor must assign it exactly once. It can never be replaced with
     * another listener afterwards.
     */
    public NavigationListener eventListener;

    public NetworkReachability.NetworkStateListener networkListener;
    public boolean declareShown;
    public boolean isCameraLocked;

    public boolean isMapInit;
    public NaviInfo naviInfo;
    public boolean isGpsWeak;
    public AMapLaneInfo laneInfo;
    public String laneStatus;
    public AMapNaviCross naviCross;
    public String crossStatus;
    /**
     * The bitmap's pixels stay reachable for as long as this field points at them, even after the
     * image is no longer shown.
     */
    public Bitmap crossBitmap;
    public String bitmapStatus;
    public int mapMode;
    public AMapNaviLocation currentLocation;

    public NaviCustomViewCallback bridgeHelper;

    public CrossImageHandler handler;
    public int errorCode;
    public View customView;

    public RelativeLayout containerLayout;

    public int naviType;

    public boolean driveWayVisible;
    public NaviEventListener naviViewListener;
    /**
     * Last speed shown in the speed view
     */
    public int bindState;
    public SimpleDateFormat arrivalTimeFormat;

    public int broadcastMode;
    public Bitmap crossWayBitmap;

    public final NightModeSettingsPanel eventDispatcher;
    public int retainDistance;
    public int retainTime;
    public int speedState;
    public boolean naviQuietMode;
    public boolean skipDepartTip;
    public boolean ttsPrepared;
    public boolean firstOrderTip = true;
    public String orderTipSwitch;
    public boolean orderTipPlayed;
    public final AtomicLong currentPathId = new AtomicLong(0L);
    public boolean countDownNetwork;
    public int routeStrategy;
    public int naviViewModule;
    public String routeName;
    public final HashMap<String, String> playedVoiceMap = new HashMap<>();
    public final HashMap<String, String> orderVoiceMap = new HashMap<>();
    public String ttsEnabledFlag;
    public int uploadCount;
    public boolean isPreview;
    public int intervalState;
    public AMapNaviCameraInfo intervalStartInfo;
    public AMapNaviCameraInfo intervalEndInfo;

    public RelativeLayout mapContainer;
    public RelativeLayout.LayoutParams mapContainerParams;
    public int mapWidth;
    public int mapHeight;
    public int mapHeightCache;
    public String currentRoadName;
    public String nextRoadName;
    public JsFunctionCallback crossImageCallback;
    public DriverRouteController routeController;

    public JsFunctionCallback closeCallback;

    public JsFunctionCallback etaCallback;

    public JsFunctionCallback navigationCallback;
    public JsFunctionCallback statusCallback;
    public float mapZoomLevel;

    public long lastUpdateTime;

    public AMapNavi aMapNavi;
    public NaviViewHolder overlayManager;
    public int paddingLeft;

    public MapAdapterViewOptions mapViewOptions;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int landscapePaddingLeft;
    public com.autonavi.common.Callback navCallback;
    public View bottomBarView;
    public int landscapePaddingRight;
    public int landscapePaddingBottom;
    public JsFunctionCallback arriveCallback;
    public int cameraMode;
    public RelativeLayout.LayoutParams bottomBarLayoutParams;
    public JsFunctionCallback rerouteCallback;
    public JsFunctionCallback locationCallback;
    public double centerLatitude;
    public double centerLongitude;
    public double lastLatitude;
    public double lastLongitude;
    public List<WayPointInfo> wayPoints;
    public List<Marker> markers;

    /** 已上传过路线的订单状态 */
    public List<Integer> routeIds;
    public boolean isPlanning;
    public String jsMethodName;
    public HashMap<String, String> trackParams;
    public boolean isDestroyed;
    public boolean isArrived;

    public boolean isPaused;
    public int crossDisplayMode;
    public int crossImageHeight;
    public boolean isCrossShowing;
    /**
     * Atomic, so concurrent increments never lose a count the way a plain int read-modify-write
     * can.
     */
    public AtomicInteger requestCounter;
    public AtomicLong lastNaviInfoTime;
    public BitmapDescriptor routeTexture;
    public int routeColor;
    public int landscapePaddingTop;
    public int lastCameraMode;
    public int speedLimit;
    public int currentSpeed;
    public boolean isAnimating;
    public long lastNaviTime;
    public int trafficStatus;
    public boolean isRouteAvailable;
    public NaviDriveListenerDelegate naviListener;
    public boolean isNetworkAvailable;
    public boolean isOffline;
    public boolean isNaviInfoReady;
    public boolean isLaneInfoShowing;
    public String laneInfoKey;
    public int lastStatus;
    public AMapNaviLocation lastNaviLocation;
    public NaviViewHolder naviViewHolder;
    public CrossImageHandler crossImageHandler;
    public int retryCount;
    public RelativeLayout customViewContainer;
    public int customViewHeight;
    public boolean isCustomViewShowing;
    public int bottomBarHeight;
    /**
     * SimpleDateFormat keeps internal state while formatting and parsing and is not thread-safe.
     * Use it from one thread at a time.
     */
    public SimpleDateFormat timeFormat;
    public int etaMinutes;
    public Bitmap carBitmap;

    public RelativeLayout.LayoutParams containerParams;
    public int displayWidth;
    public int displayHeight;
    public String lastRouteTag;

    public DriverRouteController jsBridge;
    public JsFunctionCallback naviCallback;
    public JsFunctionCallback routeCallback;
    public int naviOverlayAttr;
    public int currentStep;

    public NaviViewHolder naviView;
    public int cameraSpeed;
    public int arrowWidth;
    public com.autonavi.common.Callback resultCallback;
    public int arrowHeight;
    public JsFunctionCallback naviStartCallback;
    public int pendingCameraCode;
    public JsFunctionCallback crossCallback;
    public int pointCount;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    public int naviStatus;
    public boolean nightMode;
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
    public boolean firstLocation;
    public int cruiseIndex;
    public AtomicLong lastRequestTime;
    public AtomicLong lastRecalculateTime;
    public Polygon areaPolygon;
    public BitmapDescriptor arrowDescriptor;
    public int topPadding;
    public int bottomPadding;
    public int leftPadding;
    public int rightPadding;
    public int screenWidth;
    public int screenHeight;
    public boolean cameraFollow;
    public long lastLocationTimeMs;
    public int lastSpeedLimit;
    public boolean yawing;
    public boolean arrived;
    public boolean paused;
    public NetworkReachability.NetworkStateListener reachabilityListener;
    public boolean voiceMuted;
    public boolean autoRefresh;
    public boolean laneShown;
    public int crossImageSize;
    public AMapNaviLocation lastLocation;
    public int messageCount;
    public int containerHeight;
    public boolean customViewShown;

    public JsFunctionCallback onNaviCallback;

    public float speedFactor;

    public int currentTotalIndex;

    public double lastDistance;

    public IAjxContext ajxContext2;
  public int naviViewMode;
  public int naviViewState;
  public View crossView;
  public int routeIndex;
  public JsFunctionCallback closeCallback2;
  public double remainDistanceMeters;
  public boolean voiceQueued;
  public boolean startVoicePlayed;
  public boolean voiceStarted;
  public boolean voicePending;
  public int pathCount;
  public int selectedPathIndex;
  public int panelHeight;
    public JsFunctionCallback laneInfoCallback;
    public JsFunctionCallback eventCallback;
    public MapAdapterViewOptions viewOptions;
    public View overlayView;
    public JsFunctionCallback parallelRoadCallback;
    public boolean exitRequested;
    public boolean navigating;
    public Bitmap guideBitmap;
    public String guideStatus;
    public View settingsView;
    public boolean panelVisible;
    public int layoutState;
    public Bitmap laneBitmap;

    public RelativeLayout mapLayoutContainer;
    public String naviExtra;
    public String naviData;
    public int lastOrderState;
    public boolean naviEnded;
    public boolean pendingRecalculate;
    public boolean routeReady;
    public String crossName;
    public SimpleDateFormat dateFormat;
    public int maxYawUploadCount;
    public int yawRetryInterval;
    public RouteOverlay routeOverlay;
    public JsFunctionCallback onCrossCallback;
    public boolean routeCalculated;
    public String lastOrderParams;
    public HashMap<String, String> routeTagMap;
    public HashMap<String, String> routeMessageMap;
    public boolean routeUploaded;
    public String routeUploadReason;
    public boolean uploadYawInService;
    public boolean yawUploadEnabled;
    public int yawCount;
    public boolean canRetryYawUpload;
    public int yawRetryFactor;
    public NaviPanelController panelController;
    public int startEndZIndex;
    public int lastTurnIconType;
    public Bitmap lastTurnIconBitmap;
    public int cameraRefreshCount;
    public RelativeLayout.LayoutParams overlayLayoutParams;
    public int currentOrderState;
    public int displayLevel;

    public DefaultNaviPage(final IAjxContext context, final AMap mapview, final NaviViewHolder viewHolder,
                           final RelativeLayout container, final String orderId) {
        super(context, mapview, true, orderId);
        // Every exit path closes the trace with AppMethodBeat.o using the same id as the matching
        // i call. Any new early return in these methods must do the same.
        AppMethodBeat.i(82422);
        startPoi = null;
        endPoi = null;
        parallelRoadListener = null;
        orderState2 = 0;
        isNaviStarted = false;
        isRecalculating = false;
        cachedKey = null;
        announceCount = 0;
        parameterMap = new HashMap<>();
        extraParams = new HashMap<>();
        endIconCache = new HashMap<>();
        routeTagMap = new HashMap<>();
        routeMessageMap = new HashMap<>();
        isFirstLocation = false;
        isNightMode = false;
        destroyed = false;
        isFollowing = false;
        isCameraFollow = false;
        announceDestinationPending = false;
        firstRouteTag = "first_calculate_route";
        hasTrafficUpdate = false;
        cameraOn = true;
        isCameraInfoEnabled = true;
        arrivalCount = 0;
        isExpanded = true;
        remainDistance = 1;
        crossAttr = new AVectorCrossAttr();
        displayMetrics = new DisplayMetrics();
        // nativeContext comes from the superclass, so this line relies on the super constructor
        // having set it. "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager) nativeContext.getSystemService("window");
        isMapReady = false;
        latLngLabels = new ArrayMap<>();
        counter = new AtomicInteger(0);
        lastLocationTime = new AtomicLong(0L);
        lastLocationTime2 = new AtomicLong(0L);
        elapsedMs = new AtomicLong(0L);
        routePolyline = null;
        carMarker = null;
        routePolygon = null;
        iconDescriptor = null;
        startIntervalRemainDistance = 0;
        startReasonableSpeed = 0;
        endDistance = 0;
        endIntervalRemainDistance = 0;
        endReasonableSpeed = 0;
        cameraSpeedLimit = 0;
        currentCarSpeed = 0;
        overSpeedShown = false;
        normalSpeedShown = false;
        overSpeedTime = 0L;
        lastCameraType = -1;
        intervalActive = false;
        intervalOverSpeedShown = false;
        intervalNormalShown = false;
        infoWindowAdapter = new AMap.InfoWindowAdapter() {
            // Both adapter methods return null unless the call is dispatched to $ipChange.
            @Override
            public View getInfoContents(Marker marker) {
                AppMethodBeat.i(95218);
                // When the runtime reports support for this method key, the call is handed to
                // $ipChange with the same arguments, and the body below is skipped. Every method
                // here follows this pattern.
                if (AndroidInstantRuntime.support($ipChange, "-103682701")) {
                    View view = (View) $ipChange.ipc$dispatch("-103682701", new Object[]{this, marker});
                    AppMethodBeat.o(95218);
                    return view;
                }
                AppMethodBeat.o(95218);
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                AppMethodBeat.i(95217);
                if (AndroidInstantRuntime.support($ipChange, "-1499463843")) {
                    View view = (View) $ipChange.ipc$dispatch("-1499463843", new Object[]{this, marker});
                    AppMethodBeat.o(95217);
                    return view;
                }
                AppMethodBeat.o(95217);
                return null;
            }
        };
        driverRouteCallback = new DriverRouteManager.DriverRouteCallback() {
            @Override
            public void onArriveDestination() {
                AppMethodBeat.i(98385);
                if (AndroidInstantRuntime.support($ipChange, "1551208902")) {
                    $ipChange.ipc$dispatch("1551208902", new Object[]{this});
                    AppMethodBeat.o(98385);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "DriverRouteCallback.onArriveDestination");
                map.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_callback", map);
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onArriveDestination", null);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendStringEvent(10, "1");
                }
                AppMethodBeat.o(98385);
            }

            @Override
            public void onArrivePickUpPosition() {
                AppMethodBeat.i(98384);
                if (AndroidInstantRuntime.support($ipChange, "630015985")) {
                    $ipChange.ipc$dispatch("630015985", new Object[]{this});
                    AppMethodBeat.o(98384);
                    return;
                }
                Map<String, String> params = new ArrayMap<>();
                params.put("action", "DriverRouteCallback.onArrivePickUpPosition");
                params.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_callback", params);
                // Pickup arrival dispatches the same event name as destination arrival and sends
                // the same message 10. Only the logged action tells them apart.
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onArriveDestination", null);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendStringEvent(10, "1");
                }
                AppMethodBeat.o(98384);
            }

            @Override
            public void onArriveWayPoint(WayPointInfo wayPointInfo) {
                AppMethodBeat.i(98383);
                if (AndroidInstantRuntime.support($ipChange, "-2110276832")) {
                    $ipChange.ipc$dispatch("-2110276832", new Object[]{this, wayPointInfo});
                    AppMethodBeat.o(98383);
                    return;
                }
                LatLng min = wayPointInfo.getPosition();
                HashMap<String, String> params = new HashMap<>(8);
                AbstractOrderNavi page = DefaultNaviPage.this;
                // Special orders report the way point by sub-order id with type "2". Other orders
                // report coordinates with type "1". The log uses "normal" as the order id for the
                // latter.
                if (page.isSpecialOrder) {
                    params.put("orderId", page.getOrderId());
                    params.put("subOrderId", wayPointInfo.getUserId());
                    params.put("type", "2");
                } else {
                    params.put("lat", "" + min.latitude);
                    params.put("lon", "" + min.longitude);
                    params.put("type", "1");
                }
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onArrivedWayPoint", params);
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "onArriveWayPoint");
                map.put("lat", "" + min.latitude);
                map.put("lon", "" + min.longitude);
                map.put("orderId", DefaultNaviPage.this.isSpecialOrder ? wayPointInfo.getUserId() : "normal");
                EventLogger.logMap("sdk", "sdk_callback", map);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendStringEvent(11, "1");
                }
                AppMethodBeat.o(98383);
            }

            @Override
            public void onCalculateRouteFailure() {
                AppMethodBeat.i(98386);
                if (AndroidInstantRuntime.support($ipChange, "-629034250")) {
                    $ipChange.ipc$dispatch("-629034250", new Object[]{this});
                    AppMethodBeat.o(98386);
                    return;
                }
                Map<String, String> params = new ArrayMap<>();
                params.put("action", "DriverRouteCallback.onCalculateRouteFailure");
                params.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_callback", params);
                AppMethodBeat.o(98386);
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                AppMethodBeat.i(98388);
                if (AndroidInstantRuntime.support($ipChange, "628191659")) {
                    $ipChange.ipc$dispatch("628191659", new Object[]{this, ints});
                    AppMethodBeat.o(98388);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("orderId", getOrderId());
                    jsonObject.put("action", "sdk_calc_route_success");
                    // The navigator is checked before reading its path. An empty coordinate list
                    // makes get(0) throw, which the catch below turns into a skipped success log
                    // only, so the path handling after it still runs.
                    if (DefaultNaviPage.getAMapNavi(DefaultNaviPage.this) != null) {
                        List<NaviLatLng> coords = DefaultNaviPage.getAMapNavi(DefaultNaviPage.this).getNaviPath().getCoordList();
                        NaviLatLng startLatLng = coords.get(0);
                        BigDecimal startLngBig = new BigDecimal(startLatLng.getLongitude());
                        BigDecimal startLatBig = new BigDecimal(startLatLng.getLatitude());
                        // Coordinates are written as "longitude,latitude", each rounded half-up to
                        // 7 decimals. For example, 116.39748123456 becomes 116.3974812. new
                        // BigDecimal(double) takes the exact binary value, so a value that looks
                        // like an exact half may round either way.
                        String path_start = startLngBig.setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue() + ","
                                + startLatBig.setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
                        jsonObject.put("path_start", path_start);
                        NaviLatLng end = coords.get(coords.size() - 1);
                        BigDecimal endLngBig = new BigDecimal(end.getLongitude());
                        BigDecimal endLatBig = new BigDecimal(end.getLatitude());
                        String path_end = endLngBig.setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue() + ","
                                + endLatBig.setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
                        jsonObject.put("path_end", path_end);
                    }
                    EventLogger.logEvent("sdk", "sdk_calc_route_success", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (DefaultNaviPage.getAMapNavi(DefaultNaviPage.this) != null) {
                    final AMapNaviPath naviPath = DefaultNaviPage.getAMapNavi(DefaultNaviPage.this).getNaviPath();
                    // When the route is ready, the path is only re-registered and updated for
                    // order states 35000, 45000 and 65000. Otherwise it is drawn with showPath,
                    // except for eTravel orders.
                    if (DefaultNaviPage.isRouteReady(DefaultNaviPage.this)) {
                        if (getOrderState() == 35000 || getOrderState() == 45000
                                || getOrderState() == 65000) {
                            DefaultNaviPage.setPageTag(DefaultNaviPage.this, "first_calculate_route");
                            DefaultNaviPage.callCheckYawUpload(DefaultNaviPage.this, naviPath);
                        }
                    } else {
                        DefaultNaviPage page = DefaultNaviPage.this;
                        if (!page.isEtravel) {
                            DefaultNaviPage.callUploadRoutePath(page, naviPath);
                        }
                    }
                    // Drive callbacks use callbackType "1" for route restrictions, "2" for route
                    // notifications and "3" for drive events. The page tells them apart only by
                    // this field.
                    if (DefaultNaviPage.getOnDriveCallback(DefaultNaviPage.this) != null) {
                        JSONObject drivejsonObject = new JSONObject();
                        try {
                            JSONObject data = new JSONObject();

                            AMapRestrictionInfo restrictionInfo = naviPath.getRestrictionInfo();
                            if (restrictionInfo != null) {
                                JSONObject restrictionInfoObj = new JSONObject();
                                restrictionInfoObj.put("titleType", restrictionInfo.getTitleType());
                                restrictionInfoObj.put("title", restrictionInfo.getRestrictionTitle());
                                restrictionInfoObj.put("tips", restrictionInfo.getRestrictionDesc());
                                restrictionInfoObj.put("cityCode", "");
                                data.put("restrictionInfo", restrictionInfoObj);
                            }

                            JSONArray forbiddenInfos = new JSONArray();
                            List<AMapNaviForbiddenInfo> forbiddenInfosList = naviPath.getForbiddenInfos();
                            // The forbidden and traffic-incident arrays are only attached when
                            // non-empty, so the page must treat a missing key as "none". The
                            // restriction city code is always sent as an empty string.
                            if (forbiddenInfosList != null && forbiddenInfosList.size() > 0) {
                                for (AMapNaviForbiddenInfo forbiddenInfo : forbiddenInfosList) {
                                    JSONObject forbiddenObj = new JSONObject();
                                    forbiddenObj.put("type", forbiddenInfo.forbiddenType);
                                    forbiddenObj.put("vehicleType", forbiddenInfo.carType);
                                    forbiddenObj.put("vehicleTypeDesc", forbiddenInfo.carTypeDesc);
                                    forbiddenObj.put("lon", forbiddenInfo.longitude);
                                    forbiddenObj.put("lat", forbiddenInfo.latitude);
                                    forbiddenObj.put("timeDescription", forbiddenInfo.forbiddenTime);
                                    forbiddenObj.put("roadName", forbiddenInfo.roadName);
                                    forbiddenInfos.put(forbiddenObj);
                                }
                                data.put("forbiddenInfos", forbiddenInfos);
                            }

                            JSONArray trafficIncidentInfos = new JSONArray();
                            List<AMapNaviLimitInfo> limitInfosList = naviPath.getLimitInfos();
                            if (limitInfosList != null && limitInfosList.size() > 0) {
                                for (AMapNaviLimitInfo limitInfo : limitInfosList) {
                                    JSONObject limitInfoObj = new JSONObject();
                                    limitInfoObj.put("titleType", limitInfo.type);
                                    limitInfoObj.put("lon", limitInfo.longitude);
                                    limitInfoObj.put("lat", limitInfo.latitude);
                                    limitInfoObj.put("title", limitInfo.currentRoadName);
                                    trafficIncidentInfos.put(limitInfoObj);
                                }
                                data.put("trafficIncidentInfos", trafficIncidentInfos);
                            }
                            drivejsonObject.put("callbackType", "1");
                            drivejsonObject.put("data", data);
                            DefaultNaviPage.getOnDriveCallback(DefaultNaviPage.this).callback(drivejsonObject.toString());
                        } catch (Exception e) {
                        }
                    }
                }
                AppMethodBeat.o(98388);
            }

            @Override
            public void onError(int i, String s) {
                AppMethodBeat.i(98387);
                if (AndroidInstantRuntime.support($ipChange, "-579192552")) {
                    $ipChange.ipc$dispatch("-579192552", new Object[]{this, i, s});
                    AppMethodBeat.o(98387);
                    return;
                }
                // Code 0 is ignored completely and is not even logged. Every other code is logged
                // after the special handling below.
                if (i != 0) {
                    if (i == 1001) {
                        // For code 1001 camera follow is turned off. removeMessages runs before
                        // the delayed send, so at most one message 1 is pending and it fires 5000
                        // ms after the last such error.
                        DefaultNaviPage.setCameraFollow(DefaultNaviPage.this, false);
                        DefaultNaviPage.getUiHandler(DefaultNaviPage.this).removeMessages(1);
                        DefaultNaviPage.getUiHandler(DefaultNaviPage.this).sendEmptyMessageDelayed(1, 5000L);
                    } else if (i == 3026 || i == 3013) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("callbackType", "onClientSelectRoute");
                            object.put("data", i);
                            DefaultNaviPage.sendEvent(12, object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Map<String, String> params = new ArrayMap<>();
                    params.put("action", "onError");
                    params.put("code", "" + i);
                    // Spaces around a dash are collapsed in the logged message, so "timeout -
                    // retry" is logged as "timeout-retry".
                    params.put("msg", s.contains(" - ") ? s.replace(" - ", "-") : s);
                    params.put("orderId", getOrderId());
                    EventLogger.logMap("sdk", "sdk_callback", params);
                }
                AppMethodBeat.o(98387);
            }

            @Override
            public void onOnceOverSpeed(OnceOverSpeedInfo onceOverSpeedInfo) {
                AppMethodBeat.i(98390);
                if (AndroidInstantRuntime.support($ipChange, "-92539445")) {
                    $ipChange.ipc$dispatch("-92539445", new Object[]{this, onceOverSpeedInfo});
                    AppMethodBeat.o(98390);
                    return;
                }
                AppMethodBeat.o(98390);
            }

            @Override
            public void onRouteStatusChange(float distance, long time, float remainingDistance, long estimatedTime) {
                AppMethodBeat.i(98382);
                if (AndroidInstantRuntime.support($ipChange, "-1323673894")) {
                    $ipChange.ipc$dispatch("-1323673894", new Object[]{this, distance, time, remainingDistance, estimatedTime});
                    AppMethodBeat.o(98382);
                    return;
                }
                String message = "DriverRouteCallback.onRouteStatusChange\uff1adistance " + distance + " time " + time
                        + "   remainingDistance:" + remainingDistance + " estimatedTime:" + estimatedTime
                        + " mOrderStatusJsFunctionCallback " + DefaultNaviPage.getOnRouteCallback(DefaultNaviPage.this);
                // Only remaining distance and estimated time are forwarded, through the callback
                // returned by getOnErrorCallback. The travelled distance and time are not sent.
                if (DefaultNaviPage.getOnErrorCallback(DefaultNaviPage.this) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("remainingDistance", remainingDistance);
                        object.put("estimatedTime", estimatedTime);
                        DefaultNaviPage.getOnErrorCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
                AppMethodBeat.o(98382);
            }

            @Override
            public boolean onSelectRoute(List<NaviPathInfo> naviPathInfos) {
                AppMethodBeat.i(98389);
                if (AndroidInstantRuntime.support($ipChange, "-822022395")) {
                    boolean booleanValue = (Boolean) $ipChange.ipc$dispatch("-822022395", new Object[]{this, naviPathInfos});
                    AppMethodBeat.o(98389);
                    return booleanValue;
                }
                AppMethodBeat.o(98389);
                return false;
            }
        };
        selectRouteListener = new DriverRouteManager.OnSelectRouteListener() {
            @Override
            public void onSelectRouteId(String routeId, int sourceType) {
                AppMethodBeat.i(98503);
                if (AndroidInstantRuntime.support($ipChange, "119162561")) {
                    $ipChange.ipc$dispatch("119162561", new Object[]{this, routeId, sourceType});
                    AppMethodBeat.o(98503);
                    return;
                }
                try {
                    // A source type of 0 is tracked as "200-1", and every other source type as
                    // "200-2".
                    int type = sourceType != 0 ? 0 : 1;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", type != 0 ? "200-1" : "200-2");
                    jsonObject.put("orderid", getOrderId());
                    jsonObject.put("orderstate", getOrderState());
                    EventTracker.trackAction("dri-Navigation", "Calculatetheway", jsonObject);

                    Map<String, String> params = new ArrayMap<>();
                    params.put("action", "OnSelectRouteListener.onSelectRouteId()");
                    params.put("routeId", routeId);
                    params.put("source", "" + sourceType);
                    EventLogger.logMap("sdk", "sdk_client_select_route", params);
                } catch (JSONException e) {
                }
                EventLogger.getInstance().logRaw("选路成功后的路线ID：" + routeId + "，来源类型：" + sourceType, null);
                AppMethodBeat.o(98503);
            }
        };
        routeIntersectionListener = new DriverRouteManager.OnRouteIntersectionListener() {
            @Override
            public void onRouteIntersection(RouteIntersectionInfo info) {
                AppMethodBeat.i(94935);
                if (AndroidInstantRuntime.support($ipChange, "667131341")) {
                    $ipChange.ipc$dispatch("667131341", new Object[]{this, info});
                    AppMethodBeat.o(94935);
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("callbackType", "onRouteIntersection");
                    JSONObject data = new JSONObject();
                    // A null info is reported the same way as an invalid one, with isValid 0. Next
                    // actions are only sent when the info is valid.
                    if (info != null) {
                        data.put("isValid", info.isValid ? 1 : 0);
                        if (info.isValid) {
                            data.put("defActionIdx", info.getDefActionIdx());
                            List<NextSectionAction> actions = info.getNextActions();
                            JSONArray actionArr = new JSONArray();
                            for (int i = 0; i < actions.size(); i++) {
                                JSONObject action = new JSONObject();
                                NextSectionAction item = actions.get(i);
                                action.put("type", item.getType());
                                action.put("title", item.getTitle());
                                action.put("payload", item.getPayload());
                                actionArr.put(action);
                            }
                            data.put("nextActions", actionArr);
                        }
                    } else {
                        data.put("isValid", 0);
                    }
                    object.put("data", data);
                    NaviAjxListenerManager.getInstance().invokeCommonCallback(object);

                    Map<String, String> params = new ArrayMap<>();
                    params.put("action", "OnSelectRouteListener.onRouteIntersection");
                    EventLogger.logMap("sdk", "navi_route_intersection", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(94935);
            }
        };
        eventListener = new NavigationListener() {
            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
                AppMethodBeat.i(91681);
                if (AndroidInstantRuntime.support($ipChange, "668555965")) {
                    $ipChange.ipc$dispatch("668555965", new Object[]{this, info});
                    AppMethodBeat.o(91681);
                    return;
                }
                AppMethodBeat.o(91681);
            }

            @Override
            public void hideCross() {
                AppMethodBeat.i(91672);
                if (AndroidInstantRuntime.support($ipChange, "-1320751355")) {
                    $ipChange.ipc$dispatch("-1320751355", new Object[]{this});
                    AppMethodBeat.o(91672);
                    return;
                }
                // Lane callbacks use type 1 for cross images, with mode 1 for show and 0 for hide.
                // Type 2 carries the view show mode from onNaviViewShowMode.
                if (DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("type", 1);
                        object.put("mode", 0);
                        DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception ignored) {
                    }
                }
                DefaultNaviPage.this.showCrossImage(null, "0");
                AppMethodBeat.o(91672);
            }

            @Override
            public void hideLaneInfo() {
                AppMethodBeat.i(91677);
                if (AndroidInstantRuntime.support($ipChange, "2068508331")) {
                    $ipChange.ipc$dispatch("2068508331", new Object[]{this});
                    AppMethodBeat.o(91677);
                    return;
                }
                DefaultNaviPage.this.addViaMarker(null, "0");
                AppMethodBeat.o(91677);
            }

            @Override
            public void hideModeCross() {
                AppMethodBeat.i(91674);
                if (AndroidInstantRuntime.support($ipChange, "57659848")) {
                    $ipChange.ipc$dispatch("57659848", new Object[]{this});
                    AppMethodBeat.o(91674);
                    return;
                }
                if (DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("type", 1);
                        object.put("mode", 0);
                        DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception ignored) {
                    }
                }
                DefaultNaviPage.this.showCrossImage(null, "0");
                AppMethodBeat.o(91674);
            }

            @Override
            public void notifyParallelRoad(int type) {
                AppMethodBeat.i(91680);
                if (AndroidInstantRuntime.support($ipChange, "712621260")) {
                    $ipChange.ipc$dispatch("712621260", new Object[]{this, type});
                    AppMethodBeat.o(91680);
                    return;
                }
                AppMethodBeat.o(91680);
            }

            @Override
            public void onArriveDestination() {
                AppMethodBeat.i(91654);
                if (AndroidInstantRuntime.support($ipChange, "-244903221")) {
                    $ipChange.ipc$dispatch("-244903221", new Object[]{this});
                    AppMethodBeat.o(91654);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "Navi.arriveDestination");
                map.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_callback", map);
                EventLogger.getInstance().logRaw(String.valueOf(this) + " exitRouteActivity onArriveDestination:", null);
                // The route activity is exited and onStopNavi is dispatched before the destroyed
                // check, so both still happen after destroy. Only the arrival event and message 10
                // are skipped.
                AmapNaviPage.getInstance().exitRouteActivity();
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onStopNavi", null);
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91654);
                    return;
                }
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onArriveDestination", null);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendStringEvent(10, "1");
                }
                AppMethodBeat.o(91654);
            }

            @Override
            public void onArrivedWayPoint(int index) {
                AppMethodBeat.i(91660);
                if (AndroidInstantRuntime.support($ipChange, "-1484258929")) {
                    $ipChange.ipc$dispatch("-1484258929", new Object[]{this, index});
                    AppMethodBeat.o(91660);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "Navi.arrivedWayPoint");
                map.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_callback", map);
                AppMethodBeat.o(91660);
            }

            @Override
            public void onCalculateRouteFailure(int code) {
                AppMethodBeat.i(91655);
                if (AndroidInstantRuntime.support($ipChange, "2031384808")) {
                    $ipChange.ipc$dispatch("2031384808", new Object[]{this, code});
                    AppMethodBeat.o(91655);
                    return;
                }
                AppMethodBeat.o(91655);
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                AppMethodBeat.i(91678);
                if (AndroidInstantRuntime.support($ipChange, "-1912775952")) {
                    $ipChange.ipc$dispatch("-1912775952", new Object[]{this, ints});
                    AppMethodBeat.o(91678);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "Navi.onCalculateRouteSuccess");
                map.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_callback", map);
                AppMethodBeat.o(91678);
            }

            @Override
            public void onEndEmulatorNavi() {
                AppMethodBeat.i(91653);
                if (AndroidInstantRuntime.support($ipChange, "-1581761140")) {
                    $ipChange.ipc$dispatch("-1581761140", new Object[]{this});
                    AppMethodBeat.o(91653);
                    return;
                }
                AppMethodBeat.o(91653);
            }

            @Override
            public void onGetNavigationText(int type, String text) {
                AppMethodBeat.i(91651);
                if (AndroidInstantRuntime.support($ipChange, "1804010242")) {
                    $ipChange.ipc$dispatch("1804010242", new Object[]{this, type, text});
                    AppMethodBeat.o(91651);
                    return;
                }
                AppMethodBeat.o(91651);
            }

            @Override
            public void onGpsOpenStatus(boolean open) {
                AppMethodBeat.i(91661);
                if (AndroidInstantRuntime.support($ipChange, "6538712")) {
                    $ipChange.ipc$dispatch("6538712", new Object[]{this, open});
                    AppMethodBeat.o(91661);
                    return;
                }
                AppMethodBeat.o(91661);
            }

            @Override
            public void onGpsSignalWeak(boolean weak) {
                AppMethodBeat.i(91642);
                if (AndroidInstantRuntime.support($ipChange, "-2136023236")) {
                    $ipChange.ipc$dispatch("-2136023236", new Object[]{this, weak});
                    AppMethodBeat.o(91642);
                    return;
                }
                // After destroy the weak-GPS state is neither logged nor forwarded. The state is
                // stored only for diy navigation, which draws its own indicator.
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91642);
                    return;
                }
                EventLogger.getInstance().logRaw("onGpsSignalWeak:" + weak, null);
                EventLogger.logEvent("sdk", "navi_gps_weak", "onGpsSignalWeak is " + weak);
                if (DefaultNaviPage.getGpsWeakCallback(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getGpsWeakCallback(DefaultNaviPage.this).callback(weak);
                }
                DefaultNaviPage page = DefaultNaviPage.this;
                if (page.diyNavi) {
                    page.isGpsWeak = weak;
                    page.reportGpsWeak(weak);
                }
                AppMethodBeat.o(91642);
            }

            @Override
            public void onInitNaviFailure() {
                AppMethodBeat.i(91643);
                if (AndroidInstantRuntime.support($ipChange, "1076261326")) {
                    $ipChange.ipc$dispatch("1076261326", new Object[]{this});
                    AppMethodBeat.o(91643);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "initNaviFailure");
                map.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_callback", map);
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91643);
                    return;
                }
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onInitNaviFailure", null);
                AppMethodBeat.o(91643);
            }

            @Override
            public void onInitNaviSuccess() {
                AppMethodBeat.i(91644);
                if (AndroidInstantRuntime.support($ipChange, "-694049611")) {
                    $ipChange.ipc$dispatch("-694049611", new Object[]{this});
                    AppMethodBeat.o(91644);
                    return;
                }
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91644);
                    return;
                }
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onInitNaviSuccess", null);
                AppMethodBeat.o(91644);
            }

            @Override
            public void onLocationChange(AMapNaviLocation location) {
                AppMethodBeat.i(91649);
                if (AndroidInstantRuntime.support($ipChange, "-1428728472")) {
                    $ipChange.ipc$dispatch("-1428728472", new Object[]{this, location});
                    AppMethodBeat.o(91649);
                    return;
                }
                // Only diy navigation keeps the latest location and updates its own view.
                // handleLocation runs in both modes as long as the location and the navigator are
                // non-null.
                if (location != null && DefaultNaviPage.getAMapNavi(DefaultNaviPage.this) != null) {
                    DefaultNaviPage page = DefaultNaviPage.this;
                    if (page.diyNavi) {
                        page.currentLocation = location;
                        page.updateSpeed(location);
                    }
                    DefaultNaviPage.callOnLocationUpdate(DefaultNaviPage.this, location);
                    AppMethodBeat.o(91649);
                    return;
                }
                AppMethodBeat.o(91649);
            }

            @Override
            public void onNaviInfoUpdate(NaviInfo info) {
                AppMethodBeat.i(91663);
                if (AndroidInstantRuntime.support($ipChange, "-138247438")) {
                    $ipChange.ipc$dispatch("-138247438", new Object[]{this, info});
                    AppMethodBeat.o(91663);
                    return;
                }
                if (info == null) {
                    AppMethodBeat.o(91663);
                    return;
                }
                EventLogger logger = EventLogger.getInstance();
                String message = "MyNaviListener.onNaviInfoUpdate RouteRemainTime:" + info.getPathRetainTime()
                        + " RouteRemainDis:" + info.getPathRetainDistance() + " mOrderStatusJsFunctionCallback:"
                        + DefaultNaviPage.getOnRouteCallback(DefaultNaviPage.this);
                JSONArray wayPoints = null;
                logger.logRaw(message, null);
                // Retained distance and time are stored before any callback runs. The log branch
                // below reads them back through the getters.
                DefaultNaviPage.setRetainDistance(DefaultNaviPage.this, info.getPathRetainDistance());
                DefaultNaviPage.setRetainTime(DefaultNaviPage.this, info.getPathRetainTime());
                try {
                    // Via-point distances are only built for non-special orders. Special orders
                    // report way points through onArriveWayPoint instead.
                    if (!DefaultNaviPage.this.isSpecialOrder) {
                        AMapNaviToViaInfo[] toViaInfo = info.getToViaInfo();
                        if (toViaInfo != null && toViaInfo.length > 0) {
                            JSONArray viaArray = new JSONArray();
                            // Each via entry is looked up by its via index in the stored way-point
                            // array. If that index is missing, optJSONObject returns null and the
                            // dereference throws. The outer catch then swallows the exception,
                            // wayPoints stays null, and no normalWayPoint is sent for this update.
                            for (int i = 0; i < toViaInfo.length; i++) {
                                int distance = toViaInfo[i].getDistance();
                                int time = toViaInfo[i].getTime();
                                int viaIndex = toViaInfo[i].getViaIndex();
                                JSONObject point = DefaultNaviPage.callBuildLatLngArray(DefaultNaviPage.this).optJSONObject(viaIndex);
                                // optDouble returns NaN for a missing key, and org.json rejects
                                // NaN in put. The inner catch then leaves that via entry without
                                // the fields after the failing one, but the entry is still added.
                                Double latitude = point.optDouble("latitude");
                                Double longitude = point.optDouble("longitude");
                                JSONObject viaObject = new JSONObject();
                                try {
                                    viaObject.put("viaLatitude", latitude);
                                    viaObject.put("viaLongitude", longitude);
                                    viaObject.put("viaDistance", distance);
                                    viaObject.put("viaTime", time);
                                } catch (JSONException e) {
                                }
                                viaArray.put(viaObject);
                            }
                            wayPoints = viaArray;
                        }
                    }
                } catch (Exception e) {
                }
                // With a route callback the fresh values are sent to the page. Without one, the
                // values just stored are written to the eta log instead, so missing callbacks can
                // be traced.
                if (DefaultNaviPage.getOnRouteCallback(DefaultNaviPage.this) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("remainingDistance", info.getPathRetainDistance());
                        object.put("estimatedTime", info.getPathRetainTime());
                        if (wayPoints != null && wayPoints.length() > 0) {
                            object.put("normalWayPoint", wayPoints);
                        }
                        DefaultNaviPage.getOnRouteCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception e) {
                    }
                } else {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("remainingDistance", DefaultNaviPage.getRetainDistance(DefaultNaviPage.this));
                        object.put("estimatedTime", DefaultNaviPage.getRetainTime(DefaultNaviPage.this));
                        object.put("action", "OrderStatusJsFunctionCallback\u4e3a\u7a7a");
                        EventLogger.logEvent("sdk", "eta_message", object.toString());
                    } catch (Exception e) {
                    }
                }
                DefaultNaviPage page = DefaultNaviPage.this;
                if (page.diyNavi) {
                    page.naviInfo = info;
                    page.sendNaviInfo(info);
                    DefaultNaviPage.this.updateTraffic(info);
                    DefaultNaviPage.this.updateTurnIcon(info);
                }
                AppMethodBeat.o(91663);
            }

            @Override
            public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
                AppMethodBeat.i(91692);
                if (AndroidInstantRuntime.support($ipChange, "343116260")) {
                    $ipChange.ipc$dispatch("343116260", new Object[]{this, data});
                    AppMethodBeat.o(91692);
                    return;
                }
                boolean rerouted = 20 == data.getNotifyType();
                // Way-point labels are cleared only for notify type 20, the value the flag named
                // rerouted holds. The path is redrawn for that type when the route is not ready,
                // except for eTravel orders.
                if (rerouted && DefaultNaviPage.getWayPointLabels(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getWayPointLabels(DefaultNaviPage.this).clear();
                }
                if (rerouted) {
                    DefaultNaviPage page = DefaultNaviPage.this;
                    if (!page.isEtravel && !DefaultNaviPage.isRouteReady(page)) {
                        DefaultNaviPage page1 = DefaultNaviPage.this;
                        DefaultNaviPage.callUploadRoutePath(page1, DefaultNaviPage.getAMapNavi(page1).getNaviPath());
                    }
                }
                // The label clearing and path redraw above run even when destroyed. Only the page
                // callback is skipped.
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91692);
                    return;
                }
                if (DefaultNaviPage.getOnDriveCallback(DefaultNaviPage.this) != null && data != null) {
                    JSONObject object = new JSONObject();
                    try {
                        JSONObject notifyData = new JSONObject();
                        notifyData.put("isSuccess", data.isSuccess());
                        notifyData.put("routeStatus", data.getNotifyType());
                        notifyData.put("distance", data.getDistance());
                        notifyData.put("lon", data.getLongitude());
                        notifyData.put("lat", data.getLatitude());
                        notifyData.put("roadName", data.getRoadName());
                        notifyData.put("reason", data.getReason());
                        notifyData.put("subTitle", data.getSubTitle());
                        object.put("callbackType", "2");
                        object.put("data", notifyData);
                        try {
                            JSONObject logObject = new JSONObject();
                            logObject.put("action", "NaviRouteNotify");
                            logObject.put("notifyType", data.getNotifyType());
                            logObject.put("reason", data.getReason());
                            EventLogger.logEvent("sdk", "sdk_onNaviRouteNotify", logObject.toString());
                        } catch (Exception e) {
                        }
                        DefaultNaviPage.getOnDriveCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception e) {
                    }
                }
                AppMethodBeat.o(91692);
            }

            @Override
            public void onPlayRing(int type) {
                AppMethodBeat.i(91686);
                if (AndroidInstantRuntime.support($ipChange, "-1657819105")) {
                    $ipChange.ipc$dispatch("-1657819105", new Object[]{this, type});
                    AppMethodBeat.o(91686);
                    return;
                }
                // The ring type is forwarded unchanged on channel 16, whatever the navigation
                // mode.
                DefaultNaviPage.sendIntEvent(16, type);
                AppMethodBeat.o(91686);
            }

            @Override
            public void onReCalculateRouteForTrafficJam() {
                AppMethodBeat.i(91658);
                if (AndroidInstantRuntime.support($ipChange, "-1282441386")) {
                    $ipChange.ipc$dispatch("-1282441386", new Object[]{this});
                    AppMethodBeat.o(91658);
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("source", "driveManager.trafficJam");
                    object.put("order_id", getOrderId());
                    // Traffic-jam recalculation is only requested from the page with source
                    // "driveManager.trafficJam". The yaw case below also dispatches an event and
                    // message 15.
                    Ajx.getInstance().postModuleMessageToAjx("NaviNeedRecalculate", object.toString());
                    Map<String, String> map = new ArrayMap<>();
                    map.put("source", "driveManager.trafficJam");
                    map.put("order_id", getOrderId());
                    EventLogger.logMap("sdk", "NaviNeedRecalculate", map);
                } catch (Exception e) {
                }
                AppMethodBeat.o(91658);
            }

            @Override
            public void onReCalculateRouteForYaw() {
                AppMethodBeat.i(91656);
                if (AndroidInstantRuntime.support($ipChange, "1813352076")) {
                    $ipChange.ipc$dispatch("1813352076", new Object[]{this});
                    AppMethodBeat.o(91656);
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("source", "driveManager.Yaw");
                    object.put("order_id", getOrderId());
                    Ajx.getInstance().postModuleMessageToAjx("NaviNeedRecalculate", object.toString());
                    NaviAjxListenerManager.getInstance().invokeAjxCallback("onReCalculateRouteForYaw", null);
                    if (DefaultNaviPage.this.diyNavi) {
                        DefaultNaviPage.sendStringEvent(15, "1");
                    }
                    Map<String, String> map = new ArrayMap<>();
                    map.put("source", "driveManager.Yaw");
                    map.put("order_id", getOrderId());
                    EventLogger.logMap("sdk", "NaviNeedRecalculate", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(91656);
            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
                AppMethodBeat.i(91670);
                if (AndroidInstantRuntime.support($ipChange, "1569830562")) {
                    $ipChange.ipc$dispatch("1569830562", new Object[]{this, infos});
                    AppMethodBeat.o(91670);
                    return;
                }
                AppMethodBeat.o(91670);
            }

            @Override
            public void onStartNavi(int type) {
                AppMethodBeat.i(91646);
                if (AndroidInstantRuntime.support($ipChange, "-1918986615")) {
                    $ipChange.ipc$dispatch("-1918986615", new Object[]{this, type});
                    AppMethodBeat.o(91646);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "onStartNavi");
                map.put("orderId", getOrderId());
                EventLogger.logMap("sdk", "sdk_onStartNavi", map);
                // The destroyed check here has nothing after it, so start handling is the log line
                // only.
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91646);
                    return;
                }
                AppMethodBeat.o(91646);
            }

            @Override
            public void onTrafficStatusUpdate() {
                AppMethodBeat.i(91648);
                if (AndroidInstantRuntime.support($ipChange, "-1423452502")) {
                    $ipChange.ipc$dispatch("-1423452502", new Object[]{this});
                    AppMethodBeat.o(91648);
                    return;
                }
                AppMethodBeat.o(91648);
            }

            @Override
            public void onUpdateDriveEvent(AMapNaviDriveEvent event) {
                AppMethodBeat.i(91695);
                if (AndroidInstantRuntime.support($ipChange, "83456633")) {
                    $ipChange.ipc$dispatch("83456633", new Object[]{this, event});
                    AppMethodBeat.o(91695);
                    return;
                }
                if (DefaultNaviPage.getOnDriveCallback(DefaultNaviPage.this) != null && event != null) {
                    JSONObject object = new JSONObject();
                    try {
                        JSONObject eventData = new JSONObject();
                        eventData.put("eventType", event.getEventType().getValue());
                        eventData.put("eventStartTime", event.getEventStartTime());
                        eventData.put("eventEndTime", event.getEventEndTime());
                        eventData.put("eventLatitude", event.getEventLatitude());
                        eventData.put("eventLongitude", event.getEventLongitude());
                        eventData.put("eventLevel", event.getEventLevel());
                        eventData.put("eventMaxSpeed", event.getEventMaxSpeed());
                        eventData.put("eventMaxAcc", event.getEventMaxAcc());
                        object.put("callbackType", "3");
                        object.put("data", eventData);
                    } catch (JSONException e) {
                    }
                    DefaultNaviPage.getOnDriveCallback(DefaultNaviPage.this).callback(object.toString());
                    AppMethodBeat.o(91695);
                    return;
                }
                AppMethodBeat.o(91695);
            }

            @Override
            public void showCross(AMapNaviCross cross) {
                AppMethodBeat.i(91671);
                if (AndroidInstantRuntime.support($ipChange, "1044714774")) {
                    $ipChange.ipc$dispatch("1044714774", new Object[]{this, cross});
                    AppMethodBeat.o(91671);
                    return;
                }
                if (DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("type", 1);
                        object.put("mode", 1);
                        DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception ignored) {
                    }
                }
                DefaultNaviPage.this.showCross(cross, "1");
                AppMethodBeat.o(91671);
            }

            @Override
            public void showLaneInfo(AMapLaneInfo[] infos, byte[] backgroundLanes, byte[] frontLanes) {
                AppMethodBeat.i(91675);
                if (AndroidInstantRuntime.support($ipChange, "-200164007")) {
                    $ipChange.ipc$dispatch("-200164007", new Object[]{this, infos, backgroundLanes, frontLanes});
                    AppMethodBeat.o(91675);
                    return;
                }
                AppMethodBeat.o(91675);
            }

            @Override
            public void showModeCross(AMapModelCross cross) {
                AppMethodBeat.i(91673);
                if (AndroidInstantRuntime.support($ipChange, "1940133708")) {
                    $ipChange.ipc$dispatch("1940133708", new Object[]{this, cross});
                    AppMethodBeat.o(91673);
                    return;
                }
                if (DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("type", 1);
                        object.put("mode", 1);
                        DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception ignored) {
                    }
                }
                // Only one cross overlay exists at a time, because the previous one is removed
                // before a new one is added. Any Throwable during setup is swallowed, so a failed
                // cross image leaves no overlay shown.
                DefaultNaviPage page = DefaultNaviPage.this;
                if (page.diyNavi) {
                    try {
                        if (DefaultNaviPage.getCrossOverlay(page) != null) {
                            DefaultNaviPage.getCrossOverlay(DefaultNaviPage.this).remove();
                        }
                        DefaultNaviPage page1 = DefaultNaviPage.this;
                        DefaultNaviPage.setCrossOverlay(page1,
                                DefaultNaviPage.getOverlayManager(page1).getNaviView().getMap()
                                        .addCrossOverlay(new CrossOverlayOptions().setAttribute(DefaultNaviPage.getCrossAttr(DefaultNaviPage.this))
                                                .setRes(BitmapFactory.decodeResource(DefaultNaviPage.this.nativeContext.getResources(),
                                                        R.drawable.amap_navi_vector3d_arrow_in))));
                        DefaultNaviPage.getCrossOverlay(DefaultNaviPage.this).setImageMode(true);
                        DefaultNaviPage.getCrossOverlay(DefaultNaviPage.this).setData(cross.getPicBuf1());
                        DefaultNaviPage.getCrossOverlay(DefaultNaviPage.this).setGenerateCrossImageListener(new CrossOverlay.GenerateCrossImageListener() {
                            @Override
                            public void onGenerateComplete(Bitmap bitmap, int result) {
                                AppMethodBeat.i(90003);
                                if (AndroidInstantRuntime.support($ipChange, "1202895426")) {
                                    $ipChange.ipc$dispatch("1202895426", new Object[]{this, bitmap, result});
                                    AppMethodBeat.o(90003);
                                    return;
                                }
                                // The image arrives asynchronously and is shown only for result 0
                                // and while the UI handler still exists.
                                if (DefaultNaviPage.getUiHandler(DefaultNaviPage.this) != null && result == 0) {
                                    DefaultNaviPage.this.showCrossImage(bitmap, "1");
                                }
                                AppMethodBeat.o(90003);
                            }
                        });
                    } catch (Throwable ignored) {
                    }
                }
                AppMethodBeat.o(91673);
            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
                AppMethodBeat.i(91685);
                if (AndroidInstantRuntime.support($ipChange, "-1358035383")) {
                    $ipChange.ipc$dispatch("-1358035383", new Object[]{this, info});
                    AppMethodBeat.o(91685);
                    return;
                }
                AppMethodBeat.o(91685);
            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat stat) {
                AppMethodBeat.i(91684);
                if (AndroidInstantRuntime.support($ipChange, "-13444040")) {
                    $ipChange.ipc$dispatch("-13444040", new Object[]{this, stat});
                    AppMethodBeat.o(91684);
                    return;
                }
                AppMethodBeat.o(91684);
            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
                AppMethodBeat.i(91664);
                if (AndroidInstantRuntime.support($ipChange, "-458668239")) {
                    $ipChange.ipc$dispatch("-458668239", new Object[]{this, infos});
                    AppMethodBeat.o(91664);
                    return;
                }
                DefaultNaviPage page = DefaultNaviPage.this;
                // Single-camera alerts are skipped while an interval camera section is active,
                // because the interval display owns the same camera widget then. The section is
                // cleared again by interval state 3.
                if (page.isCameraInfoEnabled && !DefaultNaviPage.isIntervalCameraActive(page)) {
                    if (infos != null && infos.length > 0) {
                        for (AMapNaviCameraInfo info : infos) {
                            info.getAverageSpeed();
                            int cameraDistance = info.getCameraDistance();
                            int cameraSpeed = info.getCameraSpeed();
                            int cameraType = info.getCameraType();
                            info.getDistance();
                            info.getIntervalRemainDistance();
                            info.getReasonableSpeedInRemainDist();
                            info.getX();
                            info.getY();
                            // Only camera types 0 and 10 drive the speed widget. A null camera
                            // view returns at once and skips any remaining camera entries in the
                            // array.
                            if (cameraType == 0 || cameraType == 10) {
                                DefaultNaviPage.setCameraSpeed(DefaultNaviPage.this, cameraSpeed);
                                if (AjxViewManager.getInstance().getSpeedView() == null) {
                                    AppMethodBeat.o(91664);
                                    return;
                                }
                                TextView textView = AjxViewManager.getInstance().getSpeedView().getTextView();
                                View circleView = AjxViewManager.getInstance().getSpeedView().getCircleView();
                                // A speed equal to the limit counts as normal. With a limit of 60,
                                // a speed of 72 stamps the over-speed time on every update. The
                                // over-speed style is applied only when the camera is 500 or
                                // closer, so at 480 it is shown and at 600 only the time is
                                // updated.
                                if (DefaultNaviPage.getCurrentSpeed(DefaultNaviPage.this) > DefaultNaviPage.getCameraSpeed(DefaultNaviPage.this)) {
                                    DefaultNaviPage.setOverSpeedTime(DefaultNaviPage.this, System.currentTimeMillis());
                                    // The over-speed and normal flags are flipped as a pair, so
                                    // each style is applied once per transition rather than on
                                    // every update. Both branches report speed state 0 through
                                    // message 14.
                                    if (cameraDistance <= 500 && !DefaultNaviPage.isOverSpeedShown(DefaultNaviPage.this)) {
                                        textView.setTextColor(Color.parseColor(AjxViewManager.getInstance().getHintText()));
                                        textView.setBackground(AjxViewManager.getInstance().getBitmapDrawable(DefaultNaviPage.this.ajxContext,
                                                AjxViewManager.getInstance().getDistanceText()));
                                        circleView.setVisibility(View.VISIBLE);
                                        AjxViewManager.getInstance().scaleView(circleView, 1.14F);
                                        DefaultNaviPage.setOverSpeedShown(DefaultNaviPage.this, true);
                                        DefaultNaviPage.setNormalSpeedShown(DefaultNaviPage.this, false);
                                        DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 0);
                                        DefaultNaviPage.sendStringEvent(14, "0");
                                    }
                                } else if (!DefaultNaviPage.isNormalSpeedShown(DefaultNaviPage.this)) {
                                    textView.setTextColor(Color.parseColor(AjxViewManager.getInstance().getTipText()));
                                    textView.setBackground(AjxViewManager.getInstance().getBitmapDrawable(DefaultNaviPage.this.ajxContext,
                                            AjxViewManager.getInstance().getTurnText()));
                                    circleView.setVisibility(View.GONE);
                                    circleView.clearAnimation();
                                    DefaultNaviPage.setOverSpeedShown(DefaultNaviPage.this, false);
                                    DefaultNaviPage.setNormalSpeedShown(DefaultNaviPage.this, true);
                                    DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 0);
                                    DefaultNaviPage.sendStringEvent(14, "0");
                                }
                            }
                        }
                    }
                    AppMethodBeat.o(91664);
                    return;
                }
                AppMethodBeat.o(91664);
            }

            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo startInfo, AMapNaviCameraInfo endInfo, int state) {
                AppMethodBeat.i(91669);
                if (AndroidInstantRuntime.support($ipChange, "-1595946161")) {
                    $ipChange.ipc$dispatch("-1595946161", new Object[]{this, startInfo, endInfo, state});
                    AppMethodBeat.o(91669);
                    return;
                }
                DefaultNaviPage page = DefaultNaviPage.this;
                // Kept so refreshIntervalView can draw the interval again with new colours.
                page.intervalState = state;
                page.intervalStartInfo = startInfo;
                page.intervalEndInfo = endInfo;
                if (!page.isCameraInfoEnabled) {
                    AppMethodBeat.o(91669);
                    return;
                }
                // Interval state 0 is ignored. State 1 only stores the start and end camera
                // values, state 2 renders the section display, and state 3 resets it. Any other
                // state stores values and renders nothing.
                if (state == 0) {
                    AppMethodBeat.o(91669);
                    return;
                }
                if (startInfo != null) {
                    DefaultNaviPage.setStartAverageSpeed(page, startInfo.getAverageSpeed());
                    DefaultNaviPage.setStartCameraDistance(DefaultNaviPage.this, startInfo.getCameraDistance());
                    DefaultNaviPage.setStartCameraSpeed(DefaultNaviPage.this, startInfo.getCameraSpeed());
                    DefaultNaviPage.setStartCameraType(DefaultNaviPage.this, startInfo.getCameraType());
                    DefaultNaviPage.setStartDistance(DefaultNaviPage.this, startInfo.getDistance());
                    DefaultNaviPage.setStartIntervalRemainDistance(DefaultNaviPage.this, startInfo.getIntervalRemainDistance());
                    DefaultNaviPage.setStartReasonableSpeed(DefaultNaviPage.this, startInfo.getReasonableSpeedInRemainDist());
                    DefaultNaviPage.setStartX(DefaultNaviPage.this, startInfo.getX());
                    DefaultNaviPage.setStartY(DefaultNaviPage.this, startInfo.getY());
                }
                if (endInfo != null) {
                    DefaultNaviPage.setEndAverageSpeed(DefaultNaviPage.this, endInfo.getAverageSpeed());
                    DefaultNaviPage.setEndCameraDistance(DefaultNaviPage.this, endInfo.getCameraDistance());
                    DefaultNaviPage.setEndCameraSpeed(DefaultNaviPage.this, endInfo.getCameraSpeed());
                    DefaultNaviPage.setEndCameraType(DefaultNaviPage.this, endInfo.getCameraType());
                    DefaultNaviPage.setEndDistance(DefaultNaviPage.this, endInfo.getDistance());
                    DefaultNaviPage.setEndIntervalRemainDistance(DefaultNaviPage.this, endInfo.getIntervalRemainDistance());
                    DefaultNaviPage.setEndReasonableSpeed(DefaultNaviPage.this, endInfo.getReasonableSpeedInRemainDist());
                    DefaultNaviPage.setEndX(DefaultNaviPage.this, endInfo.getX());
                    DefaultNaviPage.setEndY(DefaultNaviPage.this, endInfo.getY());
                }
                if (state != 1) {
                    if (state == 2) {
                        // The section display is rendered only for a start camera of type 8 with a
                        // positive average speed. The active flag is set before the null-view
                        // check, so single-camera alerts stop even when no widget exists.
                        if (DefaultNaviPage.getStartCameraType(DefaultNaviPage.this) == 8
                                && DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this) > 0) {
                            DefaultNaviPage.setIntervalCameraActive(DefaultNaviPage.this, true);
                            if (AjxViewManager.getInstance().getSpeedView() == null) {
                                AppMethodBeat.o(91669);
                                return;
                            }
                            // Over-speed in a section compares the average speed against the start
                            // camera's limit. A limit of 80 with an average of 85 takes this
                            // branch, and an average of 80 takes the normal branch.
                            if (DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this) > DefaultNaviPage.getStartCameraSpeed(DefaultNaviPage.this)
                                    && !DefaultNaviPage.isIntervalOverSpeedShown(DefaultNaviPage.this)) {
                                // The single-camera pulse circle is hidden here because the
                                // section layouts replace it while a section is active.
                                View circleView = AjxViewManager.getInstance().getSpeedView().getCircleView();
                                if (circleView.getVisibility() == View.VISIBLE) {
                                    circleView.setVisibility(View.GONE);
                                    circleView.clearAnimation();
                                }
                                TextView textView = AjxViewManager.getInstance().getSpeedView().getTextView();
                                TextView sectionResidueDistanceText = AjxViewManager.getInstance().getSpeedView().getSectionResidueDistanceText();
                                RelativeLayout roundRectLayout = AjxViewManager.getInstance().getSpeedView().getRoundRectLayout();
                                RelativeLayout animationLayout = AjxViewManager.getInstance().getSpeedView().getAnimationLayout();
                                roundRectLayout.setAlpha(1.0F);
                                animationLayout.setAlpha(1.0F);
                                roundRectLayout.setBackgroundColor(Color.parseColor(AjxViewManager.getInstance().getEtaText()));
                                animationLayout.setBackgroundColor(Color.parseColor(AjxViewManager.getInstance().getEtaText()));
                                textView.setTextColor(Color.parseColor(AjxViewManager.getInstance().getHintText()));
                                // The unit label switches at 1000. A remaining distance of 1000
                                // gets the first label and 999 gets the second.
                                if (DefaultNaviPage.getIntervalRemainDistance(DefaultNaviPage.this) >= 1000) {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u516c\u91cc");
                                } else {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u7c73");
                                }
                                textView.setText(String.valueOf(DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this)));
                                textView.setPadding(0, (int) DimensionUtils.standardUnitToPixelPrecise(20.0F), 0, 0);
                                textView.setBackground(AjxViewManager.getInstance().getBitmapDrawable(DefaultNaviPage.this.ajxContext,
                                        AjxViewManager.getInstance().getNameText()));
                                if (roundRectLayout.getVisibility() == View.GONE) {
                                    AjxViewManager.getInstance().getSpeedView().getSectionParentLayout().setVisibility(View.VISIBLE);
                                    AjxViewManager.getInstance().slideInView(roundRectLayout,
                                            AjxViewManager.getInstance().getCount(), animationLayout);
                                }
                                if (animationLayout.getVisibility() == View.GONE && !AjxViewManager.getInstance().isVisible()) {
                                    animationLayout.setVisibility(View.VISIBLE);
                                    AjxViewManager.getInstance().scaleView(animationLayout, 1.07F);
                                }
                                DefaultNaviPage.setIntervalNormalShown(DefaultNaviPage.this, false);
                                DefaultNaviPage.setIntervalOverSpeedShown(DefaultNaviPage.this, true);
                                DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 1);
                                DefaultNaviPage.sendStringEvent(14, "1");
                            } else if (DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this) <= DefaultNaviPage.getStartCameraSpeed(DefaultNaviPage.this)
                                    && !DefaultNaviPage.isIntervalNormalShown(DefaultNaviPage.this)) {
                                View circleView = AjxViewManager.getInstance().getSpeedView().getCircleView();
                                if (circleView.getVisibility() == View.VISIBLE) {
                                    circleView.setVisibility(View.GONE);
                                    circleView.clearAnimation();
                                }
                                AjxViewManager.getInstance().setVisible(false);
                                TextView textView = AjxViewManager.getInstance().getSpeedView().getTextView();
                                TextView sectionResidueDistanceText = AjxViewManager.getInstance().getSpeedView().getSectionResidueDistanceText();
                                RelativeLayout animationLayout = AjxViewManager.getInstance().getSpeedView().getAnimationLayout();
                                RelativeLayout roundRectLayout = AjxViewManager.getInstance().getSpeedView().getRoundRectLayout();
                                roundRectLayout.setAlpha(0.8F);
                                roundRectLayout.setBackgroundColor(Color.parseColor(AjxViewManager.getInstance().getTimeText()));
                                animationLayout.setBackgroundColor(Color.parseColor(AjxViewManager.getInstance().getTimeText()));
                                textView.setTextColor(Color.parseColor(AjxViewManager.getInstance().getTipText()));
                                textView.setPadding(0, (int) DimensionUtils.standardUnitToPixelPrecise(20.0F), 0, 0);
                                if (DefaultNaviPage.getIntervalRemainDistance(DefaultNaviPage.this) >= 1000) {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u516c\u91cc");
                                } else {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u7c73");
                                }
                                textView.setText(String.valueOf(DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this)));
                                textView.setBackground(AjxViewManager.getInstance().getBitmapDrawable(DefaultNaviPage.this.ajxContext,
                                        AjxViewManager.getInstance().getRoadText()));
                                if (animationLayout.getVisibility() == View.VISIBLE) {
                                    animationLayout.setVisibility(View.GONE);
                                    animationLayout.clearAnimation();
                                }
                                if (roundRectLayout.getVisibility() == View.GONE) {
                                    AjxViewManager.getInstance().getSpeedView().getSectionParentLayout().setVisibility(View.VISIBLE);
                                    AjxViewManager.getInstance().slideInView(roundRectLayout,
                                            AjxViewManager.getInstance().getCount(), null);
                                }
                                DefaultNaviPage.setIntervalNormalShown(DefaultNaviPage.this, true);
                                DefaultNaviPage.setIntervalOverSpeedShown(DefaultNaviPage.this, false);
                                DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 1);
                                DefaultNaviPage.sendStringEvent(14, "1");
                            }
                            // This runs on every state-2 update, whatever the shown flags say. It
                            // refreshes the average speed, the reasonable-speed tip and the unit
                            // label even when the colours are already correct.
                            AjxViewManager.getInstance().getSpeedView().getTextView()
                                    .setText(String.valueOf(DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this)));
                            AjxViewManager.getInstance().getSpeedView().getSectionResidueDistanceTip()
                                    .setText(RouteFormatUtil.formatKilometers(DefaultNaviPage.getIntervalRemainDistance(DefaultNaviPage.this)));
                            if (DefaultNaviPage.getIntervalRemainDistance(DefaultNaviPage.this) >= 1000) {
                                if (!AjxViewManager.getInstance().getSpeedView().getSectionResidueDistanceText().getText()
                                        .equals("\u5269\u4f59\u516c\u91cc")) {
                                    AjxViewManager.getInstance().getSpeedView().getSectionResidueDistanceText().setText("\u5269\u4f59\u516c\u91cc");
                                }
                            } else if (!AjxViewManager.getInstance().getSpeedView().getSectionResidueDistanceText().getText()
                                    .equals("\u5269\u4f59\u7c73")) {
                                AjxViewManager.getInstance().getSpeedView().getSectionResidueDistanceText().setText("\u5269\u4f59\u7c73");
                            }
                        }
                    } else if (state == 3) {
                        // The flags are reset before the null-view check, so the next section
                        // starts from a clean state even if the widget is gone. The normal-mode
                        // switch is also restored before that check.
                        DefaultNaviPage.setIntervalNormalShown(DefaultNaviPage.this, false);
                        DefaultNaviPage.setIntervalOverSpeedShown(DefaultNaviPage.this, false);
                        DefaultNaviPage.setIntervalCameraActive(DefaultNaviPage.this, false);
                        DefaultNaviPage.setOverSpeedTime(DefaultNaviPage.this, 0L);
                        DefaultNaviPage.setOverSpeedShown(DefaultNaviPage.this, false);
                        DefaultNaviPage.setNormalSpeedShown(DefaultNaviPage.this, false);
                        AjxViewManager.getInstance().setVisible(true);
                        if (AjxViewManager.getInstance().getSpeedView() == null) {
                            AppMethodBeat.o(91669);
                            return;
                        }
                        TextView textView = AjxViewManager.getInstance().getSpeedView().getTextView();
                        textView.setPadding(0, 0, 0, (int) DimensionUtils.standardUnitToPixelPrecise(10.0F));
                        textView.setTextColor(Color.parseColor(AjxViewManager.getInstance().getTipText()));
                        textView.setBackground(AjxViewManager.getInstance().getBitmapDrawable(DefaultNaviPage.this.ajxContext,
                                AjxViewManager.getInstance().getTurnText()));
                        RelativeLayout roundRectLayout = AjxViewManager.getInstance().getSpeedView().getRoundRectLayout();
                        if (roundRectLayout.getVisibility() == View.VISIBLE) {
                            AjxViewManager.getInstance().slideOutView(roundRectLayout,
                                    AjxViewManager.getInstance().getCount());
                        }
                        RelativeLayout animationLayout = AjxViewManager.getInstance().getSpeedView().getAnimationLayout();
                        if (animationLayout.getVisibility() == View.VISIBLE) {
                            animationLayout.setVisibility(View.GONE);
                        }
                        // The animation is cleared even when the layout is already gone, so a
                        // scale animation still running is cancelled.
                        animationLayout.clearAnimation();
                        DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 0);
                        DefaultNaviPage.sendStringEvent(14, "0");
                    }
                }
                AppMethodBeat.o(91669);
            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
                AppMethodBeat.i(91682);
                if (AndroidInstantRuntime.support($ipChange, "-1357707522")) {
                    $ipChange.ipc$dispatch("-1357707522", new Object[]{this, infos});
                    AppMethodBeat.o(91682);
                    return;
                }
                AppMethodBeat.o(91682);
            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult result) {
                AppMethodBeat.i(91690);
                if (AndroidInstantRuntime.support($ipChange, "-1722739228")) {
                    $ipChange.ipc$dispatch("-1722739228", new Object[]{this, result});
                    AppMethodBeat.o(91690);
                    return;
                }
                int errorCode = result.getErrorCode();
                String errorDetail = result.getErrorDetail();
                int calcRouteType = result.getCalcRouteType();
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "onCalculateRouteFailure");
                map.put("orderId", getOrderId());
                map.put("calcType", "" + calcRouteType);
                map.put("code", "" + errorCode);
                map.put("msg", errorDetail);
                EventLogger.logMap("sdk", "sdk_calc_route_fail", map);
                ToastHelper.showShort(ResourceUtil.getString(R.string.navi_net_fail));
                try {
                    JSONObject object = new JSONObject();
                    object.put("code", errorCode);
                    object.put("msg", errorDetail);
                    object.put("calType", calcRouteType);
                    EventTracker.trackEvent("calRouteFailCode", object);
                } catch (JSONException e) {
                }
                // The toast and tracking run even when the page is destroyed. Only the camera
                // follow, the callback and message 3 with "0" are skipped. Message 3 mirrors the
                // success path, which sends "1".
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91690);
                    return;
                }
                DefaultNaviPage.setCameraFollow(DefaultNaviPage.this, false);
                if (DefaultNaviPage.getCalcRouteCallback(DefaultNaviPage.this) != null) {
                    // The calculation callback receives Boolean.FALSE here and Boolean.TRUE on
                    // success, so the page can tell the two apart from the value alone.
                    DefaultNaviPage.getCalcRouteCallback(DefaultNaviPage.this).callback(Boolean.FALSE);
                }
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendStringEvent(3, "0");
                }
                AppMethodBeat.o(91690);
            }

            @Override
            public void onGetNavigationText(String text) {
                AppMethodBeat.i(91652);
                if (AndroidInstantRuntime.support($ipChange, "-1275218379")) {
                    $ipChange.ipc$dispatch("-1275218379", new Object[]{this, text});
                    AppMethodBeat.o(91652);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "navigationText");
                map.put("orderId", getOrderId());
                map.put("soundStr", text);
                map.put("isInNavi", "" + DefaultNaviPage.this.isInNavi());
                map.put("isPlaySound", "" + DefaultNaviPage.isPlaySound(DefaultNaviPage.this));
                map.put("hasDestroy", "" + DefaultNaviPage.hasDestroyed(DefaultNaviPage.this));
                map.put("isNaviQuietMode", "" + DefaultNaviPage.isNaviQuietMode(DefaultNaviPage.this));
                map.put("DriverRouteManager", "" + DefaultNaviPage.getDriverRouteManager(DefaultNaviPage.this));
                EventLogger.logMap("sdk", "sdk_playTTS", map);
                // Texts containing this literal are also tracked as Broadcast actions before any
                // destroyed or mute check.
                if (text.contains("\u5907\u9009\u8def\u7ebf")) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("content", text);
                        object.put("orderid", getOrderId());
                        object.put("orderstate", getOrderState());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventTracker.trackAction("dri-Navigation", "Broadcast", object);
                }
                // Logging and the tracking event above still run after the page is destroyed, so
                // late announcements stay visible in the logs. Nothing is spoken past this point
                // once destroyed.
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91652);
                    return;
                }
                // Mute is recomputed on every text from the "playsound" config value. Only the
                // exact string "2" mutes, and any other value, including a missing one read as "",
                // unmutes. The setting therefore takes effect on the next announcement without a
                // restart.
                String playSound = PerformanceReporter.getInstance().getMapPreference().getString("playsound", "");
                if (String.valueOf(2).equals(playSound)) {
                    DefaultNaviPage.setVoiceMuted(DefaultNaviPage.this, true);
                } else {
                    DefaultNaviPage.setVoiceMuted(DefaultNaviPage.this, false);
                }
                if (DefaultNaviPage.isVoiceMuted(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91652);
                    return;
                }
                EventLogger.getInstance().logRaw("openSDKLog playTTS:" + text + " " + DefaultNaviPage.this, null);
                AbstractOrderNavi page = DefaultNaviPage.this;
                // For special orders only the first order item's alias replaces the via-point
                // word. Later items' aliases are never used here.
                if (page.isSpecialOrder) {
                    ArrayList<ViaPointInfo> list = page.orderItems;
                    if (list != null && list.size() > 0) {
                        ViaPointInfo item = DefaultNaviPage.this.orderItems.get(0);
                        if (item.hasAlias && text.contains("\u9014\u7ecf\u70b9")) {
                            text = text.replace("\u9014\u7ecf\u70b9", item.alias);
                        }
                    }
                }
                // Start and depart tips are deduplicated per order id through two maps. While in
                // navigation, the first text for an order that is not itself one of the two tips
                // gets the start prefix and a comma prepended, and the start map is marked. A
                // depart tip is spoken at most once per order, and is dropped when
                // shouldSkipDepartTip is true.
                if (DefaultNaviPage.this.isInNavi()) {
                    if (DefaultNaviPage.getStartNaviTips(DefaultNaviPage.this).get(getOrderId()) == null) {
                        if (!text.contains("\u5f00\u59cb\u5bfc\u822a") && !text.contains("\u51c6\u5907\u51fa\u53d1")) {
                            DefaultNaviPage.getStartNaviTips(DefaultNaviPage.this).put(getOrderId(), "\u5f00\u59cb\u5bfc\u822a");
                            text = "\u5f00\u59cb\u5bfc\u822a," + text;
                        } else {
                            if (DefaultNaviPage.getDepartTips(DefaultNaviPage.this).containsKey(getOrderId())) {
                                AppMethodBeat.o(91652);
                                return;
                            }
                            if (text.contains("\u51c6\u5907\u51fa\u53d1")) {
                                DefaultNaviPage.getDepartTips(DefaultNaviPage.this).put(getOrderId(), text);
                                if (DefaultNaviPage.shouldSkipDepartTip(DefaultNaviPage.this)) {
                                    AppMethodBeat.o(91652);
                                    return;
                                }
                            } else if (text.contains("\u5f00\u59cb\u5bfc\u822a")) {
                                DefaultNaviPage.getStartNaviTips(DefaultNaviPage.this).put(getOrderId(), text);
                            }
                        }
                    } else if (text.contains("\u51c6\u5907\u51fa\u53d1")) {
                        if (DefaultNaviPage.shouldSkipDepartTip(DefaultNaviPage.this)
                                || DefaultNaviPage.getDepartTips(DefaultNaviPage.this).containsKey(getOrderId())) {
                            AppMethodBeat.o(91652);
                            return;
                        }
                        DefaultNaviPage.getDepartTips(DefaultNaviPage.this).put(getOrderId(), text);
                    } else if (text.contains("\u5f00\u59cb\u5bfc\u822a")) {
                        DefaultNaviPage.getStartNaviTips(DefaultNaviPage.this).put(getOrderId(), text);
                    }
                    // The TTS player is prepared lazily before the first spoken text in
                    // navigation, and only once per page.
                    if (!DefaultNaviPage.isTtsPrepared(DefaultNaviPage.this)) {
                        AudioPlayer2.getInstance().prepare();
                        DefaultNaviPage.setTtsPrepared(DefaultNaviPage.this, true);
                    }
                    // Every occurrence of the start-navigation prefix is removed here. It was
                    // added above only to mark the start tip as recorded in the per-order map, so
                    // it is not spoken by this branch.
                    String speech = text.replace("\u5f00\u59cb\u5bfc\u822a", "");
                    // Both tip prefixes used below are four characters long, so for a speech that
                    // starts with the second prefix, indexOf of its last character plus one is 4.
                    // The order tip is then spliced in after a comma: a speech "ABCDrest" becomes
                    // "ABCD," + orderTip + "rest". The order tip is added at most once, guarded by
                    // the order-tip-played flag, and only when the broadcast type is 1, this is
                    // the first order tip, and the order-tip switch equals the string "true".
                    if (PerformanceReporter.getInstance().getTtsSwitch() == 1 && DefaultNaviPage.isFirstOrderTip(DefaultNaviPage.this)
                            && TextUtils.equals(DefaultNaviPage.getOrderTipSwitch(DefaultNaviPage.this), "true")) {
                        if (speech.startsWith("\u5f00\u59cb\u5bfc\u822a")) {
                            if (!DefaultNaviPage.isOrderTipPlayed(DefaultNaviPage.this)) {
                                speech = speech.substring(0, speech.indexOf("\u822a") + 1) + ","
                                        + PerformanceReporter.getInstance().getTtsContent() + speech.substring(4);
                                DefaultNaviPage.setOrderTipPlayed(DefaultNaviPage.this, true);
                            }
                        } else if (speech.startsWith("\u51c6\u5907\u51fa\u53d1")) {
                            if (!DefaultNaviPage.isOrderTipPlayed(DefaultNaviPage.this)) {
                                speech = speech.substring(0, speech.indexOf("\u53d1") + 1) + ","
                                        + PerformanceReporter.getInstance().getTtsContent() + speech.substring(4);
                                DefaultNaviPage.setOrderTipPlayed(DefaultNaviPage.this, true);
                            }
                        } else if (!DefaultNaviPage.isOrderTipPlayed(DefaultNaviPage.this)) {
                            speech = speech + PerformanceReporter.getInstance().getTtsContent();
                            DefaultNaviPage.setOrderTipPlayed(DefaultNaviPage.this, true);
                        }
                    }
                    // The end tip is appended only when the speech contains the end literal and
                    // the order is a station order (isStation).
                    String finalSpeech = speech.contains("\u5bfc\u822a\u7ed3\u675f") && DefaultNaviPage.this.isStation
                            ? speech + PerformanceReporter.getInstance().getStationTtsContent() : speech;
                    DefaultNaviPage.this.playTts(finalSpeech);
                } else {
                    // When sound is off outside navigation, the tip text is only cached per order
                    // id for later use and nothing is spoken. A leading comma before either tip is
                    // stripped first, so ",ABCD..." is stored as "ABCD...".
                    if (!DefaultNaviPage.isPlaySound(DefaultNaviPage.this)) {
                        if (text.contains("\u5f00\u59cb\u5bfc\u822a") || text.contains("\u51c6\u5907\u51fa\u53d1")) {
                            DefaultNaviPage.getDepartTips(DefaultNaviPage.this).remove(getOrderId());
                            String tip = text.startsWith(",\u51c6\u5907\u51fa\u53d1")
                                    || text.startsWith(",\u5f00\u59cb\u5bfc\u822a") ? text.substring(1) : text;
                            DefaultNaviPage.getDepartTips(DefaultNaviPage.this).put(getOrderId(), tip);
                        }
                        AppMethodBeat.o(91652);
                        return;
                    }
                    // Outside navigation with sound on, the start prefix is still prepended once
                    // per order id to the first text that is not a tip. This keeps the spoken
                    // sequence the same as in navigation.
                    if (DefaultNaviPage.getStartNaviTips(DefaultNaviPage.this).get(getOrderId()) == null
                            && !text.contains("\u5f00\u59cb\u5bfc\u822a") && !text.contains("\u51c6\u5907\u51fa\u53d1")) {
                        DefaultNaviPage.getStartNaviTips(DefaultNaviPage.this).put(getOrderId(), "\u5f00\u59cb\u5bfc\u822a");
                        text = "\u5f00\u59cb\u5bfc\u822a," + text;
                    }
                    DefaultNaviPage.this.playTts(text);
                }
                AppMethodBeat.o(91652);
            }

            @Override
            public void showLaneInfo(AMapLaneInfo info) {
                AppMethodBeat.i(91676);
                if (AndroidInstantRuntime.support($ipChange, "2100963926")) {
                    $ipChange.ipc$dispatch("2100963926", new Object[]{this, info});
                    AppMethodBeat.o(91676);
                    return;
                }
                DefaultNaviPage.this.addViaMarker(info, "1");
                AppMethodBeat.o(91676);
            }

            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                AppMethodBeat.i(91688);
                if (AndroidInstantRuntime.support($ipChange, "-2092962211")) {
                    $ipChange.ipc$dispatch("-2092962211", new Object[]{this, result});
                    AppMethodBeat.o(91688);
                    return;
                }
                // The new path id is stored before anything else, so later handlers see the
                // current route even if the page was destroyed meanwhile.
                long pathid = DefaultNaviPage.getAMapNavi(DefaultNaviPage.this).getNaviPath().getPathid();
                DefaultNaviPage.getCurrentPathId(DefaultNaviPage.this).set(pathid);
                int calcRouteType = result.getCalcRouteType();
                // Calculation type 200 is left out of this tracking. The select-route listener
                // reports the same action with the types 200-1 and 200-2 instead.
                if (calcRouteType != 200) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("type", "" + calcRouteType);
                        object.put("orderid", getOrderId());
                        object.put("orderstate", getOrderState());
                        EventTracker.trackAction("dri-Navigation", "Calculatetheway", object);
                    } catch (JSONException e) {
                    }
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "Navi.onCalculateRouteSuccess");
                map.put("orderId", getOrderId());
                map.put("routID", "" + pathid);
                map.put("CalcRouteType", "" + calcRouteType);
                EventLogger.logMap("sdk", "sdk_callback", map);
                try {
                    JSONObject object = new JSONObject();
                    object.put("orderId", getOrderId());
                    object.put("calType", "" + calcRouteType);
                    EventTracker.trackEvent("calRoute_End", object);
                } catch (JSONException e) {
                }
                // Logging and tracking above still run after the page is destroyed. Camera follow,
                // the page callback and message 3 are skipped once destroyed.
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91688);
                    return;
                }
                DefaultNaviPage.setCameraFollow(DefaultNaviPage.this, true);
                if (DefaultNaviPage.getCalcRouteCallback(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getCalcRouteCallback(DefaultNaviPage.this).callback(Boolean.TRUE);
                }
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendStringEvent(3, "1");
                }
                AppMethodBeat.o(91688);
            }
        };
        networkListener = new NetworkReachability.NetworkStateListener() {
            @Override
            public void onNetworkStateChanged(NetworkReachability.NetworkType networkType) {
                AppMethodBeat.i(97336);
                if (AndroidInstantRuntime.support($ipChange, "-347212279")) {
                    $ipChange.ipc$dispatch("-347212279", new Object[]{this, networkType});
                    AppMethodBeat.o(97336);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "networkStateChanged");
                map.put("isInNavi", "" + DefaultNaviPage.this.isInNavi());
                map.put("type", "" + networkType);
                map.put("hasCountDownNetwork", "" + DefaultNaviPage.hasCountDownNetwork(DefaultNaviPage.this));
                EventLogger.logMap("sdk", "network_state", map);
                // Losing the network sets the countdown flag, shows a toast and schedules a
                // timeout. Any later non-NONE type triggers a route recalculation only while that
                // flag is set. This listener never clears the flag.
                if (networkType == NetworkReachability.NetworkType.NONE) {
                    DefaultNaviPage.setCountDownNetwork(DefaultNaviPage.this, true);
                    ToastHelper.showShort(ResourceUtil.getString(R.string.error_network_failure_retry));
                    DefaultNaviPage.this.restartTimeoutTimer();
                } else if (DefaultNaviPage.hasCountDownNetwork(DefaultNaviPage.this)) {
                    DefaultNaviPage.this.doReCalculateRoute();
                }
                AppMethodBeat.o(97336);
            }
        };
        declareShown = false;
        isCameraLocked = false;
        isMapInit = false;
        naviInfo = null;
        isGpsWeak = false;
        laneInfo = null;
        laneStatus = "0";
        naviCross = null;
        crossStatus = "0";
        crossBitmap = null;
        bitmapStatus = "0";
        mapMode = 1;
        currentLocation = null;
        bridgeHelper = new NaviCustomViewCallback(this);
        handler = new CrossImageHandler(this);
        errorCode = 201;
        customView = null;
        containerLayout = null;
        naviType = 0;
        driveWayVisible = false;
        naviViewListener = new NaviEventListener() {
            @Override
            public void onNaviAngleModeChanged(MapAdapterViewOptions.NaviAngleMode angleMode) {
                AppMethodBeat.i(68606);
                if (AndroidInstantRuntime.support($ipChange, "389384666")) {
                    $ipChange.ipc$dispatch("389384666", new Object[]{this, angleMode});
                    AppMethodBeat.o(68606);
                    return;
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "sdk.changeTrackMode");
                map.put("type", "" + angleMode);
                map.put("state", PerformanceReporter.getInstance().getMapPreference().getString("caption", ""));
                EventLogger.logMap("sdk", "sdk_callback", map);
                AppMethodBeat.o(68606);
            }

            @Override
            public void onNaviViewMapModeChanged(MapAdapterViewOptions.NaviViewMapMode mode) {
                AppMethodBeat.i(68600);
                if (AndroidInstantRuntime.support($ipChange, "402121298")) {
                    $ipChange.ipc$dispatch("402121298", new Object[]{this, mode});
                    AppMethodBeat.o(68600);
                    return;
                }
                DefaultNaviPage.this.mapMode = RouteFormatUtil.getNaviMapModeIndex(mode);
                int strategy = DefaultNaviPage.getRouteStrategy(DefaultNaviPage.this);
                DefaultNaviPage page = DefaultNaviPage.this;
                int newMode = page.mapMode;
                // The route strategy is updated and the change reported only when the new map mode
                // index differs from the stored one. Repeated callbacks with the same mode do
                // nothing.
                if (strategy != newMode) {
                    DefaultNaviPage.setRouteStrategy(page, newMode);
                    NaviAjxListenerManager.getInstance().invokeNaviMapCallback(DefaultNaviPage.this.mapMode);
                    DefaultNaviPage page1 = DefaultNaviPage.this;
                    page1.reportStatusCode(page1.mapMode);
                    Map<String, String> map = new ArrayMap<>();
                    map.put("action", "onMapTypeChanged");
                    map.put("orderId", getOrderId());
                    map.put("mapMode", "" + DefaultNaviPage.this.mapMode);
                    EventLogger.logMap("sdk", "sdk_callback", map);
                }
                AppMethodBeat.o(68600);
            }

            @Override
            public boolean onNaviBackClick() {
                AppMethodBeat.i(68595);
                if (AndroidInstantRuntime.support($ipChange, "729230253")) {
                    boolean booleanValue = (Boolean) $ipChange.ipc$dispatch("729230253", new Object[]{this});
                    AppMethodBeat.o(68595);
                    return booleanValue;
                }
                // Leaving navigation removes the map margins at once. The traffic-signal mode is
                // reset in a 10 ms post, so the layout change is applied first.
                DefaultNaviPage.this.containerLayoutParams.setMargins(0, 0, 0, 0);
                DefaultNaviPage.getMapContainer(DefaultNaviPage.this).setLayoutParams(DefaultNaviPage.this.containerLayoutParams);
                DefaultNaviPage.getMapContainer(DefaultNaviPage.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(64002);
                        if (AndroidInstantRuntime.support($ipChange, "1355739847")) {
                            $ipChange.ipc$dispatch("1355739847", new Object[]{this});
                            AppMethodBeat.o(64002);
                            return;
                        }
                        DefaultNaviPage.this.setTrafficSignalMode(0);
                        AppMethodBeat.o(64002);
                    }
                }, 10L);
                DefaultNaviPage.setOverlayView(DefaultNaviPage.this, null);
                NaviAjxListenerManager.getInstance().setMapMode(2);
                DefaultNaviPage.this.resetPlayedState();
                NaviAjxListenerManager.getInstance().invokeAjxCallback("onStopNavi", null);
                AppMethodBeat.o(68595);
                return true;
            }

            @Override
            public void onNaviSettingClick() {
                AppMethodBeat.i(68591);
                if (AndroidInstantRuntime.support($ipChange, "1088479880")) {
                    $ipChange.ipc$dispatch("1088479880", new Object[]{this});
                    AppMethodBeat.o(68591);
                    return;
                }
                DefaultNaviPage.this.showNaviSettings();
                AppMethodBeat.o(68591);
            }

            @Override
            public void onNaviViewShowMode(int naviShowMode) {
                AppMethodBeat.i(68603);
                if (AndroidInstantRuntime.support($ipChange, "-1157868056")) {
                    $ipChange.ipc$dispatch("-1157868056", new Object[]{this, naviShowMode});
                    AppMethodBeat.o(68603);
                    return;
                }
                if (DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this) != null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("orderId", getOrderId());
                        object.put("type", 2);
                        object.put("mode", naviShowMode);
                        DefaultNaviPage.getOnLaneCallback(DefaultNaviPage.this).callback(object.toString());
                    } catch (Exception ignored) {
                    }
                }
                // The route line is widened to 36 dp only once per full-screen entry, guarded by
                // the animating flag. The overview button resets the flag and narrows the line
                // back to 32 dp.
                if (naviShowMode == 1 && DefaultNaviPage.this.isInNavi() && !DefaultNaviPage.isAnimating(DefaultNaviPage.this)) {
                    DefaultNaviPage.setAnimating(DefaultNaviPage.this, true);
                    DefaultNaviPage page = DefaultNaviPage.this;
                    page.routeOverlayOptions.routeLineWidth(RouteFormatUtil.dpToPx(DefaultNaviPage.getAjxContext(page).getNativeContext(), 36));
                    DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this).setRouteOverlayOptions(DefaultNaviPage.this.routeOverlayOptions);
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).setNaviOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).getNaviView().setNaviShowMode(1);
                }
                if (DefaultNaviPage.this.diyNavi) {
                    // Show mode 1 maps to message 9, mode 2 to message 8, and any other mode to
                    // message 7.
                    DefaultNaviPage.sendStringEvent(naviShowMode == 1 ? 9 : naviShowMode == 2 ? 8 : 7, "1");
                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "onNaviViewShowMode");
                map.put("type", "" + naviShowMode);
                EventLogger.logMap("sdk", "navi_show_mode", map);
                AppMethodBeat.o(68603);
            }

            @Override
            public void onOverviewButtonClick() {
                AppMethodBeat.i(68596);
                if (AndroidInstantRuntime.support($ipChange, "-927330617")) {
                    $ipChange.ipc$dispatch("-927330617", new Object[]{this});
                    AppMethodBeat.o(68596);
                    return;
                }
                DefaultNaviPage.setAnimating(DefaultNaviPage.this, false);
                DefaultNaviPage page = DefaultNaviPage.this;
                page.routeOverlayOptions.routeLineWidth(RouteFormatUtil.dpToPx(DefaultNaviPage.getAjxContext(page).getNativeContext(), 32));
                DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this).setRouteOverlayOptions(DefaultNaviPage.this.routeOverlayOptions);
                DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).setNaviOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
                AppMethodBeat.o(68596);
            }

            @Override
            public void onSCTXNaviViewLoaded() {
                AppMethodBeat.i(68598);
                if (AndroidInstantRuntime.support($ipChange, "1021171522")) {
                    $ipChange.ipc$dispatch("1021171522", new Object[]{this});
                    AppMethodBeat.o(68598);
                    return;
                }
                AppMethodBeat.o(68598);
            }

            @Override
            public void onViewModeChange(int state, int type) {
                AppMethodBeat.i(68589);
                if (AndroidInstantRuntime.support($ipChange, "1011712398")) {
                    $ipChange.ipc$dispatch("1011712398", new Object[]{this, state, type});
                    AppMethodBeat.o(68589);
                    return;
                }
                DefaultNaviPage.setNaviViewModule(DefaultNaviPage.this, type);
                // A non-zero state is an error path. It is logged, reported with fromType "sctx"
                // for type 1 and "navi" otherwise, and nothing else about the mode changes.
                if (state != 0) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("action", "onViewModeChange");
                    map.put("orderId", getOrderId());
                    map.put("code", "" + state);
                    map.put("naviModule", "" + type);
                    EventLogger.logMap("sdk", "sdk_callback", map);
                    NaviAjxListenerManager.getInstance().invokeAjxCallback("onNaviError", null);
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fromType", type == 1 ? "sctx" : "navi");
                        jsonObject.put("code", "" + state);
                        jsonObject.put("msg", "");
                        EventTracker.trackEvent("sctxStateError", jsonObject);
                    } catch (JSONException e) {
                    }
                    AppMethodBeat.o(68589);
                    return;
                }
                if (type == 1) {
                    DefaultNaviPage page = DefaultNaviPage.this;
                    page.routeOverlayOptions.routeLineWidth(RouteFormatUtil.dpToPx(DefaultNaviPage.getAjxContext(page).getNativeContext(), 36));
                    DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this).setRouteOverlayOptions(DefaultNaviPage.this.routeOverlayOptions);
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).setNaviOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).getNaviView().setNaviShowMode(1);
                    DefaultNaviPage page1 = DefaultNaviPage.this;
                    page1.naviMode = 1;
                    DefaultNaviPage.setPaused(page1, false);
                    DefaultNaviPage.setNaviStatus(DefaultNaviPage.this, 1);
                    // With no route name, plain start events are sent. Otherwise the route name is
                    // parsed as JSON with "path" and "param". A parse failure is swallowed after
                    // the navigation state has already been set to 0.
                    if (DefaultNaviPage.getRouteName(DefaultNaviPage.this) == null) {
                        NaviAjxListenerManager.getInstance().invokeAjxCallback("onStartNavi", null);
                        NaviAjxListenerManager.getInstance().setNaviState(true, "");
                    } else {
                        try {
                            NaviAjxListenerManager.getInstance().setMapMode(0);
                            JSONObject object = new JSONObject(DefaultNaviPage.getRouteName(DefaultNaviPage.this));
                            String path = object.optString("path");
                            String param = object.optString("param");
                            String pathName = DefaultNaviPage.resolveText(DefaultNaviPage.this, path);
                            NaviAjxListenerManager.getInstance().setNaviState(true, pathName);
                            DefaultNaviPage.callOpenAjxPage(DefaultNaviPage.this, pathName, param);
                        } catch (JSONException e) {
                        }
                    }
                    if (DefaultNaviPage.this.diyNavi) {
                        DefaultNaviPage.sendStringEvent(1, "1");
                    }
                    DefaultNaviPage.callApplyLayoutPadding(DefaultNaviPage.this, 1);
                    // The custom middle view is added to the container only once per navigation
                    // entry, guarded by the initialized flag. The exit branch below removes it and
                    // clears the flag so the next entry adds it again.
                    if (!DefaultNaviPage.isInitialized(DefaultNaviPage.this)) {
                        DefaultNaviPage.setInitialized(DefaultNaviPage.this, true);
                        if (DefaultNaviPage.getBridgeHelper(DefaultNaviPage.this) != null) {
                            DefaultNaviPage page2 = DefaultNaviPage.this;
                            DefaultNaviPage.setMapView(page2, DefaultNaviPage.getBridgeHelper(page2).getCustomMiddleView());
                            if (DefaultNaviPage.getMapView(DefaultNaviPage.this) != null) {
                                DefaultNaviPage.getMapView(DefaultNaviPage.this).setLayoutParams(DefaultNaviPage.getContainerLayoutParams(DefaultNaviPage.this));
                                DefaultNaviPage page3 = DefaultNaviPage.this;
                                page3.containerLayout.addView(DefaultNaviPage.getMapView(page3));
                            }
                        }
                    }
                } else {
                    DefaultNaviPage page = DefaultNaviPage.this;
                    page.routeOverlayOptions.routeLineWidth(RouteFormatUtil.dpToPx(DefaultNaviPage.getAjxContext(page).getNativeContext(), 32));
                    DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this).setRouteOverlayOptions(DefaultNaviPage.this.routeOverlayOptions);
                    // Leaving navigation narrows the line to 32 dp and locks the zoom at 12 before
                    // the options are applied.
                    DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this).setLockZoom(12);
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).setNaviOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
                    DefaultNaviPage.this.naviMode = 0;
                    NaviAjxListenerManager.getInstance().invokeAjxCallback("onStopNavi", null);
                    DefaultNaviPage.setNaviStatus(DefaultNaviPage.this, 0);
                    Activity topActivity = AMapAppGlobal.getTopActivity();
                    // Layers 0 to 3 are removed only when the top activity is a MapPageHost. Other
                    // hosts keep their layers.
                    if (topActivity instanceof MapPageHost) {
                        MapPageHost mapHost = (MapPageHost) topActivity;
                        mapHost.removeLayer(0);
                        mapHost.removeLayer(1);
                        mapHost.removeLayer(2);
                        mapHost.removeLayer(3);
                    }
                    NaviAjxListenerManager.getInstance().setNaviState(false, null);
                    if (DefaultNaviPage.this.diyNavi) {
                        DefaultNaviPage.sendStringEvent(2, "1");
                    }
                    if (NaviAjxListenerManager.getInstance().getCallback() != null) {
                        NaviAjxListenerManager.getInstance().getCallback()
                                .callback(DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).getMap().isTrafficEnabled() ? 1 : 0);
                    }
                    if (DefaultNaviPage.getMapView(DefaultNaviPage.this) != null) {
                        DefaultNaviPage page1 = DefaultNaviPage.this;
                        page1.containerLayout.removeView(DefaultNaviPage.getMapView(page1));
                        DefaultNaviPage.setMapView(DefaultNaviPage.this, null);
                        DefaultNaviPage.setInitialized(DefaultNaviPage.this, false);
                    }
                }
                AppMethodBeat.o(68589);
            }
        };
        bindState = -9999;
        // SimpleDateFormat is not thread-safe, so this shared instance must not be used from
        // several threads at once.
        arrivalTimeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        broadcastMode = -9999;
        crossWayBitmap = null;
        eventDispatcher = new NightModeSettingsPanel(nativeContext);
        // initNavi runs last, so every listener field above exists before it can be registered.
        initNavi(context, viewHolder, container, isInNavi());
        AppMethodBeat.o(82422);
    }

    /**
     * Runs the page's method between a matching pair of trace markers; the same shape is used by
     * every static call wrapper below.
     */
    public static void callSpeakText(DefaultNaviPage page, String text) {
        AppMethodBeat.i(82750);
        page.playTts(text);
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
        JSONArray array = page.getTracePointsJson();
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
            RouteOverlayHub.getInstance().notifyFailure(message.toString());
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
        page.startSdkNavi(method, callback);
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
        page.lastLocationTimeMs = value;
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
        boolean available = page.isRouteNaviMode();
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
        page.updateMapPadding(mode);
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
        page.exitNavi();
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
        page.logUploadError(e);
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
        page.checkPassedCoordinates(location);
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
        // reportOrderCreated runs with all three values replaced.
        this.orderProperty = orderProperty;
        reportOrderCreated();
        AppMethodBeat.o(82462);
    }

    /**
     * Posts the route to "open_sdk_route"/"navipath". JS is notified only on the first attempt's
     * 200 path. With shouldSaveRoute false, nothing is written to PerformanceReporter on any path.
     */
    public final void uploadRoute(final JSONObject routePath, final boolean shouldSaveRoute) {
        AppMethodBeat.i(82450);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-976123479")) {
            ipChange.ipc$dispatch("-976123479", new Object[]{this, routePath, shouldSaveRoute});
            AppMethodBeat.o(82450);
            return;
        }
        if (shouldSaveRoute) {
            PerformanceReporter performanceReporter = PerformanceReporter.getInstance();
            // The saved key joins order id and state, e.g. order "123" in state 35000 gives
            // "123##35000".
            performanceReporter.saveRoute(getOrderId() + "##" + getOrderState(), routePath.toString());
        }
        EventTracker.track("open_sdk_route", "navipath", routePath, new RequestManager.ResultCallback() {
            private static transient IpChange $ipChange;

            public JSONObject routeJson;

            {
                routeJson = routePath;
            }

            @Override
            public void onResult(int stateCode, int subCode, String message, String result) {
                AppMethodBeat.i(98616);
                // success starts true and is only cleared when the body parses as JSON with an
                // integer "code" other than 1. An empty body, a non-JSON body or a missing "code"
                // (getInt throws, the catch swallows it) all count as success.
                boolean success = true;
                if (AndroidInstantRuntime.support(
                        $ipChange, "-156402759")) {
                    $ipChange.ipc$dispatch("-156402759", new Object[]{this, stateCode, subCode, message, result});
                    AppMethodBeat.o(98616);
                    return;
                }
                if (stateCode == 200) {
                    if (shouldSaveRoute) {
                        PerformanceReporter.getInstance().processOrderState(routeJson.toString());
                    }
                    try {
                        if (!TextUtils.isEmpty(message)) {
                            if (new JSONObject(message).getInt("code") != 1) {
                                success = false;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    DefaultNaviPage.notifyJs(DefaultNaviPage.this, success, message, routeJson);
                } else {
                    // On any non-200 status the route is cached and one retry is posted on the UI
                    // handler. The delay passed to postDelayed is the configured upload interval
                    // in milliseconds. The retry's outcome is only logged and never reaches
                    // notifyJs.
                    if (shouldSaveRoute) {
                        PerformanceReporter.getInstance().cacheNavigation(routeJson.toString());
                    }
                    // Retry the upload once after a delay
                    DefaultNaviPage.getUiHandler(DefaultNaviPage.this).postDelayed(new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            AppMethodBeat.i(85636);
                            if (AndroidInstantRuntime.support(
                                    $ipChange, "1981002754")) {
                                $ipChange.ipc$dispatch("1981002754", new Object[]{this});
                                AppMethodBeat.o(85636);
                                return;
                            }
                            EventTracker.track("open_sdk_route", "navipath", routeJson, new RequestManager.ResultCallback() {
                                private static transient IpChange $ipChange;

                                @Override
                                public void onResult(int uploadCode, int uploadSubCode, String uploadMessage, String uploadResult) {
                                    AppMethodBeat.i(59517);
                                    if (AndroidInstantRuntime.support(
                                            $ipChange, "-430938977")) {
                                        $ipChange.ipc$dispatch("-430938977", new Object[]{this, uploadCode, uploadSubCode, uploadMessage, uploadResult});
                                        AppMethodBeat.o(59517);
                                        return;
                                    }
                                    Map<String, String> map = new ArrayMap<>();
                                    if (uploadCode == 200) {
                                        if (shouldSaveRoute) {
                                            PerformanceReporter.getInstance().processOrderState(routeJson.toString());
                                        }
                                        map.put("action", "uploadRouteByLog");
                                        map.put("msg", uploadMessage);
                                    } else {
                                        map.put("action", "uploadRouteFail");
                                        map.put("routePath", routeJson.toString());
                                    }
                                    // Both outcomes are logged under the same event name; only the
                                    // "action" value tells a successful retry from a failed one.
                                    CroLogger.logEvent("sdk", "sdk_calc_route_upload_fail", map);
                                    AppMethodBeat.o(59517);
                                }
                            });
                            AppMethodBeat.o(85636);
                        }
                    }, (long) DefaultNaviPage.this.displayWidth);
                }
                AppMethodBeat.o(98616);
            }
        });
        AppMethodBeat.o(82450);
    }

    @Override
    public void setAutoRoutePreview(int totalDistance) {
        AppMethodBeat.i(82493);
        if (AndroidInstantRuntime.support($ipChange, "-1284561194")) {
            $ipChange.ipc$dispatch("-1284561194", new Object[]{this, totalDistance});
            AppMethodBeat.o(82493);
            return;
        }
        if (this.jsBridge == null) {
            AppMethodBeat.o(82493);
            return;
        }
        // In state 55000, once a car marker or route line exists, the auto-zoom settings are left
        // untouched.
        if (getOrderState() == 55000 && (this.carMarker != null || this.routePolyline != null)) {
            AppMethodBeat.o(82493);
            return;
        }
        // A negative distance disables auto zoom. Zero or more enables it, with the distance used
        // as the interval.
        if (totalDistance < 0) {
            this.jsBridge.setAutoZoomToSpanEnable(false);
        } else {
            this.jsBridge.setAutoZoomToSpanEnable(true);
            this.jsBridge.setAutoZoomToSpanInterval(totalDistance);
        }
        AppMethodBeat.o(82493);
    }

    /**
     * alternateFrom takes precedence over preferredEnd for the end point. A null start, or both
     * ends null, keeps the previous POI. reportOrderCreated runs in every case.
     */
    public void setRoutePoints(OrderProperty properties, LatLng start, LatLng alternateFrom, LatLng preferredEnd) {
        AppMethodBeat.i(82464);
        if (AndroidInstantRuntime.support($ipChange, "-858492599")) {
            $ipChange.ipc$dispatch("-858492599", new Object[]{this, properties, start, alternateFrom, preferredEnd});
            AppMethodBeat.o(82464);
            return;
        }
        if (start != null) {
            this.startPoi = new Poi(this.startName, start, (String) null);
        }
        if (alternateFrom != null) {
            this.endPoi = new Poi(this.endName, alternateFrom, (String) null);
        } else if (preferredEnd != null) {
            this.endPoi = new Poi(this.endName, preferredEnd, (String) null);
        }
        this.orderProperty = properties;
        reportOrderCreated();
        AppMethodBeat.o(82464);
    }

    @Override
    public void setGuideCallback(JsFunctionCallback jsCallback) {
        AppMethodBeat.i(82545);
        if (AndroidInstantRuntime.support($ipChange, "-819459381")) {
            $ipChange.ipc$dispatch("-819459381", new Object[]{this, jsCallback});
            AppMethodBeat.o(82545);
            return;
        }
        this.navigationCallback = jsCallback;
        AppMethodBeat.o(82545);
    }

    public final void showDefaultNavi(int setViewVisible) {
        AppMethodBeat.i(82624);
        if (AndroidInstantRuntime.support($ipChange, "1284219662")) {
            $ipChange.ipc$dispatch("1284219662", new Object[]{this, setViewVisible});
            AppMethodBeat.o(82624);
            return;
        }
        // Only 0 swaps the custom views, and only when the top activity is a MapPageHost. Slot 3
        // is cleared even without a bridgeHelper.
        if (setViewVisible == 0) {
            Activity activity = AMapAppGlobal.getTopActivity();
            if (activity instanceof MapPageHost) {
                if (this.bridgeHelper != null) {
                    ((MapPageHost) activity).setCustomView(0, this.bridgeHelper.getCustomNaviBottomView());
                    ((MapPageHost) activity).setCustomView(1, this.bridgeHelper.getCustomNaviView());
                }
                ((MapPageHost) activity).setCustomView(3, null);
            }
        }
        this.naviView.hideRoadName();
        // DIY navigation uses type 1 and hides the layout and traffic bar. Type 0 shows the layout
        // but leaves the traffic bar setting as it was.
        if (diyNavi) {
            this.naviType = 1;
            this.mapViewOptions.setLayoutVisible(false);
            this.mapViewOptions.setTrafficBarEnabled(false);
        } else {
            this.naviType = 0;
            this.mapViewOptions.setLayoutVisible(true);
        }
        this.mapViewOptions.setAutoDrawRoute(true);
        this.mapViewOptions.setLeaderLineEnabled(false);
        // Only "2" turns quiet mode on and stops current playback. "0", "1", any other value and a
        // missing preference all leave isFollowing false.
        String sound = PerformanceReporter.getInstance().getMapPreference().getString("playsound", "");
        if (String.valueOf(0).equals(sound)) {
            this.isFollowing = false;
        } else if (String.valueOf(1).equals(sound)) {
            this.isFollowing = false;
        } else if (String.valueOf(2).equals(sound)) {
            this.isFollowing = true;
            AudioPlayer2.getInstance().stopPlay();
        } else {
            this.isFollowing = false;
        }
        // The mapping is inverted: "0" selects caption mode 1, while "1", any other value or a
        // missing preference select mode 0.
        String caption = PerformanceReporter.getInstance().getMapPreference().getString("caption", "");
        if ("1".equals(caption)) {
            this.mapViewOptions.setCaptionMode(0);
        } else if ("0".equals(caption)) {
            this.mapViewOptions.setCaptionMode(1);
        } else {
            this.mapViewOptions.setCaptionMode(0);
        }
        applyViewMode();
        // The default "1" means a missing preference keeps automatic zoom changes on.
        String autoChange = PerformanceReporter.getInstance().getMapPreference().getString("autochange", "1");
        this.mapViewOptions.setAutoChangeZoom("1".equals(autoChange));
        this.containerLayout = (RelativeLayout) this.naviView.getView().findViewById(R.id.navi_sdk_navi_container);
        RelativeLayout middleLayout = (RelativeLayout) this.naviView.getView().findViewById(R.id.navi_sdk_lbs_navi_middle_layout);
        // setMargins takes raw pixels. Rule 9 is ALIGN_PARENT_LEFT and rule 3 is BELOW the middle
        // layout, which must exist in the same RelativeLayout.
        this.containerParams.setMargins(25, 24, 0, 0);
        this.containerParams.addRule(9);
        this.containerParams.addRule(3, R.id.navi_sdk_lbs_navi_middle_layout);
        // Margins are given in standard units and converted to pixels. DIY navigation uses 150,
        // 150, 400, 400; the default view uses 150, 150, 350, 200.
        if (diyNavi) {
            this.routeOverlayOptions.margin((int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(400.0F), (int) DimensionUtils.standardUnitToPixelPrecise(400.0F));
        } else {
            this.routeOverlayOptions.margin((int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(150.0F), (int) DimensionUtils.standardUnitToPixelPrecise(350.0F), (int) DimensionUtils.standardUnitToPixelPrecise(200.0F));
        }
        this.mapViewOptions.setRouteOverlayOptions(this.routeOverlayOptions);
        this.naviView.setNaviOptions(this.mapViewOptions);
        // When updateMapPadding has run zoomToSpan, the signal mode is applied 100 ms later on the
        // handler; otherwise it is applied immediately.
        if (this.hasTrafficUpdate) {
            this.handler.postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(47564);
                    if (AndroidInstantRuntime.support($ipChange, "664088824")) {
                        $ipChange.ipc$dispatch("664088824", new Object[]{this});
                        AppMethodBeat.o(47564);
                        return;
                    }
                    DefaultNaviPage.this.setTrafficSignalMode(1);
                    AppMethodBeat.o(47564);
                }
            }, 100L);
        } else {
            setTrafficSignalMode(1);
        }
        // The dispatcher receives the view and options only after they have been configured above.
        this.eventDispatcher.setMapController(this.naviView);
        this.eventDispatcher.setViewOptions(this.mapViewOptions);
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "showDefaultNavi");
        map.put("type", "" + this.naviType);
        CroLogger.logEvent("sdk", "new_navi_view", map);
        AppMethodBeat.o(82624);
    }

    @Override
    public void setStartIconUrl(String icon) {
        AppMethodBeat.i(82563);
        if (AndroidInstantRuntime.support($ipChange, "1699551841")) {
            $ipChange.ipc$dispatch("1699551841", new Object[]{this, icon});
            AppMethodBeat.o(82563);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.updateActionIcon(this.ajxContext, icon);
        }
        AppMethodBeat.o(82563);
    }

    @Override
    public void setEndIconUrl(String icon) {
        AppMethodBeat.i(82566);
        if (AndroidInstantRuntime.support($ipChange, "-1357026354")) {
            $ipChange.ipc$dispatch("-1357026354", new Object[]{this, icon});
            AppMethodBeat.o(82566);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.showSlider(icon);
        }
        AppMethodBeat.o(82566);
    }

    public boolean isRouteNaviMode() {
        AppMethodBeat.i(82477);
        if (AndroidInstantRuntime.support($ipChange, "-1558262730")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("-1558262730", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82477);
            return result;
        }
        // Route navigation covers orderState2 values 1 and 3 only.
        boolean result = this.orderState2 == 1 || this.orderState2 == 3;
        AppMethodBeat.o(82477);
        return result;
    }

    @Override
    public void getRouteInfo(JsFunctionCallback jsCallback) {
        AppMethodBeat.i(82468);
        if (AndroidInstantRuntime.support($ipChange, "-1495197847")) {
            $ipChange.ipc$dispatch("-1495197847", new Object[]{this, jsCallback});
            AppMethodBeat.o(82468);
            return;
        }
        this.etaCallback = jsCallback;
        // The callback is stored even when nothing is sent, so passing null clears it. Data is
        // sent only once both values are positive. "remainingDistance" carries speedFactor and
        // "estimatedTime" carries lastUpdateTime. If the callback throws, the log below is
        // skipped.
        if (this.speedFactor > 0.0f && this.lastUpdateTime > 0 && jsCallback != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("orderId", getOrderId());
                json.put("remainingDistance", this.speedFactor);
                json.put("estimatedTime", this.lastUpdateTime);
                this.etaCallback.callback(json.toString());
                json.put("callBack", this.etaCallback);
                CroLogger.logMessage("sdk", "eta_message", json.toString());
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(82468);
    }

    public final boolean isAllowedScene() {
        AppMethodBeat.i(82540);
        if (AndroidInstantRuntime.support($ipChange, "-211543579")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("-211543579", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82540);
            return result;
        }
        // A null routeIds allows every state; otherwise the current order state must not be in the
        // list.
        boolean result = this.routeIds == null || !this.routeIds.contains(getOrderState());
        AppMethodBeat.o(82540);
        return result;
    }

    @Override
    public void clearRoute() {
        AppMethodBeat.i(82496);
        if (AndroidInstantRuntime.support($ipChange, "92930629")) {
            $ipChange.ipc$dispatch("92930629", new Object[]{this});
            AppMethodBeat.o(82496);
            return;
        }
        onNaviCallback = null;
        AppMethodBeat.o(82496);
    }

    public boolean isInNavi() {
        AppMethodBeat.i(82507);
        if (AndroidInstantRuntime.support($ipChange, "814856906")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("814856906", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82507);
            return result;
        }
        boolean result = NaviAjxListenerManager.getInstance().isEnabled();
        AppMethodBeat.o(82507);
        return result;
    }

    public void setPlaySound(boolean setViewVisible) {
        AppMethodBeat.i(82578);
        if (AndroidInstantRuntime.support($ipChange, "-1143239082")) {
            $ipChange.ipc$dispatch("-1143239082", new Object[]{this, setViewVisible});
            AppMethodBeat.o(82578);
            return;
        }
        // This flag is what notifyBroadcastMode logs as "isPlaySound".
        this.isNaviStarted = setViewVisible;
        AppMethodBeat.o(82578);
    }

    /**
     * Resolves a URL relative to the current JS page. For example, jsPath "a/b/page.js" and url
     * "img/x.png" resolve against base "a/b/". If jsPath has no "/", the base is empty. URLs with
     * a scheme come back only preprocessed. ajxContext2 must be non-null.
     */
    public final String resolveJsPath(String url) {
        AppMethodBeat.i(82634);
        if (AndroidInstantRuntime.support($ipChange, "1528903754")) {
            String result = (String) $ipChange.ipc$dispatch("1528903754", new Object[]{this, url});
            AppMethodBeat.o(82634);
            return result;
        }
        String preProcessUrl = PathUtils.preProcessUrl(url);
        String scheme = Uri.parse(preProcessUrl).getScheme();
        String jsPath = this.ajxContext2.getJsPath();
        if (TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(jsPath)) {
            // Relative URL: resolve against the directory of the current JS page
            preProcessUrl = PathUtils.processPath(jsPath.substring(0, jsPath.lastIndexOf("/") + 1), preProcessUrl);
        }
        AppMethodBeat.o(82634);
        return preProcessUrl;
    }

    public final void exitNavi() {
        AppMethodBeat.i(82632);
        if (AndroidInstantRuntime.support($ipChange, "-696316910")) {
            $ipChange.ipc$dispatch("-696316910", new Object[]{this});
            AppMethodBeat.o(82632);
            return;
        }
        // Drops pending message 1 and this order's cached end icon before logging the exit.
        this.handler.removeMessages(1);
        this.endIconCache.remove(getOrderId());
        this.isFollowing = false;
        int interruptedBy = NaviAjxListenerManager.getInstance().getMapMode();
        CroLogger.getInstance().log(this + " navi onExitPage:", null);
        try {
            JSONObject json = new JSONObject();
            json.put("action", "exitNavi");
            json.put("orderId", getOrderId());
            // Map mode 2 is reported as a manual exit. Only then are SDK speech and the audio
            // player stopped.
            json.put("byHand", interruptedBy == 2);
            CroLogger.logMessage("sdk", "sdk_exit_navi", json.toString());
        } catch (Exception ignored) {
        }
        if (interruptedBy == 2) {
            try {
                // An AMapException here is ignored so the audio player below is still stopped.
                AMapNavi.getInstance(AMapAppGlobal.getApplication()).stopSpeak();
            } catch (AMapException ignored2) {
            }
            AudioPlayer2.getInstance().stopPlay();
        }
        AppMethodBeat.o(82632);
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        AppMethodBeat.i(82498);
        if (AndroidInstantRuntime.support($ipChange, "-2085034909")) {
            $ipChange.ipc$dispatch("-2085034909", new Object[]{this, zoomLevel});
            AppMethodBeat.o(82498);
            return;
        }
        switchParallelRoad(zoomLevel);
        AppMethodBeat.o(82498);
    }

    public final void notifyViewModeChange(int mode) {
        AppMethodBeat.i(82712);
        if (AndroidInstantRuntime.support($ipChange, "902276209")) {
            $ipChange.ipc$dispatch("902276209", new Object[]{this, mode});
            AppMethodBeat.o(82712);
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "onViewModeChange");
        map.put("orderId", getOrderId());
        map.put("currentMode", "" + mode);
        map.put("naviType", diyNavi ? "1" : "0");
        CroLogger.logEvent("sdk", "sdk_callback", map);
        AppMethodBeat.o(82712);
    }

    @Override
    public void getZoomInfo(JsFunctionCallback jsCallback) {
        AppMethodBeat.i(82548);
        if (AndroidInstantRuntime.support($ipChange, "1906919412")) {
            $ipChange.ipc$dispatch("1906919412", new Object[]{this, jsCallback});
            AppMethodBeat.o(82548);
            return;
        }
        // The callback is only stored here; nothing is sent back at this point.
        closeCallback = jsCallback;
        AppMethodBeat.o(82548);
    }

    public final boolean isSupportedNaviType() {
        AppMethodBeat.i(82538);
        if (AndroidInstantRuntime.support($ipChange, "-629805284")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("-629805284", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82538);
            return result;
        }
        // Requires an AMapNavi instance and order state 35000, 45000 or 65000. The state must also
        // not be listed in routeIds; a null list excludes nothing.
        if (this.aMapNavi == null) {
            AppMethodBeat.o(82538);
            return false;
        }
        if (getOrderState() != 35000 && getOrderState() != 45000 && getOrderState() != 65000) {
            AppMethodBeat.o(82538);
            return false;
        }
        boolean result = this.routeIds == null || !this.routeIds.contains(getOrderState());
        AppMethodBeat.o(82538);
        return result;
    }

    @Override
    public void updateMapPadding(int left, int top, int right, int bottom) {
        AppMethodBeat.i(82492);
        if (AndroidInstantRuntime.support($ipChange, "-1541475491")) {
            $ipChange.ipc$dispatch("-1541475491", new Object[]{this, left, top, right, bottom});
            AppMethodBeat.o(82492);
            return;
        }
        // Records whether traffic was on before the camera is changed below.
        boolean trafficEnabled = this.map.isTrafficEnabled();
        getOrderState();
        int orderState = this.orderState2;
        // The branch is chosen on orderState2. State 0 only frames the map; serviceType 3 centres
        // on startPoi at zoom 16, so startPoi must already be set there.
        if (orderState == 0) {
            if (this.serviceType != 3) {
                RouteFormatUtil.zoomToBounds(this.map, this.startPos, this.endPos, left, top, right, bottom);
            } else {
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.startPoi.getCoordinate(), 16.0f));
            }
        } else {
            if (this.jsBridge == null) {
                AppMethodBeat.o(82492);
                return;
            }
            // The route manager takes top, bottom, left, right.
            this.jsBridge.setNavigationLineMargin(top, bottom, left, right);
            this.jsBridge.zoomToSpan();
            // Setting this makes later showDefaultNavi calls apply the traffic signal mode after
            // 100 ms instead of at once.
            this.hasTrafficUpdate = true;
            if (!this.map.isTrafficEnabled()) {
                this.map.setTrafficEnabled(trafficEnabled);
            }
        }
        AppMethodBeat.o(82492);
    }

    public void notifyBroadcastMode(int broadcastModeState) {
        AppMethodBeat.i(82613);
        if (AndroidInstantRuntime.support($ipChange, "-1809856809")) {
            $ipChange.ipc$dispatch("-1809856809", new Object[]{this, broadcastModeState});
            AppMethodBeat.o(82613);
            return;
        }
        // Only mode 3 turns quiet mode on and stops playback; every other mode turns it off. The
        // log reports isNaviStarted as "isPlaySound".
        if (broadcastModeState == 3) {
            this.isFollowing = true;
            AudioPlayer2.getInstance().stopPlay();
        } else {
            this.isFollowing = false;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "onBroadcastModeChanged");
        map.put("mode", "" + broadcastModeState);
        map.put("isNaviQuietMode", "" + this.isFollowing);
        map.put("isInNavi", "" + isInNavi());
        map.put("isPlaySound", "" + this.isNaviStarted);
        CroLogger.logEvent("sdk", "sdk_playTTS", map);
        AppMethodBeat.o(82613);
    }

  public void postDeferredVoiceStart() {
    AppMethodBeat.i(82466);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "49236897")) {
      ipChange.ipc$dispatch("49236897", new Object[]{this});
      AppMethodBeat.o(82466);
      return;
    }
    // The announcement is posted to the handler, so it runs later on that handler's thread, not
    // inside this call.
    this.handler.post(new Runnable() {
      private static transient IpChange $ipChange;

      @Override
      public void run() {
        AppMethodBeat.i(93618);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1791484917")) {
          ipChange.ipc$dispatch("1791484917", new Object[]{this});
          AppMethodBeat.o(93618);
          return;
        }
        String orderId = DefaultNaviPage.this.getOrderId();
        // Announce the start voice only once per order
        if (!DefaultNaviPage.getPlayedVoiceMap(DefaultNaviPage.this).containsKey(orderId) && DefaultNaviPage.getOrderVoiceMap(DefaultNaviPage.this).containsKey(orderId)) {
          if (!DefaultNaviPage.isStartVoicePlayed(DefaultNaviPage.this)) {
            String str = DefaultNaviPage.getOrderVoiceMap(DefaultNaviPage.this).get(orderId);
            // Any current playback is stopped first, so the start announcement does not overlap
            // it.
            DefaultNaviPage.setSpeak(DefaultNaviPage.this, true);
            AudioPlayer2.getInstance().stopPlaying();
            // The TTS content is spliced in only when all four conditions hold. Otherwise the
            // queued text plays unchanged, even when it is empty.
            if (!TextUtils.isEmpty(str) && PerformanceReporter.getInstance().getTtsSwitch() == 1 && DefaultNaviPage.isShowDetail(DefaultNaviPage.this) && TextUtils.equals(DefaultNaviPage.getTtsEnabledFlag(DefaultNaviPage.this), "true")) {
              if (str.startsWith("开始导航")) {
                StringBuilder sb = new StringBuilder();
                // Both prefixes are four characters, so indexOf+1 and substring(4) split at the
                // same point. For example, "开始导航前方直行" becomes "开始导航" + "," + ttsContent + "前方直行".
                sb.append(str.substring(0, str.indexOf("航") + 1));
                sb.append(",");
                sb.append(PerformanceReporter.getInstance().getTtsContent());
                sb.append(str.substring(4));
                str = sb.toString();
              } else if (str.startsWith("准备出发")) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str.substring(0, str.indexOf("发") + 1));
                sb2.append(",");
                sb2.append(PerformanceReporter.getInstance().getTtsContent());
                sb2.append(str.substring(4));
                str = sb2.toString();
              } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(str);
                sb3.append(PerformanceReporter.getInstance().getTtsContent());
                str = sb3.toString();
              }
            }
            DefaultNaviPage.setVoicePending(DefaultNaviPage.this, true);
            DefaultNaviPage.playVoice(DefaultNaviPage.this, str);
            DefaultNaviPage.setVoiceStarted(DefaultNaviPage.this, true);
          }
          DefaultNaviPage.getPlayedVoiceMap(DefaultNaviPage.this).put(orderId, "开始导航");
        }
        AppMethodBeat.o(93618);
      }
    });
    AppMethodBeat.o(82466);
  }

  public void resetPlayedState() {
    AppMethodBeat.i(82467);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1063737161")) {
      ipChange.ipc$dispatch("1063737161", new Object[]{this});
      AppMethodBeat.o(82467);
      return;
    }
    // Forgets this order's cached end icon, so it is resolved again next time.
    this.endIconCache.remove(getOrderId());
    this.isFollowing = false;
    // The navigation mode is reported as "none" to the AJX listeners.
    NaviAjxListenerManager.getInstance().setNaviMode("none");
    AppMethodBeat.o(82467);
  }

  public void reportOrderCreated() {
    AppMethodBeat.i(82486);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1990139172")) {
      ipChange.ipc$dispatch("1990139172", new Object[]{this});
      AppMethodBeat.o(82486);
      return;
    }
    try {
      // Non-zero order types pass only the property. Type 0 also logs the creation and passes the
      // start and end POIs.
      if (this.orderProperty.getOrderType() != 0) {
        this.jsBridge.setOrderProperty(this.orderProperty);
      } else {
        try {
          JSONObject jSONObject = new JSONObject();
          jSONObject.put("orderId", getOrderId());
          jSONObject.put("action", "onOrderCreate");
          jSONObject.put("orderState", this.orderProperty.getOrderType() + "");
          EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
        } catch (Exception e2) {
          e2.printStackTrace();
        }
        this.jsBridge.setOrderProperty(this.orderProperty, this.startPoi, this.endPoi, null);
      }
    } catch (AMapException e3) {
      e3.printStackTrace();
    }
    AppMethodBeat.o(82486);
  }

  @Override
  public void setCarVisible(boolean z) {
    AppMethodBeat.i(82511);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-32896035")) {
      ipChange.ipc$dispatch("-32896035", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82511);
      return;
    }
    DriverRouteController driverRouteController = this.jsBridge;
    // This is a no-op when the bridge or its car marker is not available yet.
    if (!(driverRouteController == null || driverRouteController.getCarMarker() == null)) {
      this.jsBridge.getCarMarker().setVisible(z);
    }
    AppMethodBeat.o(82511);
  }

  public void markPickedUp() {
    AppMethodBeat.i(82488);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1457539072")) {
      ipChange.ipc$dispatch("1457539072", new Object[]{this});
      AppMethodBeat.o(82488);
      return;
    }
    if (this.jsBridge != null) {
      // The state field is set before logging, so a logging failure does not block the change.
      this.orderState2 = 1;
      try {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("orderId", getOrderId());
        jSONObject.put("action", "onPickup");
        jSONObject.put("orderState", "1");
        EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      // Trace locations are sent before the bridge switches state.
      sendTraceLocations();
      this.jsBridge.setOrderState(1);
    }
    AppMethodBeat.o(82488);
  }

  @Override
  public void setEndVisible(boolean z) {
    AppMethodBeat.i(82509);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1528697586")) {
      ipChange.ipc$dispatch("-1528697586", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82509);
      return;
    }
    DriverRouteController driverRouteController = this.jsBridge;
    // This is a no-op when the bridge or its end marker is missing.
    if (!(driverRouteController == null || driverRouteController.getEndPointMarker() == null)) {
      this.jsBridge.getEndPointMarker().setVisible(z);
    }
    AppMethodBeat.o(82509);
  }

  public void markServiceStarted() {
    AppMethodBeat.i(82490);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1839382039")) {
      ipChange.ipc$dispatch("-1839382039", new Object[]{this});
      AppMethodBeat.o(82490);
      return;
    }
    if (this.jsBridge != null) {
      this.orderState2 = 3;
      try {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("orderId", getOrderId());
        jSONObject.put("action", "onStartService");
        jSONObject.put("orderState", "3");
        EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      sendTraceLocations();
      // Special orders report state 1 to the bridge rather than 3.
      if (this.isSpecialOrder) {
        this.jsBridge.setOrderState(1);
      } else {
        this.jsBridge.setOrderState(3);
      }
      this.isNaviStarted = false;
    }
    AppMethodBeat.o(82490);
  }

  @Override
  public void setStartVisible(boolean z) {
    AppMethodBeat.i(82508);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1446743001")) {
      ipChange.ipc$dispatch("-1446743001", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82508);
      return;
    }
    DriverRouteController driverRouteController = this.jsBridge;
    // This is a no-op when the bridge or its start marker is missing.
    if (!(driverRouteController == null || driverRouteController.getStartPointMarker() == null)) {
      this.jsBridge.getStartPointMarker().setVisible(z);
    }
    AppMethodBeat.o(82508);
  }

  public void markWaiting() {
    AppMethodBeat.i(82489);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-940786079")) {
      ipChange.ipc$dispatch("-940786079", new Object[]{this});
      AppMethodBeat.o(82489);
      return;
    }
    if (this.jsBridge != null) {
      this.orderState2 = 2;
      try {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("orderId", getOrderId());
        jSONObject.put("action", "onWaiting");
        jSONObject.put("showRouteWaiting", this.showRouteWaiting);
        jSONObject.put("orderState", "2");
        EventLogger.logEvent("sdk", "sdkSetOrderState", jSONObject.toString());
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      // For special orders the waiting state is logged and stored but not sent to the bridge.
      if (!this.isSpecialOrder) {
        this.jsBridge.setOrderState(2);
      }
      // Waiting clears the navigation-started flag, as service start does.
      this.isNaviStarted = false;
    }
    AppMethodBeat.o(82489);
  }

  @Override
  public void initSpecialOrder(JSONObject jSONObject) {
    AppMethodBeat.i(82584);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1024425434")) {
      ipChange.ipc$dispatch("1024425434", new Object[]{this, jSONObject});
      AppMethodBeat.o(82584);
      return;
    }
    int i2 = 0;
    // errorCode is reset before parsing starts.
    setInitState();
    try {
      JSONArray optJSONArray = jSONObject.optJSONArray("passengersWay");
      // A missing or empty passengersWay array leaves orderItems, wayPoints and markers untouched.
      if (optJSONArray != null && optJSONArray.length() > 0) {
        this.orderItems = new ArrayList<>();
        while (i2 < optJSONArray.length()) {
          JSONObject optJSONObject = optJSONArray.optJSONObject(i2);
          if (optJSONObject != null) {
            ViaPointInfo markerInfo = new ViaPointInfo();
            optJSONObject.optString("orderId");
            markerInfo.orderId = optJSONObject.optString("sctxOrderId");
            optJSONObject.optInt("orderState");
            markerInfo.type = optJSONObject.optInt("pointType");
            markerInfo.zIndex = optJSONObject.optInt("priority");
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("pickUpPos");
            double optDouble = optJSONObject2.optDouble("lon");
            double optDouble2 = optJSONObject2.optDouble("lat");
            // Coordinates that are missing (NaN) or not positive are ignored, and the pickup
            // fields keep their defaults.
            if (optDouble > 0.0d && optDouble2 > 0.0d) {
              markerInfo.firstPosition = new LatLng(optDouble2, optDouble);
              markerInfo.firstIconUrl = optJSONObject2.optString("icon");
              // Anchors default to -1 when the key is absent.
              markerInfo.firstAnchorX = optJSONObject2.optDouble("anchorX", -1.0d);
              markerInfo.firstAnchorY = optJSONObject2.optDouble("anchorY", -1.0d);
              // Textures are consulted only when no plain icon is given.
              if (TextUtils.isEmpty(markerInfo.firstIconUrl) && optJSONObject2.has("textures")) {
                JSONObject optJSONObject3 = optJSONObject2.optJSONObject("textures");
                if (optJSONObject3 != null) {
                  markerInfo.firstTipData = optJSONObject3;
                  markerInfo.firstTipIconUrl = optJSONObject3.optString("icon");
                  markerInfo.firstTipAnchorX = optJSONObject3.optDouble("anchorX", -1.0d);
                  markerInfo.firstTipAnchorY = optJSONObject3.optDouble("anchorY", -1.0d);
                  markerInfo.firstTipText = optJSONObject3.optString("text");
                }
              }
            }
            JSONObject optJSONObject4 = optJSONObject.optJSONObject("endPos");
            double optDouble3 = optJSONObject4.optDouble("lon");
            double optDouble4 = optJSONObject4.optDouble("lat");
            // The end point follows the same rules as pickup: positive lon/lat only, and textures
            // only without an icon.
            if (optDouble3 > 0.0d && optDouble4 > 0.0d) {
              markerInfo.secondPosition = new LatLng(optDouble4, optDouble3);
              markerInfo.secondIconUrl = optJSONObject4.optString("icon");
              markerInfo.secondAnchorX = optJSONObject4.optDouble("anchorX", -1.0d);
              markerInfo.secondAnchorY = optJSONObject4.optDouble("anchorY", -1.0d);
              if (TextUtils.isEmpty(markerInfo.secondIconUrl) && optJSONObject4.has("textures")) {
                JSONObject optJSONObject5 = optJSONObject4.optJSONObject("textures");
                if (optJSONObject5 != null) {
                  markerInfo.secondTipData = optJSONObject5;
                  markerInfo.secondTipIconUrl = optJSONObject5.optString("icon");
                  markerInfo.secondTipAnchorX = optJSONObject5.optDouble("anchorX", -1.0d);
                  markerInfo.secondTipAnchorY = optJSONObject5.optDouble("anchorY", -1.0d);
                  markerInfo.secondTipText = optJSONObject5.optString("text");
                }
              }
            }
            JSONObject optJSONObject6 = optJSONObject.optJSONObject("wayPointTTSTextConfig");
            if (optJSONObject6 != null) {
              markerInfo.hasAlias = optJSONObject6.optBoolean("switch");
              markerInfo.alias = optJSONObject6.optString("replaceMsg");
            }
            this.orderItems.add(markerInfo);
          }
          i2++;
        }
        // If every array entry was null, the list is empty and wayPoints is cleared.
        if (this.orderItems == null || this.orderItems.size() <= 0) {
          this.wayPoints = null;
        } else {
          this.wayPoints = new ArrayList();
          // Old markers are hidden, removed and destroyed before the list is replaced, so none
          // stay on the map.
          if (this.markers != null && this.markers.size() > 0) {
            Iterator<Marker> it = this.markers.iterator();
            while (it.hasNext()) {
              Marker next = it.next();
              next.setVisible(false);
              next.remove();
              next.destroy();
            }
            this.markers.clear();
          }
          this.markers = new ArrayList();
          int orderTypeCode = getLayerZIndex("startEnd");
          Iterator<ViaPointInfo> it2 = this.orderItems.iterator();
          while (it2.hasNext()) {
            ViaPointInfo next2 = it2.next();
            addViaMarkers(this.map, next2, this.markers, orderTypeCode);
            // Each passenger's markers get a code 2 lower than the previous one. With a start code
            // N, the codes run N, N-2, N-4, and so on.
            orderTypeCode -= 2;
            int i3 = next2.type;
            // type holds pointType. With 1, only the pickup point is added, as type 0. With 3,
            // pickup (0) is added, then end (1). Any other value adds only the end point (1).
            if (i3 == 1) {
              this.wayPoints.add(new WayPointInfo(0, next2.orderId, next2.firstPosition));
            } else if (i3 == 3) {
              this.wayPoints.add(new WayPointInfo(0, next2.orderId, next2.firstPosition));
              this.wayPoints.add(new WayPointInfo(1, next2.orderId, next2.secondPosition));
            } else {
              this.wayPoints.add(new WayPointInfo(1, next2.orderId, next2.secondPosition));
            }
          }
          // The camera is not refitted when orderState is 45000 or 65000.
          if (!(this.orderState == 45000 || this.orderState == 65000)) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterator<Marker> it3 = this.markers.iterator();
            while (it3.hasNext()) {
              builder.include(it3.next().getPosition());
            }
            if (this.orderState == 65000) {
              Location location = LocationProxy.getInstance().getLocation(true);
              builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            }
            this.map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), this.routeOverlayOptions.getMarginLeft(), this.routeOverlayOptions.getMarginRight(), this.routeOverlayOptions.getMarginTop(), this.routeOverlayOptions.getMarginBottom()));
          }
        }
      }
    } catch (Exception e2) {
      e2.printStackTrace();
    }
    AppMethodBeat.o(82584);
  }

  public final void playTts(String str) {
    AppMethodBeat.i(82716);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-564186534")) {
      ipChange.ipc$dispatch("-564186534", new Object[]{this, str});
      AppMethodBeat.o(82716);
    } else if (CloudConfig.getTtsPlayInAjxSwitch()) {
      AudioPlayer2.getInstance().playInAjx(str);
      AppMethodBeat.o(82716);
    } else {
      AudioPlayer2.getInstance().playNative(str);
      AppMethodBeat.o(82716);
    }
  }

  public void finishRoute() {
    AppMethodBeat.i(82522);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2020068805")) {
      ipChange.ipc$dispatch("2020068805", new Object[]{this});
      AppMethodBeat.o(82522);
      return;
    }
    // jsBridge must be set before this is called.
    this.jsBridge.reCalculateRoute();
    AppMethodBeat.o(82522);
  }

  public final void clearOverlays() {
    AppMethodBeat.i(82673);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "318882314")) {
      ipChange.ipc$dispatch("318882314", new Object[]{this});
      AppMethodBeat.o(82673);
      return;
    }
    Marker marker = this.carMarker;
    if (marker != null && !marker.isRemoved()) {
      this.carMarker.remove();
      this.carMarker = null;
    }
    Polyline polyline = this.routePolyline;
    if (polyline != null) {
      polyline.remove();
      this.routePolyline = null;
    }
    Polygon polygon = this.routePolygon;
    if (polygon != null) {
      polygon.remove();
      this.routePolygon = null;
    }
    BitmapDescriptor bitmapDescriptor = this.iconDescriptor;
    if (bitmapDescriptor != null) {
      // The descriptor's bitmap is released and the reference dropped, so it cannot be drawn
      // again.
      bitmapDescriptor.recycle();
      this.iconDescriptor = null;
    }
    // The shared overlay list and icon in LocationProxy are cleared as well, affecting every user
    // of that singleton.
    ArrayList<BaseOverlay> arrayList = LocationProxy.getInstance().overlays;
    if (LocationProxy.getInstance().icon != null) {
      LocationProxy.getInstance().icon = null;
    }
    if (arrayList != null && arrayList.size() > 0) {
      arrayList.clear();
    }
    AppMethodBeat.o(82673);
  }

  public final void setInitState() {
    AppMethodBeat.i(82590);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1389468017")) {
      ipChange.ipc$dispatch("1389468017", new Object[]{this});
      AppMethodBeat.o(82590);
      return;
    }
    this.errorCode = 201;
    AppMethodBeat.o(82590);
  }

  public void startNavi3() {
    AppMethodBeat.i(82517);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1408273592")) {
      ipChange.ipc$dispatch("-1408273592", new Object[]{this});
      AppMethodBeat.o(82517);
      return;
    }
    // Nothing happens unless navigation is active.
    if (!isInNavi()) {
      AppMethodBeat.o(82517);
      return;
    }
    DriverRouteManager.NaviParams naviParams = new DriverRouteManager.NaviParams();
    AMapNavi aMapNavi2 = this.aMapNavi;
    // A route is calculated only when a navigator exists, has no path yet, and the camera is not
    // following.
    if (aMapNavi2 != null && aMapNavi2.getNaviPath() == null && !this.isCameraFollow) {
      naviParams.setNeedCalculateRoute(true);
    } else {
      naviParams.setNeedCalculateRoute(false);
    }
    naviParams.setMultipleRouteNaviMode(false);
    naviParams.setTrafficEnable(true);
    naviParams.setUseInnerVoice(false);
    naviParams.setShowExitNaviDialog(false);
    naviParams.setShowRouteStrategyPreferenceView(false);
    jsBridge.setNaviType(1);
    showDefaultNavi(0);
    AppMethodBeat.o(82517);
  }

  public void setNaviStarted(boolean z) {
    AppMethodBeat.i(82413);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "389765715")) {
      ipChange.ipc$dispatch("389765715", new Object[]{this, Boolean.valueOf(z)});
      AppMethodBeat.o(82413);
      return;
    }
    // Only isAnimating is written; isNaviStarted is not changed here.
    this.isAnimating = z;
    AppMethodBeat.o(82413);
  }

  public final void updateMapPadding(int i2) {
    AppMethodBeat.i(82640);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-954794619")) {
      ipChange.ipc$dispatch("-954794619", new Object[]{this, Integer.valueOf(i2)});
      AppMethodBeat.o(82640);
      return;
    }
    // New params are created on every call. The early returns below leave the container's current
    // layout untouched.
    this.containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Mode 1 reads margins from the JSON in jsMethodName. Top and bottom are converted from
    // standard units, while left and right are used as given.
    if (i2 == 1) {
      String str = this.jsMethodName;
      if (str == null) {
        AppMethodBeat.o(82640);
        return;
      }
      try {
        JSONObject jSONObject = new JSONObject(str);
        if (jSONObject.has("padding")) {
          JSONObject optJSONObject = jSONObject.optJSONObject("padding");
          int optInt = optJSONObject.optInt("left");
          int optInt2 = optJSONObject.optInt("top");
          int optInt3 = optJSONObject.optInt("right");
          int optInt4 = optJSONObject.optInt("bottom");
          DimensionUtils.standardUnitToPixelPrecise((float) optInt2);
          DimensionUtils.standardUnitToPixelPrecise((float) optInt4);
          this.containerLayoutParams.setMargins(optInt, (int) DimensionUtils.standardUnitToPixelPrecise((float) optInt2), optInt3, (int) DimensionUtils.standardUnitToPixelPrecise((float) optInt4));
        } else {
          AppMethodBeat.o(82640);
          return;
        }
      } catch (JSONException unused) {
        // Malformed padding config: apply the default full-size params
      }
    } else {
      // Any mode other than 1 fills the container with no margins.
      this.containerLayoutParams.setMargins(0, 0, 0, 0);
    }
    this.mapContainer.setLayoutParams(this.containerLayoutParams);
    AppMethodBeat.o(82640);
  }

  @Override
  public void setJsCallback(JsFunctionCallback jsFunctionCallback) {
    AppMethodBeat.i(82586);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1501426980")) {
      ipChange.ipc$dispatch("-1501426980", new Object[]{this, jsFunctionCallback});
      AppMethodBeat.o(82586);
      return;
    }
    // Replaces any earlier callback; only the latest is kept.
    this.closeCallback2 = jsFunctionCallback;
    AppMethodBeat.o(82586);
  }

    public final void applyViewMode() {
        AppMethodBeat.i(82707);
        IpChange change = $ipChange;
        // When a replacement is registered for this method id, the call is handed to it and the
        // body below does not run.
        if (AndroidInstantRuntime.support(change, "231895017")) {
            change.ipc$dispatch("231895017", new Object[]{this});
            AppMethodBeat.o(82707);
            return;
        }
        // Stored "2" maps to mode 11, "0" to 12 and "1" to 13. Anything else, including a missing
        // key read as "", falls back to 11, the same as "2".
        String s = PerformanceReporter.getInstance().getMapPreference().getString("viewMode", "");
        if (String.valueOf(2).equals(s)) {
            mapViewOptions.setViewMode(11);
        } else if (String.valueOf(0).equals(s)) {
            mapViewOptions.setViewMode(12);
        } else if (String.valueOf(1).equals(s)) {
            mapViewOptions.setViewMode(13);
        } else {
            mapViewOptions.setViewMode(11);
        }
        AppMethodBeat.o(82707);
    }

    @Override
    public void setRouteId(String routeId) {
        AppMethodBeat.i(82666);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-597567741")) {
            change.ipc$dispatch("-597567741", new Object[]{this, routeId});
            AppMethodBeat.o(82666);
            return;
        }
        jsBridge.setRouteId(routeId);
        AppMethodBeat.o(82666);
    }

    public final void showNaviDeclare(String param, JsFunctionCallback callback) {
        AppMethodBeat.i(82502);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-491920232")) {
            change.ipc$dispatch("-491920232", new Object[]{this, param, callback});
            AppMethodBeat.o(82502);
            return;
        }
        // Both buttons report Boolean.TRUE to the declare callback, so the callback cannot tell
        // agree from cancel by its argument.
        EventTracker.track("dri-fullNavigatorsafe", "show", null);
        NaviDeclarePage.ActionListener cancelListener = new NaviDeclarePage.ActionListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAction() {
                AppMethodBeat.i(91746);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-987197902")) {
                    change.ipc$dispatch("-987197902", new Object[]{this});
                    AppMethodBeat.o(91746);
                    return;
                }
                // The cancel event 99 is sent only with the app's own navigation (diyNavi). The
                // tracking and the callback run either way.
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendStringEvent(99, "1");
                }
                EventTracker.track("dri-fullNavigatorsafe", "cancelClick", null);
                if (DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this).callback(Boolean.TRUE);
                }
                AppMethodBeat.o(91746);
            }
        };
        NaviDeclarePage.ActionListener agreeListener = new NaviDeclarePage.ActionListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAction() {
                AppMethodBeat.i(86697);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-1396022127")) {
                    change1.ipc$dispatch("-1396022127", new Object[]{this});
                    AppMethodBeat.o(86697);
                    return;
                }
                // The agreed flag is set before navigation starts. Navigation is started only when
                // it is not already running, so agreeing twice starts it once.
                DefaultNaviPage.setNaviAgreed(true);
                EventTracker.track("dri-fullNavigatorsafe", "agreeClick", null);
                if (!DefaultNaviPage.isNaviRunning(DefaultNaviPage.this)) {
                    DefaultNaviPage.callStartNaviSession(DefaultNaviPage.this, param, callback);
                }
                if (DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getDeclareCallback(DefaultNaviPage.this).callback(Boolean.TRUE);
                }
                AppMethodBeat.o(86697);
            }
        };
        ValueStore bundle = new ValueStore();
        // The declare page reads the listeners back under these two keys, so the key strings must
        // match on both sides.
        bundle.putObject("bundle_key_cancel_listener", cancelListener);
        bundle.putObject("bundle_key_agree_listener", agreeListener);
        PageRegistry.getPageContext().startPage(NaviDeclarePage.class, bundle);
        AppMethodBeat.o(82502);
    }

    @Override
    public void onStopNavi(boolean exitRequested) {
        AppMethodBeat.i(82581);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1776306879")) {
            change.ipc$dispatch("-1776306879", new Object[]{this, exitRequested});
            AppMethodBeat.o(82581);
            return;
        }
        // The flag is stored even when no page is finished below.
        this.exitRequested = exitRequested;
        ArrayList<Page2> list = NaviPageUtils.getPages();
        // The top page is finished only when the stack holds at least two pages, so the last
        // remaining page is never closed here.
        if (list != null && list.size() > 1) {
            PageRegistry.getPageContext().finish();
        }
        AppMethodBeat.o(82581);
    }

    public void showNaviSettings() {
        AppMethodBeat.i(82690);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1167210655")) {
            change.ipc$dispatch("1167210655", new Object[]{this});
            AppMethodBeat.o(82690);
            return;
        }
        // The view is inflated with no parent, and the panel host attaches it. The panel is bound
        // and initialised before it is shown and refreshed after it is shown.
        View view = settingsView = LayoutInflater.from(nativeContext).inflate(R.layout.sctx_navi_set_layout, null);
        eventDispatcher.setRootView(view);
        eventDispatcher.initViews();
        Activity newMapActivity = AMapAppGlobal.getNewMapActivity();
        // If the current activity is not a MapPageHost, the view is built and refreshed but never
        // displayed.
        if (newMapActivity instanceof MapPageHost) {
            ((MapPageHost) newMapActivity).setLayerView(2, settingsView);
        }
        eventDispatcher.restartAutoDismissTimer();
        AppMethodBeat.o(82690);
    }

    @Override
    public void onNaviFinished() {
        AppMethodBeat.i(82551);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "206267147")) {
            change.ipc$dispatch("206267147", new Object[]{this});
            AppMethodBeat.o(82551);
            return;
        }
        finishRoute();
        AppMethodBeat.o(82551);
    }

    public void restartTimeoutTimer() {
        AppMethodBeat.i(82520);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1903093836")) {
            change.ipc$dispatch("1903093836", new Object[]{this});
            AppMethodBeat.o(82520);
            return;
        }
        // Removing the pending message first keeps at most one timeout queued. Message 1 fires
        // 60000 ms, 60 s, after the latest restart.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 60000L);
        AppMethodBeat.o(82520);
    }

    @Override
    public void release(String source) {
        AppMethodBeat.i(82535);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-487237793")) {
            change.ipc$dispatch("-487237793", new Object[]{this, source});
            AppMethodBeat.o(82535);
            return;
        }
        // Teardown order: overlays and view state first, then the route manager, then the markers,
        // then the navi engine, and the callbacks and cached guidance state last.
        clearOverlays();
        // The view state is reset only when a holder exists and its view is shown.
        if (naviView != null && naviViewState != 0) {
            naviViewState = 0;
        }
        AjxViewManager.getInstance().clearBitmaps();
        if (jsBridge != null) {
            // The JSON log sits in its own try, so a failure there cannot skip the listener
            // removal and destroy calls that follow.
            try {
                JSONObject object = new JSONObject();
                object.put("orderId", getOrderId());
                object.put("source", source);
                object.put("action", "destroy");
                object.put("DriverRouteManager", "" + this);
                EventLogger.logEvent("sdk", "sdk_manager_destroy", object.toString());
            } catch (Exception e1) {
                // logging failures must not stop the teardown
            }
            // Each listener and adapter is detached before jsBridge.destroy(), so none stays
            // registered on it. The field is then nulled, and later calls that use jsBridge
            // must check for null.
            jsBridge.setOnSelectRouteListener(null);
            selectRouteListener = null;
            jsBridge.setInfoWindowAdapter(null);
            jsBridge.setDriverRouteCallback(null);
            jsBridge.destroy();
            jsBridge = null;
            infoWindowAdapter = null;
            AjxViewManager.getInstance().getNextTurnTipViews().clear();
        }
        List<Marker> markers = this.markers;
        if (markers != null && markers.size() > 0) {
            // Each via marker is hidden, removed from the map and destroyed, and then the list is
            // emptied so a second destroy finds nothing to release.
            for (Marker marker : this.markers) {
                marker.setVisible(false);
                marker.remove();
                marker.destroy();
            }
            this.markers.clear();
        }
        AMapNavi navi = this.aMapNavi;
        if (navi != null) {
            // Navigation is stopped before its listeners are removed. AMapNavi.destroy() is a
            // static call, so it acts on the shared instance, not on this field.
            navi.stopNavi();
            this.aMapNavi.removeParallelRoadListener(parallelRoadListener);
            this.aMapNavi.removeAMapNaviListener(naviListener);
            AMapNavi.destroy();
            parallelRoadListener = null;
            naviListener = null;
            this.aMapNavi = null;
        }
        // In preview mode the guide manager is left untouched.
        if (!isPreview) {
            AudioPlayer2.getInstance().stop();
        }
        OrderStateListenerManager.getInstance().removeListener(getOrderId());
        NetworkReachability.removeListener(networkListener);
        routeInfoCallback = null;
        naviCallback = null;
        parallelRoadCallback = null;
        laneInfoCallback = null;
        eventCallback = null;
        statusCallback = null;
        arriveCallback = null;
        // After destroy, every callback is null and the lane, cross and guide status strings read
        // "0", the same value a fresh page shows.
        destroyed = true;
        naviInfo = null;
        arrived = false;
        laneInfo = null;
        laneStatus = "0";
        naviCross = null;
        crossStatus = "0";
        guideBitmap = null;
        guideStatus = "0";
        AppMethodBeat.o(82535);
    }

    public final void openAjxPage(String url, Object jsData) {
        AppMethodBeat.i(82636);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-756221692")) {
            change.ipc$dispatch("-756221692", new Object[]{this, url, jsData});
            AppMethodBeat.o(82636);
            return;
        }
        PageHost pageContext = PageRegistry.getPageContext();
        // ajxContext must be non-null here, because it is dereferenced before any check.
        AjxView rootView = ajxContext.getDomTree().getRootView();
        // Nothing opens when there is no top page or the root view is not an AmapAjxView. The page
        // starts for result with request code 99.
        if (pageContext != null && rootView instanceof AmapAjxView) {
            ValueStore bundle = new ValueStore();
            bundle.putString("url", url);
            bundle.putObject("jsData", jsData);
            bundle.putObject("resultExecutor", ((AmapAjxView) rootView).getAjxFragmentResultExecutor());
            pageContext.startPageForResult(Ajx3Page.class, bundle, 99);
            AppMethodBeat.o(82636);
            return;
        }
        AppMethodBeat.o(82636);
    }

    @Override
    public void clearNaviCallback() {
        AppMethodBeat.i(82469);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-412267295")) {
            change.ipc$dispatch("-412267295", new Object[]{this});
            AppMethodBeat.o(82469);
            return;
        }
        naviCallback = null;
        AppMethodBeat.o(82469);
    }

    // type 1 adds the first via point, type 2 the second, type 3 both
    public final void addViaMarkers(AMap map, ViaPointInfo info, List<Marker> list, int zIndex) {
        AppMethodBeat.i(82608);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2053665912")) {
            change.ipc$dispatch("2053665912", new Object[]{this, map, info, list, zIndex});
            AppMethodBeat.o(82608);
            return;
        }
        // Icon-only markers are 56 by 56. A marker with a tip takes the measured text width and a
        // height of 100. For each point an icon URL wins over tip data, and a point with neither
        // adds no marker. Types other than 1 to 3 add nothing.
        int width = 56;
        int height = 56;
        Paint paint = new Paint();
        LayoutInflater inflater = LayoutInflater.from(nativeContext);
        int t = info.type;
        if (t == 1) {
            if (!TextUtils.isEmpty(info.firstIconUrl)) {
                String iconUrl = info.firstIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, 56, 56, (ImageView) view.findViewById(R.id.marker_icon),
                        info.firstPosition, zIndex, info.firstAnchorX, info.firstAnchorY);
            } else if (info.firstTipData != null) {
                String tipText = info.firstTipText;
                View view;
                ImageView iconView;
                int markerWidth;
                int markerHeight;
                // With tip data but empty tip text, the plain layout is used at 56 by 56. The tip
                // icon URL is still passed on when it is set.
                if (TextUtils.isEmpty(tipText)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    markerWidth = 56;
                    markerHeight = 56;
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(tipText);
                    paint.setTextSize(tipView.getTextSize());
                    markerWidth = DisplayUtils2.measureTextWidth(paint, tipText);
                    markerHeight = 100;
                }
                addViaMarker(map, info, list, !TextUtils.isEmpty(info.firstTipIconUrl) ? info.firstTipIconUrl : null,
                        view, markerWidth, markerHeight, iconView, info.firstPosition, zIndex, info.firstTipAnchorX,
                        info.firstTipAnchorY);
            }
        } else if (t == 2) {
            if (!TextUtils.isEmpty(info.secondIconUrl)) {
                String iconUrl = info.secondIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, 56, 56, (ImageView) view.findViewById(R.id.marker_icon),
                        info.secondPosition, zIndex, info.secondAnchorX, info.secondAnchorY);
            } else if (info.secondTipData != null) {
                String s = info.secondTipText;
                View view;
                ImageView iconView;
                int markerWidth;
                int markerHeight;
                if (TextUtils.isEmpty(s)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    markerWidth = 56;
                    markerHeight = 56;
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(s);
                    Paint tipPaint = new Paint();
                    tipPaint.setTextSize(tipView.getTextSize());
                    markerWidth = DisplayUtils2.measureTextWidth(tipPaint, s);
                    markerHeight = 100;
                }
                addViaMarker(map, info, list, !TextUtils.isEmpty(info.secondTipIconUrl) ? info.secondTipIconUrl : null,
                        view, markerWidth, markerHeight, iconView, info.secondPosition, zIndex, info.secondTipAnchorX,
                        info.secondTipAnchorY);
            }
        } else if (t == 3) {
            String s;
            if (!TextUtils.isEmpty(info.firstIconUrl)) {
                String iconUrl = info.firstIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, 56, 56, (ImageView) view.findViewById(R.id.marker_icon),
                        info.firstPosition, zIndex, info.firstAnchorX, info.firstAnchorY);
                // width and height are declared once for the whole method, and the second point
                // below reuses them. This branch resets them to 56 so the second point starts from
                // that size.
                width = 56;
                height = 56;
                s = null;
            } else if (info.firstTipData != null) {
                String tipText = info.firstTipText;
                View view;
                ImageView iconView;
                if (TextUtils.isEmpty(tipText)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(tipText);
                    paint.setTextSize(tipView.getTextSize());
                    width = DisplayUtils2.measureTextWidth(paint, tipText);
                    height = 100;
                }
                if (!TextUtils.isEmpty(info.firstTipIconUrl)) {
                    s = info.firstTipIconUrl;
                } else {
                    s = null;
                }
                addViaMarker(map, info, list, s, view, width, height, iconView, info.firstPosition, zIndex,
                        info.firstTipAnchorX, info.firstTipAnchorY);
            } else {
                width = 56;
                height = 56;
                s = null;
            }
            if (!TextUtils.isEmpty(info.secondIconUrl)) {
                String iconUrl = info.secondIconUrl;
                View view = inflater.inflate(R.layout.marker_via_point_notips, null);
                addViaMarker(map, info, list, iconUrl, view, width, height,
                        (ImageView) view.findViewById(R.id.marker_icon), info.secondPosition, zIndex,
                        info.secondAnchorX, info.secondAnchorY);
            } else if (info.secondTipData != null) {
                String secondTip = info.secondTipText;
                View view;
                ImageView iconView;
                if (TextUtils.isEmpty(secondTip)) {
                    view = inflater.inflate(R.layout.marker_via_point_notips, null);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                } else {
                    view = inflater.inflate(R.layout.marker_via_point, null);
                    TextView tipView = (TextView) view.findViewById(R.id.tip_tv);
                    iconView = (ImageView) view.findViewById(R.id.marker_icon);
                    tipView.setText(secondTip);
                    Paint tipPaint = new Paint();
                    tipPaint.setTextSize(tipView.getTextSize());
                    width = DisplayUtils2.measureTextWidth(tipPaint, secondTip);
                    height = 100;
                }
                addViaMarker(map, info, list, !TextUtils.isEmpty(info.secondTipIconUrl) ? info.secondTipIconUrl : s,
                        view, width, height, iconView, info.secondPosition, zIndex, info.secondTipAnchorX,
                        info.secondTipAnchorY);
            }
        }
        AppMethodBeat.o(82608);
    }

    public void cancelTimeoutTimer() {
        AppMethodBeat.i(82525);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1055903520")) {
            change.ipc$dispatch("-1055903520", new Object[]{this});
            AppMethodBeat.o(82525);
            return;
        }
        handler.removeMessages(1);
        AppMethodBeat.o(82525);
    }

    @Override
    public void setEventCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82553);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2147339044")) {
            change.ipc$dispatch("2147339044", new Object[]{this, callback});
            AppMethodBeat.o(82553);
            return;
        }
        eventCallback = callback;
        AppMethodBeat.o(82553);
    }

    public final void addViaMarker(AMap map, ViaPointInfo info, List<Marker> list, String iconUrl, View view,
            int width, int height, ImageView iconView, LatLng position, int zIndex, double anchorX, double anchorY) {
        AppMethodBeat.i(82610);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-787464988")) {
            change.ipc$dispatch("-787464988",
                    new Object[]{this, map, info, list, iconUrl, view, width, height, iconView, position, zIndex,
                            anchorX, anchorY});
            AppMethodBeat.o(82610);
            return;
        }
        // The cached bitmap is applied only for a non-empty URL with a hit. Otherwise the icon
        // keeps whatever the layout defines.
        if (!TextUtils.isEmpty(iconUrl)) {
            Bitmap bitmap = AjxImageLoader2.loadBitmapFromContext(ajxContext, iconUrl);
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
            }
        }
        // The view is laid out at the given size before it is turned into marker options, so width
        // and height decide the marker's size.
        ViewMeasureUtils.layout(view, width, height);
        Marker marker = map.addMarker(buildMarkerOptions(position, view, anchorX, anchorY));
        // Every via marker carries the title "passengerVia".
        marker.setTitle("passengerVia");
        // For type 3 the caller's zIndex is used as given. For other types the marker sits half a
        // step under info.zIndex. For example, info.zIndex 10 gives 9.5.
        if (info.type == 3) {
            marker.setZIndex(zIndex);
        } else {
            marker.setZIndex(info.zIndex - 0.5F);
        }
        // The marker goes into the caller's list, which is the list that must later be used to
        // remove it.
        list.add(marker);
        AppMethodBeat.o(82610);
    }

    public void showCross(AMapNaviCross cross, String type) {
        AppMethodBeat.i(82704);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1317114703")) {
            change.ipc$dispatch("-1317114703", new Object[]{this, cross, type});
            AppMethodBeat.o(82704);
            return;
        }
        // The cross and its type are kept, and the view event is sent, only with the app's own
        // navigation (diyNavi). The log entry is written every time.
        if (diyNavi) {
            naviCross = cross;
            crossStatus = type;
            // The real cross bitmap is set only for a non-null cross with type "1".
            if (cross != null && TextUtils.equals("1", type)) {
                AjxViewManager.getInstance().getZoomInIntersectionView().getCustomCrossWayView().setRealBitmapInCrossWayView(cross);
            }
            sendStringEvent(5, type);
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "showCross");
        map.put("type", type);
        EventLogger.logMap("sdk", "show_cross_img", map);
        AppMethodBeat.o(82704);
    }

    public void bindNaviView(String options) {
        AppMethodBeat.i(82439);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1386085783")) {
            change.ipc$dispatch("-1386085783", new Object[]{this, options});
            AppMethodBeat.o(82439);
            return;
        }
        // Null or empty options return at once, with no binding and no log entry.
        if (TextUtils.isEmpty(options)) {
            AppMethodBeat.o(82439);
            return;
        }
        try {
            // If "offset" is absent, the previous offsets are kept. Each missing side reads 0.
            // Values are converted from standard units to pixels and truncated to int, so 12.7 px
            // becomes 12.
            JSONObject object = new JSONObject(options).optJSONObject("offset");
            if (object != null) {
                offsetLeft = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("left", 0.0));
                offsetTop = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("top", 0.0));
                offsetRight = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("right", 0.0));
                offsetBottom = (int) DimensionUtils.standardUnitToPixelPrecise((float) object.optDouble("bottom", 0.0));
            }
            // naviView, mapViewOptions and jsBridge must all be set here. After destroy,
            // jsBridge is null and this call would throw outside the JSON catch.
            naviView.getNaviView().setSCTXNaviViewOptions(mapViewOptions.toNaviViewOptions());
            naviView.setNaviListener(naviViewListener);
            jsBridge.setSCTXNaviView(naviView);
            // The padding is applied after the route manager has the view, using the offsets as
            // they stand after the parse above.
            updateMapPadding(offsetLeft, offsetTop, offsetRight, offsetBottom);
            jsBridge.setInfoWindowAdapter(infoWindowAdapter);
            naviView.getNaviView().onResume();
            JSONObject logObject = new JSONObject();
            logObject.put("orderId", getOrderId());
            logObject.put("action", "\u7ed1\u5b9aSCTXNaviView\u5b8c\u6210");
            EventLogger.logEvent("sdk", "sctx_bind_driver_view", logObject.toString());
        } catch (JSONException e1) {
            // malformed options leave the view unbound
        }
        AppMethodBeat.o(82439);
    }

    /**
     * Shows the lane guidance image and reports its size
     */
    public void addViaMarker(AMapLaneInfo info, String typeValue) {
        AppMethodBeat.i(82702);
        IpChange ipChange = $ipChange;
        // When the runtime supports this method id, the call is delegated and the body below never
        // runs. Every return path pairs AppMethodBeat.o with the same id as AppMethodBeat.i.
        if (AndroidInstantRuntime.support(ipChange, "-573550820")) {
            ipChange.ipc$dispatch("-573550820", new Object[]{this, info, typeValue});
            AppMethodBeat.o(82702);
            return;
        }
        // Any exception is swallowed here so the trace exit call below still runs.
        try {
            if (diyNavi) {
                int imgWidth = 0;
                int imgHeight = 0;
                // Lane info and type are stored even when info is null.
                this.laneInfo = info;
                this.crossName = typeValue;
                Bitmap bitmap = null;
                // A lane bitmap is rendered only when info is present. The image is shown only for
                // type "1" with a bitmap, and in every other case the view is cleared and width
                // and height are reported as 0.
                if (info != null) {
                    DriveWayView driveWayView2 = new DriveWayView(nativeContext.getApplicationContext());
                    driveWayView2.loadDriveWayBitmap(info);
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(driveWayView2);
                    bitmap = descriptor.getBitmap();
                }
                if (TextUtils.equals("1", typeValue) && bitmap != null) {
                    AjxViewManager.getInstance().getDriverWayView().getmDriveWayView().setImageBitmap(bitmap);
                    // Pixel sizes are converted to standard units before being reported.
                    imgWidth = (int) DimensionUtils.pixelToStandardUnit(bitmap.getWidth());
                    imgHeight = (int) DimensionUtils.pixelToStandardUnit(bitmap.getHeight());
                } else {
                    AjxViewManager.getInstance().getDriverWayView().getmDriveWayView().setImageBitmap(null);
                }
                try {
                    JSONObject message = new JSONObject();
                    message.put("type", 6);
                    JSONObject data = new JSONObject();
                    data.put("value", typeValue);
                    data.put("width", imgWidth);
                    data.put("height", imgHeight);
                    message.put("data", data);
                    RouteOverlayHub.getInstance().notifyFailure(message.toString());
                } catch (JSONException e) {

                }
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "showDriveWay");
                map.put("AMapLaneInfo", info + "");
                // Lane arrays are logged only when the image could have been shown. The type is
                // logged in all cases.
                if (TextUtils.equals("1", typeValue) && info != null) {
                    map.put("backgroundLane", Arrays.toString(info.backgroundLane));
                    map.put("frontLane", Arrays.toString(info.frontLane));
                    map.put("laneCount", info.laneCount + "");
                }
                map.put("type", typeValue);
                EventLogger.logMap("sdk", "show_drive_way_img", map);
            }
        } catch (Exception e) {
        }
        AppMethodBeat.o(82702);
    }

    @Override
    public void startNavi(String naviData, JsFunctionCallback callback, com.autonavi.common.Callback naviCallback, String naviExtra) {
        AppMethodBeat.i(82504);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-458595349")) {
            ipChange.ipc$dispatch("-458595349", new Object[]{this, naviData, callback, naviCallback, naviExtra});
            AppMethodBeat.o(82504);
            return;
        }
        if (destroyed) {
            AppMethodBeat.o(82504);
            return;
        }
        // Both strings are stored before branching, so either path can read them. A destroyed page
        // returns before storing anything.
        this.naviExtra = naviExtra;
        this.naviData = naviData;
        boolean agreed = isNaviAgreed();
        if (!agreed) {
            showNaviDeclare(naviData, callback);
        } else {
            startSdkNavi(naviData, callback);
        }
        // The callback is kept and told the agreement result only when one is supplied. A null
        // argument leaves any earlier naviCallback in place. The declare page's cancel and agree
        // tell the same callback (getDeclareCallback).
        if (naviCallback != null) {
            this.pageCallback = naviCallback;
            naviCallback.callback(agreed);
        }
        AppMethodBeat.o(82504);
    }

    public void setTrafficSignalMode(int type) {
        AppMethodBeat.i(82708);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1710899688")) {
            ipChange.ipc$dispatch("1710899688", new Object[]{this, type});
            AppMethodBeat.o(82708);
            return;
        }
        // Type 0 zooms to level 12 and pushes the options, and type 1 reapplies the view mode.
        // Only type 1 enables traffic signals, and any other value disables them.
        // naviView.setViewMode still receives the raw type.
        if (type == 0) {
            if (mapViewOptions != null && naviView != null) {
                mapViewOptions.setZoomLevel(12);
                naviView.setNaviOptions(mapViewOptions);
            }
        } else if (type == 1) {
            applyViewMode();
        }
        if (aMapNavi != null) {
            aMapNavi.setTrafficSignalEnable((type == 1) ? true : false);
        }
        naviView.setViewMode(type);
        AppMethodBeat.o(82708);
    }

    public void showCrossImage(Bitmap bitmap, String bitmapStatus) {
        AppMethodBeat.i(82706);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-813125855")) {
            ipChange.ipc$dispatch("-813125855", new Object[]{this, bitmap, bitmapStatus});
            AppMethodBeat.o(82706);
            return;
        }
        // The bitmap goes to the handler as message 7 instead of being set on a view here. Logging
        // happens even when it is not sent.
        if (diyNavi && handler != null) {
            this.crossBitmap = bitmap;
            this.bitmapStatus = bitmapStatus;
            Message message = handler.obtainMessage();
            message.what = 7;
            message.obj = bitmap;
            handler.sendMessage(message);
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "showModeCross");
        map.put("type", bitmapStatus);
        EventLogger.logMap("sdk", "show_cross_img", map);
        AppMethodBeat.o(82706);
    }

    @Override
    public void setMapMode(int type) {
        AppMethodBeat.i(82471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1439822603")) {
            ipChange.ipc$dispatch("1439822603", new Object[]{this, type});
            AppMethodBeat.o(82471);
            return;
        }
        if (jsBridge != null) {
            jsBridge.setDestinationFenceRadius(type);
        }
        AppMethodBeat.o(82471);
    }

    /**
     * Anchors outside [0, 1] fall back to the centre
     */
    public final MarkerOptions buildMarkerOptions(LatLng position, View view, double anchorX, double anchorY) {
        AppMethodBeat.i(82611);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2055910965")) {
            MarkerOptions options = (MarkerOptions) ipChange.ipc$dispatch("2055910965",
                    new Object[]{this, position, view, anchorX, anchorY});
            AppMethodBeat.o(82611);
            return options;
        }
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon(BitmapDescriptorFactory.fromView(view));
        // One out-of-range coordinate resets both. For example, (0.2, 1.5) becomes (0.5, 0.5), not
        // (0.2, 0.5).
        if (anchorX >= 0.0 && anchorX <= 1.0 && anchorY >= 0.0 && anchorY <= 1.0) {
            options.anchor((float) anchorX, (float) anchorY);
        } else {
            options.anchor(0.5F, 0.5F);
        }
        AppMethodBeat.o(82611);
        return options;
    }

    /**
     * GPS信号報告
     */
    public void reportGpsWeak(boolean isWeak) {
        AppMethodBeat.i(82688);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1499841019")) {
            ipChange.ipc$dispatch("1499841019", new Object[]{this, isWeak});
            AppMethodBeat.o(82688);
            return;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.put("type", 2);

            JSONObject data = new JSONObject();
            // The flag travels as the string "1" or "0" under message type 2.
            data.put("GPSiSWeak", isWeak ? "1" : "0");
            msg.put("data", data);

            RouteOverlayHub.getInstance().notifySuccess(msg.toString());
        } catch (JSONException e) {
        }
        AppMethodBeat.o(82688);
    }

    @Override
    public void setTheme(String theme) {
        AppMethodBeat.i(82570);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "739061393")) {
            ipChange.ipc$dispatch("739061393", new Object[]{this, theme});
            AppMethodBeat.o(82570);
            return;
        }
        if (bridgeHelper != null) {
            bridgeHelper.setMessage(theme);
        }
        AppMethodBeat.o(82570);
    }

    public void resetContainerLayout() {
        AppMethodBeat.i(82628);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "198664866")) {
            ipChange.ipc$dispatch("198664866", new Object[]{this});
            AppMethodBeat.o(82628);
            return;
        }
        containerLayoutParams.setMargins(0, 0, 0, 0);
        mapContainer.setLayoutParams(containerLayoutParams);
        // The mode reset is posted 10 ms later, while exitNavi below runs at once. exitNavi
        // therefore always comes first, then setTrafficSignalMode(0).
        mapContainer.postDelayed(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(87987);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1143365639")) {
                    ipChange.ipc$dispatch("-1143365639", new Object[]{this});
                    AppMethodBeat.o(87987);
                    return;
                }
                DefaultNaviPage.this.setTrafficSignalMode(0);
                AppMethodBeat.o(87987);
            }
        }, 10L);
        exitNavi();
        AppMethodBeat.o(82628);
    }

    public void reportStatusCode(int statusCode) {
        AppMethodBeat.i(82710);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1424719455")) {
            ipChange.ipc$dispatch("-1424719455", new Object[]{this, statusCode});
            AppMethodBeat.o(82710);
            return;
        }
        // The status code is sent as a string under value 4, and only in diy mode.
        if (diyNavi) {
            sendStringEvent(4, statusCode + "");
        }
        AppMethodBeat.o(82710);
    }

    public void switchParallelRoad(int broadcast) {
        AppMethodBeat.i(82691);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-341509911")) {
            ipChange.ipc$dispatch("-341509911", new Object[]{this, broadcast});
            AppMethodBeat.o(82691);
            return;
        }
        if (aMapNavi != null) {
            aMapNavi.switchParallelRoad(broadcast);
        }
        AppMethodBeat.o(82691);
    }

    /**
     * Negative speeds are shown as "--"
     */
    public final void showSpeedText(int speed) {
        AppMethodBeat.i(82681);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1704106340")) {
            ipChange.ipc$dispatch("1704106340", new Object[]{this, speed});
            AppMethodBeat.o(82681);
            return;
        }
        TextView textView = AjxViewManager.getInstance().getSpeedView().getTextView();
        if (textView != null) {
            // The placeholder lets a negative speed clear the display instead of showing a number.
            if(speed < 0){
                textView.setText("--");
            } else {
                textView.setText(String.valueOf(speed));
            }
        }
        AppMethodBeat.o(82681);
    }

    @Override
    public void updatePassengersWay(String info) {
        AppMethodBeat.i(82576);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1957017812")) {
            ipChange.ipc$dispatch("1957017812", new Object[]{this, info});
            AppMethodBeat.o(82576);
            return;
        }
        try {
            JSONObject object = new JSONObject(info);
            String orderId = object.optString("orderId");
            int newOrderState = object.optInt("orderState");
            // optInt yields 0 when orderState is absent or not a number, so such updates are
            // ignored, as are updates without an orderId.
            if (TextUtils.isEmpty(orderId) || newOrderState == 0) {
                AppMethodBeat.o(82576);
                return;
            }
            // The state is applied before the markers are cleared and the order info is parsed.
            setOrderState(newOrderState);
            // Old markers are hidden, removed and destroyed, then the list is emptied, before
            // parseOrderInfo runs, so markers from the previous order state do not stay on the
            // map.
            if (markers != null && markers.size() > 0) {
                for (Marker marker : markers) {
                    marker.setVisible(false);
                    marker.remove();
                    marker.destroy();
                }
                markers.clear();
            }
            initSpecialOrder(object);
            jsBridge.setWayPoints(wayPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(82576);
    }

    public void doReCalculateRoute() {
        AppMethodBeat.i(82523);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1284021690")) {
            ipChange.ipc$dispatch("1284021690", new Object[]{this});
            AppMethodBeat.o(82523);
            return;
        }
        // Statuses above 65000 return before the location permission is even checked. Without fine
        // location permission nothing is recalculated and nothing is logged.
        if (getOrderState() > 65000) {
            AppMethodBeat.o(82523);
            return;
        }
        if (ContextCompat.checkSelfPermission(AMapAppGlobal.getApplication(), "android.permission.ACCESS_FINE_LOCATION")
                != 0) {
            AppMethodBeat.o(82523);
            return;
        }
        // Grouping is (aMapNavi != null && no path) || !routeReady, so whenever routeReady is
        // false the route is recalculated even if aMapNavi is null. pendingRecalculate is cleared
        // only on this branch.
        if (aMapNavi != null && aMapNavi.getNaviPath() == null || !routeReady) {
            jsBridge.reCalculateRoute();
            ToastHelper.showShort(ResourceUtil.getString(R.string.navi_recalculate_route));
            pendingRecalculate = false;
            try {
                JSONObject object = new JSONObject();
                object.put("orderId", getOrderId());
                object.put("action", "doReCalculateRoute");
                object.put("orderState", getOrderState());
                EventLogger.logEvent("sdk", "sdk_recalc_route", object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(82523);
    }

    /**
     * 速度更新
     */
    public void updateSpeed(AMapNaviLocation location) {
        AppMethodBeat.i(82678);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "804036177")) {
            ipChange.ipc$dispatch("804036177", new Object[]{this, location});
            AppMethodBeat.o(82678);
            return;
        }
        Ajx3SpeedView speedView = AjxViewManager.getInstance().getSpeedView();
        if (location == null || speedView == null) {
            AppMethodBeat.o(82678);
            return;
        }
        // The cast truncates toward zero, so 12.9 becomes 12.
        int speed = (int) location.getSpeed();
        currentSpeed = speed;
        if (intervalSpeedEnabled) {
            long now = System.currentTimeMillis();
            // Runs once per interval. It fires only when more than 1500 ms have passed since a
            // nonzero lastNaviTime and navigation is not paused. Resetting lastNaviTime to 0 keeps
            // it from firing again until that field is set elsewhere.
            if (now - lastNaviTime > 1500 && lastNaviTime > 0 && !isPaused) {
                if (speedView != null) {
                    String turnText = AjxViewManager.getInstance().getTipText();
                    TextView tv =  speedView.getTextView();
                    tv.setTextColor(Color.parseColor(turnText));
                    tv.setBackground(AjxViewManager.getInstance().getBitmapDrawable(ajxContext, AjxViewManager.getInstance().getTurnText()));
                    View bgView = speedView.getCircleView();
                    if (bgView.getVisibility() == View.VISIBLE) {
                        bgView.setVisibility(View.GONE);
                        bgView.clearAnimation();
                    }
                }
                lastNaviTime = 0;
                isPlanning = false;
                isRouteAvailable = false;
            }
            // While paused, the speed text and bindState are left untouched even though
            // currentSpeed was already updated above.
            if (isPaused) {
                AppMethodBeat.o(82678);
                return;
            }
            // Overlay attribute 14 is sent as "0" only when the value actually changes, not on
            // every location fix.
            if (naviOverlayAttr != 0) {
                naviOverlayAttr = 0;
                sendStringEvent(14, "0");
            }
        }

        TextView textView = speedView.getTextView();
        // Matching the cached speed normally skips the redraw. A view left showing "--" is still
        // refreshed, so a repeated value does not leave the placeholder on screen.
        if (bindState == speed) {
            if (textView != null && textView.getText().toString().equals("--")) {
                showSpeedText(speed);
            }
            AppMethodBeat.o(82678);
            return;
        }
        showSpeedText(speed);
        // Stored after drawing, so the cache may hold a negative value shown as "--".
        bindState = speed;
        AppMethodBeat.o(82678);
    }

    @Override
    public void onComplete() {
        AppMethodBeat.i(82491);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "831014499")) {
            ipChange.ipc$dispatch("831014499", new Object[]{this});
            AppMethodBeat.o(82491);
            return;
        }
        if (destroyed) {
            AppMethodBeat.o(82491);
            return;
        }
        if (jsBridge != null) {
            // Without a bridge, the method returns without changing orderState2. The local state is
            // set to 4 before logging and before the bridge is told.
            orderState2 = 4;
            try {
                JSONObject object = new JSONObject();
                object.put("orderId", getOrderId());
                object.put("action", "onComplete");
                object.put("mLastOrderState", lastOrderState);
                object.put("orderState", "4");
                EventLogger.logEvent("sdk", "sdkSetOrderState", object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsBridge.setOrderState(4);
        }
        AppMethodBeat.o(82491);
    }

    public final void startSdkNavi(String naviData, JsFunctionCallback callback) {
        AppMethodBeat.i(82514);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1698536228")) {
            ipChange.ipc$dispatch("1698536228", new Object[]{this, naviData, callback});
            AppMethodBeat.o(82514);
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("orderId", getOrderId());
            EventLogger.logEvent("sdk", "sdk_start_navi", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bridgeHelper != null) {
            bridgeHelper.init(callback, nativeContext, naviData);
        }
        // The navigation view takes over, as startNavi3 has it when the order page comes back
        jsBridge.setNaviType(1);
        showDefaultNavi(0);
        // Reset after the bridge is asked to start, so a later end can be told apart from this
        // start.
        naviEnded = false;
        NaviAjxListenerManager.getInstance().setMapMode(0);
        notifyViewModeChange(0);
        // Without network the route is recalculated once it comes back
        if (!NetworkReachability.isReachable(AMapAppGlobal.getApplication())) {
            pendingRecalculate = true;
            restartTimeoutTimer();
        }
        AppMethodBeat.o(82514);
    }

    public void updateTraffic(NaviInfo info) {
        AppMethodBeat.i(82694);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1499025475")) {
            ipChange.ipc$dispatch("-1499025475", new Object[]{this, info});
            AppMethodBeat.o(82694);
            return;
        }
        if (diyNavi && info != null) {
            int length = aMapNavi.getNaviPath().getAllLength();
            AMapNaviPath path = aMapNavi.getNaviPath();
            List<AMapTrafficStatus> trafficStatuses = path.getTrafficStatuses();
            // The traffic bar is updated only when the view exists and the path has at least one
            // traffic status. It receives the total length and the remaining distance.
            if (AjxViewManager.getInstance().getTrafficProgressView() != null && trafficStatuses != null && !trafficStatuses.isEmpty()) {
                AjxViewManager.getInstance().getTrafficProgressView().updateTraffic(length, info.getPathRetainDistance(), trafficStatuses);
            }
        }
        AppMethodBeat.o(82694);
    }

    // Reads pick-up and end points from the order params, updates their markers and re-uploads the route if asked to
    @Override
    public void setOrderVia(String type, String params) {
        AppMethodBeat.i(82529);
        IpChange change = $ipChange;
        // When a replacement is registered under this method's key, it handles the call and the
        // body below is skipped.
        if (AndroidInstantRuntime.support(change, "2026350849")) {
            change.ipc$dispatch("2026350849", new Object[]{this, type, params});
            AppMethodBeat.o(82529);
            return;
        }
        String endIcon = null;
        String startIcon = null;
        LatLng startLatLng = null;
        LatLng endLatLng = null;
        String endName = null;
        String startName = null;
        try {
            JSONObject object = new JSONObject(params);
            JSONObject pickUpPos;
            // A key that is present but not an object is ignored, the same as a missing key.
            if (object.has("pickUpPos") && (pickUpPos = object.optJSONObject("pickUpPos")) != null) {
                // A missing or non-numeric lon or lat gives NaN here.
                double lon = pickUpPos.optDouble("lon");
                double lat = pickUpPos.optDouble("lat");
                startName = pickUpPos.optString("name", "\u8d77\u70b9");
                // A missing icon gives an empty string, which the isEmpty checks below skip.
                startIcon = pickUpPos.optString("icon");
                startLatLng = new LatLng(lat, lon);
            }
            JSONObject endPos;
            if (object.has("endPos") && (endPos = object.optJSONObject("endPos")) != null) {
                double lon = endPos.optDouble("lon");
                double lat = endPos.optDouble("lat");
                endName = endPos.optString("name", "\u7ec8\u70b9");
                endIcon = endPos.optString("icon");
                endLatLng = new LatLng(lat, lon);
            }
            // With the upload flag set, identical params re-upload the current path as a
            // modification, while changed params drop this order state from routeIds so
            // it counts as not yet uploaded.
            if (object.optBoolean("isUploadRouteMsg", false)) {
                if (params.equals(this.lastOrderParams)) {
                    if (aMapNavi != null && aMapNavi.getNaviPath() != null) {
                        AMapNaviPath naviPath = aMapNavi.getNaviPath();
                        routeUploadReason = "modification_route";
                        uploadRoutePath(naviPath);
                    }
                } else {
                    List<Integer> uploadedOrderStates = this.routeIds;
                    if (uploadedOrderStates != null && uploadedOrderStates.contains(getOrderState())) {
                        // Integer.valueOf selects remove(Object), which removes the state value;
                        // remove(int) would remove by position.
                        this.routeIds.remove(Integer.valueOf(getOrderState()));
                    }
                }
            }
            // Stored whether or not the flag was set, so the next call compares against the latest
            // params. A parse error thrown before this line leaves the old value.
            this.lastOrderParams = params;
            EventLogger.logEvent("sdk", "sdk_order_via", params);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // With neither point present, icons, cached route data and flags all stay as they were.
        if (startLatLng == null && endLatLng == null) {
            AppMethodBeat.o(82529);
            return;
        }
        if (!TextUtils.isEmpty(endIcon)) {
            Bitmap bitmap = AjxImageLoader2.loadBitmapFromContext(ajxContext, endIcon);
            if (bitmap != null) {
                Marker marker = jsBridge.getEndPointMarker();
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                if (marker != null) {
                    marker.setIcon(descriptor);
                }
                // Stored in naviOptions as well as on the marker, since the marker may be null at
                // this point.
                routeOverlayOptions.endPointIcon(descriptor);
            }
        }
        if (!TextUtils.isEmpty(startIcon)) {
            Bitmap bitmap = AjxImageLoader2.loadBitmapFromContext(ajxContext, startIcon);
            if (bitmap != null) {
                Marker marker = jsBridge.getStartPointMarker();
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                if (marker != null) {
                    marker.setIcon(descriptor);
                }
                routeOverlayOptions.startPointIcon(descriptor);
            }
        }
        // For the new points, the route is marked as neither calculated nor uploaded, and this
        // order's cached tag and message are dropped.
        routeTagMap.remove(getOrderId());
        routeMessageMap.remove(getOrderId());
        routeUploaded = false;
        routeCalculated = false;
        // A point absent from params keeps its previous Poi.
        if (endLatLng != null) {
            endPoi = new Poi(endName, endLatLng, null);
        }
        if (startLatLng != null) {
            startPoi = new Poi(startName, startLatLng, null);
        }
        reportOrderCreated();
        jsBridge.reCalculateRoute();
        AppMethodBeat.o(82529);
    }

    // Map layer z-index by layer name; start/end markers get an increasing index each call
    public final int getLayerZIndex(String layer) {
        AppMethodBeat.i(82588);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2147259243")) {
            int intValue = (Integer) change.ipc$dispatch("2147259243", new Object[]{this, layer});
            AppMethodBeat.o(82588);
            return intValue;
        }
        int zIndex;
        // Fixed layers stack as passenger 1, others 10, route 51 and car 251. A null layer throws
        // NullPointerException from the string switch.
        switch (layer) {
            case "passenger":
                zIndex = 1;
                break;
            case "car":
                zIndex = 251;
                break;
            case "route":
                zIndex = 51;
                break;
            case "startEnd":
                // Each call returns a value one higher than the last, for example 5 then 6, so
                // even a call made only to read the index changes it. No upper bound is applied,
                // so it can pass the fixed layers.
                zIndex = ++startEndZIndex;
                break;
            default:
                zIndex = 10;
                break;
        }
        AppMethodBeat.o(82588);
        return zIndex;
    }

    /**
     * Pushes the turn icon to every registered turn tip view. It runs only while active with at
     * least one view, and skips repeats of the last type or bitmap.
     */
    public void updateTurnIcon(NaviInfo info) {
        AppMethodBeat.i(82692);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-661657604")) {
            change.ipc$dispatch("-661657604", new Object[]{this, info});
            AppMethodBeat.o(82692);
            return;
        }
        if (diyNavi && AjxViewManager.getInstance().getNextTurnTipViews().size() > 0 && info != null) {
            Bitmap iconBitmap = info.getIconBitmap();
            int iconType = info.getIconType();
            if (iconBitmap == null) {
                if (lastTurnIconType == iconType) {
                    AppMethodBeat.o(82692);
                    return;
                }
                EventLogger.logEvent("native", "navi_turn_icon", " getIconBitmap is null; type is " + iconType);
                // Fall back to the SDK's default icon for this turn type
                if (iconType < NextTurnTipView.defaultIconTypes.length && iconType > -1) {
                    iconBitmap = BitmapFactory.decodeResource(nativeContext.getResources(),
                            NextTurnTipView.defaultIconTypes[iconType]);
                }
                if (iconBitmap == null) {
                    EventLogger.logEvent("native", "navi_turn_icon", "getTypeDefaultIcon is null; type is " + iconType);
                }
            } else {
                // This compares identity, so a new Bitmap object with equal pixels is still
                // pushed.
                if (lastTurnIconBitmap == iconBitmap) {
                    AppMethodBeat.o(82692);
                    return;
                }
                // Only bitmaps supplied by the SDK are remembered; a decoded fallback icon is not.
                lastTurnIconBitmap = iconBitmap;
            }
            if (iconType != lastTurnIconType) {
                EventLogger.logEvent("native", "navi_turn_icon", "turnIcon change lastType is " + lastTurnIconType + "; currentType is " + iconType);
            }
            // The type is stored even when no icon could be found, so a later null bitmap of the
            // same type returns early without retrying the fallback.
            lastTurnIconType = iconType;
            for (Map.Entry<String, Ajx3NextTurnTipView> entry : AjxViewManager.getInstance().getNextTurnTipViews().entrySet()) {
                // A null bitmap leaves the views showing their previous icon.
                if (entry.getValue() != null && iconBitmap != null) {
                    entry.getValue().getNextTurnTipView().setImageBitmap(iconBitmap);
                }
            }
        }
        AppMethodBeat.o(82692);
    }

    @Override
    public void setOnNaviCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82495);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "133807365")) {
            change.ipc$dispatch("133807365", new Object[]{this, callback});
            AppMethodBeat.o(82495);
            return;
        }
        onNaviCallback = callback;
        AppMethodBeat.o(82495);
    }

    public RouteOverlay getRouteOverlay() {
        AppMethodBeat.i(82530);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "427477356")) {
            RouteOverlay overlay = (RouteOverlay) change.ipc$dispatch("427477356", new Object[]{this});
            AppMethodBeat.o(82530);
            return overlay;
        }
        RouteOverlay overlay = routeOverlay;
        AppMethodBeat.o(82530);
        return overlay;
    }

    /**
     * The navigation stage, as kept in naviStatus: 1 while navigating, 0 otherwise. Nothing in the
     * app sets the via-point stage 303 that sendNaviInfo checks for.
     */
    public int getNaviStage() {
        return naviStatus;
    }

    // Sends the current guidance info (distances, times, road names) to the JS side
    public void sendNaviInfo(NaviInfo info) {
        AppMethodBeat.i(82686);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1864784535")) {
            change.ipc$dispatch("-1864784535", new Object[]{this, info});
            AppMethodBeat.o(82686);
            return;
        }
        if (info == null) {
            AppMethodBeat.o(82686);
            return;
        }
        int curStepRetainDistance = info.getCurStepRetainDistance();
        String segDistanceText = RouteFormatUtil.formatDistance(curStepRetainDistance);
        boolean empty = TextUtils.isEmpty(segDistanceText);
        // Starts as the second marker, so that branch does not need to set the unit.
        String segUnit = "\u516c\u91cc";
        String exitName = "";
        String segValue;
        // The value is the text before the first unit marker found, and the unit is that marker.
        // Empty text, or text with neither marker, sends both as empty strings.
        if (!empty) {
            if (segDistanceText.contains("\u7c73")) {
                segValue = segDistanceText.substring(0, segDistanceText.indexOf("\u7c73"));
                segUnit = "\u7c73";
            } else if (segDistanceText.contains("\u516c\u91cc")) {
                segValue = segDistanceText.substring(0, segDistanceText.indexOf("\u516c\u91cc"));
            } else {
                segValue = "";
                segUnit = "";
            }
        } else {
            segValue = "";
            segUnit = "";
        }
        String nextRoadName = info.getNextRoadName();
        AMapExitDirectionInfo exitDirectionInfo = info.getExitDirectionInfo();
        String enterType = "\u8fdb\u5165";
        if (exitDirectionInfo != null) {
            String[] directionInfo = exitDirectionInfo.getDirectionInfo();
            String[] exitNameInfo = exitDirectionInfo.getExitNameInfo();
            // When present, the first direction entry replaces the SDK's next road name.
            if (directionInfo != null && directionInfo.length > 0) {
                nextRoadName = directionInfo[0];
            }
            if (exitNameInfo != null && exitNameInfo.length > 0) {
                exitName = exitNameInfo[0];
                // The enter label switches only when an exit name exists.
                enterType = "\u53bb\u5f80";
            }
        }
        int pathRetainTime = info.getPathRetainTime();
        String remainTimeText = RouteFormatUtil.formatSeconds(pathRetainTime);
        int pathRetainDistance = info.getPathRetainDistance();
        String remainDistanceValue = RouteFormatUtil.formatKilometers(pathRetainDistance);
        String remainDistanceUnit = RouteFormatUtil.getDistanceUnit(pathRetainDistance);
        String currentRoadName = info.getCurrentRoadName();
        long currentTimeMillis = System.currentTimeMillis();
        // Arrival is now plus the remaining seconds times 1000; 600 s gives now plus 600000 ms.
        // The 1000L keeps the product in long arithmetic, which int arithmetic would overflow
        // above about 2147483 seconds.
        String arriveTime = arrivalTimeFormat.format(Long.valueOf(currentTimeMillis + pathRetainTime * 1000L)) + "\u5230\u8fbe";
        int routeRemainLightCount = info.getRouteRemainLightCount();
        // In this stage the figures refer to the next via point instead of the destination
        if (getNaviStage() == 303) {
            AMapNaviToViaInfo[] toViaInfo = info.getToViaInfo();
            // Without via info the whole-route figures stay. Road names and segment distance are
            // never replaced by via data.
            if (toViaInfo != null && toViaInfo.length > 0) {
                pathRetainTime = toViaInfo[0].getTime();
                remainTimeText = RouteFormatUtil.formatSeconds(pathRetainTime);
                pathRetainDistance = toViaInfo[0].getDistance();
                remainDistanceValue = RouteFormatUtil.formatKilometers(pathRetainDistance);
                remainDistanceUnit = RouteFormatUtil.getDistanceUnit(pathRetainDistance);
                arriveTime = arrivalTimeFormat.format(Long.valueOf(currentTimeMillis + pathRetainTime * 1000L)) + "\u5230\u8fbe";
                routeRemainLightCount = toViaInfo[0].getTrafficlightNum();
            }
        }
        try {
            JSONObject object = new JSONObject();
            object.put("type", 1);
            JSONObject data = new JSONObject();
            data.put("routeRemainDistance", pathRetainDistance);
            data.put("routeRemainDistanceC", remainDistanceValue);
            data.put("routeRemainDistanceCUnit", remainDistanceUnit);
            data.put("routeRemainTime", pathRetainTime);
            data.put("routeRemainTimeC", RouteFormatUtil.formatHourMinute(remainTimeText));
            data.put("routeRemainTimeCUnit", RouteFormatUtil.formatHourMinute(remainTimeText));
            data.put("currentRoadName", currentRoadName);
            data.put("nextRoadName", nextRoadName);
            data.put("segRemainDistance", curStepRetainDistance);
            data.put("segRemainDistanceC", segValue);
            data.put("segRemainDistanceCUnit", segUnit);
            data.put("routeArriveTime", arriveTime);
            data.put("nextRoadEnterType", enterType);
            data.put("nextRoadExitInfo", exitName);
            data.put("routeRemainTrafficLight", routeRemainLightCount);
            JSONObject notAvoidObject = new JSONObject();
            AMapNotAvoidInfo notAvoidInfo = info.getNotAvoidInfo();
            // The notAvoidInfo key is added only when the SDK supplies one.
            if (notAvoidInfo != null) {
                notAvoidObject.put("type", notAvoidInfo.type);
                notAvoidObject.put("forbiddenType", notAvoidInfo.forbidType);
                notAvoidObject.put("distance", notAvoidInfo.distToCar);
                notAvoidObject.put("latitude", notAvoidInfo.coord3D.getLatitude());
                notAvoidObject.put("longitude", notAvoidInfo.coord3D.getLongitude());
                notAvoidObject.put("latitude2D", notAvoidInfo.coord2D.getLatitude());
                notAvoidObject.put("longitude2D", notAvoidInfo.coord2D.getLongitude());
                data.put("notAvoidInfo", notAvoidObject);
            }
            object.put("data", data);
            RouteOverlayHub.getInstance().notifySuccess(object.toString());
        } catch (JSONException e1) {}
        AppMethodBeat.o(82686);
    }

    @Override
    public void removeCloseCallback() {
        AppMethodBeat.i(82549);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2119482934")) {
            change.ipc$dispatch("2119482934", new Object[]{this});
            AppMethodBeat.o(82549);
            return;
        }
        closeCallback = null;
        AppMethodBeat.o(82549);
    }

    // Draws the recorded trace and hands it to the registered JS callback
    public final void sendTraceLocations() {
        AppMethodBeat.i(82616);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2009054663")) {
            change.ipc$dispatch("-2009054663", new Object[]{this});
            AppMethodBeat.o(82616);
            return;
        }
        List<SCTXTraceLocation> list = LocationProxy.getInstance().getTraces();
        // With no trace or an empty one, nothing is drawn and the callback is not called.
        if (list == null || list.isEmpty()) {
            AppMethodBeat.o(82616);
            return;
        }
        // Drawn before the callback lookup, so the trace appears even with no callback registered.
        jsBridge.setHistoryPoints(list);
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", 0);
            object.put("locations", JsonUtil.toJson(list));
            JsFunctionCallback callback = LocationProxy.getInstance().getJsCallback();
            if (callback != null) {
                callback.callback(object.toString());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AppMethodBeat.o(82616);
    }

    @Override
    public void removeOnCrossCallback() {
        AppMethodBeat.i(82555);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1669692410")) {
            change.ipc$dispatch("-1669692410", new Object[]{this});
            AppMethodBeat.o(82555);
            return;
        }
        onCrossCallback = null;
        AppMethodBeat.o(82555);
    }

    public final String getDriverAutoNavi() {
        AppMethodBeat.i(82637);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1063829273")) {
            String value = (String) change.ipc$dispatch("-1063829273", new Object[]{this});
            AppMethodBeat.o(82637);
            return value;
        }
        // Returns an empty string when nothing is stored.
        String value = new MapSharePreference("persistentSettingConfig").getString("driverAutoNavi", "");
        AppMethodBeat.o(82637);
        return value;
    }

    // Counts a reroute after leaving the route and uploads it in the order states that need it
    public final void checkYawUpload(AMapNaviPath path) {
        AppMethodBeat.i(82440);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "45674332")) {
            change.ipc$dispatch("45674332", new Object[]{this, path});
            AppMethodBeat.o(82440);
            return;
        }
        if (yawUploadEnabled) {
            // The count rises on every reroute while uploads are enabled, even in states that do
            // not upload, so those reroutes still use up maxYawUploadCount.
            yawCount++;
            // Because && binds tighter than ||, state 35000 uploads whatever uploadYawInService
            // is, while 45000 and 65000 upload only when it is set.
            if (getOrderState() == 35000 || getOrderState() == 45000 && uploadYawInService || getOrderState() == 65000 && uploadYawInService) {
                uploadYawRoute(path);
            }
        }
        AppMethodBeat.o(82440);
    }

    @Override
    public void sendPanelCommand(String command) {
        AppMethodBeat.i(82568);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1726522789")) {
            change.ipc$dispatch("-1726522789", new Object[]{this, command});
            AppMethodBeat.o(82568);
            return;
        }
        NaviPanelController controller = panelController;
        if (controller != null) {
            controller.handleCommand(command);
        }
        AppMethodBeat.o(82568);
    }

    public final JSONArray getTracePointsJson() {
        AppMethodBeat.i(82648);
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-532566193");
        int index = 0;
        if (support) {
            JSONArray array = (JSONArray) change.ipc$dispatch("-532566193", new Object[]{this});
            AppMethodBeat.o(82648);
            return array;
        }
        // Returns null when the route manager has no point list and an empty array for an empty list. A
        // non-finite coordinate makes put throw, and that point is appended as an empty or partial
        // object.
        List<LatLng> list = jsBridge.getRemainingWayPoint();
        if (list != null) {
            JSONArray array = new JSONArray();
            for (; index < list.size(); index++) {
                LatLng lng = list.get(index);
                Double latitude = lng.latitude;
                Double longitude = lng.longitude;
                JSONObject object = new JSONObject();
                try {
                    object.put("latitude", latitude);
                    object.put("longitude", longitude);
                } catch (JSONException e1) {}
                array.put(object);
            }
            AppMethodBeat.o(82648);
            return array;
        }
        AppMethodBeat.o(82648);
        return null;
    }

    // Uploads the rerouted path at once up to the limit, then only once more after a delay
    public final void uploadYawRoute(AMapNaviPath path) {
        AppMethodBeat.i(82443);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1682216142")) {
            change.ipc$dispatch("-1682216142", new Object[]{this, path});
            AppMethodBeat.o(82443);
            return;
        }
        // The comparison is inclusive. With maxYawUploadCount 3, reroute counts 1, 2 and 3 upload
        // at once, count 4 schedules the single delayed upload, and later counts do nothing while
        // canRetryYawUpload stays false.
        if (yawCount <= maxYawUploadCount) {
            JSONObject object = buildRouteJson(path, "yaw");
            // A null route JSON uploads nothing and reports no error.
            if (object != null) {
                try {
                    uploadRoute(object, false);
                    recordOrderState();
                } catch (Exception e1) {
                    logUploadError(e1);
                }
            }
        } else if (canRetryYawUpload) {
            // The order id and state are captured now so the delayed task can tell whether the
            // order changed before it runs.
            String orderId = getOrderId();
            int orderState = getOrderState();
            // The flag is cleared before posting, so this branch leaves at most one delayed upload
            // pending.
            canRetryYawUpload = false;
            handler.postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(96936);
                    IpChange change1 = $ipChange;
                    if (AndroidInstantRuntime.support(change1, "1413706740")) {
                        change1.ipc$dispatch("1413706740", new Object[]{this});
                        AppMethodBeat.o(96936);
                        return;
                    }
                    // Only upload if the order and its state did not change meanwhile
                    if (DefaultNaviPage.this.getOrderId().equals(orderId) && DefaultNaviPage.this.getOrderState() == orderState && DefaultNaviPage.naviOf(DefaultNaviPage.this) != null) {
                        DefaultNaviPage page = DefaultNaviPage.this;
                        // The delayed upload sends the path current when the task runs, not the
                        // path passed to this method.
                        JSONObject routeJson = DefaultNaviPage.callBuildRouteJson(page, DefaultNaviPage.naviOf(page).getNaviPath(), "yaw");
                        if (routeJson != null) {
                            try {
                                EventTracker.track("open_sdk_route", "navipath", routeJson, new RequestManager.ResultCallback() {
                                    private static transient IpChange $ipChange;
                                    public JSONObject routePath;

                                    {
                                        // The request JSON is kept for the failure log and the
                                        // result handler.
                                        this.routePath = routeJson;
                                    }

                                    @Override
                                    public void onResult(int statusCode, int subCode, String response, String message) {
                                        AppMethodBeat.i(90993);
                                        IpChange change = $ipChange;
                                        boolean support = AndroidInstantRuntime.support(change, "1311696365");
                                        boolean failure = false;
                                        boolean success = true;
                                        if (support) {
                                            change.ipc$dispatch("1311696365", new Object[]{this, statusCode, subCode, response, message});
                                            AppMethodBeat.o(90993);
                                            return;
                                        }
                                        // Finished and counted are set before the status is
                                        // checked, so failed responses count as uploads too.
                                        DefaultNaviPage.setUploadFinished(DefaultNaviPage.this, true);
                                        DefaultNaviPage.incrementUploadCount(DefaultNaviPage.this);
                                        // A non-200 status only logs the path; handleUploadResult
                                        // is never called for it.
                                        if (statusCode != 200) {
                                            Map<String, String> map = new ArrayMap<>();
                                            map.put("action", "uploadRouteFail");
                                            map.put("routePath", this.routePath.toString());
                                            EventLogger.logMap("sdk", "sdk_calc_route_upload_fail", map);
                                        } else {
                                            try {
                                                if (!TextUtils.isEmpty(response)) {
                                                    // Success stays true for an empty or unparseable
                                                    // body; only a parsed code other than 1 makes it
                                                    // false.
                                                    success = new JSONObject(response).getInt("code") == 1 ? true : failure;
                                                }
                                            } catch (Exception e1) {}
                                            DefaultNaviPage.handleUploadResult(DefaultNaviPage.this, success, response, this.routePath);
                                        }
                                        AppMethodBeat.o(90993);
                                    }
                                });
                                // Called once post returns, independent of when onResult arrives.
                                DefaultNaviPage.this.recordOrderState();
                            } catch (Exception e2) {
                                DefaultNaviPage.reportUploadError(DefaultNaviPage.this, e2);
                            }
                        }
                    }
                    AppMethodBeat.o(96936);
                }
            }, yawRetryInterval);
        }
        AppMethodBeat.o(82443);
    }

    @Override
    public void setOrderState(int state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"762055799")) {
            ipChange.ipc$dispatch("762055799", new Object[]{this, state});
            return;
        }
        // The same state again is a no-op: nothing is reset or logged, and super is not called.
        if (currentOrderState == state) {//状态不变，不处理
            return;
        }
        // These resets happen before the state is stored, so every real state change starts the
        // camera and arrival tracking over.
        isCameraFollow = false;
        arrivalCount = 0;
        isExpanded = true;
        remainDistance = 1;
        currentOrderState = state;

        // States above 55000 drop the overlays before anything else runs, including the super call
        // and the per-state actions.
        if (currentOrderState > 55000) {
            clearOverlays();
        }
        EventLogger.getInstance().logRaw("onAjxOrderStateChange orderState:" + state, "");
        try {
            // Pending proximity labels are discarded at 35000 and at every state from 65000 up, so
            // checkPassedCoordinates stops firing for them.
            if (currentOrderState == 35000
                    || currentOrderState >= 65000) {
                if (null != latLngLabels && latLngLabels.size() > 0) {
                    latLngLabels.clear();
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", getOrderId());
            jsonObject.put("action", "onAjxOrderStateChange");
            jsonObject.put("orderState", "" + state);
            EventLogger.logEvent("sdk", "sdkSetOrderState", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called after the local resets and before the per-state actions. getOrderState reads
        // orderState, which is a separate field from currentOrderState.
        super.setOrderState(state);
        // States with no case here, such as 95000, get only the resets above. Only 75000 also
        // reports pending routes.
        switch (state) {
            case 35000:
                markPickedUp();
                break;
            case 45000:
                markPickedUp();
                break;
            case 55000:
                speedFactor = 0;
                lastUpdateTime = 0;
                // Per-order cache entries are keyed by order id, so 55000 clears just this order's
                // entries.
                parameterMap.remove(getOrderId());
                endIconCache.remove(getOrderId());
                markWaiting();
                break;
            case 65000:
                isCameraLocked = true;
                markServiceStarted();
                break;
            case 75000:
                onComplete();
                PerformanceReporter.getInstance().reportPendingRoutes();
                break;
            case 85000:
                onComplete();
                break;
            case 100000:
                onComplete();
                break;
            case 105000:
                onComplete();
                break;
        }
    }

    /**
     * Returns the inherited orderState, not currentOrderState.
     */
    public int getOrderState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2002695945")) {
            return (int) ipChange.ipc$dispatch("2002695945", new Object[]{this});
        }
        return orderState;
    }

    /** 上传当前路线并记录订单状态*/
    public final void uploadRoutePath(AMapNaviPath path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"203453803")) {
            ipChange.ipc$dispatch("203453803", new Object[]{this, path});
            return;
        }
        final String calcRouteType = "common";
        JSONObject body = this.buildRouteJson(path, calcRouteType);
        // buildRouteJson returns null when there are fewer than 5 coordinates. Nothing is uploaded
        // and the state is not recorded.
        if (null == body) {
            return;
        }
        try {
            uploadRoute(body, true);
            // The state is recorded only if uploadRoute returns normally. On an exception it is
            // logged instead and not recorded, so routeIds lists only states whose upload call
            // completed.
            recordOrderState();
        } catch (Exception e) {
            logUploadError(e);
        }
    }

    @Override
    public void stopRouteCalculation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2000646765")) {
            ipChange.ipc$dispatch("2000646765", new Object[]{this});
            return;
        }
        aMapNavi.stopNavi();
    }

    public SCTXNaviViewOptions getNaviViewOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-92970087")) {
            return (SCTXNaviViewOptions) ipChange.ipc$dispatch("-92970087", new Object[]{this});
        }
        return mapViewOptions.toNaviViewOptions();
    }

    /**
     * Logs the full stack trace together with the order id and state.
     */
    public final void logUploadError(Exception e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2538652")) {
            ipChange.ipc$dispatch("2538652", new Object[]{this, e});
            return;
        }
        Map<String, String> extraInfo = new ArrayMap<>();
        extraInfo.put("action", "uploadRouteByLog");
        extraInfo.put("orderId", getOrderId());
        extraInfo.put("orderState", "" + getOrderState());
        extraInfo.put("msg", "error:" + Log.getStackTraceString(e));
        EventLogger.logMap("sdk", "upload_navipath", extraInfo);
    }

    /** 读取云端的路线上传配置*/
    public final void applyRouteUploadConfig(MapSharePreference sp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1159375143")) {
            ipChange.ipc$dispatch("1159375143", new Object[]{this, sp});
            return;
        }
        // These are the same three resets that setOrderState performs on a state change.
        arrivalCount = 0;
        isExpanded = true;
        remainDistance = 1;

        CloudConfig.RouteUploadConfig config = CloudConfig.getRouteUploadSwitch();
        // Config intervals are in seconds and are stored in milliseconds; for example,
        // uploadInterval 30 becomes 30000. displayWidth holds this interval, not a screen value.
        // The rest set what checkYawUpload and uploadYawRoute read.
        displayWidth = config.uploadInterval * 1000;
        maxYawUploadCount = config.uploadCount;
        yawRetryInterval = config.retryInterval * 1000;
        yawUploadEnabled = config.uploadEnabled;
        canRetryYawUpload = config.retryEnabled;
    }

    /** 将路线坐标拼成上传用的JSON，坐标不足5个时记录错误并返回null*/
    public final JSONObject buildRouteJson(AMapNaviPath path, String calcRouteType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1060698761")) {
            return (JSONObject) ipChange.ipc$dispatch("1060698761", new Object[]{this, path, calcRouteType});
        }
        // With a null list or fewer than 5 points, the reason logged is "coordList==null" or, for
        // example, "coordList.size=3", and no body is built.
        List<NaviLatLng> coordinates = path.getCoordList();
        if (null == coordinates || coordinates.size() < 5) {
            Map<String, String> extraInfo = new ArrayMap<>();
            extraInfo.put("action", "sdk_navipath_error");
            extraInfo.put("orderId", getOrderId());
            extraInfo.put("orderState", "" + getOrderState());
            extraInfo.put("source", firstRouteTag);
            String reason = "coordList==null";
            if (coordinates != null) {
                reason = "coordList.size=" + coordinates.size();
            }
            extraInfo.put("reason", reason);
            extraInfo.put("orderSource", source);
            extraInfo.put("calcRouteType", calcRouteType);
            EventLogger.logMap("sdk", "sdk_navipath_error", extraInfo);
            return null;
        }

        JSONObject body = new JSONObject();
        StringBuilder routePathBuilder = new StringBuilder();
        for (NaviLatLng coord : coordinates) {
            // Each value is rounded half-up to 7 decimals from the exact binary value of the
            // double. For example, 116.39747618 becomes 116.3974762.
            double lng = new BigDecimal(coord.getLongitude())
                    .setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
            double lat = new BigDecimal(coord.getLatitude())
                    .setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The format is longitude first, pairs joined by ';', for example
            // "116.3974762,39.9087243;116.3975,39.909".
            if (routePathBuilder.length() == 0) {//第一个点
                routePathBuilder.append(lng);
                routePathBuilder.append(",");
                routePathBuilder.append(lat);
            } else {//其它点，使用;分割
                routePathBuilder.append(";");
                routePathBuilder.append(lng);
                routePathBuilder.append(",");
                routePathBuilder.append(lat);
            }
        }
        long currentTime = System.currentTimeMillis();
        try {
            body.put("orderId", getOrderId());
            body.put("orderState", getOrderState());
            body.put("routePath", routePathBuilder);
            body.put("navigationTime", currentTime);
            // navigationId is the same millisecond time as navigationTime with the suffix
            // "android".
            body.put("navigationId", currentTime + "android");
            body.put("retry", 0);
            body.put("orderSource", source);
            body.put("calcRouteType", calcRouteType);
        } catch (JSONException jsone) {
        }
        return body;
    }

    @Override
    public void setCarIcon(String icon) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-181519365")) {
            ipChange.ipc$dispatch("-181519365", new Object[]{this, icon});
            return;
        }
        if (bridgeHelper != null) {
            bridgeHelper.updateCenterView(icon);
        }
    }

    /**
     * 车辆靠近某个标记点时回调该点的标记，并移除该点。
     * @param location 当前定位
     */
    public final void checkPassedCoordinates(AMapNaviLocation location) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1052103649")) {
            ipChange.ipc$dispatch("1052103649", new Object[]{this, location});
            return;
        }
        try {
            long currenttime = location.getTime();
            // A fix arriving less than 1000 ms after the last accepted fix is dropped. An accepted
            // fix advances the stored time, so at most one fix per second is processed.
            if ((currenttime - lastLocationTime.get()) < 1000) {
                return;
            }
            lastLocationTime.set(currenttime);
            if (null == latLngLabels || latLngLabels.size() <= 0) {
                return;
            } else if (elapsedMs.get() != lastLocationTime2.get()) {
                return;
            }
            NaviLatLng naviLatLng = location.getCoord();
            LatLng latLng = new LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude());
            for (Iterator<Map.Entry<LatLng, String>> iterator = latLngLabels.entrySet().iterator();
                iterator.hasNext();) {
                Map.Entry<LatLng, String> entry = iterator.next();

                // The distance is truncated to whole metres and compared with counter, which
                // initNavi sets from the high-yaw tips distance. At most one label fires per fix
                // because of the break. A label is removed only when naviStartCallback is set, so
                // without a callback every label stays.
                int distance = (int)AMapUtils.calculateLineDistance(entry.getKey(), latLng);
                if (distance < counter.get() && null != naviStartCallback) {
                    naviStartCallback.callback(entry.getValue());
                    iterator.remove();
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    public final void recordOrderState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1684903094")) {
            ipChange.ipc$dispatch("1684903094", new Object[]{this});
            return;
        }
        // Created on first use. Each state is added at most once, in the order first seen.
        if (routeIds == null) {
            routeIds = new ArrayList<Integer>();
        }

        if (!routeIds.contains(getOrderState())) {
            routeIds.add(getOrderState());
        }
    }

    @Override
    public void setMultipleRouteNaviMode(boolean isMultipleRouteNaviMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1370093703")) {
            ipChange.ipc$dispatch("-1370093703", new Object[]{this, isMultipleRouteNaviMode});
            return;
        }
        jsBridge.setMultipleRouteNaviMode(isMultipleRouteNaviMode);
        try {
            JSONObject data = new JSONObject();
            data.put("orderId", getOrderId());//订单
            data.put("action", "setMultipleRouteNaviMode");//行为
            data.put("value", isMultipleRouteNaviMode);//值
            data.put("orderState", getOrderState());//订单状态
            EventLogger.logEvent("sdk", "sdk_muti_route", data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 初始化导航视图、司乘同显路线控制器及导航监听*/
    public final void initNavi(IAjxContext ajxContext, final NaviViewHolder naviView,
        RelativeLayout mapContainer2, boolean isRestore) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"804530732")) {
            ipChange.ipc$dispatch("804530732", new Object[]{this, ajxContext, naviView, mapContainer2, isRestore});
            return;
        }
        if (diyNavi) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The cross area spans the full screen width and is 6/11 of the width tall, using
            // integer division. For example, a width of 1080 gives a height of 589.
            crossAttr.stAreaRect = new Rect(0,0, displayMetrics.widthPixels, displayMetrics.widthPixels * 6/11);
            // An alpha of 217 out of 255 is about 85% opaque. The border colour below has alpha 0,
            // so it is fully transparent.
            crossAttr.stAreaColor = Color.argb(217, 95, 95, 95);
            crossAttr.fArrowBorderWidth = DimensionUtils.dipToPixel(nativeContext, 22);
            crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20);
            crossAttr.fArrowLineWidth = DimensionUtils.dipToPixel(nativeContext, 18);// 18dip
            crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65);
            crossAttr.dayMode = true;
        }

        // The hub receives naviView before the field below is assigned.
        RouteOverlayHub.getInstance().setListener(this);
        RouteOverlayHub.getInstance().setRenderer(naviView);
        RouteOverlayHub.getInstance().setOverlayOptions(routeOverlayOptions);

        this.naviView = naviView;
        ajxContext2 = ajxContext;
        this.mapContainer = mapContainer2;

        mapViewOptions = new MapAdapterViewOptions();
        mapViewOptions.setAutoChangeZoom(false);
        mapViewOptions.setAutoLockCar(false);
        mapViewOptions.setZoom(12);
        mapViewOptions.setRouteOverlayOptions(routeOverlayOptions);
        // Skipped when restoring, as are the info window adapter and the navi padding below.
        if (!isRestore) {
            this.naviView.setNaviListener(naviViewListener);
        }
        containerParams = new RelativeLayout.LayoutParams(DisplayUtils2.dpToPx(nativeContext, 60),
            DisplayUtils2.dpToPx(nativeContext, 60));
        declareShown = false;
        RouteFormatUtil.initSdkEnvironment();

        boolean isLocalKeepAlive = CloudConfig.getSctxLongLinkSwitch(); //是否开启低频长链接
        boolean tbtrecord = CloudConfig.getTbtRecordSwitch(); //是否开启导航路书记录
        // The keep-alive flag is set before DriverRouteController is constructed.
        SCTXConfig.setKeepAliveEnable(isLocalKeepAlive);
        EventLogger.getInstance().logRaw("SCTXConfig.setKeepAliveEnable(" + isLocalKeepAlive + ")", null);
        jsBridge = new DriverRouteController(naviView, nativeContext, routeOverlayOptions, isRestore);
        jsBridge.setRequestForbidParkingAreaEnable(noParkingEnable == 1);
        jsBridge.setMultipleRouteNaviMode(multipleRouteNaviMode);
        jsBridge.setAllowingClientChooseRouteEnable(true);
        jsBridge.setOnSelectRouteListener(selectRouteListener);
        jsBridge.setOnRouteIntersectionListener(routeIntersectionListener);
        // A showRouteWaiting of 1 maps to 1; any other value maps to 2.
        jsBridge.showRouteWhileWaitingPassenger(showRouteWaiting == 1 ? 1 : 2);
        jsBridge.syncPassengerSelectedRouteWhileWaiting(showRouteWaiting == 1);
        jsBridge.setTbtLogEnable(tbtrecord);
        MapSharePreference sp = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config);
        int etaMode = CloudConfig.getEtaMode();

        // This is the distance threshold in metres used by checkPassedCoordinates.
        counter.set(CloudConfig.geHighYawTipsDistance());
        EventLogger.getInstance().logRaw(
            "DriverRouteManager etaMode: " + etaMode + " serviceType: " + serviceType + " mIsCarSharingOrder:" + isSpecialOrder,
            null);
        // The ETA mode is passed only when it is 1 and the order is a special order; otherwise 0
        // is passed.
        jsBridge.setEtaShowMode(nativeContext, etaMode == 1 && isSpecialOrder ? etaMode : 0);
        applyRouteUploadConfig(sp);
        jsBridge.setPickupPointType(navigationType);

        // With a mid point the route goes through it; otherwise only start and end are set.
        if (midPos != null) {
            setRoutePoints(orderProperty, startPos, midPos, endPos);
        } else {
            setOrderInfo(orderProperty, startPos, endPos);
        }
        // The interval is in seconds and is converted to milliseconds. A value of 0 or below
        // leaves the controller default in place.
        if (carLocationUploadInterval > 0) {
            jsBridge.setDriverPositionUploadInterval(carLocationUploadInterval * 1000);
        }
        jsBridge.setDriverRouteCallback(driverRouteCallback);//设置算路监听。
        if (!isRestore) {//非重建
            jsBridge.setInfoWindowAdapter(infoWindowAdapter);
        }
        try {
            aMapNavi = AMapNavi.getInstance(ajxContext.getNativeContext());
        } catch (AMapException e) {
        }

        if (!closeNetworkNavi) {
            LocationProxy.getInstance().setCacheEnabled(true);
        }

        parallelRoadListener = new ParallelRoadListener() {
            private static transient IpChange $ipChange;

            @Override
            public void notifyParallelRoad(AMapNaviParallelRoadStatus i) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1280484008")) {
                    ipChange.ipc$dispatch("1280484008", new Object[]{this, i});
                    return;
                }
                if (i == null) {
                    return;
                }
                int flag = i.getmParallelRoadStatusFlag();
                int hwflag = i.getmElevatedRoadStatusFlag();
                // Flags are forwarded to JS only while a callback is set and route navi mode is
                // on. They are always logged.
                if (getOnNaviCallback(DefaultNaviPage.this) != null && isRouteNaviMode()) {
                    getOnNaviCallback(DefaultNaviPage.this).callback(flag, hwflag);
                }
                if (DefaultNaviPage.this.diyNavi) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The payload has the form {"type":13,"data":{"flag":f,"hwflag":h}}.
                        jsonObject.put("type", 13);
                        JSONObject data = new JSONObject();
                        data.put("flag", flag);
                        data.put("hwflag", hwflag);
                        jsonObject.put("data", data);
                        RouteOverlayHub.getInstance().notifyFailure(jsonObject.toString());
                    } catch (JSONException e) {
                    }
                }
                Map<String, String> extraInfo = new ArrayMap<>();
                extraInfo.put("action", "notifyParallelRoad");
                extraInfo.put("orderId", DefaultNaviPage.this.getOrderId());
                extraInfo.put("flag", "" + flag);
                extraInfo.put("hwflag", "" + hwflag);

                EventLogger.logMap("sdk", "notify_parallel_road", extraInfo);
            }
        };
        aMapNavi.addParallelRoadListener(parallelRoadListener);

        // Detaches the navi listener of a session already registered for this orderId, so the
        // shared AMapNavi does not drive two delegates for one order. A registered listener that
        // is not a DefaultNaviPage fails the cast, and the catch ignores it.
        try {
            NaviSession navilistener = OrderStateListenerManager.getInstance().getListener(orderId);
            if (navilistener != null) {
                aMapNavi.removeAMapNaviListener(((DefaultNaviPage)navilistener).naviListener);
                EventLogger.getInstance().logRaw("mAMapNavi.removeAMapNaviListener:" + navilistener, null);
            }
        } catch (Exception e) {
        }
        naviListener = new NaviDriveListenerDelegate(this.eventListener);
        aMapNavi.addAMapNaviListener(naviListener);
        // Runs after the listeners are attached. If currentOrderState already equals orderState,
        // setOrderState returns at once and none of its resets or state actions happen.
        setOrderState(orderState);
        if(!isRestore) {
            updateMapPadding(offsetLeft, offsetTop, offsetRight, offsetBottom);
        }

        NetworkReachability.addListener(nativeContext, networkListener);
        // When way points are given, the route overlay's own way point drawing is hidden.
        if (null != wayPoints && wayPoints.size() > 0) {
            jsBridge.setWayPoints(wayPoints);
            routeOverlayOptions.setWayPointVisible(false);
        }

        if (jsBridge.getCarMarker() != null) {//设置车型Marker点
            ((Marker) jsBridge.getCarMarker()).setClickable(false);
            ((Marker) jsBridge.getCarMarker()).setZIndex(getLayerZIndex("car"));
        }

        if (null != jsBridge.getStartPointMarker()) {
            jsBridge.getStartPointMarker().setClickable(false);
            jsBridge.getStartPointMarker().setZIndex(getLayerZIndex("startEnd"));
            jsBridge.getStartPointMarker().setAnchor((float) startAnchorX, (float) startAnchorY);
            if (isSpecialOrder) {
                jsBridge.getStartPointMarker().setVisible(false);
            }
        }

        if (null != jsBridge.getEndPointMarker()) {
            jsBridge.getEndPointMarker().setClickable(false);
            jsBridge.getEndPointMarker().setZIndex(getLayerZIndex("startEnd"));
            jsBridge.getEndPointMarker().setAnchor((float) endAnchorX, (float) endAnchorY);
            if (isSpecialOrder) {
                jsBridge.getEndPointMarker().setVisible(false);
            }
        }
        this.naviView.setNaviOptions(mapViewOptions);
        setTrafficSignalMode(0);
    }

    /** 记录路线上传结果*/
    public final void uploadNaviPathResult(boolean status, String msg, JSONObject data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-962708014")) {
            ipChange.ipc$dispatch("-962708014", new Object[]{this, status, msg, data});
            return;
        }
        Map<String, String> extraInfo = new ArrayMap<>();
        // On success msg and ext are empty and data is never read, so data may be null only when
        // status is true.
        extraInfo.put("action", status ? "Success" : "Fail");
        extraInfo.put("msg", status ? "" : msg);
        extraInfo.put("ext", status ? "" : data.toString());
        extraInfo.put("orderId", getOrderId());
        extraInfo.put("orderState", "" + getOrderState());
        // This id is taken from the time of this call, so it need not match the navigationId sent
        // in the route body.
        extraInfo.put("navigationId", System.currentTimeMillis() + "android");
        EventLogger.logMap("sdk", "upload_navipath", extraInfo);
    }

    /**
     * Holds the page weakly, so queued messages do not keep it alive. Messages that arrive after
     * the page is collected are ignored.
     */
    public static class CrossImageHandler extends Handler {
        private static transient IpChange $ipChange;
        public WeakReference<DefaultNaviPage> activityRef;

        public CrossImageHandler(DefaultNaviPage activity) {
            activityRef = new WeakReference<DefaultNaviPage>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-593390277")) {
                ipChange.ipc$dispatch("-593390277", new Object[]{this, msg});
                return;
            }
            try {
                DefaultNaviPage activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                switch (msg.what) {
                    // Recalculates only when the network is connected. Otherwise it shows a toast
                    // and calls scheduleTimeout.
                    case 1:
                        if (NetworkReachability.isConnected(AMapAppGlobal.getApplication())) {
                            activity.doReCalculateRoute();
                        } else {
                            ToastHelper.showShort(ResourceUtil.getString(R.string.error_network_failure_retry));
                            activity.restartTimeoutTimer();
                        }
                        break;
                    // msg.obj must be a Bitmap or null. sendString reports 5 with "1" when an
                    // image was set and "0" otherwise. Other what values are ignored.
                    case 7:
                        if (null != msg.obj) {// 有实景图
                            Bitmap bitmap = (Bitmap) msg.obj;
                            AjxViewManager.getInstance().getZoomInIntersectionView()
                                .getCustomCrossWayView().setModeBitmapInCrossWayView(bitmap);
                            sendStringEvent(5, "1");
                        } else {
                            sendStringEvent(5, "0");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Map<String, String> extraInfo = new ArrayMap<>();
                extraInfo.put("action", "mMainHandler");
                extraInfo.put("msg", Log.getStackTraceString(e));
                EventLogger.logMap("sdk", "exception", extraInfo);
            }
        }
    }


    // 途经点（拼车乘客上下车点）标记的显隐
    @Override
    public void setMidPosVisible(boolean z) {
        AppMethodBeat.i(82510);
        if (AndroidInstantRuntime.support($ipChange, "-2046190370")) {
            $ipChange.ipc$dispatch("-2046190370", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(82510);
            return;
        }
        if (this.markers != null) {
            for (Marker marker : this.markers) {
                marker.setVisible(z);
            }
        }
        AppMethodBeat.o(82510);
    }

    @Override
    public boolean isStarted() {
        AppMethodBeat.i(82511);
        if (AndroidInstantRuntime.support($ipChange, "-1578839420")) {
            boolean started = ((Boolean) $ipChange.ipc$dispatch("-1578839420", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82511);
            return started;
        }
        boolean started = this.isNaviStarted;
        AppMethodBeat.o(82511);
        return started;
    }

    @Override
    public void selectRouteIntersection(String routeIntersection) {
        AppMethodBeat.i(82512);
        if (AndroidInstantRuntime.support($ipChange, "-829413120")) {
            $ipChange.ipc$dispatch("-829413120", new Object[]{this, routeIntersection});
            AppMethodBeat.o(82512);
            return;
        }
        if (this.jsBridge != null) {
            this.jsBridge.selectRouteIntersection(routeIntersection);
        }
        AppMethodBeat.o(82512);
    }

    @Override
    public void setGpsWeakCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82513);
        if (AndroidInstantRuntime.support($ipChange, "1309411524")) {
            $ipChange.ipc$dispatch("1309411524", new Object[]{this, callback});
            AppMethodBeat.o(82513);
            return;
        }
        this.gpsWeakCallback = callback;
        AppMethodBeat.o(82513);
    }

    // 订单状态及剩余里程、时间的回调（onNaviInfoUpdate 推送）
    @Override
    public void setOrderStatusCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82514);
        if (AndroidInstantRuntime.support($ipChange, "-148921093")) {
            $ipChange.ipc$dispatch("-148921093", new Object[]{this, callback});
            AppMethodBeat.o(82514);
            return;
        }
        this.orderStatusCallback = callback;
        AppMethodBeat.o(82514);
    }

    @Override
    public void removeOrderStatusCallback() {
        AppMethodBeat.i(82515);
        if (AndroidInstantRuntime.support($ipChange, "1998190270")) {
            $ipChange.ipc$dispatch("1998190270", new Object[]{this});
            AppMethodBeat.o(82515);
            return;
        }
        this.orderStatusCallback = null;
        AppMethodBeat.o(82515);
    }

    @Override
    public void setViaEtaCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82516);
        if (AndroidInstantRuntime.support($ipChange, "-1733447985")) {
            $ipChange.ipc$dispatch("-1733447985", new Object[]{this, callback});
            AppMethodBeat.o(82516);
            return;
        }
        this.etaCallback = callback;
        AppMethodBeat.o(82516);
    }


    /** Draws the interval speed camera view again for the given state, with the last interval cameras. */
    public void refreshIntervalView(int state) {
        AppMethodBeat.i(82517);
        if (AndroidInstantRuntime.support($ipChange, "1747720343")) {
            $ipChange.ipc$dispatch("1747720343", new Object[]{this, Integer.valueOf(state)});
            AppMethodBeat.o(82517);
            return;
        }
        if (this.eventListener != null && this.intervalStartInfo != null) {
            this.eventListener.updateIntervalCameraInfo(this.intervalStartInfo, this.intervalEndInfo, state);
        }
        AppMethodBeat.o(82517);
    }


    @Override
    public void clearRoute(boolean clear) {
        AppMethodBeat.i(82520);
        if (AndroidInstantRuntime.support($ipChange, "760227873")) {
            $ipChange.ipc$dispatch("760227873", new Object[]{this, Boolean.valueOf(clear)});
            AppMethodBeat.o(82520);
            return;
        }
        if (clear) {
            clearRoute();
        }
        AppMethodBeat.o(82520);
    }

    @Override
    public void recycleDriverRoute() {
        AppMethodBeat.i(82521);
        if (AndroidInstantRuntime.support($ipChange, "946214415")) {
            $ipChange.ipc$dispatch("946214415", new Object[]{this});
            AppMethodBeat.o(82521);
            return;
        }
        clearRoute();
        AppMethodBeat.o(82521);
    }

    @Override
    public void reCalculateNaviRoute() {
        AppMethodBeat.i(82522);
        if (AndroidInstantRuntime.support($ipChange, "17063546")) {
            $ipChange.ipc$dispatch("17063546", new Object[]{this});
            AppMethodBeat.o(82522);
            return;
        }
        doReCalculateRoute();
        AppMethodBeat.o(82522);
    }

    @Override
    public void routePreview(int left, int top, int right, int bottom) {
        AppMethodBeat.i(82523);
        if (AndroidInstantRuntime.support($ipChange, "1898113825")) {
            $ipChange.ipc$dispatch("1898113825", new Object[]{this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            AppMethodBeat.o(82523);
            return;
        }
        // The route is fitted into the map less the given margins.
        if (this.jsBridge != null) {
            this.jsBridge.setNavigationLineMargin(top, bottom, left, right);
            this.jsBridge.zoomToSpan();
        }
        AppMethodBeat.o(82523);
    }

    @Override
    public void setIconVisibility(String json) {
        AppMethodBeat.i(82525);
        if (AndroidInstantRuntime.support($ipChange, "1274207722")) {
            $ipChange.ipc$dispatch("1274207722", new Object[]{this, json});
            AppMethodBeat.o(82525);
            return;
        }
        onVisibleMessage(json);
        AppMethodBeat.o(82525);
    }

    @Override
    public void hideInitDriveRoute() {
        AppMethodBeat.i(82526);
        if (AndroidInstantRuntime.support($ipChange, "1299859276")) {
            $ipChange.ipc$dispatch("1299859276", new Object[]{this});
            AppMethodBeat.o(82526);
            return;
        }
        hideRoute();
        AppMethodBeat.o(82526);
    }

    @Override
    public void showInitDriveRoute() {
        AppMethodBeat.i(82527);
        if (AndroidInstantRuntime.support($ipChange, "874968350")) {
            $ipChange.ipc$dispatch("874968350", new Object[]{this});
            AppMethodBeat.o(82527);
            return;
        }
        showRoute();
        AppMethodBeat.o(82527);
    }

    @Override
    public void setDestinationFenceRadius(int meters) {
        AppMethodBeat.i(82528);
        if (AndroidInstantRuntime.support($ipChange, "1778439767")) {
            $ipChange.ipc$dispatch("1778439767", new Object[]{this, Integer.valueOf(meters)});
            AppMethodBeat.o(82528);
            return;
        }
        if (this.jsBridge != null) {
            this.jsBridge.setDestinationFenceRadius(meters);
        }
        AppMethodBeat.o(82528);
    }

    @Override
    public void updateNaviCenterParams(String json) {
        AppMethodBeat.i(82529);
        if (AndroidInstantRuntime.support($ipChange, "16924957")) {
            $ipChange.ipc$dispatch("16924957", new Object[]{this, json});
            AppMethodBeat.o(82529);
            return;
        }
        this.jsMethodName = json;
        AppMethodBeat.o(82529);
    }

    @Override
    public void updateOrder(String orderId, double price) {
        AppMethodBeat.i(82530);
        if (AndroidInstantRuntime.support($ipChange, "1473186159")) {
            $ipChange.ipc$dispatch("1473186159", new Object[]{this, orderId, Double.valueOf(price)});
            AppMethodBeat.o(82530);
            return;
        }
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "updateOrder");
        map.put("orderId", orderId);
        map.put("price", String.valueOf(price));
        EventLogger.logMap("sdk", "sdk_update_order", map);
        AppMethodBeat.o(82530);
    }

    @Override
    public void setNaviCustomView(String json) {
        AppMethodBeat.i(82531);
        if (AndroidInstantRuntime.support($ipChange, "1143073516")) {
            $ipChange.ipc$dispatch("1143073516", new Object[]{this, json});
            AppMethodBeat.o(82531);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.updateCenterView(json);
        }
        AppMethodBeat.o(82531);
    }

    @Override
    public void resetNaviCustomView(String json) {
        AppMethodBeat.i(82532);
        if (AndroidInstantRuntime.support($ipChange, "971013337")) {
            $ipChange.ipc$dispatch("971013337", new Object[]{this, json});
            AppMethodBeat.o(82532);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.hideSlider(json);
        }
        AppMethodBeat.o(82532);
    }

    @Override
    public void setNaviBottomMessage(String json) {
        AppMethodBeat.i(82533);
        if (AndroidInstantRuntime.support($ipChange, "281967134")) {
            $ipChange.ipc$dispatch("281967134", new Object[]{this, json});
            AppMethodBeat.o(82533);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.setMessage(json);
        }
        AppMethodBeat.o(82533);
    }

    @Override
    public void setNaviIcon(String json) {
        AppMethodBeat.i(82534);
        if (AndroidInstantRuntime.support($ipChange, "1943919286")) {
            $ipChange.ipc$dispatch("1943919286", new Object[]{this, json});
            AppMethodBeat.o(82534);
            return;
        }
        if (this.bridgeHelper != null) {
            this.bridgeHelper.updateActionIcon(this.ajxContext, json);
        }
        AppMethodBeat.o(82534);
    }

    @Override
    public void addEventListener(int type, JsFunctionCallback callback) {
        AppMethodBeat.i(82535);
        if (AndroidInstantRuntime.support($ipChange, "1889831103")) {
            $ipChange.ipc$dispatch("1889831103", new Object[]{this, Integer.valueOf(type), callback});
            AppMethodBeat.o(82535);
            return;
        }
        this.eventCallback = callback;
        AppMethodBeat.o(82535);
    }

    @Override
    public void setCalculateNaviRouteListener(JsFunctionCallback callback) {
        AppMethodBeat.i(82536);
        if (AndroidInstantRuntime.support($ipChange, "1852621031")) {
            $ipChange.ipc$dispatch("1852621031", new Object[]{this, callback});
            AppMethodBeat.o(82536);
            return;
        }
        this.calcRouteCallback = callback;
        AppMethodBeat.o(82536);
    }

    @Override
    public void removeCalculateNaviRouteListener() {
        AppMethodBeat.i(82537);
        if (AndroidInstantRuntime.support($ipChange, "1277730398")) {
            $ipChange.ipc$dispatch("1277730398", new Object[]{this});
            AppMethodBeat.o(82537);
            return;
        }
        this.calcRouteCallback = null;
        AppMethodBeat.o(82537);
    }

    @Override
    public void setDriverRouteChangeCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82538);
        if (AndroidInstantRuntime.support($ipChange, "1080566346")) {
            $ipChange.ipc$dispatch("1080566346", new Object[]{this, callback});
            AppMethodBeat.o(82538);
            return;
        }
        this.routeInfoCallback = callback;
        AppMethodBeat.o(82538);
    }

    @Override
    public void removeDriverRouteChangeCallback() {
        AppMethodBeat.i(82539);
        if (AndroidInstantRuntime.support($ipChange, "663075328")) {
            $ipChange.ipc$dispatch("663075328", new Object[]{this});
            AppMethodBeat.o(82539);
            return;
        }
        this.routeInfoCallback = null;
        AppMethodBeat.o(82539);
    }

    @Override
    public void setDriverNaviInfoCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82540);
        if (AndroidInstantRuntime.support($ipChange, "1929605244")) {
            $ipChange.ipc$dispatch("1929605244", new Object[]{this, callback});
            AppMethodBeat.o(82540);
            return;
        }
        this.naviStatusCallback = callback;
        AppMethodBeat.o(82540);
    }

    @Override
    public void removeDriverNaviInfoCallback() {
        AppMethodBeat.i(82541);
        if (AndroidInstantRuntime.support($ipChange, "1148418935")) {
            $ipChange.ipc$dispatch("1148418935", new Object[]{this});
            AppMethodBeat.o(82541);
            return;
        }
        this.naviStatusCallback = null;
        AppMethodBeat.o(82541);
    }

    @Override
    public void setParallelRoadCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(82542);
        if (AndroidInstantRuntime.support($ipChange, "710962423")) {
            $ipChange.ipc$dispatch("710962423", new Object[]{this, callback});
            AppMethodBeat.o(82542);
            return;
        }
        this.parallelRoadCallback = callback;
        AppMethodBeat.o(82542);
    }

    @Override
    public void removeParallelRoadCallback() {
        AppMethodBeat.i(82543);
        if (AndroidInstantRuntime.support($ipChange, "1189592826")) {
            $ipChange.ipc$dispatch("1189592826", new Object[]{this});
            AppMethodBeat.o(82543);
            return;
        }
        this.parallelRoadCallback = null;
        AppMethodBeat.o(82543);
    }

    public static NaviCustomViewCallback getBridgeHelper(DefaultNaviPage page) {
        return page.bridgeHelper;
    }

    public static JsFunctionCallback getCalcRouteCallback(DefaultNaviPage page) {
        return page.calcRouteCallback;
    }

    public static int getCameraSpeed(DefaultNaviPage page) {
        return page.cameraSpeed;
    }

    public static RelativeLayout.LayoutParams getContainerLayoutParams(DefaultNaviPage page) {
        return page.containerLayoutParams;
    }

    public static int getCurrentSpeed(DefaultNaviPage page) {
        return page.currentSpeed;
    }

    public static JsFunctionCallback getGpsWeakCallback(DefaultNaviPage page) {
        return page.gpsWeakCallback;
    }

    public static int getNaviMode(DefaultNaviPage page) {
        return page.naviMode;
    }

    // The parallel road flags go to the callback the page's setParallelRoadCallback keeps.
    public static JsFunctionCallback getOnNaviCallback(DefaultNaviPage page) {
        return page.parallelRoadCallback;
    }

    // The holder of the navi view is the one initNavi keeps (naviView).
    public static NaviViewHolder getOverlayManager(DefaultNaviPage page) {
        return page.naviView;
    }

    public static int getStartAverageSpeed(DefaultNaviPage page) {
        return page.startAverageSpeed;
    }

    public static int getStartCameraSpeed(DefaultNaviPage page) {
        return page.startCameraSpeed;
    }

    public static int getStartCameraType(DefaultNaviPage page) {
        return page.startCameraType;
    }

    public static boolean hasDestroyed(DefaultNaviPage page) {
        return page.destroyed;
    }

    public static boolean isAnimating(DefaultNaviPage page) {
        return page.isAnimating;
    }

    public static boolean isIntervalNormalShown(DefaultNaviPage page) {
        return page.intervalNormalShown;
    }

    public static boolean isIntervalOverSpeedShown(DefaultNaviPage page) {
        return page.intervalOverSpeedShown;
    }

    public static boolean isNormalSpeedShown(DefaultNaviPage page) {
        return page.normalSpeedShown;
    }

    public static boolean isOverSpeedShown(DefaultNaviPage page) {
        return page.overSpeedShown;
    }

    public static boolean isRouteReady(DefaultNaviPage page) {
        return page.routeReady;
    }

    public static boolean setAnimating(DefaultNaviPage page, boolean value) {
        page.isAnimating = value;
        return value;
    }

    public static int setEndAverageSpeed(DefaultNaviPage page, int value) {
        page.endAverageSpeed = value;
        return value;
    }

    public static int setEndCameraDistance(DefaultNaviPage page, int value) {
        page.endCameraDistance = value;
        return value;
    }

    public static int setEndCameraSpeed(DefaultNaviPage page, int value) {
        page.endCameraSpeed = value;
        return value;
    }

    public static int setEndCameraType(DefaultNaviPage page, int value) {
        page.endCameraType = value;
        return value;
    }

    public static int setEndDistance(DefaultNaviPage page, int value) {
        page.endDistance = value;
        return value;
    }

    public static int setEndIntervalRemainDistance(DefaultNaviPage page, int value) {
        page.endIntervalRemainDistance = value;
        return value;
    }

    public static int setEndReasonableSpeed(DefaultNaviPage page, int value) {
        page.endReasonableSpeed = value;
        return value;
    }

    public static boolean setIntervalNormalShown(DefaultNaviPage page, boolean value) {
        page.intervalNormalShown = value;
        return value;
    }

    public static boolean setIntervalOverSpeedShown(DefaultNaviPage page, boolean value) {
        page.intervalOverSpeedShown = value;
        return value;
    }

    public static int setNaviStatus(DefaultNaviPage page, int value) {
        page.naviStatus = value;
        return value;
    }

    public static boolean setNormalSpeedShown(DefaultNaviPage page, boolean value) {
        page.normalSpeedShown = value;
        return value;
    }

    public static boolean setOverSpeedShown(DefaultNaviPage page, boolean value) {
        page.overSpeedShown = value;
        return value;
    }

    public static long setOverSpeedTime(DefaultNaviPage page, long value) {
        page.overSpeedTime = value;
        return value;
    }

    public static View setOverlayView(DefaultNaviPage page, View value) {
        page.overlayView = value;
        return value;
    }

    public static int setStartAverageSpeed(DefaultNaviPage page, int value) {
        page.startAverageSpeed = value;
        return value;
    }

    public static int setStartCameraDistance(DefaultNaviPage page, int value) {
        page.startCameraDistance = value;
        return value;
    }

    public static int setStartCameraSpeed(DefaultNaviPage page, int value) {
        page.startCameraSpeed = value;
        return value;
    }

    public static int setStartCameraType(DefaultNaviPage page, int value) {
        page.startCameraType = value;
        return value;
    }

    public static int setStartDistance(DefaultNaviPage page, int value) {
        page.startDistance = value;
        return value;
    }

    public static int setStartIntervalRemainDistance(DefaultNaviPage page, int value) {
        page.startIntervalRemainDistance = value;
        return value;
    }

    public static int setStartReasonableSpeed(DefaultNaviPage page, int value) {
        page.startReasonableSpeed = value;
        return value;
    }

    // The view events (cross image, show mode) go to the page's event listener, the callback
    // that addEventListener and setEventCallback keep.
    public static JsFunctionCallback getOnLaneCallback(DefaultNaviPage page) {
        return page.eventCallback;
    }

    public static JsFunctionCallback getOnDriveCallback(DefaultNaviPage page) {
        return page.naviStatusCallback;
    }

    public static JsFunctionCallback getOnRouteCallback(DefaultNaviPage page) {
        return page.orderStatusCallback;
    }

    public static JsFunctionCallback getOnErrorCallback(DefaultNaviPage page) {
        return page.routeInfoCallback;
    }

    public static com.autonavi.common.Callback getDeclareCallback(DefaultNaviPage page) {
        return page.pageCallback;
    }

    public static CrossImageHandler getUiHandler(DefaultNaviPage page) {
        return page.handler;
    }

    public static int getIntervalRemainDistance(DefaultNaviPage page) {
        return page.startIntervalRemainDistance;
    }

    public static int getReasonableSpeed(DefaultNaviPage page) {
        return page.startReasonableSpeed;
    }

    public static boolean isIntervalCameraActive(DefaultNaviPage page) {
        return page.intervalActive;
    }

    public static boolean setIntervalCameraActive(DefaultNaviPage page, boolean value) {
        page.intervalActive = value;
        return value;
    }

    public static double setStartX(DefaultNaviPage page, double value) {
        page.startCameraX = value;
        return value;
    }

    public static double setStartY(DefaultNaviPage page, double value) {
        page.startCameraY = value;
        return value;
    }

    public static double setEndX(DefaultNaviPage page, double value) {
        page.endCameraX = value;
        return value;
    }

    public static double setEndY(DefaultNaviPage page, double value) {
        page.endCameraY = value;
        return value;
    }

    public static Map<LatLng, String> getWayPointLabels(DefaultNaviPage page) {
        return page.latLngLabels;
    }

    public static View getMapView(DefaultNaviPage page) {
        return page.customView;
    }

    public static View setMapView(DefaultNaviPage page, View value) {
        page.customView = value;
        return value;
    }

    public static boolean isInitialized(DefaultNaviPage page) {
        return page.isMapInit;
    }

    public static boolean setInitialized(DefaultNaviPage page, boolean value) {
        page.isMapInit = value;
        return value;
    }

    public static boolean isPlaySound(DefaultNaviPage page) {
        return page.isNaviStarted;
    }

    public static DriverRouteController getDriverRouteManager(DefaultNaviPage page) {
        return page.jsBridge;
    }

    public static HashMap<String, String> getStartNaviTips(DefaultNaviPage page) {
        return page.parameterMap;
    }

    public static HashMap<String, String> getDepartTips(DefaultNaviPage page) {
        return page.extraParams;
    }

    public static boolean isStartVoicePlayed(DefaultNaviPage page) {
        return page.startVoicePlayed;
    }

    public static boolean setVoiceStarted(DefaultNaviPage page, boolean value) {
        page.voiceStarted = value;
        return value;
    }

    public static boolean setVoicePending(DefaultNaviPage page, boolean value) {
        page.voicePending = value;
        return value;
    }

    public static boolean setSpeak(DefaultNaviPage page, boolean value) {
        page.voiceQueued = value;
        return value;
    }

    public static boolean isShowDetail(DefaultNaviPage page) {
        return page.detailOpen;
    }

    public static AMapNavi naviOf(DefaultNaviPage page) {
        return page.aMapNavi;
    }

    public static boolean setUploadFinished(DefaultNaviPage page, boolean value) {
        page.routeUploaded = value;
        return value;
    }

    public static void notifyJs(DefaultNaviPage page, boolean success, String message, JSONObject data) {
        callUploadNaviPathResult(page, success, message, data);
    }

    public static void handleUploadResult(DefaultNaviPage page, boolean success, String message, JSONObject data) {
        callUploadNaviPathResult(page, success, message, data);
    }

    public static void reportUploadError(DefaultNaviPage page, Exception e) {
        page.logUploadError(e);
    }

    public static void playVoice(DefaultNaviPage page, String text) {
        page.playTts(text);
    }

    public static String resolveText(DefaultNaviPage page, String path) {
        return page.resolveJsPath(path);
    }

    public static int setRetainDistance(DefaultNaviPage page, int value) {
        page.retainDistance = value;
        return value;
    }

    public static int setRetainTime(DefaultNaviPage page, int value) {
        page.retainTime = value;
        return value;
    }

    public static int getRetainDistance(DefaultNaviPage page) {
        return page.retainDistance;
    }

    public static int getRetainTime(DefaultNaviPage page) {
        return page.retainTime;
    }

    public static int setSpeedState(DefaultNaviPage page, int value) {
        page.speedState = value;
        return value;
    }

    public static boolean isNaviQuietMode(DefaultNaviPage page) {
        return page.naviQuietMode;
    }

    public static boolean shouldSkipDepartTip(DefaultNaviPage page) {
        return page.skipDepartTip;
    }

    public static boolean isTtsPrepared(DefaultNaviPage page) {
        return page.ttsPrepared;
    }

    public static boolean setTtsPrepared(DefaultNaviPage page, boolean value) {
        page.ttsPrepared = value;
        return value;
    }

    public static boolean isFirstOrderTip(DefaultNaviPage page) {
        return page.firstOrderTip;
    }

    public static String getOrderTipSwitch(DefaultNaviPage page) {
        return page.orderTipSwitch;
    }

    public static boolean isOrderTipPlayed(DefaultNaviPage page) {
        return page.orderTipPlayed;
    }

    public static boolean setOrderTipPlayed(DefaultNaviPage page, boolean value) {
        page.orderTipPlayed = value;
        return value;
    }

    public static AtomicLong getCurrentPathId(DefaultNaviPage page) {
        return page.currentPathId;
    }

    public static boolean hasCountDownNetwork(DefaultNaviPage page) {
        return page.countDownNetwork;
    }

    public static boolean setCountDownNetwork(DefaultNaviPage page, boolean value) {
        page.countDownNetwork = value;
        return value;
    }

    public static int getRouteStrategy(DefaultNaviPage page) {
        return page.routeStrategy;
    }

    public static int setRouteStrategy(DefaultNaviPage page, int value) {
        page.routeStrategy = value;
        return value;
    }

    public static int setNaviViewModule(DefaultNaviPage page, int value) {
        page.naviViewModule = value;
        return value;
    }

    public static String getRouteName(DefaultNaviPage page) {
        return page.routeName;
    }

    public static HashMap<String, String> getPlayedVoiceMap(DefaultNaviPage page) {
        return page.playedVoiceMap;
    }

    public static HashMap<String, String> getOrderVoiceMap(DefaultNaviPage page) {
        return page.orderVoiceMap;
    }

    public static String getTtsEnabledFlag(DefaultNaviPage page) {
        return page.ttsEnabledFlag;
    }

    public static boolean isNaviRunning(DefaultNaviPage page) {
        return page.naviStatus == 1;
    }

    /** Counts one more route upload and returns the new count. */
    public static int incrementUploadCount(DefaultNaviPage page) {
        return ++page.uploadCount;
    }
}
