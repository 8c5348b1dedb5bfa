package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;

import java.util.concurrent.Callable;

/**
 * The verification of the SDK shell: the shell's web view class must be there to load through
 * the class loader of the set-up code.
 */
public final class VerifySdkShellAction implements Callable<Object> {
    public static final String SHELL_CLASS = "com.uc.webview.export.WebView";

    public final AbstractSetupTask step;

    public VerifySdkShellAction(AbstractSetupTask step) {
        this.step = step;
    }

    @Override
    public final Object call() {
        AppMethodBeat.i(20554);
        try {
            Class.forName(SHELL_CLASS, false, SdkHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            UCSetupException failure = new UCSetupException(4005, e);
            AppMethodBeat.o(20554);
            throw failure;
        }
        AppMethodBeat.o(20554);
        return Boolean.TRUE;
    }
}
