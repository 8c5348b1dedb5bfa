// Stand-in for the map app framework's crash tool log (com.autonavi.common.tool.util.LogUtil).
package com.autonavi.common.tool.util;

import android.util.Log;

public class LogUtil {
    public static void logE(String msg) {
        Log.e("CrashTool", msg);
    }
}
