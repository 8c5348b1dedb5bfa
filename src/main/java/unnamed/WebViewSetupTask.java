/*
 * Setup step that creates the CookieSyncManager from the CONTEXT option and then fires the setup
 * and load callbacks. It next sets stats mode 2 and stores a new CoreBundle built from the core
 * source, fires the init and switch callbacks, and finally records a statistic.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieSyncManager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class WebViewSetupTask extends ShareCoreResult {
    @Override
    public final void run() {
        AppMethodBeat.i(15610);
        try {
            CookieSyncManager.createInstance((Context) getOption("CONTEXT"));
        } catch (RuntimeException e) {
        }
        invokeCallback("setup");
        invokeCallback("load");
        StatsCollector.setMode(2);
        setCoreBundle(new CoreBundle(getCoreSource(), null, null, null, false, false, null, 2, false, 0));
        invokeCallback("init");
        invokeCallback("switch");
        Statistics.instance.record("swv_spv");
        AppMethodBeat.o(15610);
    }
}
