package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NaviLocationBridgeTest {

    private static AMapNaviLocation naviLocation(int type, long time) {
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(new NaviLatLng(39.9, 116.4));
        location.setLocationType(type);
        location.setSpeed(12f);
        location.setBearing(90f);
        location.setTime(time);
        return location;
    }

    @Test
    public void engineLocationsReachTheListenerAsAndroidLocations() throws Exception {
        final List<Location> received = new ArrayList<>();
        LocationListener listener = received::add;
        new NaviLocationBridge().init(RuntimeEnvironment.getApplication(), listener, "key");
        List<AMapNaviDriveListener> engineListeners = AMapNavi.getInstance(RuntimeEnvironment.getApplication()).getNaviListeners();
        AMapNaviDriveListener engine = engineListeners.get(engineListeners.size() - 1);

        // Type 0 is a GPS fix; its time is kept and the road_guide extra marks it as GPS.
        engine.onLocationChange(naviLocation(0, 1234L));
        Location gps = received.get(0);
        assertEquals(LocationManager.GPS_PROVIDER, gps.getProvider());
        assertEquals(39.9, gps.getLatitude(), 1e-9);
        assertEquals(116.4, gps.getLongitude(), 1e-9);
        assertEquals(12f, gps.getSpeed(), 0f);
        assertEquals(1234L, gps.getTime());
        assertEquals(10, gps.getExtras().getByte("road_guide"));

        // Type 1 is a network fix, and a time of 0 is replaced with the current time.
        engine.onLocationChange(naviLocation(1, 0L));
        Location network = received.get(1);
        assertEquals(LocationManager.NETWORK_PROVIDER, network.getProvider());
        assertEquals(-128, network.getExtras().getByte("road_guide"));
        assertEquals(true, network.getTime() > 0L);

        // Any other type is rejected and the listener gets null.
        engine.onLocationChange(naviLocation(2, 1L));
        assertNull(received.get(2));
    }
}
