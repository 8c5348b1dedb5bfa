package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolygonOverlayTest {

    @Test
    public void drawsTheParsedAreaOnceAndTogglesIt() {
        PolygonOverlay overlay = new PolygonOverlay(new AMap(), 1);
        // Longitude/latitude pairs; the odd last value is dropped.
        assertTrue(overlay.parseOptions("{\"color\":255,\"idatas\":[116.4,39.9,116.5,39.9,116.5,40.0,116.4]}"));
        assertEquals(3, overlay.getPoints().length);
        assertEquals(new LatLng(39.9, 116.4), overlay.getPoints()[0]);

        overlay.show();
        Polygon polygon = overlay.polygon;
        assertEquals(3, polygon.getPoints().size());

        overlay.hide();
        assertFalse(polygon.isVisible());
        overlay.show();
        assertSame(polygon, overlay.polygon);
        assertTrue(polygon.isVisible());
    }

    @Test
    public void rejectsOptionsWithoutCoordinates() {
        PolygonOverlay overlay = new PolygonOverlay(new AMap(), 2);
        assertFalse(overlay.parseOptions("{\"color\":255}"));
        assertFalse(overlay.parseOptions("not json"));
    }
}
