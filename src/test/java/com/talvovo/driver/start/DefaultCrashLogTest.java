package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud config as it comes (no useNewDumpCrash) sets up the old crash module: a worker thread
 * that dies leaves one crash log in the app's files directory with the exception and the last page.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultCrashLogTest {

    @Test
    public void aDeadWorkerLeavesACrashLogWithTheLastPage() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // the runtime's own default handler, which the crash tool hands the throwable on to
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, th) -> handedOn.add(th));
        try {
            new AppStart().run();
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("worker died");
            }, "worker");
            worker.start();
            worker.join();

            File[] logs = RuntimeEnvironment.getApplication().getFilesDir().listFiles((dir, name) -> name.startsWith("crashlog_"));
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()));
            assertTrue(log, log.contains("java.lang.IllegalStateException: worker died"));
            // the map activity's first page, which the page sink recorded
            assertTrue(log, log.contains("LastPage: Ajx3Page@"));
            assertEquals(1, handedOn.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
