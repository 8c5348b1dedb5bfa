package com.autonavi.amap.navicore;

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

/** Stand-in for the navigation engine's core observer (outside code): the callbacks the engine makes to the app during guidance. */
public interface AMapNaviCoreObserver {
    boolean isPlaying();

    void onLocInfoUpdate(LocInfo locInfo);

    void onParallelRoadUpdate(LocParallelRoads locParallelRoads);

    void onNewRouteError(CalcRouteInfo calcRouteInfo);

    void onNewRouteNotifyData(RouteNotifyData routeNotifyData);

    void onPlayTTS(SoundInfo soundInfo);

    void onPlayRing(int ringType);

    void onUpdateNaviInfo(NaviInfo[] naviInfoArr, ExitDirectionInfo exitDirectionInfo, NaviTravelDistanceInfo naviTravelDistanceInfo);

    void onUpdateTravelNaviInfo(NaviInfoEvent naviInfoEvent);

    void onUpdateTravelViaIndex(int index, int viaIndex);

    void onShowCrossImage(CrossImageInfo crossImageInfo);

    void onHideCrossImage(int crossType);

    void onShowNaviLaneInfo(LaneInfo laneInfo);

    void onHideNaviLaneInfo();

    void onShowNaviManeuver(ManeuverInfo maneuverInfo, boolean show);

    void onHasUpdateTMCLightBar();

    void onUpdateSAPA(NaviFacility[] naviFacilityArr);

    void onNaviStop(int naviType, int stopCode);

    void onUpdateViaPass(int viaIndex);

    void onShowNaviCamera(NaviCameraInfo[] naviCameraInfoArr);

    void onShowNaviIntervalCamera(NaviCameraInfo startCamera, NaviCameraInfo endCamera, int status);

    void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo coreNaviCongestionInfo);

    void onReroute(int rerouteType);

    void onSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName);

    void onUpdateCruiseFacility(CruiseFacilityInfo[] cruiseFacilityInfoArr);

    void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo cruiseTimeAndDistInfo);

    void onUpdateCruiseCongestionInfo(CruiseCongestionInfo cruiseCongestionInfo);

    void onUpdateElecCameraInfo(CruiseFacilityInfo[] cruiseFacilityInfoArr);

    void onUpdateBackupRoute(long[] pathIds);

    void onUpdateMutiRouteData(int routeIndex, boolean state);

    void onUpdateNotMutiRouteData(int routeIndex, int type, int code);

    void onUpdateGPSSignalStrength(int strength);

    void onNotRouteRestServerError(ServerErrorInfo serverErrorInfo);

    void onDriveInterceptRecalculateResponse(String response);

    void onUpdateCurrentRoute(int routeIndex, boolean state);

    void onUpdateDriveEventData(PosSignalDriveEvent posSignalDriveEvent);

    void onUpdateDriveComfortData(PosSignalDriveComfort posSignalDriveComfort);

    void onRequestSend(NaviNetworkRequest naviNetworkRequest);

    void onUpdateNaviSpeedLimitSection(int section);

    void onRequestDynamicInfo(DynamicInfo dynamicInfo);

    byte[] readResourceFile(String fileName);
}
