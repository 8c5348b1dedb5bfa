package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Logs that the chained set-up of a found core started.
 */
public final class SetupListener implements ValueCallback {
    public final CoreLoadTask owner;

    public SetupListener(CoreLoadTask coreLoadTask) {
        this.owner = coreLoadTask;
        AppMethodBeat.i(18442);
        AppMethodBeat.o(18442);
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(18443);
        Logger2.log(CoreLoadTask.LOG_TAG, "setup " + value);
        AppMethodBeat.o(18443);
    }
}
