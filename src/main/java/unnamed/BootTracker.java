package unnamed;

import android.os.SystemClock;

/**
 * The boot of the web core set-up: the time (elapsed since the device booted) of its first mark.
 */
public final class BootTracker {
    public static volatile long firstMark;

    public static void mark() {
        if (firstMark == 0) {
            firstMark = SystemClock.elapsedRealtime();
        }
    }
}
