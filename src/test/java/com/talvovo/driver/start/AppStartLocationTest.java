package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.Marker;
import com.amap.location.sdk.logging.GatherWrapper;
import com.amap.location.sdk.trace.UploadConfig2;
import com.amap.location.support.cloud.LocationCloudRequester;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.mitezo.activity.NewMapActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.EOFException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.LocationProxy;

/**
 * After the README's start: a GPS fix reaches a page through the bundled location SDK and moves
 * the map's location marker, and the SDK's cloud configuration starts its gatherer, whose data
 * leaves through the SDK's up-tunnel.
 * The SDK makes its tunnel once per process, so this runs in a sandbox of its own (a class loader
 * with its own statics): the package named below holds no class, it only makes the sandbox new.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talvovo.driver.start.newprocess")
public class AppStartLocationTest {

    @Test
    public void aGpsFixReachesTheOrdersTraceAndTheCloudConfigStartsTheGatherer() throws Exception {
        // the SDK's cloud configuration, served on this machine at the address its requester is set to
        HttpServer cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/cloud", exchange -> {
            byte[] body = ("{\"ver\":\"c1\",\"ice_gather\":{\"name\":\"app\",\"id\":190077,\"ver\":\"1\","
                    + "\"interval\":60000,\"stgy\":{\"period\":0},\"col\":[{\"type\":17}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        cloud.start();
        LocationCloudRequester.url = "http://127.0.0.1:" + cloud.getAddress().getPort() + "/cloud";
        // what the gatherer gathers leaves through the SDK's up-tunnel to its upload server, here too
        List<String> uploads = new CopyOnWriteArrayList<>();
        cloud.createContext("/tunnel", exchange -> {
            // each record: queue type, tag, time, length, bytes
            DataInputStream in = new DataInputStream(new GZIPInputStream(exchange.getRequestBody()));
            try {
                while (true) {
                    uploads.add(in.readByte() + ":" + in.readInt());
                    in.readLong();
                    in.skipNBytes(in.readInt());
                }
            } catch (EOFException end) {
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        UploadConfig2.uploadUrl = "http://127.0.0.1:" + cloud.getAddress().getPort() + "/tunnel";
        try {
            List<Activity> reached = new AppStart().run();
            Application app = RuntimeEnvironment.getApplication();
            IAjxContext page = pageOf(reached.get(1));
            List<Object> traces = new CopyOnWriteArrayList<>();
            Ajx.getInstance().invokeMethod(page, "sctx", "configHistoryLocation",
                    "{\"enabled\":true,\"level\":50,\"priority\":5,\"timeoutSeconds\":0,\"intervalSeconds\":600}",
                    (JsFunctionCallback) args -> traces.add(args[0]));
            Ajx.getInstance().invokeMethod(page, "sctx", "initOrder", "{\"orderId\":\"o1\"}");

            ShadowLocationManager device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
            await(() -> !device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9042);
            fix.setLongitude(116.4074);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            device.simulateLocation(fix);
            await(() -> !LocationProxy.getInstance().getTraces().isEmpty());
            // picked up: the page is handed the order's trace
            Ajx.getInstance().invokeMethod(page, "sctx", "setOrderState", "{\"orderId\":\"o1\",\"orderState\":35000}");

            assertEquals(1, traces.size());
            String trace = String.valueOf(traces.get(0));
            assertTrue(trace, trace.contains("\\\"latitude\\\":39.9042") && trace.contains("\\\"longitude\\\":116.4074"));
            // the gatherer has handed its block to the tunnel (it counts each one); the device joins
            // Wi-Fi and the tunnel uploads what it holds
            await(() -> app.getSharedPreferences("location_icecream", 0).getInt("upload_times", 0) > 0);
            ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            await(() -> uploads.contains("5:190077"));
        } finally {
            GatherWrapper.stop();
            UploadConfig2.uploadUrl = "";
            LocationCloudRequester.url = "";
            cloud.stop(0);
        }
    }

    @Test
    public void aGpsFixMovesTheMapsLocationMarker() throws Exception {
        NewMapActivity map = (NewMapActivity) new AppStart().run().get(1);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        await(() -> !device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // no caller in the app shows the marker (its page's module is not in it)
        map.showLocationMarker(1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        device.simulateLocation(fix);
        Marker marker = map.naviHolder.getMap().getMapScreenMarkers().stream()
                .filter(m -> "mylocation".equals(m.getTitle())).findFirst().get();
        await(() -> marker.getPosition().latitude == 31.2304 && marker.getPosition().longitude == 121.4737);
    }

    @Test
    public void aGpsFixReachesAnAddedCallback() throws Exception {
        new AppStart().run();
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        await(() -> !device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        List<Integer> codes = new CopyOnWriteArrayList<>();
        LocationProxy.getInstance().addCallback(new Callback<Integer>() {
            @Override
            public void callback(Integer errorCode) {
                codes.add(errorCode);
            }

            @Override
            public void error(Throwable cause, boolean callbackError) {
            }
        });
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        device.simulateLocation(fix);
        await(() -> codes.contains(0));
    }

    @Test
    public void theOrdersTraceKeepsTheLatestFixesOnceTheIntervalHasPassed() throws Exception {
        List<Activity> reached = new AppStart().run();
        Ajx.getInstance().invokeMethod(pageOf(reached.get(1)), "sctx", "configHistoryLocation",
                "{\"enabled\":true,\"level\":50,\"priority\":5,\"timeoutSeconds\":0,\"intervalSeconds\":1}",
                (JsFunctionCallback) args -> null);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        await(() -> !device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        long now = System.currentTimeMillis();
        // two fixes three seconds apart, more than the one-second interval
        for (int i = 0; i < 2; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(22.5431 + 0.0001 * i);
            fix.setLongitude(114.0579);
            fix.setAccuracy(5f);
            fix.setTime(now - 3000L + 3000L * i);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + 3_000_000_000L * i);
            device.simulateLocation(fix);
            double latitude = fix.getLatitude();
            await(() -> LocationProxy.getInstance().getTraces().stream()
                    .anyMatch(t -> t.getLocation().latitude == latitude));
        }
    }

    private static IAjxContext pageOf(Activity activity) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof AjxView && ((AjxView) view).getUrl() != null) {
                return ((AjxView) view).getAjxContext();
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Lets the main thread run until the condition holds (the SDK works on its own threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
