package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.location.support.bean.location.AmapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocationControllerTest {

    @Test
    public void systemGpsFixReachesObserverThroughLocationSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final AmapLocation[] got = new AmapLocation[1];
        final CountDownLatch fixed = new CountDownLatch(1);
        Observer observer = new Observer() {
            @Override
            public void a(AmapLocation location, long time, String status, String detail) {
                if ("success".equals(status)) {
                    got[0] = location;
                    fixed.countDown();
                }
            }
        };
        LocationController.getInstance(app).addObserver(observer);
        try {
            // the SDK asks for GPS updates on its own work thread
            ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            for (int i = 0; i < 200 && lm.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty(); i++) {
                Thread.sleep(10);
            }
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9042);
            fix.setLongitude(116.4074);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            lm.simulateLocation(fix);

            assertTrue(fixed.await(5, TimeUnit.SECONDS));
            assertEquals("gps", got[0].getProvider());
            assertEquals(39.9042, got[0].getLatitude(), 1e-9);
            assertEquals(116.4074, got[0].getLongitude(), 1e-9);
        } finally {
            LocationController.getInstance(app).removeObserver(observer);
        }
    }

    @Test
    public void theOneRequestFollowsWhatItsObserversAsk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        LocationController hub = LocationController.getInstance(app);
        Fixes networkOnly = new Fixes(2);
        Fixes withGps = new Fixes(1);

        // network locating alone asks the device for no GPS
        hub.addObserver(networkOnly);
        Thread.sleep(300);
        assertTrue(device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // observers asking different modes share one request that has GPS, and both get its fix
        hub.addObserver(withGps);
        awaitGps(device, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(4f);
        fix.setTime(System.currentTimeMillis());
        device.simulateLocation(fix);
        for (int i = 0; i < 250 && (networkOnly.fixes.isEmpty() || withGps.fixes.isEmpty()); i++) {
            Thread.sleep(20);
        }
        assertEquals(31.2304, networkOnly.fixes.get(0).getLatitude(), 1e-9);
        assertEquals(31.2304, withGps.fixes.get(0).getLatitude(), 1e-9);
        // the request runs on while an observer stays, and stops with the last one
        hub.removeObserver(withGps);
        Thread.sleep(300);
        assertFalse(device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        hub.removeObserver(networkOnly);
        awaitGps(device, false);
    }

    private static void awaitGps(ShadowLocationManager device, boolean requested) throws InterruptedException {
        for (int i = 0; i < 250 && device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty() == requested; i++) {
            Thread.sleep(20);
        }
        assertEquals(requested, !device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /** An observer of the given mode that keeps the fixes it is handed. */
    private static class Fixes extends Observer {
        final List<AmapLocation> fixes = new CopyOnWriteArrayList<>();
        final int mode;

        Fixes(int mode) {
            this.mode = mode;
        }

        @Override
        public int h() {
            return mode;
        }

        @Override
        public void a(AmapLocation location, long time, String status, String detail) {
            if ("success".equals(status)) {
                fixes.add(location);
            }
        }
    }

    /** An observer asking for GPS fixes every second. */
    private abstract static class Observer implements ea {
        public boolean a() { return false; }
        public boolean c() { return false; }
        public boolean d() { return false; }
        public int e() { return 1; }
        public long f() { return 30000L; }
        public int g() { return 0; }
        public int h() { return 1; }
        public long i() { return 1000L; }
        public float j() { return 0f; }
        public void a(String provider) { }
        public void b(String provider) { }
        public void a(String provider, int status) { }
        public void a(AmapLocation location) { }
    }
}
