// Stand-in for the map app framework's package config (com.autonavi.common.utils.RemotePackageConfig):
// the build type of the package, read from the manifest's <meta-data android:name="package_type">
// (1 is the driver build, 2 the passenger build); without it the package counts as the driver build.
package com.autonavi.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class RemotePackageConfig {

    public static int getType(Context context) {
        if (context == null) {
            return 1;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("package_type")) {
                return info.metaData.getInt("package_type");
            }
        } catch (Exception e) {
        }
        return 1;
    }
}
