/*
 * Keeps one map point's data (coordinates, icon style ids, z-index, rotation and a selected flag)
 * and mirrors it into an AMap MarkerOptions and, once shown, a Marker on the shared map. parseJson
 * fills the fields and calls refreshMarker, which creates or updates the options, looks up an icon
 * holder in the shared LRU cache by style id and loads its bitmap into the options asynchronously.
 * show adds the marker only after options exist, while hide and removeMarker take it back off.
 * getScreenBounds turns the position and icon size into a screen box that collidesWith compares
 * between two points. The setters and animations write the fields and the live marker directly,
 * without rebuilding the options.
 */
package com.talvovo.ajx3.modules.sdk;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AjxImageHolder;
import unnamed.Overlay;

public class PointItem implements Overlay {
    /**
     * Every method first asks AndroidInstantRuntime whether it supports that method's key; if so,
     * the call goes to this dispatch object and its result is returned without running the body.
     * Each AppMethodBeat.i is matched by an AppMethodBeat.o with the same id on every return path.
     */
    private static transient IpChange $ipChange;
    /**
     * Map that show adds the marker to and whose projection getScreenBounds uses to convert the
     * position to screen pixels.
     */
    public final AMap map;
    /**
     * Shared cache of icon holders keyed by style id; refreshMarker reads it but never fills it,
     * so an id with no entry gets no icon or anchor.
     */
    public LruCache<Integer, AjxImageHolder> iconCache;
    public int normalStyle;
    public int selectedStyle;
    /**
     * Position of this point in its owner's list, returned unchanged by getIndex.
     */
    public int index;

    public double lon;
    public double lat;
    public int zIndex;
    public double rotation;
    public boolean selected;

    /**
     * Null until the first refreshMarker and reset to null by removeMarker; show, getPosition and
     * getScreenBounds all return early while it is null.
     */
    public MarkerOptions markerOptions;

    /**
     * Null until show adds it to the map; every method that touches the live marker checks for
     * null first, so before show they only change fields.
     */
    public Marker marker;

    public PointItem(AMap map, int index, LruCache<Integer, AjxImageHolder> iconCache) {
        this.index = index;
        this.map = map;
        this.iconCache = iconCache;
    }

    /**
     * Lets the icon callback read the options current when the bitmap arrives, so an icon that
     * loads after removeMarker finds null and is dropped.
     */
    public static MarkerOptions getMarkerOptions(PointItem item) {
        return item.markerOptions;
    }

    /**
     * <功能描述：>分析 json 字符串,用来构造覆盖物的数据
     * {"poii":16, 设置poi的id标识
     * "pnih":2010332, 设置Marker图标id
     * "pnnh":2010298, 设置Marker点亮前图标id
     * "phih":2010344, 设置Marker点亮时图标id
     * "phnh":65535, 设置Marker点亮时所显示的背景选中图标
     * "phbh":2010300, 设置marker后方点亮时的背景图标
     * "poit":0, 设置该覆盖物类型
     * "poiat":0, 设置poi所属的分类id
     * "poiia":0,设置Marker图标角度
     * "spr":50, 设置覆盖物层级（动画效果可被3D遮挡）
     * "lon": 经度，
     * “lat”:纬度。
     * }
     *
     * @param json 解析的 json 数据
     */
    public boolean parseJson(String json) {
        AppMethodBeat.i(40133);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1685188753")) {
            boolean booleanValue = (Boolean) change.ipc$dispatch("-1685188753", new Object[]{this, json});
            AppMethodBeat.o(40133);
            return booleanValue;
        }
        try {
            JSONObject object = new JSONObject(json);
            // lon and lat are required: getDouble throws JSONException when either is missing or
            // not numeric, and the method then returns false before refreshMarker runs. The other
            // keys are optional, defaulting to -1 for style ids and 0 otherwise.
            lon = object.getDouble("lon");
            lat = object.getDouble("lat");
            object.optInt("poii", -1);
            normalStyle = object.optInt("pnih", -1);
            object.optInt("pnnh", -1);
            selectedStyle = object.optInt("phih", -1);
            object.optInt("phnh", -1);
            object.optInt("phbh", -1);
            object.optInt("poit", 0);
            object.optInt("poiat", 0);
            // The angle is read with optInt, so a fractional value such as 12.7 is stored as 12.0.
            rotation = object.optInt("poiia", 0);
            zIndex = object.optInt("spr", 0);

            // Runs inside the try, so the marker is only rebuilt once both coordinates have
            // parsed.
            refreshMarker();
        } catch (JSONException e) {
            e.printStackTrace();
            AppMethodBeat.o(40133);
            return false;
        }
        AppMethodBeat.o(40133);
        return true;
    }

    @Override
    public void hide() {
        AppMethodBeat.i(40149);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "720275052")) {
            change.ipc$dispatch("720275052", new Object[]{this});
            AppMethodBeat.o(40149);
            return;
        }
        // Only hides; the marker stays on the map with its options, so show can make it visible
        // again without adding it anew.
        if (marker != null) {
            marker.setVisible(false);
        }
        AppMethodBeat.o(40149);
    }

    public void removeMarker() {
        AppMethodBeat.i(40161);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1827275998")) {
            change.ipc$dispatch("-1827275998", new Object[]{this});
            AppMethodBeat.o(40161);
            return;
        }
        // Clearing both references means the next refreshMarker builds fresh options and the next
        // show adds a new marker.
        if (marker != null) {
            marker.remove();
            marker.destroy();
            marker = null;
            markerOptions = null;
        }
        AppMethodBeat.o(40161);
    }

    /**
     * Only the selected style id and the flag change here; nothing is redrawn until refreshMarker
     * runs, and refreshMarker still tries normalStyle first.
     */
    public void select(int selectedStyle, int normalStyle, int zIndex) {
        AppMethodBeat.i(40182);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1973262533")) {
            change.ipc$dispatch("-1973262533", new Object[]{this, selectedStyle, normalStyle, zIndex});
            AppMethodBeat.o(40182);
            return;
        }
        this.selectedStyle = selectedStyle;
        selected = true;
        AppMethodBeat.o(40182);
    }

    public double getRotation() {
        AppMethodBeat.i(40177);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1897607649")) {
            double doubleValue = (Double) change.ipc$dispatch("-1897607649", new Object[]{this});
            AppMethodBeat.o(40177);
            return doubleValue;
        }
        double d = rotation;
        AppMethodBeat.o(40177);
        return d;
    }

    public double[] getScreenBounds() {
        AppMethodBeat.i(40189);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "835546105")) {
            double[] ds = (double[]) change.ipc$dispatch("835546105", new Object[]{this});
            AppMethodBeat.o(40189);
            return ds;
        }
        // Returns null while there are no options, no icon, or no bitmap yet, which makes
        // collidesWith treat the point as not colliding.
        if (markerOptions == null) {
            AppMethodBeat.o(40189);
            return null;
        }

        BitmapDescriptor icon = markerOptions.getIcon();
        if (icon == null) {
            AppMethodBeat.o(40189);
            return null;
        }
        Bitmap bitmap = icon.getBitmap();
        if (bitmap == null) {
            AppMethodBeat.o(40189);
            return null;
        }
        LatLng position = markerOptions.getPosition();

        // The centre is the projected geographic position; the icon's anchor is not used, so the
        // box is centred on that point.
        Point point = map.getProjection().toScreenLocation(position);
        double centerX = point.x;
        double centerY = point.y;

        double halfWidth = bitmap.getWidth() / 2d;
        double halfHeight = bitmap.getHeight() / 2d;

        // The layout is {x, y, half x, half y}, as collidesWith reads it. Example: an 80×40 bitmap
        // projected to (200, 300) gives {200, 300, 40, 20}.
        double[] bounds = {
                centerX,
                centerY,
                halfWidth,
                halfHeight
        };
        AppMethodBeat.o(40189);
        return bounds;
    }

    public int getIndex() {
        AppMethodBeat.i(40125);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "289825374")) {
            int intValue = (Integer) change.ipc$dispatch("289825374", new Object[]{this});
            AppMethodBeat.o(40125);
            return intValue;
        }
        int i = this.index;
        AppMethodBeat.o(40125);
        return i;
    }

    /**
     * Reads the position last written into the options by refreshMarker rather than the lon and
     * lat fields, and is null until options exist.
     */
    public LatLng getPosition() {
        AppMethodBeat.i(40193);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "708499851")) {
            LatLng lng = (LatLng) change.ipc$dispatch("708499851", new Object[]{this});
            AppMethodBeat.o(40193);
            return lng;
        }
        if (markerOptions != null) {
            LatLng position = markerOptions.getPosition();
            AppMethodBeat.o(40193);
            return position;
        }
        AppMethodBeat.o(40193);
        return null;
    }

    public double[] getCoordinates() {
        AppMethodBeat.i(40171);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1829723742")) {
            double[] ds = (double[]) change.ipc$dispatch("-1829723742", new Object[]{this});
            AppMethodBeat.o(40171);
            return ds;
        }
        // Order is longitude, latitude, then a height that is always 0.
        double[] coords = new double[]{lon, lat, 0d};
        AppMethodBeat.o(40171);
        return coords;
    }

    /**
     * <功能描述：> 刷新Marker
     */
    public final void refreshMarker() {
        AppMethodBeat.i(40143);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "745891400")) {
            change.ipc$dispatch("745891400", new Object[]{this});
            AppMethodBeat.o(40143);
            return;
        }
        // New options are attached to an existing marker right away, so the marker and this object
        // share the same options from here on.
        if (markerOptions == null) {
            markerOptions = new MarkerOptions();
            if (marker != null) {
                marker.setMarkerOptions(markerOptions);
            }
        }
        // LatLng takes latitude first, the reverse of the lon, lat order kept in the fields.
        markerOptions.position(new LatLng(lat, lon));

        // The normal style's holder is tried first and the selected style's only as a fallback; if
        // neither is cached, the options keep whatever anchor and icon they had before.
        AjxImageHolder handle = iconCache.get(normalStyle);
        if (handle == null) {
            handle = iconCache.get(selectedStyle);
        }
        if (handle != null) {
            markerOptions.anchor(
                    handle.getAnchorX(),
                    handle.getAnchorY()
            );
            // The bitmap may arrive after this method returns, so the icon is set in the callback
            // and not here.
            handle.load(new Callback<BitmapDescriptor>() {
                private static transient IpChange $ipChange;

                @Override
                public void error(Throwable cause, boolean callbackExeception) {
                    AppMethodBeat.i(98645);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1993094560")) {
                        change.ipc$dispatch("1993094560", new Object[]{this, cause, callbackExeception});
                        AppMethodBeat.o(98645);
                        return;
                    }
                    // A failed load is ignored, leaving the options' previous icon in place.
                    AppMethodBeat.o(98645);
                }

                @Override
                public void callback(BitmapDescriptor bd) {
                    AppMethodBeat.i(98644);
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1484716554")) {
                        change.ipc$dispatch("1484716554", new Object[]{this, bd});
                        AppMethodBeat.o(98644);
                        return;
                    }
                    MarkerOptions options = getMarkerOptions(PointItem.this);
                    if (options != null) {
                        // Only the options receive the icon; the marker is not pushed again here.
                        options.icon(bd);
                    }
                    AppMethodBeat.o(98644);
                }
            });
        }
        markerOptions.zIndex(zIndex);
        // The angle is passed negated, so a rotation of 30 is applied to the marker as -30f.
        markerOptions.rotateAngle(-(float) rotation);

        // Pushes the updated position, z-index and angle to a marker that is already on the map.
        if (marker != null) {
            marker.setMarkerOptions(markerOptions);
        }
        AppMethodBeat.o(40143);
    }

    public boolean collidesWith(PointItem other) {
        AppMethodBeat.i(40196);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1944682395")) {
            boolean booleanValue = (Boolean) change.ipc$dispatch("1944682395", new Object[]{this, other});
            AppMethodBeat.o(40196);
            return booleanValue;
        }
        double[] bounds = getScreenBounds();
        if (bounds == null) {
            AppMethodBeat.o(40196);
            return false;
        }
        double[] otherBounds = other.getScreenBounds();
        if (otherBounds == null) {
            AppMethodBeat.o(40196);
            return false;
        }
        // Two boxes collide when the centres are closer than the sum of the half sizes on both
        // axes, and the test is strict, so boxes that only touch do not collide. Example: {200,
        // 300, 40, 20} against {250, 310, 30, 20} gives 50 < 70 and 10 < 40, so true.
        boolean ret = Math.abs(bounds[0] - otherBounds[0]) < bounds[2] + otherBounds[2] &&
                Math.abs(bounds[1] - otherBounds[1]) < bounds[3] + otherBounds[3];
        AppMethodBeat.o(40196);
        return ret;
    }

    public boolean isSelected() {
        AppMethodBeat.i(40184);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1655520522")) {
            boolean booleanValue = (Boolean) change.ipc$dispatch("-1655520522", new Object[]{this});
            AppMethodBeat.o(40184);
            return booleanValue;
        }
        boolean z = selected;
        AppMethodBeat.o(40184);
        return z;
    }

    /**
     * Updates the live marker's angle without touching the options, using the same negated sign as
     * refreshMarker.
     */
    public void setRotation(double rotation) {
        AppMethodBeat.i(40175);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1442244447")) {
            change.ipc$dispatch("-1442244447", new Object[]{this, rotation});
            AppMethodBeat.o(40175);
            return;
        }
        this.rotation = rotation;

        if (marker != null) {
            marker.setRotateAngle(-(float) rotation);
        }
        AppMethodBeat.o(40175);
    }

    /**
     * Moves the live marker only; the options keep their old position until refreshMarker runs
     * again.
     */
    public void setLonLat(double lon, double lat, double height) {
        AppMethodBeat.i(40169);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1656173709")) {
            change.ipc$dispatch("1656173709", new Object[]{this, lon, lat, height});
            AppMethodBeat.o(40169);
            return;
        }
        this.lon = lon;
        this.lat = lat;
        if (marker != null) {
            marker.setPosition(new LatLng(lat, lon));
        }
        AppMethodBeat.o(40169);
    }

    public void translateTo(double startLon, double startLat, double toLon, double toLat, int duration) {
        AppMethodBeat.i(40201);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1333750150")) {
            change.ipc$dispatch("1333750150", new Object[]{this, startLon, startLat, toLon, toLat, duration});
            AppMethodBeat.o(40201);
            return;
        }
        // The fields take the target values at once, so getCoordinates reports the destination
        // while the animation is still running.
        lon = toLon;
        lat = toLat;
        if (marker != null) {
            // The animation moves the marker from where it currently is to the target over the
            // given duration.
            Animation anim = new TranslateAnimation(new LatLng(toLat, toLon));
            anim.setDuration(duration);
            marker.setAnimation(anim);
            marker.startAnimation();
        }
        AppMethodBeat.o(40201);
    }

    public void rotateTo(double start, double toAngle, int style, int duration) {
        AppMethodBeat.i(40207);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2027393159")) {
            change.ipc$dispatch("2027393159", new Object[]{this, start, toAngle, style, duration});
            AppMethodBeat.o(40207);
            return;
        }
        // The stored rotation jumps to the target at once, while the marker animates from -start
        // to -toAngle, using the same negated sign as refreshMarker.
        rotation = toAngle;
        if (marker != null) {
            Animation anim = new RotateAnimation(-(float) start, -(float) toAngle);
            anim.setDuration(duration);
            marker.setAnimation(anim);
            marker.startAnimation();
        }
        AppMethodBeat.o(40207);
    }

    public void deselect() {
        AppMethodBeat.i(40183);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1960241695")) {
            change.ipc$dispatch("-1960241695", new Object[]{this});
            AppMethodBeat.o(40183);
            return;
        }
        selected = false;
        AppMethodBeat.o(40183);
    }

    @Override
    public void show() {
        AppMethodBeat.i(40147);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1874946769")) {
            change.ipc$dispatch("1874946769", new Object[]{this});
            AppMethodBeat.o(40147);
            return;
        }
        // Nothing is shown until parseJson or refreshMarker has created options.
        if (markerOptions == null) {
            AppMethodBeat.o(40147);
            return;
        }
        // The marker is created once and reused on later calls, which only make it visible again.
        if (marker == null) {
            marker = map.addMarker(markerOptions);
        }
        marker.setVisible(true);
        AppMethodBeat.o(40147);
    }
}
