package aldelor.com.mitezo.business.sctx;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.passenger.PassengerRouteController;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import org.json.JSONObject;

import unnamed.AbstractOrderNavi;
import unnamed.EventLogger;

/**
 * Passenger side of route sharing for one order: the order JSON parsed by AbstractOrderNavi is
 * handed to a PassengerRouteController, which draws the driver's car and route on the page's map
 * and follows the order state. The passenger does not navigate, so the driver-side navigation
 * calls of NaviSession do nothing here.
 */
public class PassengerRouteManager extends AbstractOrderNavi {
    private static transient IpChange $ipChange;
    public PassengerRouteController routeController;
    /**
     * Receives the remaining distance and time of the driver's route, with the same keys as on the
     * driver side.
     */
    public JsFunctionCallback orderStatusCallback;
    public com.amap.sctx.PassengerRouteManager.PassengerRouteCallback routeCallback =
            new com.amap.sctx.PassengerRouteManager.PassengerRouteCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onDriverPositionChange(LatLng position) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1978170267")) {
                        ipChange.ipc$dispatch("1978170267", new Object[]{this, position});
                    }
                }

                @Override
                public void onRouteStatusChange(int orderState, float distance, long time, float remainingDistance, long remainingTime) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1819496970")) {
                        ipChange.ipc$dispatch("-1819496970", new Object[]{this, Integer.valueOf(orderState), Float.valueOf(distance), Long.valueOf(time), Float.valueOf(remainingDistance), Long.valueOf(remainingTime)});
                        return;
                    }
                    JsFunctionCallback callback = PassengerRouteManager.this.orderStatusCallback;
                    if (callback == null) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject();
                        object.put("orderId", getOrderId());
                        object.put("remainingDistance", remainingDistance);
                        object.put("estimatedTime", remainingTime);
                        callback.callback(object.toString());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "929616412")) {
                        ipChange.ipc$dispatch("929616412", new Object[]{this, Integer.valueOf(errorCode), errorMessage});
                        return;
                    }
                    // Code 0 is not an error and is not logged.
                    if (errorCode != 0) {
                        Map<String, String> params = new ArrayMap<>();
                        params.put("action", "onError");
                        params.put("code", "" + errorCode);
                        params.put("msg", errorMessage);
                        params.put("orderId", getOrderId());
                        EventLogger.logMap("sdk", "sdk_callback", params);
                    }
                }
            };

    /**
     * The overlay options come from the base class, built for a map that is not full screen. An
     * order without orderId gets no order property, and the controller then only holds the map.
     */
    public PassengerRouteManager(IAjxContext context, AMap aMap, String orderJsonString) {
        super(context, aMap, false, orderJsonString);
        AppMethodBeat.i(83499);
        this.routeController = new PassengerRouteController(this.nativeContext, this.map, this.routeOverlayOptions);
        this.routeController.setRouteCallback(this.routeCallback);
        if (this.orderProperty != null) {
            try {
                this.routeController.setOrderPropertyWithPoi(this.orderProperty,
                        new Poi(this.startName, this.startPos, ""), new Poi(this.endName, this.endPos, ""), this.normalWayPoints);
            } catch (AMapException e) {
                EventLogger.getInstance().logRaw("PassengerRouteManager setOrderProperty: " + e.getMessage(), null);
            }
            setOrderState(this.orderState);
        }
        AppMethodBeat.o(83499);
    }

    @Override
    public void setStartVisible(boolean isVisible) {
        AppMethodBeat.i(83451);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "794847799")) {
            ipChange.ipc$dispatch("794847799", new Object[]{this, Boolean.valueOf(isVisible)});
            AppMethodBeat.o(83451);
            return;
        }
        // This is a no-op when the controller or its start marker is missing.
        if (this.routeController != null && this.routeController.getStartMarker() != null) {
            this.routeController.getStartMarker().setVisible(isVisible);
        }
        AppMethodBeat.o(83451);
    }

    @Override
    public void setEndVisible(boolean isVisible) {
        AppMethodBeat.i(83452);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976513584")) {
            ipChange.ipc$dispatch("1976513584", new Object[]{this, Boolean.valueOf(isVisible)});
            AppMethodBeat.o(83452);
            return;
        }
        if (this.routeController != null && this.routeController.getEndMarker() != null) {
            this.routeController.getEndMarker().setVisible(isVisible);
        }
        AppMethodBeat.o(83452);
    }

    @Override
    public void setMidPosVisible(boolean isVisible) {
        AppMethodBeat.i(83453);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-136483067")) {
            ipChange.ipc$dispatch("-136483067", new Object[]{this, Boolean.valueOf(isVisible)});
            AppMethodBeat.o(83453);
            return;
        }
        // The passenger route draws no mid point marker.
        AppMethodBeat.o(83453);
    }

    @Override
    public boolean isStarted() {
        AppMethodBeat.i(83400);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-950375624")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-950375624", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83400);
            return result;
        }
        // The passenger side never starts a navigation of its own.
        AppMethodBeat.o(83400);
        return false;
    }

    @Override
    public void startNavi(String naviData, JsFunctionCallback callback, Callback naviCallback, String naviExtra) {
        AppMethodBeat.i(83401);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "131685116")) {
            ipChange.ipc$dispatch("131685116", new Object[]{this, naviData, callback, naviCallback, naviExtra});
            AppMethodBeat.o(83401);
            return;
        }

        AppMethodBeat.o(83401);
    }

    @Override
    public void onComplete() {
        AppMethodBeat.i(83402);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1495585991")) {
            ipChange.ipc$dispatch("-1495585991", new Object[]{this});
            AppMethodBeat.o(83402);
            return;
        }
        if (this.routeController != null) {
            this.routeController.setOrderState(4);
        }
        AppMethodBeat.o(83402);
    }

    @Override
    public void onNaviFinished() {
        AppMethodBeat.i(83403);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-185886472")) {
            ipChange.ipc$dispatch("-185886472", new Object[]{this});
            AppMethodBeat.o(83403);
            return;
        }

        AppMethodBeat.o(83403);
    }

    /**
     * Destroys the controller, which stops its threads and removes the route from the map. A second
     * call finds no controller and does nothing.
     */
    @Override
    public void release(String source) {
        AppMethodBeat.i(83404);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1653182985")) {
            ipChange.ipc$dispatch("-1653182985", new Object[]{this, source});
            AppMethodBeat.o(83404);
            return;
        }
        if (this.routeController != null) {
            // The JSON log sits in its own try, so a failure there cannot skip the destroy below.
            try {
                JSONObject object = new JSONObject();
                object.put("orderId", getOrderId());
                object.put("source", source);
                object.put("action", "destroy");
                object.put("PassengerRouteManager", "" + this);
                EventLogger.logEvent("sdk", "sdk_manager_destroy", object.toString());
            } catch (Exception e) {
            }
            this.routeController.setRouteCallback(null);
            this.routeController.destroy();
            this.routeController = null;
        }
        this.orderStatusCallback = null;
        AppMethodBeat.o(83404);
    }

    @Override
    public void onStopNavi(boolean exitRequested) {
        AppMethodBeat.i(83405);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-739297470")) {
            ipChange.ipc$dispatch("-739297470", new Object[]{this, Boolean.valueOf(exitRequested)});
            AppMethodBeat.o(83405);
            return;
        }

        AppMethodBeat.o(83405);
    }

    /**
     * Stores the page's order state and hands its route-sharing counterpart to the controller.
     */
    @Override
    public void setOrderState(int state) {
        AppMethodBeat.i(83406);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1905195651")) {
            ipChange.ipc$dispatch("-1905195651", new Object[]{this, Integer.valueOf(state)});
            AppMethodBeat.o(83406);
            return;
        }
        super.setOrderState(state);
        int routeState = toRouteState(state);
        // States without a route-sharing counterpart are only stored.
        if (this.routeController != null && routeState > 0) {
            this.routeController.setOrderState(routeState);
        }
        AppMethodBeat.o(83406);
    }

    @Override
    public void updatePassengersWay(String json) {
        AppMethodBeat.i(83407);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1372026557")) {
            ipChange.ipc$dispatch("1372026557", new Object[]{this, json});
            AppMethodBeat.o(83407);
            return;
        }

        AppMethodBeat.o(83407);
    }

    /**
     * Same params as the driver side: a changed pickUpPos or endPos is sent to the driver as the
     * passenger's new pick-up point or destination.
     */
    @Override
    public void setOrderVia(String orderId, String params) {
        AppMethodBeat.i(83408);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1191311069")) {
            ipChange.ipc$dispatch("-1191311069", new Object[]{this, orderId, params});
            AppMethodBeat.o(83408);
            return;
        }
        if (this.routeController == null || TextUtils.isEmpty(params)) {
            AppMethodBeat.o(83408);
            return;
        }
        try {
            JSONObject object = new JSONObject(params);
            // The controller accepts a new pick-up point only before boarding and a new end only during
            // the trip, and ignores the other one.
            JSONObject pickUpPos = object.optJSONObject("pickUpPos");
            if (pickUpPos != null) {
                this.routeController.setStartPosition(new LatLng(pickUpPos.optDouble("lat"), pickUpPos.optDouble("lon")));
            }
            JSONObject endPos = object.optJSONObject("endPos");
            if (endPos != null) {
                this.routeController.setEndPosition(new LatLng(endPos.optDouble("lat"), endPos.optDouble("lon")));
            }
            EventLogger.logEvent("sdk", "sdk_order_via", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(83408);
    }

    @Override
    public void updateOrder(String orderId, double price) {
        AppMethodBeat.i(83409);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "114244480")) {
            ipChange.ipc$dispatch("114244480", new Object[]{this, orderId, Double.valueOf(price)});
            AppMethodBeat.o(83409);
            return;
        }

        AppMethodBeat.o(83409);
    }

    @Override
    public void clearRoute(boolean clear) {
        AppMethodBeat.i(83410);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2007549779")) {
            ipChange.ipc$dispatch("-2007549779", new Object[]{this, Boolean.valueOf(clear)});
            AppMethodBeat.o(83410);
            return;
        }
        if (clear) {
            clearRoute();
        }
        AppMethodBeat.o(83410);
    }

    @Override
    public void recycleDriverRoute() {
        AppMethodBeat.i(83411);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1709240337")) {
            ipChange.ipc$dispatch("-1709240337", new Object[]{this});
            AppMethodBeat.o(83411);
            return;
        }

        AppMethodBeat.o(83411);
    }

    @Override
    public void reCalculateNaviRoute() {
        AppMethodBeat.i(83412);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-738266607")) {
            ipChange.ipc$dispatch("-738266607", new Object[]{this});
            AppMethodBeat.o(83412);
            return;
        }

        AppMethodBeat.o(83412);
    }

    @Override
    public void routePreview(int left, int top, int right, int bottom) {
        AppMethodBeat.i(83413);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1313197510")) {
            ipChange.ipc$dispatch("-1313197510", new Object[]{this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            AppMethodBeat.o(83413);
            return;
        }
        // The route is fitted into the map less the given margins.
        if (this.routeController != null) {
            this.routeController.setRouteMargin(top, right, bottom, left);
            this.routeController.zoomRoute();
        }
        AppMethodBeat.o(83413);
    }

    @Override
    public void setAutoRoutePreview(int interval) {
        AppMethodBeat.i(83414);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-926464206")) {
            ipChange.ipc$dispatch("-926464206", new Object[]{this, Integer.valueOf(interval)});
            AppMethodBeat.o(83414);
            return;
        }
        // A positive interval keeps the route fitted to the map; 0 or less stops it.
        if (this.routeController != null) {
            this.routeController.setAutoZoomToSpan(interval > 0);
        }
        AppMethodBeat.o(83414);
    }

    @Override
    public void setIconVisibility(String json) {
        AppMethodBeat.i(83415);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1407823197")) {
            ipChange.ipc$dispatch("1407823197", new Object[]{this, json});
            AppMethodBeat.o(83415);
            return;
        }
        onVisibleMessage(json);
        AppMethodBeat.o(83415);
    }

    @Override
    public void hideInitDriveRoute() {
        AppMethodBeat.i(83416);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1261524658")) {
            ipChange.ipc$dispatch("1261524658", new Object[]{this});
            AppMethodBeat.o(83416);
            return;
        }

        AppMethodBeat.o(83416);
    }

    @Override
    public void showInitDriveRoute() {
        AppMethodBeat.i(83417);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1884193171")) {
            ipChange.ipc$dispatch("-1884193171", new Object[]{this});
            AppMethodBeat.o(83417);
            return;
        }

        AppMethodBeat.o(83417);
    }

    @Override
    public void setDestinationFenceRadius(int meters) {
        AppMethodBeat.i(83418);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1522714005")) {
            ipChange.ipc$dispatch("-1522714005", new Object[]{this, Integer.valueOf(meters)});
            AppMethodBeat.o(83418);
            return;
        }

        AppMethodBeat.o(83418);
    }

    @Override
    public void updateNaviCenterParams(String json) {
        AppMethodBeat.i(83419);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1663016230")) {
            ipChange.ipc$dispatch("-1663016230", new Object[]{this, json});
            AppMethodBeat.o(83419);
            return;
        }

        AppMethodBeat.o(83419);
    }

    @Override
    public void setRouteId(String routeId) {
        AppMethodBeat.i(83420);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "211710322")) {
            ipChange.ipc$dispatch("211710322", new Object[]{this, routeId});
            AppMethodBeat.o(83420);
            return;
        }

        AppMethodBeat.o(83420);
    }

    @Override
    public void selectRouteIntersection(String routeIntersection) {
        AppMethodBeat.i(83421);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1684681926")) {
            ipChange.ipc$dispatch("1684681926", new Object[]{this, routeIntersection});
            AppMethodBeat.o(83421);
            return;
        }

        AppMethodBeat.o(83421);
    }

    @Override
    public void stopRouteCalculation() {
        AppMethodBeat.i(83422);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1979586915")) {
            ipChange.ipc$dispatch("1979586915", new Object[]{this});
            AppMethodBeat.o(83422);
            return;
        }

        AppMethodBeat.o(83422);
    }

    @Override
    public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
        AppMethodBeat.i(83423);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "340742345")) {
            ipChange.ipc$dispatch("340742345", new Object[]{this, Boolean.valueOf(multipleRouteNaviMode)});
            AppMethodBeat.o(83423);
            return;
        }

        AppMethodBeat.o(83423);
    }

    @Override
    public void switchParallelRoad(int type) {
        AppMethodBeat.i(83424);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1828247545")) {
            ipChange.ipc$dispatch("-1828247545", new Object[]{this, Integer.valueOf(type)});
            AppMethodBeat.o(83424);
            return;
        }

        AppMethodBeat.o(83424);
    }

    @Override
    public void updateMapPadding(int left, int top, int right, int bottom) {
        AppMethodBeat.i(83426);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1389656219")) {
            ipChange.ipc$dispatch("1389656219", new Object[]{this, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            AppMethodBeat.o(83426);
            return;
        }
        if (this.routeController != null) {
            this.routeController.setRouteMargin(top, right, bottom, left);
            this.routeController.zoomRoute();
        }
        AppMethodBeat.o(83426);
    }

    @Override
    public void sendPanelCommand(String command) {
        AppMethodBeat.i(83427);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1173457345")) {
            ipChange.ipc$dispatch("-1173457345", new Object[]{this, command});
            AppMethodBeat.o(83427);
            return;
        }

        AppMethodBeat.o(83427);
    }

    @Override
    public void setJsCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83428);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1356201301")) {
            ipChange.ipc$dispatch("-1356201301", new Object[]{this, callback});
            AppMethodBeat.o(83428);
            return;
        }

        AppMethodBeat.o(83428);
    }

    @Override
    public void setEventCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83429);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1545757896")) {
            ipChange.ipc$dispatch("-1545757896", new Object[]{this, callback});
            AppMethodBeat.o(83429);
            return;
        }

        AppMethodBeat.o(83429);
    }

    @Override
    public void setOnNaviCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83430);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "423557255")) {
            ipChange.ipc$dispatch("423557255", new Object[]{this, callback});
            AppMethodBeat.o(83430);
            return;
        }

        AppMethodBeat.o(83430);
    }

    @Override
    public void setGpsWeakCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83431);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "836920416")) {
            ipChange.ipc$dispatch("836920416", new Object[]{this, callback});
            AppMethodBeat.o(83431);
            return;
        }

        AppMethodBeat.o(83431);
    }

    @Override
    public void setOrderStatusCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83432);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-152932866")) {
            ipChange.ipc$dispatch("-152932866", new Object[]{this, callback});
            AppMethodBeat.o(83432);
            return;
        }
        this.orderStatusCallback = callback;
        AppMethodBeat.o(83432);
    }

    @Override
    public void removeOrderStatusCallback() {
        AppMethodBeat.i(83433);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1009905950")) {
            ipChange.ipc$dispatch("-1009905950", new Object[]{this});
            AppMethodBeat.o(83433);
            return;
        }
        this.orderStatusCallback = null;
        AppMethodBeat.o(83433);
    }

    @Override
    public void setViaEtaCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83434);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-701692794")) {
            ipChange.ipc$dispatch("-701692794", new Object[]{this, callback});
            AppMethodBeat.o(83434);
            return;
        }

        AppMethodBeat.o(83434);
    }

    @Override
    public void removeCloseCallback() {
        AppMethodBeat.i(83435);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1383658234")) {
            ipChange.ipc$dispatch("1383658234", new Object[]{this});
            AppMethodBeat.o(83435);
            return;
        }

        AppMethodBeat.o(83435);
    }

    @Override
    public void removeOnCrossCallback() {
        AppMethodBeat.i(83436);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-572097437")) {
            ipChange.ipc$dispatch("-572097437", new Object[]{this});
            AppMethodBeat.o(83436);
            return;
        }

        AppMethodBeat.o(83436);
    }

    @Override
    public void clearNaviCallback() {
        AppMethodBeat.i(83437);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2107793415")) {
            ipChange.ipc$dispatch("-2107793415", new Object[]{this});
            AppMethodBeat.o(83437);
            return;
        }

        AppMethodBeat.o(83437);
    }

    @Override
    public void setNaviCustomView(String json) {
        AppMethodBeat.i(83438);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1244802542")) {
            ipChange.ipc$dispatch("1244802542", new Object[]{this, json});
            AppMethodBeat.o(83438);
            return;
        }

        AppMethodBeat.o(83438);
    }

    @Override
    public void resetNaviCustomView(String json) {
        AppMethodBeat.i(83439);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1962316005")) {
            ipChange.ipc$dispatch("-1962316005", new Object[]{this, json});
            AppMethodBeat.o(83439);
            return;
        }

        AppMethodBeat.o(83439);
    }

    @Override
    public void setNaviBottomMessage(String json) {
        AppMethodBeat.i(83440);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-643295740")) {
            ipChange.ipc$dispatch("-643295740", new Object[]{this, json});
            AppMethodBeat.o(83440);
            return;
        }

        AppMethodBeat.o(83440);
    }

    @Override
    public void setNaviIcon(String json) {
        AppMethodBeat.i(83441);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-902466639")) {
            ipChange.ipc$dispatch("-902466639", new Object[]{this, json});
            AppMethodBeat.o(83441);
            return;
        }

        AppMethodBeat.o(83441);
    }

    @Override
    public void addEventListener(int type, JsFunctionCallback callback) {
        AppMethodBeat.i(83442);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2068512245")) {
            ipChange.ipc$dispatch("-2068512245", new Object[]{this, Integer.valueOf(type), callback});
            AppMethodBeat.o(83442);
            return;
        }

        AppMethodBeat.o(83442);
    }

    @Override
    public void setCalculateNaviRouteListener(JsFunctionCallback callback) {
        AppMethodBeat.i(83443);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-775397426")) {
            ipChange.ipc$dispatch("-775397426", new Object[]{this, callback});
            AppMethodBeat.o(83443);
            return;
        }

        AppMethodBeat.o(83443);
    }

    @Override
    public void removeCalculateNaviRouteListener() {
        AppMethodBeat.i(83444);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "778591414")) {
            ipChange.ipc$dispatch("778591414", new Object[]{this});
            AppMethodBeat.o(83444);
            return;
        }

        AppMethodBeat.o(83444);
    }

    @Override
    public void setDriverRouteChangeCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83445);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "982528303")) {
            ipChange.ipc$dispatch("982528303", new Object[]{this, callback});
            AppMethodBeat.o(83445);
            return;
        }

        AppMethodBeat.o(83445);
    }

    @Override
    public void removeDriverRouteChangeCallback() {
        AppMethodBeat.i(83446);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1524702675")) {
            ipChange.ipc$dispatch("1524702675", new Object[]{this});
            AppMethodBeat.o(83446);
            return;
        }

        AppMethodBeat.o(83446);
    }

    @Override
    public void setDriverNaviInfoCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83447);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1122857570")) {
            ipChange.ipc$dispatch("-1122857570", new Object[]{this, callback});
            AppMethodBeat.o(83447);
            return;
        }

        AppMethodBeat.o(83447);
    }

    @Override
    public void removeDriverNaviInfoCallback() {
        AppMethodBeat.i(83448);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1477623930")) {
            ipChange.ipc$dispatch("-1477623930", new Object[]{this});
            AppMethodBeat.o(83448);
            return;
        }

        AppMethodBeat.o(83448);
    }

    @Override
    public void setParallelRoadCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(83449);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1247979607")) {
            ipChange.ipc$dispatch("-1247979607", new Object[]{this, callback});
            AppMethodBeat.o(83449);
            return;
        }

        AppMethodBeat.o(83449);
    }

    @Override
    public void removeParallelRoadCallback() {
        AppMethodBeat.i(83450);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-401791279")) {
            ipChange.ipc$dispatch("-401791279", new Object[]{this});
            AppMethodBeat.o(83450);
            return;
        }

        AppMethodBeat.o(83450);
    }

    /**
     * Maps a page order state onto the route-sharing order state, as the driver side does.
     */
    public static int toRouteState(int state) {
        AppMethodBeat.i(83454);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1250227329")) {
            int result = (int) ipChange.ipc$dispatch("-1250227329", new Object[]{Integer.valueOf(state)});
            AppMethodBeat.o(83454);
            return result;
        }
        // 35000 and 45000 are the pick-up, 55000 the wait at the pick-up point, 65000 the trip, and
        // 75000 and later the end of the order. Other states have no counterpart and give 0.
        int routeState;
        switch (state) {
            case 35000:
            case 45000:
                routeState = 1;
                break;
            case 55000:
                routeState = 2;
                break;
            case 65000:
                routeState = 3;
                break;
            case 75000:
            case 85000:
            case 100000:
            case 105000:
                routeState = 4;
                break;
            default:
                routeState = 0;
                break;
        }
        AppMethodBeat.o(83454);
        return routeState;
    }
}
