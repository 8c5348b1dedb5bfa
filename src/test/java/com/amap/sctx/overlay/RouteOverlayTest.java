package com.amap.sctx.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.core.routeinfo.RouteInfo2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteOverlayTest {

    @Test
    public void endpointsAreMarkedAndAnUpdatePlacesTheCarAndKeepsTheRoute() {
        AMap map = new AMap();
        LatLng start = new LatLng(39.90, 116.40);
        LatLng end = new LatLng(39.95, 116.45);
        RouteOverlay overlay = new RouteOverlay(RuntimeEnvironment.getApplication(), map, new RouteOverlayOptions(),
                start, end, null, true, false, true);
        try {
            List<String> titles = new ArrayList<>();
            for (Marker marker : map.getMapScreenMarkers()) {
                titles.add(marker.getTitle());
            }
            assertTrue(titles.toString(), titles.contains("start") && titles.contains("end"));

            RouteInfo2 info = new RouteInfo2();
            List<LatLng> points = Arrays.asList(start, new LatLng(39.92, 116.42), end);
            info.setPoints(points);
            LatLng car = new LatLng(39.91, 116.41);
            info.setDriverPosition(car);
            // Segment 0 with an update type: the car is placed and the route kept, without matching.
            info.setSegmentIndex(0);
            overlay.updateData(info, true, 2, false);

            assertEquals(points, new ArrayList<>(overlay.getRoutePoints()));
            assertEquals(car, overlay.getCarMarkerOverlay().getOverlay().getPosition());
        } finally {
            overlay.destroy();
        }
    }
}
