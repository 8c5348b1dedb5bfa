/*
 * Filename filter that accepts only names starting with the temp_dec_ prefix and ignores the
 * directory argument.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FilenameFilter;

public final class TempFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        AppMethodBeat.i(30594);
        // The prefix test is case-sensitive, so a name such as TEMP_DEC_1 is rejected.
        boolean matches = str.startsWith("temp_dec_");
        AppMethodBeat.o(30594);
        return matches;
    }
}
