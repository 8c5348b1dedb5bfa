package unnamed;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.utility.k;

import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

/**
 * The check that the core is one this SDK reads: its core jar (the first of the core's path
 * pair), when the core names one, opens as a jar. The system web view is always read.
 */
public final class CheckVersionAction implements Callable<Object> {
    public final AbstractSetupTask step;

    public CheckVersionAction(AbstractSetupTask step) {
        this.step = step;
    }

    /**
     * The context is not kept: the step reads it from its host.
     */
    public CheckVersionAction(AbstractSetupTask step, Context context) {
        this(step);
    }

    @Override
    public final Object call() {
        AppMethodBeat.i(20553);
        SdkHost core = this.step.config;
        String jar = core == null || core.pathPair == null ? null : core.pathPair.first;
        if (!k.w(jar)) {
            try {
                new ZipFile(jar).close();
            } catch (Exception e) {
                UCSetupException failure = new UCSetupException(4006, e);
                AppMethodBeat.o(20553);
                throw failure;
            }
        }
        AppMethodBeat.o(20553);
        return Boolean.TRUE;
    }
}
