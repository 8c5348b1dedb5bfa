// Stand-in for the map app framework's crash tool helpers (com.autonavi.common.tool.Utils):
// moveCurrentActivityToBack sends the top activity's task to the back.
package com.autonavi.common.tool;

import android.app.Activity;

import com.autonavi.amap.app.AMapAppGlobal;

public class Utils {

    public static void moveCurrentActivityToBack() {
        Activity activity = AMapAppGlobal.getTopActivity();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }
}
