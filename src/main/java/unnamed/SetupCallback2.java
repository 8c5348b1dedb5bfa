/*
 * Handles the result of a core setup task for a StatScope. Without a bundle it reports a
 * UCSetupException naming the result's class; otherwise it stores the bundle on the scope, starts
 * a ConfigBuilder running a PageLoadRunnable in the current SetupContext, and then calls
 * SdkSettings.report.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;

public final class SetupCallback2 implements ValueCallback {
    public final StatScope scope;

    public SetupCallback2(StatScope scope) {
        super();
        this.scope = scope;
        AppMethodBeat.i(15168);
        AppMethodBeat.o(15168);
    }

    @Override
    public final void onReceiveValue(Object value) {
        AppMethodBeat.i(15271);
        // Any other value type throws ClassCastException here.
        ShareCoreResult result = (ShareCoreResult) value;
        if (result.getBundle() == null) {
            this.scope.onFailure(new UCSetupException(4001, String.format("Task [%s] report success but no loaded UCM.", result.getClass().getName())));
            AppMethodBeat.o(15271);
        } else {
            CoreBundle bundle = result.getBundle();
            StatScope.setLoadedBundle(this.scope, bundle);
            try {
                ConfigBuilder builder = new ConfigBuilder<>(new PageLoadRunnable(this, result, bundle));
                builder.setContext(SetupContext.current());
                builder.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            SdkSettings.report(5);
            AppMethodBeat.o(15271);
        }
    }
}
