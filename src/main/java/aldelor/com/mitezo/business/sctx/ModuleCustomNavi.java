/*
 * Bridges JavaScript calls from the "customNavi" Ajx module to the native navigation view and the
 * AMap camera. Most methods take the page and view from the RouteOverlayHub singleton, change the
 * shared SCTXNaviViewOptions, then push them back with setSCTXNaviViewOptions, because a change to
 * the options does not affect the view until they are reapplied. The settings setters save values
 * in MapSharePreference under the keys "playsound", "caption", "viewMode" and "autochange", and
 * getNaviSetting and getNaviSettingType read those keys back. Data and state callbacks from
 * JavaScript are registered with the hub and removed again when the module is destroyed.
 */
package aldelor.com.mitezo.business.sctx;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.SCTXNaviViewOptions;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.talvovo.common.CloudConfig;
import com.talvovo.utils.MapSharePreference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DefaultNaviPage;
import unnamed.AudioPlayer2;
import unnamed.EventLogger;
import unnamed.MapBridge;
import unnamed.NaviAjxListenerManager;
import unnamed.NaviViewHolder;
import unnamed.RouteFormatUtil;
import unnamed.RouteOverlayHub;

@AjxModule(value = ModuleCustomNavi.MODULE_NAME)
public class ModuleCustomNavi extends AbstractModule {
    public static final String MODULE_NAME = "customNavi";
    /**
     * Native context taken from the Ajx context; previewNavi uses it to convert dp to pixels.
     */
    private Context mContext;
    /**
     * Map taken once at construction; the zoom methods and the traffic methods act on this
     * instance.
     */
    private AMap mSdkMap;
    private JsFunctionCallback mNaviDataCallback;
    private JsFunctionCallback mNaviEventListener;
    /**
     * Traffic state as last set or read: -1 means not known yet, 1 means on, 0 means off;
     * getTrafficStatus replaces -1 with a real value the first time it is called.
     */
    public int mTrafficStatus = -1;
    /**
     * Clamp bounds for the zoom methods; any requested level is forced into the range 8 to 18.
     */
    public float maxZoom = 18, minZoom = 8;
    private final static int IN_NAVI_MAP = 2;
    private final static int ACCEPT_DRIVING = 17;
    private final static int SEND_DRIVING = 10;//发单中
    private final static int NAVI_SETTINGS_PLAY_TTS = 1;//播放语音
    private final static int NAVI_SETTINGS_ANGLE = 2;//角度
    private final static int NAVI_SETTINGS_MAP = 3;//地图
    private final static int NAVI_SETTINGS_AUTO_ZOOM = 4;//自动回到导航视角开关
    private final static int NAVI_MAP_AUTO_CHANGE_ZOOM = 1;//自动切换地图
    private static final String NAVI_VIEW_AUTO = "1";
    private static final String NAVI_MAP_AUTO_CHANGE_ZOOM_SWITCH = "1";
    private static final int NAVI_VIEW_MAP_AUTO = 2;//地图模式自动
    private static final int NAVI_VIEW_MAP_DAY = 0;//地图白天模式
    private static final int NAVI_VIEW_MAP_NIGHT = 1;//地图黑夜模式
    /**
     * Preference store that the setters write and the getters read; every value is stored as a
     * string.
     */
    private final MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.save_map_data);

    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
        // Unregisters both JavaScript callbacks from the hub so it stops invoking functions that
        // belong to a destroyed module.
        removeNaviDataCallback(mNaviDataCallback);
        removeNaviStateCallback(mNaviEventListener);
    }

    public ModuleCustomNavi(IAjxContext iAjxContext) {
        super(iAjxContext);
        mContext = iAjxContext.getNativeContext();//上下文
        // Reads the map from MapBridge only once, so a map created after this module will not be
        // seen here.
        mSdkMap = MapBridge.getInstance().getAMap();
    }

    private void removeNaviDataCallback(JsFunctionCallback naviDataListener) {
        RouteOverlayHub.getInstance().removeSuccessCallback(naviDataListener);
    }

    private void removeNaviStateCallback(JsFunctionCallback naviStateListener) {
        RouteOverlayHub.getInstance().removeFailureCallback(naviStateListener);
    }

    /**
     * 自有导航开关(0,关闭,1,打开）
     */
    @AjxMethod(value = "naviSwitch", invokeMode = "sync")
    public int customNaviSwitch(JsFunctionCallback jsFunctionCallback) {
        // Returns 1 when the cloud config enables the built-in navigation, otherwise 0; the
        // callback argument is not used.
        return CloudConfig.isDiyNavi() ? 1 : 0;
    }

    /**
     * 开始导航
     */
    @AjxMethod(value = "startNavi")
    public void startNavi(String params, JsFunctionCallback callback, String orderId) {
        // Passes the raw params, the callback and the orderId to the page's route request; the
        // null argument is passed through unchanged.
        RouteOverlayHub.getInstance().getListener().requestRoute(params, callback, null, orderId);
    }

    /**
     * 停止导航
     */
    @AjxMethod(value = "stopNavi")
    public void stopNavi(Boolean showCar) {
        EventLogger.getInstance().logRaw("ModuleCustomNavi.stopNavi exitRouteActivity " + this, null);
        // Tells the Ajx listeners that navigation stopped before any layout changes are made.
        NaviAjxListenerManager.getInstance().invokeAjxCallback("onStopNavi", null);
        if (CloudConfig.isDiyNavi()) {
            // The container layout is reset only when built-in navigation is enabled.
            RouteOverlayHub.getInstance().getListener().resetContainerLayout();
        }
        // The car is shown only when showCar is true; a null or false value leaves the car's
        // visibility as it was.
        if (showCar != null && showCar) {
            RouteOverlayHub.getInstance().getListener().setCarVisible(showCar);
        }
    }

    /**
     * 继续导航
     */
    @AjxMethod(value = "continueNavi")
    public void continueNavi() {
        // Marks navigation as not started and switches the view to show mode 1; stopPreviewNavi
        // and setScreenAnchor use the same mode, while previewNavi uses mode 2.
        RouteOverlayHub.getInstance().getListener().setNaviStarted(false);
        RouteOverlayHub.getInstance().getRenderer().getNaviView().setNaviShowMode(1);
    }

    /**
     * 停止预览
     */
    @AjxMethod(value = "stopPreviewNavi")
    public void stopPreviewNavi() {
        RouteOverlayHub.getInstance().getListener().setNaviStarted(false);
        RouteOverlayHub.getInstance().getRenderer().getNaviView().setNaviShowMode(1);
    }

    /**
     * 刷新导航
     */
    @AjxMethod(value = "refreshNavi")
    public void refreshNavi() {
        RouteOverlayHub.getInstance().getListener().finishRoute();
    }

    /**
     * 预览导航
     */
    @AjxMethod(value = "previewNavi")
    public void previewNavi() {
        SCTXNaviViewOptions options = RouteOverlayHub.getInstance().getListener().getNaviViewOptions();
        SCTXNaviView naviView = RouteOverlayHub.getInstance().getRenderer().getNaviView();
        RouteOverlayOptions routeOverlayOptions = RouteOverlayHub.getInstance().getOverlayOptions();
        if (options != null && naviView != null && routeOverlayOptions != null) {
            // Widens the route line to 32 dp, converted to pixels for the current screen density,
            // for the overview display.
            routeOverlayOptions.routeLineWidth(RouteFormatUtil.dpToPx(mContext, 32));
            options.setRouteOverlayOptions(routeOverlayOptions);
            naviView.setSCTXNaviViewOptions(options);
        }
        // The started flag and show mode 2 are set even when the options or overlay options are
        // missing, provided the view exists.
        RouteOverlayHub.getInstance().getListener().setNaviStarted(false);
        if (naviView != null) {
            naviView.setNaviShowMode(2);
        }
    }

    /**
     * 缩放地图
     */
    @AjxMethod(value = "zoomOutNavi")
    public void zoomOutNavi(String zoomStatus) {
        // The requested "isOpen" level is clamped. At or above maxZoom (e.g. 19) the camera
        // goes to 18, at or below minZoom (e.g. 7) it goes to 8, and in between it goes to the
        // requested "isOpen" level (e.g. 15).
        if (zoomStatus != null && !TextUtils.isEmpty(zoomStatus)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(zoomStatus);
                // optInt truncates a decimal value, so 15.7 becomes 15, and a missing or
                // non-numeric "isOpen" gives 0, which the clamp then raises to 8.
                float zoom = jsonObject.optInt("isOpen", 0);
                if (zoom >= maxZoom) {
                    zoom = maxZoom;
                } else if (zoom <= minZoom) {
                    zoom = minZoom;
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
                // moveCamera jumps straight to the new level without animation.
                mSdkMap.moveCamera(cameraUpdate);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 缩放地图
     */
    @AjxMethod(value = "zoomInNavi")
    public void zoomInNavi(String zoomStatus) {
        // Same clamp as zoomOutNavi; both methods zoom to an absolute level, so the direction
        // depends only on the value sent.
        if (zoomStatus != null && !TextUtils.isEmpty(zoomStatus)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(zoomStatus);
                // For example, {"isOpen":20} gives 18 and {"isOpen":12} gives 12.
                float isOpen = jsonObject.optInt("isOpen", 0);
                if (isOpen >= maxZoom) {
                    isOpen = maxZoom;
                } else if (isOpen <= minZoom) {
                    isOpen = minZoom;
                }
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(isOpen);
                mSdkMap.moveCamera(cameraUpdate);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 菜单点击事件
     */
    @AjxMethod(value = "setMenuClick")
    public void setMenuClick() {
        RouteOverlayHub.getInstance().getListener().showNaviSettings();
    }

    /**
     * 切换平行路
     */
    @AjxMethod(value = "switchParallelRoad")
    public void switchParallelRoad(String types) {
        if (types != null && !TextUtils.isEmpty(types)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(types);
                // A missing "type" defaults to "0" before being converted to an int for the page.
                String type = jsonObject.optString("type", "0");
                RouteOverlayHub.getInstance().getListener().switchParallelRoad(Integer.parseInt(type));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 设置车头距离屏幕位置
     */
    @AjxMethod(value = "setScreenAnchor")
    public void setScreenAnchor(String coords) {
        if (coords != null && !TextUtils.isEmpty(coords)) {
            SCTXNaviViewOptions options = RouteOverlayHub.getInstance().getListener().getNaviViewOptions();
            SCTXNaviView naviView = RouteOverlayHub.getInstance().getRenderer().getNaviView();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(coords);
                // Reads "x" and "y" as strings and converts them to floats; this yields the screen
                // point the car should be centred on.
                float lng = Float.parseFloat(jsonObject.optString("x", "0"));
                float lat = Float.parseFloat(jsonObject.optString("y", "0"));
                // If either coordinate is 0, the anchor is not changed, so a point on the screen's
                // left or top edge cannot be set.
                if (lng != 0 && lat != 0 && options != null && naviView != null) {
                    options.setPointToCenter(lng, lat);
                    naviView.setSCTXNaviViewOptions(options);
                    RouteOverlayHub.getInstance().getRenderer().getNaviView().setNaviShowMode(1);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 设置交通状态开关
     */
    @AjxMethod(value = "setTrafficStatus")
    public void setTrafficStatus(String trafficState) {
        if (trafficState != null && !TextUtils.isEmpty(trafficState)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(trafficState);
                // A missing "isOpen" counts as on (1); any value other than 1 turns traffic off
                // both on the map and on the route line.
                mTrafficStatus = jsonObject.optInt("isOpen", 1);
                mSdkMap.setTrafficEnabled(mTrafficStatus == 1);
                SCTXNaviViewOptions options = RouteOverlayHub.getInstance().getListener().getNaviViewOptions();
                SCTXNaviView naviView = RouteOverlayHub.getInstance().getRenderer().getNaviView();
                if (options != null && naviView != null) {
                    // Traffic colouring on the route line follows the same flag as the map's
                    // traffic layer.
                    options.setDrawTrafficLine(mTrafficStatus == 1);
                    naviView.setSCTXNaviViewOptions(options);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 获取交通状态
     */
    @AjxMethod(value = "getTrafficStatus", invokeMode = "sync")
    public int getTrafficStatus() {
        // On first use the map's current traffic state is read; with no map the value defaults to
        // 1 (on).
        if (mTrafficStatus == -1) {
            if (mSdkMap != null) {
                mTrafficStatus = mSdkMap.isTrafficEnabled() ? 1 : 0;
            } else {
                mTrafficStatus = 1;
            }
        }
        return mTrafficStatus;
    }

    /**
     * 设置导航数据监听
     */
    @AjxMethod(value = "setNaviDataListener")
    public void setNaviDataCallback(JsFunctionCallback callback) {
        if (callback != null) {
            // Unregisters the callback previously held by this module before it is replaced.
            removeNaviDataCallback(mNaviDataCallback);
            mNaviDataCallback = callback;
            // Removes the new callback as well before adding it, so passing the same function
            // again first takes it out of the hub.
            removeNaviDataCallback(mNaviDataCallback);
            RouteOverlayHub.getInstance().addSuccessCallback(mNaviDataCallback);
        }
    }

    /**
     * 设置导航状态监听
     */
    @AjxMethod(value = "setNaviStateListener")
    public void setNaviStateCallback(JsFunctionCallback callback) {
        if (callback != null) {
            // The old state listener is unregistered before the new one is stored and added.
            removeNaviStateCallback(mNaviEventListener);
            mNaviEventListener = callback;
            RouteOverlayHub.getInstance().addFailureCallback(mNaviEventListener);
        }
    }

    /**
     * 语音播报进行保存设置
     */
    @AjxMethod(value = "setNaviVoiceBroadcastMode")
    public void setNaviTtsPlayMode(int switchFlag) {
        // Saves the flag as a string under "playsound"; getNaviSetting reports "0" when nothing
        // has been saved.
        mapSharePreference.putStringValue("playsound", "" + switchFlag);
        // A flag of 2 also stops any audio that is playing now; other values are only saved.
        if (switchFlag == 2) {
            AudioPlayer2.getInstance().stop();
        }
    }

    /**
     * 角度设置进行保存设置
     */

    @AjxMethod(value = "setNaviTrackingMode")
    public void setNaviAngleMode(int mode) {
        DefaultNaviPage naviPage = RouteOverlayHub.getInstance().getListener();
        NaviViewHolder viewHolder = RouteOverlayHub.getInstance().getRenderer();

        if (naviPage != null && viewHolder != null) {
            SCTXNaviViewOptions options = naviPage.getNaviViewOptions();
            SCTXNaviView naviView = viewHolder.getNaviView();
            if (options != null && naviView != null) {
                // Integer.valueOf("1") is unboxed for the comparison, so mode 1 selects car-up and
                // any other value selects north-up.
                options.setNaviAngleMode(mode == Integer.valueOf(NAVI_VIEW_AUTO) ? SCTXNaviViewOptions.NaviAngleMode.CAR_UP_MODE : SCTXNaviViewOptions.NaviAngleMode.NORTH_UP_MODE);
                naviView.setSCTXNaviViewOptions(options);
                // The mode is saved only when both the options and the view exist; otherwise the
                // call changes nothing.
                mapSharePreference.putStringValue("caption", "" + mode);
            }
        }
    }

    /**
     * 地图设置进行保存设置
     */

    @AjxMethod(value = "setNaviNightAndDayMode")
    public void setNaviViewMapMode(int mode) {
        DefaultNaviPage naviPage = RouteOverlayHub.getInstance().getListener();
        NaviViewHolder viewHolder = RouteOverlayHub.getInstance().getRenderer();
        if (naviPage != null && viewHolder != null) {
            SCTXNaviViewOptions options = naviPage.getNaviViewOptions();
            SCTXNaviView naviView = viewHolder.getNaviView();
            if (options != null && naviView != null) {
                // 2 selects auto, 0 day and 1 night; any other value leaves the map mode unchanged
                // but still reapplies the options and saves the value.
                if (mode == NAVI_VIEW_MAP_AUTO) {
                    options.setNaviViewMapMode(SCTXNaviViewOptions.NaviViewMapMode.AUTO);
                } else if (mode == NAVI_VIEW_MAP_DAY) {
                    options.setNaviViewMapMode(SCTXNaviViewOptions.NaviViewMapMode.DAY);
                } else if (mode == NAVI_VIEW_MAP_NIGHT) {
                    options.setNaviViewMapMode(SCTXNaviViewOptions.NaviViewMapMode.NEIGHT);
                }
                naviView.setSCTXNaviViewOptions(options);
                mapSharePreference.putStringValue("viewMode", "" + mode);
            }
        }
    }

    /**
     * 自动导航状态切换
     */
    @AjxMethod(value = "setNaviAutoZoomMap")
    public void setAutoChangeNaviZoom(boolean autoChangeNaviZoom) {
        DefaultNaviPage naviPage = RouteOverlayHub.getInstance().getListener();
        NaviViewHolder viewHolder = RouteOverlayHub.getInstance().getRenderer();

        if (naviPage != null && viewHolder != null) {
            SCTXNaviViewOptions options = naviPage.getNaviViewOptions();
            SCTXNaviView naviView = viewHolder.getNaviView();
            if (options != null && naviView != null) {
                options.setAutoChangeNaviZoom(autoChangeNaviZoom);
                naviView.setSCTXNaviViewOptions(options);
                // Saves "1" for on and "0" for off under "autochange".
                mapSharePreference.saveStringValue("autochange", autoChangeNaviZoom ? NAVI_VIEW_AUTO : "0");
            }
        }
    }

    /**
     * 获取导航地图数据
     */
    @AjxMethod(value = "getNaviSetting")
    public void getNaviSettingData(final JsFunctionCallback jsFunctionCallback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Defaults when nothing is saved: voice "0" (1 - 1), day/night "2" (auto), tracking
            // "1" and auto zoom "1".
            jsonObject.put("voiceBroadcastMode", mapSharePreference.getStringValue("playsound", String.valueOf(NAVI_SETTINGS_PLAY_TTS - 1)));
            jsonObject.put("dayAndNightMode", mapSharePreference.getStringValue("viewMode", String.valueOf(NAVI_VIEW_MAP_AUTO)));
            jsonObject.put("trackingMode", mapSharePreference.getStringValue("caption", NAVI_VIEW_AUTO));
            jsonObject.put("autoZoomMap", mapSharePreference.getStringValue("autochange", NAVI_MAP_AUTO_CHANGE_ZOOM_SWITCH));
            if (jsFunctionCallback != null) {
                // The callback receives a JSON string; if an exception is thrown, it is caught and
                // ignored, and the callback is not invoked.
                jsFunctionCallback.callback(jsonObject.toString());
            }

        } catch (Exception e) {
        }
    }
    /**
     * 获取导航地图对应数据
     *
     * @param type 对应类型
     */
    @AjxMethod(value = "getNaviSettingType", invokeMode = "sync")
    public String getNaviSettingType(int type){
       // An unknown type falls through every case and returns the empty string.
       String value = "";
       switch (type){
           case NAVI_SETTINGS_AUTO_ZOOM:
               value = mapSharePreference.getStringValue("autochange", NAVI_MAP_AUTO_CHANGE_ZOOM_SWITCH);
               break;
           case NAVI_SETTINGS_MAP:
               // Here a missing "viewMode" defaults to "1", not "2" as in getNaviSetting.
               value = mapSharePreference.getStringValue("viewMode", NAVI_VIEW_AUTO);
               break;
           case NAVI_SETTINGS_ANGLE:
               value = mapSharePreference.getStringValue("caption", NAVI_VIEW_AUTO);
               break;
           case NAVI_SETTINGS_PLAY_TTS:
               // A missing voice setting reads as "0", the same default as getNaviSetting.
               value = mapSharePreference.getStringValue("playsound", String.valueOf(NAVI_SETTINGS_PLAY_TTS - 1));
               break;
       }
       return  value;
    }
}
