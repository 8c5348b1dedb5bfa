/*
 * Carries drawing settings for a no-parking area: a fill color, a marker bitmap, a texture bitmap
 * and a width. The constructor sets the defaults, and the chainable setters store any value, null
 * included.
 */
package com.amap.sctx.driver.forbidparkingarea;

import android.graphics.Color;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ForbidParkingAreaOptions {
    private int color;
    private BitmapDescriptor customMarker;
    private BitmapDescriptor customTexture;
    private float width;

    public ForbidParkingAreaOptions() {
        AppMethodBeat.i(102102);
        // An alpha of 70 out of 255 makes the default red color translucent.
        // BitmapDescriptorFactory.fromAsset loads both bitmaps from bundled asset files each time
        // an instance is constructed.
        this.color = Color.argb(70, 250, 21, 0);
        this.customTexture = BitmapDescriptorFactory.fromAsset("amap_sctx_no_parking_texture.png");
        this.customMarker = BitmapDescriptorFactory.fromAsset("amap_sctx_no_parking_marker.png");
        this.width = 44.0f;
        AppMethodBeat.o(102102);
    }

    public int getColor() {
        return this.color;
    }

    public BitmapDescriptor getCustomMarker() {
        return this.customMarker;
    }

    public BitmapDescriptor getCustomTexture() {
        return this.customTexture;
    }

    public float getWidth() {
        return this.width;
    }

    public ForbidParkingAreaOptions setColor(int color) {
        this.color = color;
        return this;
    }

    public ForbidParkingAreaOptions setCustomMarker(BitmapDescriptor customMarker) {
        this.customMarker = customMarker;
        return this;
    }

    public ForbidParkingAreaOptions setCustomTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public ForbidParkingAreaOptions setWidth(float width) {
        this.width = width;
        return this;
    }
}
