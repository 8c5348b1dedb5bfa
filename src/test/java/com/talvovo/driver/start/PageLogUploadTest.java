package com.talvovo.driver.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A page asks for the log upload ("ajx.log" uploadLog) and the ALC log files reach the log host.
 * The ALC writer is made once per process, with the log directory of its first start, so this
 * runs in a sandbox of its own (the package named below holds no class), whose log host is a
 * server of its own on 127.0.0.1 (the other sandbox's holds the run's port).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talvovo.driver.start.logupload")
public class PageLogUploadTest {

    @Test
    public void aPagesUploadLogPostsTheLogFiles() throws Exception {
        StringBuffer posted = new StringBuffer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/common/log/alcAnalysis", exchange -> {
            posted.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String host = System.getProperty("serverkey.HostAosLog");
        System.setProperty("serverkey.HostAosLog", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            IAjxContext page = PageRequestTest.firstPage();
            // the phone is on Wi-Fi
            ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), wifi);
            Ajx.getInstance().invokeMethod(page, "ajx.log", "uploadLog");
            // the log files hold the start's records, the app's first one among them
            for (int i = 0; i < 100 && posted.indexOf("appInit") < 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertTrue(posted.indexOf("appInit") >= 0);
        } finally {
            System.getProperties().compute("serverkey.HostAosLog", (k, v) -> host);
            server.stop(0);
        }
    }
}
