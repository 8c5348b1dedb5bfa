package unnamed;

import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import org.json.JSONObject;

/**
 * One order's navigation as the JS "sctx" module and the AJX page drive it: its route and markers,
 * its map settings, the JS callbacks it reports to, and its start, completion and release.
 * AbstractOrderNavi gives most methods an empty body; DefaultNaviPage implements the rest.
 */
public interface NaviSession {
    String getOrderId();

    boolean isStandardService();

    boolean isStarted();

    void startNavi();

    void startNavi(String naviData, JsFunctionCallback callback, Callback naviCallback, String naviExtra);

    void stopNavi();

    void onComplete();

    void onNaviFinished();

    void release(String source);

    void onStopNavi(boolean exitRequested);

    void onResumeNavi();

    void onPauseNavi();

    void onVisibleMessage(String message);

    void setOrderState(int state);

    void updatePassengersWay(String json);

    void initSpecialOrder(JSONObject order);

    void setOrderVia(String orderId, String params);

    void updateOrder(String orderId, double price);

    void clearRoute();

    void clearRoute(boolean clear);

    void recycleDriverRoute();

    void reCalculateNaviRoute();

    void routePreview(int left, int top, int right, int bottom);

    void setAutoRoutePreview(int interval);

    void setIconVisibility(String json);

    void hideInitDriveRoute();

    void showInitDriveRoute();

    void setDestinationFenceRadius(int meters);

    void updateNaviCenterParams(String json);

    void refreshRoute();

    void hideRoute();

    void showRoute();

    void setRouteId(String routeId);

    void selectRouteIntersection(String routeIntersection);

    void stopRouteCalculation();

    void setMultipleRouteNaviMode(boolean multipleRouteNaviMode);

    void switchParallelRoad(int type);

    void requestRoute(String type, JsFunctionCallback success, Callback result, String serializable);

    void getRouteInfo(JsFunctionCallback callback);

    void getRouteSummary(int pathSelectIndex, JsFunctionCallback callback);

    void getStartPoint(JsFunctionCallback callback);

    void getEndPoint(JsFunctionCallback callback);

    void getZoomInfo(JsFunctionCallback callback);

    void getCarInfo(JsFunctionCallback callback);

    void setStartIconUrl(String url);

    void setEndIconUrl(String url);

    void setDriverIcon(String url);

    void setCarIcon(String icon);

    void setCarVisible(boolean visible);

    void setTheme(String theme);

    void setPointValue(String pointType, double anchor);

    void setDriverArriveTime(long arriveTime);

    void setMapMode(int mode);

    void setTrafficVisible(boolean visible);

    void setZoomLevel(int level);

    void updateMapPadding(int left, int top, int right, int bottom);

    void onNaviAddressParameterSwitch(boolean isManual);

    void sendPanelCommand(String command);

    void setGuideCallback(JsFunctionCallback callback);

    void setJsCallback(JsFunctionCallback callback);

    void setEventCallback(JsFunctionCallback callback);

    void setOnNaviCallback(JsFunctionCallback callback);

    void setGpsWeakCallback(JsFunctionCallback callback);

    void setOrderStatusCallback(JsFunctionCallback callback);

    void removeOrderStatusCallback();

    void setViaEtaCallback(JsFunctionCallback callback);

    void removeCloseCallback();

    void removeOnCrossCallback();

    void clearNaviCallback();

    void setNaviCustomView(String json);

    void resetNaviCustomView(String json);

    void setNaviBottomMessage(String json);

    void setNaviIcon(String json);

    void addEventListener(int type, JsFunctionCallback callback);

    void setCalculateNaviRouteListener(JsFunctionCallback callback);

    void removeCalculateNaviRouteListener();

    void setDriverRouteChangeCallback(JsFunctionCallback callback);

    void removeDriverRouteChangeCallback();

    void setDriverNaviInfoCallback(JsFunctionCallback callback);

    void removeDriverNaviInfoCallback();

    void setParallelRoadCallback(JsFunctionCallback callback);

    void removeParallelRoadCallback();
}
