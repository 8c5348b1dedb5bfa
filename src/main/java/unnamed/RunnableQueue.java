/*
 * Runs a list of pending Runnables once and clears it, taking the list under a lock and running
 * the tasks outside the lock.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class RunnableQueue {
    private static transient IpChange $ipChange;
    public List<Runnable> pendingTasks;

    public void drainTasks() {
        AppMethodBeat.i(77642);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "268480166")) {
            ipChange.ipc$dispatch("268480166", new Object[]{this});
            AppMethodBeat.o(77642);
            return;
        }
        // An unlocked fast path for the empty case; the list is checked for null again after it is
        // taken under the lock.
        if (this.pendingTasks == null) {
            AppMethodBeat.o(77642);
            return;
        }
        List<Runnable> tasks = null;
        synchronized (this) {
            tasks = this.pendingTasks;
            // Nulling the field inside the lock means two concurrent drains cannot both take the
            // same list. The thread that loses the race gets null and runs nothing.
            this.pendingTasks = null;
        }
        if (tasks != null) {
            int taskSize = tasks.size();
            for (int i = 0; i < taskSize; i++) {
                tasks.get(i).run();
            }
        }
        AppMethodBeat.o(77642);
    }
}
