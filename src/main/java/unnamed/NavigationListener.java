/*
 * Declares the callbacks a navigation session reports to: engine setup, route calculation and
 * recalculation, guidance updates and voice text, arrival, GPS state, and show/hide pairs for
 * crossing views, lane info and model crossings. It also covers camera, traffic facility, service
 * area and aimless-mode updates, all using AMap navigation model types. Several callbacks come as
 * overloaded pairs, one taking plain ints or arrays and one taking a model object, and an
 * implementer must provide both forms.
 */
package unnamed;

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

public interface NavigationListener {
    /**
     * Pairs with showCross, as hideLaneInfo and hideModeCross pair with showLaneInfo and
     * showModeCross.
     */
    void hideCross();

    void hideLaneInfo();

    void hideModeCross();

    void notifyParallelRoad(int parallelRoadType);

    void onArriveDestination();

    void onArrivedWayPoint(int wayPointIndex);

    void onCalculateRouteFailure(int errorCode);

    /**
     * Overload of the int error-code form above; implementers need both.
     */
    void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult);

    void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult);

    /**
     * The success callback likewise comes in an object form and an int array form.
     */
    void onCalculateRouteSuccess(int[] routeIds);

    void onEndEmulatorNavi();

    void onGetNavigationText(int type, String text);

    void onGetNavigationText(String text);

    void onGpsOpenStatus(boolean enabled);

    void onGpsSignalWeak(boolean weak);

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onLocationChange(AMapNaviLocation aMapNaviLocation);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData);

    void onPlayRing(int type);

    void onReCalculateRouteForTrafficJam();

    void onReCalculateRouteForYaw();

    void onServiceAreaUpdate(AMapServiceAreaInfo[] serviceAreaInfos);

    void onStartNavi(int type);

    void onTrafficStatusUpdate();

    void onUpdateDriveEvent(AMapNaviDriveEvent aMapNaviDriveEvent);

    void showCross(AMapNaviCross aMapNaviCross);

    void showLaneInfo(AMapLaneInfo aMapLaneInfo);

    /**
     * Array form of showLaneInfo that also passes two raw byte arrays alongside the lane infos.
     */
    void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo);

    void showModeCross(AMapModelCross aMapModelCross);

    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo);

    void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat);

    void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos);

    /**
     * Receives the start and end cameras of one interval together with an int status.
     */
    void updateIntervalCameraInfo(AMapNaviCameraInfo startCamera, AMapNaviCameraInfo endCamera, int status);

    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo);

    /**
     * Array overload of the single-facility callback above.
     */
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] trafficFacilityInfos);
}
