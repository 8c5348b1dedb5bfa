package com.amap.api.maps.utils;

import android.util.Pair;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import java.util.List;

/** Stand-in for the map SDK's SpatialRelationUtil (outside code): nearest point of a line. */
public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /** The index of the segment start and the point on the line nearest to the given point (planar, on lon/lat). */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) return null;
        if (points.size() == 1) return new Pair<>(0, points.get(0));
        Pair<Integer, LatLng> best = null;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double dx = b.longitude - a.longitude, dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((point.longitude - a.longitude) * dx + (point.latitude - a.latitude) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            LatLng p = new LatLng(a.latitude + t * dy, a.longitude + t * dx);
            float d = AMapUtils.calculateLineDistance(p, point);
            if (d < bestDist) {
                bestDist = d;
                best = new Pair<>(i, p);
            }
        }
        return best;
    }

    /**
     * Like the two-argument form, but a segment heading away from angle (degrees, north 0,
     * clockwise) counts as farther: its distance grows by angleWeight metres per degree of
     * difference.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point, float angle, double angleWeight) {
        if (points == null || points.isEmpty() || point == null) return null;
        if (points.size() == 1) return new Pair<>(0, points.get(0));
        Pair<Integer, LatLng> best = null;
        double bestScore = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i), b = points.get(i + 1);
            double dx = b.longitude - a.longitude, dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((point.longitude - a.longitude) * dx + (point.latitude - a.latitude) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            LatLng p = new LatLng(a.latitude + t * dy, a.longitude + t * dx);
            double heading = (Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360;
            double diff = Math.abs(heading - angle) % 360;
            if (diff > 180) diff = 360 - diff;
            double score = AMapUtils.calculateLineDistance(p, point) + angleWeight * diff;
            if (score < bestScore) {
                bestScore = score;
                best = new Pair<>(i, p);
            }
        }
        return best;
    }
}
