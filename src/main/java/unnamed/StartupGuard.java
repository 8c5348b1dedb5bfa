package unnamed;

import android.app.Activity;

/**
 * Keeps an activity from starting up while start-up is blocked for the process. A guarded
 * activity finishes at once and skips its own set-up and release.
 */
public class StartupGuard {
    /**
     * Set for the process when start-up must not go on.
     */
    public static volatile boolean initBlocked = false;

    public final Activity activity;
    public boolean guardActive = false;

    public StartupGuard(Activity activity) {
        this.activity = activity;
    }

    public static boolean isInitBlocked() {
        return initBlocked;
    }

    public static void setInitBlocked(boolean blocked) {
        initBlocked = blocked;
    }

    /**
     * True when start-up is blocked; the activity is then finished.
     */
    public boolean shouldBlockStartup() {
        guardActive = initBlocked;
        if (guardActive && activity != null) {
            activity.finish();
        }
        return guardActive;
    }

    public boolean isIntercepted() {
        return shouldBlockStartup();
    }
}
