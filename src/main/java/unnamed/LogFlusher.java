package unnamed;

import android.util.Log;

/**
 * The older ALC channel: group/tag/message lines (callers check the "oldALCSwitch" cloud switch
 * where they need to). flush(n) pushes what the new ALC writer holds in its buffer to file.
 */
public class LogFlusher {

    public static void write(int priority, String group, String tag, String msg) {
        Log.println(priority, group + "." + tag, String.valueOf(msg));
    }

    public static void flush(String group, String tag, String msg) {
        write(Log.INFO, group, tag, msg);
    }

    public static void debug(String group, String tag, String msg) {
        write(Log.DEBUG, group, tag, msg);
    }

    public static void info(String group, String tag, String msg) {
        write(Log.INFO, group, tag, msg);
    }

    public static void warn(String group, String tag, String msg) {
        write(Log.WARN, group, tag, msg);
    }

    public static void error(String group, String tag, String msg) {
        write(Log.ERROR, group, tag, msg);
    }

    /**
     * Called when the app goes to the background (reason 1) and on a page's request.
     */
    public static void flush(int reason) {
        AlcLogger.flushLogs();
    }
}
