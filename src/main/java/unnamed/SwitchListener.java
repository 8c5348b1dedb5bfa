package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Logs that the web views switched to the core of the chained set-up.
 */
public final class SwitchListener implements ValueCallback {
    public final CoreLoadTask owner;

    public SwitchListener(CoreLoadTask coreLoadTask) {
        this.owner = coreLoadTask;
        AppMethodBeat.i(18444);
        AppMethodBeat.o(18444);
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(18445);
        Logger2.log(CoreLoadTask.LOG_TAG, "switch " + value);
        AppMethodBeat.o(18445);
    }
}
