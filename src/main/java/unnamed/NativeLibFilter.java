/*
 * Accepts file names that start with "lib" and end with "_kr_uc.so"; the directory is ignored, so
 * "libcore_kr_uc.so" passes and "core_kr_uc.so" does not.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FilenameFilter;

public final class NativeLibFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        AppMethodBeat.i(24955);
        boolean matches = name.startsWith("lib");
        if (matches) {
            matches = name.endsWith("_kr_uc.so");
        }
        AppMethodBeat.o(24955);
        return matches;
    }
}
