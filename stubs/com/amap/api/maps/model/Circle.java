package com.amap.api.maps.model;

/** Stand-in for the map SDK's Circle (outside code). */
public class Circle extends BaseOverlay {
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options) {
        super("Circle");
        if (options != null) {
            center = options.getCenter();
            radius = options.getRadius();
            visible = options.isVisible();
        }
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
