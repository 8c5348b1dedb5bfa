package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Removes the shared web core files (the directory CoreFileLocator searches), so a failed core is
 * not found again.
 */
public class CoreFileHelper {
    public static void cleanUp(Context context) {
        delete(CoreFileLocator.coreDir(context));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
