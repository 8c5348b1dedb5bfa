/*
 * Turns a download outcome into a failure report on a CallbackValue and forwards that value to an
 * optional second ValueCallback.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DownloadCallback2 implements ValueCallback {
    public final CallbackValue task;
    public final ValueCallback callback;

    public DownloadCallback2(CallbackValue task, ValueCallback callback) {
        this.task = task;
        this.callback = callback;
        AppMethodBeat.i(31933);
        AppMethodBeat.o(31933);
    }

    /**
     * Treats every result as a failure whatever its state. It builds the message from the error's
     * text, or an empty suffix when there is no error, and records a statistics event. It then
     * puts a RuntimeException in slot 1 of the task's results before passing the task on; anything
     * thrown by that callback is printed.
     */
    @Override
    public final void onReceiveValue(Object obj) {
        AppMethodBeat.i(31936);
        DownloadResult dr = (DownloadResult) obj;
        dr.getState();
        String str = new StringBuilder("DownloadTask failed with:").append(dr.getError() != null ? dr.getError().getMessage() : "").toString();
        Statistics.instance.record("sdk_dec7z_s");
        CallbackValue.getResults(task)[1] = new RuntimeException(str);
        try {
            ValueCallback callback = this.callback;
            if (callback != null) {
                callback.onReceiveValue(task);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppMethodBeat.o(31936);
            return;
        }
        AppMethodBeat.o(31936);
    }
}
