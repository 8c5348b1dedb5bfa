package com.amap.api.maps.model;

import android.graphics.Bitmap;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;

/** Stand-in for the map SDK's CrossOverlayOptions (outside code): look of a junction view. */
public class CrossOverlayOptions {
    private AVectorCrossAttr attribute;
    private Bitmap res;

    public CrossOverlayOptions setAttribute(AVectorCrossAttr attribute) {
        this.attribute = attribute;
        return this;
    }

    public AVectorCrossAttr getAttribute() {
        return attribute;
    }

    public CrossOverlayOptions setRes(Bitmap res) {
        this.res = res;
        return this;
    }

    public Bitmap getRes() {
        return res;
    }
}
