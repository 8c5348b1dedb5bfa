package com.amap.sctx.request.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.sctx.OrderProperty;
import com.amap.sctx.WsTestServer;
import com.amap.sctx.core.NavConfig;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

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

    @After
    public void tearDown() throws Exception {
        NavConfig.testEnv = false;
        if (client != null) {
            client.release();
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
}
