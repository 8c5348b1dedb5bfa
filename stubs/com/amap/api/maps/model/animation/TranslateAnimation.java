package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

/** Stand-in for the map SDK's TranslateAnimation (outside code): moves a marker to a point. */
public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    public void applyTo(BasePointOverlay overlay) {
        overlay.setPosition(target);
    }
}
