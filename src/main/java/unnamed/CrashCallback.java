package unnamed;

/**
 * Told of each crash or ANR that the crash SDK caught: logPath is the tombstone file written for
 * it, emergency the text that could not be written to that file (null when all of it went in).
 */
public interface CrashCallback {
    void onCrash(String logPath, String emergency);
}
