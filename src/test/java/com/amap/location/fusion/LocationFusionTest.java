package com.amap.location.fusion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.location.device.ContextHolder;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.signal.SignalManagerImpl;
import com.amap.location.signal.impl.bluetooth.SignalProviderImpl;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocationFusionTest {

    @Test
    public void gpsFixIsFusedAndHandedToTheMainListener() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ContextHolder.setContext(app);
        AmapContext.setContext(app);
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        AmapContext.setKeyValueStorerManager(new KeyValueStorerManager());
        LooperWrapper main = new LooperWrapper(Looper.getMainLooper());
        AmapContext.setWorkLooper(main);
        AmapContext.setSignalProvider(new SignalProviderImpl());
        AmapContext.setSignalManager(new SignalManagerImpl());

        final List<AmapLocation> fixes = new ArrayList<>();
        LocationFusion fusion = new LocationFusion(new AmapLocationListener("main") {
            @Override
            public void onLocationChanged(AmapLocation location) {
                fixes.add(location);
            }
        }, false, new JSONObject(), main);
        // Flag 1 is the GPS locator.
        fusion.startMainRequest(1, 1000, 0, false, false);
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setAccuracy(6f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        assertEquals("gps", fixes.get(0).getProvider());
        assertEquals(22.5431, fixes.get(0).getLatitude(), 1e-9);
    }
}
