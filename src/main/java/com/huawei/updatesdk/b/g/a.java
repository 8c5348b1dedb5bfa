/*
 * Builds a string from the app's package name, its version name and the device brand, caches it in
 * a static field, and returns it; the context comes from another class's accessor.
 */
package com.huawei.updatesdk.b.g;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class a {

    /**
     * Cached result. It stays null until a build succeeds, so a failed attempt is tried again on
     * the next call.
     */
    private static String a_5;

    public static String a() {
        AppMethodBeat.i(27249);
        if (a_5 != null) {
            AppMethodBeat.o(27249);
            return a_5;
        }
        Context context = com.huawei.updatesdk.a.b.a.a.c().a();
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                String packageVersionName = packageInfo.versionName;
                // The version name is appended with no separator. For example, package com.x with
                // version 1.0 gives com.x1.0.
                packageName += packageVersionName;
            }

            String brand = Build.BRAND;
            // An empty brand becomes other, so the example above ends as com.x1.0_other.
            if (TextUtils.isEmpty(brand)) {
                brand = "other";
            }

            a_5 = packageName + "_" + brand;
            String str = a_5;
            AppMethodBeat.o(27249);
            return str;

        } catch (Exception e) {
            com.huawei.updatesdk.a.a.c.a.a.a.b("ApplicationSession", "getUserAgent() " + e.toString());
        }
        AppMethodBeat.o(27249);
        return null;
    }
}
