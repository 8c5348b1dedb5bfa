package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The satellite count that event logs carry ("gps_num") is the one the location tracker's GPS
 * status listener keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {
    @Test
    public void satelliteCountIsTheTrackersCount() {
        LocationTracker.usedSatelliteCount = 7;
        try {
            assertEquals(7, AppInfo.getGpsSatelliteCount());
        } finally {
            LocationTracker.usedSatelliteCount = 0;
        }
    }
}
