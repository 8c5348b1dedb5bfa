package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.minimap.util.MD5Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The zipped performance log, handed to the cache service that the app component gives out, goes
 * to the log host's file path with its hash in the query; the host's status decides which
 * callback the uploader answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticUploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private volatile int status;
    private volatile String query;
    private volatile byte[] received;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app's start (WingApplication) does this before any request is built.
        PerformanceReporter.getInstance().initPreferences();
        AosTestServer.start();
        AosTestServer.handlers.put("/api/v1/common/log/file", exchange -> {
            query = exchange.getRequestURI().getQuery();
            received = AlcUploadNetworkTest.readAll(exchange.getRequestBody());
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
    }

    private void upload(File zip) throws InterruptedException {
        // as the performance uploader does: through the app component's cache service
        ServiceProxy.loadFile(zip, new PerformanceUploader.UploadCallback() {
            @Override
            public void onUploadSuccess() {
                answers.add("success");
            }

            @Override
            public void onUploadFailed(int type, String msg, String responseText) {
                answers.add("failed " + type);
            }
        });
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theFileIsSentAndOnly200CountsAsDone() throws Exception {
        File zip = tmp.newFile("log.zip");
        Files.write(zip.toPath(), "zipped log".getBytes(StandardCharsets.UTF_8));

        status = 200;
        upload(zip);
        assertEquals("[success]", answers.toString());
        assertArrayEquals("zipped log".getBytes(StandardCharsets.UTF_8), received);
        assertTrue(query, query.contains("md5=" + MD5Util.getFileMD5(zip)));
        assertTrue(query, query.contains("fileType=0"));

        answers.clear();
        status = 204;
        upload(zip);
        assertEquals("[failed 204]", answers.toString());
    }
}
