/*
 * Callable that runs DeferredTasks.runAll() between Matrix trace enter and exit markers and
 * returns null once it completes.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;

public final class VoidTaskCallable implements Callable<Object> {
    @Override
    public final Object call() throws Exception {
        AppMethodBeat.i(15280);
        DeferredTasks.runAll();
        AppMethodBeat.o(15280);
        return null;
    }
}
