package aldelor.com.mitezo.foundation.sdcard;

import android.content.Context;

import java.io.File;

/**
 * Root folder of the app's files: the external files folder when there is one, else the
 * internal one. init picks it once per process.
 */
public class PathManager {
    private static volatile PathManager instance;

    public File rootDir;

    public static PathManager getInstance() {
        if (instance == null) {
            synchronized (PathManager.class) {
                if (instance == null) {
                    instance = new PathManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (rootDir != null) {
            return;
        }
        File external = context.getExternalFilesDir(null);
        rootDir = external != null ? external : context.getFilesDir();
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
    }

    public File getRootDir() {
        return rootDir;
    }
}
