/*
 * Holds Task2 jobs in a FIFO queue and runs them one at a time while the current thread's message
 * queue is idle. addTask only enqueues; nothing runs until registerIdleHandler adds idleHandler to
 * the calling thread's MessageQueue. The handler drops itself once tasks is empty, so tasks added
 * after that need another registerIdleHandler call.
 */
package unnamed;

import android.os.Looper;
import android.os.MessageQueue;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedList;
import java.util.Queue;

public class IdleTaskQueue {
    private static transient IpChange $ipChange;
    public Queue<Task2> tasks;
    public MessageQueue.IdleHandler idleHandler;

    public IdleTaskQueue() {
        AppMethodBeat.i(96706);
        tasks = new LinkedList<>();
        // Runs one queued task per idle pass and stays registered while tasks remain.
        idleHandler = new MessageQueue.IdleHandler() {
            private static transient IpChange $ipChange;

            @Override
            public boolean queueIdle() {
                AppMethodBeat.i(87560);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "978269848")) {
                    boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("978269848", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(87560);
                    return booleanValue;
                }
                // poll returns null both for an empty queue and for a null added through addTask.
                // The null check skips the null entry without stopping the handler.
                if (tasks.size() > 0) {
                    Task2 task = tasks.poll();
                    if (task != null) {
                        task.run();
                    }
                }
                // Checked after the task runs, so a task that calls addTask keeps the handler for
                // the next idle pass. Returning false makes MessageQueue remove the handler.
                boolean z = !tasks.isEmpty();
                AppMethodBeat.o(87560);
                return z;
            }
        };
        AppMethodBeat.o(96706);
    }

    /**
     * Returns this for chaining, e.g. queue.addTask(a).addTask(b).registerIdleHandler().
     */
    public IdleTaskQueue addTask(final Task2 task) {
        AppMethodBeat.i(96708);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1818080645")) {
            IdleTaskQueue idleTaskQueue = (IdleTaskQueue) ipChange.ipc$dispatch("-1818080645", new Object[]{this, task});
            AppMethodBeat.o(96708);
            return idleTaskQueue;
        }
        tasks.add(task);
        AppMethodBeat.o(96708);
        return this;
    }

    public void registerIdleHandler() {
        AppMethodBeat.i(96710);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-185243446")) {
            ipChange.ipc$dispatch("-185243446", new Object[]{this});
            AppMethodBeat.o(96710);
            return;
        }
        // Looper.myQueue needs a Looper on the calling thread, and the tasks then run on that
        // thread.
        Looper.myQueue().addIdleHandler(idleHandler);
        AppMethodBeat.o(96710);
    }
}
