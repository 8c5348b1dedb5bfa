package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapMarkerTest {

    @Test
    public void heatMapMarkersParseWithDefaultAnchorsAndNeedIdPositionAndImages() {
        MapMarksConfig config = MapMarksConfig.fromJson("{\"zoomLevel\":14,\"marks\":[{\"id\":7,\"lat\":\"39.9\","
                + "\"lon\":\"116.4\",\"normalImg\":\"a.png\",\"selectedImg\":\"b.png\"}]}");
        assertEquals(14, config.zoomLevel);
        MapMarker marker = MapMarker.fromJson(config.marks.get(0));
        assertEquals(7, marker.markerId);
        assertEquals(0.5f, marker.anchorX, 0f);
        assertEquals(1.0f, marker.anchorY, 0f);
        assertEquals(39.9, marker.latitude, 1e-9);

        // No marks at all, a zero id, or a southern latitude are refused.
        assertNull(MapMarksConfig.fromJson("{\"zoomLevel\":14,\"marks\":[]}"));
        assertNull(MapMarker.fromJson("{\"id\":0,\"lat\":\"39.9\",\"lon\":\"116.4\",\"normalImg\":\"a\",\"selectedImg\":\"b\"}"));
        assertNull(MapMarker.fromJson("{\"id\":7,\"lat\":\"-33.9\",\"lon\":\"151.2\",\"normalImg\":\"a\",\"selectedImg\":\"b\"}"));
    }
}
