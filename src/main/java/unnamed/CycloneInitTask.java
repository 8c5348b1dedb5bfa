/*
 * Runnable that calls UCCyclone.J with the callback's value while holding the callbackValue
 * monitor, serializing with other code locked on it; any Throwable is only printed.
 */
package unnamed;

import com.uc.webview.export.cyclone.UCCyclone;

public final class CycloneInitTask implements Runnable {

    public final CallbackValue callbackValue;

    public CycloneInitTask(CallbackValue callbackValue) {
        this.callbackValue = callbackValue;
    }

    @Override public final void run() {
        try {
            synchronized (callbackValue) {
                UCCyclone.J(callbackValue.getValue(), false, null);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
