/*
 * Adapts a WebView ValueCallback to a ResultCallback and reports completion without passing the
 * received value on.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ResultValueCallback implements ValueCallback {
    public final ResultCallback callback;

    /**
     * The UpdateManager argument is not stored or used.
     */
    public ResultValueCallback(UpdateManager updateManager, ResultCallback resultCallback) {
        this.callback = resultCallback;
        AppMethodBeat.i(15660);
        AppMethodBeat.o(15660);
    }

    @Override
    public final void onReceiveValue(Object obj) {
        AppMethodBeat.i(15661);
        // Whatever obj holds, including null, the callback receives code 0 and a null payload.
        this.callback.onResult(0, null);
        AppMethodBeat.o(15661);
    }
}
