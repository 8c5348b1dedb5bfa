package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the map SDK's CrossOverlay (outside code): a junction view. No 3D renderer: the
 * data given is decoded as an image, and the listener gets it with result 0, or null and -1.
 */
public class CrossOverlay {
    public interface GenerateCrossImageListener {
        void onGenerateComplete(Bitmap bitmap, int result);
    }

    private final CrossOverlayOptions options;
    private boolean imageMode;
    private byte[] data;
    private GenerateCrossImageListener listener;
    private boolean removed;

    public CrossOverlay(CrossOverlayOptions options) {
        this.options = options;
    }

    public void setImageMode(boolean imageMode) {
        this.imageMode = imageMode;
    }

    public int setData(byte[] data) {
        this.data = data;
        generate();
        return 0;
    }

    public void setGenerateCrossImageListener(GenerateCrossImageListener listener) {
        this.listener = listener;
        generate();
    }

    private void generate() {
        if (listener == null || data == null || removed) return;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        listener.onGenerateComplete(bitmap, bitmap == null ? -1 : 0);
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
