package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.setup.ae;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UcCoreSetupTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A core in updates/<name>: its pak folder, a jar and a kernel library folder. */
    private File core(String name, long modified, boolean goodJar) throws Exception {
        File dir = new File(context.getFilesDir(), "updates/" + name);
        new File(dir, "lib").mkdirs();
        write(new File(dir, "res.pak"), "pak");
        write(new File(dir, "lib/libkernelu4_7z_uc.so"), "so");
        File jar = new File(dir, "core.jar");
        if (goodJar) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write("dex".getBytes());
            }
        } else {
            write(jar, "not a jar");
        }
        dir.setLastModified(modified);
        return dir;
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    private static <T extends BaseSetupTask> T options(T task, Context context, File core, int policy) {
        task.putExtra("CONTEXT", context);
        task.putExtra("VERIFY_POLICY", policy);
        task.putExtra("resFilePath", core.getPath());
        task.putExtra("dexFilePath", new File(core, "core.jar").getPath());
        task.putExtra("soFilePath", new File(core, "lib").getPath());
        return task;
    }

    private static List<String> events(final BaseSetupTask task) {
        final List<String> events = new ArrayList<>();
        for (final String name : new String[]{"success", "exception"}) {
            task.with(name, new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    events.add(name);
                }
            });
        }
        return events;
    }

    @Test
    public void coreSetupVerifiesTheJarLoadsTheShellChecksAndCallsBackWithTheCore() throws Exception {
        File old = core("old", 1000000L, true);
        File current = core("current", 2000000L, true);
        File newer = core("newer", 3000000L, true);
        CoreSetupTask task = options(new CoreSetupTask(), context, current, 4 | 8 | 32);
        List<String> events = events(task);
        task.start();
        assertEquals("[success]", events.toString());
        assertEquals(current.getPath(), task.getBundle().config.path);
        assertSame(task.getConfig(), task.getBundle().config);
        // the old kernels' check removed the older core only
        assertFalse(old.exists());
        assertTrue(newer.exists());
    }

    @Test
    public void aDamagedCoreJarEndsTheCoreSetupBeforeItsOtherSteps() throws Exception {
        File old = core("old2", 1000000L, true);
        File current = core("bad", 2000000L, false);
        CoreSetupTask task = options(new CoreSetupTask(), context, current, 4);
        List<String> events = events(task);
        task.start();
        assertEquals("[exception]", events.toString());
        assertEquals(4002, ((UCSetupException) task.exception).code);
        assertNull(task.getBundle());
        assertTrue(old.exists());
    }

    @Test
    public void setupTaskChecksTheSoAndPakFilesThePolicyAsksFor() throws Exception {
        File current = core("checked", 2000000L, true);
        SetupTask ok = options(new SetupTask(), context, current, 40);
        List<String> okEvents = events(ok);
        ok.start();
        assertEquals("[success]", okEvents.toString());
        assertEquals(2, ok.getBundle().priority);

        new File(current, "lib/libkernelu4_7z_uc.so").delete();
        SetupTask noSo = options(new SetupTask(), context, current, 40);
        List<String> noSoEvents = events(noSo);
        noSo.start();
        assertEquals("[exception]", noSoEvents.toString());
        assertEquals(4003, ((UCSetupException) noSo.exception).code);

        // without the .so bit the missing library is not looked for
        SetupTask pakOnly = options(new SetupTask(), context, current, 32);
        List<String> pakEvents = events(pakOnly);
        pakOnly.start();
        assertEquals("[success]", pakEvents.toString());
    }

    @Test
    public void shareCoreLoadGivesTheLoadedCoresVersion() throws Exception {
        SdkHost share = new SdkHost();
        share.path = core("share", 1000000L, true).getPath();
        assertEquals(7, new SetupCallable(share, context, 7).call());
        share.path = new File(context.getFilesDir(), "none").getPath();
        try {
            new SetupCallable(share, context, 8).call();
            throw new AssertionError("a missing share core loaded");
        } catch (UCSetupException e) {
            assertEquals(3036, e.code);
            assertEquals(Integer.valueOf(7), ae.e.c);
        }
    }

    @Test
    public void startupAppliesTheSavedConfigThenRunsEarlyThenLateSteps() throws Exception {
        final List<String> ran = new ArrayList<>();
        SdkHost saved = new SdkHost();
        SdkSettings.enabled = true;
        SdkSettings.config = saved;
        StartupSteps.late.add(() -> ran.add("late"));
        StartupSteps.early.add(() -> ran.add("early " + (ConfigBuilder2.current.config == saved)));
        try {
            new StartupTask2(null).call();
        } finally {
            SdkSettings.enabled = false;
            SdkSettings.config = null;
            ConfigBuilder2.current = null;
        }
        assertEquals("[early true, late]", ran.toString());
    }

    @Test
    public void statsAreSavedToTheCacheAndTheWorkerLogsAndClearsThem() throws Exception {
        CacheTask cache = new CacheTask(context);
        Statistics.instance.record("sdk_test_stat");
        new StatUpdateTask(cache).run();
        assertTrue(cache.file.exists());
        String saved = new String(java.nio.file.Files.readAllBytes(cache.file.toPath()));
        assertTrue(saved, saved.contains("sdk_test_stat=" + StatsCollector.statsMap.get("sdk_test_stat")));
        new CacheWorkerRunnable(cache).run();
        assertFalse(cache.file.exists());
    }

    @Test
    public void theDispatcherRunsADownloadOnItsThread() throws Exception {
        final Thread[] ranOn = new Thread[1];
        DownloadResult download = new DownloadResult(() -> ranOn[0] = Thread.currentThread());
        DownloadDispatcher dispatcher = new DownloadDispatcher();
        dispatcher.dispatch(download);
        dispatcher.executor.shutdown();
        dispatcher.executor.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(DownloadResult.STATE_DONE, download.getState());
        assertTrue(ranOn[0] != Thread.currentThread());
    }
}
