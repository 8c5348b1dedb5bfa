package unnamed;

import android.util.Log;

/**
 * The older ALC channel: group/tag/message lines (callers check the "oldALCSwitch" cloud switch
 * where they need to). flush(n) uploads the new ALC writer's logs, its buffer included.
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
     * An upload request (reason 1): a page's, at app init and on entering the foreground.
     * uploadNow writes the buffer to file first.
     */
    public static void flush(int reason) {
        AlcLogger.uploadNow();
    }
}
