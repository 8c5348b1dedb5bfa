package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Paths sit under the app's external files directory named performance (or the internal files
 * directory of that name when external storage is unavailable), and fileName is appended
 * after one separator.
 */
public class PerformancePaths {
    public static String getPerformanceDir(Context context) {
        File dir = context.getExternalFilesDir("performance");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "performance");
            dir.mkdirs();
        }
        return dir.toString();
    }

    public static String getPerformanceFilePath(Context context, String fileName) {
        return getPerformanceDir(context) + File.separator + fileName;
    }
}
