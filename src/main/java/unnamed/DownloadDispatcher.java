package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the web core's downloads one after another on its own thread.
 */
public final class DownloadDispatcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void dispatch(DownloadResult downloadResult) {
        AppMethodBeat.i(31908);
        this.executor.execute(new ExecuteRunnable(this, downloadResult));
        AppMethodBeat.o(31908);
    }
}
