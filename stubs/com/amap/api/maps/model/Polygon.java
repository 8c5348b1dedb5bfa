package com.amap.api.maps.model;

import java.util.List;

/** Stand-in for the map SDK's Polygon (outside code). */
public class Polygon extends BaseOverlay {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        super("Polygon");
        this.options = options == null ? new PolygonOptions() : options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public boolean contains(LatLng p) {
        List<LatLng> pts = options.getPoints();
        boolean in = false;
        for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
            LatLng a = pts.get(i), b = pts.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                in = !in;
            }
        }
        return in;
    }
}
