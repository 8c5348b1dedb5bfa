/*
 * Adapts AMap driving-navigation callbacks to a NavigationListener. The navi SDK calls this
 * AMapNaviDriveListener, and most overrides pass their arguments unchanged to the same-named
 * method on listener. Each method first records entry with AppMethodBeat.i, then asks
 * AndroidInstantRuntime whether the static $ipChange supports this method's key; if so, it hands
 * the call to ipc$dispatch and returns without touching listener. Otherwise it forwards to
 * listener and records exit with AppMethodBeat.o, using the same id as the entry. The only state
 * is the static hook and the listener field set by the constructor.
 */
package unnamed;

import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviDriveComfort;
import com.amap.api.navi.model.AMapNaviDriveEvent;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NaviDriveListenerDelegate implements AMapNaviDriveListener {
    /**
     * Static, so one hook serves every instance. Its support answer for a key is all that chooses
     * between dispatch and the local body.
     */
    private static transient IpChange $ipChange;

    /**
     * Each method reads this field at call time, so reassigning it redirects every later callback.
     * It must be non-null before any forwarding line runs, because it is dereferenced with no
     * check.
     */
    public NavigationListener listener;

    /**
     * Stores the listener as given. Null is not rejected here; a null listener throws
     * NullPointerException at the first callback that reaches its forwarding line.
     */
    public NaviDriveListenerDelegate(NavigationListener listener) {
        this.listener = listener;
    }

    /**
     * Array overload of the traffic-facility callback. The same array reference goes to the
     * listener, so any change the listener makes to its elements is visible to other holders of
     * that array.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        AppMethodBeat.i(87722);
        IpChange ipChange = $ipChange;
        // Each method in this class uses its own key string here and its own AppMethodBeat id,
        // overloads included. Give a new override a fresh pair rather than copying these values.
        if (AndroidInstantRuntime.support(ipChange, "-1725991337")) {
            // The array starts with this, followed by the parameters in declaration order; the
            // hook receives the array, not separate arguments.
            ipChange.ipc$dispatch("-1725991337", new Object[]{this, aMapNaviTrafficFacilityInfos});
            // Exit is recorded before the early return, so the entry recorded at the top still
            // gets its matching exit on this path.
            AppMethodBeat.o(87722);
            return;
        }
        // Reached only when the hook declined. The array may be null or empty and is passed
        // through without inspection.
        listener.OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos);
        AppMethodBeat.o(87722);
    }

    /**
     * A no-argument callback, so the dispatch array holds only this. The listener runs
     * synchronously on whatever thread the SDK used for this call.
     */
    @Override
    public void hideCross() {
        AppMethodBeat.i(87713);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-408536354")) {
            ipChange.ipc$dispatch("-408536354", new Object[]{this});
            AppMethodBeat.o(87713);
            return;
        }
        listener.hideCross();
        AppMethodBeat.o(87713);
    }

    /**
     * Pairs by name with the two showLaneInfo overloads below. The delegate keeps no state between
     * them, so any show/hide bookkeeping lives in the listener.
     */
    @Override
    public void hideLaneInfo() {
        AppMethodBeat.i(87719);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-687445966")) {
            ipChange.ipc$dispatch("-687445966", new Object[]{this});
            AppMethodBeat.o(87719);
            return;
        }
        listener.hideLaneInfo();
        AppMethodBeat.o(87719);
    }

    /**
     * No try/finally surrounds the forward. An exception from listener.hideModeCross propagates to
     * the SDK caller and skips AppMethodBeat.o, and the same holds for the other forwarding
     * methods here.
     */
    @Override
    public void hideModeCross() {
        AppMethodBeat.i(87715);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "522422561")) {
            ipChange.ipc$dispatch("522422561", new Object[]{this});
            AppMethodBeat.o(87715);
            return;
        }
        listener.hideModeCross();
        AppMethodBeat.o(87715);
    }

    /**
     * The int is boxed in the dispatch array; for example, i = 2 becomes Integer.valueOf(2) at
     * index 1. On the forwarding path the listener still gets the primitive.
     */
    @Override
    public void notifyParallelRoad(int i) {
        AppMethodBeat.i(87721);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1817365861")) {
            ipChange.ipc$dispatch("1817365861", new Object[]{this, i});
            AppMethodBeat.o(87721);
            return;
        }
        listener.notifyParallelRoad(i);
        AppMethodBeat.o(87721);
    }

    /**
     * Carries no data. Apart from the trace calls, the delegate adds nothing before or after the
     * forward.
     */
    @Override
    public void onArriveDestination() {
        AppMethodBeat.i(87700);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "859841380")) {
            ipChange.ipc$dispatch("859841380", new Object[]{this});
            AppMethodBeat.o(87700);
            return;
        }
        listener.onArriveDestination();
        AppMethodBeat.o(87700);
    }

    /**
     * The way-point index is forwarded unvalidated, so negative or out-of-range values reach the
     * listener as given.
     */
    @Override
    public void onArrivedWayPoint(int i) {
        AppMethodBeat.i(87705);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1032980010")) {
            ipChange.ipc$dispatch("-1032980010", new Object[]{this, i});
            AppMethodBeat.o(87705);
            return;
        }
        listener.onArrivedWayPoint(i);
        AppMethodBeat.o(87705);
    }

    /**
     * Int overload of route failure. Each overload here calls only its own counterpart, so the
     * listener must also implement the AMapCalcRouteResult overload forwarded further down.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        AppMethodBeat.i(87701);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-914694161")) {
            ipChange.ipc$dispatch("-914694161", new Object[]{this, i});
            AppMethodBeat.o(87701);
            return;
        }
        listener.onCalculateRouteFailure(i);
        AppMethodBeat.o(87701);
    }

    /**
     * The int array goes to the listener as the same reference and may be null; its element order
     * is left as the SDK supplied it.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        AppMethodBeat.i(87720);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1248056521")) {
            ipChange.ipc$dispatch("1248056521", new Object[]{this, ints});
            AppMethodBeat.o(87720);
            return;
        }
        listener.onCalculateRouteSuccess(ints);
        AppMethodBeat.o(87720);
    }

    /**
     * No arguments and no state checks. Calling this when nothing was started still reaches the
     * listener.
     */
    @Override
    public void onEndEmulatorNavi() {
        AppMethodBeat.i(87699);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1013014427")) {
            ipChange.ipc$dispatch("-1013014427", new Object[]{this});
            AppMethodBeat.o(87699);
            return;
        }
        listener.onEndEmulatorNavi();
        AppMethodBeat.o(87699);
    }

    /**
     * Two-argument text overload. The dispatch array is {this, Integer, String}; for example, (1,
     * "x") gives {this, 1, "x"}. The one-argument overload near the end forwards separately.
     */
    @Override
    public void onGetNavigationText(int i, String s) {
        AppMethodBeat.i(87697);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-835907127")) {
            ipChange.ipc$dispatch("-835907127", new Object[]{this, i, s});
            AppMethodBeat.o(87697);
            return;
        }
        listener.onGetNavigationText(i, s);
        AppMethodBeat.o(87697);
    }

    /**
     * The boolean is boxed to Boolean in the dispatch array. On the forwarding path the listener
     * gets the raw true or false unchanged.
     */
    @Override
    public void onGpsOpenStatus(boolean b) {
        AppMethodBeat.i(87706);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1222040609")) {
            ipChange.ipc$dispatch("-1222040609", new Object[]{this, b});
            AppMethodBeat.o(87706);
            return;
        }
        listener.onGpsOpenStatus(b);
        AppMethodBeat.o(87706);
    }

    /**
     * No debouncing: every call, including repeats of the same value, is passed on.
     */
    @Override
    public void onGpsSignalWeak(boolean b) {
        AppMethodBeat.i(87690);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "930364739")) {
            ipChange.ipc$dispatch("930364739", new Object[]{this, b});
            AppMethodBeat.o(87690);
            return;
        }
        listener.onGpsSignalWeak(b);
        AppMethodBeat.o(87690);
    }

    /**
     * Paired by name with onInitNaviSuccess below. The delegate does not record which one arrived,
     * so a failure does not block any later callback.
     */
    @Override
    public void onInitNaviFailure() {
        AppMethodBeat.i(87691);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1645008039")) {
            ipChange.ipc$dispatch("1645008039", new Object[]{this});
            AppMethodBeat.o(87691);
            return;
        }
        listener.onInitNaviFailure();
        AppMethodBeat.o(87691);
    }

    /**
     * Forwarded whether or not a failure callback came earlier.
     */
    @Override
    public void onInitNaviSuccess() {
        AppMethodBeat.i(87692);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-125302898")) {
            ipChange.ipc$dispatch("-125302898", new Object[]{this});
            AppMethodBeat.o(87692);
            return;
        }
        listener.onInitNaviSuccess();
        AppMethodBeat.o(87692);
    }

    /**
     * The location object is passed by reference, neither copied nor filtered, so a null location
     * reaches the listener as null.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        AppMethodBeat.i(87695);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1724988079")) {
            ipChange.ipc$dispatch("1724988079", new Object[]{this, aMapNaviLocation});
            AppMethodBeat.o(87695);
            return;
        }
        listener.onLocationChange(aMapNaviLocation);
        AppMethodBeat.o(87695);
    }

    /**
     * Same pass-through as onLocationChange: no throttling or copying, and one listener call per
     * SDK call.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        AppMethodBeat.i(87707);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "597532473")) {
            ipChange.ipc$dispatch("597532473", new Object[]{this, naviInfo});
            AppMethodBeat.o(87707);
            return;
        }
        listener.onNaviInfoUpdate(naviInfo);
        AppMethodBeat.o(87707);
    }

    /**
     * The notify data is forwarded whole; reading its fields is left to the listener.
     */
    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
        AppMethodBeat.i(87729);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "498284587")) {
            ipChange.ipc$dispatch("498284587", new Object[]{this, aMapNaviRouteNotifyData});
            AppMethodBeat.o(87729);
            return;
        }
        listener.onNaviRouteNotify(aMapNaviRouteNotifyData);
        AppMethodBeat.o(87729);
    }

    /**
     * The int is forwarded without a range check, and 0 is passed like any other value.
     */
    @Override
    public void onPlayRing(int i) {
        AppMethodBeat.i(87726);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1192531528")) {
            ipChange.ipc$dispatch("-1192531528", new Object[]{this, i});
            AppMethodBeat.o(87726);
            return;
        }
        listener.onPlayRing(i);
        AppMethodBeat.o(87726);
    }

    /**
     * A no-argument notice, separate from the onCalculateRouteSuccess/Failure overloads that the
     * listener receives on their own.
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        AppMethodBeat.i(87704);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1264618897")) {
            ipChange.ipc$dispatch("-1264618897", new Object[]{this});
            AppMethodBeat.o(87704);
            return;
        }
        listener.onReCalculateRouteForTrafficJam();
        AppMethodBeat.o(87704);
    }

    /**
     * Same shape as the traffic-jam notice just above; only the dispatch key and trace id differ.
     */
    @Override
    public void onReCalculateRouteForYaw() {
        AppMethodBeat.i(87703);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1132726893")) {
            ipChange.ipc$dispatch("-1132726893", new Object[]{this});
            AppMethodBeat.o(87703);
            return;
        }
        listener.onReCalculateRouteForYaw();
        AppMethodBeat.o(87703);
    }

    /**
     * The array is forwarded by reference; an empty array is passed on rather than skipped.
     */
    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        AppMethodBeat.i(87710);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "605004667")) {
            ipChange.ipc$dispatch("605004667", new Object[]{this, aMapServiceAreaInfos});
            AppMethodBeat.o(87710);
            return;
        }
        listener.onServiceAreaUpdate(aMapServiceAreaInfos);
        AppMethodBeat.o(87710);
    }

    /**
     * The int reaches the listener unchanged. On the hook path it appears as a boxed Integer right
     * after this.
     */
    @Override
    public void onStartNavi(int i) {
        AppMethodBeat.i(87693);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-379973616")) {
            ipChange.ipc$dispatch("-379973616", new Object[]{this, i});
            AppMethodBeat.o(87693);
            return;
        }
        listener.onStartNavi(i);
        AppMethodBeat.o(87693);
    }

    /**
     * No payload. The delegate holds no navigator reference, so it attaches no data to this call.
     */
    @Override
    public void onTrafficStatusUpdate() {
        AppMethodBeat.i(87694);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-620813053")) {
            ipChange.ipc$dispatch("-620813053", new Object[]{this});
            AppMethodBeat.o(87694);
            return;
        }
        listener.onTrafficStatusUpdate();
        AppMethodBeat.o(87694);
    }

    @Override
    public void onUpdateDriveComfort(AMapNaviDriveComfort aMapNaviDriveComfort) {
        AppMethodBeat.i(87730);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1407118236")) {
            ipChange.ipc$dispatch("1407118236", new Object[]{this, aMapNaviDriveComfort});
            AppMethodBeat.o(87730);
            return;
        }
        AppMethodBeat.o(87730);
    }

    /**
     * The event object is handed over as received; null is not filtered.
     */
    @Override
    public void onUpdateDriveEvent(AMapNaviDriveEvent aMapNaviDriveEvent) {
        AppMethodBeat.i(87731);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1151247296")) {
            ipChange.ipc$dispatch("-1151247296", new Object[]{this, aMapNaviDriveEvent});
            AppMethodBeat.o(87731);
            return;
        }
        listener.onUpdateDriveEvent(aMapNaviDriveEvent);
        AppMethodBeat.o(87731);
    }

    @Override
    public void onUpdateNaviSpeedLimitSection(int i) {
        AppMethodBeat.i(87732);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1952677290")) {
            ipChange.ipc$dispatch("1952677290", new Object[]{this, i});
            AppMethodBeat.o(87732);
            return;
        }
        AppMethodBeat.o(87732);
    }

    /**
     * Paired by name with hideCross above. The cross object is passed through as the SDK's own
     * instance, not copied.
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        AppMethodBeat.i(87711);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1224251165")) {
            ipChange.ipc$dispatch("1224251165", new Object[]{this, aMapNaviCross});
            AppMethodBeat.o(87711);
            return;
        }
        listener.showCross(aMapNaviCross);
        AppMethodBeat.o(87711);
    }

    /**
     * Three-argument lane overload. The two byte arrays keep their order, bytes then bytes1, both
     * in the dispatch array at indices 2 and 3 and in the forward.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        AppMethodBeat.i(87717);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "972043634")) {
            ipChange.ipc$dispatch("972043634", new Object[]{this, aMapLaneInfos, bytes, bytes1});
            AppMethodBeat.o(87717);
            return;
        }
        listener.showLaneInfo(aMapLaneInfos, bytes, bytes1);
        AppMethodBeat.o(87717);
    }

    /**
     * Nothing here links this to hideModeCross, so a hide with no prior show is still forwarded.
     */
    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        AppMethodBeat.i(87714);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46383525")) {
            ipChange.ipc$dispatch("46383525", new Object[]{this, aMapModelCross});
            AppMethodBeat.o(87714);
            return;
        }
        listener.showModeCross(aMapModelCross);
        AppMethodBeat.o(87714);
    }

    /**
     * Forwarded as received; the delegate does not check any mode before passing it on.
     */
    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        AppMethodBeat.i(87725);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "776881808")) {
            ipChange.ipc$dispatch("776881808", new Object[]{this, aimLessModeCongestionInfo});
            AppMethodBeat.o(87725);
            return;
        }
        listener.updateAimlessModeCongestionInfo(aimLessModeCongestionInfo);
        AppMethodBeat.o(87725);
    }

    /**
     * Statistics object passed by reference with no aggregation here.
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        AppMethodBeat.i(87724);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1220537153")) {
            ipChange.ipc$dispatch("-1220537153", new Object[]{this, aimLessModeStat});
            AppMethodBeat.o(87724);
            return;
        }
        listener.updateAimlessModeStatistics(aimLessModeStat);
        AppMethodBeat.o(87724);
    }

    /**
     * The camera array goes by reference. updateIntervalCameraInfo below carries a different shape
     * and forwards separately.
     */
    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        AppMethodBeat.i(87708);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-498497398")) {
            ipChange.ipc$dispatch("-498497398", new Object[]{this, aMapNaviCameraInfos});
            AppMethodBeat.o(87708);
            return;
        }
        listener.updateCameraInfo(aMapNaviCameraInfos);
        AppMethodBeat.o(87708);
    }

    /**
     * The two camera objects and the int keep their order. The dispatch array is {this, first,
     * second, Integer i}, and the listener receives (first, second, i).
     */
    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        AppMethodBeat.i(87709);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "251216424")) {
            ipChange.ipc$dispatch("251216424", new Object[]{this, aMapNaviCameraInfo, aMapNaviCameraInfo1, i});
            AppMethodBeat.o(87709);
            return;
        }
        listener.updateIntervalCameraInfo(aMapNaviCameraInfo, aMapNaviCameraInfo1, i);
        AppMethodBeat.o(87709);
    }

    /**
     * Single-object overload of the array version at the top. Each calls only its matching
     * listener overload, so the listener must implement both.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        AppMethodBeat.i(87723);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1421534140")) {
            ipChange.ipc$dispatch("-1421534140", new Object[]{this, aMapNaviTrafficFacilityInfo});
            AppMethodBeat.o(87723);
            return;
        }
        listener.OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo);
        AppMethodBeat.o(87723);
    }

    /**
     * Result-object counterpart of the int failure callback. The result is forwarded without
     * reading any of its fields.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        AppMethodBeat.i(87728);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1365134955")) {
            ipChange.ipc$dispatch("1365134955", new Object[]{this, aMapCalcRouteResult});
            AppMethodBeat.o(87728);
            return;
        }
        listener.onCalculateRouteFailure(aMapCalcRouteResult);
        AppMethodBeat.o(87728);
    }

    /**
     * Result-object success overload. Like the int[] form, it forwards without inspecting the
     * result.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        AppMethodBeat.i(87727);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "994911972")) {
            ipChange.ipc$dispatch("994911972", new Object[]{this, aMapCalcRouteResult});
            AppMethodBeat.o(87727);
            return;
        }
        listener.onCalculateRouteSuccess(aMapCalcRouteResult);
        AppMethodBeat.o(87727);
    }

    /**
     * One-argument text overload: the dispatch array is {this, s}, with no int slot, unlike the
     * two-argument form.
     */
    @Override
    public void onGetNavigationText(String s) {
        AppMethodBeat.i(87698);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "579285646")) {
            ipChange.ipc$dispatch("579285646", new Object[]{this, s});
            AppMethodBeat.o(87698);
            return;
        }
        listener.onGetNavigationText(s);
        AppMethodBeat.o(87698);
    }

    /**
     * Single-lane overload. Its hook key and trace id differ from the three-argument form, so
     * support can answer for one without the other.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        AppMethodBeat.i(87718);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1458223459")) {
            ipChange.ipc$dispatch("-1458223459", new Object[]{this, aMapLaneInfo});
            AppMethodBeat.o(87718);
            return;
        }
        listener.showLaneInfo(aMapLaneInfo);
        AppMethodBeat.o(87718);
    }
}
