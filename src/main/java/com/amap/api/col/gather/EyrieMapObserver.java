/*
 * Serves as the navigation engine's observer: it loads XML, data and texture resources from assets
 * and drawables on request, and turns engine map-status requests into camera changes on the navi
 * view's map. Asset loaders wrap bytes in a ResourceWrapper, or return null on any error. The
 * texture loader prefers a drawable and falls back to rendering an SVG. setMapStatus,
 * showOrHideCrossImage and requireMapRefresh all act on the naviView and viewChangeListener given
 * here. The listener must be set through setEyrieViewChangeListener before view events can reach
 * it.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.view.AbstractNaviView;
import com.autonavi.ae.eyrie.ResourceWrapper;
import com.autonavi.ae.eyrie.TextureWrapper;
import com.autonavi.ae.maps.CoreMapOperatorStatus;
import com.autonavi.ae.svg.SVG;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieObserver;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// 导航引擎的资源加载及地图状态回调
public final class EyrieMapObserver implements AMapNaviCoreEyrieObserver {
    /**
     * Holds the last visibility passed on, so repeated calls with the same value never reach the
     * listener twice.
     */
    private boolean crossImageShown = false;// 是否显示路口放大图
    private Context context;
    /**
     * Null until setEyrieViewChangeListener is called; while null, cross-image and speed-segment
     * events are dropped.
     */
    private AbstractNaviView.OnViewChangeListener viewChangeListener;
    /**
     * Can be null; requireMapRefresh and setMapStatus check it before touching the map.
     */
    private EyrieNaviView naviView;

    public EyrieMapObserver(Context context, EyrieNaviView naviView) {
        this.context = context;
        this.naviView = naviView;
    }

    //加载asset下资源数据Xml
    @Override
    public final ResourceWrapper loadAssetXmlData(String assetXmlName) {
        // Builds the path from the name, e.g. "abc" gives "eyrie/cloudres/abc.xml" with a "/"
        // separator. Any read failure is printed and null is returned instead of an empty wrapper.
        AppMethodBeat.i(94492);
        ResourceWrapper resourceWrapper;
        try {
            resourceWrapper = new ResourceWrapper();
            resourceWrapper.data = ResourceReader.readAsset(this.context, "eyrie/cloudres" + File.separator + assetXmlName + ".xml");
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(94492);
            return null;
        }
        AppMethodBeat.o(94492);
        return resourceWrapper;
    }

    @Override
    public final ResourceWrapper loadResourceData(final int resourceId, final int t) {
        // The asset is chosen by t alone. Three fixed codes map to bundled zip files, and any
        // other code is looked up in NaviEngineHolder2.resourceNames and read as
        // "eyrie/<name>.dat". Any failure returns null.
        AppMethodBeat.i(94491);
        ResourceWrapper resourceWrapper;
        try {
            resourceWrapper = new ResourceWrapper();
            if (220001 == t) {
                resourceWrapper.data = ResourceReader.readAsset(this.context, "eyrie/lottie_overspeed_pulse.zip");
            } else if (220002 == t) {
                resourceWrapper.data = ResourceReader.readAsset(this.context, "eyrie/navi_speed_view.zip");
            } else if (220005 == t) {
                resourceWrapper.data = ResourceReader.readAsset(this.context, "eyrie/lottie_traffic_light.zip");
            } else {
                resourceWrapper.data = ResourceReader.readAsset(this.context, "eyrie" + File.separator + NaviEngineHolder2.resourceNames.get(t) + ".dat");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.o(94491);
            return null;
        }
        AppMethodBeat.o(94491);
        return resourceWrapper;
    }

    @Override
    public final TextureWrapper loadTextureData(int resType, int t) {
        AppMethodBeat.i(94489);
        InputStream resConfigFile = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // 资源所在包名；找不到drawable资源时从assets中加载svg
            String packageName = NaviSdkFlags.isSdkPackage ?"com.amap.api.navi" : context.getPackageName();
            String iconName = NaviEngineHolder2.resourceNames.get(t);
            // A null or empty name returns null before any lookup; the finally block still closes
            // the trace mark.
            if (TextUtils.isEmpty(iconName)) {
                return null;
            }
            // getIdentifier returns 0 when no drawable has this name, which sends the code to the
            // SVG fallback below.
            int resourceId = PageLoader.getResources(this.context).getIdentifier(iconName, "drawable", packageName);
            int density;
            if(0 >= resourceId) {
                SVG svg = SVG.getFromAsset(this.context.getAssets(),
                        "svg/"+iconName+".svg");
                Bitmap bitmap = null;
                if(null != svg) {
                    Picture picture = svg.renderToPicture(null);
                    Drawable drawable = new PictureDrawable(picture);
                    // The bitmap takes the picture's intrinsic size. A zero size makes
                    // createBitmap throw, and the outer catch then returns null.
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);              //  在 canvas 上绘制
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                if (null != bitmap) {
                    // Copies raw ARGB_8888 pixels rather than an encoded image; for example, a
                    // 48x48 bitmap gives 4 bytes per pixel, 9216 bytes. Scale is fixed at 1.0
                    // because the SVG was drawn at its own size.
                    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                    bitmap.copyPixelsToBuffer(buffer);
                    byte[] byteArray = buffer.array();

                    TextureWrapper data = new TextureWrapper();
                    data.width = bitmap.getWidth();
                    data.height = bitmap.getHeight();
                    data.data = byteArray;
                    data.scale = 1.0f;
                    data.type = 4;
                    // The byte array was already copied out of the bitmap, so recycling here does
                    // not affect the returned data.
                    bitmap.recycle();
                    buffer.clear();
                    return data;
                } else {
                    return null;
                }
            } else {
                // openRawResource fills this TypedValue with the density of the resource variant
                // it picked; the scale below is derived from it.
                TypedValue value = new TypedValue();
                resConfigFile = PageLoader.getResources(this.context).openRawResource(resourceId,value);

                Bitmap bitmap = BitmapFactory.decodeStream(resConfigFile);
                outputStream = new ByteArrayOutputStream();
                // The drawable path hands the engine PNG-encoded bytes with type 0, unlike the raw
                // pixel buffer of the SVG path.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                byte[] byteArray = outputStream.toByteArray();
                density = value.density;
                // TypedValue uses 0 for default density, treated here as the 160 dpi baseline. It
                // uses 65535 for no density, mapped to 0 so the scale stays 1.0.
                if(density == 0) {
                    density = 160;
                } else if(density == 65535) {
                    density = 0;
                }

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int targetDpi = 0;
                if(null != metrics) {
                    targetDpi = metrics.densityDpi;
                }
                float scale = 1.0F;
                // Example: a 480 dpi screen and a 160 dpi resource give a scale of 3.0. If either
                // value is 0, the scale stays 1.0.
                if(targetDpi > 0 && density > 0) {
                    scale = (float)targetDpi / (float)density;
                }

                TextureWrapper data = new TextureWrapper();
                data.width = bitmap.getWidth();
                data.height = bitmap.getHeight();
                data.data = byteArray;
                data.scale = scale;
                data.type = 0;

                bitmap.recycle();
                return data;
            }
        } catch (Throwable e) {
            // 加载失败时返回null
        } finally {
            // Runs on every exit, including the early returns inside the try, so streams are
            // closed and the trace mark ends once.
            if(resConfigFile != null) {
                try {
                    resConfigFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(94489);
        }
        // Reached only after a Throwable was caught above; every successful path returns inside
        // the try.
        return null;
    }

    /**
     * No animations are tracked: removal does nothing, getAnimCount reports 0 and isInAnimation
     * reports false.
     */
    @Override
    public final void removeAllAnimations(boolean term) {
    }

    @Override
    public final int getAnimCount() {
        return 0;
    }

    @Override
    public final void requireMapRefresh(int renderFPS) {
        AppMethodBeat.i(94493);
        // The fps is applied only when both the view and its map exist; otherwise the request is
        // dropped.
        if(null != naviView
                && null != naviView.getMap()){
            naviView.getMap().setRenderFps(renderFPS);
        }
        AppMethodBeat.o(94493);
    }

    @Override
    public final boolean isInAnimation() {
        return false;
    }

    @Override
    public final void setEyrieViewChangeListener(AbstractNaviView.OnViewChangeListener listener) {
        // Replaces any earlier listener; passing null stops cross-image and speed-segment
        // callbacks.
        viewChangeListener = listener;
    }

    /**
     * 设置地图状态，包括地图角度、倾斜角、缩放等级、地图中心点坐标、屏幕锚点
     */
    @Override
    public final void setMapStatus(CoreMapOperatorStatus status) {
        AppMethodBeat.i(94500);
        try {
            StringBuilder log = new StringBuilder();
            log.append("JavaMethod").append("------->").append("setMapStatus").append(" ")
                    .append("mapCenterLon :").append(status.mapCenterLon).append(" ")
                    .append("mapCenterLat :").append(status.mapCenterLat).append(" ")
                    .append("screenAnchorX :").append(status.screenAnchorX).append(" ")
                    .append("screenAnchorY :").append(status.screenAnchorY).append(" ")
                    .append("mapAngle :").append(status.mapAngle).append(" ")
                    .append("cameraDegree :").append(status.cameraDegree).append(" ")
                    .append("mapLevel :").append(status.mapLevel).append(" ")
                    .append("duration :").append(status.duration).append("\n")
                    .append("isMapCenterValid :").append(status.isMapCenterValid).append(" ")
                    .append("isMapProjectValid :").append(status.isMapProjectValid).append(" ")
                    .append("isMapAngleValid :").append(status.isMapAngleValid).append(" ")
                    .append("isCameraDegreeValid :").append(status.isCameraDegreeValid).append(" ")
                    .append("isMapLevelValid :").append(status.isMapLevelValid);
            // With no view, or with show mode 3, the method returns and the map is left unchanged.
            if(null == naviView) {
                AppMethodBeat.o(94500);
                return;
            }

            if (3 == naviView.getMapShowMode()) {
                AppMethodBeat.o(94500);
                return;
            }

            AMap aMap = naviView.getMap();

            if(status.isMapProjectValid) {
                // Anchors are fractions of the view size: a 1080x1920 view with anchors 0.5 and
                // 0.75 gives point (540, 1440). That point is set as the map center before the
                // camera is built.
                int x = (int)(naviView.getWidth() * status.screenAnchorX);
                int y = (int)(naviView.getHeight() * status.screenAnchorY);
                aMap.setPointToCenter(x, y);
            }

            // Each camera field comes from the status only when its valid flag is set; otherwise
            // the current camera value is kept, so a partial status changes only the flagged
            // fields.
            CameraPosition cameraPosition = aMap.getCameraPosition();
            CameraPosition.Builder builder = CameraPosition.builder();
            if(status.isMapCenterValid)
                builder.target(new LatLng(status.mapCenterLat, status.mapCenterLon));
            else
                builder.target(cameraPosition.target);

            if(status.isMapAngleValid)
                builder.bearing(status.mapAngle);
            else
                builder.bearing(cameraPosition.bearing);


            if(status.isCameraDegreeValid)
                builder.tilt(status.cameraDegree);
            else
                builder.tilt(cameraPosition.tilt);


            // Zoom order: the lock zoom wins when options exist, auto zoom is off and show mode is
            // 1, even if mapLevel is valid. Otherwise a valid mapLevel is used, and failing that
            // the current zoom.
            float zoom = cameraPosition.zoom;
            AMapNaviViewOptions options = naviView.getViewOptions();
            if(null != options
                    && !options.isAutoChangeZoom()
                    && 1 == naviView.getMapShowMode())
                zoom = naviView.getLockZoom();
            else if(status.isMapLevelValid)
                zoom = status.mapLevel;
            builder.zoom(zoom);

            // A positive duration animates. postBeginAnimation is matched by postEndAnimation on
            // both finish and cancel, so begin is always paired. A zero or negative duration moves
            // at once with neither call.
            if(status.duration > 0) {
                naviView.postBeginAnimation();
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()),
                        status.duration, new AMap.CancelableCallback() {
                    @Override
                    public final void onFinish() {
                        AppMethodBeat.i(94789);
                        naviView.postEndAnimation();
                        AppMethodBeat.o(94789);
                    }

                    @Override
                    public final void onCancel() {
                        AppMethodBeat.i(94790);
                        naviView.postEndAnimation();
                        AppMethodBeat.o(94790);
                    }
                });
            } else
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
        } catch(Throwable e) {
            // Any failure, such as a null map, is only printed; the trace exit below still runs.
            e.printStackTrace();
        }
        AppMethodBeat.o(94500);
    }

    /**
     * 显示或隐藏路口放大图
     */
    @Override
    public final void showOrHideCrossImage(boolean visible) {
        AppMethodBeat.i(94502);
        try {
            // Same value as last time: nothing is forwarded and the stored state is unchanged.
            if(crossImageShown == visible) {
                AppMethodBeat.o(94502);
                return;
            }
            crossImageShown = visible;
            if(null != viewChangeListener) {
                viewChangeListener.showOrHideCrossImage(visible);
            }
        } catch(Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(94502);
    }

    /**
     * 显示或隐藏测速区间段
     */
    @Override
    public final void speedViewShowOrHideIntervalSegment(boolean show, float intervalValue) {
        AppMethodBeat.i(94504);
        try {
            // Unlike the cross image, every call is forwarded with no check against earlier
            // values.
            if(null != viewChangeListener) {
                viewChangeListener.speedViewShowOrHideIntervalSegment(show, intervalValue);
            }
        } catch(Throwable e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(94504);
    }
}
