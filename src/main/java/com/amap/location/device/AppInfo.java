/*
 * Loads the host app's version name, version code and display label from the package manager and
 * caches them in one shared three-slot array. Until a load fully succeeds, each call retries and
 * returns the array with whichever slots were filled, starting from empty strings.
 */
package com.amap.location.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.amap.location.support.log.ALLog;

public class AppInfo {
    private static String[] appInfo = {"", "", ""};
    private static volatile boolean initialized = false;

    public static String[] loadAppInfo() {
        if (initialized) {
            return appInfo;
        }
        Context context = ContextHolder.getContext();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0
            );
            appInfo[0] = packageInfo.versionName;
            appInfo[1] = String.valueOf(packageInfo.versionCode);
            // This local shadows the static array, which is why the label is written through the
            // class name below.
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo != null) {
                CharSequence appName = appInfo.loadLabel(context.getPackageManager());
                if (appName != null) {
                    AppInfo.appInfo[2] = appName.toString();
                }
            }
            // Set only after every lookup succeeds, so a failure such as an unset context leaves
            // the cache open for the next call.
            initialized = true;
        } catch (Exception e) {
            ALLog.d(e);
        }
        return appInfo;
    }
}
