package unnamed;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.utility.k;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The check of the core's native libraries: the folder they are in (the second of the core's
 * path pair), when the core names one, must hold a kernel library. The system web view names none.
 */
public final class CheckSoAction implements Callable<Object> {
    public final AbstractSetupTask step;

    public CheckSoAction(AbstractSetupTask step) {
        this.step = step;
    }

    /**
     * The context and the verify policy are not kept: the step reads both from its host.
     */
    public CheckSoAction(AbstractSetupTask step, Context context, Integer verifyPolicy) {
        this(step);
    }

    @Override
    public final Object call() {
        AppMethodBeat.i(20550);
        SdkHost core = this.step.config;
        String soDir = core == null || core.pathPair == null ? null : core.pathPair.second;
        if (!k.w(soDir)) {
            String[] libs = new File(soDir).list(new KernelLibFilter());
            if (libs == null || libs.length == 0) {
                UCSetupException e = new UCSetupException(4003, "no kernel library in " + soDir);
                AppMethodBeat.o(20550);
                throw e;
            }
        }
        AppMethodBeat.o(20550);
        return Boolean.TRUE;
    }
}
