/*
 * Adapts a Runnable to a webkit ValueCallback: each time a value arrives, the value is ignored and
 * the completion runnable runs.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RunnableValueCallback implements ValueCallback {
    public final CallbackValue host;
    public final Runnable completion;

    public RunnableValueCallback(CallbackValue self, Runnable completion) {
        AppMethodBeat.i(31939);
        this.host = self;
        this.completion = completion;
        AppMethodBeat.o(31939);
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(31941);
        completion.run();
        AppMethodBeat.o(31941);
    }

}
