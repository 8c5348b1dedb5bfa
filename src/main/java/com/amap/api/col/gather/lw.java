package com.amap.api.col.gather;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.guide.CoreNaviCongestionInfo;
import com.autonavi.ae.guide.CrossImageInfo;
import com.autonavi.ae.guide.CruiseCongestionInfo;
import com.autonavi.ae.guide.CruiseFacilityInfo;
import com.autonavi.ae.guide.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.ExitDirectionInfo;
import com.autonavi.ae.guide.LaneInfo;
import com.autonavi.ae.guide.ManeuverInfo;
import com.autonavi.ae.guide.NaviCameraInfo;
import com.autonavi.ae.guide.NaviFacility;
import com.autonavi.ae.guide.NaviInfo;
import com.autonavi.ae.guide.NaviInfoEvent;
import com.autonavi.ae.guide.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.ServerErrorInfo;
import com.autonavi.ae.guide.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.ae.pos.PosSignalDriveComfort;
import com.autonavi.ae.pos.PosSignalDriveEvent;

import java.util.Collections;
import java.util.List;

/**
 * 引导过程的监听：记下引擎最近一次给出的引导信息，并把播报文字、提示音、车位、途经点、
 * 区间限速、车道信息与路口放大图的隐藏、路况光柱更新转给导航的驾车监听
 *
 * 其余引导信息（车道、路口图、电子眼、服务区等）只记下最近一次，由界面按需取用。
 */
public final class lw {

    private final lp config;
    private volatile boolean navigating;

    private volatile AMapNaviLocation lastLocation;
    private volatile LocParallelRoads parallelRoads;
    private volatile NaviInfo[] naviInfos;
    private volatile NaviTravelDistanceInfo travelDistanceInfo;
    private volatile ExitDirectionInfo exitDirectionInfo;
    private volatile NaviInfoEvent naviInfoEvent;
    private volatile CrossImageInfo crossImageInfo;
    private volatile LaneInfo laneInfo;
    private volatile ManeuverInfo maneuverInfo;
    private volatile boolean maneuverShown;
    private volatile NaviFacility[] facilities;
    private volatile NaviCameraInfo[] cameras;
    private volatile NaviCameraInfo intervalStart;
    private volatile NaviCameraInfo intervalEnd;
    private volatile int intervalStatus;
    private volatile CoreNaviCongestionInfo congestionInfo;
    private volatile CruiseFacilityInfo[] cruiseFacilities;
    private volatile CruiseFacilityInfo[] elecCameras;
    private volatile CruiseTimeAndDistInfo cruiseTimeAndDist;
    private volatile CruiseCongestionInfo cruiseCongestion;
    private volatile PosSignalDriveEvent driveEvent;
    private volatile PosSignalDriveComfort driveComfort;
    private volatile int gpsStrength;
    private volatile int stopCode;
    private volatile int travelViaIndex;
    private volatile int rerouteType;
    private volatile long suggestedPathId;
    private volatile String interceptResponse;
    private static volatile ServerErrorInfo lastServerError;

    public lw(lp config) {
        this.config = config;
    }

    private List<AMapNaviDriveListener> listeners() {
        try {
            return AMapNavi.getInstance(config.getContext()).getNaviListeners();
        } catch (AMapException e) {
            return Collections.emptyList();
        }
    }

    /** 隐藏车道信息 */
    public final void a() {
        laneInfo = null;
        for (AMapNaviDriveListener listener : listeners()) {
            listener.hideLaneInfo();
        }
    }

    /** 路况光柱已更新 */
    public final void b() {
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onTrafficStatusUpdate();
        }
    }

    /** 开始导航 */
    public final void c() {
        navigating = true;
        stopCode = 0;
    }

    /** 最近一次的车位，没有时为 null */
    public final AMapNaviLocation d() {
        return lastLocation;
    }

    /** 结束导航 */
    public final void e() {
        navigating = false;
    }

    /** 释放 */
    public final void f() {
        navigating = false;
        lastLocation = null;
        naviInfos = null;
        laneInfo = null;
        crossImageInfo = null;
    }

    /** 车位更新，转为导航定位点通知监听 */
    public final void a(LocInfo locInfo) {
        if (locInfo == null) {
            return;
        }
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(new NaviLatLng(locInfo.lat, locInfo.lon));
        location.setAltitude(locInfo.alt);
        location.setSpeed(locInfo.speed);
        location.setBearing(locInfo.course);
        location.setAccuracy(locInfo.accuracy);
        location.setTime(locInfo.time);
        location.setLocationType(locInfo.type);
        lastLocation = location;
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onLocationChange(location);
        }
    }

    public final void a(LocParallelRoads roads) {
        parallelRoads = roads;
    }

    public final void a(NaviInfo[] infos, NaviTravelDistanceInfo distanceInfo, ExitDirectionInfo exitInfo) {
        naviInfos = infos;
        travelDistanceInfo = distanceInfo;
        exitDirectionInfo = exitInfo;
    }

    public final void a(NaviInfoEvent event) {
        naviInfoEvent = event;
    }

    /** 播报文字 */
    public final void a(SoundInfo soundInfo) {
        if (soundInfo == null || soundInfo.text == null) {
            return;
        }
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onGetNavigationText(soundInfo.text);
        }
    }

    public final void a(CrossImageInfo info) {
        crossImageInfo = info;
    }

    /** 隐藏路口放大图 */
    public final void a(int crossType) {
        crossImageInfo = null;
        for (AMapNaviDriveListener listener : listeners()) {
            listener.hideCross();
        }
    }

    public final void a(LaneInfo info) {
        laneInfo = info;
    }

    public final void a(ManeuverInfo info, boolean show) {
        maneuverInfo = info;
        maneuverShown = show;
    }

    public final void a(NaviFacility[] infos) {
        facilities = infos;
    }

    public final void a(NaviCameraInfo[] infos) {
        cameras = infos;
    }

    public final void a(NaviCameraInfo start, NaviCameraInfo end, int status) {
        intervalStart = start;
        intervalEnd = end;
        intervalStatus = status;
    }

    public final void a(CoreNaviCongestionInfo info) {
        congestionInfo = info;
    }

    public final void a(long newPathId, long oldPathId, int saveTime, String roadName) {
        suggestedPathId = newPathId;
    }

    public final void a(CruiseFacilityInfo[] infos) {
        cruiseFacilities = infos;
    }

    /** 巡航中的电子眼 */
    public final void b(CruiseFacilityInfo[] infos) {
        elecCameras = infos;
    }

    public final void a(CruiseTimeAndDistInfo info) {
        cruiseTimeAndDist = info;
    }

    public final void a(CruiseCongestionInfo info) {
        cruiseCongestion = info;
    }

    public final void a(PosSignalDriveEvent event) {
        driveEvent = event;
    }

    public final void a(PosSignalDriveComfort comfort) {
        driveComfort = comfort;
    }

    /** 偏航拦截重算的服务端响应 */
    public final void a(String response) {
        interceptResponse = response;
    }

    /** GPS 信号强度 */
    public final void b(int strength) {
        gpsStrength = strength;
    }

    /** 导航停止 */
    public final void c(int code) {
        stopCode = code;
        navigating = false;
    }

    /** 经过途经点 */
    public final void d(int viaIndex) {
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onArrivedWayPoint(viaIndex);
        }
    }

    /** 当前前往的途经点 */
    public final void e(int viaIndex) {
        travelViaIndex = viaIndex;
    }

    /** 重新算路 */
    public final void f(int type) {
        rerouteType = type;
    }

    /** 提示音 */
    public final void g(int ringType) {
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onPlayRing(ringType);
        }
    }

    /** 区间限速 */
    public final void h(int section) {
        for (AMapNaviDriveListener listener : listeners()) {
            listener.onUpdateNaviSpeedLimitSection(section);
        }
    }

    /** 服务端错误 */
    public static void a(ServerErrorInfo info) {
        lastServerError = info;
    }
}
