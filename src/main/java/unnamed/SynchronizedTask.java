/*
 * Runs a wrapped Runnable while holding the monitor of a shared DownloadResult, so tasks given the
 * same lock object never run at once. Any Throwable the task throws is printed and swallowed.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Wraps another Runnable object to make it more easier to synchronize.
 */
public final class SynchronizedTask implements Runnable {

    public final DownloadResult lock;
    public final Runnable task;

    public SynchronizedTask(DownloadResult lock, Runnable task) {
        this.lock = lock;
        this.task = task;
        AppMethodBeat.i(33434);
        AppMethodBeat.o(33434);
    }

    @Override
    public final void run() {
        AppMethodBeat.i(33441);
        try {
            // The lock must be non-null.
            synchronized (lock) {
                task.run();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        AppMethodBeat.o(33441);
    }
}
