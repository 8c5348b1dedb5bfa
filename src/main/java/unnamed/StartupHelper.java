package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Follows the boot of the app: while tracking, it counts the scheduler's tasks that are running;
 * boot can finish once preloading is off or no task is left. Each map activity also reports its
 * launches (cold on first start, warm on return) through it.
 */
public class StartupHelper {
    public static volatile boolean tracking = true;
    public static volatile boolean preload = false;
    public static volatile boolean bootFinished = false;
    public static final AtomicInteger runningTasks = new AtomicInteger(0);

    public Activity activity;
    public int launchCount = 0;

    public StartupHelper(Activity activity) {
        this.activity = activity;
    }

    public static void setPreload(boolean enabled) {
        preload = enabled;
    }

    public static void onTaskStarted(Runnable task) {
        if (tracking) {
            runningTasks.incrementAndGet();
        }
    }

    public static void onTaskFinished(Runnable task) {
        if (tracking && runningTasks.get() > 0) {
            runningTasks.decrementAndGet();
        }
    }

    /**
     * Marks the boot finished when it may be; true only for the call that finished it.
     */
    public static synchronized boolean tryFinishBoot() {
        if (bootFinished) {
            return false;
        }
        if (preload && runningTasks.get() > 0) {
            return false;
        }
        bootFinished = true;
        return true;
    }

    public static void stopTracking() {
        tracking = false;
        runningTasks.set(0);
    }

    public void launch(boolean coldStart) {
        launchCount++;
        ScenarioRecorder.recordScenario(coldStart ? "StartupHelper-coldLaunch" : "StartupHelper-warmLaunch");
        if (coldStart) {
            tryFinishBoot();
        }
    }

    public void release() {
        activity = null;
        stopTracking();
    }
}
