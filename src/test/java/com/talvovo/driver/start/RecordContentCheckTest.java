package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import unnamed.CroManager;
import unnamed.CroStorage;

/**
 * The content check of recordings switched on in the cloud config, for a driver logged in on an
 * earlier run (its token and province kept): the start asks the app server for the check's config
 * once, and a page's recording activates the check until it stops and hands it its samples, with
 * no record id stored. The check's manager is made once per process, so this runs in a sandbox of
 * its own (the package named below holds no class), whose app server is a server of its own on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talvovo.driver.start.cro")
public class RecordContentCheckTest {

    @Test
    public void aPagesRecordingActivatesTheCheck() throws Exception {
        byte[] config = "{\"name\":\"cro\"}".getBytes(StandardCharsets.UTF_8);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(config)));
        AtomicInteger asked = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // the app server names the check's config file and its md5, then serves the file
        server.createContext("/api/v1/driver/safety/getAsrModel", exchange -> {
            asked.incrementAndGet();
            answer(exchange, ("{\"code\":1,\"data\":{\"modelVersion\":\"1\",\"modelInfo\":{\"url\":\"" + host
                    + "/cro/config\",\"md5\":\"" + md5 + "\"}}}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/cro/config", exchange -> answer(exchange, config));
        server.start();
        String previous = System.getProperty("serverkey.HostAosLog");
        System.setProperty("serverkey.HostAosLog", host);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("APP_Cloud_Config", Context.MODE_PRIVATE).edit()
                .putString("audioRecordCro", "{\"enable\":1,\"croEnable\":1}").commit();
        app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("login_token_key", "{\"token\":\"t1\",\"uid\":\"u1\"}").commit();
        app.getSharedPreferences("sp_key_cache_adcode_name", Context.MODE_PRIVATE).edit()
                .putString("sp_key_cache_adcode", "110105").putLong("sp_key_cache_adcode_time", System.currentTimeMillis()).commit();
        // the microphone gives a read every 20 ms, as a device does
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInShorts;
            }
        });
        try {
            IAjxContext page = PageRequestTest.firstPage();
            for (int i = 0; i < 100 && !CroManager.getInstance().isCroEnableForCurrentDevice(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            Ajx.getInstance().invokeMethod(page, "ajx.record", "startRecord", "10", (JsFunctionCallback) args -> null);
            assertTrue((Boolean) Ajx.getInstance().invokeMethod(page, "ajx.record", "isRecording"));
            assertTrue(CroManager.getInstance().ccrcService.isActivate());
            // no record id is stored, yet the recording's samples reach the check, whose risk
            // request is kept for later while the device is offline
            for (int i = 0; i < 100 && !CroStorage.getInstance().getAll().toString().contains("asrRiskData"); i++) {
                Thread.sleep(50);
            }
            assertTrue(CroStorage.getInstance().getAll().toString().contains("asrRiskData"));
            Ajx.getInstance().invokeMethod(page, "ajx.record", "stopRecord");

            assertFalse(CroManager.getInstance().ccrcService.isActivate());
            assertEquals(1, asked.get());
        } finally {
            System.getProperties().compute("serverkey.HostAosLog", (k, v) -> previous);
            server.stop(0);
            ShadowAudioRecord.clearSource();
        }
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
