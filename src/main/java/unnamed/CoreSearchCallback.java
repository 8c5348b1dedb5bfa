/*
 * Reacts only to DelaySearchCoreEvent values by rerunning the core-file search on the stat scope
 * with its current search target; other values are ignored.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CoreSearchCallback implements ValueCallback {

    public final StatScope task;

    public CoreSearchCallback(StatScope statScope) {
        this.task = statScope;
        AppMethodBeat.i(19515);
        AppMethodBeat.o(19515);
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        AppMethodBeat.i(19517);
        // A null value passes the cast and fails the instanceof test, so it is ignored too.
        if ((ShareCoreResult) obj instanceof DelaySearchCoreEvent) {
            LogFacade.logDebug("SdkSetupTask", "ShareCoreSdcardSetupTask.EVENT_DELAY_SEARCH_CORE_FILE callback");
            StatScope statScope = this.task;
            StatScope.searchCoreFile(statScope, StatScope.getSearchTarget(statScope));
        }
        AppMethodBeat.o(19517);
    }
}
