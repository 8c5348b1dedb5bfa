package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.UploadListener;
import com.amap.api.trace.model.UploadErrorInfo;
import com.amap.api.trace.model.VehicleInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TraceUploaderTest {

    @Test
    public void vehicleRecordIsUploadedAndTheResultReported() throws Exception {
        final List<String> uris = new CopyOnWriteArrayList<>();
        final List<String> bodies = new CopyOnWriteArrayList<>();
        // The upload address is fixed in the code, so the test server on 127.0.0.1 takes the
        // request as the HTTP proxy.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                uris.add(exchange.getRequestURI().toString());
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                bodies.add(bos.toString("UTF-8"));
                byte[] out = "{\"errcode\":10000}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            final CountDownLatch done = new CountDownLatch(1);
            final int[] result = new int[]{-1, -1};
            TraceUploader uploader = new TraceUploader(RuntimeEnvironment.getApplication());
            uploader.setListener(new UploadListener() {
                @Override
                public void onUploadFinished(int code, int type, String data, UploadErrorInfo errorInfo) {
                    result[0] = code;
                    result[1] = type;
                    done.countDown();
                }
            });
            Location fix = new Location("gps");
            fix.setLatitude(39.9);
            fix.setLongitude(116.3);
            fix.setSpeed(10f);
            AMapLocation location = new AMapLocation(fix);
            location.setLocationType(1);
            uploader.addVehicle(new qz(null, new VehicleInfo("car-1", 2), location, 0L));

            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(0, result[0]);
            assertEquals(1, result[1]);
            assertTrue(uris.get(0).contains("/v1/data/vehicle?"));
            assertTrue(uris.get(0).contains("scode="));
            JSONObject vehicle = new JSONObject(bodies.get(0)).getJSONObject("data").getJSONArray("vehicles").getJSONObject(0);
            assertEquals("car-1", vehicle.getString("vehicleID"));
            assertEquals(36.0, vehicle.getDouble("speed"), 0.001);   // 10 m/s as km/h
            assertEquals(1, vehicle.getInt("locationtype"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }
    }
}
