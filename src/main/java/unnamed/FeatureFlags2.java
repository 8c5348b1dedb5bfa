/*
 * Two global switches for debug and trace behaviour, both off by default.
 */
package unnamed;

public class FeatureFlags2 {

    public static boolean debugEnabled = false;

    public static boolean traceEnabled = false;
}
