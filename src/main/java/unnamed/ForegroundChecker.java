/*
 * Reports whether this app is in the foreground, returning false if any step throws.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class ForegroundChecker {
    public static boolean isAppForeground(Context context) {
        AppMethodBeat.i(3727);
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            // Above Jelly Bean the process's own importance is read with getMyMemoryState; only
            // IMPORTANCE_FOREGROUND counts, so any lower importance reports false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    AppMethodBeat.o(3727);
                    return false;
                }
            } else {
                // Older releases compare the package of the top task's activity with this app's;
                // an empty task list falls through to true.
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (!tasks.isEmpty()) {
                    ComponentName topActivity = tasks.get(0).topActivity;
                    if (!topActivity.getPackageName().equals(context.getPackageName())) {
                        AppMethodBeat.o(3727);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            AppMethodBeat.o(3727);
            return false;
        }

        AppMethodBeat.o(3727);
        return true;
    }
}
