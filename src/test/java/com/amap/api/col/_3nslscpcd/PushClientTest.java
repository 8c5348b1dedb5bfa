package com.amap.api.col._3nslscpcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PushClientTest {

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] out = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    @Test
    public void tokenThenConnectDeliversPushedMessageAndAcknowledgesIt() throws Exception {
        final List<String> posted = new CopyOnWriteArrayList<>();
        final List<String> pushQueries = new CopyOnWriteArrayList<>();
        final AtomicInteger polls = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/token", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, "token=tok+en/1\n");
            }
        });
        server.createContext("/apush/1/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if ("POST".equals(exchange.getRequestMethod())) {
                    InputStream in = exchange.getRequestBody();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        bos.write(buf, 0, n);
                    }
                    posted.add(bos.toString("UTF-8"));
                    reply(exchange, "");
                    return;
                }
                pushQueries.add(exchange.getRequestURI().getRawQuery());
                if (polls.getAndIncrement() == 0) {
                    reply(exchange, "[{\"event\":\"apushMsg\",\"args\":[{\"msgId\":\"m1\",\"app\":\"app1\","
                            + "\"msgType\":\"text\",\"tm\":\"5\",\"data\":\"hi\"}]}]");
                } else {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) {
                    }
                    reply(exchange, "[]");
                }
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        final CountDownLatch received = new CountDownLatch(1);
        final List<JSONObject> events = new CopyOnWriteArrayList<>();
        b client = b.newInstance(base, "app1", base + "token?app=app1", null, new e() {
            @Override
            public void a(b c, JSONObject event) {
                events.add(event);
                received.countDown();
            }
        }, null, null, null, null);
        try {
            assertTrue(received.await(10, TimeUnit.SECONDS));
            assertEquals("hi", events.get(0).getString("data"));
            // the connection carries the app id and the url-encoded token
            assertTrue(pushQueries.get(0).startsWith("param="));
            assertTrue(pushQueries.get(0).contains(",app1,tok%2Ben%2F1&terminalId="));
            long deadline = System.currentTimeMillis() + 5000;
            while (posted.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            JSONObject ack = new JSONObject(posted.get(0));
            assertEquals("ackMsg", ack.getString("event"));
            JSONArray args = ack.getJSONArray("args");
            assertEquals("m1", args.getJSONObject(0).getString("msgId"));
        } finally {
            client.close();
            server.stop(0);
        }
    }
}
