/*
 * Reads the host app's label and version name from the PackageManager for the app's own package.
 * Both return null when no PackageManager is available and an empty string when the lookup fails.
 */
package com.alibaba.security.ccrc.service.build;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.security.ccrc.common.log.Logging;

/**
 * AppInfoUtil
 */
public class AppInfoUtil {
    public static final String TAG = "j";

    /**
     * 获取应用名
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        // Any exception here, including a missing package or a null context, is swallowed and
        // leaves applicationInfo null, so the method returns "" rather than null.
        try {
            packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (Exception ignored) {
        }
        return applicationInfo != null ? (String) packageManager.getApplicationLabel(applicationInfo) : "";
    }

    /**
     * 获取应用版本号
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // versionName itself may be null; only a failed lookup is logged and mapped to "".
            return packageInfo != null ? packageInfo.versionName : "";
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return "";
    }
}
