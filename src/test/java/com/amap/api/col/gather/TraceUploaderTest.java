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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

@RunWith(RobolectricTestRunner.class)
public class TraceUploaderTest {

    /** TLS for tsapi.amap.com with a key made for the test; the test's clients trust it. */
    private static SSLContext testTls() throws Exception {
        File store = File.createTempFile("tsapi", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "tsapi",
                "-keyalg", "RSA", "-dname", "CN=tsapi.amap.com", "-ext", "SAN=dns:tsapi.amap.com").start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }

    /** A proxy that notes each request's first line, answers CONNECT and passes the bytes on to the port. */
    private static ServerSocket tunnel(final int port, final List<String> requests) throws IOException {
        final ServerSocket proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    InputStream in = client.getInputStream();
                    StringBuilder head = new StringBuilder();
                    while (head.indexOf("\r\n\r\n") < 0) {
                        head.append((char) in.read());
                    }
                    requests.add(head.substring(0, head.indexOf("\r\n")));
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
                    Socket server = new Socket(InetAddress.getLoopbackAddress(), port);
                    pass(in, server);
                    pass(server.getInputStream(), client);
                }
            } catch (IOException ignored) {
                // the proxy is closed
            }
        });
        accept.setDaemon(true);
        accept.start();
        return proxy;
    }

    private static void pass(final InputStream from, final Socket to) {
        Thread copy = new Thread(() -> {
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = from.read(buf)) != -1) {
                    to.getOutputStream().write(buf, 0, n);
                }
            } catch (IOException ignored) {
                // the other side closed
            }
            try {
                to.close();
            } catch (IOException ignored) {
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    @Test
    public void vehicleRecordIsUploadedAndTheResultReported() throws Exception {
        final List<String> uris = new CopyOnWriteArrayList<>();
        final List<String> bodies = new CopyOnWriteArrayList<>();
        // The upload address is fixed in the code, so a proxy on 127.0.0.1 takes the request and
        // passes it on to the test server, which answers TLS as tsapi.amap.com.
        SSLContext tls = testTls();
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", new HttpHandler() {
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
        server.start();
        List<String> requests = new CopyOnWriteArrayList<>();
        ServerSocket proxy = tunnel(server.getAddress().getPort(), requests);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
        SSLSocketFactory systemTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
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
            assertEquals("CONNECT tsapi.amap.com:443 HTTP/1.1", requests.get(0));
            assertEquals(0, result[0]);
            assertEquals(1, result[1]);
            assertTrue(uris.get(0).contains("/v1/data/vehicle?"));
            assertTrue(uris.get(0).contains("scode="));
            JSONObject vehicle = new JSONObject(bodies.get(0)).getJSONObject("data").getJSONArray("vehicles").getJSONObject(0);
            assertEquals("car-1", vehicle.getString("vehicleID"));
            assertEquals(36.0, vehicle.getDouble("speed"), 0.001);   // 10 m/s as km/h
            assertEquals(1, vehicle.getInt("locationtype"));
        } finally {
            for (String scheme : new String[]{"http", "https"}) {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(systemTls);
            proxy.close();
            server.stop(0);
        }
    }
}
