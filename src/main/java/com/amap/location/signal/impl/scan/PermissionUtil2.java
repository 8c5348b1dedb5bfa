/*
 * Checks whether the app context from AmapContext holds a given permission, using
 * checkSelfPermission from API 23; below that level it returns true, since permissions there are
 * granted at install time.
 */
package com.amap.location.signal.impl.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PermissionUtil2 {
    public static boolean checkPermission(String str) {
        AppMethodBeat.i(67671);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (((Context) AmapContext.getContext()).checkSelfPermission(str) == PackageManager.PERMISSION_GRANTED) {
                    AppMethodBeat.o(67671);
                    return true;
                }
                AppMethodBeat.o(67671);
                return false;
            } catch (Exception e) {
                // A failing check, such as a context object that cannot be cast to Context, is
                // logged and reported as not granted.
                ALLog.w("permission", e);
                AppMethodBeat.o(67671);
                return false;
            }
        } else {
            AppMethodBeat.o(67671);
            return true;
        }
    }
}
