package com.amap.api.navi.model;

import android.graphics.Bitmap;

/** Stand-in for the navi SDK's AMapNaviCross (outside code): plain data the engine would fill. */
public class AMapNaviCross {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
