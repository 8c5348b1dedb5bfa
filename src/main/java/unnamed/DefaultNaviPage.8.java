package unnamed;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.model.AMapExitDirectionInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviToViaInfo;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.json.JsonUtil;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.ajx3.map.views.Ajx3NextTurnTipView;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method brackets its body with AppMethodBeat.i and o under the same id, and each early
 * return calls o before returning.
 */
public class DefaultNaviPage extends AbstractOrderNavi {
    private static transient IpChange $ipChange;
    public int maxYawUploadCount;
    public int yawRetryInterval;
    public RouteOverlay routeOverlay;
    public JsFunctionCallback onNaviCallback;
    public JsFunctionCallback closeCallback;
    public JsFunctionCallback onCrossCallback;
    public long lastUpdateTime;
    public AMapNavi aMapNavi;
    public NaviDriveListenerDelegate naviListener;
    public int arrowWidth;
    public int arrowHeight;
    public NaviCustomViewCallback bridgeHelper;
    public int speedLimit;
    public double lastDistance;
    public List<Integer> uploadedOrderStates;
    public Poi startPoi;
    public Poi endPoi;
    public ParallelRoadListener parallelRoadListener;
    public int errorCode;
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
    public int broadcastMode;
    public boolean isFirstLocation;
    public boolean isNaviStarted;
    public NaviPanelController panelController;
    public NaviHandler handler;
    public int startEndZIndex;
    public View customView;
    public boolean isExpanded;
    public int arrivalCount;
    public SimpleDateFormat arrivalTimeFormat;
    public int lastTurnIconType;
    public Bitmap lastTurnIconBitmap;

    // Reads pick-up and end points from the order params, updates their markers and re-uploads the route if asked to
    @Override
    public void updateOrderPoints(String type, String params) {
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
            // modification, while changed params drop this order state from uploadedOrderStates so
            // it counts as not yet uploaded.
            if (object.optBoolean("isUploadRouteMsg", false)) {
                if (params.equals(this.lastOrderParams)) {
                    if (hasNaviPath()) {
                        AMapNaviPath naviPath = aMapNavi.getNaviPath();
                        routeUploadReason = "modification_route";
                        uploadNaviPath(naviPath);
                    }
                } else {
                    List<Integer> uploadedOrderStates = this.uploadedOrderStates;
                    if (uploadedOrderStates != null && uploadedOrderStates.contains(getOrderState())) {
                        // Integer.valueOf selects remove(Object), which removes the state value;
                        // remove(int) would remove by position.
                        this.uploadedOrderStates.remove(Integer.valueOf(getOrderState()));
                    }
                }
            }
            // Stored whether or not the flag was set, so the next call compares against the latest
            // params. A parse error thrown before this line leaves the old value.
            this.lastOrderParams = params;
            EventLogger.log("sdk", "sdk_order_via", params);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // With neither point present, icons, cached route data and flags all stay as they were.
        if (startLatLng == null && endLatLng == null) {
            AppMethodBeat.o(82529);
            return;
        }
        if (!TextUtils.isEmpty(endIcon)) {
            Bitmap bitmap = BitmapCache.get(context, endIcon);
            if (bitmap != null) {
                Marker marker = routeOverlay.getEndMarker();
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                if (marker != null) {
                    marker.setIcon(descriptor);
                }
                // Stored in naviOptions as well as on the marker, since the marker may be null at
                // this point.
                naviOptions.endPointIcon(descriptor);
            }
        }
        if (!TextUtils.isEmpty(startIcon)) {
            Bitmap bitmap = BitmapCache.get(context, startIcon);
            if (bitmap != null) {
                Marker marker = routeOverlay.getStartMarker();
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                if (marker != null) {
                    marker.setIcon(descriptor);
                }
                naviOptions.startPointIcon(descriptor);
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
        refreshStartEndMarkers();
        routeOverlay.refresh();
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
        if (isActive && TurnTipViewRegistry.getInstance().getViews().size() > 0 && info != null) {
            Bitmap iconBitmap = info.getIconBitmap();
            int iconType = info.getIconType();
            if (iconBitmap == null) {
                if (lastTurnIconType == iconType) {
                    AppMethodBeat.o(82692);
                    return;
                }
                EventLogger.log("native", "navi_turn_icon", " getIconBitmap is null; type is " + iconType);
                // Fall back to the SDK's default icon for this turn type
                if (iconType < NextTurnTipView.defaultIconTypes.length && iconType > -1) {
                    iconBitmap = BitmapFactory.decodeResource(nativeContext.getResources(),
                            NextTurnTipView.defaultIconTypes[iconType]);
                }
                if (iconBitmap == null) {
                    EventLogger.log("native", "navi_turn_icon", "getTypeDefaultIcon is null; type is " + iconType);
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
                EventLogger.log("native", "navi_turn_icon", "turnIcon change lastType is " + lastTurnIconType + "; currentType is " + iconType);
            }
            // The type is stored even when no icon could be found, so a later null bitmap of the
            // same type returns early without retrying the fallback.
            lastTurnIconType = iconType;
            for (Map.Entry<String, Ajx3NextTurnTipView> entry : TurnTipViewRegistry.getInstance().getViews().entrySet()) {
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
        String segDistanceText = NaviFormatUtils.formatDistance(curStepRetainDistance);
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
        String remainTimeText = NaviFormatUtils.formatDuration(pathRetainTime);
        int pathRetainDistance = info.getPathRetainDistance();
        String remainDistanceValue = NaviFormatUtils.formatDistanceValue(pathRetainDistance);
        String remainDistanceUnit = NaviFormatUtils.formatDistanceUnit(pathRetainDistance);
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
                remainTimeText = NaviFormatUtils.formatDuration(pathRetainTime);
                pathRetainDistance = toViaInfo[0].getDistance();
                remainDistanceValue = NaviFormatUtils.formatDistanceValue(pathRetainDistance);
                remainDistanceUnit = NaviFormatUtils.formatDistanceUnit(pathRetainDistance);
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
            data.put("routeRemainTimeC", NaviFormatUtils.formatDurationText(remainTimeText));
            data.put("routeRemainTimeCUnit", NaviFormatUtils.formatDurationText(remainTimeText));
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
            NaviMessageBridge.getInstance().send(object.toString());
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
        List<SCTXTraceLocation> list = TraceRecorder.getInstance().getTraceLocations();
        // With an empty trace, nothing is drawn and the callback is not called.
        if (list.isEmpty()) {
            AppMethodBeat.o(82616);
            return;
        }
        // Drawn before the callback lookup, so the trace appears even with no callback registered.
        routeOverlay.drawTrace(list);
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", 0);
            object.put("locations", JsonUtil.toJson(list));
            JsFunctionCallback callback = TraceRecorder.getInstance().getTraceCallback();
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
    public final void onRerouteSuccess(AMapNaviPath path) {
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
        // Returns null when the overlay has no point list and an empty array for an empty list. A
        // non-finite coordinate makes put throw, and that point is appended as an empty or partial
        // object.
        List<LatLng> list = routeOverlay.getTracePoints();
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
                    onRouteUploaded();
                } catch (Exception e1) {
                    handleUploadError(e1);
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
                        JSONObject routeJson = DefaultNaviPage.routeJsonOf(page, DefaultNaviPage.naviOf(page).getNaviPath(), "yaw");
                        if (routeJson != null) {
                            try {
                                ApiRequester.post("open_sdk_route", "navipath", routeJson, new ApiCallbacks.ResponseListener() {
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
                                DefaultNaviPage.onUploadStarted(DefaultNaviPage.this);
                            } catch (Exception e2) {
                                DefaultNaviPage.reportUploadError(DefaultNaviPage.this, e2);
                            }
                        }
                    }
                    AppMethodBeat.o(96936);
                }
            }, yawRetryFactor * yawRetryInterval);
        }
        AppMethodBeat.o(82443);
    }
}
