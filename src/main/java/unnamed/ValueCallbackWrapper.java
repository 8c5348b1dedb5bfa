/*
 * Adapts a ValueCallback so that any delivered value is replaced by the CallbackValue captured at
 * construction; with a null inner callback, onReceiveValue only records the trace markers.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ValueCallbackWrapper implements ValueCallback {
    public final CallbackValue value;
    public final ValueCallback callback; // 回调

    public ValueCallbackWrapper(CallbackValue value, ValueCallback callback) {
        this.value = value;
        this.callback = callback;
        AppMethodBeat.i(33489);
        AppMethodBeat.o(33489);
    }

    @Override
    public final void onReceiveValue(Object param1) {
        AppMethodBeat.i(33501);
        if (callback != null)
            // 忽略传入的值，始终回传包装的参数
            callback.onReceiveValue(value);
        AppMethodBeat.o(33501);
    }
}
