package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * Reports when the app runs debuggable or with a debugger attached.
 */
public class DebugChecker {

    public static void check(Context context) {
        if (context == null) {
            return;
        }
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        boolean attached = Debug.isDebuggerConnected();
        if (debuggable || attached) {
            EventLogger.logEvent("native", "antiDebug", "{\"type\":\"CHECK_DEBUG_MODEL\",\"debuggable\":" + debuggable + ",\"attached\":" + attached + "}");
        }
    }
}
