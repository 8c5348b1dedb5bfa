package unnamed;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXNaviViewOptions;
import com.amap.sctx.WayPointInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.common.R;
import com.talvovo.common.CloudConfig;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.talvovo.utils.MapSharePreference;
import aldelor.com.mitezo.foundation.network.util.NetworkReachability;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultNaviPage extends AbstractOrderNavi {
    private static transient IpChange $ipChange;
    public DriverRouteController jsBridge;
    /** 存点与标记的关系表。*/
    public Map<LatLng, String> latLngLabels;
    public HashMap<String, String> parameterMap;
    public HashMap<String, String> endIconCache;
    public AtomicInteger counter;

    public NetworkReachability.Listener networkListener;
    public boolean declareShown;
    public int remainDistance;
    public boolean isExpanded;
    public int arrivalCount;
    public float speedFactor;
    public long lastUpdateTime;
    public MapAdapterViewOptions mapViewOptions;
    public int arrowHeight;
    public List<WayPointInfo> wayPoints;

    /** 已上传过路线的订单状态 */
    public List<Integer> routeIds;

    public RelativeLayout mapContainer;
    public RelativeLayout.LayoutParams containerParams;
    public int displayWidth;
    public int cameraRefreshCount;
    public int lastStatus;
    public JsFunctionCallback naviStartCallback;
    public JsFunctionCallback onNaviCallback;
    public AMapNavi aMapNavi;
    public NaviDriveListenerDelegate naviListener;
    public NaviViewHolder naviView;
    public RelativeLayout.LayoutParams overlayLayoutParams;
    public int currentOrderState;
    public IAjxContext ajxContext2;
    public ParallelRoadListener parallelRoadListener;
    public boolean isCameraFollow;
    public String firstRouteTag;
    public boolean cameraOn;
    public boolean isCameraInfoEnabled;
    public AVectorCrossAttr crossAttr;
    public DisplayMetrics displayMetrics;
    public WindowManager windowManager;
    public AtomicLong lastLocationTime;
    public AtomicLong lastLocationTime2;
    public AtomicLong elapsedMs;
    public int displayLevel;
    public AMap.InfoWindowAdapter infoWindowAdapter;
    public DriverRouteManager.DriverRouteCallback driverRouteCallback;
    public DriverRouteManager.OnSelectRouteListener selectRouteListener;
    public DriverRouteManager.OnRouteIntersectionListener routeIntersectionListener;
    public NaviEventListener eventListener;
    public boolean isCameraLocked;
    public NaviBridgeHelper bridgeHelper;
    public NaviViewListener naviViewListener;
    public Bitmap crossWayBitmap;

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
        ComponentManager.getInstance().getNaviEngine().stop();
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
        // uploadInterval 30 becomes 30000. displayWidth and lastStatus hold these intervals, not
        // screen values.
        displayWidth = config.uploadInterval * 1000;
        cameraRefreshCount = config.uploadCount;
        lastStatus = config.retryInterval * 1000;
        cameraOn = config.uploadEnabled;
        isCameraInfoEnabled = config.retryEnabled;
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
            // A fix arriving less than 1000 ms after the stored time is dropped, and only then is
            // the stored time advanced. Fixes that keep arriving under 1000 ms apart are therefore
            // all dropped, because each one moves the reference forward.
            if ((currenttime - lastLocationTime.get()) < 1000) {
                lastLocationTime.set(currenttime);
                return;
            }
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
    public void setTrafficVisible(boolean isMultipleRouteNaviMode) {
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
        jsBridge.setEtaShowMode2(nativeContext, etaMode == 1 && isSpecialOrder ? etaMode : 0);
        applyRouteUploadConfig(sp);
        jsBridge.setPickupPointType(navigationType);

        // With a mid point the route goes through it; otherwise only start and end are set.
        if (midPos != null) {
            setRoutePoints(orderProperty, startPos, midPos, endPos);
        } else {
            setOrderPoints(orderProperty, startPos, endPos);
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
            setNaviPadding(offsetLeft, offsetTop, offsetRight, offsetBottom);
        }

        NetworkReachability.addListener(nativeContext, networkListener);
        // When way points are given, the route overlay's own way point drawing is hidden.
        if (null != wayPoints && wayPoints.size() > 0) {
            jsBridge.setWayPoints(wayPoints);
            routeOverlayOptions.setWayPointVisible(false);
        }

        if (jsBridge.getCarMarker() != null) {//设置车型Marker点
            ((Marker) jsBridge.getCarMarker()).setClickable(false);
            ((Marker) jsBridge.getCarMarker()).setZIndex(getOrderTypeCode("car"));
        }

        if (null != jsBridge.getStartPointMarker()) {
            jsBridge.getStartPointMarker().setClickable(false);
            jsBridge.getStartPointMarker().setZIndex(getOrderTypeCode("startEnd"));
            jsBridge.getStartPointMarker().setAnchor((float) startAnchorX, (float) startAnchorY);
            if (isSpecialOrder) {
                jsBridge.getStartPointMarker().setVisible(false);
            }
        }

        if (null != jsBridge.getEndPointMarker()) {
            jsBridge.getEndPointMarker().setClickable(false);
            jsBridge.getEndPointMarker().setZIndex(getOrderTypeCode("startEnd"));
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
                            activity.recalculateRoute();
                        } else {
                            ToastHelper.showShort(ResourceUtil.getString(R.string.error_network_failure_retry));
                            activity.scheduleTimeout();
                        }
                        break;
                    // msg.obj must be a Bitmap or null. sendString reports 5 with "1" when an
                    // image was set and "0" otherwise. Other what values are ignored.
                    case 7:
                        if (null != msg.obj) {// 有实景图
                            Bitmap bitmap = (Bitmap) msg.obj;
                            AjxViewManager.getInstance().getZoomInIntersectionView()
                                .getCustomCrossWayView().setModeBitmapInCrossWayView(bitmap);
                            sendString(5, "1");
                        } else {
                            sendString(5, "0");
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
}
