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

    void exitNavi(boolean exitRequested);

    void onResumeNavi();

    void onPauseNavi();

    void onVisibleMessage(String message);

    void setOrderState(int state);

    void updatePassengersWay(String json);

    void initSpecialOrder(JSONObject order);

    void updateOrderPoints(String type, String params);

    void clearRoute();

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

    void setProgressBar(int totalDistance);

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
}
