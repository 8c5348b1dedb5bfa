package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Finds the shared web core file: the first file in the app's core directory, or null when there is
 * none.
 */
public class CoreFileLocator {
    public static final String CORE_DIR = "sdcore";

    public static File coreDir(Context context) {
        return new File(context.getFilesDir(), CORE_DIR);
    }

    public static String locateCoreFile(Context context) {
        File[] files = coreDir(context).listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
