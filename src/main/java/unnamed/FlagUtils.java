package unnamed;

import android.util.Log;

import aldelor.com.mitezo.foundation.sdcard.PathManager;

import java.io.File;

/**
 * Helpers of the update resources: the flags of an update, and where its picture files lie
 * (one folder per file key under the app's "update" folder).
 */
public class FlagUtils {
    public static final String TAG = "UpdateRes";

    public static boolean hasFlag(int flags, int bit) {
        return (flags & (1 << bit)) != 0;
    }

    /**
     * The file name without folder and extension: "a/b/intro.json" gives "intro".
     */
    public static String getFileKey(String fileName) {
        if (fileName == null) {
            return "";
        }
        String name = new File(fileName).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static File getUpdateDir() {
        File root = PathManager.getInstance().getRootDir();
        return new File(root, "update");
    }

    public static String getLocalPath(String key, UpdateInfo.PageInfo pageInfo) {
        return new File(new File(getUpdateDir(), key), key).getAbsolutePath();
    }

    /**
     * The folder of the images of a file's animation, ending with a separator.
     */
    public static String getAssetDir(String fileName) {
        return new File(new File(getUpdateDir(), getFileKey(fileName)), "images").getAbsolutePath() + File.separator;
    }

    public static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }
}
