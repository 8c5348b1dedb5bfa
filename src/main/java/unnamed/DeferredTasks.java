package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Tasks put off until a later point of the start. runAll runs, in order, the tasks queued so far
 * and drops them.
 */
public final class DeferredTasks {
    public static final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();

    public static void runAll() {
        AppMethodBeat.i(15281);
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        AppMethodBeat.o(15281);
    }
}
