/*
 * Runs audio work on one shared background thread that is created lazily and kept for the life of
 * the process. Tasks passed to post or postDelayed run one at a time, in queue order, on that
 * thread's looper. cancel drops any copies that are still waiting. Each method first checks the
 * $ipChange hook, then runs its own body, and calls AppMethodBeat.i and .o in pairs on every exit.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AudioExecutor {
    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's key, that method
     * forwards its arguments to ipc$dispatch and returns without running its own body.
     */
    private static transient IpChange $ipChange;

    public Handler handler;
    public HandlerThread thread;

    public static volatile AudioExecutor instance;

    public AudioExecutor() {
        AppMethodBeat.i(60043);
        thread = new HandlerThread("AudioExecutor");
        // The thread must be started before getLooper is called, because getLooper returns null on
        // a thread that is not alive.
        thread.start();
        handler = new Handler(thread.getLooper());
        AppMethodBeat.o(60043);
    }

    public static AudioExecutor getInstance() {
        AppMethodBeat.i(60048);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1492340173")) {
            AudioExecutor patched = (AudioExecutor) change.ipc$dispatch("1492340173", new Object[0]);
            AppMethodBeat.o(60048);
            return patched;
        }
        // Double-checked locking: because the field is volatile, a thread that reads a non-null
        // value also sees a fully constructed instance.
        if (instance == null) {
            try {
                synchronized (AudioExecutor.class) {
                    if (instance == null) {
                        instance = new AudioExecutor();
                    }
                }
            } catch (Throwable e) {
                // Closes the i call before rethrowing, so even a failed creation leaves the two
                // calls balanced.
                AppMethodBeat.o(60048);
                throw e;
            }
        }
        AudioExecutor audioExecutor = instance;
        AppMethodBeat.o(60048);
        return audioExecutor;
    }

    public void post(Runnable runnable) {
        AppMethodBeat.i(60051);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1480019888")) {
            change.ipc$dispatch("-1480019888", new Object[]{this, runnable});
            AppMethodBeat.o(60051);
            return;
        }
        handler.post(runnable);
        AppMethodBeat.o(60051);
    }

    public void postDelayed(Runnable runnable, long delay) {
        AppMethodBeat.i(60055);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-278947632")) {
            change.ipc$dispatch("-278947632", new Object[]{this, runnable, delay});
            AppMethodBeat.o(60055);
            return;
        }
        // The delay is in milliseconds, and Handler treats a negative value as 0, so -5 runs as
        // soon as the queue reaches it.
        handler.postDelayed(runnable, delay);
        AppMethodBeat.o(60055);
    }

    public void cancel(Runnable runnable) {
        AppMethodBeat.i(60057);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1826924875")) {
            change.ipc$dispatch("-1826924875", new Object[]{this, runnable});
            AppMethodBeat.o(60057);
            return;
        }
        // Removes every queued instance of this Runnable. A task that is already running is not
        // stopped.
        handler.removeCallbacks(runnable);
        AppMethodBeat.o(60057);
    }
}
