/*
 * Finds the current process name by matching its pid against the activity manager's list of
 * running app processes. isMainProcess compares that name with the package name once and caches
 * the answer for later calls.
 */
package com.amap.location.device;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    /**
     * Null until isMainProcess first computes it, after which the cached answer is reused.
     */
    private static Boolean mainProcess;

    public static String getProcessName() {
        int myPid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List processInfo = manager.getRunningAppProcesses();
            if (processInfo != null) {
                Iterator processIterator = processInfo.iterator();

                while (processIterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) processIterator.next();
                    // The loop keeps going after a match, so the last entry with this pid wins;
                    // any failure, including an unset context, leaves the empty name.
                    if (info.pid == myPid) {
                        processName = info.processName;
                    }
                }
            }
        } catch (Throwable throwable) {
        }
        return processName;
    }

    public static boolean isMainProcess() {
        if (mainProcess == null) {
            Context context = ContextHolder.getContext();
            String processName = getProcessName();
            // When the name or the context is unavailable, the process is taken to be the main
            // one, and that result is cached too.
            if (processName.isEmpty() || context == null) {
                mainProcess = true;
            } else {
                mainProcess = processName.equals(context.getPackageName());
            }
        }
        return mainProcess;
    }
}
