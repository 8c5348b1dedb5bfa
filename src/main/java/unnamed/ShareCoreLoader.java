package unnamed;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.setup.ae;
import com.uc.webview.export.internal.utility.k;

import java.io.File;

/**
 * Loads a share core (a core that another app set up) from its folder. No UC core is loaded: the
 * SDK shell is loaded through the given class loader with the system web view under it, and the
 * core's version is then the loaded share core's (ae.e.c).
 */
public final class ShareCoreLoader {
    public static void load(String path, Context context, ClassLoader classLoader, Integer version) {
        AppMethodBeat.i(18486);
        if (k.w(path) || !new File(path).isDirectory()) {
            UCSetupException failure = new UCSetupException(3036, "share core not found: " + path);
            AppMethodBeat.o(18486);
            throw failure;
        }
        try {
            Class.forName(VerifySdkShellAction.SHELL_CLASS, true, classLoader);
        } catch (ClassNotFoundException e) {
            UCSetupException failure = new UCSetupException(4005, e);
            AppMethodBeat.o(18486);
            throw failure;
        }
        ae.e.c = version;
        AppMethodBeat.o(18486);
    }
}
