/*
 * Runnable that calls a DownloadResult's execute on whatever thread runs it; the dispatcher
 * argument is accepted but not kept.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ExecuteRunnable implements Runnable {
    public final DownloadResult result;

    public ExecuteRunnable(DownloadDispatcher dispatcher, DownloadResult downloadResult) {
        this.result = downloadResult;
        AppMethodBeat.i(31904);
        AppMethodBeat.o(31904);
    }

    @Override
    public final void run() {
        AppMethodBeat.i(31907);
        this.result.execute();
        AppMethodBeat.o(31907);
    }
}
