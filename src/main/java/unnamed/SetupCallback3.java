/*
 * ValueCallback that logs each call and starts the setup task it receives, unless k.s returns true
 * for SETUP_KEY.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.utility.k;

public final class SetupCallback3 implements ValueCallback {
    public SetupCallback3(CallbackHolder2 callbackHolder) {
        AppMethodBeat.i(18685);
        AppMethodBeat.o(18685);
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        AppMethodBeat.i(18687);
        // The value must be a ShareCoreResult, or the cast throws ClassCastException; the
        // constructor argument is ignored.
        BaseSetupTask setupTask = (ShareCoreResult) obj;
        LogFacade.logDebug(CallbackHolder2.TAG, "setup callback.");
        if (!k.s(SetupConstants.SETUP_KEY)) {
            setupTask.start();
        }
        AppMethodBeat.o(18687);
    }
}
