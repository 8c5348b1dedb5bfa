package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The chained set-up of a found core succeeded: its bundle becomes the owner's.
 */
public final class SuccessListener implements ValueCallback {
    public final CoreLoadTask owner;

    public SuccessListener(CoreLoadTask coreLoadTask) {
        this.owner = coreLoadTask;
        AppMethodBeat.i(18440);
        AppMethodBeat.o(18440);
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(18441);
        ShareCoreResult shareCoreResult = (ShareCoreResult) value;
        Logger2.log(CoreLoadTask.LOG_TAG, "success " + shareCoreResult);
        this.owner.setCoreBundle(shareCoreResult.getBundle());
        AppMethodBeat.o(18441);
    }
}
