package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerformanceCrashCaptureTest {

    @Test
    public void javaCrashIsWrittenParsedIntoTheDebugFileAndLeftoversCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            PerformanceConfig config = new PerformanceConfig("1.0", new JSONObject(
                    "{performanceEnable:1, performanceFileDelay:0, anrConfig:{javaEnabled:1}}"),
                    new PerformanceConfig.AbInfo());
            PerformanceMonitor.init(app, true, false, true, true, config);

            Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

            assertEquals(1, CrashFileFinder.getJavaCrashFiles().length);
            File debug = new File(CrashSdk.getTombstonePath(), "debug.json");
            JSONObject parsed = new JSONObject(new String(Files.readAllBytes(debug.toPath()), StandardCharsets.UTF_8));
            assertEquals("java", parsed.getString("Crash type"));
            assertTrue(parsed.getString("java stacktrace").contains("IllegalStateException: boom"));

            // After the file delay the leftover Java crash file is handled and removed
            shadowOf(Looper.getMainLooper()).idle();
            long end = System.currentTimeMillis() + 5000;
            while (CrashFileFinder.getJavaCrashFiles().length > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(0, CrashFileFinder.getJavaCrashFiles().length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
