/*
 * Wraps a delegate callback so that any value it receives is replaced by the fixed CallbackValue
 * given at construction.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CallbackForwarder implements ValueCallback {

    public final CallbackValue value;
    public final ValueCallback delegate;

    public CallbackForwarder(CallbackValue value, ValueCallback delegate) {
        AppMethodBeat.i(33511);
        this.value = value;
        this.delegate = delegate;
        AppMethodBeat.o(33511);
    }

    @Override
    public final void onReceiveValue(Object callbackValue) {
        AppMethodBeat.i(33605);
        // The incoming argument is ignored, and a null delegate turns the call into a no-op.
        if (delegate != null) delegate.onReceiveValue(value);
        AppMethodBeat.o(33605);
    }
}
