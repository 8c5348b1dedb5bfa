package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talvovo.driver.start.AppStart;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The content check that the start prepares, when it has not come up an hour later, is prepared
 * again. The check's manager is made once per process, so this runs in a sandbox of its own (the
 * package named below holds no class), as RecordContentCheckTest does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.cro.reinit")
public class CroManagerTest {

    @Test
    public void aCheckStillNotUpAnHourLaterIsPreparedAgain() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the app server has no config for the check
        server.createContext("/api/v1/driver/safety/getAsrModel", exchange -> {
            asked.incrementAndGet();
            byte[] body = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String previous = System.getProperty("serverkey.HostAosLog");
        System.setProperty("serverkey.HostAosLog", "http://127.0.0.1:" + server.getAddress().getPort());
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("APP_Cloud_Config", Context.MODE_PRIVATE).edit()
                .putString("audioRecordCro", "{\"enable\":1,\"croEnable\":1}").commit();
        app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("login_token_key", "{\"token\":\"t1\",\"uid\":\"u1\"}").commit();
        app.getSharedPreferences("sp_key_cache_adcode_name", Context.MODE_PRIVATE).edit()
                .putString("sp_key_cache_adcode", "110105").putLong("sp_key_cache_adcode_time", System.currentTimeMillis()).commit();
        try {
            new AppStart().run();
            awaitAsked(asked, 1);
            // an hour and more has passed since then
            Field lastInitTime = CroManager.class.getDeclaredField("lastInitTime");
            lastInitTime.setAccessible(true);
            lastInitTime.setLong(CroManager.getInstance(), System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
            CroManager.getInstance().reinitIfStale();
            awaitAsked(asked, 2);

            assertEquals(2, asked.get());
        } finally {
            System.getProperties().compute("serverkey.HostAosLog", (k, v) -> previous);
            server.stop(0);
        }
    }

    private static void awaitAsked(AtomicInteger asked, int times) throws InterruptedException {
        for (int i = 0; i < 100 && asked.get() < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
