/*
 * Adapts a WebView ValueCallback so that any received value, whatever its content, is reported to
 * the held ResultHolder as result code 4 with a null payload.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CallbackNotifier implements ValueCallback {
	public final ResultHolder callback;

	public CallbackNotifier(Countable countable, ResultHolder resultHolder) {
		this.callback = resultHolder;
		AppMethodBeat.i(15666);
		AppMethodBeat.o(15666);
	}

	@Override
	public final void onReceiveValue(Object obj) {
		AppMethodBeat.i(15668);
		this.callback.setResult(4, null);
		AppMethodBeat.o(15668);
	}
}
