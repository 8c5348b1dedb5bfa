package com.amap.api.maps.model;

/** Stand-in for the map SDK's GL3DModel (outside code): a 3D car model kept as a point overlay. */
public class GL3DModel extends BasePointOverlay {
    public GL3DModel(GL3DModelOptions options) {
        super("GL3DModel");
        if (options != null) {
            position = options.getLatLng();
            rotateAngle = options.getAngle();
        }
    }
}
