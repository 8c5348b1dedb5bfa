/*
 * Stream and file helpers: a US-ASCII charset constant, a close that swallows checked exceptions,
 * and recursive deletion of a directory's contents.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class IoUtils {
    public static final Charset ASCII;

    static {
        AppMethodBeat.i(19658);
        ASCII = Charset.forName("US-ASCII");
        // Looks up UTF-8 without keeping the result.
        Charset.forName("UTF-8");
        AppMethodBeat.o(19658);
    }

    /**
     * A null argument is ignored. RuntimeExceptions from close are rethrown, while checked
     * exceptions are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        AppMethodBeat.i(19655);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                AppMethodBeat.o(19655);
                throw e;
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(19655);
    }

    /**
     * Deletes everything inside the directory but not the directory itself. A file that is not a
     * readable directory makes listFiles return null and triggers an IOException. Subdirectories
     * are emptied before their own delete, and the first failed delete throws, leaving earlier
     * deletions in place.
     */
    public static void deleteRecursively(File file) throws IOException {
        AppMethodBeat.i(19650);
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            IOException exception = new IOException("not a readable directory: " + file);
            AppMethodBeat.o(19650);
            throw exception;
        }
        for (File child : listFiles) {
            if (child.isDirectory()) {
                deleteRecursively(child);
            }
            if (!child.delete()) {
                IOException exception = new IOException("failed to delete file: " + child);
                AppMethodBeat.o(19650);
                throw exception;
            }
        }
        AppMethodBeat.o(19650);
    }
}
