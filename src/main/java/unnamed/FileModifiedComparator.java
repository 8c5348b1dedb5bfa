/*
 * Orders SdkHost entries by the modification time of the file at pathPair.first, newest first.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator<SdkHost> {

    @Override
    public final int compare(SdkHost c1, SdkHost c2) {
        AppMethodBeat.i(24675);
        // The arguments are swapped, so 200 versus 100 puts c2 first. A missing file reports 0 and
        // sorts last.
        int compare = Long.compare(new File(c2.pathPair.first).lastModified(), new File(c1.pathPair.first).lastModified());
        AppMethodBeat.o(24675);
        return compare;
    }
}
