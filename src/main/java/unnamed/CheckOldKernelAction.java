package unnamed;

import android.content.Context;
import android.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.cyclone.UCCyclone;
import com.uc.webview.export.internal.utility.k;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The old kernels' check: each core sits in its own folder of one parent folder; once the core's
 * version is checked, the cores there that are older than it are deleted (newer ones stay). A core
 * whose version is not checked keeps them.
 */
public final class CheckOldKernelAction implements Callable<Object> {
    public final AbstractSetupTask step;
    public final boolean versionChecked;

    public CheckOldKernelAction(CoreSetupTask.SetupStep step) {
        this(step, null, step.sdkNotSetup);
    }

    /**
     * The context is not kept: the step reads it from its host.
     */
    public CheckOldKernelAction(AbstractSetupTask step, Context context, boolean versionChecked) {
        this.step = step;
        this.versionChecked = versionChecked;
    }

    @Override
    public final Object call() {
        AppMethodBeat.i(20556);
        SdkHost core = this.step.config;
        File coreDir = core == null || k.w(core.path) ? null : new File(core.path);
        File[] dirs = coreDir == null || coreDir.getParentFile() == null ? null : coreDir.getParentFile().listFiles(File::isDirectory);
        int deleted = 0;
        if (this.versionChecked && dirs != null) {
            List<SdkHost> kernels = new ArrayList<SdkHost>();
            SdkHost current = null;
            for (File dir : dirs) {
                SdkHost kernel = new SdkHost();
                kernel.path = dir.getAbsolutePath();
                kernel.pathPair = new Pair<String, String>(kernel.path, null);
                kernels.add(kernel);
                if (dir.getAbsolutePath().equals(coreDir.getAbsolutePath())) {
                    current = kernel;
                }
            }
            // newest first: the ones after the current core are older than it
            Collections.sort(kernels, new FileModifiedComparator());
            for (int i = kernels.indexOf(current) + 1; current != null && i < kernels.size(); i++) {
                UCCyclone.J(new File(kernels.get(i).path), false, null);
                deleted++;
            }
        }
        AppMethodBeat.o(20556);
        return deleted;
    }
}
