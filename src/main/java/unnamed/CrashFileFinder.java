package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

/**
 * The tombstones left in the crash SDK's directory, per kind, oldest first.
 */
public class CrashFileFinder {

    public static File[] getJavaCrashFiles() {
        AppMethodBeat.i(56861);
        File[] files = NativeConfig.getInstance().listLogs(NativeConfig.JAVA_SUFFIX);
        AppMethodBeat.o(56861);
        return files;
    }

    public static File[] getNativeCrashFiles() {
        AppMethodBeat.i(56862);
        File[] files = NativeConfig.getInstance().listLogs(NativeConfig.NATIVE_SUFFIX);
        AppMethodBeat.o(56862);
        return files;
    }

    public static File[] getAnrFiles() {
        AppMethodBeat.i(56863);
        File[] files = NativeConfig.getInstance().listLogs(NativeConfig.ANR_SUFFIX);
        AppMethodBeat.o(56863);
        return files;
    }
}
