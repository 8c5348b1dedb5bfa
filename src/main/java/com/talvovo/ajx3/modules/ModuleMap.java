/*
 * Bridges map features to the AJX JavaScript layer under the module name "map". It reads the map's
 * approval number, stores the day/night choice in shared preferences, measures distances, forwards
 * camera-move events to a JS callback, draws one circle overlay and saves map screenshots as PNG
 * files. State shared across calls is the move callback (set by moveFinished, used by
 * onCenterPointChanged), the single circle (created by showCircleArea, released by hideCircleArea)
 * and the screenshot directory (created by screenShotForMap, deleted by clearScreenShotForMap).
 * moveFinished must run before move events reach JS, and hideCircleArea must run before
 * showCircleArea can draw a different circle.
 */
package com.talvovo.ajx3.modules;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.talvovo.utils.MapSharePreference;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventLogger;
import unnamed.FileUtils2;
import unnamed.MapBridge;

@AjxModule(ModuleMap.MODULE_NAME)
public final class ModuleMap extends AbstractModule {

    // 默认为白天模式
    private static final int DAY_NIGHT_MODE_DAY = 17;
    // 夜间模式
    private static final int DAY_NIGHT_MODE_NIGHT = 18;
    // 白天黑夜
    private static final int DAY_NIGHT_MODE_AUTO = 16;

    /**
     * Preference key for the time mode. It holds 17 (day) or 18 (night) once saved; when nothing
     * is saved, reads fall back to 16 (auto).
     */
    private static final String DAY_NIGHT_MODE = "NaviModeSet";

    public static final String MODULE_NAME = "map";

    /**
     * Callback registered by moveFinished; each registration replaces the previous one. While
     * null, onCenterPointChanged forwards nothing.
     */
    private JsFunctionCallback mJsMoveFinishedCallback;

    /**
     * Display density, read once in the constructor and handed to JS unchanged by scaleFactor.
     */
    private final float mDensity;

    /**
     * Directory that holds screenshot PNGs. It is created lazily before each screenshot and
     * removed as a whole by clearScreenShotForMap.
     */
    public File file;

    public ModuleMap(IAjxContext context) {
        super(context);

        // Resolves the path from the activity returned by AMapAppGlobal.getTopActivity(), so one
        // must be available when the module is constructed.
        file = new File(AMapAppGlobal.getTopActivity().getFilesDir(), "/mapScreenShot");

        // getNativeContext 或者说 getContext
        mDensity = context.getNativeContext().getResources().getDisplayMetrics().density;
    }

    /**
     * The one circle overlay this module manages; non-null means a circle is currently on the map.
     */
    private Circle mCircle = null;

    /**
     * 获取当前中心点
     */
    @AjxMethod(value = "getCenter", invokeMode = "sync")
    public String getCenter() {
        return null;
    }

    /**
     * 获取地图审图号
     */
    @AjxMethod(value = "getMapContentApprovalNumber", invokeMode = "sync")
    public String getMapContentApprovalNumber() {
        return MapBridge.getInstance().getAMap().getMapContentApprovalNumber();
    }

    /**
     * 保存当前模式
     */
    @AjxMethod("saveMapModeSetting")
    public void saveMapModeSetting(int nMode) {
    }

    /**
     * 获取地图模式设置
     */
    @AjxMethod(value = "getMapModeSetting", invokeMode = "sync")
    public int getMapModeSetting() {
        return 0;
    }

    /**
     * 切换地图时间模式，暂时只支持白天/夜间两种模式
     *
     * @param nTimeMode 0 为白天，1 为夜间
     */
    @AjxMethod("saveMapTimeSetting")
    public void saveMapTimeSetting(int nTimeMode) {
        MapSharePreference sp = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // Maps the JS value to a stored constant: 0 stores 17 and 1 stores 18. Any other value,
        // such as 2, writes nothing and leaves the previous choice in place.
        if (nTimeMode != 0) {
            if (nTimeMode == 1) {
                sp.putIntValue(DAY_NIGHT_MODE, DAY_NIGHT_MODE_NIGHT);
            }
        } else {
            sp.putIntValue(DAY_NIGHT_MODE, DAY_NIGHT_MODE_DAY);
        }
    }

    /**
     * 获取地图时间模式
     */
    @AjxMethod(value = "getMapTimeSetting", invokeMode = "sync")
    public int getMapTimeSetting() {
        MapSharePreference sp = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // Returns the stored constant rather than the 0/1 passed to saveMapTimeSetting, e.g. 18
        // after saving 1, or 16 if nothing was ever saved.
        return sp.getIntValue(DAY_NIGHT_MODE, DAY_NIGHT_MODE_AUTO);
    }

    /**
     * 测量两点间的距离
     */
    @AjxMethod("distanceOfLocation")
    public void getDistance(
            double fromLng,
            double fromLat,
            double toLng,
            double toLat,
            JsFunctionCallback callback) {
        float[] results = new float[1];

        // Reorders JS's lng-first arguments into the lat-first order distanceBetween expects; the
        // distance in meters lands in results[0], so a one-element array is enough.
        Location.distanceBetween(fromLat, fromLng, toLat, toLng, results);

        callback.callback(results[0]);
    }

    @AjxMethod("disableGpsFollow")
    public void disableGpsFollow() {
    }

    @AjxMethod("moveFinished")
    public void moveFinished(JsFunctionCallback callback) {
        mJsMoveFinishedCallback = callback;
    }

    /**
     * Not exposed to JS; passes old lng/lat, new lng/lat, the old zoom level and the finish flag
     * to the registered callback in that order.
     */
    public void onCenterPointChanged(
            @NonNull GeoPoint oldPoint,
            @NonNull GeoPoint newPoint,
            int oldZoomLevel,
            boolean finish) {
        if (mJsMoveFinishedCallback != null) {
            mJsMoveFinishedCallback.callback(
                    oldPoint.getLongitude(),
                    oldPoint.getLatitude(),
                    newPoint.getLongitude(),
                    newPoint.getLatitude(),
                    oldZoomLevel,
                    finish);
        }
    }

    /**
     * 获取缩放率
     */
    @AjxMethod(value = "scaleFactor")
    public void scaleFactor(JsFunctionCallback callback) {
        // For example, a density of 3.0 means 3 pixels per dp.
        callback.callback(mDensity);
    }

    /**
     * 地图上路况信息
     */
    @AjxMethod("saveTrafficStateSetting")
    public void saveTrafficStateSetting(boolean isShow) {
    }

    /**
     * 获取地图路况信息
     */
    @AjxMethod(value = "getTrafficStateSetting", invokeMode = "sync")
    public boolean getTrafficStateSetting() {
        return false;
    }

    @AjxMethod("setRenderFps")
    public void setRenderFps(int fps) {
    }

    /**
     * 地图模式和样式设置
     *
     * @param mode      地图模式
     * @param styleTime 地图风格（白天-黑夜）
     * @param styleType 地图类型（复杂模式，大字体）
     */
    @AjxMethod(value = "setMapModeAndStyle")
    public void setMapModeAndStyle(int mode, int styleTime, int styleType) {
    }

    /**
     * 显示圆形区域
     */
    @AjxMethod("showCircleArea")
    public void showCircleArea(String param) {
        try {
            // Only the first call draws. Later calls while a circle exists only log, so new
            // parameters take effect only after hideCircleArea.
            if (mCircle == null) {
                JSONObject jsonParam = new JSONObject(param);
                // Missing keys yield NaN for coordinates, 0 for radius and width, and an empty
                // string for colors. Colors must be in a form Color.parseColor accepts, such as
                // "#80FF0000".
                double lat = jsonParam.optDouble("lat");
                double lon = jsonParam.optDouble("lon");
                int radius = jsonParam.optInt("radius");
                String fillColor = jsonParam.optString("fillColor");
                String strokeColor = jsonParam.optString("strokeColor");
                int lineWidth = jsonParam.optInt("lineWidth");
                CircleOptions circleOptions =
                        new CircleOptions()
                                .center(new LatLng(lat, lon))
                                .radius(radius)
                                .fillColor(Color.parseColor(fillColor))
                                .strokeColor(Color.parseColor(strokeColor))
                                .strokeWidth(lineWidth);
                mCircle = MapBridge.getInstance().getAMap().addCircle(circleOptions);
            } else {
                EventLogger.getInstance().logRaw("showCircleArea 多次调用", null);
            }
        } catch (JSONException e) {
            // On malformed JSON mCircle stays null, so a later call can try again.
            e.printStackTrace();
        }
    }

    /**
     * 隐藏圆形区域。
     */
    @AjxMethod("hideCircleArea")
    public void hideCircleArea() {
        if (mCircle != null) {
            // Clearing the reference after removal lets the next showCircleArea draw a new circle.
            mCircle.remove();
            mCircle = null;
        }
    }

    // ------------------------------------------------------------------- 截屏 ------------------------------------------------------------------------- //

    /**
     * 获取当前地图截屏
     */
    @AjxMethod("screenShotForMap")
    public void screenShotForMap(
            final String namexx, final JsFunctionCallback screenShotCallback) {
        // The directory must exist before the listener opens a file inside it.
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
        MapBridge.getInstance()
                .getAMap()
                .getMapScreenShot(
                        new AMap.OnMapScreenShotListener() {
                            // Only the two-argument variant below does the work; this one ignores
                            // the bitmap.
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {
                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int status) {
                                // A null bitmap ends here without invoking the JS callback, so JS
                                // gets no reply.
                                if (bitmap == null) {
                                    return;
                                }
                                // The name is used verbatim, e.g. "home" becomes
                                // <files>/mapScreenShot/home.png.
                                String filePath = file.getPath() + "/" + namexx + ".png";
                                // Names that resolve outside the directory, e.g. "../x", stop here
                                // and the callback is not invoked.
                                if (!isInsideDirectory(file, filePath)) {
                                    return;
                                }
                                try {

                                    // Android ignores the quality argument for PNG, which is
                                    // lossless.
                                    FileOutputStream fos = new FileOutputStream(filePath);
                                    boolean success =
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                    fos.flush();
                                    fos.close();

                                    // A compress failure is only logged; execution continues and
                                    // the callback still receives the path.
                                    if (!success) {
                                        // 截屏失败的记录
                                        screenShotALC("截屏失败");
                                    }
                                    // Status 0 is logged with the not-fully-rendered reason, but
                                    // the file is still kept.
                                    if (status == 0) {
                                        screenShotALC("地图未渲染完成，截屏有网格");
                                    }

                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // Runs even after a failed compress or an I/O exception, so the
                                // path may not point to a complete image.
                                if (screenShotCallback != null) {
                                    screenShotCallback.callback(filePath);
                                }
                            }
                        });
    }

    /**
     * Compares canonical paths. Appending the separator stops a sibling such as
     * ".../mapScreenShotX" from passing the prefix test and rejects the directory itself. Any
     * IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, String path) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Wraps the reason as {"reason": ...} and logs it as a "screen_shot" event under "native".
     */
    public void screenShotALC(String lch) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("reason", lch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogger.logEvent("native", "screen_shot", jsonParam.toString());
    }

    /**
     * 移除截屏缓存文件
     */
    @AjxMethod("clearScreenShotForMap")
    public void clearScreenShotForMap() {
        // Deletes the whole directory, including every saved screenshot; the next screenShotForMap
        // recreates it.
        if (file != null && file.exists()) {
            FileUtils2.deleteFile(file.getPath());
        }
    }


    // ------------------------------------------------------------------- 截屏 ------------------------------------------------------------------------- //


}
