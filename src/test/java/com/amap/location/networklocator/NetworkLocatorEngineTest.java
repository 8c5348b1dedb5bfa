package com.amap.location.networklocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amap.location.device.ContextHolder;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.protocol.config.ServerUrls;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.AmapCellListener;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.autonavi.aps.protocol.aps.impl.v55.message.ProtobufWireWriter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NetworkLocatorEngineTest {

    /** Answers every request with one position, as the location service would. */
    private static final class ServiceNetwork implements INetwork {
        final List<HttpRequest> requests = new CopyOnWriteArrayList<>();
        int errorCode;

        @Override
        public HttpResponse post(HttpRequest request) {
            requests.add(request);
            HttpResponse response = new HttpResponse();
            response.errorCode = errorCode;
            response.statusCode = 200;
            try {
                ProtobufWireWriter record = new ProtobufWireWriter();
                record.writeInt32(1, 39_908_000);
                record.writeInt32(2, 116_397_000);
                record.writeInt32(3, 35);
                ProtobufWireWriter payload = new ProtobufWireWriter();
                payload.writeBytes(3, record.toByteArray());
                response.stream = new ByteArrayInputStream(payload.toByteArray());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return response;
        }

        @Override
        public HttpResponse get(HttpRequest request) {
            return post(request);
        }

        @Override
        public void get(HttpRequest request, ICallback callback) {
        }

        @Override
        public void post(HttpRequest request, ICallback callback) {
        }

        @Override
        public void cancelRequest(HttpRequest request) {
        }

        @Override
        public void updateParams(JSONObject params) {
        }
    }

    /** One serving GSM cell; Wi-Fi is off. */
    private static final class Signals implements ISignalManager, ITelephonyManager, IWifiManager {
        @Override public ITelephonyManager getTelephony() { return this; }
        @Override public IWifiManager getWifi() { return this; }
        @Override public IBluetoothManager getBluetooth() { return null; }
        @Override public IGnssManager getGnss() { return null; }
        @Override public IPhoneStatManager getPhoneStat() { return null; }
        @Override public ISensorManager getSensor() { return null; }
        @Override public void retryStart() { }
        @Override public void setWorkLooper(AmapLooper looper) { }

        @Override
        public List<AmapCell> getCellList() {
            AmapCellGsm cell = new AmapCellGsm(true, false);
            cell.mcc = "460";
            cell.mnc = "0";
            cell.lac = 4096;
            cell.cid = 12345;
            cell.signalStrength = -70;
            return new ArrayList<AmapCell>(Collections.singletonList(cell));
        }

        @Override public String getNetworkOperator() { return "46000"; }
        @Override public boolean addCellStatusListener(AmapCellListener l, AmapLooper looper) { return false; }
        @Override public boolean removeCellStatusListener(AmapCellListener l) { return false; }
        @Override public boolean requestCellUpdate() { return false; }
        @Override public int getNetworkType() { return 13; }
        @Override public int getNetworkCoarseType() { return 4; }
        @Override public int getNetworkFineType() { return 13; }
        @Override public boolean isBadNetwork() { return false; }
        @Override public boolean addWifiChangedListener(AmapWifiListener l, AmapLooper looper) { return false; }
        @Override public boolean removeWifiChangedListener(AmapWifiListener l) { return false; }
        @Override public boolean startScan() { return false; }
        @Override public List<AmapWifi> getScanResults() { return null; }
        @Override public AmapWifi getConnectionInfo() { return null; }
        @Override public String getConnectionMacAddress() { return null; }
        @Override public AmapDhcpInfo getDhcpInfo() { return null; }
        @Override public boolean enableWifiAlwaysScan() { return false; }
        @Override public boolean isScanAlwaysAvailable() { return false; }
        @Override public boolean isWifiEnabled() { return false; }
        @Override public int getWifiStandard() { return 0; }
    }

    private ServiceNetwork network;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(context);
        AmapContext.setContext(context);
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        AmapContext.setKeyValueStorerManager(new KeyValueStorerManager());
        AmapContext.setWorkLooper(new LooperWrapper(Looper.getMainLooper()));
        AmapContext.setSignalManager(new Signals());
        network = new ServiceNetwork();
        AmapContext.setNetwork(network);
        ServerUrls.host = "127.0.0.1:8080/APS/r?ver=";
        ServerUrls.appKey = "test-app-key";
    }

    private static void await(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 250 && list.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void listenerGetsTheServiceFixForTheCurrentCells() throws Exception {
        final List<AmapLocationNetwork> fixes = new CopyOnWriteArrayList<>();
        final List<AmapFps> fingerprints = new CopyOnWriteArrayList<>();
        NetworkLocatorEngine engine = new NetworkLocatorEngine(new NetworkLocatorConfig());
        engine.prepare();
        NetworkLocationListener listener = new NetworkLocationListener(1) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                fixes.add(location);
                fingerprints.add(fps);
            }
        };
        listener.setInterval(60000);
        engine.requestLocationUpdates(listener, false, new LooperWrapper(Looper.getMainLooper()));
        await(fixes, 1);
        engine.shutdown();

        assertEquals(1, fixes.size());
        AmapLocationNetwork fix = fixes.get(0);
        assertEquals(39.908, fix.getLatitude(), 1e-9);
        assertEquals(116.397, fix.getLongitude(), 1e-9);
        assertEquals(35f, fix.getAccuracy(), 0f);
        assertTrue(fix.isCorrect());
        assertEquals(12345, fingerprints.get(0).mainCell.getCellID());
        assertNotNull(engine.getLastAmapLocationNetwork());

        HttpRequest request = network.requests.get(0);
        assertTrue(request.url, request.url.startsWith("http://127.0.0.1:8080/APS/r?ver=5.5&rt=pb"));
        assertTrue(request.url.contains("&csid="));
        assertTrue(request.body.length > 0);
    }

    @Test
    public void failedRequestDeliversNothing() throws Exception {
        network.errorCode = -1;
        final List<AmapLocationNetwork> fixes = new CopyOnWriteArrayList<>();
        NetworkLocatorEngine engine = new NetworkLocatorEngine(new NetworkLocatorConfig());
        engine.prepare();
        engine.requestLocationUpdates(new NetworkLocationListener(1) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                fixes.add(location);
            }
        }, false, new LooperWrapper(Looper.getMainLooper()));
        await(network.requests, 1);
        shadowOf(Looper.getMainLooper()).idle();
        engine.shutdown();

        assertEquals(1, network.requests.size());
        assertTrue(fixes.isEmpty());
    }
}
