/*
 * Gives two shared ways to run work: one background thread that runs submitted tasks one at a time
 * in submission order, and a Handler that posts to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    public static final ExecutorService executor;
    public static Handler mainHandler;

    static {
        AppMethodBeat.i(12306);
        executor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.o(12306);
    }

    public static void runInBackground(Runnable runnable) {
        AppMethodBeat.i(12304);
        executor.execute(runnable);
        AppMethodBeat.o(12304);
    }

    public static void runOnMainThread(Runnable runnable) {
        AppMethodBeat.i(12305);
        // Posts even when called on the main thread, so the runnable runs later from the queue,
        // never inline.
        mainHandler.post(runnable);
        AppMethodBeat.o(12305);
    }
}
