/*
 * Holds one shared single-thread executor, so tasks submitted to it run one at a time, in the
 * order they were submitted.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 单线程异步任务
 */
public class TaskExecutor2 {
    static {
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static final Executor executor = Executors.newSingleThreadExecutor();


    public static void recordEvent(String event, String reason) {
    }
}
