/*
 * Handles a failed setup: logs, marks the holder as failed while holding the holder's lock,
 * finishes the received value and reports result code 3 with that value's error.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CompletionCallback implements ValueCallback {

    public final ResultHolder resultCallback;
    public final CallbackHolder2 holder;

    public CompletionCallback(CallbackHolder2 callbackHolder2, ResultHolder resultCallback) {
        this.holder = callbackHolder2;
        this.resultCallback = resultCallback;
        AppMethodBeat.i(14735);
        AppMethodBeat.o(14735);
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        AppMethodBeat.i(14741);
        CallbackValue callbackValue = (CallbackValue) obj;
        LogFacade.logDebug(CallbackHolder2.LOG_TAG, "failed");
        try {
            // Locking the holder serialises the failure mark with other code that locks the same
            // holder.
            synchronized (this.holder) {
                CallbackHolder2.onSetupFailed(this.holder);
            }
        } catch (Throwable th) {
            AppMethodBeat.o(14741);
            throw th;
        }
        callbackValue.finish();
        this.resultCallback.setResult(3, callbackValue.getError());
        AppMethodBeat.o(14741);
    }
}
