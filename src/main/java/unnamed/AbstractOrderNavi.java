/*
 * Builds and holds the navigation state for one ride order from a JSON string. The constructor
 * parses the order fields, converts map offsets to pixels, and resolves the start, end, waypoint
 * and mid positions. It then configures route overlay icons, falling back to bundled drawables,
 * and builds the OrderProperty used for route sharing, including car info and whether the order
 * counts as coming from AMap. Visibility messages from script are dispatched to abstract setters
 * that subclasses must implement. Most other session callbacks are empty defaults for subclasses
 * to override.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.CarInfo;
import com.amap.sctx.OrderProperty;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.talvovo.common.CloudConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractOrderNavi implements NaviSession {
    public com.autonavi.minimap.ajx3.context.IAjxContext ajxContext;
    public LatLng startPos = null;
    public LatLng endPos = null;
    public LatLng midPos = null;
    public String startName = null;
    public String endName = null;
    /**
     * Stays -1 when the order JSON has no driverArriveTime, because that is the default passed to
     * optLong.
     */
    public long driverArriveTime = -1;
    public ArrayList<ViaPointInfo> orderItems;
    public String orderId = null;
    public String sctxOrderId = null;
    public int serviceType;
    /**
     * Read with optInt and no explicit default, so an absent key gives 0, matching the
     * initializer.
     */
    public int navigationType = 0;
    public boolean isStation = false;
    public int orderState = -1;
    /**
     * Created in the constructor after the offsets are parsed; it carries the margins and every
     * point and car icon chosen during construction.
     */
    public com.amap.sctx.RouteOverlayOptions routeOverlayOptions;
    public android.content.Context nativeContext;
    public com.amap.api.maps.AMap map;
    /**
     * Margins in pixels, converted from the script's standard units in the constructor; they stay
     * 0 when the JSON has no offset object.
     */
    public int offsetLeft = 0;
    public int offsetRight = 0;
    public int offsetTop = 0;
    public int offsetBottom = 0;
    /**
     * Defaults to -1 both here and in the JSON read, so -1 means the order did not specify an
     * interval.
     */
    public int carLocationUploadInterval = -1;
    public int showRouteWaiting = 0;
    public int orderType = -1;
    /**
     * Starts true and is only recomputed when the order has a non-empty source, so an order
     * without a source is treated as etravel.
     */
    public boolean isEtravel = true;
    public String source = null;
    public org.json.JSONObject carInfo;
    public String startIcon = null;
    public String endIcon = null;
    public String driverIcon = null;
    /**
     * Null unless the order has a non-empty normalWayPoint array; callers must check for null
     * rather than for an empty list.
     */
    public List<Poi> normalWayPoints = null;
    public String normalWayPointIcon = null;
    /**
     * Anchors are fractions of the icon size, kept within 0 to 1; out-of-range or missing values
     * become 0.5 horizontally and 1 vertically.
     */
    public double startAnchorX;
    public double startAnchorY;
    public double endAnchorX;
    public double endAnchorY;
    /**
     * Stays null when the parsed orderId is empty, because it is only built inside the non-empty
     * orderId branch of the constructor.
     */
    public OrderProperty orderProperty;
    public boolean isSpecialOrder = false;
    /**
     * Set from CloudConfig in the constructor, not from the constructor's diyNavi argument; that
     * argument only reaches createRouteOverlayOptions.
     */
    public boolean diyNavi;
    public boolean intervalSpeedEnabled;
    /**
     * Defaults to 1 when the JSON lacks noParkingEnable, unlike the field's implicit 0
     * initializer.
     */
    public int noParkingEnable;
    public boolean closeNetworkNavi = false;
    public boolean multipleRouteNaviMode = true;
    public boolean unbindMap = false;

    /**
     * Implemented by subclasses and called from onVisibleMessage for type 2.
     */
    public abstract void setEndVisible(boolean isVisible);

    public abstract void setMidPosVisible(boolean isVisible);

    public abstract void setStartVisible(boolean isVisible);

    @Override
    public boolean isStandardService() {
        // Only serviceType 1 counts as standard; a missing serviceType parses as 0 and so is not
        // standard.
        return this.serviceType == 1;
    }

    public IAjxContext getAjxContext() {
        return this.ajxContext;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public boolean isUnbindMap() {
        return this.unbindMap;
    }

    /**
     * All parsing sits in one try whose catch ignores every exception, so a malformed field stops
     * parsing at that point and later fields keep their initial values. For example, when
     * pickUpPos is absent, optJSONObject returns null and the next optDouble call throws.
     */
    public AbstractOrderNavi(IAjxContext context, AMap aMap, boolean diyNavi, String orderJsonString) {
        this.nativeContext = context.getNativeContext();
        this.map = aMap;
        this.ajxContext = context;
        this.diyNavi = CloudConfig.isDiyNavi();
        this.intervalSpeedEnabled = CloudConfig.openIntervalSpeed();
        String source = null;
        try {
            JSONObject orderObject = new JSONObject(orderJsonString);
            this.orderId = orderObject.optString("orderId");
            this.orderState = orderObject.optInt("orderState");
            this.orderType = orderObject.optInt("orderType");
            this.serviceType = orderObject.optInt("serviceType");
            this.driverArriveTime = orderObject.optLong("driverArriveTime", -1);
            this.driverIcon = orderObject.optString("driverIcon");
            this.closeNetworkNavi = orderObject.optBoolean("closeNetworkNavi", false);
            // Held in a local that shadows the field; the field is only assigned later, and only
            // when the value is non-empty.
            source = orderObject.optString("source");


            this.sctxOrderId = orderObject.optString("sctxOrderId");
            this.isStation = orderObject.optBoolean("isStation", false);
            this.navigationType = orderObject.optInt("navigationType");
            this.carLocationUploadInterval = orderObject.optInt("carLocationUploadInterval", -1);
            this.showRouteWaiting = orderObject.optInt("showRouteWaiting", 0);
            this.multipleRouteNaviMode = orderObject.optBoolean("multipleRouteNaviMode", true);
            this.carInfo = orderObject.optJSONObject("carInfo");
            this.unbindMap = orderObject.optBoolean("unbindMap", false);
            this.noParkingEnable = orderObject.optInt("noParkingEnable", 1);
            JSONObject offsetObject = orderObject.optJSONObject("offset");
            if (offsetObject != null) {

                // Each side defaults to 0, is converted from standard units to pixels, and is then
                // truncated to int.
                this.offsetLeft = (int) DimensionUtils.standardUnitToPixelPrecise((float) offsetObject.optDouble("left", 0));
                this.offsetTop = (int) DimensionUtils.standardUnitToPixelPrecise((float) offsetObject.optDouble("top", 0));
                this.offsetRight = (int) DimensionUtils.standardUnitToPixelPrecise((float) offsetObject.optDouble("right", 0));
                this.offsetBottom = (int) DimensionUtils.standardUnitToPixelPrecise((float) offsetObject.optDouble("bottom", 0));
            }

            // Built only after the offsets are known, because the offsets are passed into the
            // overlay options.
            this.routeOverlayOptions = RouteFormatUtil.createRouteOverlayOptions(context.getNativeContext(), diyNavi, offsetLeft, offsetRight, offsetTop, offsetBottom);
            // The presence of a passengersWay key, whatever its value, switches the order to
            // special handling; the pickUpPos and endPos parsing below is then skipped entirely.
            if (orderObject.has("passengersWay")) {
                isSpecialOrder = true;
                // Runs inside this superclass constructor, so a subclass override executes before
                // the subclass's own field initializers and constructor body.
                initSpecialOrder(orderObject);
            } else {
                JSONObject startObject = orderObject.optJSONObject("pickUpPos");
                double lon = startObject.optDouble("lon");
                double lat = startObject.optDouble("lat");
                startName = startObject.optString("name", "起点");
                // optDouble returns NaN for a missing key, and NaN > 0 is false, so startPos stays
                // null. A zero or negative coordinate also leaves it null, and the icon is only
                // read when a position is accepted.
                if (lon > 0 && lat > 0) {
                    startPos = new LatLng(lat, lon);
                    startIcon = startObject.optString("icon");
                }
                startAnchorX = startObject.optDouble("anchorX", -1);
                startAnchorY = startObject.optDouble("anchorY", -1);
                // For example, a missing anchorX gives -1 and an anchorX of 1.2 is also out of
                // range; both become 0.5.
                if (startAnchorX < 0 || startAnchorX > 1) {
                    startAnchorX = 0.5;
                }
                //防止越界用默认底部居中
                if (startAnchorY < 0 || startAnchorY > 1) {
                    startAnchorY = 1;
                }

                JSONObject endObject = orderObject.optJSONObject("endPos");

                double end_lat = endObject.optDouble("lat");
                double end_lon = endObject.optDouble("lon");

                endName = endObject.optString("name", "终点");
                // Same rule as the start point: both coordinates must be positive, otherwise
                // endPos and endIcon stay null.
                if (end_lat > 0 && end_lon > 0) {
                    endPos = new LatLng(end_lat, end_lon);
                    endIcon = endObject.optString("icon");
                }

                endAnchorX = endObject.optDouble("anchorX", -1);
                endAnchorY = endObject.optDouble("anchorY", -1);
                if (endAnchorX < 0 || endAnchorX > 1) {
                    endAnchorX = 0.5;
                }
                //防止越界用默认底部居中
                if (endAnchorY < 0 || endAnchorY > 1) {
                    endAnchorY = 1;
                }

                //多途经点
                JSONArray waypointArray = orderObject.optJSONArray("normalWayPoint");
                if (waypointArray != null && waypointArray.length() > 0) {
                    normalWayPoints = new ArrayList<Poi>();
                    // Waypoints get no positivity check, so a missing lat or lon produces a LatLng
                    // built from NaN. getJSONObject throws for a non-object element, which aborts
                    // the rest of parsing through the outer catch.
                    for (int i = 0; i < waypointArray.length(); i++) {
                        JSONObject wayObject = waypointArray.getJSONObject(i);
                        Double w_lat = wayObject.optDouble("lat");
                        Double w_lon = wayObject.optDouble("lon");
                        String w_name = wayObject.optString("name", "途经点");
                        Poi pi = new Poi(w_name, new LatLng(w_lat, w_lon), null);
                        normalWayPoints.add(pi);
                    }
                }
                normalWayPointIcon = orderObject.optString("normalWayPointIcon");


                JSONObject midObject = orderObject.optJSONObject("midPos");
                // midPos is optional and needs both coordinates to be positive.
                if (midObject != null) {
                    double mid_lat = midObject.optDouble("lat");
                    double mid_lon = midObject.optDouble("lon");
                    if (mid_lat > 0 && mid_lon > 0) {
                        midPos = new LatLng(mid_lat, mid_lon);
                        endObject.optString("icon");
                    }
                }
            }

            // Logs the full raw order JSON together with the script path once parsing has
            // succeeded; it is skipped whenever an earlier step threw.
            Map<String, String> maps = new ArrayMap<String, String>();
            maps.put("action", "initOrder");
            maps.put("data", orderJsonString);
            maps.put("ajxPath", context.getJsPath());
            EventLogger.logMap("native", "initOrder", maps);

        } catch (Exception e) {
        }

        String calRouteKey = "calRoute_Start";
        // optString returns an empty string for a missing orderId, so without an id none of the
        // overlay icons, OrderProperty, source or car settings below are applied.
        if (!TextUtils.isEmpty(orderId)) {
            try {
                JSONObject action = new JSONObject();
                action.put("orderId", orderId);
                EventTracker.track(calRouteKey, action);
            } catch (JSONException e) {
            }

            // sctxOrderId falls back to orderId when the order does not provide its own.
            if (TextUtils.isEmpty(sctxOrderId)) {
                sctxOrderId = orderId;
            }

            if (isSpecialOrder) {
                // Special orders use OrderProperty type 1, hide waypoints, and set the same
                // transparent bitmap for both start and end icons.
                this.orderProperty = new OrderProperty(1, sctxOrderId);
                routeOverlayOptions.setWayPointVisible(false);
                Bitmap mbitmap = RouteFormatUtil.createScaledIcon(com.autonavi.minimap.common.R.drawable.transparent, 25, 33);
                routeOverlayOptions.startPointIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                routeOverlayOptions.endPointIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
            } else {
                // Regular orders use type 0; each icon below first tries the URL from the order
                // and falls back to a bundled drawable when the URL is empty or the bitmap fails
                // to load.
                this.orderProperty = new OrderProperty(0, sctxOrderId);
                boolean starticonset = false;
                if (!TextUtils.isEmpty(startIcon)) {
                    Bitmap mbitmap = AjxImageLoader2.loadBitmapFromContext(context, startIcon);
                    if (mbitmap != null) {
                        routeOverlayOptions.startPointIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                        starticonset = true;
                    }
                }
                if (!starticonset) {
                    Bitmap mbitmap = RouteFormatUtil.createScaledIcon(com.autonavi.minimap.common.R.drawable.map_icon_origin, 25, 33);
                    routeOverlayOptions.startPointIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                }

                boolean endiconset = false;
                if (!TextUtils.isEmpty(endIcon)) {
                    Bitmap mbitmap = AjxImageLoader2.loadBitmapFromContext(context, endIcon);
                    if (mbitmap != null) {
                        routeOverlayOptions.endPointIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                        endiconset = true;
                    }
                }
                if (!endiconset) {

                    Bitmap mbitmap = RouteFormatUtil.createScaledIcon(com.autonavi.minimap.common.R.drawable.map_icon_destination, 25, 33);
                    routeOverlayOptions.endPointIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                }

                boolean normalWayPointiconset = false;
                if (!TextUtils.isEmpty(normalWayPointIcon)) {
                    Bitmap mbitmap = AjxImageLoader2.loadBitmapFromContext(context, normalWayPointIcon);
                    if (mbitmap != null) {
                        routeOverlayOptions.setNormalWayPointDescriptor(BitmapDescriptorFactory.fromBitmap(mbitmap));
                        normalWayPointiconset = true;
                    }
                }
                if (!normalWayPointiconset) {
                    // The waypoint fallback is scaled to 33 by 33, while the start and end
                    // fallbacks use 25 by 33.
                    Bitmap mbitmap = RouteFormatUtil.createScaledIcon(com.autonavi.minimap.common.R.drawable.map_ic_tujingdian, 33, 33);
                    routeOverlayOptions.setNormalWayPointDescriptor(BitmapDescriptorFactory.fromBitmap(mbitmap));
                }

            }

            if (!TextUtils.isEmpty(source)) {
                this.source = source;
                // Only the exact string etravel sets isEtravel; any other non-empty source clears
                // it.
                if ("etravel".equals(source)) {
                    this.isEtravel = true;
                } else {
                    this.isEtravel = false;
                }
            }
            // The cloud setting is logged together with the source before it is applied, so the
            // log shows both inputs to the decision.
            int routeShareSourceType = CloudConfig.getRouteShareSourceType();

            Map<String, String> param = new HashMap<String, String>();
            param.put("action", "sctx.etravelRemark");
            param.put("orderId", getOrderId());
            param.put("value", "etravelRemark " + routeShareSourceType + " source " + source);
            EventLogger.logMap("native", "mark_share_source", param);

            // Type 0 never marks the order as from AMap, 1 marks it only for etravel sources, and
            // 2 always marks it. Any other value leaves OrderProperty's own default untouched.
            if (routeShareSourceType == 0) {
                orderProperty.setFromAMap(false);
            } else if (routeShareSourceType == 1) {
                if (!TextUtils.isEmpty(source) && "etravel".equals(source)) {
                    orderProperty.setFromAMap(true);
                } else {
                    orderProperty.setFromAMap(false);
                }
            } else if (routeShareSourceType == 2) {
                orderProperty.setFromAMap(true);
            }


            // Car info is attached only when a non-empty plateNumber exists; powerType defaults to
            // 0 through optInt, and vehicleType defaults to 6.
            if (carInfo != null && !TextUtils.isEmpty(carInfo.optString("plateNumber", ""))) {
                CarInfo mCarInfo = new CarInfo();
                String plateNumber = carInfo.optString("plateNumber", "");
                int powerType = carInfo.optInt("powerType");
                mCarInfo.setPlateNumber(plateNumber);
                mCarInfo.setPowerType(powerType);
                mCarInfo.setVehicleType(carInfo.optInt("vehicleType", 6));
                orderProperty.setCarInfo(mCarInfo);

                Map<String, String> carInfoMaps = new ArrayMap<String, String>();
                carInfoMaps.put("action", "initOrder_carInfo");
                carInfoMaps.put("plateNumber", plateNumber);
                carInfoMaps.put("powerType", powerType + "");
                EventLogger.logMap("native", "initOrder", carInfoMaps);
            }

            boolean caticonset = false;
            if (!TextUtils.isEmpty(driverIcon)) {
                Bitmap mbitmap = AjxImageLoader2.loadBitmapFromContext(context, driverIcon);
                if (mbitmap != null) {
                    routeOverlayOptions.carIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                    caticonset = true;
                }
            }
            // Without a usable driverIcon, orderType 302 gets the taxi drawable and every other
            // type gets the car drawable, both scaled to 38 by 38.
            if (!caticonset) {
                if (orderType == 302) {
                    Bitmap mbitmap = RouteFormatUtil.createScaledIcon(com.autonavi.minimap.common.R.drawable.map_icon_taxi, 38, 38);
                    routeOverlayOptions.carIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                } else {
                    Bitmap mbitmap = RouteFormatUtil.createScaledIcon(com.autonavi.minimap.common.R.drawable.map_icon_car, 38, 38);
                    routeOverlayOptions.carIcon(BitmapDescriptorFactory.fromBitmap(mbitmap));
                }
            }
        }
    }

    /**
     * Hook for orders that carry passengersWay; it does nothing here, and it is called from the
     * constructor in place of the start and end parsing.
     */
    public void initSpecialOrder(JSONObject object) {
    }

    @Override
    public void startNavi() {
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void onResumeNavi() {
    }

    @Override
    public void onPauseNavi() {
    }

    /**
     * Expects JSON such as {"type":2,"visible":1}, which shows the end point. Any visible value
     * other than 1 hides the point, and unknown types are ignored. A missing key or invalid JSON
     * throws JSONException, which is swallowed, so nothing changes.
     */
    @Override
    public void onVisibleMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            int type = jsonObject.getInt("type");
            int visible = jsonObject.getInt("visible");
            boolean isVisible = visible == 1 ? true : false;
            switch (type) {
                case 1:
                    setStartVisible(isVisible);
                    break;
                case 2:
                    setEndVisible(isVisible);
                    break;
                case 3:
                    setMidPosVisible(isVisible);
                    break;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * From here on, the session callbacks are empty defaults, and setOrderState only stores the
     * value; subclasses override whichever ones they support.
     */
    @Override
    public void clearRoute() {

    }

    @Override
    public void stopNavi() {
    }

    @Override
    public void refreshRoute() {
    }

    @Override
    public void setOrderState(int state) {
        // Only records the state; nothing in this class reacts to the change.
        this.orderState = state;
    }

    @Override
    public void hideRoute() {
    }

    @Override
    public void showRoute() {
    }

    @Override
    public void setStartIconUrl(String url) {
    }

    @Override
    public void setEndIconUrl(String url) {
    }

    @Override
    public void setDriverIcon(String url) {
    }

    @Override
    public void setTheme(String theme) {
    }

    @Override
    public void setPointValue(String pointType, double anchor) {
    }

    @Override
    public void setDriverArriveTime(long arriveTime) {

    }

    @Override
    public void setMapMode(int mode) {

    }

    @Override
    public void setTrafficVisible(boolean visible) {

    }

    @Override
    public void getStartPoint(JsFunctionCallback callback) {

    }

    @Override
    public void getEndPoint(JsFunctionCallback callback) {

    }

    @Override
    public void getZoomInfo(JsFunctionCallback callback) {

    }

    @Override
    public void setZoomLevel(int level) {

    }

    @Override
    public void getRouteInfo(JsFunctionCallback callback) {

    }

    @Override
    public void setGuideCallback(JsFunctionCallback callback) {

    }

    @Override
    public void getCarInfo(JsFunctionCallback callback) {

    }

    @Override
    public void setCarVisible(boolean visible) {
    }

    /**
     * pathSelectIndex is ignored here, and the callback is never invoked unless a subclass
     * overrides this method.
     */
    @Override
    public void getRouteSummary(int pathSelectIndex, JsFunctionCallback callback) {
    }

    @Override
    public void requestRoute(String type, JsFunctionCallback success, Callback result, String serializable) {
    }

    @Override
    public void onNaviAddressParameterSwitch(boolean isManual) {
    }

    /**
     * Empty by default; the car icon is otherwise fixed once in the constructor from driverIcon or
     * a bundled drawable.
     */
    @Override
    public void setCarIcon(String icon) {

    }
}
