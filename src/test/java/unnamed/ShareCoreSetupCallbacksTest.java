package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.setup.UCSetupException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareCoreSetupCallbacksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ConfigBuilder2.current = null;
        System.clearProperty(SetupConstants.SETUP_KEY);
    }

    private static int count(String name) {
        Integer n = StatsCollector.statsMap.get(name);
        return n == null ? 0 : n;
    }

    @Test
    public void delayedSearchSetsUpAFoundCoreAndAppliesItsBundle() throws Exception {
        StatScope scope = new StatScope();
        scope.putExtra("CONTEXT", context);
        CoreSearchCallback search = new CoreSearchCallback(scope);

        search.onReceiveValue(new DelaySearchCoreEvent());
        assertNull(scope.getBundle());

        File dir = CoreFileLocator.coreDir(context);
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "core.7z").createNewFile());
        search.onReceiveValue(new WebViewSetupTask());
        assertNull(scope.getBundle());
        search.onReceiveValue(new DelaySearchCoreEvent());
        assertNotNull(scope.getBundle());
        assertSame(scope.getBundle(), ConfigBuilder2.current);
        assertEquals(5, StatsCollector.mode);

        int before = count("csc_usisp");
        new ShareCoreSetupCallback(scope).onReceiveValue(scope);
        assertEquals(before + 1, count("csc_usisp"));
    }

    @Test
    public void aSuccessWithoutBundleFailsTheScope() {
        StatScope scope = new StatScope();
        final List<Object> failed = new ArrayList<>();
        scope.with("exception", new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                failed.add(value);
            }
        });
        new SetupCallback2(scope).onReceiveValue(new DelaySearchCoreEvent());
        assertEquals(1, failed.size());
        assertEquals(4001, ((UCSetupException) scope.exception).code);
        assertNull(ConfigBuilder2.current);
    }

    private static CallbackResult stat(String name, HashMap<String, String> details) {
        CallbackResult result = new CallbackResult();
        result.stat = new Pair<>(name, details);
        return result;
    }

    @Test
    public void statsWaitForTheSetupsEndOrAreDroppedByAnotherCore() {
        final List<String> sent = new ArrayList<>();
        StatBuffer buffer = new StatBuffer(new StatScope(), new ValueCallback() {
            @Override
            public void onReceiveValue(Object value) {
                sent.add(((CallbackResult) value).getStat().first);
            }
        });
        HashMap<String, String> details = new HashMap<>();
        buffer.onReceiveValue(stat("sdk_7z", details));
        buffer.onReceiveValue(stat("sdk_fail", null));
        assertTrue(sent.isEmpty());
        buffer.onReceiveValue(stat("sdk_stp_exc", details));
        assertEquals("[sdk_7z, sdk_stp_exc]", sent.toString());

        ConfigBuilder2.current = new CoreBundle(RuntimeEnvironment.getApplication(), null, null, null, false, false, null, 1, false, 0);
        buffer.onReceiveValue(stat("sdk_vrf", details));
        ConfigBuilder2.current = null;
        buffer.onReceiveValue(stat("sdk_stp_exc", details));
        assertEquals("[sdk_7z, sdk_stp_exc, sdk_stp_exc]", sent.toString());
    }

    @Test
    public void updateClearsOldUpdatesAndNeedsWifi() throws Exception {
        File updates = new File(context.getFilesDir(), "updates");
        File old = new File(updates, "old");
        File kept = new File(updates, "kept");
        assertTrue(old.mkdirs());
        assertTrue(kept.mkdirs());
        CallbackHolder2 holder = new CallbackHolder2(new CallbackValue(kept));

        new UpdateCallback(holder, context, new Callable() {
            @Override
            public Object call() {
                return Boolean.TRUE;
            }
        }).onReceiveValue(null);
        assertFalse(old.exists());
        assertTrue(kept.exists());
        assertEquals("sdk_ucm_wifi", holder.getStat().first);

        try {
            new UpdateCallback(new CallbackHolder2(new CallbackValue(kept)), context, new Callable() {
                @Override
                public Object call() {
                    return Boolean.FALSE;
                }
            }).onReceiveValue(null);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Update should be in wifi network.", e.getMessage());
        }
    }

    @Test
    public void aFailedUpdateMarksTheHolderAndReportsItsError() {
        CallbackHolder2 holder = new CallbackHolder2(null);
        ResultHolder result = new ResultHolder();
        CallbackValue value = new CallbackValue("core");
        IllegalStateException error = new IllegalStateException("download failed");
        CallbackValue.getResults(value)[1] = error;

        new CompletionCallback(holder, result).onReceiveValue(value);
        assertTrue(holder.failed);
        assertTrue(value.finished);
        Pair<Integer, Object> reported = result.awaitResult(100);
        assertEquals(3, (int) reported.first);
        assertSame(error, reported.second);
    }

    @Test
    public void setupCallbackStartsTheTaskUnlessTheSdkIsSetUp() {
        final int[] runs = {0};
        ShareCoreResult task = new ShareCoreResult() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        SetupCallback3 callback = new SetupCallback3(null);
        callback.onReceiveValue(task);
        assertEquals(1, runs[0]);
        System.setProperty(SetupConstants.SETUP_KEY, "true");
        callback.onReceiveValue(task);
        assertEquals(1, runs[0]);
    }
}
