package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeatMapConfigTest {

    @Test
    public void parsesColoursStopsAndWeightedPoints() {
        HeatMapConfig config = HeatMapConfig.fromJson("{\"id\":3,\"levelMin\":10,\"levelMax\":15,\"radius\":20,"
                + "\"color\":[{\"colorR\":255},{\"colorG\":255}],\"gradient\":[0.2,\"1\"],"
                + "\"data\":[{\"lat\":39.9,\"lon\":116.4,\"weight\":5},{\"lat\":40,\"lon\":116}]}");
        assertEquals(Color.rgb(255, 0, 0), config.colors[0]);
        assertEquals(Color.rgb(0, 255, 0), config.colors[1]);
        assertEquals(1f, config.gradient[1], 0f);
        assertEquals(2, config.points.size());
        assertEquals(5.0, config.points.get(0).intensity, 0.0);
        // A missing weight counts as 1.
        assertEquals(1.0, config.points.get(1).intensity, 0.0);
    }

    @Test
    public void aConfigWithoutIdLevelsOrPointsIsRefused() {
        assertNull(HeatMapConfig.fromJson("{\"levelMin\":10,\"levelMax\":15,\"data\":[{\"lat\":1,\"lon\":1}]}"));
        assertNull(HeatMapConfig.fromJson("{\"id\":3,\"levelMin\":10,\"levelMax\":15,\"data\":[]}"));
    }
}
