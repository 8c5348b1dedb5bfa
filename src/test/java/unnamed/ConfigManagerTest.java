package unnamed;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void aLoadRetriedFromTheFailureCallbackIsAnswered() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the config server has no such file
        server.createContext("/config", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        final CountDownLatch retryAnswered = new CountDownLatch(1);
        try {
            ConfigManager.getInstance().loadConfig(url, "md5", new ConfigManager.ConfigCallback() {
                @Override
                public void onFailure(String failMsg) {
                    // the caller tries once more at once
                    ConfigManager.getInstance().loadConfig(url, "md5", new ConfigManager.ConfigCallback() {
                        @Override
                        public void onFailure(String failMsg) {
                            retryAnswered.countDown();
                        }

                        @Override
                        public void onSuccess(String content) {
                            retryAnswered.countDown();
                        }
                    });
                }

                @Override
                public void onSuccess(String content) {
                }
            });
            assertTrue(retryAnswered.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
