// Stand-in for the map SDK's map view (com.amap.api.maps.TextureMapView): a view that owns one
// map. Nothing is drawn; the map object keeps the camera and overlays the app sets.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public AMap getMap() {
        return map;
    }
}
