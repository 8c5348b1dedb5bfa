/*
 * Wraps one DriverRouteManager, created through a NaviViewHolder in the constructor, and forwards
 * route, marker, order and display settings to it. Every method except the constructor first
 * checks the static hot-patch hook with its own string key and, if a patch claims that key, hands
 * it this object plus the arguments and returns its result. Otherwise the method does the work
 * itself, in all but one case by calling the manager. Each body is bracketed by AppMethodBeat.i
 * and AppMethodBeat.o with the same id, and o runs before every normal return. Two methods catch
 * exceptions; the setOrderProperty overloads let AMapException reach the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class DriverRouteController {
    // Hot-patch hook; when a patch is installed, calls are dispatched to it instead.
    private static transient IpChange $ipChange;
    /**
     * Every method except the constructor and setEtaShowMode calls through this field. It is
     * public and not final, so outside code can replace it, and later calls then go to the new
     * manager.
     */
    public DriverRouteManager routeManager;

    /**
     * Unlike the other methods, the constructor never consults the hot-patch hook. The manager is
     * built by the holder, and needReCalculateRoute is passed to it unchanged.
     */
    public DriverRouteController(NaviViewHolder mNaviViewHolder, Context applicationContext, RouteOverlayOptions options, boolean needReCalculateRoute) {
        // Opens the trace bracket; the o call after the assignment closes it with the same id.
        AppMethodBeat.i(67886);
        this.routeManager = mNaviViewHolder.createRouteManager(applicationContext, options, needReCalculateRoute);
        AppMethodBeat.o(67886);
    }

    public void setEtaShowMode(Context applicationContext, int etaShowModeType) {
        AppMethodBeat.i(67938);
        // Reads the static hook once into a local, so the support check and the dispatch use the
        // same reference even if the field is reassigned in between.
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1824004545")) {
            // The dispatched array always holds this first, then the arguments in declaration
            // order, with primitives boxed through valueOf.
            ipChange2.ipc$dispatch("1824004545", new Object[]{this, applicationContext, Integer.valueOf(etaShowModeType)});
            // Closes the trace before the early return, so the i/o pair stays balanced on the
            // patched path too.
            AppMethodBeat.o(67938);
            return;
        }
        try {
            // This setting goes through the AMapNavi instance obtained for the given context, not
            // through routeManager, so it works even without the wrapped manager.
            AMapNavi.getInstance(applicationContext).getNaviSetting().setEtaShowMode(etaShowModeType);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(67938);
    }

    public void setTbtLogEnable(boolean tbtLogEnable) {
        AppMethodBeat.i(67951);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "926507305")) {
            ipChange2.ipc$dispatch("926507305", new Object[]{this, Boolean.valueOf(tbtLogEnable)});
            AppMethodBeat.o(67951);
            return;
        }
        // Forwards the flag unchanged; the manager's method name uses the upper-case TBT spelling.
        this.routeManager.setTBTLogEnable(tbtLogEnable);
        AppMethodBeat.o(67951);
    }

    public void setWayPoints(List<WayPointInfo> wayPoints) {
        AppMethodBeat.i(67895);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1827020323")) {
            ipChange2.ipc$dispatch("-1827020323", new Object[]{this, wayPoints});
            AppMethodBeat.o(67895);
            return;
        }
        // The list reference is handed over as is; no copy is made here.
        this.routeManager.setWayPoints(wayPoints);
        AppMethodBeat.o(67895);
    }

    public void showRouteWhileWaitingPassenger(int passengerSelectedRouteId) {
        AppMethodBeat.i(67913);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1026163687")) {
            ipChange2.ipc$dispatch("-1026163687", new Object[]{this, Integer.valueOf(passengerSelectedRouteId)});
            AppMethodBeat.o(67913);
            return;
        }
        // The id is passed through unchanged, with no range check here.
        this.routeManager.showRouteWhileWaitingPassenger(passengerSelectedRouteId);
        AppMethodBeat.o(67913);
    }

    public void syncPassengerSelectedRouteWhileWaiting(boolean show) {
        AppMethodBeat.i(67917);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1042010147")) {
            ipChange2.ipc$dispatch("1042010147", new Object[]{this, Boolean.valueOf(show)});
            AppMethodBeat.o(67917);
            return;
        }
        // Same pattern as the method above, but the argument is a boolean boxed with
        // Boolean.valueOf on the patched path.
        this.routeManager.syncPassengerSelectedRouteWhileWaiting(show);
        AppMethodBeat.o(67917);
    }

    public void zoomToSpan() {
        AppMethodBeat.i(67922);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1877747204")) {
            ipChange2.ipc$dispatch("1877747204", new Object[]{this});
            AppMethodBeat.o(67922);
            return;
        }
        // Takes no arguments, so the dispatched array holds only this.
        this.routeManager.zoomToSpan();
        AppMethodBeat.o(67922);
    }

    public void destroy() {
        AppMethodBeat.i(67940);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-302125324")) {
            ipChange2.ipc$dispatch("-302125324", new Object[]{this});
            AppMethodBeat.o(67940);
            return;
        }
        // The field keeps referencing the destroyed manager afterward, so later calls on this
        // controller still reach it.
        this.routeManager.destroy();
        AppMethodBeat.o(67940);
    }

    public BasePointOverlay getCarMarker() {
        AppMethodBeat.i(67898);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-171335507")) {
            // The patch result is cast to BasePointOverlay; a patch that returns another type
            // causes a ClassCastException here before the trace closes.
            BasePointOverlay basePointOverlay = (BasePointOverlay) ipChange2.ipc$dispatch("-171335507", new Object[]{this});
            AppMethodBeat.o(67898);
            return basePointOverlay;
        }
        // Holds the result in a local so the trace can close before returning it.
        BasePointOverlay carMarker = this.routeManager.getCarMarker();
        AppMethodBeat.o(67898);
        return carMarker;
    }

    public Marker getEndPointMarker() {
        AppMethodBeat.i(67901);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1018582561")) {
            // Same cast-and-return shape as getCarMarker, typed as Marker.
            Marker marker = (Marker) ipChange2.ipc$dispatch("-1018582561", new Object[]{this});
            AppMethodBeat.o(67901);
            return marker;
        }
        Marker endPointMarker = this.routeManager.getEndPointMarker();
        AppMethodBeat.o(67901);
        return endPointMarker;
    }

    public List<LatLng> getRemainingWayPoint() {
        AppMethodBeat.i(67943);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-133039764")) {
            // The raw List is assigned to List<LatLng> without a checked cast, so a wrong element
            // type would only fail where elements are read.
            List<LatLng> list = (List) ipChange2.ipc$dispatch("-133039764", new Object[]{this});
            AppMethodBeat.o(67943);
            return list;
        }
        // Returns the manager's list directly; this class neither copies nor filters it.
        List<LatLng> remainingWayPoint = this.routeManager.getRemainingWayPoint();
        AppMethodBeat.o(67943);
        return remainingWayPoint;
    }

    public Marker getStartPointMarker() {
        AppMethodBeat.i(67899);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1462896008")) {
            Marker marker = (Marker) ipChange2.ipc$dispatch("-1462896008", new Object[]{this});
            AppMethodBeat.o(67899);
            return marker;
        }
        // Mirrors getEndPointMarker for the start point.
        Marker startPointMarker = this.routeManager.getStartPointMarker();
        AppMethodBeat.o(67899);
        return startPointMarker;
    }

    public void reCalculateRoute() {
        AppMethodBeat.i(67903);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1390029446")) {
            ipChange2.ipc$dispatch("1390029446", new Object[]{this});
            AppMethodBeat.o(67903);
            return;
        }
        // Triggers the manager's recalculation with no arguments.
        this.routeManager.reCalculateRoute();
        AppMethodBeat.o(67903);
    }

    public void selectRouteIntersection(String routeIntersection) {
        AppMethodBeat.i(67948);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-991517342")) {
            ipChange2.ipc$dispatch("-991517342", new Object[]{this, routeIntersection});
            AppMethodBeat.o(67948);
            return;
        }
        try {
            // TextUtils.isEmpty is true for both null and "", so neither value reaches the manager
            // and the call quietly does nothing.
            if (!TextUtils.isEmpty(routeIntersection)) {
                this.routeManager.selectRouteIntersection(routeIntersection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(67948);
    }

    public void setAllowingClientChooseRouteEnable(boolean b) {
        AppMethodBeat.i(67894);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-519142969")) {
            ipChange2.ipc$dispatch("-519142969", new Object[]{this, Boolean.valueOf(b)});
            AppMethodBeat.o(67894);
            return;
        }
        // The boolean is forwarded unchanged; the parameter name carries no more meaning than the
        // manager method gives it.
        this.routeManager.setAllowingClientChooseRouteEnable(b);
        AppMethodBeat.o(67894);
    }

    public void setAutoZoomToSpanEnable(boolean autoZoomToSpanEnable) {
        AppMethodBeat.i(67928);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "854250610")) {
            ipChange2.ipc$dispatch("854250610", new Object[]{this, Boolean.valueOf(autoZoomToSpanEnable)});
            AppMethodBeat.o(67928);
            return;
        }
        // Forwards only the on/off switch; the period is set separately through
        // setAutoZoomToSpanInterval.
        this.routeManager.setAutoZoomToSpanEnable(autoZoomToSpanEnable);
        AppMethodBeat.o(67928);
    }

    public void setAutoZoomToSpanInterval(int second) {
        AppMethodBeat.i(67924);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1969293027")) {
            ipChange2.ipc$dispatch("1969293027", new Object[]{this, Integer.valueOf(second)});
            AppMethodBeat.o(67924);
            return;
        }
        // The value is forwarded as given, with no bounds check here.
        this.routeManager.setAutoZoomToSpanInterval(second);
        AppMethodBeat.o(67924);
    }

    public void setDestinationFenceRadius(int metersValue) {
        AppMethodBeat.i(67905);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1167322484")) {
            ipChange2.ipc$dispatch("-1167322484", new Object[]{this, Integer.valueOf(metersValue)});
            AppMethodBeat.o(67905);
            return;
        }
        // The radius is forwarded as given; no minimum or maximum is enforced here.
        this.routeManager.setDestinationFenceRadius(metersValue);
        AppMethodBeat.o(67905);
    }

    public void setDriverPositionUploadInterval(int second) {
        AppMethodBeat.i(67891);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-840764082")) {
            ipChange2.ipc$dispatch("-840764082", new Object[]{this, Integer.valueOf(second)});
            AppMethodBeat.o(67891);
            return;
        }
        // Passed through unchanged, like the other interval setters.
        this.routeManager.setDriverPositionUploadInterval(second);
        AppMethodBeat.o(67891);
    }

    public void setDriverRouteCallback(DriverRouteManager.DriverRouteCallback driverRouteCallback) {
        AppMethodBeat.i(67892);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1464656604")) {
            ipChange2.ipc$dispatch("-1464656604", new Object[]{this, driverRouteCallback});
            AppMethodBeat.o(67892);
            return;
        }
        // The callback is registered on the manager held at this moment; if the field is later
        // replaced, the new manager does not receive it.
        this.routeManager.setDriverRouteCallback(driverRouteCallback);
        AppMethodBeat.o(67892);
    }

    public void setHistoryPoints(List<SCTXTraceLocation> locations) {
        AppMethodBeat.i(67929);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1835032744")) {
            ipChange2.ipc$dispatch("-1835032744", new Object[]{this, locations});
            AppMethodBeat.o(67929);
            return;
        }
        // The trace locations are handed to the manager unchanged.
        this.routeManager.setHistoryPoints(locations);
        AppMethodBeat.o(67929);
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter infoWindowAdapter) {
        AppMethodBeat.i(67893);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "180294007")) {
            ipChange2.ipc$dispatch("180294007", new Object[]{this, infoWindowAdapter});
            AppMethodBeat.o(67893);
            return;
        }
        // Registered on the current manager only, as with the other listener setters.
        this.routeManager.setInfoWindowAdapter(infoWindowAdapter);
        AppMethodBeat.o(67893);
    }

    public void setMultipleRouteNaviMode(boolean show) {
        AppMethodBeat.i(67890);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "69825496")) {
            ipChange2.ipc$dispatch("69825496", new Object[]{this, Boolean.valueOf(show)});
            AppMethodBeat.o(67890);
            return;
        }
        // The boolean is forwarded to the manager unchanged.
        this.routeManager.setMultipleRouteNaviMode(show);
        AppMethodBeat.o(67890);
    }

    public void setNaviType(int naviType) {
        AppMethodBeat.i(67932);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "857148823")) {
            ipChange2.ipc$dispatch("857148823", new Object[]{this, Integer.valueOf(naviType)});
            AppMethodBeat.o(67932);
            return;
        }
        // The int is forwarded as given; no set of allowed values is checked here.
        this.routeManager.setNaviType(naviType);
        AppMethodBeat.o(67932);
    }

    public void setNavigationLineMargin(int topPadding, int bottomPadding, int leftPadding, int rightPadding) {
        AppMethodBeat.i(67920);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-281764234")) {
            // The four paddings are boxed in the order top, bottom, left, right, the same order
            // the manager call below uses.
            ipChange2.ipc$dispatch("-281764234", new Object[]{this, Integer.valueOf(topPadding), Integer.valueOf(bottomPadding), Integer.valueOf(leftPadding), Integer.valueOf(rightPadding)});
            AppMethodBeat.o(67920);
            return;
        }
        this.routeManager.setNavigationLineMargin(topPadding, bottomPadding, leftPadding, rightPadding);
        AppMethodBeat.o(67920);
    }

    public void setOnRouteIntersectionListener(DriverRouteManager.OnRouteIntersectionListener listener) {
        AppMethodBeat.i(67935);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1340780254")) {
            ipChange2.ipc$dispatch("-1340780254", new Object[]{this, listener});
            AppMethodBeat.o(67935);
            return;
        }
        // The listener is attached to the current manager only.
        this.routeManager.setOnRouteIntersectionListener(listener);
        AppMethodBeat.o(67935);
    }

    /**
     * An AMapException from the manager propagates to the caller, unlike in setEtaShowMode. When
     * it is thrown, the closing trace call below is skipped.
     */
    public void setOrderProperty(OrderProperty orderProperty) throws AMapException {
        AppMethodBeat.i(67908);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1296743592")) {
            ipChange2.ipc$dispatch("-1296743592", new Object[]{this, orderProperty});
            AppMethodBeat.o(67908);
            return;
        }
        this.routeManager.setOrderProperty(orderProperty);
        AppMethodBeat.o(67908);
    }

    /**
     * Same exception behaviour as the single-argument overload, with start, end and via POIs
     * added.
     */
    public void setOrderProperty(OrderProperty orderProperty, Poi startPoi, Poi endPoi, List<Poi> viaList) throws AMapException {
        AppMethodBeat.i(67910);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "678963337")) {
            ipChange2.ipc$dispatch("678963337", new Object[]{this, orderProperty, startPoi, endPoi, viaList});
            AppMethodBeat.o(67910);
            return;
        }
        // Passes both POIs and the via list unchanged; no empty or null check is done here.
        this.routeManager.setOrderProperty(orderProperty, startPoi, endPoi, viaList);
        AppMethodBeat.o(67910);
    }

    public void setOrderState(int orderState) {
        AppMethodBeat.i(67911);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1851547718")) {
            ipChange2.ipc$dispatch("-1851547718", new Object[]{this, Integer.valueOf(orderState)});
            AppMethodBeat.o(67911);
            return;
        }
        // The state value is forwarded with no check on its range.
        this.routeManager.setOrderState(orderState);
        AppMethodBeat.o(67911);
    }

    public void setPickupPointType(int pickupPointType) {
        AppMethodBeat.i(67937);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1411800435")) {
            ipChange2.ipc$dispatch("1411800435", new Object[]{this, Integer.valueOf(pickupPointType)});
            AppMethodBeat.o(67937);
            return;
        }
        // The type value is forwarded unchanged.
        this.routeManager.setPickupPointType(pickupPointType);
        AppMethodBeat.o(67937);
    }

    public void setRequestForbidParkingAreaEnable(boolean enable) {
        AppMethodBeat.i(67945);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-2069975123")) {
            ipChange2.ipc$dispatch("-2069975123", new Object[]{this, Boolean.valueOf(enable)});
            AppMethodBeat.o(67945);
            return;
        }
        // The flag is forwarded unchanged.
        this.routeManager.setRequestForbidParkingAreaEnable(enable);
        AppMethodBeat.o(67945);
    }

    public void setSCTXNaviView(NaviViewHolder naviViewHolder) {
        AppMethodBeat.i(67941);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "887181079")) {
            ipChange2.ipc$dispatch("887181079", new Object[]{this, naviViewHolder});
            AppMethodBeat.o(67941);
            return;
        }
        // The holder is unwrapped to its navi view before the call; a null holder throws
        // NullPointerException here, which skips the closing trace call.
        this.routeManager.setSCTXNaviView(naviViewHolder.getNaviView());
        AppMethodBeat.o(67941);
    }

    /**
     * Maps onto the manager's selectRoute, not onto a setter of the same name.
     */
    public void setRouteId(String routeId) {
        AppMethodBeat.i(67952);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1553219301")) {
            ipChange2.ipc$dispatch("-1553219301", new Object[]{this, routeId});
            AppMethodBeat.o(67952);
            return;
        }
        // The route with this id becomes the one navigated.
        this.routeManager.selectRoute(routeId);
        AppMethodBeat.o(67952);
    }

    public void setOnSelectRouteListener(DriverRouteManager.OnSelectRouteListener selectRouteListener) {
        AppMethodBeat.i(67934);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "560182893")) {
            ipChange2.ipc$dispatch("560182893", new Object[]{this, selectRouteListener});
            AppMethodBeat.o(67934);
            return;
        }
        // Like the other listener setters, this binds only to the manager currently held in
        // routeManager.
        this.routeManager.setOnSelectRouteListener(selectRouteListener);
        AppMethodBeat.o(67934);
    }
}
