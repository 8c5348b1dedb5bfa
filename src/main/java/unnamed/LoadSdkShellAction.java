package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;

import java.util.concurrent.Callable;

/**
 * Loads the SDK shell through the class loader of the set-up code and gives the core bundle of
 * the step's core. No UC core is loaded: the system web view under the shell stands in for it.
 */
public final class LoadSdkShellAction implements Callable<Object> {
    public final AbstractSetupTask step;

    public LoadSdkShellAction(AbstractSetupTask step) {
        this.step = step;
    }

    @Override
    public final Object call() {
        AppMethodBeat.i(20555);
        ClassLoader loader = SdkHost.class.getClassLoader();
        try {
            Class.forName(VerifySdkShellAction.SHELL_CLASS, true, loader);
        } catch (ClassNotFoundException e) {
            UCSetupException failure = new UCSetupException(4005, e);
            AppMethodBeat.o(20555);
            throw failure;
        }
        CoreBundle bundle = new CoreBundle(this.step.host.getContext(), this.step.config, loader, loader, false, false, null, 2, false, 0);
        AppMethodBeat.o(20555);
        return bundle;
    }
}
