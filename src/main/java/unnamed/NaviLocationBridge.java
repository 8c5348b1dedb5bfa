/*
 * Turns location updates from the AMap navigation SDK into android Location objects for an android
 * LocationListener. init stores that listener, gets the AMapNavi instance, calls occupyLocManager
 * and registers naviListener wrapped in a NaviDriveListenerDelegate. Of naviListener's callbacks
 * only onLocationChange does work: it converts through toAndroidLocation and hands the result to
 * the listener. An optional NaviLocationCallback, set with setLocationCallback, can supply an
 * AMapLocation whose type decides the provider, and it is told which source was chosen. The shared
 * singleton holds this state, so init must run before updates reach any listener.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviDriveEvent;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NaviLocationBridge {
    /**
     * Separate from the anonymous listener's own field; each method here forwards its arguments to
     * ipc$dispatch and returns early when AndroidInstantRuntime.support accepts this field for the
     * method's key.
     */
    private static transient IpChange $ipChange;

    /**
     * Created in the static initializer below, so getInstance returns it from the first use of the
     * class. The constructor is public, so any other instance carries its own naviListener and
     * state.
     */
    public static NaviLocationBridge instance;

    static {
        AppMethodBeat.i(92355);
        instance = new NaviLocationBridge();
        AppMethodBeat.o(92355);
    }

    /**
     * Set by init and null before that. onLocationChange calls it without a null check and
     * swallows the resulting exception, so updates that arrive before init are dropped.
     */
    public LocationListener locationListener;
    /**
     * Stays null, or keeps its earlier value, when AMapNavi.getInstance throws in init, and then
     * no listener is registered.
     */
    public AMapNavi aMapNavi;
    /**
     * Built once in the constructor; init registers a delegate built around it rather than the
     * listener itself.
     */
    public NavigationListener naviListener;

    /**
     * Optional; while it is null, toAndroidLocation classifies by the navi location's own type and
     * reports the source to nobody.
     */
    public NaviLocationCallback callback;

    public NaviLocationBridge() {
        AppMethodBeat.i(92337);
        // Every override below except onLocationChange only runs the dispatch check and the trace
        // pair and otherwise ignores its event. Route, guidance, lane, camera and other navigation
        // data therefore never leave this class.
        naviListener = new NavigationListener() {
            // This anonymous class keeps its own dispatch field, and each call passes this as the
            // first dispatch argument.
            private static transient IpChange $ipChange;

            @Override
            public void onArriveDestination() {
                AppMethodBeat.i(79164);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2032822343")) {
                    ipChange.ipc$dispatch("2032822343", new Object[]{this});
                    AppMethodBeat.o(79164);
                    return;
                }
                AppMethodBeat.o(79164);
            }

            @Override
            public void onCalculateRouteFailure(int i) {
                AppMethodBeat.i(79166);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "850866412")) {
                    ipChange.ipc$dispatch("850866412", new Object[]{this, i});
                    AppMethodBeat.o(79166);
                    return;
                }
                AppMethodBeat.o(79166);
            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult result) {
                AppMethodBeat.i(79195);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-566044696")) {
                    ipChange.ipc$dispatch("-566044696", new Object[]{this, result});
                    AppMethodBeat.o(79195);
                    return;
                }
                AppMethodBeat.o(79195);
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                AppMethodBeat.i(79185);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "145859436")) {
                    ipChange.ipc$dispatch("145859436", new Object[]{this, ints});
                    AppMethodBeat.o(79185);
                    return;
                }
                AppMethodBeat.o(79185);
            }

            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                AppMethodBeat.i(79193);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-936267679")) {
                    ipChange.ipc$dispatch("-936267679", new Object[]{this, result});
                    AppMethodBeat.o(79193);
                    return;
                }
                AppMethodBeat.o(79193);
            }

            @Override
            public void onEndEmulatorNavi() {
                AppMethodBeat.i(79161);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1946862088")) {
                    ipChange.ipc$dispatch("1946862088", new Object[]{this});
                    AppMethodBeat.o(79161);
                    return;
                }
                AppMethodBeat.o(79161);
            }

            @Override
            public void onGetNavigationText(String s) {
                AppMethodBeat.i(79158);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "570238129")) {
                    ipChange.ipc$dispatch("570238129", new Object[]{this, s});
                    AppMethodBeat.o(79158);
                    return;
                }
                AppMethodBeat.o(79158);
            }

            @Override
            public void onGetNavigationText(int i, String s) {
                AppMethodBeat.i(79155);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1116380154")) {
                    ipChange.ipc$dispatch("-1116380154", new Object[]{this, i, s});
                    AppMethodBeat.o(79155);
                    return;
                }
                AppMethodBeat.o(79155);
            }

            // GPS open and weak-signal states are not forwarded, so the LocationListener gets no
            // provider-status calls from this bridge.
            @Override
            public void onGpsOpenStatus(boolean b) {
                AppMethodBeat.i(79170);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "397459932")) {
                    ipChange.ipc$dispatch("397459932", new Object[]{this, b});
                    AppMethodBeat.o(79170);
                    return;
                }
                AppMethodBeat.o(79170);
            }

            @Override
            public void onGpsSignalWeak(boolean b) {
                AppMethodBeat.i(79144);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1745102016")) {
                    ipChange.ipc$dispatch("-1745102016", new Object[]{this, b});
                    AppMethodBeat.o(79144);
                    return;
                }
                AppMethodBeat.o(79144);
            }


            @Override
            public void onInitNaviFailure() {
                AppMethodBeat.i(79145);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "309917258")) {
                    ipChange.ipc$dispatch("309917258", new Object[]{this});
                    AppMethodBeat.o(79145);
                    return;
                }
                AppMethodBeat.o(79145);
            }

            @Override
            public void onInitNaviSuccess() {
                AppMethodBeat.i(79146);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1460393679")) {
                    ipChange.ipc$dispatch("-1460393679", new Object[]{this});
                    AppMethodBeat.o(79146);
                    return;
                }
                AppMethodBeat.o(79146);
            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
                AppMethodBeat.i(79152);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-517010324")) {
                    ipChange.ipc$dispatch("-517010324", new Object[]{this, aMapNaviLocation});
                    AppMethodBeat.o(79152);
                    return;
                }
                // Null locations are skipped before conversion.
                if (aMapNaviLocation != null) {
                    try {
                        // toAndroidLocation returns null for location types it does not accept,
                        // and that null is still passed to onLocationChanged. Any exception from
                        // the conversion or the listener, including one from a null
                        // locationListener, is caught and dropped.
                        locationListener.onLocationChanged(toAndroidLocation(aMapNaviLocation));
                    } catch (Exception e) {
                    }
                }
                AppMethodBeat.o(79152);
            }

            @Override
            public void onNaviInfoUpdate(NaviInfo naviInfo) {
                AppMethodBeat.i(79171);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "875789814")) {
                    ipChange.ipc$dispatch("875789814", new Object[]{this, naviInfo});
                    AppMethodBeat.o(79171);
                    return;
                }
                AppMethodBeat.o(79171);
            }

            @Override
            public void onReCalculateRouteForTrafficJam() {
                AppMethodBeat.i(79168);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1217234222")) {
                    ipChange.ipc$dispatch("-1217234222", new Object[]{this});
                    AppMethodBeat.o(79168);
                    return;
                }
                AppMethodBeat.o(79168);
            }

            @Override
            public void onReCalculateRouteForYaw() {
                AppMethodBeat.i(79167);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "632833680")) {
                    ipChange.ipc$dispatch("632833680", new Object[]{this});
                    AppMethodBeat.o(79167);
                    return;
                }
                AppMethodBeat.o(79167);
            }

            @Override
            public void onStartNavi(int i) {
                AppMethodBeat.i(79148);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "867316877")) {
                    ipChange.ipc$dispatch("867316877", new Object[]{this, i});
                    AppMethodBeat.o(79148);
                    return;
                }
                AppMethodBeat.o(79148);
            }

            @Override
            public void onTrafficStatusUpdate() {
                AppMethodBeat.i(79150);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1332460838")) {
                    ipChange.ipc$dispatch("1332460838", new Object[]{this});
                    AppMethodBeat.o(79150);
                    return;
                }
                AppMethodBeat.o(79150);
            }

            @Override
            public void showCross(AMapNaviCross aMapNaviCross) {
                AppMethodBeat.i(79176);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2046886170")) {
                    ipChange.ipc$dispatch("2046886170", new Object[]{this, aMapNaviCross});
                    AppMethodBeat.o(79176);
                    return;
                }
                AppMethodBeat.o(79176);
            }

            @Override
            public void hideCross() {
                AppMethodBeat.i(79177);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "187936641")) {
                    ipChange.ipc$dispatch("187936641", new Object[]{this});
                    AppMethodBeat.o(79177);
                    return;
                }
                AppMethodBeat.o(79177);
            }

            @Override
            public void showModeCross(AMapModelCross aMapModelCross) {
                AppMethodBeat.i(79178);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "323947976")) {
                    ipChange.ipc$dispatch("323947976", new Object[]{this, aMapModelCross});
                    AppMethodBeat.o(79178);
                    return;
                }
                AppMethodBeat.o(79178);
            }

            @Override
            public void hideModeCross() {
                AppMethodBeat.i(79179);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "533722180")) {
                    ipChange.ipc$dispatch("533722180", new Object[]{this});
                    AppMethodBeat.o(79179);
                    return;
                }
                AppMethodBeat.o(79179);
            }

            // Lane data in both forms, the array with its two byte arrays and the single
            // AMapLaneInfo, is ignored like the other guidance events.
            @Override
            public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
                AppMethodBeat.i(79180);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1423508693")) {
                    ipChange.ipc$dispatch("1423508693", new Object[]{this, aMapLaneInfos, bytes, bytes1});
                    AppMethodBeat.o(79180);
                    return;
                }
                AppMethodBeat.o(79180);
            }

            @Override
            public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
                AppMethodBeat.i(79182);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1179966118")) {
                    ipChange.ipc$dispatch("-1179966118", new Object[]{this, aMapLaneInfo});
                    AppMethodBeat.o(79182);
                    return;
                }
                AppMethodBeat.o(79182);
            }

            @Override
            public void hideLaneInfo() {
                AppMethodBeat.i(79184);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "559844527")) {
                    ipChange.ipc$dispatch("559844527", new Object[]{this});
                    AppMethodBeat.o(79184);
                    return;
                }
                AppMethodBeat.o(79184);
            }

            @Override
            public void notifyParallelRoad(int i) {
                AppMethodBeat.i(79187);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1304620472")) {
                    ipChange.ipc$dispatch("-1304620472", new Object[]{this, i});
                    AppMethodBeat.o(79187);
                    return;
                }
                AppMethodBeat.o(79187);
            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
                AppMethodBeat.i(79188);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-501134982")) {
                    ipChange.ipc$dispatch("-501134982", new Object[]{this, aMapNaviTrafficFacilityInfos});
                    AppMethodBeat.o(79188);
                    return;
                }
                AppMethodBeat.o(79188);
            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
                AppMethodBeat.i(79189);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "419092673")) {
                    ipChange.ipc$dispatch("419092673", new Object[]{this, aMapNaviTrafficFacilityInfo});
                    AppMethodBeat.o(79189);
                    return;
                }
                AppMethodBeat.o(79189);
            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
                AppMethodBeat.i(79190);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1143250492")) {
                    ipChange.ipc$dispatch("1143250492", new Object[]{this, aimLessModeStat});
                    AppMethodBeat.o(79190);
                    return;
                }
                AppMethodBeat.o(79190);
            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
                AppMethodBeat.i(79191);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1473121971")) {
                    ipChange.ipc$dispatch("-1473121971", new Object[]{this, aimLessModeCongestionInfo});
                    AppMethodBeat.o(79191);
                    return;
                }
                AppMethodBeat.o(79191);
            }

            @Override
            public void onPlayRing(int i) {
                AppMethodBeat.i(79192);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "787366299")) {
                    ipChange.ipc$dispatch("787366299", new Object[]{this, i});
                    AppMethodBeat.o(79192);
                    return;
                }
                AppMethodBeat.o(79192);
            }

            @Override
            public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
                AppMethodBeat.i(79196);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1077279976")) {
                    ipChange.ipc$dispatch("1077279976", new Object[]{this, aMapNaviRouteNotifyData});
                    AppMethodBeat.o(79196);
                    return;
                }
                AppMethodBeat.o(79196);
            }

            @Override
            public void onArrivedWayPoint(int i) {
                AppMethodBeat.i(79169);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "528878739")) {
                    ipChange.ipc$dispatch("528878739", new Object[]{this, i});
                    AppMethodBeat.o(79169);
                    return;
                }
                AppMethodBeat.o(79169);
            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
                AppMethodBeat.i(79172);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-836501075")) {
                    ipChange.ipc$dispatch("-836501075", new Object[]{this, aMapNaviCameraInfos});
                    AppMethodBeat.o(79172);
                    return;
                }
                AppMethodBeat.o(79172);
            }

            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
                AppMethodBeat.i(79173);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1363181621")) {
                    ipChange.ipc$dispatch("-1363181621", new Object[]{this, aMapNaviCameraInfo, aMapNaviCameraInfo1, i});
                    AppMethodBeat.o(79173);
                    return;
                }
                AppMethodBeat.o(79173);
            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
                AppMethodBeat.i(79175);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1039323934")) {
                    ipChange.ipc$dispatch("1039323934", new Object[]{this, aMapServiceAreaInfos});
                    AppMethodBeat.o(79175);
                    return;
                }
                AppMethodBeat.o(79175);
            }

            @Override
            public void onUpdateDriveEvent(AMapNaviDriveEvent aMapNaviDriveEvent) {
                AppMethodBeat.i(79198);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1255540605")) {
                    ipChange.ipc$dispatch("1255540605", new Object[]{this, aMapNaviDriveEvent});
                    AppMethodBeat.o(79198);
                    return;
                }
                AppMethodBeat.o(79198);
            }
        };
        AppMethodBeat.o(92337);
    }

    /**
     * Returns the eagerly built instance without calling init, so a caller must still run init
     * before updates flow.
     */
    public static NaviLocationBridge getInstance() {
        AppMethodBeat.i(92339);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2060951346")) {
            NaviLocationBridge obj = (NaviLocationBridge) ipChange.ipc$dispatch("-2060951346", new Object[0]);
            AppMethodBeat.o(92339);
            return obj;
        }
        NaviLocationBridge obj = instance;
        AppMethodBeat.o(92339);
        return obj;
    }

    /**
     * The key argument is not read here; setCustomPosControlConfig is the method that passes a
     * key to the SDK.
     */
    public void init(Context context, LocationListener locationListener, String key) {
        AppMethodBeat.i(92341);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-227547552")) {
            ipChange.ipc$dispatch("-227547552", new Object[]{this, context, locationListener, key});
            AppMethodBeat.o(92341);
            return;
        }
        // Stored before SDK setup, so the listener is kept even if getting AMapNavi fails.
        this.locationListener = locationListener;
        try {
            // An AMapException from either call is swallowed. If getInstance throws, aMapNavi
            // keeps its earlier value (null on a first call) and the registration below is
            // skipped.
            aMapNavi = AMapNavi.getInstance(context);
            AMapNavi.occupyLocManager();
        } catch (AMapException e) {
        }
        // A new delegate is made on each init call, and nothing here removes an earlier one.
        final NaviDriveListenerDelegate cleanListener = new NaviDriveListenerDelegate(naviListener);
        if (aMapNavi != null) {
            aMapNavi.addAMapNaviListener(cleanListener);
        }
        AppMethodBeat.o(92341);
    }

    public void setCustomPosControlEnable(boolean z) {
        AppMethodBeat.i(92343);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-16073312")) {
            ipChange.ipc$dispatch("-16073312", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(92343);
            return;
        }
        // Static on AMapNavi, so it depends neither on init having run nor on the aMapNavi field.
        AMapNavi.setCustomPosControlEnable(z);
        AppMethodBeat.o(92343);
    }

    public void setCustomPosControlConfig(Context context, String key) {
        AppMethodBeat.i(92344);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1616332509")) {
            ipChange.ipc$dispatch("1616332509", new Object[]{this, context, key});
            AppMethodBeat.o(92344);
            return;
        }
        try {
            // Looks up AMapNavi from the given context rather than using the aMapNavi field, so it
            // works before init. If getInstance throws, the key is not applied and no error
            // reaches the caller.
            AMapNavi.getInstance(context).setCustomPosControlConfig(key);
        } catch (AMapException e) {
        }
        AppMethodBeat.o(92344);
    }

    public final Location toAndroidLocation(AMapNaviLocation aMapNaviLocation) {
        AppMethodBeat.i(92348);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1235425036")) {
            Location result = (Location) ipChange.ipc$dispatch("1235425036", new Object[]{this, aMapNaviLocation});
            AppMethodBeat.o(92348);
            return result;
        }
        // A null input skips to the final return of null without touching the callback.
        if (aMapNaviLocation != null) {
            String provider = null;
            boolean isLocationTypeSucess = false;
            boolean isGPS = false;

            // A location from the callback takes priority: its type decides acceptance. The navi
            // location's type is used only when the callback or its location is absent.
            AMapLocation amapLoc = callback != null ? callback.getAmapLocation() : null;
            int locationType = amapLoc != null ? amapLoc.getLocationType() : aMapNaviLocation.getLocationType();
            // Accepted location types differ depending on whether the callback supplied a location
            if (amapLoc != null) {
                // Accepted types depend on the source. With a callback location, 1 gives the GPS
                // provider and 5 or 6 the network provider. Without one, 0 gives GPS and 1 gives
                // network. Any other type returns null with no callback notified. For example, a
                // callback location of type 2 returns null even if the navi type is 0.
                if (locationType == 1) {
                    isGPS = true;
                } else if (locationType == 5 || locationType == 6) {
                    isLocationTypeSucess = true;
                } else {
                    AppMethodBeat.o(92348);
                    return null;
                }
            } else {
                if (locationType == 0) {
                    isGPS = true;
                } else if (locationType == 1) {
                    isLocationTypeSucess = true;
                } else {
                    AppMethodBeat.o(92348);
                    return null;
                }
            }
            // Reaching here means one of the two flags is set, so provider is the GPS or the
            // network provider name and is never null.
            if (isGPS) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (isLocationTypeSucess) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
            Location loc = new Location(provider);
            // Position, speed, altitude, accuracy and bearing are copied from the navi location
            // even when the type came from the callback's location.
            NaviLatLng naviLatlng = aMapNaviLocation.getCoord();
            loc.setLongitude(naviLatlng.getLongitude());
            loc.setLatitude(naviLatlng.getLatitude());
            loc.setSpeed(aMapNaviLocation.getSpeed());
            loc.setAltitude(aMapNaviLocation.getAltitude());
            loc.setAccuracy(aMapNaviLocation.getAccuracy());
            loc.setBearing(aMapNaviLocation.getBearing());
            // A new Location may have no extras bundle, so one is made here and attached with
            // setExtras further down; entries put into a new Bundle do not reach the Location
            // until then.
            Bundle extras = loc.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            // The flag is recomputed from the navi location alone, so it can differ from the
            // provider. For example, with a callback location of type 1 and a navi type of 1,
            // provider is GPS but isGPS is false and road_guide is -128.
            isGPS = aMapNaviLocation.getLocationType() == 0;
            // The extra is 10 when the navi type is 0 and -128 otherwise.
            extras.putByte("road_guide", isGPS ? (byte) 10 : (byte) -128);
            // Called on every successful conversion, before the time is set, with the recomputed
            // flag and the chosen provider.
            if (callback != null) callback.onLocationSource(isGPS, provider);
            Long time = aMapNaviLocation.getTime();
            // A time of 0 is replaced by the current wall-clock time in milliseconds; any other
            // value is kept as given.
            if (time == 0L) {
                loc.setTime(System.currentTimeMillis());
            } else {
                loc.setTime(time);
            }
            loc.setExtras(extras);
            AppMethodBeat.o(92348);
            return loc;
        }
        AppMethodBeat.o(92348);
        return null;
    }

    /**
     * Replaces any earlier callback; passing null returns conversion to the navi location's own
     * type.
     */
    public void setLocationCallback(NaviLocationCallback naviLocationCallback) {
        AppMethodBeat.i(92350);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1762703181")) {
            ipChange.ipc$dispatch("-1762703181", new Object[]{this, naviLocationCallback});
            AppMethodBeat.o(92350);
            return;
        }
        this.callback = naviLocationCallback;
        AppMethodBeat.o(92350);
    }

    /**
     * Lets a caller supply its own AMapLocation for classifying navi updates and learn which
     * source each converted update was given.
     */
    public interface NaviLocationCallback {

        /**
         * A null return makes toAndroidLocation classify by the navi location's own type.
         */
        AMapLocation getAmapLocation();

        /**
         * isGps is true only when the navi location's type is 0; type is the GPS or network
         * provider name chosen for the Location.
         */
        void onLocationSource(boolean isGps, String type);
    }
}
