package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.internal.setup.UCSetupException;
import com.uc.webview.export.internal.utility.k;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The verification of the core jar (the first of the core's path pair), when the core names one:
 * every entry is read through, so a damaged entry fails its checksum.
 */
public final class VerifyCoreJarAction implements Callable<Object> {
    public final AbstractSetupTask step;

    public VerifyCoreJarAction(AbstractSetupTask step) {
        this.step = step;
    }

    @Override
    public final Object call() {
        AppMethodBeat.i(20552);
        SdkHost core = this.step.config;
        String jar = core == null || core.pathPair == null ? null : core.pathPair.first;
        if (!k.w(jar)) {
            int entries = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(jar); ZipInputStream zip = new ZipInputStream(in)) {
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    while (zip.read(buffer) != -1) {
                    }
                    entries++;
                }
            } catch (Exception e) {
                UCSetupException failure = new UCSetupException(4002, e);
                AppMethodBeat.o(20552);
                throw failure;
            }
            if (entries == 0) {
                UCSetupException failure = new UCSetupException(4002, "core jar has no entries: " + jar);
                AppMethodBeat.o(20552);
                throw failure;
            }
        }
        AppMethodBeat.o(20552);
        return Boolean.TRUE;
    }
}
