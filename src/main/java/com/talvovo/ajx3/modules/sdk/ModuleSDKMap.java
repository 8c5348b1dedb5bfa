/*
 * Exposes AMap camera, gesture, traffic-layer and custom-style controls to the AJX script side,
 * with one @AjxMethod per script call. Methods marked invokeMode "sync" hand their value straight
 * back to the caller. All map work goes through the AMap held in mSdkMap, which is taken from the
 * MapBridge singleton when the module is built. Event listeners and simple centre moves are passed
 * to MapBridge, style files to MapStyleManager, and the traffic callback to
 * NaviAjxListenerManager. Screen lengths from script arrive in standard units and are turned into
 * pixels with DimensionUtils before they reach the map.
 */
package com.talvovo.ajx3.modules.sdk;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MapBridge;
import unnamed.NaviAjxListenerManager;
import unnamed.MapStyleManager;

/**
 * 地图页面Module
 */

@AjxModule(ModuleSDKMap.MODULE_NAME)
public final class ModuleSDKMap extends AbstractModule {
    // set by the instant-patch runtime, looked up by name
    private static transient IpChange $ipChange;
    public static final String MODULE_NAME = "ajx.mapView";

    /**
     * Read once in the constructor and never reassigned, so each method acts on the map instance
     * MapBridge returned at that moment; none of the methods null-check it before use.
     */
    private AMap mSdkMap;

    public ModuleSDKMap(IAjxContext pContext) {
        super(pContext);
        // Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o using the same
        // id, and each early return calls o first, so the pair stays balanced on every exit path.
        AppMethodBeat.i(54501);
        mSdkMap = MapBridge.getInstance().getAMap();
        AppMethodBeat.o(54501);
    }

    /**
     * MapContainer 添加事件监听
     *
     * @param eventName 事件名字
     * @param callback  事件回调
     */
    @AjxMethod("addEventListener")
    public void addEventListener(String eventName, JsFunctionCallback callback) {
        AppMethodBeat.i(54503);
        IpChange ipChange = $ipChange;
        // Same guard at the top of each method: if AndroidInstantRuntime.support accepts the
        // method's key, the call and its arguments (boxed, with this first) go to ipc$dispatch,
        // and that result is returned in place of running the body below.
        if (AndroidInstantRuntime.support(ipChange, "-300492390")) {
            ipChange.ipc$dispatch("-300492390", new Object[]{this, eventName, callback});
            AppMethodBeat.o(54503);
            return;
        }
        // Registration is left wholly to MapBridge, keyed by event name; this module keeps no
        // listener list of its own.
        MapBridge.getInstance().addCallback(eventName, callback);
        AppMethodBeat.o(54503);
    }

    /**
     * 动画移动地图中心点
     *
     * @param longitude
     * @param latitude
     */
    @AjxMethod("animateTo")
    public void animateTo(int duration, double longitude, double latitude) {
        AppMethodBeat.i(54576);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1183806590")) {
            ipChange.ipc$dispatch("1183806590", new Object[]{this, duration, longitude, latitude});
            AppMethodBeat.o(54576);
            return;
        }
        // MapBridge takes longitude before latitude, the same order as this method's parameters;
        // only the coordinates are passed on.
        MapBridge.getInstance().animateCameraTo(longitude, latitude);
        AppMethodBeat.o(54576);
    }

    /**
     * 结束所有动画的执行
     */
    @AjxMethod("finishAllAnimations")
    public void finishAllAnimations(int animationDirection) {
        AppMethodBeat.i(54581);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1342073247")) {
            ipChange.ipc$dispatch("1342073247", new Object[]{this, animationDirection});
            AppMethodBeat.o(54581);
            return;
        }
        // Stops whatever camera animation is running; removeAllAnimations ends in this same call.
        mSdkMap.stopAnimation();
        AppMethodBeat.o(54581);
    }

    /**
     * 获取地图俯仰角度
     */
    @AjxMethod(value = "getMapAngle", invokeMode = "sync")
    public double getMapAngle(int rotationDirection) {
        AppMethodBeat.i(54519);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1791180733")) {
            double doubleValue = ((Double) ipChange.ipc$dispatch("1791180733", new Object[]{this, Integer.valueOf(rotationDirection)})).doubleValue();
            AppMethodBeat.o(54519);
            return doubleValue;
        }
        // Reads the camera tilt (pitch), not the map's rotation, and widens the float to a double
        // for script.
        double dCetCameraAngle = mSdkMap.getCameraPosition().tilt;
        AppMethodBeat.o(54519);
        return dCetCameraAngle;
    }

    /**
     * 获取地图中心点
     */
    @AjxMethod(value = "getMapCenter", invokeMode = "sync")
    public Object[] getMapCenter(int duration) {
        AppMethodBeat.i(54534);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1040575126")) {
            Object[] objArr = (Object[]) ipChange.ipc$dispatch("1040575126", new Object[]{this, Integer.valueOf(duration)});
            AppMethodBeat.o(54534);
            return objArr;
        }
        // The camera target is the map's centre; it is returned as [longitude, latitude],
        // longitude first, each boxed as a Double.
        LatLng latLngCenter = mSdkMap.getCameraPosition().target;
        Object[] aObjects = new Object[2];
        aObjects[0] = latLngCenter.longitude;
        aObjects[1] = latLngCenter.latitude;
        AppMethodBeat.o(54534);
        return aObjects;
    }

    /**
     * 返回地图中心点对应的屏幕坐标
     */
    @AjxMethod(value = "getMapViewLeftTop", invokeMode = "sync")
    public Object[] getMapViewLeftTop(int duration) {
        AppMethodBeat.i(54548);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1552752122")) {
            Object[] objArr = (Object[]) ipChange.ipc$dispatch("-1552752122", new Object[]{this, Integer.valueOf(duration)});
            AppMethodBeat.o(54548);
            return objArr;
        }
        // Takes the camera target (the centre), not a corner, and projects it to screen pixels.
        // The values are not turned back into standard units, unlike the inputs of screenToLonLat.
        LatLng leftTopPoint = mSdkMap.getCameraPosition().target;
        Projection projection = mSdkMap.getProjection();
        Point point = projection.toScreenLocation(leftTopPoint);
        Object[] leftTop = new Object[2];
        leftTop[0] = point.x;
        leftTop[1] = point.y;
        AppMethodBeat.o(54548);
        return leftTop;
    }

    /**
     * 获取路况情况
     */
    @AjxMethod(value = "getTrafficState", invokeMode = "sync")
    public int getTrafficState(int getCurrentTrafficType) {
        AppMethodBeat.i(54566);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1780051967")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1780051967", new Object[]{this, Integer.valueOf(getCurrentTrafficType)})).intValue();
            AppMethodBeat.o(54566);
            return intValue;
        }
        // Turns the traffic layer flag into an int for script: 1 when enabled, 0 when not.
        int state = mSdkMap.isTrafficEnabled() ? 1 : 0;
        AppMethodBeat.o(54566);
        return state;
    }

    /**
     * 获取地图zoom level
     */
    @AjxMethod(value = "getZoomLevel", invokeMode = "sync")
    public double getZoomLevel(int duration) {
        AppMethodBeat.i(54511);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1905443331")) {
            double doubleValue = ((Double) ipChange.ipc$dispatch("1905443331", new Object[]{this, Integer.valueOf(duration)})).doubleValue();
            AppMethodBeat.o(54511);
            return doubleValue;
        }
        // Returns the camera's current zoom level, which can be fractional, widened from float to
        // double.
        double dCetCameraLevel = mSdkMap.getCameraPosition().zoom;
        AppMethodBeat.o(54511);
        return dCetCameraLevel;
    }

    /**
     * Hands the config path and callback straight to MapStyleManager.initCustomStyle; any reply to
     * script comes from there, not from this method.
     */
    @AjxMethod("initCustomStyle")
    public void initCustomStyle(String configFilePath, JsFunctionCallback jsCallBack) {
        AppMethodBeat.i(54598);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2001402629")) {
            ipChange.ipc$dispatch("2001402629", new Object[]{this, configFilePath, jsCallBack});
            AppMethodBeat.o(54598);
            return;
        }
        MapStyleManager.initCustomStyle(configFilePath, jsCallBack);
        AppMethodBeat.o(54598);
    }

    /**
     * 锁定地图旋转角度
     *
     * @param rotationDirection 非0时禁用旋转手势
     */
    @AjxMethod("lockMapAngle")
    public void lockMapAngle(int lock, int rotationDirection) {
        AppMethodBeat.i(54590);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-655714937")) {
            ipChange.ipc$dispatch("-655714937", new Object[]{this, Integer.valueOf(lock), Integer.valueOf(rotationDirection)});
            AppMethodBeat.o(54590);
            return;
        }
        // Rotation gestures stay on only when rotationDirection is exactly 0; for example 1 or -1
        // turns them off.
        mSdkMap.getUiSettings().setRotateGesturesEnabled(rotationDirection == 0);
        AppMethodBeat.o(54590);
    }

    /**
     * 设置地图俯仰手势是否可用
     *
     * @param enable 为1时可用
     */
    @AjxMethod("lockMapCameraDegree")
    public void lockMapCameraDegree(int getCameraDegree, int enable) {
        AppMethodBeat.i(54526);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1825537185")) {
            ipChange.ipc$dispatch("-1825537185", new Object[]{this, Integer.valueOf(getCameraDegree), Integer.valueOf(enable)});
            AppMethodBeat.o(54526);
            return;
        }
        // Tilt gestures are on only when enable equals 1; 0, 2 or any other value turns them off.
        mSdkMap.getUiSettings().setTiltGesturesEnabled(enable == 1);
        AppMethodBeat.o(54526);
    }

    /**
     * mapPreviewLocations
     * 地图预览可包容一批地点
     *
     * @param jsonObject 含 locations(lat, lon)、left、top、right、bottom、animate 的JSON
     */
    @AjxMethod("mapPreviewLocations")
    public void mapPreviewLocations(String jsonObject) {
        AppMethodBeat.i(54594);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "594862073")) {
            ipChange.ipc$dispatch("594862073", new Object[]{this, jsonObject});
            AppMethodBeat.o(54594);
            return;
        }
        try {
            // Malformed JSON throws JSONException here, which lands in the catch below, so the
            // camera is left unchanged.
            JSONObject routeJson=new JSONObject(jsonObject);
            // Overwritten below from the animate flag before any use.
            int duration = 0;
            // A missing padding key defaults to 0. Each value is converted from standard units to
            // pixels and then cut to an int, so fractional pixels are dropped.
            int right = (int)DimensionUtils.standardUnitToPixelPrecise((float)routeJson.optDouble("right",0));
            int left = (int)DimensionUtils.standardUnitToPixelPrecise((float)routeJson.optDouble("left",0));
            int top = (int)DimensionUtils.standardUnitToPixelPrecise((float)routeJson.optDouble("top",0));
            int bottom = (int)DimensionUtils.standardUnitToPixelPrecise((float)routeJson.optDouble("bottom",0));
            // optInt with no default gives 0 when "animate" is missing, which picks the
            // near-instant 1 ms duration below.
            int animation = routeJson.optInt("animate");
            // getJSONArray throws when "locations" is missing or is not an array, so such input
            // moves nothing.
            JSONArray routeLocations = routeJson.getJSONArray("locations");
            // An empty array skips the camera update entirely rather than building empty bounds.
            if(routeLocations.length() > 0){
                LatLngBounds.Builder build = new LatLngBounds.Builder();
                // Tracks whether at least one entry had valid coordinates, since entries with NaN
                // are skipped.
                boolean hasPoint = false;
                for (int i = 0; i < routeLocations.length(); i++) {
                    // An entry that is not a JSON object throws here and stops the whole call,
                    // including entries already added.
                    JSONObject jsonObject1 = routeLocations.getJSONObject(i);
                    // optDouble without a default yields NaN for a missing or non-numeric "lon" or
                    // "lat" rather than throwing, so such an entry is skipped here.
                    double longitude1 = jsonObject1.optDouble("lon");
                    double latitude1 = jsonObject1.optDouble("lat");
                    if (Double.isNaN(longitude1) || Double.isNaN(latitude1)) {
                        continue;
                    }
                    build.include(new LatLng(latitude1,longitude1));
                    hasPoint = true;
                }
                // If every entry was skipped, there are no bounds to build, so the method returns
                // early and still closes the AppMethodBeat pair.
                if (!hasPoint) {
                    AppMethodBeat.o(54594);
                    return;
                }
                // Padding is passed in left, right, top, bottom order, which matches this AMap
                // factory's signature but is not clockwise; swapping these arguments would shift
                // the fitted area on screen.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(build.build(),left,right,top,bottom);
                // Both paths go through animateCamera. animate 0 gives a 1 ms animation, while any
                // other value, such as 1 or 5, gives 200 ms.
                if(animation==0){
                    duration=1;
                }else{
                    duration=200;
                }

                // No finish callback is passed, so script gets no reply when the camera settles.
                mSdkMap.animateCamera(cameraUpdate, duration, null);
            }

        } catch (JSONException e) {
            // A parse error is only printed; AppMethodBeat.o below sits after the try, so it runs
            // on both the success and the error path.
            e.printStackTrace();
        }
        AppMethodBeat.o(54594);
    }

    @Override
    public void onModuleDestroy() {
        AppMethodBeat.i(54607);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "963170930")) {
            ipChange.ipc$dispatch("963170930", new Object[]{this});
            AppMethodBeat.o(54607);
            return;
        }
        // Nothing module-specific is released here; the listeners and callback held by MapBridge
        // and NaviAjxListenerManager are left as they are.
        super.onModuleDestroy();
        AppMethodBeat.o(54607);
    }

    /**
     * 移除所有动画
     */
    @AjxMethod("removeAllAnimations")
    public void removeAllAnimations(int getMapCenterDirection) {
        AppMethodBeat.i(54579);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "750140878")) {
            ipChange.ipc$dispatch("750140878", new Object[]{this, Integer.valueOf(getMapCenterDirection)});
            AppMethodBeat.o(54579);
            return;
        }
        mSdkMap.stopAnimation();
        AppMethodBeat.o(54579);
    }

    /**
     * 移除地图事件监听
     *
     * @param eventName 事件名字
     */
    @AjxMethod("removeEventListener")
    public void removeEventListener(String eventName) {
        AppMethodBeat.i(54506);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-256369247")) {
            ipChange.ipc$dispatch("-256369247", new Object[]{this, eventName});
            AppMethodBeat.o(54506);
            return;
        }
        MapBridge.getInstance().removeCallbacks(eventName);
        AppMethodBeat.o(54506);
    }

    @AjxMethod("resetCustomStyle")
    public void resetCustomStyle(JsFunctionCallback callback) {
        AppMethodBeat.i(54606);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "511426376")) {
            ipChange.ipc$dispatch("511426376", new Object[]{this, callback});
            AppMethodBeat.o(54606);
            return;
        }
        // Reports the reset with no detail, then turns the custom style off by setting options
        // whose enable flag is false.
        MapStyleManager.reportEvent("resetCustomStyle", null);
        CustomMapStyleOptions option = new CustomMapStyleOptions().setEnable(false);
        mSdkMap.setCustomMapStyle(option);
        // The callback is optional and gets no arguments, unlike setCustomStyle, which sends 1 or
        // 0.
        if (callback != null) {
            callback.callback();
        }
        AppMethodBeat.o(54606);
    }

    /**
     * routePreview 路线预览
     * JSON 含 lat1、lon1、lat2、lon2、leftOffSet、topOffSet、rightOffSet、bottomOffSet、
     * isAnimation(为1时动画)、animationTime
     */
    @AjxMethod("routePreview")
    public void routePreview(int duration, String jsonObject) {
        AppMethodBeat.i(54562);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2110429661")) {
            ipChange.ipc$dispatch("-2110429661", new Object[]{this, Integer.valueOf(duration), jsonObject});
            AppMethodBeat.o(54562);
            return;
        }
        try {
            // Every field is read with a throwing getter, so one missing or non-numeric key aborts
            // the call before the camera moves.
            JSONObject routeJson=new JSONObject(jsonObject);
            double latitude1=routeJson.getDouble("lat1");
            double longitude1=routeJson.getDouble("lon1");
            double latitude2=routeJson.getDouble("lat2");
            double longitude2=routeJson.getDouble("lon2");
            // Offsets go from standard units to pixels, truncated to int, as in
            // mapPreviewLocations.
            int leftOffSet=(int) DimensionUtils.standardUnitToPixelPrecise((float) routeJson.getDouble("leftOffSet"));
            int topOffSet=(int) DimensionUtils.standardUnitToPixelPrecise((float) routeJson.getDouble("topOffSet"));
            int rightOffSet=(int) DimensionUtils.standardUnitToPixelPrecise((float) routeJson.getDouble("rightOffSet"));
            int bottomOffSet=(int) DimensionUtils.standardUnitToPixelPrecise((float) routeJson.getDouble("bottomOffSet"));
            LatLng latlng1 = new LatLng(latitude1,longitude1);
            LatLng latlng2 = new LatLng(latitude2,longitude2);
            // The flag is read as a double and compared with 1, so 1 or 1.0 animates while 0 or 2
            // jumps at once.
            boolean isAnimation=routeJson.getDouble("isAnimation")==1;
            // Used only on the animated path as the duration for animateCamera; moveCamera ignores
            // it.
            long animationTime=routeJson.getLong("animationTime");
            LatLngBounds.Builder builder=new LatLngBounds.Builder();
            builder.include(latlng1);
            builder.include(latlng2);
            // The bounds only have to hold the two endpoints; padding order again follows this
            // factory's left, right, top, bottom signature.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(builder.build(),leftOffSet,rightOffSet,topOffSet,bottomOffSet);
            if(isAnimation){
                mSdkMap.animateCamera(cameraUpdate,animationTime,null);
            }else{
                mSdkMap.moveCamera(cameraUpdate);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(54562);
    }

    /**
     * 屏幕坐标 转 经纬度
     *
     * @param x
     * @param y
     * @return 经度、纬度
     */
    @AjxMethod(value = "screenToLonLat", invokeMode = "sync")
    public Object[] screenToLonLat(int x, int y) {
        AppMethodBeat.i(54553);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1747347695")) {
            Object[] objArr = (Object[]) ipChange.ipc$dispatch("1747347695", new Object[]{this, Integer.valueOf(x), Integer.valueOf(y)});
            AppMethodBeat.o(54553);
            return objArr;
        }
        // Script coordinates are in standard units. They are turned into pixels and cut to int
        // before projecting, because the projection works on whole screen pixels.
        float xx = DimensionUtils.standardUnitToPixel(x);
        float yy = DimensionUtils.standardUnitToPixel(y);
        Point mapPoint = new Point((int) xx, (int) yy);
        // Maps the pixel point on the current camera to geographic coordinates.
        LatLng mapLatLng = mSdkMap.getProjection().fromScreenLocation(mapPoint);
        Object[] mapArray = new Object[2];
        // Same [longitude, latitude] order as getMapCenter, so script can handle both results
        // alike.
        mapArray[0] = mapLatLng.longitude;
        mapArray[1] = mapLatLng.latitude;
        AppMethodBeat.o(54553);
        return mapArray;
    }

    /**
     * 设置地图俯仰角
     * @param degree
     */
    @AjxMethod("setCameraDegree")
    public void setCameraDegree(int duration, double degree) {
        AppMethodBeat.i(54586);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "237700745")) {
            ipChange.ipc$dispatch("237700745", new Object[]{this, Integer.valueOf(duration), Double.valueOf(degree)});
            AppMethodBeat.o(54586);
            return;
        }
        // changeTilt alters only the pitch, leaving centre, zoom and bearing as they are;
        // moveCamera applies it at once with no animation.
        CameraUpdate tiltTo = CameraUpdateFactory.changeTilt((float) degree);
        mSdkMap.moveCamera(tiltTo);
        AppMethodBeat.o(54586);
    }

    /**
     * 设置自定义地图样式
     *
     * @param styleFilePath 地图配置文件路径
     */
    @AjxMethod("setCustomStyle")
    public void setCustomStyle(String styleFilePath, JsFunctionCallback jsCallBack) {
        AppMethodBeat.i(54603);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1416445877")) {
            ipChange.ipc$dispatch("-1416445877", new Object[]{this, styleFilePath, jsCallBack});
            AppMethodBeat.o(54603);
            return;
        }
        // The path is resolved through MapStyleManager, and the existence check decides both
        // whether the style is applied and what the callback receives.
        File styleFile = MapStyleManager.getStyleFile(styleFilePath);
        boolean exists = styleFile.exists();
        // The reported detail joins the path and the result, for example "night;true" or
        // "night;false".
        MapStyleManager.reportEvent("setCustomStyle", styleFilePath + ";" + exists);
        if (exists) {
            // The style data file is required; the extra file below is added only when it also
            // exists, and the style is applied either way.
            CustomMapStyleOptions option = new CustomMapStyleOptions().setEnable(true).setStyleDataPath(styleFile.getAbsolutePath());
            File extraFile = MapStyleManager.getExtraFile(styleFilePath);
            if (extraFile.exists()) {
                option.setStyleExtraPath(extraFile.getAbsolutePath());
            }

            mSdkMap.setCustomMapStyle(option);
        }


        if (jsCallBack != null) {
            // Script is told the result even when nothing was applied: 1 if the style file
            // existed, 0 if not.
            jsCallBack.callback(exists ? 1 : 0);
        }

        AppMethodBeat.o(54603);
    }

    /**
     * Same tilt change as setCameraDegree: the angle is applied as pitch through changeTilt and
     * moveCamera, not as rotation.
     */
    @AjxMethod("setMapAngle")
    public void setMapAngle(int getMapAngleDirection, double angle) {
        AppMethodBeat.i(54523);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2139389757")) {
            ipChange.ipc$dispatch("-2139389757", new Object[]{this, Integer.valueOf(getMapAngleDirection), Double.valueOf(angle)});
            AppMethodBeat.o(54523);
            return;
        }
        CameraUpdate tiltTo = CameraUpdateFactory.changeTilt((float) angle);
        mSdkMap.moveCamera(tiltTo);
        AppMethodBeat.o(54523);
    }

    /**
     * 设置地图中心点
     * @param latitude
     * @param longitude
     */
    @AjxMethod(value = "setMapCenter", invokeMode = "sync")
    public void setMapCenter(double duration, double latitude, double longitude, int iLatitude, int iLongitude) {
        AppMethodBeat.i(54529);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-997088956")) {
            ipChange.ipc$dispatch("-997088956", new Object[]{this, Double.valueOf(duration), Double.valueOf(latitude), Double.valueOf(longitude), Integer.valueOf(iLatitude), Integer.valueOf(iLongitude)});
            AppMethodBeat.o(54529);
            return;
        }
        // Passes longitude before latitude, the reverse of this method's parameter order, so the
        // two doubles must not be swapped at the call.
        MapBridge.getInstance().moveCameraTo(longitude, latitude);
        AppMethodBeat.o(54529);
    }

    /**
     * 设置比例尺是否可见
     *
     * @param visible
     */
    @AjxMethod("setMapShowScale")
    public void setMapShowScale(int setMapCenterDirection, boolean visible) {
        AppMethodBeat.i(54596);
        IpChange ipChange = $ipChange;
        // The check is inverted compared with the other methods: the normal path runs inside the
        // if and returns, and the dispatch comes after it.
        if (!AndroidInstantRuntime.support(ipChange, "856453407")) {
            mSdkMap.getUiSettings().setScaleControlsEnabled(visible);
            AppMethodBeat.o(54596);
            return;
        }
        ipChange.ipc$dispatch("856453407", new Object[]{this, Integer.valueOf(setMapCenterDirection), Boolean.valueOf(visible)});
        AppMethodBeat.o(54596);
    }

    /**
     * 空实现
     */
    @AjxMethod("setMapState")
    public void setMapState(int getMapCenterDirection, int state) {
        AppMethodBeat.i(54509);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1596649098")) {
            ipChange.ipc$dispatch("1596649098", new Object[]{this, Integer.valueOf(getMapCenterDirection), Integer.valueOf(state)});
            AppMethodBeat.o(54509);
            return;
        }
        AppMethodBeat.o(54509);
    }

    /**
     * 地图左上角
     * 空实现
     */
    @AjxMethod("setMapViewLeftTop")
    public void setMapViewLeftTop(int getMapAngleDirection, int longitude, int latitude) {
        AppMethodBeat.i(54538);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1395301103")) {
            ipChange.ipc$dispatch("-1395301103", new Object[]{this, Integer.valueOf(getMapAngleDirection), Integer.valueOf(longitude), Integer.valueOf(latitude)});
            AppMethodBeat.o(54538);
            return;
        }

        AppMethodBeat.o(54538);
    }

    /**
     * @param x,y 屏幕坐标
     */
    @AjxMethod("setPointToCenter")
    public void setPointToCenter(int x, int y) {
        AppMethodBeat.i(54542);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1122519307")) {
            ipChange.ipc$dispatch("1122519307", new Object[]{this, Integer.valueOf(x), Integer.valueOf(y)});
            AppMethodBeat.o(54542);
            return;
        }
        // Standard units to pixels, truncated to int, before AMap moves that screen point to the
        // centre of the map.
        float xx = DimensionUtils.standardUnitToPixel(x);
        float yy = DimensionUtils.standardUnitToPixel(y);
        mSdkMap.setPointToCenter((int) xx, (int) yy);
        AppMethodBeat.o(54542);
    }

    /**
     * 设置地图渲染频率，空实现
     */
    @AjxMethod("setRenderFpsWithTimer")
    public void setRenderFpsWithTimer(double frequency, boolean getMapAngleDirection) {
        AppMethodBeat.i(54584);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-354979063")) {
            ipChange.ipc$dispatch("-354979063", new Object[]{this, Double.valueOf(frequency), Boolean.valueOf(getMapAngleDirection)});
            AppMethodBeat.o(54584);
            return;
        }
        AppMethodBeat.o(54584);
    }

    /**
     * 设置路况是否显示
     *
     * @param status 为1时显示
     */
    @AjxMethod("setTrafficState")
    public void setTrafficState(int getTrafficStateDirection, int status) {
        AppMethodBeat.i(54569);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1263857429")) {
            ipChange.ipc$dispatch("-1263857429", new Object[]{this, Integer.valueOf(getTrafficStateDirection), Integer.valueOf(status)});
            AppMethodBeat.o(54569);
            return;
        }
        // The traffic layer shows only when status equals 1; any other value hides it.
        mSdkMap.setTrafficEnabled(status == 1);
        AppMethodBeat.o(54569);
    }

    /**
     * 路况状态变化回调
     *
     * @param callback
     */
    @AjxMethod("setTrafficStateCallback")
    public void setTrafficStateCallback(JsFunctionCallback callback) {
        AppMethodBeat.i(54572);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "105808762")) {
            ipChange.ipc$dispatch("105808762", new Object[]{this, callback});
            AppMethodBeat.o(54572);
            return;
        }
        // A null callback is ignored, so any callback set earlier stays in place instead of being
        // cleared.
        if (callback != null) {
            NaviAjxListenerManager.getInstance().setCallback(callback);
        }
        AppMethodBeat.o(54572);
    }

    /**
     * 设置地图缩放层级
     *
     * @param level
     */
    @AjxMethod("setZoomLevel")
    public void setZoomLevel(int duration, int level) {
        AppMethodBeat.i(54515);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2000921702")) {
            ipChange.ipc$dispatch("-2000921702", new Object[]{this, Integer.valueOf(duration), Integer.valueOf(level)});
            AppMethodBeat.o(54515);
            return;
        }
        // The level is an int, so this method can only set whole zoom levels even though
        // getZoomLevel can report fractional ones; the change is applied without animation.
        CameraUpdate zoomTo = CameraUpdateFactory.zoomTo(level);
        mSdkMap.moveCamera(zoomTo);
        AppMethodBeat.o(54515);
    }

    /**
     * Returns, as a string, whatever MapStyleManager lists as available custom styles; the string
     * is built entirely there.
     */
    @AjxMethod(value = "supportCustomStyle", invokeMode = "sync")
    public String supportCustomStyle() {
        AppMethodBeat.i(54599);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "826569832")) {
            String str = (String) ipChange.ipc$dispatch("826569832", new Object[]{this});
            AppMethodBeat.o(54599);
            return str;
        }
        String result = MapStyleManager.getAllCustomStyles();
        AppMethodBeat.o(54599);
        return result;
    }
}
