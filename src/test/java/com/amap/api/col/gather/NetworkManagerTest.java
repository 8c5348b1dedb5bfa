package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.autonavi.aps.amapapi.utils.j;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void plainAndSignedRequestsAndHttpErrors() throws Exception {
        final List<HttpExchange> seen = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                seen.add(exchange);
                boolean fail = exchange.getRequestURI().getPath().equals("/fail");
                byte[] out = "{\"status\":\"1\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(fail ? 500 : 200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        String host = "127.0.0.1:" + server.getAddress().getPort();
        String oldHost = j.host;
        try {
            NetworkManager manager = NetworkManager.getInstance(RuntimeEnvironment.getApplication());

            HttpRequest plain = new HttpRequest();
            plain.url = "http://" + host + "/plain";
            HttpResponse response = manager.execute(plain);
            assertEquals(200, response.statusCode);
            assertEquals("{\"status\":\"1\"}", new String(response.body, "UTF-8"));
            assertNull(seen.get(0).getRequestHeaders().getFirst("scode"));

            // a request to the location service host is signed and marked encrypted
            j.host = host;
            HttpRequest aps = new HttpRequest();
            aps.url = "http://" + host + "/APS/r?ver=1";
            aps.body = new byte[]{1, 2, 3};
            manager.execute(aps);
            HttpExchange signed = seen.get(1);
            assertEquals("POST", signed.getRequestMethod());
            assertNotNull(signed.getRequestHeaders().getFirst("scode"));
            assertNotNull(signed.getRequestHeaders().getFirst("ts"));
            assertEquals("1", signed.getRequestHeaders().getFirst("encr"));

            HttpRequest failing = new HttpRequest();
            failing.url = "http://" + host + "/fail";
            HttpResponse failed = manager.execute(failing);
            assertEquals(500, failed.statusCode);
            assertNotNull(failed.errorException);
            assertNull(failed.body);
        } finally {
            j.host = oldHost;
            server.stop(0);
        }
    }
}
