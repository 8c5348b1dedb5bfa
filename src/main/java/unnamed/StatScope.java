package unnamed;

import android.content.Context;

import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.utility.k;

/**
 * The share-core set-up from the app's core directory (ShareCoreSdcardSetupTask): it searches its
 * target for a shared core file and chains the set-up of a found file; the bundle that set-up
 * loaded is kept and applied as the core the web views use. A failure is kept and announced as
 * "exception".
 */
public class StatScope extends ShareCoreResult {
    public static final String LOG_TAG = "SdkSetupTask";

    /**
     * The context whose core directory is searched (the CONTEXT option).
     */
    public static Context getSearchTarget(StatScope scope) {
        return scope.getContext();
    }

    /**
     * A found core file is set up by a chained set-up that reports its success to SetupCallback2;
     * with no file nothing is started, and a later delayed search may find one.
     */
    public static void searchCoreFile(StatScope scope, Context target) {
        String coreFile = CoreFileLocator.locateCoreFile(target);
        LogFacade.logDebug(LOG_TAG, "searchCoreFile: " + coreFile);
        if (k.w(coreFile)) {
            return;
        }
        DefaultConfigBuilder setup = new DefaultConfigBuilder();
        setup.setTarget(scope);
        setup.setContext(scope.pendingContext);
        setup.setValues(scope.configValues);
        setup.put("ucmZipFile", coreFile);
        setup.with("success", new SetupCallback2(scope));
        setup.start();
    }

    public static void setLoadedBundle(StatScope scope, CoreBundle bundle) {
        scope.setCoreBundle(bundle);
    }

    /**
     * The loaded bundle becomes the core the web views use.
     */
    public static void applyBundle(StatScope scope, CoreBundle bundle) {
        LogFacade.logDebug(LOG_TAG, "apply " + bundle + " of " + scope);
        ConfigBuilder2.current = bundle;
    }

    public void onFailure(UCSetupException exception) {
        this.exception = exception;
        notifyChange("exception");
    }
}
