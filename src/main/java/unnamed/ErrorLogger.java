package unnamed;

import android.util.Log;

/**
 * Logs caught errors that the app goes on after. When disabled nothing is logged.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static volatile boolean enabled = true;

    public static void logError(String message, Throwable throwable) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, message == null ? "" : message, throwable);
    }

    public static void logException(Throwable throwable) {
        logError(throwable == null ? null : throwable.getMessage(), throwable);
    }

    public static void report(Throwable throwable) {
        logException(throwable);
    }
}
