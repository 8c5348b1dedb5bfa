/*
 * A Runnable that flushes the given CacheTask and logs any Throwable from the flush under
 * SDKWaStat, so the error does not escape the running thread.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StatUpdateTask implements Runnable {
    public final CacheTask statsManager;

    public StatUpdateTask(CacheTask cacheTask) {
        AppMethodBeat.i(21528);
        this.statsManager = cacheTask;
        AppMethodBeat.o(21528);
    }

    @Override
    public final void run() {
        AppMethodBeat.i(21532);
        try {
            CacheTask.flush(this.statsManager);
        } catch (Throwable th) {
            LogFacade.logInfoThrowable("SDKWaStat", "update", th);
            AppMethodBeat.o(21532);
            return;
        }
        AppMethodBeat.o(21532);
    }
}
