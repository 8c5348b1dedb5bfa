/*
 * Relays callbacks from the native navigation core onto a private HandlerThread. Each observer
 * method packs its arguments into a Message with a numeric code, using a small holder class when
 * there are several. ObserverHandler switches on that code and calls routeManager for route state
 * and guideListener for guidance, in the order the callbacks arrived. Network requests from the
 * core are adjusted through the configured network proxy and run as route or guide tasks; their
 * replies come back as messages 1 and 2, which hand the bytes to naviConfig. The constructor
 * starts the thread, and destroy clears the queue and nulls the handler under the same lock
 * sendMessage takes, so callbacks arriving afterwards are dropped. Speed-limit sections,
 * dynamic-info requests, resource reads and the getters skip the thread and run on the caller's
 * thread.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.col.gather.ix;
import com.amap.api.col.gather.lk;
import com.amap.api.col.gather.lp;
import com.amap.api.col.gather.lw;
import com.amap.api.col.gather.lx;
import com.amap.api.col.gather.ly;
import com.amap.api.col.gather.ml;
import com.amap.api.col.gather.mm;
import com.amap.api.col.gather.mn;
import com.amap.api.col.gather.rf;
import com.amap.api.col.gather.rj;
import com.amap.api.col.gather.sv;
import com.amap.api.col.gather.ub;
import com.amap.api.col.gather.vb;
import com.amap.api.navi.AMapNaviNetWorkProxy;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.CalcRouteInfo;
import com.autonavi.ae.guide.CoreNaviCongestionInfo;
import com.autonavi.ae.guide.CrossImageInfo;
import com.autonavi.ae.guide.CruiseCongestionInfo;
import com.autonavi.ae.guide.CruiseFacilityInfo;
import com.autonavi.ae.guide.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.DynamicInfo;
import com.autonavi.ae.guide.ExitDirectionInfo;
import com.autonavi.ae.guide.LaneInfo;
import com.autonavi.ae.guide.ManeuverInfo;
import com.autonavi.ae.guide.NaviCameraInfo;
import com.autonavi.ae.guide.NaviFacility;
import com.autonavi.ae.guide.NaviInfo;
import com.autonavi.ae.guide.NaviInfoEvent;
import com.autonavi.ae.guide.NaviNetworkRequest;
import com.autonavi.ae.guide.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.RouteNotifyData;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.ae.pos.PosSignalDriveComfort;
import com.autonavi.ae.pos.PosSignalDriveEvent;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Early returns in this class call AppMethodBeat.o before leaving so that each i/o pair with the
 * same id stays matched. Keep that pattern when adding a return path.
 */
public final class NaviCoreObserverImpl implements AMapNaviCoreObserver {
    /**
     * Used by the network tasks, the dynamic-info request (rf.f and rj.a) and readResourceFile.
     */
    private Context context;
    /**
     * Written only by the constructor and destroy, and read by sendMessage. destroy and
     * sendMessage both lock this object, so a post cannot slip in between the queue being cleared
     * and the field becoming null.
     */
    private ObserverHandler handler;
    /**
     * Started in the constructor and quit in destroy. The field itself is not reset, so destroy
     * quits it again if called a second time.
     */
    private HandlerThread handlerThread;
    /**
     * Supplies the network proxy (v) and the flag that enables it (w). It also receives network
     * results through a(...) in handleMessage and the dynamic tbt settings through g(...).
     */
    private lp naviConfig;
    /**
     * Target of the route-related messages 5, 6 and 28–31, and the source for getNaviPath,
     * getPathMap and getGuideList.
     */
    private lx routeManager;
    /**
     * Target of most guidance messages, plus the lifecycle calls in startNavigation,
     * stopNavigation and destroy.
     */
    private lw guideListener;

    /**
     * Builds routeManager and guideListener from the same naviConfig before any callback can be
     * posted. The thread must be started before getLooper: HandlerThread.getLooper returns null
     * for a thread that is not alive and otherwise waits until the looper exists.
     */
    public NaviCoreObserverImpl(Context context, lp naviConfig) {
        AppMethodBeat.i(95232);
        this.context = context;
        this.naviConfig = naviConfig;
        this.routeManager = new lx(context, naviConfig);
        this.guideListener = new lw(naviConfig);
        this.handlerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
        this.handlerThread.start();
        this.handler = new ObserverHandler(this.handlerThread.getLooper());
        AppMethodBeat.o(95232);
    }

    /**
     * Removing all callbacks and messages first discards queued core callbacks instead of
     * delivering them during shutdown. Nulling the handler makes every later sendMessage a no-op.
     * On API 18 and up, quitSafely lets messages already due finish; older platforms use quit. The
     * Throwable catch stops an exception from propagating, but a throw from one step skips the
     * steps after it.
     */
    public final synchronized void destroy() {
        AppMethodBeat.i(95236);
        try {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            if (this.handlerThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    this.handlerThread.quitSafely();
                } else {
                    this.handlerThread.quit();
                }
            }
            if (this.routeManager != null) {
                this.routeManager.g();
            }
            if (this.guideListener != null) {
                this.guideListener.f();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        AppMethodBeat.o(95236);
    }

    /**
     * Runs on the caller's thread, not through the handler, so it can run alongside a message
     * being handled. guideListener is started before routeManager, and stopNavigation keeps the
     * same order with e then f.
     */
    public final void startNavigation() {
        AppMethodBeat.i(95364);
        this.guideListener.c();
        this.routeManager.b();
        AppMethodBeat.o(95364);
    }

    public final void stopNavigation() {
        AppMethodBeat.i(95366);
        this.guideListener.e();
        this.routeManager.f();
        AppMethodBeat.o(95366);
    }

    /**
     * Delegates straight to routeManager.a on the caller's thread.
     */
    public final void clearRouteCache() {
        AppMethodBeat.i(95367);
        this.routeManager.a();
        AppMethodBeat.o(95367);
    }

    /**
     * Reads ml's static fields on the calling thread. It returns ml.h when ml.f is set and ml.i
     * otherwise.
     */
    @Override
    public final boolean isPlaying() {
        if (ml.f) {
            return ml.h;
        }
        return ml.i;
    }

    // Posts a core callback to the observer thread.
    private synchronized void sendMessage(int what, Object obj) {
        AppMethodBeat.i(95234);
        if (this.handler != null) {
            this.handler.obtainMessage(what, obj).sendToTarget();
        }
        AppMethodBeat.o(95234);
    }

    @Override
    public final void onLocInfoUpdate(LocInfo locInfo) {
        AppMethodBeat.i(95237);
        sendMessage(3, locInfo);
        AppMethodBeat.o(95237);
    }

    @Override
    public final void onParallelRoadUpdate(LocParallelRoads locParallelRoads) {
        AppMethodBeat.i(95239);
        sendMessage(4, locParallelRoads);
        AppMethodBeat.o(95239);
    }

    @Override
    public final void onNewRouteError(CalcRouteInfo calcRouteInfo) {
        AppMethodBeat.i(95241);
        sendMessage(5, calcRouteInfo);
        AppMethodBeat.o(95241);
    }

    @Override
    public final void onNewRouteNotifyData(RouteNotifyData routeNotifyData) {
        AppMethodBeat.i(95243);
        sendMessage(6, routeNotifyData);
        AppMethodBeat.o(95243);
    }

    @Override
    public final void onPlayTTS(SoundInfo soundInfo) {
        AppMethodBeat.i(95246);
        sendMessage(7, soundInfo);
        if (mn.e() || lp.x()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("type", 1);
                jSONObject.put("owner", 200);
                jSONObject.put("is_playing", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AMapNaviCoreManager.recordTbtOptMsg(System.currentTimeMillis(), 5, 4, jSONObject.toString());
        }
        AppMethodBeat.o(95246);
    }

    @Override
    public final void onPlayRing(int ringType) {
        AppMethodBeat.i(95248);
        // Boxed because Message.obj is an Object. The handler casts it back to Integer and
        // auto-unboxes it into notifyPlayRing's int parameter.
        sendMessage(8, Integer.valueOf(ringType));
        AppMethodBeat.o(95248);
    }

    @Override
    public final void onUpdateNaviInfo(NaviInfo[] naviInfoArr, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo naviTravelDistanceInfo) {
        AppMethodBeat.i(95250);
        // The three arguments travel together in one NaviUpdateData, since a Message carries a
        // single obj. They are unpacked in case 9.
        sendMessage(9, new NaviUpdateData(naviInfoArr, exitDirectionInfo, naviTravelDistanceInfo));
        AppMethodBeat.o(95250);
    }

    @Override
    public final void onUpdateTravelNaviInfo(NaviInfoEvent naviInfoEvent) {
        AppMethodBeat.i(95252);
        sendMessage(34, naviInfoEvent);
        AppMethodBeat.o(95252);
    }

    @Override
    public final void onUpdateTravelViaIndex(int index, int viaIndex) {
        AppMethodBeat.i(95253);
        sendMessage(36, Integer.valueOf(viaIndex));
        AppMethodBeat.o(95253);
    }

    @Override
    public final void onShowCrossImage(CrossImageInfo crossImageInfo) {
        AppMethodBeat.i(95257);
        sendMessage(10, crossImageInfo);
        AppMethodBeat.o(95257);
    }

    @Override
    public final void onHideCrossImage(int crossType) {
        AppMethodBeat.i(95260);
        sendMessage(11, Integer.valueOf(crossType));
        AppMethodBeat.o(95260);
    }

    @Override
    public final void onShowNaviLaneInfo(LaneInfo laneInfo) {
        AppMethodBeat.i(95262);
        sendMessage(12, laneInfo);
        AppMethodBeat.o(95262);
    }

    @Override
    public final void onHideNaviLaneInfo() {
        AppMethodBeat.i(95264);
        // Code 13 carries no payload. Case 13 in the handler answers it by calling startGuide.
        sendMessage(13, null);
        AppMethodBeat.o(95264);
    }

    /**
     * Reached only through message code 13 on the observer thread.
     */
    private void startGuide() {
        AppMethodBeat.i(95265);
        if (this.guideListener != null) {
            this.guideListener.a();
        }
        AppMethodBeat.o(95265);
    }

    @Override
    public final void onShowNaviManeuver(ManeuverInfo maneuverInfo, boolean show) {
        AppMethodBeat.i(95267);
        sendMessage(14, new ManeuverData(maneuverInfo, show));
        AppMethodBeat.o(95267);
    }

    @Override
    public final void onHasUpdateTMCLightBar() {
        AppMethodBeat.i(95270);
        // Code 15 carries no payload. Case 15 in the handler answers it by calling stopGuide.
        sendMessage(15, null);
        AppMethodBeat.o(95270);
    }

    /**
     * Reached only through message code 15 on the observer thread.
     */
    private void stopGuide() {
        AppMethodBeat.i(95272);
        if (this.guideListener != null) {
            this.guideListener.b();
        }
        AppMethodBeat.o(95272);
    }

    @Override
    public final void onUpdateSAPA(NaviFacility[] naviFacilityArr) {
        AppMethodBeat.i(95273);
        sendMessage(16, naviFacilityArr);
        AppMethodBeat.o(95273);
    }

    @Override
    public final void onNaviStop(int naviType, int stopCode) {
        AppMethodBeat.i(95277);
        sendMessage(17, Integer.valueOf(stopCode));
        AppMethodBeat.o(95277);
    }

    @Override
    public final void onUpdateViaPass(int viaIndex) {
        AppMethodBeat.i(95279);
        sendMessage(18, Integer.valueOf(viaIndex));
        AppMethodBeat.o(95279);
    }

    @Override
    public final void onShowNaviCamera(NaviCameraInfo[] naviCameraInfoArr) {
        AppMethodBeat.i(95282);
        sendMessage(19, naviCameraInfoArr);
        AppMethodBeat.o(95282);
    }

    @Override
    public final void onShowNaviIntervalCamera(NaviCameraInfo startCamera, NaviCameraInfo endCamera, int status) {
        AppMethodBeat.i(95284);
        sendMessage(20, new IntervalCameraData(startCamera, endCamera, status));
        AppMethodBeat.o(95284);
    }

    @Override
    public final void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo coreNaviCongestionInfo) {
        AppMethodBeat.i(95286);
        sendMessage(21, coreNaviCongestionInfo);
        AppMethodBeat.o(95286);
    }

    @Override
    public final void onReroute(int rerouteType) {
        AppMethodBeat.i(95288);
        sendMessage(22, Integer.valueOf(rerouteType));
        AppMethodBeat.o(95288);
    }

    @Override
    public final void onSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName) {
        AppMethodBeat.i(95291);
        sendMessage(23, new ChangePathData(newPathId, oldPathId, saveTime, roadName));
        AppMethodBeat.o(95291);
    }

    @Override
    public final void onUpdateCruiseFacility(CruiseFacilityInfo[] cruiseFacilityInfoArr) {
        AppMethodBeat.i(95293);
        sendMessage(24, cruiseFacilityInfoArr);
        AppMethodBeat.o(95293);
    }

    @Override
    public final void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo cruiseTimeAndDistInfo) {
        AppMethodBeat.i(95295);
        sendMessage(25, cruiseTimeAndDistInfo);
        AppMethodBeat.o(95295);
    }

    @Override
    public final void onUpdateCruiseCongestionInfo(CruiseCongestionInfo cruiseCongestionInfo) {
        AppMethodBeat.i(95297);
        sendMessage(26, cruiseCongestionInfo);
        AppMethodBeat.o(95297);
    }

    @Override
    public final void onUpdateElecCameraInfo(CruiseFacilityInfo[] cruiseFacilityInfoArr) {
        AppMethodBeat.i(95299);
        sendMessage(27, cruiseFacilityInfoArr);
        AppMethodBeat.o(95299);
    }

    @Override
    public final void onUpdateBackupRoute(long[] pathIds) {
        AppMethodBeat.i(95324);
        sendMessage(29, pathIds);
        AppMethodBeat.o(95324);
    }

    @Override
    public final void onUpdateMutiRouteData(int routeIndex, boolean state) {
        AppMethodBeat.i(95328);
        sendMessage(30, new MultiRouteData(routeIndex, state));
        AppMethodBeat.o(95328);
    }

    @Override
    public final void onUpdateNotMutiRouteData(int routeIndex, int type, int code) {
        AppMethodBeat.i(95333);
        sendMessage(31, new NotMultiRouteData(routeIndex, type, code));
        AppMethodBeat.o(95333);
    }

    @Override
    public final void onUpdateGPSSignalStrength(int strength) {
        AppMethodBeat.i(95336);
        sendMessage(32, Integer.valueOf(strength));
        AppMethodBeat.o(95336);
    }

    @Override
    public final void onNotRouteRestServerError(ServerErrorInfo serverErrorInfo) {
        AppMethodBeat.i(95343);
        sendMessage(33, serverErrorInfo);
        AppMethodBeat.o(95343);
    }

    @Override
    public final void onDriveInterceptRecalculateResponse(String response) {
        AppMethodBeat.i(95346);
        sendMessage(35, response);
        AppMethodBeat.o(95346);
    }

    @Override
    public final void onUpdateCurrentRoute(int routeIndex, boolean state) {
        AppMethodBeat.i(95321);
        sendMessage(28, new CurrentRouteData(routeIndex, state));
        AppMethodBeat.o(95321);
    }

    @Override
    public final void onUpdateDriveEventData(PosSignalDriveEvent posSignalDriveEvent) {
        AppMethodBeat.i(95350);
        new StringBuilder("onUpdateDriveEventData==").append(posSignalDriveEvent.eventType);
        sendMessage(37, posSignalDriveEvent);
        AppMethodBeat.o(95350);
    }

    @Override
    public final void onUpdateDriveComfortData(PosSignalDriveComfort posSignalDriveComfort) {
        AppMethodBeat.i(95353);
        new StringBuilder("onUpdateDriveComfortData==").append(posSignalDriveComfort.statusComfortIndex);
        sendMessage(38, posSignalDriveComfort);
        AppMethodBeat.o(95353);
    }

    /**
     * Runs on the observer thread through code 3. The null guard on guideListener is shared by
     * every helper that forwards to it.
     */
    private void updateLocation(LocInfo locInfo) {
        AppMethodBeat.i(95238);
        if (this.guideListener != null) {
            this.guideListener.a(locInfo);
        }
        AppMethodBeat.o(95238);
    }

    private void updateParallelRoads(LocParallelRoads locParallelRoads) {
        AppMethodBeat.i(95240);
        if (this.guideListener != null) {
            this.guideListener.a(locParallelRoads);
        }
        AppMethodBeat.o(95240);
    }

    /**
     * Runs on the observer thread through code 5 and hands the full CalcRouteInfo to routeManager.
     */
    private void notifyRouteError(CalcRouteInfo calcRouteInfo) {
        AppMethodBeat.i(95242);
        new StringBuilder("onNewRouteError() mode==> ").append(calcRouteInfo.mode).append(" type==> ").append(calcRouteInfo.type).append(" errorCode==>").append(calcRouteInfo.errorCode).append(" state===>").append(calcRouteInfo.state);
        if (this.routeManager != null) {
            this.routeManager.a(calcRouteInfo);
        }
        AppMethodBeat.o(95242);
    }

    /**
     * Drops only an unsuccessful notification of type 20 and forwards everything else to
     * routeManager. Examples: type 20 with success false is ignored; type 20 with success true is
     * forwarded; type 3 with success false is forwarded.
     */
    private void notifyRouteNotify(RouteNotifyData routeNotifyData) {
        AppMethodBeat.i(95245);
        String.format(Locale.getDefault(), "onNewRouteNotifyData=======>\nRouteNotifyData info{\ntype-----> %d\nsuccess--> %b\ndistance--> %d\nlat-------> %f\nlon-------> %f\nroadName--> %s\nreason----> %s\nsubTitle--> %s\n}", new Object[]{Integer.valueOf(routeNotifyData.notifyType), Boolean.valueOf(routeNotifyData.success), Integer.valueOf(routeNotifyData.distance), Double.valueOf(routeNotifyData.latitude), Double.valueOf(routeNotifyData.longitude), routeNotifyData.roadName, routeNotifyData.reason, routeNotifyData.subTitle});
        if (routeNotifyData.success || routeNotifyData.notifyType != 20) {
            if (this.routeManager != null) {
                this.routeManager.a(routeNotifyData);
            }
            AppMethodBeat.o(95245);
            return;
        }
        AppMethodBeat.o(95245);
    }

    /**
     * Runs through code 7. Only the SoundInfo reaches guideListener; the opt-message record was
     * already written by onPlayTTS on the core's thread.
     */
    private void notifyTts(SoundInfo soundInfo) {
        AppMethodBeat.i(95247);
        new StringBuilder("onPlayTTS SoundInfo.text==> ").append(soundInfo.text);
        if (this.guideListener != null) {
            this.guideListener.a(soundInfo);
        }
        AppMethodBeat.o(95247);
    }

    private void notifyPlayRing(int ringType) {
        AppMethodBeat.i(95249);
        if (this.guideListener != null) {
            this.guideListener.g(ringType);
        }
        AppMethodBeat.o(95249);
    }

    /**
     * guideListener.a takes the travel-distance info before the exit-direction info, the reverse
     * of this method's parameter order. Keep that in mind when editing either side.
     */
    private void notifyNaviUpdate(NaviInfo[] naviInfoArr, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo naviTravelDistanceInfo) {
        AppMethodBeat.i(95251);
        if (this.guideListener != null) {
            this.guideListener.a(naviInfoArr, naviTravelDistanceInfo, exitDirectionInfo);
        }
        AppMethodBeat.o(95251);
    }

    private void notifyTravelNaviInfo(NaviInfoEvent naviInfoEvent) {
        AppMethodBeat.i(95255);
        if (this.guideListener != null) {
            this.guideListener.a(naviInfoEvent);
        }
        AppMethodBeat.o(95255);
    }

    private void notifyCrossImage(CrossImageInfo crossImageInfo) {
        AppMethodBeat.i(95259);
        if (this.guideListener != null) {
            this.guideListener.a(crossImageInfo);
        }
        AppMethodBeat.o(95259);
    }

    /**
     * Receives the crossType from onHideCrossImage and passes it to guideListener.a(int).
     */
    private void notifyHideCrossImage(int value) {
        AppMethodBeat.i(95261);
        if (this.guideListener != null) {
            this.guideListener.a(value);
        }
        AppMethodBeat.o(95261);
    }

    private void notifyLaneInfo(LaneInfo laneInfo) {
        AppMethodBeat.i(95263);
        if (this.guideListener != null) {
            this.guideListener.a(laneInfo);
        }
        AppMethodBeat.o(95263);
    }

    private void notifyManeuver(ManeuverInfo maneuverInfo, boolean show) {
        AppMethodBeat.i(95269);
        if (this.guideListener != null) {
            this.guideListener.a(maneuverInfo, show);
        }
        AppMethodBeat.o(95269);
    }

    /**
     * The text dump is built only for a non-empty array. The array is forwarded to guideListener
     * whether it is null, empty or full.
     */
    private void notifySapa(NaviFacility[] naviFacilityArr) {
        AppMethodBeat.i(95276);
        if (naviFacilityArr != null && naviFacilityArr.length > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("NaviFacility num is :" + naviFacilityArr.length).append("\n");
            stringBuffer.append("naviFacilities:\n");
            int length = naviFacilityArr.length;
            int i = 0;
            while (i < length) {
                NaviFacility naviFacility = naviFacilityArr[i];
                stringBuffer.append("[\n");
                stringBuffer.append("name:").append(naviFacility.name).append("\n");
                stringBuffer.append("type:").append(naviFacility.type).append("\n");
                stringBuffer.append("lat:").append(naviFacility.lat).append("\n");
                stringBuffer.append("lon:").append(naviFacility.lon).append("\n");
                stringBuffer.append("remainDist:").append(naviFacility.remainDist).append("\n");
                stringBuffer.append("]\n");
                i++;
            }
            new StringBuilder("onUpdateSAPA===> naviFacilities info \n").append(stringBuffer.toString());
        }
        if (this.guideListener != null) {
            this.guideListener.a(naviFacilityArr);
        }
        AppMethodBeat.o(95276);
    }

    /**
     * Adds one to the core's strength before forwarding. For example, a core value of 0 reaches
     * guideListener.b as 1, and 2 becomes 3.
     */
    private void notifyGpsStrength(int value) {
        AppMethodBeat.i(95278);
        if (this.guideListener != null) {
            this.guideListener.b(value + 1);
        }
        AppMethodBeat.o(95278);
    }

    /**
     * Receives only the stopCode from onNaviStop and passes it to guideListener.c.
     */
    private void notifyNaviStop(int value) {
        AppMethodBeat.i(95280);
        if (this.guideListener != null) {
            this.guideListener.c(value);
        }
        AppMethodBeat.o(95280);
    }

    private void notifyViaPass(int value) {
        AppMethodBeat.i(95281);
        if (this.guideListener != null) {
            this.guideListener.d(value);
        }
        AppMethodBeat.o(95281);
    }

    /**
     * The per-camera text is assembled only for a non-null, non-empty array. A null or empty array
     * is still forwarded to guideListener.a.
     */
    private void notifyNaviCameras(NaviCameraInfo[] naviCameraInfoArr) {
        AppMethodBeat.i(95283);
        if (naviCameraInfoArr != null) {
            if (naviCameraInfoArr.length > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("naviCameras info:\n");
                int length = naviCameraInfoArr.length;
                int i = 0;
                while (i < length) {
                    NaviCameraInfo naviCameraInfo = naviCameraInfoArr[i];
                    stringBuffer.append("[\n");
                    stringBuffer.append("type:").append(naviCameraInfo.type).append("\n");
                    stringBuffer.append("speed:").append(naviCameraInfo.speed).append("\n");
                    stringBuffer.append("locPoint:[").append(naviCameraInfo.lat).append(",").append(naviCameraInfo.lon).append("]\n");
                    stringBuffer.append("distance:").append(naviCameraInfo.distance).append("\n");
                    stringBuffer.append("roadClass:").append(naviCameraInfo.roadClass).append("\n");
                    stringBuffer.append("intervalLength:").append(naviCameraInfo.intervalLength).append("\n");
                    stringBuffer.append("intervalRemainDistance:").append(naviCameraInfo.intervalRemainDistance).append("\n");
                    stringBuffer.append("intervalAverageSpeed:").append(naviCameraInfo.intervalAverageSpeed).append("\n");
                    stringBuffer.append("intervalReasonableSpeedInRemainDist:").append(naviCameraInfo.intervalReasonableSpeedInRemainDist).append("\n");
                    stringBuffer.append("]\n");
                    i++;
                }
                new StringBuilder("onShowNaviCamera====>").append(stringBuffer.toString());
            }
        }
        if (this.guideListener != null) {
            this.guideListener.a(naviCameraInfoArr);
        }
        AppMethodBeat.o(95283);
    }

    /**
     * Unpacks nothing itself; case 20 has already taken the three values out of
     * IntervalCameraData.
     */
    private void notifyIntervalCamera(NaviCameraInfo startCamera, NaviCameraInfo endCamera, int status) {
        AppMethodBeat.i(95285);
        if (this.guideListener != null) {
            this.guideListener.a(startCamera, endCamera, status);
        }
        AppMethodBeat.o(95285);
    }

    private void notifyTmcCongestion(CoreNaviCongestionInfo coreNaviCongestionInfo) {
        AppMethodBeat.i(95287);
        if (this.guideListener != null) {
            this.guideListener.a(coreNaviCongestionInfo);
        }
        AppMethodBeat.o(95287);
    }

    /**
     * Forwards the reroute type from code 22 to guideListener.f.
     */
    private void notifyReroute(int value) {
        AppMethodBeat.i(95340);
        if (this.guideListener != null) {
            this.guideListener.f(value);
        }
        AppMethodBeat.o(95340);
    }

    private void notifyChangePath(long newPathId, long oldPathId, int saveTime, String roadName) {
        AppMethodBeat.i(95292);
        new StringBuilder("onSuggestChangePath===>newPathID:").append(newPathId).append(", oldPathID:").append(oldPathId).append(", saveTime: ").append(saveTime).append(", roadName: ").append(roadName);
        if (this.guideListener != null) {
            this.guideListener.a(newPathId, oldPathId, saveTime, roadName);
        }
        AppMethodBeat.o(95292);
    }

    private void notifyCruiseFacility(CruiseFacilityInfo[] cruiseFacilityInfoArr) {
        AppMethodBeat.i(95294);
        if (this.guideListener != null) {
            this.guideListener.a(cruiseFacilityInfoArr);
        }
        AppMethodBeat.o(95294);
    }

    /**
     * Reads driveTime and driveDist before forwarding, so a null payload throws here and the outer
     * catch in handleMessage drops it.
     */
    private void notifyCruiseTimeAndDist(CruiseTimeAndDistInfo cruiseTimeAndDistInfo) {
        AppMethodBeat.i(95296);
        new StringBuilder("onUpdateCruiseTimeAndDist driveTime:").append(cruiseTimeAndDistInfo.driveTime).append(" driveDist:").append(cruiseTimeAndDistInfo.driveDist);
        if (this.guideListener != null) {
            this.guideListener.a(cruiseTimeAndDistInfo);
        }
        AppMethodBeat.o(95296);
    }

    private void notifyCruiseCongestion(CruiseCongestionInfo cruiseCongestionInfo) {
        AppMethodBeat.i(95298);
        if (this.guideListener != null) {
            this.guideListener.a(cruiseCongestionInfo);
        }
        AppMethodBeat.o(95298);
    }

    /**
     * Handles code 27 (electronic-camera updates) through guideListener.b, unlike code 24 which
     * uses guideListener.a.
     */
    private void notifyCruiseFacilities(CruiseFacilityInfo[] cruiseFacilityInfoArr) {
        AppMethodBeat.i(95305);
        if (this.guideListener != null) {
            this.guideListener.b(cruiseFacilityInfoArr);
        }
        AppMethodBeat.o(95305);
    }

    @Override
    public final void onRequestSend(NaviNetworkRequest naviNetworkRequest) {
        NetworkTask networkTask;
        AppMethodBeat.i(95310);
        if (naviNetworkRequest.isRouteRequest) {
            lk.a("networkImp", "action:send");
        }
        // Rewriting comes first, so addExtraParams looks up the path of the URL actually sent. A
        // null or empty result leaves the original URL in place.
        String newUrl = rewriteRequestUrl(naviNetworkRequest.url);
        if (!(newUrl == null || newUrl.isEmpty())) {
            naviNetworkRequest.url = newUrl;
        }
        // Likewise, the parameters are replaced only when merging produced a non-empty string.
        String newParams = addExtraParams(naviNetworkRequest.url, naviNetworkRequest.requestParameters);
        if (!(newParams == null || newParams.isEmpty())) {
            naviNetworkRequest.requestParameters = newParams;
        }
        // isRouteRequest picks the task type, and that decides whether the reply returns as code 1
        // (route) or code 2 (guide).
        if (naviNetworkRequest.isRouteRequest) {
            networkTask = new RouteNetworkTask(naviNetworkRequest);
        } else {
            networkTask = new GuideNetworkTask(naviNetworkRequest);
        }
        // The task runs wherever vb.a().b schedules it. Its result comes back through sendMessage,
        // not through a return value.
        vb.a().b(networkTask);
        AppMethodBeat.o(95310);
    }

    // Replaces the host with the one the network proxy maps to this path.
    private String rewriteRequestUrl(String requestUrl) {
        AppMethodBeat.i(95314);
        AMapNaviNetWorkProxy proxy = this.naviConfig.v();
        if (this.naviConfig.w() && proxy != null) {
            try {
                URL url = new URL(requestUrl);
                String hostByPath = proxy.getHostByPath(url.getPath());
                if (hostByPath != null) {
                    if (!hostByPath.isEmpty()) {
                        // URL.getPath starts with "/", so a trailing slash on the host is trimmed
                        // to avoid a double slash at the join.
                        if (hostByPath.endsWith("/")) {
                            hostByPath = hostByPath.substring(0, hostByPath.length() - 1);
                        }
                        requestUrl = hostByPath + url.getPath();
                        AppMethodBeat.o(95314);
                        return requestUrl;
                    }
                }
                AppMethodBeat.o(95314);
                return null;
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(95314);
        return null;
    }

    // Merges the proxy's extra parameters for this path into the JSON request parameters.
    private String addExtraParams(String requestUrl, String params) {
        AppMethodBeat.i(95319);
        AMapNaviNetWorkProxy proxy = this.naviConfig.v();
        if (this.naviConfig.w() && proxy != null) {
            try {
                Map<String, String> extRequestParamByPath = proxy.getExtRequestParamByPath(new URL(requestUrl).getPath());
                if (extRequestParamByPath != null && !extRequestParamByPath.isEmpty()) {
                    JSONObject jSONObject = new JSONObject(params);
                    for (Map.Entry<String, String> entry : extRequestParamByPath.entrySet()) {
                        jSONObject.put(entry.getKey(), entry.getValue());
                    }
                    String result = jSONObject.toString();
                    AppMethodBeat.o(95319);
                    return result;
                }
            } catch (Exception e) {
            }
        }
        AppMethodBeat.o(95319);
        return null;
    }

    // Hands the "routeExt" of a driving route response back to the network proxy.
    private void handleRouteResponse(String requestUrl, byte[] response) {
        AppMethodBeat.i(95320);
        if (response == null) {
            AppMethodBeat.o(95320);
            return;
        }
        try {
            AMapNaviNetWorkProxy proxy = this.naviConfig.v();
            if (this.naviConfig.w() && proxy != null) {
                // Only URLs containing "/driving" are inspected. The body is decoded with the
                // platform default charset.
                if (requestUrl.contains("/driving")) {
                    JSONObject optJSONObject = new JSONObject(new String(response)).optJSONObject("data");
                    if (optJSONObject != null) {
                        // optString returns an empty string rather than null when routeExt is
                        // absent, so in that case the proxy is still called with "".
                        String optString = optJSONObject.optString("routeExt");
                        if (optString != null) {
                            proxy.onResponseExtParam(new URL(requestUrl).getPath(), optString);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
        }
        AppMethodBeat.o(95320);
    }

    /**
     * Handles code 28 and passes the current-route index and state to routeManager.a.
     */
    private void updateRouteState(int routeIndex, boolean state) {
        AppMethodBeat.i(95322);
        if (this.routeManager != null) {
            this.routeManager.a(routeIndex, state);
        }
        AppMethodBeat.o(95322);
    }

    private void updateBackupRoute(long[] pathIds) {
        AppMethodBeat.i(95325);
        if (this.routeManager != null) {
            this.routeManager.a(pathIds);
        }
        AppMethodBeat.o(95325);
    }

    /**
     * Handles code 30 and passes the values to routeManager.b, a different overload from the
     * current-route update.
     */
    private void updateMultiRoute(int routeIndex, boolean state) {
        AppMethodBeat.i(95331);
        if (this.routeManager != null) {
            this.routeManager.b(routeIndex, state);
        }
        AppMethodBeat.o(95331);
    }

    private void updateRouteSegment(int routeIndex, int type, int code) {
        AppMethodBeat.i(95334);
        if (this.routeManager != null) {
            this.routeManager.a(routeIndex, type, code);
        }
        AppMethodBeat.o(95334);
    }

    /**
     * Goes through lw's static a with the ServerErrorInfo, but still only when guideListener is
     * non-null.
     */
    private void notifyServerError(ServerErrorInfo serverErrorInfo) {
        AppMethodBeat.i(95345);
        if (this.guideListener != null) {
            lw.a(serverErrorInfo);
        }
        AppMethodBeat.o(95345);
    }

    /**
     * Receives the recalculate response string from code 35 and passes it to
     * guideListener.a(String).
     */
    private void notifyDriveIntercept(String response) {
        AppMethodBeat.i(95349);
        if (this.guideListener != null) {
            this.guideListener.a(response);
        }
        AppMethodBeat.o(95349);
    }

    /**
     * Receives the via index from code 36 and passes it to guideListener.e.
     */
    private void notifyTravelViaIndex(int value) {
        AppMethodBeat.i(95290);
        if (this.guideListener != null) {
            this.guideListener.e(value);
        }
        AppMethodBeat.o(95290);
    }

    private void notifyDriveEvent(PosSignalDriveEvent posSignalDriveEvent) {
        AppMethodBeat.i(95351);
        if (this.guideListener != null) {
            this.guideListener.a(posSignalDriveEvent);
        }
        AppMethodBeat.o(95351);
    }

    private void notifyDriveComfort(PosSignalDriveComfort posSignalDriveComfort) {
        AppMethodBeat.i(95356);
        if (this.guideListener != null) {
            this.guideListener.a(posSignalDriveComfort);
        }
        AppMethodBeat.o(95356);
    }

    @Override
    public final void onUpdateNaviSpeedLimitSection(int section) {
        AppMethodBeat.i(95357);
        if (this.guideListener != null) {
            this.guideListener.h(section);
        }
        AppMethodBeat.o(95357);
    }

    @Override
    public final void onRequestDynamicInfo(DynamicInfo dynamicInfo) {
        AppMethodBeat.i(95359);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("dynamic_scene", dynamicInfo.dynamic_scene);
            jSONObject.put("s_poiid", dynamicInfo.s_poiid);
            jSONObject.put("s_typecode", dynamicInfo.s_typecode);
            jSONObject.put("s_adcode", dynamicInfo.s_adcode);
            jSONObject.put("s_longitude", dynamicInfo.s_longitude);
            jSONObject.put("s_latitude", dynamicInfo.s_latitude);
            jSONObject.put("e_poiid", dynamicInfo.e_poiid);
            jSONObject.put("e_typecode", dynamicInfo.e_typecode);
            jSONObject.put("e_adcode", dynamicInfo.e_adcode);
            jSONObject.put("e_longitude", dynamicInfo.e_longitude);
            jSONObject.put("e_latitude", dynamicInfo.e_latitude);
            jSONObject.put("car_type", dynamicInfo.car_type);
            jSONObject.put("navigation_type", dynamicInfo.navigation_type);
            jSONObject.put("user_key", rf.f(this.context));
            // The scenes are joined into a string with a trailing comma and no quoting. For
            // example, {"x","y"} becomes "[x,y,]" and an empty array becomes "[]".
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (String scene : dynamicInfo.scenes) {
                stringBuffer.append(scene);
                stringBuffer.append(",");
            }
            stringBuffer.append("]");
            jSONObject.put("scenes", stringBuffer.toString());
            jSONObject.put("navigation_scene", dynamicInfo.navigation_scene);
            jSONObject.put("navigation_id", dynamicInfo.navigation_id);
            // Request headers for the JSON POST body.
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("Accept", "application/json");
            hashMap.put("X-Requested-Withe", "XMLHttpRequest");
            hashMap.put("Content-Type", "application/json");
            // Query-style parameters sent alongside the body, including the device id from rj.a.
            Map<String, String> hashMap2 = new HashMap<>();
            ix.a();
            hashMap2.put("div", "ANDH10.0.2");
            hashMap2.put("language", "zh_CN");
            hashMap2.put("output", "json");
            hashMap2.put("adiu", rj.a(this.context));
            // Each path id becomes its own object, {"path_id": id}, inside the navi_route_links
            // array.
            JSONArray jSONArray = new JSONArray();
            for (long pathId : dynamicInfo.path_ids) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("path_id", pathId);
                jSONArray.put(jSONObject2);
            }
            jSONObject.put("navi_route_links", jSONArray);
            // The true flag and the request object d are passed to b.a; the returned ub's a field
            // is then read as the body.
            ub response = com.amap.api.navi.core.network.b.a(true, new com.amap.api.navi.core.network.d("https://m5.amap.com/ws/perception/open/platform/", jSONObject.toString().getBytes(), hashMap, hashMap2));
            byte[] body = response != null ? response.a : null;
            JSONObject optJSONObject = new JSONObject(new String(body)).optJSONObject("data");
            if (optJSONObject != null) {
                // Only a present data.tbt object is stored. If either level is missing, nothing is
                // written.
                optJSONObject = optJSONObject.optJSONObject("tbt");
                if (optJSONObject != null) {
                    this.naviConfig.g(optJSONObject.toString());
                }
            }
        } catch (Throwable throwable) {
            sv.c(throwable, "AMapNaviCoreObserverImpl", "onRequestDynamicInfo");
            throwable.printStackTrace();
        }
        AppMethodBeat.o(95359);
    }

    @Override
    public final byte[] readResourceFile(String fileName) {
        byte[] bArr = null;
        AppMethodBeat.i(95361);
        try {
            bArr = ResourceReader.readAsset(this.context, "navi/".concat(String.valueOf(fileName)));
        } catch (Throwable throwable) {
            sv.c(throwable, "AMapNaviCoreObserverImpl", "readResourceFile");
            throwable.printStackTrace();
        }
        AppMethodBeat.o(95361);
        return bArr;
    }

    /**
     * Reads guideListener on the caller's thread without synchronizing with the observer thread,
     * which updates it from location messages.
     */
    public final AMapNaviLocation getLastLocation() {
        AppMethodBeat.i(95369);
        AMapNaviLocation location = this.guideListener.d();
        AppMethodBeat.o(95369);
        return location;
    }

    /**
     * Reads routeManager on the caller's thread while the observer thread may be applying route
     * messages to it.
     */
    public final NaviPath getNaviPath() {
        AppMethodBeat.i(95370);
        NaviPath path = this.routeManager.d();
        AppMethodBeat.o(95370);
        return path;
    }

    /**
     * Returns whatever map routeManager.c produces, on the caller's thread.
     */
    public final Map<Integer, NaviPath> getPathMap() {
        AppMethodBeat.i(95371);
        Map<Integer, NaviPath> pathMap = this.routeManager.c();
        AppMethodBeat.o(95371);
        return pathMap;
    }

    public final List<AMapNaviGuide> getGuideList() {
        AppMethodBeat.i(95374);
        List<AMapNaviGuide> guides = this.routeManager.e();
        AppMethodBeat.o(95374);
        return guides;
    }

    /**
     * Applies the path group to routeManager directly, without going through the handler.
     */
    public final void updatePathGroup(AMapNaviPathGroup aMapNaviPathGroup) {
        AppMethodBeat.i(95376);
        this.routeManager.a(aMapNaviPathGroup);
        AppMethodBeat.o(95376);
    }

    /**
     * Carries the three arguments of onUpdateNotMutiRouteData as message code 31.
     */
    public static final class NotMultiRouteData {
        public int routeIndex;
        public int type;
        public int code;

        public NotMultiRouteData(int routeIndex, int type, int code) {
            this.routeIndex = routeIndex;
            this.type = type;
            this.code = code;
        }
    }

    /**
     * Carries the arguments of onUpdateMutiRouteData as message code 30.
     */
    public static final class MultiRouteData {
        public int routeIndex;
        public boolean state;

        public MultiRouteData(int routeIndex, boolean state) {
            this.routeIndex = routeIndex;
            this.state = state;
        }
    }

    /**
     * Carries the arguments of onUpdateCurrentRoute as message code 28. It has the same shape as
     * MultiRouteData but a distinct type, so each case casts only its own type.
     */
    public static final class CurrentRouteData {
        public int routeIndex;
        public boolean state;

        public CurrentRouteData(int routeIndex, boolean state) {
            this.routeIndex = routeIndex;
            this.state = state;
        }
    }

    /**
     * Carries the arguments of onSuggestChangePath as message code 23.
     */
    public static final class ChangePathData {
        public long newPathId;
        public long oldPathId;
        public int saveTime;
        public String roadName;

        public ChangePathData(long newPathId, long oldPathId, int saveTime, String roadName) {
            this.newPathId = newPathId;
            this.oldPathId = oldPathId;
            this.saveTime = saveTime;
            this.roadName = roadName;
        }
    }

    /**
     * Carries the arguments of onShowNaviIntervalCamera as message code 20.
     */
    public static final class IntervalCameraData {
        public NaviCameraInfo startCamera;
        public NaviCameraInfo endCamera;
        public int status;

        public IntervalCameraData(NaviCameraInfo startCamera, NaviCameraInfo endCamera, int status) {
            this.startCamera = startCamera;
            this.endCamera = endCamera;
            this.status = status;
        }
    }

    /**
     * Carries the arguments of onUpdateNaviInfo as message code 9, in the callback's argument
     * order.
     */
    public static final class NaviUpdateData {
        public NaviInfo[] naviInfos;
        public ExitDirectionInfo exitDirectionInfo;
        public NaviTravelDistanceInfo travelDistanceInfo;

        public NaviUpdateData(NaviInfo[] naviInfos, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo travelDistanceInfo) {
            this.naviInfos = naviInfos;
            this.exitDirectionInfo = exitDirectionInfo;
            this.travelDistanceInfo = travelDistanceInfo;
        }
    }

    /**
     * Carries the arguments of onShowNaviManeuver as message code 14.
     */
    public static final class ManeuverData {
        public ManeuverInfo maneuverInfo;
        public boolean show;

        public ManeuverData(ManeuverInfo maneuverInfo, boolean show) {
            this.maneuverInfo = maneuverInfo;
            this.show = show;
        }
    }

    /**
     * An inner class, so runTask uses the outer context and sendMessage. Both the success and the
     * failure path post code 2 with the request's reqId, and a failure posts null bytes.
     */
    public final class GuideNetworkTask extends NetworkTask {
        public NaviNetworkRequest request;

        public GuideNetworkTask(NaviNetworkRequest request) {
            this.request = request;
        }

        @Override
        public final void runTask() {
            AppMethodBeat.i(94759);
            try {
                NaviNetworkRequest current = request;
                // For serverType 1 the request data is replaced with the result of mm.a("1.0",
                // data) before sending. This changes the shared request object itself.
                if (1 == current.serverType) {
                    current.data = mm.a("1.0", current.data);
                }
                // Guide requests go through mm.b, while route requests go through mm.a with the
                // same arguments.
                ub response = mm.b(context, request);
                byte[] body = response != null ? response.a : null;
                String responseInfo = mm.a(response);
                // Only the body and response info are sent; the fourth ly argument is null for
                // guide replies.
                sendMessage(2, new ly(request.reqId, body, responseInfo, null));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                sv.c(throwable, "gObserver", "GuideTask run(" + request.serverType + "," + request.reqId + ")");
                sendMessage(2, new ly(request.reqId, null, null, null));
            }
            AppMethodBeat.o(94759);
        }
    }

    /**
     * Posts code 1 on both paths; case 1 logs the callback and then falls into the same handling
     * as code 2. After a successful post, the raw body is also offered to the network proxy.
     */
    public final class RouteNetworkTask extends NetworkTask {
        public NaviNetworkRequest request;

        public RouteNetworkTask(NaviNetworkRequest request) {
            this.request = request;
        }

        @Override
        public final void runTask() {
            AppMethodBeat.i(94322);
            try {
                NaviNetworkRequest current = request;
                if (1 == current.serverType) {
                    current.data = mm.a("1.0", current.data);
                }
                ub response = mm.a(context, request);
                com.amap.api.navi.core.network.g parsed;
                // Only serverType 3 replies are additionally parsed by f.a, and their parsed bytes
                // become the fourth ly argument. Other server types leave it null.
                if (3 == request.serverType) {
                    parsed = com.amap.api.navi.core.network.f.a(response);
                } else {
                    parsed = null;
                }
                byte[] body;
                if (response != null) {
                    body = response.a;
                } else {
                    body = null;
                }
                byte[] parsedData = parsed != null ? parsed.a() : null;
                String responseInfo = mm.a(response);
                sendMessage(1, new ly(request.reqId, body, responseInfo, parsedData));
                // Runs after the result is queued, so a proxy failure cannot keep the reply from
                // reaching the core.
                handleRouteResponse(request.url, body);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                sv.c(throwable, "rObserver", "RouteTask run");
                // A failure in any step, including the proxy hook, posts null bytes for this
                // reqId. If the reply had already been queued, the same reqId can then be answered
                // twice.
                sendMessage(1, new ly(request.reqId, null, null, null));
            }
            AppMethodBeat.o(94322);
        }
    }

    // Dispatches core callbacks on the observer thread.
    public final class ObserverHandler extends Handler {
        public ObserverHandler(Looper looper) {
            super(looper);
        }

        /**
         * Each case casts obj to the type its poster used. A wrong type or a null boxed Integer
         * throws, the outer catch prints it, and the message is dropped. Unknown codes fall to
         * default and are ignored.
         */
        @Override
        public final void handleMessage(Message message) {
            AppMethodBeat.i(94511);
            try {
                switch (message.what) {
                    case 1:
                        lk.a("networkImp", "action:callback");
                        // network responses of both kinds are handed back to the core below
                    case 2:
                        try {
                            ly result = (ly) message.obj;
                            byte[] body = result.b;
                            // The status passed to naviConfig.a depends only on whether result.b
                            // is non-null: 100 when it is, 6 when it is null. For example, a
                            // failed task's null body gives 6. The inner catch keeps a failure in
                            // naviConfig.a from reaching the outer catch.
                            naviConfig.a(result.a, body != null ? 100 : 6, body, result.c, result.d);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        break;
                    case 3:
                        updateLocation((LocInfo) message.obj);
                        break;
                    case 4:
                        updateParallelRoads((LocParallelRoads) message.obj);
                        break;
                    case 5:
                        notifyRouteError((CalcRouteInfo) message.obj);
                        break;
                    case 6:
                        notifyRouteNotify((RouteNotifyData) message.obj);
                        break;
                    case 7:
                        notifyTts((SoundInfo) message.obj);
                        break;
                    case 8:
                        // Auto-unboxing into the int parameter; the same applies to codes 11, 17,
                        // 18, 22, 32 and 36.
                        notifyPlayRing((Integer) message.obj);
                        break;
                    case 9: {
                        NaviUpdateData data = (NaviUpdateData) message.obj;
                        notifyNaviUpdate(data.naviInfos, data.exitDirectionInfo, data.travelDistanceInfo);
                        break;
                    }
                    case 10:
                        notifyCrossImage((CrossImageInfo) message.obj);
                        break;
                    case 11:
                        notifyHideCrossImage((Integer) message.obj);
                        break;
                    case 12:
                        notifyLaneInfo((LaneInfo) message.obj);
                        break;
                    case 13:
                        startGuide();
                        break;
                    case 14: {
                        ManeuverData data = (ManeuverData) message.obj;
                        notifyManeuver(data.maneuverInfo, data.show);
                        break;
                    }
                    case 15:
                        stopGuide();
                        break;
                    case 16:
                        notifySapa((NaviFacility[]) message.obj);
                        break;
                    case 17:
                        notifyNaviStop((Integer) message.obj);
                        break;
                    case 18:
                        notifyViaPass((Integer) message.obj);
                        break;
                    case 19:
                        notifyNaviCameras((NaviCameraInfo[]) message.obj);
                        break;
                    case 20: {
                        IntervalCameraData data = (IntervalCameraData) message.obj;
                        notifyIntervalCamera(data.startCamera, data.endCamera, data.status);
                        break;
                    }
                    case 21:
                        notifyTmcCongestion((CoreNaviCongestionInfo) message.obj);
                        break;
                    case 22:
                        notifyReroute((Integer) message.obj);
                        break;
                    case 23: {
                        ChangePathData data = (ChangePathData) message.obj;
                        notifyChangePath(data.newPathId, data.oldPathId, data.saveTime, data.roadName);
                        break;
                    }
                    case 24:
                        notifyCruiseFacility((CruiseFacilityInfo[]) message.obj);
                        break;
                    case 25:
                        notifyCruiseTimeAndDist((CruiseTimeAndDistInfo) message.obj);
                        break;
                    case 26:
                        notifyCruiseCongestion((CruiseCongestionInfo) message.obj);
                        break;
                    case 27:
                        notifyCruiseFacilities((CruiseFacilityInfo[]) message.obj);
                        break;
                    case 28: {
                        CurrentRouteData data = (CurrentRouteData) message.obj;
                        updateRouteState(data.routeIndex, data.state);
                        break;
                    }
                    case 29:
                        // The long[] cast matches the array queued unchanged by
                        // onUpdateBackupRoute.
                        updateBackupRoute((long[]) message.obj);
                        break;
                    case 30: {
                        MultiRouteData data = (MultiRouteData) message.obj;
                        updateMultiRoute(data.routeIndex, data.state);
                        break;
                    }
                    case 31: {
                        NotMultiRouteData data = (NotMultiRouteData) message.obj;
                        updateRouteSegment(data.routeIndex, data.type, data.code);
                        break;
                    }
                    case 32:
                        // The raw strength is unboxed here; notifyGpsStrength adds one before
                        // guideListener sees it.
                        notifyGpsStrength((Integer) message.obj);
                        break;
                    case 33:
                        notifyServerError((ServerErrorInfo) message.obj);
                        break;
                    case 34:
                        notifyTravelNaviInfo((NaviInfoEvent) message.obj);
                        break;
                    case 35:
                        // The response string from onDriveInterceptRecalculateResponse arrives
                        // unchanged.
                        notifyDriveIntercept((String) message.obj);
                        break;
                    case 36:
                        notifyTravelViaIndex((Integer) message.obj);
                        break;
                    case 37:
                        notifyDriveEvent((PosSignalDriveEvent) message.obj);
                        break;
                    case 38:
                        notifyDriveComfort((PosSignalDriveComfort) message.obj);
                        break;
                    default:
                        break;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            AppMethodBeat.o(94511);
        }
    }
}
