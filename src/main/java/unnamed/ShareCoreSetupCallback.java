/*
 * Handles the outcome of a share-core setup by logging the received SetupOptions under the
 * SdkSetupTask tag and recording the csc_usisp stat key.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ShareCoreSetupCallback implements ValueCallback {
    public ShareCoreSetupCallback(StatScope setup) {
        AppMethodBeat.i(18417);
        AppMethodBeat.o(18417);
    }

    @Override
    public final void onReceiveValue(Object obj) {
        AppMethodBeat.i(18418);
        // The cast throws ClassCastException for any non-null value that is not SetupOptions,
        // while null is logged as the text null.
        LogFacade.logDebug("SdkSetupTask", "ShareCoreSdcardSetupTask success " + ((SetupOptions) obj));
        StatReporter.instance.record("csc_usisp");
        AppMethodBeat.o(18418);
    }
}
