package com.amap.api.maps;

import android.graphics.Point;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

/** Stand-in for the map SDK's Projection (outside code): Web Mercator between map points and screen pixels (no tilt or bearing). */
public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldX(double lon, double scale) {
        return (lon + 180.0) / 360.0 * 256.0 * scale;
    }

    static double worldY(double lat, double scale) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256.0 * scale;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition c = map.getCameraPosition();
        double scale = Math.pow(2, c.zoom);
        LatLng t = c.target == null ? new LatLng(0, 0) : c.target;
        double x = worldX(latLng.longitude, scale) - worldX(t.longitude, scale) + map.getWidth() / 2.0;
        double y = worldY(latLng.latitude, scale) - worldY(t.latitude, scale) + map.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition c = map.getCameraPosition();
        double scale = Math.pow(2, c.zoom);
        LatLng t = c.target == null ? new LatLng(0, 0) : c.target;
        double wx = worldX(t.longitude, scale) + point.x - map.getWidth() / 2.0;
        double wy = worldY(t.latitude, scale) + point.y - map.getHeight() / 2.0;
        double lon = wx / (256.0 * scale) * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * wy / (256.0 * scale);
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lon);
    }

    public VisibleRegion getVisibleRegion() {
        int w = map.getWidth(), h = map.getHeight();
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(w, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, h));
        LatLng nearRight = fromScreenLocation(new Point(w, h));
        LatLngBounds bounds = LatLngBounds.builder().include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
