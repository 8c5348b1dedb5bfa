package unnamed;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.utility.k;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The check of the core's resource paks: the core's files folder, when the core names one, must
 * hold a .pak file and none of them may be empty.
 */
public final class CheckPakAction implements Callable<Object> {
    public final AbstractSetupTask step;

    public CheckPakAction(AbstractSetupTask step) {
        this.step = step;
    }

    /**
     * The context and the verify policy are not kept: the step reads both from its host.
     */
    public CheckPakAction(AbstractSetupTask step, Context context, Integer verifyPolicy) {
        this(step);
    }

    @Override
    public final Object call() {
        AppMethodBeat.i(20551);
        SdkHost core = this.step.config;
        String resDir = core == null ? null : core.path;
        if (!k.w(resDir)) {
            File[] paks = new File(resDir).listFiles((dir, name) -> name.endsWith(".pak"));
            boolean ok = paks != null && paks.length > 0;
            for (int i = 0; ok && i < paks.length; i++) {
                ok = paks[i].length() > 0;
            }
            if (!ok) {
                UCSetupException e = new UCSetupException(4004, "missing or empty pak in " + resDir);
                AppMethodBeat.o(20551);
                throw e;
            }
        }
        AppMethodBeat.o(20551);
        return Boolean.TRUE;
    }
}
