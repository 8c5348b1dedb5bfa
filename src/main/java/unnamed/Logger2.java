package unnamed;

import android.util.Log;

/**
 * 按模块名打一行日志
 */
public class Logger2 {
    public static void log(String tag, String message) {
        Log.i(tag, message == null ? "" : message);
    }
}
