/*
 * Turns a JSON description of a line into a polyline overlay on an AMap map. fromJson reads the
 * width, color, texture id, cap style and point list; setMap and setTextureCache supply the map
 * and image cache. show then builds the PolylineOptions, styles them through applyStyle and adds
 * the polyline once, and removePolyline takes it off the map again. getScreenBounds projects the
 * points to screen pixels. Each method first checks AndroidInstantRuntime.support and, when a
 * dispatch is available for its id, forwards to ipc$dispatch and skips its own body, with
 * AppMethodBeat.i and AppMethodBeat.o paired on every return path.
 */
package com.talvovo.ajx3.modules.sdk;

import android.graphics.Point;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AjxImageHolder;
import unnamed.Overlay;

public class LineItem implements Overlay {
    private static transient IpChange $ipChange;
    public AMap map;
    /**
     * Set by fromJson in latitude, longitude order, swapped from the JSON pairs.
     */
    public LatLng[] points;
    public PolylineOptions options;
    /**
     * Stays null until show adds the line, and removePolyline sets it back to null.
     */
    public Polyline polyline;
    public float lineWidth;
    public int color;
    /**
     * Key into textureCache; -1 means no texture, and that is the default when the JSON has no
     * lfph key.
     */
    public int textureId;
    public boolean roundCap;
    public LruCache<Integer, AjxImageHolder> textureCache;

    /**
     * Static accessor that lets the anonymous texture callback in applyStyle reach the options of
     * its enclosing item.
     */
    public static PolylineOptions optionsOf(LineItem item) {
        return item.options;
    }

    public static LineItem fromJson(JSONObject object) throws JSONException {
        AppMethodBeat.i(74913);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1157264868")) {
            LineItem dispatched = (LineItem) ipChange.ipc$dispatch("-1157264868", new Object[]{object});
            AppMethodBeat.o(74913);
            return dispatched;
        }
        // Missing keys fall back to defaults: width 1.0, color -1, texture -1 and butt caps, since
        // lucp is treated as true only when it is non-zero.
        LineItem lineItem = new LineItem();
        lineItem.lineWidth = (float) object.optDouble("low", 1.0);
        lineItem.color = object.optInt("lfc", -1);
        lineItem.textureId = object.optInt("lfph", -1);
        lineItem.roundCap = object.optInt("lucp", 0) != 0;
        JSONArray points2D = object.optJSONArray("points2D");
        // Without a points2D array no item is built and the caller gets null, not a partly filled
        // item.
        if (points2D == null) {
            AppMethodBeat.o(74913);
            return null;
        }
        // points2D is a flat list of (longitude, latitude) pairs
        lineItem.points = new LatLng[(points2D.length() / 2)];
        for (int i = 0; i < lineItem.points.length; i++) {
            lineItem.points[i] = new LatLng(points2D.getDouble((i * 2) + 1), points2D.getDouble(i * 2));
        }
        AppMethodBeat.o(74913);
        return lineItem;
    }

    public void setColor(int color2) {
        AppMethodBeat.i(74915);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1270669146")) {
            ipChange.ipc$dispatch("-1270669146", new Object[]{this, color2});
            AppMethodBeat.o(74915);
            return;
        }
        AppMethodBeat.o(74915);
    }

    public void setTextureCache(LruCache<Integer, AjxImageHolder> textureCache2) {
        AppMethodBeat.i(74916);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "270409165")) {
            ipChange.ipc$dispatch("270409165", new Object[]{this, textureCache2});
            AppMethodBeat.o(74916);
            return;
        }
        // Must be set before show for a texture to be looked up; otherwise applyStyle skips the
        // texture.
        this.textureCache = textureCache2;
        AppMethodBeat.o(74916);
    }

    /**
     * Called from show once options exist, so options must be non-null here.
     */
    public final void applyStyle() {
        AppMethodBeat.i(74918);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1522802053")) {
            ipChange.ipc$dispatch("1522802053", new Object[]{this});
            AppMethodBeat.o(74918);
            return;
        }
        this.options.width(this.lineWidth);
        this.options.color(this.color);
        // A texture is applied only when an id was given and the cache holds a holder for it;
        // otherwise the line keeps its plain color.
        if (this.textureId != -1) {
            if (this.textureCache != null) {
                AjxImageHolder icon = this.textureCache.get(this.textureId);
                if (icon != null) {
                    // Loading is asynchronous. The callback writes the texture into options, not
                    // into polyline, so it can arrive after show has already added the line.
                    icon.load(new Callback() {
                        private static transient IpChange $ipChange;

                        public void callback(BitmapDescriptor obj) {
                            AppMethodBeat.i(94534);
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-2041955028")) {
                                ipChange.ipc$dispatch("-2041955028", new Object[]{this, obj});
                                AppMethodBeat.o(94534);
                                return;
                            }
                            // A null descriptor leaves the options without a custom texture.
                            if (obj != null) {
                                LineItem.optionsOf(LineItem.this).setCustomTexture(obj);
                            }
                            AppMethodBeat.o(94534);
                        }

                        // The generic callback casts to BitmapDescriptor, so any other result type
                        // would throw ClassCastException here.
                        @Override // com.autonavi.common.Callback
                        public void callback(Object obj) {
                            AppMethodBeat.i(94536);
                            callback((BitmapDescriptor) obj);
                            AppMethodBeat.o(94536);
                        }

                        // Load errors are ignored apart from the dispatch check, and the line
                        // keeps its color.
                        @Override // com.autonavi.common.Callback
                        public void error(Throwable e, boolean b) {
                            AppMethodBeat.i(94535);
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1537298622")) {
                                ipChange.ipc$dispatch("1537298622", new Object[]{this, e, b});
                                AppMethodBeat.o(94535);
                                return;
                            }
                            AppMethodBeat.o(94535);
                        }
                    });
                }
            }
        }
        // roundCap picks round caps; otherwise the ends are butt caps.
        this.options.lineCapType(this.roundCap ? PolylineOptions.LineCapType.LineCapRound : PolylineOptions.LineCapType.LineCapButt);
        this.options.add(this.points);
        AppMethodBeat.o(74918);
    }

    @Override // unnamed.Overlay
    public void show() {
        AppMethodBeat.i(74919);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1648346637")) {
            ipChange.ipc$dispatch("-1648346637", new Object[]{this});
            AppMethodBeat.o(74919);
            return;
        }
        // Options are created lazily and then reused on later calls.
        if (this.options == null) {
            this.options = new PolylineOptions();
        }
        applyStyle();
        // The polyline is added only once. Calling show again restyles the options without adding
        // a second line. map must already be set through setMap, or addPolyline is called on null.
        if (this.polyline == null) {
            this.polyline = this.map.addPolyline(this.options);
        }
        AppMethodBeat.o(74919);
    }

    @Override // unnamed.Overlay
    public void hide() {
        AppMethodBeat.i(74920);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1491948942")) {
            ipChange.ipc$dispatch("1491948942", new Object[]{this});
            AppMethodBeat.o(74920);
            return;
        }
        AppMethodBeat.o(74920);
    }

    public void removePolyline() {
        AppMethodBeat.i(74922);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "444612800")) {
            ipChange.ipc$dispatch("444612800", new Object[]{this});
            AppMethodBeat.o(74922);
            return;
        }
        // Clearing the field lets a later show add a fresh polyline.
        if (this.polyline != null) {
            this.polyline.remove();
            this.polyline = null;
        }
        AppMethodBeat.o(74922);
    }

    // Returns {minX, minY, maxX, maxY} of the line in screen pixels
    public double[] getScreenBounds() {
        AppMethodBeat.i(74928);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1743160579")) {
            double[] dispatched = (double[]) ipChange.ipc$dispatch("1743160579", new Object[]{this});
            AppMethodBeat.o(74928);
            return dispatched;
        }
        // Starts at the opposite extremes so the first point sets all four values. With no points
        // the array comes back unchanged. Points projecting to (10,50) and (30,20) give
        // {10,20,30,50}.
        double[] bounds = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (LatLng position : this.points) {
            // Needs map set. The projection is read for each point, so the result reflects the
            // map's current camera.
            Point point = this.map.getProjection().toScreenLocation(position);
            if (point.x < bounds[0]) {
                bounds[0] = point.x;
            }
            if (point.x > bounds[2]) {
                bounds[2] = point.x;
            }
            if (point.y < bounds[1]) {
                bounds[1] = point.y;
            }
            if (point.y > bounds[3]) {
                bounds[3] = point.y;
            }
        }
        AppMethodBeat.o(74928);
        return bounds;
    }

    public void setMap(AMap map2) {
        AppMethodBeat.i(74929);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1905208723")) {
            ipChange.ipc$dispatch("-1905208723", new Object[]{this, map2});
            AppMethodBeat.o(74929);
            return;
        }
        // Must be called before show or getScreenBounds, because both use map.
        this.map = map2;
        AppMethodBeat.o(74929);
    }
}
