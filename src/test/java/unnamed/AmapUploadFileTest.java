package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.common.tool.IDumpDataSourceControler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A packed crash file goes to the url the crash tool's controller gives; on 200 the packed file
 * and its originals go, on any other status they stay with a note of the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class AmapUploadFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private volatile int status;
    private volatile String query;
    private volatile byte[] received;
    private int type = -1;

    private final IDumpDataSourceControler controller = (file, uploadType) -> {
        type = uploadType;
        return System.getProperty("serverkey.HostAosLog") + "/crash?product=2";
    };

    @Before
    public void setUp() throws Exception {
        // The app's start (WingApplication) does this before any request is built.
        PerformanceReporter.getInstance().initPreferences();
        AosTestServer.start();
        AosTestServer.handlers.put("/crash", exchange -> {
            query = exchange.getRequestURI().getQuery();
            received = AlcUploadNetworkTest.readAll(exchange.getRequestBody());
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
    }

    private File file(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void anAcceptedCrashFileIsRemovedWithItsOriginals() throws Exception {
        File packed = file("crash.zip", "packed");
        File[] originals = {file("a.log", "a"), file("b.log", "b")};
        status = 200;
        AmapUploadFile upload = new AmapUploadFile(packed, originals, controller);
        upload.uploadFile();
        waitFor(() -> upload.mUploadSucess);

        assertEquals(0, type);
        assertTrue(query, query.startsWith("product=2&count=_2_&"));
        assertArrayEquals("packed".getBytes(StandardCharsets.UTF_8), received);
        assertTrue(upload.mUploadSucess);
        assertFalse(packed.exists());
        assertFalse(originals[0].exists() || originals[1].exists());
    }

    @Test
    public void aRefusedAnrFileStaysWithANote() throws Exception {
        File packed = file("anr.zip", "packed");
        File original = file("anr.log", "anr");
        status = 500;
        AmapUploadFile upload = new AmapUploadFile(packed, new File[]{original}, controller);
        upload.uploadxCrashFile(true);
        waitFor(() -> new String(readQuietly(original), StandardCharsets.UTF_8).length() > 3);

        assertEquals(2, type);
        assertFalse(upload.mUploadSucess);
        assertTrue(packed.exists());
        assertEquals("anr uploadAnrFileFailed. resultStatus:500", new String(Files.readAllBytes(original.toPath()), StandardCharsets.UTF_8));
    }

    private static byte[] readQuietly(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
