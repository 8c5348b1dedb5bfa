package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewSetupTaskTest {
    @Test
    public void systemWebViewSetupFiresItsStagesInOrderAndTakesTheSystemCore() {
        final List<String> events = new ArrayList<>();
        WebViewSetupTask task = new WebViewSetupTask();
        task.putExtra("CONTEXT", RuntimeEnvironment.getApplication());
        for (final String name : new String[]{"switch", "init", "load", "setup"}) {
            task.with(name, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    events.add(name + (((WebViewSetupTask) value).getBundle() != null ? "+core" : ""));
                }
            });
        }
        Integer before = StatsCollector.statsMap.get("swv_spv");
        task.start();
        assertEquals("[setup, load, init+core, switch+core]", events.toString());
        assertEquals(2, task.getBundle().priority);
        assertEquals(2, StatsCollector.mode);
        assertEquals((before == null ? 0 : before) + 1, (int) StatsCollector.statsMap.get("swv_spv"));
    }

    @Test
    public void coreLoadTaskTakesAFoundCoreAndAFailedStepRemovesTheCoreFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CoreLoadTask none = new CoreLoadTask();
        none.putExtra("CONTEXT", context);
        none.start();
        assertNull(none.getBundle());

        File dir = CoreFileLocator.coreDir(context);
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "core.7z").createNewFile());
        CoreLoadTask task = new CoreLoadTask();
        task.putExtra("CONTEXT", context);
        task.start();
        assertNotNull(task.getBundle());

        ShareCoreResult failing = new ShareCoreResult() {
            @Override
            public void run() {
                throw new IllegalStateException("verify failed");
            }
        };
        failing.setTarget(task);
        failing.start();
        assertFalse(dir.exists());
    }
}
