package com.amap.location.uptunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.amap.location.device.ContextHolder;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.sdk.trace.PassengerRouteController;
import com.amap.location.sdk.trace.UploadConfig2;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.cell.ITelephonyManager;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.signal.status.IPhoneStatManager;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.tunnel.TunnelState;
import com.amap.location.uptunnel.command.TunnelCommands;
import com.amap.location.uptunnel.core.sender.SenderQueue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class UpTunnelManagerTest {

    private static final class Server implements INetwork {
        final List<HttpRequest> requests = new CopyOnWriteArrayList<>();

        @Override
        public HttpResponse post(HttpRequest request) {
            requests.add(request);
            HttpResponse response = new HttpResponse();
            response.statusCode = 200;
            return response;
        }

        @Override public HttpResponse get(HttpRequest request) { return post(request); }
        @Override public void get(HttpRequest request, ICallback callback) { }
        @Override public void post(HttpRequest request, ICallback callback) { }
        @Override public void cancelRequest(HttpRequest request) { }
        @Override public void updateParams(JSONObject params) { }
    }

    private static final class PhoneState implements ISignalManager, IPhoneStatManager {
        @Override public IPhoneStatManager getPhoneStat() { return this; }
        @Override public ITelephonyManager getTelephony() { return null; }
        @Override public IWifiManager getWifi() { return null; }
        @Override public IBluetoothManager getBluetooth() { return null; }
        @Override public IGnssManager getGnss() { return null; }
        @Override public ISensorManager getSensor() { return null; }
        @Override public void retryStart() { }
        @Override public void setWorkLooper(AmapLooper looper) { }
        @Override public boolean addStatusListener(PhoneStatListener listener, AmapLooper looper) { return true; }
        @Override public boolean removeStatusListener(PhoneStatListener listener) { return true; }
        @Override public boolean hasCoarseLocationPermission() { return true; }
        @Override public boolean hasFineLocationPermission() { return true; }
        @Override public boolean hasLocationPermission() { return true; }
        @Override public boolean hasReadPhoneStatePermission() { return true; }
        @Override public boolean hasStoragePermission() { return true; }
        @Override public boolean isActiveNetworkMetered() { return false; }
        @Override public boolean isAirplaneModeOn() { return false; }
        @Override public boolean isLocationDim() { return false; }
        @Override public boolean isLocationOn() { return true; }
        @Override public boolean isScreenOn() { return true; }
        @Override public int getProcessImportance() { return 100; }
    }

    /** The tunnel's work thread is the test's main looper, so its work runs when the test idles it. */
    private static final class MainLooperThreads extends LooperThreadManager {
        @Override
        public AmapHandlerThread createHandlerThread(String threadName, int priority, final OnLooperPrepared prepared) {
            return new AmapHandlerThread() {
                @Override public AmapLooper getAmapLooper() { return getMainAmapLooper(); }
                @Override public void onLooperPrepared() { prepared.onAmapLooperPrepared(getMainAmapLooper()); }
                @Override public boolean quitThread() { return true; }
                @Override public void start() { onLooperPrepared(); }
            };
        }
    }

    private static String gunzip(byte[] data) throws Exception {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("ISO-8859-1");
    }

    @Test
    public void tagsAreCountedAndKeyLogsUploadOnCommand() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(context);
        AmapContext.setContext(context);
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new MainLooperThreads());
        AmapContext.setSignalManager(new PhoneState());
        Server server = new Server();
        AmapContext.setNetwork(server);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        TunnelConfig config = new TunnelConfig();
        config.primaryConfig = new PassengerRouteController(null);
        config.quinaryConfig = new UploadConfig2(new JSONObject()
                .put("enableUploadWifi", true)
                .put("url", "http://127.0.0.1:1/keylog"));
        UpTunnelManager.init(config);

        UpTunnelManager.cancel(7);
        UpTunnelManager.cancel(7);
        UpTunnelManager.addString(9, "key log line");
        UpTunnelManager.addJson(TunnelCommands.createCommand(4));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, UpTunnelManager.queryValue(7));
        assertEquals(1, server.requests.size());
        HttpRequest request = server.requests.get(0);
        assertEquals("http://127.0.0.1:1/keylog", request.url);
        assertTrue(gunzip(request.body).contains("key log line"));
    }

    @Test
    public void aSuspendedQueueUploadsOnItsOwnAgainAfterANetworkChange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AmapContext.setContext(context);
        AmapContext.setHandlerThreadManager(new MainLooperThreads());
        Server server = new Server();
        AmapContext.setNetwork(server);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SenderQueue queue = new SenderQueue();
        queue.init(new TunnelState(), new UploadConfig2(new JSONObject()
                .put("enableUploadWifi", true)
                .put("timeGapOfAutoUpload", 60000L)
                .put("url", "http://127.0.0.1:1/keylog")), 4, AmapContext.getHandlerThreadManager().getMainAmapLooper());

        queue.suspend();
        queue.sendTag(TunnelState.WIFI);
        queue.sendData(9, "key log line".getBytes("ISO-8859-1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));

        assertEquals(1, server.requests.size());
        assertTrue(gunzip(server.requests.get(0).body).contains("key log line"));
    }
}
