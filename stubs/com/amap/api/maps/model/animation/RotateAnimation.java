package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.BasePointOverlay;

/** Stand-in for the map SDK's RotateAnimation (outside code): turns a marker from one angle to another. */
public class RotateAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;

    public RotateAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void applyTo(BasePointOverlay overlay) {
        overlay.setRotateAngle(toDegrees);
    }
}
