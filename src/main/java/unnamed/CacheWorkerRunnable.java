/*
 * Wraps a CacheTask so it can be handed to a thread or executor; running it calls the static
 * CacheTask.process with the task given at construction.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CacheWorkerRunnable implements Runnable {

    public final CacheTask worker;

    public CacheWorkerRunnable(CacheTask worker) {
        AppMethodBeat.i(21521);
        this.worker = worker;
        AppMethodBeat.o(21521);
    }

    @Override
    public final void run() {
        AppMethodBeat.i(21522);
        CacheTask.process(this.worker);
        AppMethodBeat.o(21522);
    }
}
