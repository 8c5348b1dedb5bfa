package unnamed;

import android.os.SystemClock;

/**
 * Logs the user's exit from the app, with how long the process ran.
 */
public class ExitReporter {
    private static volatile ExitReporter instance;

    public final long startElapsed = SystemClock.elapsedRealtime();

    public static ExitReporter getInstance() {
        if (instance == null) {
            synchronized (ExitReporter.class) {
                if (instance == null) {
                    instance = new ExitReporter();
                }
            }
        }
        return instance;
    }

    public void report() {
        long duration = SystemClock.elapsedRealtime() - startElapsed;
        EventLogger.logEvent("native", "appExit", "{\"duration\":" + duration + "}");
    }
}
