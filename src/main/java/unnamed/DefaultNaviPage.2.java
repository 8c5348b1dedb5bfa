package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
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
import com.amap.api.navi.model.AMapRestrictionInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.driver.routeintersection.NextSectionAction;
import com.amap.sctx.driver.routeintersection.RouteIntersectionInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.common.R;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.tencent.matrix.trace.core.AppMethodBeat;
import aldelor.com.mitezo.foundation.network.util.NetworkReachability;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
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
    public IAjxContext ajxContext;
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
    public Map<LatLng, String> latLngLabels;
    public AtomicInteger counter;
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
    public NaviCallbackListener naviListener;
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
    public int bindState;
    public SimpleDateFormat arrivalTimeFormat;
    public int broadcastMode;
    public Bitmap crossWayBitmap;
    public final NightModeSettingsPanel eventDispatcher;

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
                NaviAjxListenerManager.getInstance().dispatchEvent("onArriveDestination", null);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendString(10, "1");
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
                NaviAjxListenerManager.getInstance().dispatchEvent("onArriveDestination", null);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendString(10, "1");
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
                NaviAjxListenerManager.getInstance().dispatchEvent("onArrivedWayPoint", params);
                Map<String, String> map = new ArrayMap<>();
                map.put("action", "onArriveWayPoint");
                map.put("lat", "" + min.latitude);
                map.put("lon", "" + min.longitude);
                map.put("orderId", DefaultNaviPage.this.isSpecialOrder ? wayPointInfo.getUserId() : "normal");
                EventLogger.logMap("sdk", "sdk_callback", map);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendString(11, "1");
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
                    EventLogger.logText("sdk", "sdk_calc_route_success", jsonObject.toString());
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
                            DefaultNaviPage.registerCallback(DefaultNaviPage.this, "first_calculate_route");
                            DefaultNaviPage.updatePath(DefaultNaviPage.this, naviPath);
                        }
                    } else {
                        DefaultNaviPage page = DefaultNaviPage.this;
                        if (!page.isEtravel) {
                            DefaultNaviPage.showPath(page, naviPath);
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
                            DefaultNaviPage.sendJson(12, object);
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
                EventLogger.getInstance().log("选路成功后的路线ID：" + routeId + "，来源类型：" + sourceType, null);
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
                    NaviAjxListenerManager.getInstance().dispatchJson(object);

                    Map<String, String> params = new ArrayMap<>();
                    params.put("action", "OnSelectRouteListener.onRouteIntersection");
                    EventLogger.logMap("sdk", "navi_route_intersection", params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(94935);
            }
        };
        naviListener = new NaviCallbackListener() {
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
                DefaultNaviPage.this.showLaneImage(null, "0");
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
                DefaultNaviPage.this.showModelCrossImage(null, "0");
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
                EventLogger.getInstance().log(String.valueOf(this) + " exitRouteActivity onArriveDestination:", null);
                // The route activity is exited and onStopNavi is dispatched before the destroyed
                // check, so both still happen after destroy. Only the arrival event and message 10
                // are skipped.
                DefaultNaviPage.this.exitRouteActivity();
                NaviAjxListenerManager.getInstance().dispatchEvent("onStopNavi", null);
                if (DefaultNaviPage.hasDestroyed(DefaultNaviPage.this)) {
                    AppMethodBeat.o(91654);
                    return;
                }
                NaviAjxListenerManager.getInstance().dispatchEvent("onArriveDestination", null);
                if (DefaultNaviPage.this.diyNavi) {
                    DefaultNaviPage.sendString(10, "1");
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
                EventLogger.getInstance().log("onGpsSignalWeak:" + weak, null);
                EventLogger.logText("sdk", "navi_gps_weak", "onGpsSignalWeak is " + weak);
                if (DefaultNaviPage.getGpsWeakCallback(DefaultNaviPage.this) != null) {
                    DefaultNaviPage.getGpsWeakCallback(DefaultNaviPage.this).callback(weak);
                }
                DefaultNaviPage page = DefaultNaviPage.this;
                if (page.diyNavi) {
                    page.isGpsWeak = weak;
                    page.updateGpsState(weak);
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
                NaviAjxListenerManager.getInstance().dispatchEvent("onInitNaviFailure", null);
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
                NaviAjxListenerManager.getInstance().dispatchEvent("onInitNaviSuccess", null);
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
                        page.updateLocation(location);
                    }
                    DefaultNaviPage.handleLocation(DefaultNaviPage.this, location);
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
                logger.log(message, null);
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
                                JSONObject point = DefaultNaviPage.getWayPointArray(DefaultNaviPage.this).optJSONObject(viaIndex);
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
                        EventLogger.logText("sdk", "eta_message", object.toString());
                    } catch (Exception e) {
                    }
                }
                DefaultNaviPage page = DefaultNaviPage.this;
                if (page.diyNavi) {
                    page.naviInfo = info;
                    page.updateNaviInfo(info);
                    DefaultNaviPage.this.pushRouteRemainInfo(info);
                    DefaultNaviPage.this.pushArrivalTime(info);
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
                        DefaultNaviPage.showPath(page1, DefaultNaviPage.getAMapNavi(page1).getNaviPath());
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
                            EventLogger.logText("sdk", "sdk_onNaviRouteNotify", logObject.toString());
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
                DefaultNaviPage.sendInt(16, type);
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
                    NaviAjxListenerManager.getInstance().dispatchEvent("onReCalculateRouteForYaw", null);
                    if (DefaultNaviPage.this.diyNavi) {
                        DefaultNaviPage.sendString(15, "1");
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
                DefaultNaviPage.this.showCrossImage(cross, "1");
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
                                    DefaultNaviPage.this.showModelCrossImage(bitmap, "1");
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
                if (page.cameraAlertEnabled && !DefaultNaviPage.isIntervalCameraActive(page)) {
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
                                if (SpeedCameraViewManager.getInstance().getCameraView() == null) {
                                    AppMethodBeat.o(91664);
                                    return;
                                }
                                TextView textView = SpeedCameraViewManager.getInstance().getCameraView().getTextView();
                                View circleView = SpeedCameraViewManager.getInstance().getCameraView().getCircleView();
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
                                        textView.setTextColor(Color.parseColor(SpeedCameraViewManager.getInstance().getOverSpeedTextColor()));
                                        textView.setBackground(SpeedCameraViewManager.getInstance().createBackground(DefaultNaviPage.this.pageContext,
                                                SpeedCameraViewManager.getInstance().getOverSpeedBackgroundColor()));
                                        circleView.setVisibility(View.VISIBLE);
                                        SpeedCameraViewManager.getInstance().startScaleAnimation(circleView, 1.14F);
                                        DefaultNaviPage.setOverSpeedShown(DefaultNaviPage.this, true);
                                        DefaultNaviPage.setNormalSpeedShown(DefaultNaviPage.this, false);
                                        DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 0);
                                        DefaultNaviPage.sendString(14, "0");
                                    }
                                } else if (!DefaultNaviPage.isNormalSpeedShown(DefaultNaviPage.this)) {
                                    textView.setTextColor(Color.parseColor(SpeedCameraViewManager.getInstance().getNormalTextColor()));
                                    textView.setBackground(SpeedCameraViewManager.getInstance().createBackground(DefaultNaviPage.this.pageContext,
                                            SpeedCameraViewManager.getInstance().getNormalBackgroundColor()));
                                    circleView.setVisibility(View.GONE);
                                    circleView.clearAnimation();
                                    DefaultNaviPage.setOverSpeedShown(DefaultNaviPage.this, false);
                                    DefaultNaviPage.setNormalSpeedShown(DefaultNaviPage.this, true);
                                    DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 0);
                                    DefaultNaviPage.sendString(14, "0");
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
                if (!page.cameraAlertEnabled) {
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
                            if (SpeedCameraViewManager.getInstance().getCameraView() == null) {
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
                                View circleView = SpeedCameraViewManager.getInstance().getCameraView().getCircleView();
                                if (circleView.getVisibility() == View.VISIBLE) {
                                    circleView.setVisibility(View.GONE);
                                    circleView.clearAnimation();
                                }
                                TextView textView = SpeedCameraViewManager.getInstance().getCameraView().getTextView();
                                TextView sectionResidueDistanceText = SpeedCameraViewManager.getInstance().getCameraView().getSectionResidueDistanceText();
                                RelativeLayout roundRectLayout = SpeedCameraViewManager.getInstance().getCameraView().getRoundRectLayout();
                                RelativeLayout animationLayout = SpeedCameraViewManager.getInstance().getCameraView().getAnimationLayout();
                                roundRectLayout.setAlpha(1.0F);
                                animationLayout.setAlpha(1.0F);
                                roundRectLayout.setBackgroundColor(Color.parseColor(SpeedCameraViewManager.getInstance().getOverSpeedLayoutColor()));
                                animationLayout.setBackgroundColor(Color.parseColor(SpeedCameraViewManager.getInstance().getOverSpeedLayoutColor()));
                                textView.setTextColor(Color.parseColor(SpeedCameraViewManager.getInstance().getOverSpeedTextColor()));
                                // The unit label switches at 1000. A remaining distance of 1000
                                // gets the first label and 999 gets the second.
                                if (DefaultNaviPage.getIntervalRemainDistance(DefaultNaviPage.this) >= 1000) {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u516c\u91cc");
                                } else {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u7c73");
                                }
                                textView.setText(String.valueOf(DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this)));
                                textView.setPadding(0, (int) DimensionUtils.standardUnitToPixelPrecise(20.0F), 0, 0);
                                textView.setBackground(SpeedCameraViewManager.getInstance().createBackground(DefaultNaviPage.this.pageContext,
                                        SpeedCameraViewManager.getInstance().getIntervalOverSpeedBackgroundColor()));
                                if (roundRectLayout.getVisibility() == View.GONE) {
                                    SpeedCameraViewManager.getInstance().getCameraView().getSectionParentLayout().setVisibility(View.VISIBLE);
                                    SpeedCameraViewManager.getInstance().showRoundRect(roundRectLayout,
                                            SpeedCameraViewManager.getInstance().getRoundRectWidth(), animationLayout);
                                }
                                if (animationLayout.getVisibility() == View.GONE && !SpeedCameraViewManager.getInstance().isAnimating()) {
                                    animationLayout.setVisibility(View.VISIBLE);
                                    SpeedCameraViewManager.getInstance().startScaleAnimation(animationLayout, 1.07F);
                                }
                                DefaultNaviPage.setIntervalNormalShown(DefaultNaviPage.this, false);
                                DefaultNaviPage.setIntervalOverSpeedShown(DefaultNaviPage.this, true);
                                DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 1);
                                DefaultNaviPage.sendString(14, "1");
                            } else if (DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this) <= DefaultNaviPage.getStartCameraSpeed(DefaultNaviPage.this)
                                    && !DefaultNaviPage.isIntervalNormalShown(DefaultNaviPage.this)) {
                                View circleView = SpeedCameraViewManager.getInstance().getCameraView().getCircleView();
                                if (circleView.getVisibility() == View.VISIBLE) {
                                    circleView.setVisibility(View.GONE);
                                    circleView.clearAnimation();
                                }
                                SpeedCameraViewManager.getInstance().setNormalMode(false);
                                TextView textView = SpeedCameraViewManager.getInstance().getCameraView().getTextView();
                                TextView sectionResidueDistanceText = SpeedCameraViewManager.getInstance().getCameraView().getSectionResidueDistanceText();
                                RelativeLayout animationLayout = SpeedCameraViewManager.getInstance().getCameraView().getAnimationLayout();
                                RelativeLayout roundRectLayout = SpeedCameraViewManager.getInstance().getCameraView().getRoundRectLayout();
                                roundRectLayout.setAlpha(0.8F);
                                roundRectLayout.setBackgroundColor(Color.parseColor(SpeedCameraViewManager.getInstance().getNormalLayoutColor()));
                                animationLayout.setBackgroundColor(Color.parseColor(SpeedCameraViewManager.getInstance().getNormalLayoutColor()));
                                textView.setTextColor(Color.parseColor(SpeedCameraViewManager.getInstance().getNormalTextColor()));
                                textView.setPadding(0, (int) DimensionUtils.standardUnitToPixelPrecise(20.0F), 0, 0);
                                if (DefaultNaviPage.getIntervalRemainDistance(DefaultNaviPage.this) >= 1000) {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u516c\u91cc");
                                } else {
                                    sectionResidueDistanceText.setText("\u5269\u4f59\u7c73");
                                }
                                textView.setText(String.valueOf(DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this)));
                                textView.setBackground(SpeedCameraViewManager.getInstance().createBackground(DefaultNaviPage.this.pageContext,
                                        SpeedCameraViewManager.getInstance().getIntervalNormalBackgroundColor()));
                                if (animationLayout.getVisibility() == View.VISIBLE) {
                                    animationLayout.setVisibility(View.GONE);
                                    animationLayout.clearAnimation();
                                }
                                if (roundRectLayout.getVisibility() == View.GONE) {
                                    SpeedCameraViewManager.getInstance().getCameraView().getSectionParentLayout().setVisibility(View.VISIBLE);
                                    SpeedCameraViewManager.getInstance().showRoundRect(roundRectLayout,
                                            SpeedCameraViewManager.getInstance().getRoundRectWidth(), null);
                                }
                                DefaultNaviPage.setIntervalNormalShown(DefaultNaviPage.this, true);
                                DefaultNaviPage.setIntervalOverSpeedShown(DefaultNaviPage.this, false);
                                DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 1);
                                DefaultNaviPage.sendString(14, "1");
                            }
                            // This runs on every state-2 update, whatever the shown flags say. It
                            // refreshes the average speed, the reasonable-speed tip and the unit
                            // label even when the colours are already correct.
                            SpeedCameraViewManager.getInstance().getCameraView().getTextView()
                                    .setText(String.valueOf(DefaultNaviPage.getStartAverageSpeed(DefaultNaviPage.this)));
                            SpeedCameraViewManager.getInstance().getCameraView().getSectionResidueDistanceTip()
                                    .setText(RouteFormatUtil.formatTip(DefaultNaviPage.getReasonableSpeed(DefaultNaviPage.this)));
                            if (DefaultNaviPage.getIntervalRemainDistance(DefaultNaviPage.this) >= 1000) {
                                if (!SpeedCameraViewManager.getInstance().getCameraView().getSectionResidueDistanceText().getText()
                                        .equals("\u5269\u4f59\u516c\u91cc")) {
                                    SpeedCameraViewManager.getInstance().getCameraView().getSectionResidueDistanceText().setText("\u5269\u4f59\u516c\u91cc");
                                }
                            } else if (!SpeedCameraViewManager.getInstance().getCameraView().getSectionResidueDistanceText().getText()
                                    .equals("\u5269\u4f59\u7c73")) {
                                SpeedCameraViewManager.getInstance().getCameraView().getSectionResidueDistanceText().setText("\u5269\u4f59\u7c73");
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
                        SpeedCameraViewManager.getInstance().setNormalMode(true);
                        if (SpeedCameraViewManager.getInstance().getCameraView() == null) {
                            AppMethodBeat.o(91669);
                            return;
                        }
                        TextView textView = SpeedCameraViewManager.getInstance().getCameraView().getTextView();
                        textView.setPadding(0, 0, 0, (int) DimensionUtils.standardUnitToPixelPrecise(10.0F));
                        textView.setTextColor(Color.parseColor(SpeedCameraViewManager.getInstance().getNormalTextColor()));
                        textView.setBackground(SpeedCameraViewManager.getInstance().createBackground(DefaultNaviPage.this.pageContext,
                                SpeedCameraViewManager.getInstance().getNormalBackgroundColor()));
                        RelativeLayout roundRectLayout = SpeedCameraViewManager.getInstance().getCameraView().getRoundRectLayout();
                        if (roundRectLayout.getVisibility() == View.VISIBLE) {
                            SpeedCameraViewManager.getInstance().hideRoundRect(roundRectLayout,
                                    SpeedCameraViewManager.getInstance().getRoundRectWidth());
                        }
                        RelativeLayout animationLayout = SpeedCameraViewManager.getInstance().getCameraView().getAnimationLayout();
                        if (animationLayout.getVisibility() == View.VISIBLE) {
                            animationLayout.setVisibility(View.GONE);
                        }
                        // The animation is cleared even when the layout is already gone, so a
                        // scale animation still running is cancelled.
                        animationLayout.clearAnimation();
                        DefaultNaviPage.setSpeedState(DefaultNaviPage.this, 0);
                        DefaultNaviPage.sendString(14, "0");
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
                    DefaultNaviPage.sendString(3, "0");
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
                String playSound = PerformanceReporter.getInstance().getConfig().getString("playsound", "");
                if (String.valueOf(2).equals(playSound)) {
                    DefaultNaviPage.getSoundController(DefaultNaviPage.this).setMute(true);
                } else {
                    DefaultNaviPage.getSoundController(DefaultNaviPage.this).setMute(false);
                }
                if (DefaultNaviPage.getSoundController(DefaultNaviPage.this).isMute()) {
                    AppMethodBeat.o(91652);
                    return;
                }
                EventLogger.getInstance().log("openSDKLog playTTS:" + text + " " + DefaultNaviPage.this, null);
                AbstractOrderNavi page = DefaultNaviPage.this;
                // For special orders only the first order item's alias replaces the via-point
                // word. Later items' aliases are never used here.
                if (page.isSpecialOrder) {
                    ArrayList<OrderWayPoint> list = page.orderItems;
                    if (list != null && list.size() > 0) {
                        OrderWayPoint item = DefaultNaviPage.this.orderItems.get(0);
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
                        TtsPlayer.getInstance().prepare();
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
                    if (PerformanceReporter.getInstance().getBroadcastType() == 1 && DefaultNaviPage.isFirstOrderTip(DefaultNaviPage.this)
                            && TextUtils.equals(DefaultNaviPage.getOrderTipSwitch(DefaultNaviPage.this), "true")) {
                        if (speech.startsWith("\u5f00\u59cb\u5bfc\u822a")) {
                            if (!DefaultNaviPage.isOrderTipPlayed(DefaultNaviPage.this)) {
                                speech = speech.substring(0, speech.indexOf("\u822a") + 1) + ","
                                        + PerformanceReporter.getInstance().getOrderTip() + speech.substring(4);
                                DefaultNaviPage.setOrderTipPlayed(DefaultNaviPage.this, true);
                            }
                        } else if (speech.startsWith("\u51c6\u5907\u51fa\u53d1")) {
                            if (!DefaultNaviPage.isOrderTipPlayed(DefaultNaviPage.this)) {
                                speech = speech.substring(0, speech.indexOf("\u53d1") + 1) + ","
                                        + PerformanceReporter.getInstance().getOrderTip() + speech.substring(4);
                                DefaultNaviPage.setOrderTipPlayed(DefaultNaviPage.this, true);
                            }
                        } else if (!DefaultNaviPage.isOrderTipPlayed(DefaultNaviPage.this)) {
                            speech = speech + PerformanceReporter.getInstance().getOrderTip();
                            DefaultNaviPage.setOrderTipPlayed(DefaultNaviPage.this, true);
                        }
                    }
                    // The end tip is appended only when the speech contains the end literal and
                    // showEndTip is set.
                    String finalSpeech = speech.contains("\u5bfc\u822a\u7ed3\u675f") && DefaultNaviPage.this.showEndTip
                            ? speech + PerformanceReporter.getInstance().getEndTip() : speech;
                    DefaultNaviPage.playTts(DefaultNaviPage.this, finalSpeech);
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
                    DefaultNaviPage.playTts(DefaultNaviPage.this, text);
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
                DefaultNaviPage.this.showLaneImage(info, "1");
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
                    DefaultNaviPage.sendString(3, "1");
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
                    DefaultNaviPage.this.scheduleTimeout();
                } else if (DefaultNaviPage.hasCountDownNetwork(DefaultNaviPage.this)) {
                    DefaultNaviPage.this.recalculateRoute();
                }
                AppMethodBeat.o(97336);
            }
        };
        declareShown = false;
        isCameraLocked = false;
        isMapInit = true;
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
                map.put("state", PerformanceReporter.getInstance().getConfig().getString("caption", ""));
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
                    NaviAjxListenerManager.getInstance().notifyMapMode(DefaultNaviPage.this.mapMode);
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
                NaviAjxListenerManager.getInstance().setNaviState(2);
                DefaultNaviPage.resetState(DefaultNaviPage.this);
                NaviAjxListenerManager.getInstance().dispatchEvent("onStopNavi", null);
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
                DefaultNaviPage.this.showNaviSetLayout();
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
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).applyViewOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).getNaviView().setNaviShowMode(1);
                }
                if (DefaultNaviPage.this.diyNavi) {
                    // Show mode 1 maps to message 9, mode 2 to message 8, and any other mode to
                    // message 7.
                    DefaultNaviPage.sendString(naviShowMode == 1 ? 9 : naviShowMode == 2 ? 8 : 7, "1");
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
                DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).applyViewOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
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
                    NaviAjxListenerManager.getInstance().dispatchEvent("onNaviError", null);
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
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).applyViewOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).getNaviView().setNaviShowMode(1);
                    DefaultNaviPage page1 = DefaultNaviPage.this;
                    page1.naviMode = 1;
                    DefaultNaviPage.setPaused(page1, false);
                    DefaultNaviPage.setNaviStatus(DefaultNaviPage.this, 1);
                    // With no route name, plain start events are sent. Otherwise the route name is
                    // parsed as JSON with "path" and "param". A parse failure is swallowed after
                    // the navigation state has already been set to 0.
                    if (DefaultNaviPage.getRouteName(DefaultNaviPage.this) == null) {
                        NaviAjxListenerManager.getInstance().dispatchEvent("onStartNavi", null);
                        NaviAjxListenerManager.getInstance().notifyNaviStart(true, "");
                    } else {
                        try {
                            NaviAjxListenerManager.getInstance().setNaviState(0);
                            JSONObject object = new JSONObject(DefaultNaviPage.getRouteName(DefaultNaviPage.this));
                            String path = object.optString("path");
                            String param = object.optString("param");
                            String pathName = DefaultNaviPage.resolveText(DefaultNaviPage.this, path);
                            NaviAjxListenerManager.getInstance().notifyNaviStart(true, pathName);
                            DefaultNaviPage.updateParam(DefaultNaviPage.this, pathName, param);
                        } catch (JSONException e) {
                        }
                    }
                    if (DefaultNaviPage.this.diyNavi) {
                        DefaultNaviPage.sendString(1, "1");
                    }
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
                    DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).applyViewOptions(DefaultNaviPage.getMapViewOptions(DefaultNaviPage.this));
                    DefaultNaviPage.this.naviMode = 0;
                    NaviAjxListenerManager.getInstance().dispatchEvent("onStopNavi", null);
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
                    NaviAjxListenerManager.getInstance().notifyNaviStart(false, null);
                    if (DefaultNaviPage.this.diyNavi) {
                        DefaultNaviPage.sendString(2, "1");
                    }
                    if (NaviAjxListenerManager.getInstance().getTrafficCallback() != null) {
                        NaviAjxListenerManager.getInstance().getTrafficCallback()
                                .callback(DefaultNaviPage.getOverlayManager(DefaultNaviPage.this).getAMap().isTrafficEnabled() ? 1 : 0);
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
        initNavi(context, viewHolder, container, isStartInNavi());
        AppMethodBeat.o(82422);
    }
}
