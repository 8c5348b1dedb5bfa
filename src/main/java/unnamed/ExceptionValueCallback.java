/*
 * Handles a failure reported for a core loading task: logs the ShareCoreResult, records the
 * "csc_ddep" stat and deletes core files through CoreFileHelper using the owning task's
 * application context.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ExceptionValueCallback implements ValueCallback {
    public final CoreLoadTask owner;

    public ExceptionValueCallback(CoreLoadTask coreLoadTask) {
        this.owner = coreLoadTask;
        AppMethodBeat.i(18448);
        AppMethodBeat.o(18448);
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(18453);
        // The value must be a ShareCoreResult or null; any other type throws ClassCastException
        // before anything is logged.
        ShareCoreResult shareCoreResult = (ShareCoreResult) value;
        Logger2.log(CoreLoadTask.LOG_TAG, "exception " + shareCoreResult);
        StatReporter.instance.record("csc_ddep");
        // Errors from the cleanup are printed and swallowed, so this step never throws out of the
        // callback.
        try {
            CoreFileHelper.cleanUp(this.owner.getContext().getApplicationContext());
            AppMethodBeat.o(18453);
        } catch (Throwable error) {
            error.printStackTrace();
            AppMethodBeat.o(18453);
        }
    }
}
