/*
 * Base for setup tasks. start records a wall-time trace and a boot mark, then calls the subclass's
 * initialize unless isReady already returns true. Subclasses hand work through submitTask. Any
 * task whose threadType differs from getSetupFlag's value is first added to pendingTasks and then
 * passed on with its hot task and callback. flushPending later passes every recorded task to d
 * under the same lock and empties the set.
 */
package unnamed;

import android.webkit.ValueCallback;

import java.util.HashSet;
import java.util.concurrent.Callable;

public abstract class AbstractSetupTask {

    /**
     * Static, so one monitor guards the pendingTasks sets of all instances, even though each
     * instance owns its own set.
     */
    public static final Object lock = new Object();
    public HashSet<com.uc.webview.export.internal.setup.ae.b> pendingTasks = new HashSet<com.uc.webview.export.internal.setup.ae.b>();
    public SdkHost config;
    public BaseBuilder host;

    abstract public void initialize();

    public AbstractSetupTask(BaseBuilder host, SdkHost config) {
        this.config = config;
        this.host = host;
    }

    public static int getSetupFlag() {
        return com.uc.webview.export.internal.setup.ae.d.b;
    }

    public final void submitTask(int threadType, com.uc.webview.export.internal.setup.ae.b initTask, Callable<?> hotTask,
                                 final ValueCallback<Object> callback) {

        if (threadType != com.uc.webview.export.internal.setup.ae.d.b) {
            synchronized (lock) {
                pendingTasks.add(initTask);
            }
        }
        com.uc.webview.export.internal.setup.ae.b().a(threadType, initTask, hotTask, callback);
    }

    public final void start() {
        TraceTimestamps.recordWallTime(298);
        BootTracker.mark();
        if (!isReady()) {
            initialize();
        }
    }

    public abstract boolean isReady();

    public final void flushPending() {

        synchronized (lock) {
            if (pendingTasks.isEmpty()) {
                return;
            }

            for (com.uc.webview.export.internal.setup.ae.b task : pendingTasks) {
                com.uc.webview.export.internal.setup.ae.b().d(task);
            }
            pendingTasks.clear();
        }
    }
}
