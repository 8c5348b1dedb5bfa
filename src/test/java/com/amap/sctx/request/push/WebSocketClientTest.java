package com.amap.sctx.request.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.col.gather.WsClient;
import com.amap.api.col.gather.WsClientListener;
import com.amap.api.col.gather.WsClientOptions;
import com.amap.api.col.gather.WsMessage;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.WsTestServer;
import com.amap.sctx.core.NavConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebSocketClientTest {
    private WsTestServer server;
    private WebSocketClient client;
    private WsClient wsClient;
    private volatile CountDownLatch messageGate = new CountDownLatch(0);
    private SSLContext savedTls;

    @After
    public void tearDown() throws Exception {
        NavConfig.testEnv = false;
        if (client != null) {
            client.release();
        }
        if (wsClient != null) {
            wsClient.destroy();
        }
        if (savedTls != null) {
            SSLContext.setDefault(savedTls);
        }
        if (server != null) {
            server.close();
        }
    }

    private BlockingQueue<Object[]> connect(final String answerContent) throws Exception {
        server = new WsTestServer(new WsTestServer.Responder() {
            @Override
            public String reply(String text) {
                try {
                    JSONObject sent = new JSONObject(text);
                    return new JSONObject().put("bizType", sent.getInt("bizType"))
                            .put("messageId", sent.getString("messageId")).put("content", answerContent).toString();
                } catch (Exception e) {
                    return null;
                }
            }
        });
        NavConfig.testEnv = true;
        NavConfig.testWsUrl = server.url();
        final BlockingQueue<Object[]> results = new ArrayBlockingQueue<>(4);
        client = new WebSocketClient(RuntimeEnvironment.getApplication(), new WebSocketClient.UploadResultCallback() {
            @Override
            public void onUploadResult(int errorCode, String errorDetail, String message) {
                results.add(new Object[]{errorCode, errorDetail, message});
            }
        }, new OrderProperty(0, "o1"), true);
        for (int i = 0; i < 100 && !client.isConnected(); i++) {
            Thread.sleep(20);
        }
        assertTrue(client.isConnected());
        return results;
    }

    @Test
    public void driverPositionGoesOverTheLongConnectionAndTheReplyReachesTheCallback() throws Exception {
        BlockingQueue<Object[]> results = connect("{\"errcode\":10000,\"errmsg\":\"OK\"}");

        assertTrue(client.sendMessage(201, "{\"points\":\"116.4,39.9\"}"));

        Object[] result = results.poll(5, TimeUnit.SECONDS);
        assertEquals(10000, result[0]);
        assertEquals("OK", result[1]);
        JSONObject sent = new JSONObject(server.received.get(0));
        assertEquals(201, sent.getInt("bizType"));
        assertEquals("{\"points\":\"116.4,39.9\"}", sent.getString("content"));
        assertTrue(server.lastRequestLine, server.lastRequestLine.contains("orderId=o1"));
    }

    @Test
    public void aKeyRefusalIsReportedWithItsCode() throws Exception {
        BlockingQueue<Object[]> results = connect("{\"errcode\":10001,\"errmsg\":\"INVALID_USER_KEY\"}");

        assertTrue(client.sendMessage(202, "{}"));

        Object[] result = results.poll(5, TimeUnit.SECONDS);
        assertEquals(10001, result[0]);
    }

    /** Connects a WsClient to url and gives its listener's events; onMessage waits for messageGate. */
    private BlockingQueue<String> wsConnect(String url) {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        WsClientOptions options = new WsClientOptions();
        options.setUrl(url);
        wsClient = new WsClient(RuntimeEnvironment.getApplication(), options);
        wsClient.setListener(new WsClientListener() {
            @Override
            public void onMessage(WsMessage message) {
                events.add("message " + message.getContent());
                try {
                    messageGate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }

            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onDisconnected(int closeCode) {
                events.add("disconnected " + closeCode);
            }

            @Override
            public void onSendMessageFail(int errorCode, WsMessage message) {
                events.add("send failed " + errorCode);
            }

            @Override
            public void onError(Exception ex) {
                events.add("error " + ex);
            }
        });
        wsClient.connect();
        return events;
    }

    private static WsTestServer.Responder echo() {
        return new WsTestServer.Responder() {
            @Override
            public String reply(String text) {
                return text;
            }
        };
    }

    @Test
    public void aSecureConnectionTakesOnlyACertificateForItsHost() throws Exception {
        File store = File.createTempFile("ws-server", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        savedTls = SSLContext.getDefault();
        SSLContext.setDefault(tls);
        server = new WsTestServer(tls.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress()), echo());

        // the certificate is trusted and names localhost: the connection opens
        BlockingQueue<String> events = wsConnect(server.url().replace("ws://127.0.0.1", "wss://localhost"));
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        wsClient.destroy();

        // the same certificate for a connection to 127.0.0.1: refused in the TLS handshake
        events = wsConnect(server.url().replace("ws://", "wss://"));
        String event = events.poll(5, TimeUnit.SECONDS);
        assertTrue(event, event.startsWith("error javax.net.ssl.SSLHandshakeException"));
    }

    @Test
    public void disconnectIsReportedAsADisconnectNotAnError() throws Exception {
        server = new WsTestServer(echo());
        BlockingQueue<String> events = wsConnect(server.url());
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));

        wsClient.disconnect("bye");

        String event = events.poll(5, TimeUnit.SECONDS);
        assertTrue(event, event != null && event.startsWith("disconnected"));
    }

    @Test
    public void reconnectKeepsTheNewConnectionWhenTheOldReadThreadEndsLate() throws Exception {
        server = new WsTestServer(echo());
        BlockingQueue<String> events = wsConnect(server.url());
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        messageGate = new CountDownLatch(1);
        wsClient.send(1, "a");
        // the old read thread is held in onMessage while the client reconnects
        assertEquals("message a", events.poll(5, TimeUnit.SECONDS));

        wsClient.reconnect();
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
        messageGate.countDown();
        String event;
        do {
            event = events.poll(5, TimeUnit.SECONDS);
        } while (event != null && !event.startsWith("disconnected"));

        assertTrue(wsClient.isAvailable());
        wsClient.send(1, "b");
        assertEquals("message b", events.poll(5, TimeUnit.SECONDS));
    }
}
