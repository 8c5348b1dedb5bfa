package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/** Stand-in for the map SDK's BasePointOverlay (outside code): an overlay at one point (marker, 3D model). */
public abstract class BasePointOverlay extends BaseOverlay {
    protected LatLng position;
    protected float rotateAngle;
    protected Animation animation;
    protected boolean infoWindowShown;
    protected Object object;

    protected BasePointOverlay(String prefix) {
        super(prefix);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setGeoPoint(com.autonavi.amap.mapcore.IPoint point) {
        double[] lonLat = com.autonavi.amap.mapcore.MapProjection.geo2LonLat(point.x, point.y);
        position = new LatLng(lonLat[1], lonLat[0]);
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the set animation at once to its end: the stand-in draws no frames. */
    public boolean startAnimation() {
        if (animation == null) return false;
        animation.applyTo(this);
        return true;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
