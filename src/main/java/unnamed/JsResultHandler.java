/*
 * Adapts an Android WebView JsResult to JsResultCallback by forwarding cancel and confirm to the
 * wrapped result, which the page's JavaScript dialog waits on.
 */
package unnamed;

import android.webkit.JsResult;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class JsResultHandler implements JsResultCallback {
    public JsResult result;

    public JsResultHandler(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override
    public final void cancel() {
        AppMethodBeat.i(23405);
        this.result.cancel();
        AppMethodBeat.o(23405);
    }

    @Override
    public final void confirm() {
        AppMethodBeat.i(23408);
        this.result.confirm();
        AppMethodBeat.o(23408);
    }
}
