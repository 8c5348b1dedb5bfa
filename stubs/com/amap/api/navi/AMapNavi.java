package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the navi SDK's AMapNavi (outside code): the navigation engine. There is no engine
 * here; it keeps its settings, its listeners and the path the host sets, and navigation starts
 * and stops without guidance. Extra GPS data, when in use, is reported back as its location.
 */
public class AMapNavi {
    private static AMapNavi instance;
    private static String apiKey;
    private static boolean customPosControlEnable;
    private static boolean locManagerOccupied;
    private static FullLinkLogCallback fullLinkLogCallback;

    private final Context context;
    private final NaviSetting naviSetting = new NaviSetting();
    private final List<AMapNaviDriveListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();
    private AMapNaviNetWorkProxy networkProxy;
    private AMapNaviPath naviPath;
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private int naviType = -1;
    private boolean multipleRouteNaviMode;
    private boolean trafficSignalEnable;
    private String onlineCarHailingXML;
    private String passengerAdiu;
    private String cpOrderId;
    private String cpProduct;
    private boolean shareBizScene;
    private String labelId;
    private String innerOptRecord;
    private String customPosControlConfig;
    private AMapCarInfo carInfo;
    private long mainPathId;
    private Location extraGpsLocation;
    private boolean useExtraGpsData;
    private boolean speaking;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            if (context == null) throw new AMapException("context is null");
            instance = new AMapNavi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance.parallelRoadListeners.clear();
        }
        instance = null;
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void setApiKey(Context context, String key) {
        apiKey = key;
    }

    public static void setCustomPosControlEnable(boolean enable) {
        customPosControlEnable = enable;
    }

    public static boolean isCustomPosControlEnable() {
        return customPosControlEnable;
    }

    public static void occupyLocManager() {
        locManagerOccupied = true;
    }

    public static void releaseLocManager() {
        locManagerOccupied = false;
    }

    public static boolean isLocManagerOccupied() {
        return locManagerOccupied;
    }

    public static FullLinkLogCallback getFullLinkLogCallback() {
        return fullLinkLogCallback;
    }

    public static void setFullLinkLogCallback(FullLinkLogCallback callback) {
        fullLinkLogCallback = callback;
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    public void addAMapNaviListener(AMapNaviDriveListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviDriveListener listener) {
        listeners.remove(listener);
    }

    public List<AMapNaviDriveListener> getNaviListeners() {
        return listeners;
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) parallelRoadListeners.add(listener);
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    public void setNaviNetworkProxy(AMapNaviNetWorkProxy proxy) {
        networkProxy = proxy;
    }

    public AMapNaviNetWorkProxy getNaviNetworkProxy() {
        return networkProxy;
    }

    /** The path being followed; the host (or a test) sets it, as the engine would after planning. */
    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public void setNaviPath(AMapNaviPath path) {
        naviPath = path;
        if (path != null) naviPaths.put(naviPaths.size() + 12, path);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    public boolean startNavi(int type) {
        naviType = type;
        for (AMapNaviDriveListener l : listeners) l.onStartNavi(type);
        return true;
    }

    public void stopNavi() {
        naviType = -1;
    }

    public int getNaviType() {
        return naviType;
    }

    public void refreshNaviInfo() {
    }

    public boolean selectMainPathID(long pathId) {
        mainPathId = pathId;
        return true;
    }

    /** No route engine: a route given as data is not taken, so the caller plans again. */
    public boolean pushRouteGuideWithData(org.json.JSONObject routeJson, NaviPoi start, NaviPoi end, List<NaviPoi> ways, int strategy) {
        return false;
    }

    public void setMultipleRouteNaviMode(boolean mode) {
        multipleRouteNaviMode = mode;
    }

    public boolean isMultipleRouteNaviMode() {
        return multipleRouteNaviMode;
    }

    public void setTrafficSignalEnable(boolean enable) {
        trafficSignalEnable = enable;
    }

    public void switchParallelRoad(int type) {
    }

    public void setOnlineCarHailingXML(String xml) {
        onlineCarHailingXML = xml;
    }

    public void setSCTXPassangerAdiu(String adiu) {
        passengerAdiu = adiu;
    }

    public void setCPOrderId(String orderId) {
        cpOrderId = orderId;
    }

    public void setCPProduct(String product) {
        cpProduct = product;
    }

    public void setShareBizScene(boolean scene) {
        shareBizScene = scene;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setInnerOptRecordEnable(String record) {
        innerOptRecord = record;
    }

    public void setCustomPosControlConfig(String config) {
        customPosControlConfig = config;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public AMapCarInfo getCarInfo() {
        return carInfo;
    }

    public void setIsUseExtraGPSData(boolean use) {
        useExtraGpsData = use;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    /** No speech engine: the text is not spoken; true once it is taken while speaking is on. */
    public boolean playTTS(String text, boolean force) {
        return speaking && text != null;
    }

    /** With extra GPS data in use, the engine takes the fix as its position and reports it (type 0: GPS). */
    public void setNewExtraGPSData(int type, Location location) {
        extraGpsLocation = location;
        if (!useExtraGpsData || location == null) return;
        AMapNaviLocation position = new AMapNaviLocation();
        position.setCoord(new NaviLatLng(location.getLatitude(), location.getLongitude()));
        position.setAccuracy(location.getAccuracy());
        position.setSpeed(location.getSpeed());
        position.setBearing(location.getBearing());
        position.setTime(location.getTime());
        for (AMapNaviDriveListener l : listeners) l.onLocationChange(position);
    }
}
