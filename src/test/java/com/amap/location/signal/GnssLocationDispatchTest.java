package com.amap.location.signal;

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
import com.amap.location.signal.impl.bluetooth.SignalProviderImpl;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GnssLocationDispatchTest {

    @Test
    public void systemGpsFixReachesEveryRegisteredListener() {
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

        final List<AmapLocation> first = new CopyOnWriteArrayList<>();
        final List<AmapLocation> second = new CopyOnWriteArrayList<>();
        AmapContext.getSignalManager().getGnss().requestGnssUpdates(new AmapLocationListener("first") {
            @Override
            public void onLocationChanged(AmapLocation location) {
                first.add(location);
            }
        }, main);
        AmapContext.getSignalManager().getGnss().requestGnssUpdates(new AmapLocationListener("second") {
            @Override
            public void onLocationChanged(AmapLocation location) {
                second.add(location);
            }
        }, main);
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setAccuracy(4f);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals(31.2304, first.get(0).getLatitude(), 1e-9);
        assertEquals(121.4737, second.get(0).getLongitude(), 1e-9);
        assertEquals("gps", first.get(0).getProvider());
    }
}
