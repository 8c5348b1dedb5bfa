package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Paths sit under the app's external files directory named performance, and fileName is appended
 * after one separator.
 */
public class PerformancePaths {
    public static String getPerformanceDir(Context context) {
        return context.getExternalFilesDir("performance").toString();
    }

    public static String getPerformanceFilePath(Context context, String fileName) {
        return getPerformanceDir(context) + File.separator + fileName;
    }
}
