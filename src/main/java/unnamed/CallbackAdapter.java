/*
 * Wraps one map entry whose value is taken to be a callback. Whatever value this adapter receives,
 * it ignores it and passes the owning manager to that wrapped callback instead.
 */
package unnamed;

import android.webkit.ValueCallback;

import java.util.Map;

/**
 * ValueCallback对象适配器。
 */
public final class CallbackAdapter implements ValueCallback {

    public final ValueCallback<CallbackResult> callback;
    public final WebViewCallbackManager owner;
    public final Map.Entry             entry;

    public CallbackAdapter(WebViewCallbackManager owner, Map.Entry entry) {
        this.owner = owner;
        this.entry = entry;
        // The cast is unchecked, so a value of the wrong type only fails later, when the callback
        // is invoked.
        callback = (ValueCallback<CallbackResult>) this.entry.getValue();
    }

    @Override
    public final void onReceiveValue(Object result) {
        callback.onReceiveValue(owner);
    }
}
