// Stand-in for the map app framework's system helpers (com.autonavi.common.tool.SystemUtils):
// getTotalMemory gives the device's total memory in bytes as ActivityManager reports it, 0 when it
// can't be read.
package com.autonavi.common.tool;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtils {

    public static long getTotalMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(info);
            }
            return info.totalMem;
        } catch (Throwable t) {
            return 0L;
        }
    }
}
