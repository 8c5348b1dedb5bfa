/*
 * Serves as the base for runnables that carry a display name and can measure the time since start
 * was called. Subclasses supply the wrapped runnable through getTarget, which getName uses to
 * derive a short class name when none was given. When tracing and the debug logger are both on,
 * the constructor appends a thread tag to the name and logs the creating call stack.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class TimedRunnable implements Runnable {
    private static transient /* synthetic */ IpChange $ipChange;
    public String name;
    /**
     * Holds the realtime in milliseconds from the last start call; 0 means not started.
     */
    public long startTime;

    public abstract Runnable getTarget();

    public TimedRunnable(String name) {
        this.name = name;
        if (FeatureFlags2.traceEnabled && DebugLogger.isEnabled()) {
            // When name is null, getName calls the abstract getTarget from this constructor,
            // before subclass fields are set. A non-null empty name stays empty here, because
            // getName only derives a name when it is null.
            if (TextUtils.isEmpty(this.name)) {
                this.name = getName() + DebugLogger.getThreadTag();
            } else {
                this.name += DebugLogger.getThreadTag();
            }
            DebugLogger.logStackTrace(this.name, Thread.currentThread().getStackTrace());
        }
    }

    /**
     * Returns -1 before start, otherwise the milliseconds since start on the monotonic
     * elapsedRealtime clock, which keeps counting through deep sleep.
     */
    public long getElapsedTime() {
        if (AndroidInstantRuntime.support($ipChange, "-2016864539")) {
            return ((Long) $ipChange.ipc$dispatch("-2016864539", new Object[]{this})).longValue();
        }
        long start = this.startTime;
        if (start == 0) {
            return -1;
        }
        return SystemClock.elapsedRealtime() - start;
    }

    /**
     * Derives and caches a name only when name is null, preferring the target's class over this
     * class. Example: com.example.RouteTask becomes RouteTask, while a name with no dot stays
     * whole because lastIndexOf gives -1 and substring then starts at 0.
     */
    public String getName() {
        if (AndroidInstantRuntime.support($ipChange, "134183628")) {
            return (String) $ipChange.ipc$dispatch("134183628", new Object[]{this});
        }
        if (this.name == null) {
            Runnable target = getTarget();
            if (target != null) {
                this.name = target.getClass().getName();
            } else {
                this.name = getClass().getName();
            }
            if (!TextUtils.isEmpty(this.name)) {
                String fullName = this.name;
                this.name = fullName.substring(fullName.lastIndexOf(".") + 1);
            }
        }
        return this.name;
    }

    /**
     * Can be called again to restart the measurement from now.
     */
    public void start() {
        if (AndroidInstantRuntime.support($ipChange, "980982919")) {
            $ipChange.ipc$dispatch("980982919", new Object[]{this});
        } else {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }
}
