package unnamed;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app server of the tests, on 127.0.0.1. ApiUrls reads its host (the property
 * "serverkey.HostAosLog", which the pom sets to a free port for the run) once, when the app
 * starts, so one server on that port serves the whole run; each test puts the handler
 * of the path it needs ("/" answers any other path).
 */
public final class AosTestServer {
    public static final Map<String, HttpHandler> handlers = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Starts the server once and points the host at it. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // the build gives the run a free port in the host setting, before the app starts
        String host = System.getProperty("serverkey.HostAosLog", "");
        int port = host.startsWith("http://127.0.0.1:") ? Integer.parseInt(host.substring(17)) : 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            HttpHandler handler = handlers.get(exchange.getRequestURI().getPath());
            if (handler == null) {
                handler = handlers.get("/");
            }
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            handler.handle(exchange);
        });
        server.start();
        System.setProperty("serverkey.HostAosLog", "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
