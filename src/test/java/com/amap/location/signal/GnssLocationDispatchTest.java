package com.amap.location.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.device.ContextHolder;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.signal.impl.bluetooth.SignalProviderImpl;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.bean.bluetooth.AmapBluetoothIBeacon;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.util.CloudSwitchHelper;
import com.talvovo.driver.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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

    @Test
    public void anIBeaconKeepsItsMajorAndMinor() throws Exception {
        BluetoothAdapter adapter = startWithBluetoothOn();
        // Apple's iBeacon: 02 15, uuid, major 1, minor 2, tx -59; then a short name
        byte[] record = {0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
                0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,
                0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,
                0x00, 0x01, 0x00, 0x02, (byte) 0xC5, 0x03, 0x08, 'B', '1'};
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(record), -60, SystemClock.elapsedRealtimeNanos());
        AmapIBeaconListener listener = new AmapIBeaconListener() {
            @Override
            public void onBluetoothChanged(int type, List<AmapBluetooth> list) {
            }
        };
        String before = CloudSwitchHelper.getCloud("blue_str", "avg");
        // "avg", the default, makes a signal provider hand out BluetoothManagerImpl, any other
        // value BluetoothManagerImpl2; a provider reads the switch once, so each gets a new one
        for (String type : new String[]{"avg", "scan"}) {
            CloudSwitchHelper.saveCloud("blue_str", type);
            IBluetoothManager bluetooth = new SignalProviderImpl().createBluetoothProvider();
            try {
                assertTrue(bluetooth.requestIBeaconUpdate(listener, null));
                List<AmapBluetooth> seen = bluetooth.getIBeaconNow(60000);
                for (int i = 0; i < 100 && seen.isEmpty(); i++) {
                    for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                    }
                    Thread.sleep(20);
                    seen = bluetooth.getIBeaconNow(60000);
                }
                AmapBluetoothIBeacon beacon = (AmapBluetoothIBeacon) seen.get(0);
                assertEquals(type, 1, beacon.major);
                assertEquals(type, 2, beacon.minor);
            } finally {
                bluetooth.removeIBeaconUpdate(listener);
                CloudSwitchHelper.saveCloud("blue_str", before);
            }
        }
    }

    @Test
    public void aBleScanCutOffByBluetoothGoingOffRunsAgainOnceItIsBackOn() throws Exception {
        BluetoothAdapter adapter = startWithBluetoothOn();
        final List<Integer> reports = new CopyOnWriteArrayList<>();
        AmapBluetoothListener listener = new AmapBluetoothListener() {
            @Override
            public int getBluetoothType() {
                return 2;
            }

            @Override
            public void onBluetoothChanged(int type, List<AmapBluetooth> list) {
                reports.add(type);
            }
        };
        String before = CloudSwitchHelper.getCloud("blue_str", "avg");
        for (String type : new String[]{"avg", "scan"}) {
            CloudSwitchHelper.saveCloud("blue_str", type);
            IBluetoothManager bluetooth = new SignalProviderImpl().createBluetoothProvider();
            reports.clear();
            try {
                bluetooth.addBluetoothChangedListener(listener, null);
                assertTrue(bluetooth.startScan(2));
                // Bluetooth goes off while the scan runs; its ten-second timeout ends it
                shadowOf(adapter).setEnabled(false);
                awaitReports(reports, 1);
                shadowOf(adapter).setEnabled(true);
                assertTrue(bluetooth.startScan(2));
                awaitReports(reports, 2);
                assertEquals(type, 2, reports.size());
            } finally {
                bluetooth.removeBluetoothChangedListener(listener);
                CloudSwitchHelper.saveCloud("blue_str", before);
            }
        }
    }

    private static BluetoothAdapter startWithBluetoothOn() {
        new AppStart().run();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        return adapter;
    }

    private static void awaitReports(List<Integer> reports, int size) throws InterruptedException {
        for (int i = 0; i < 50 && reports.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }
}
