package com.talvovo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Knows the vendor system the phone runs and where its permission settings of an app are.
 */
public class RomTypeUtil {
    private static final RomTypeUtil INSTANCE = new RomTypeUtil();

    public static RomTypeUtil getInstance() {
        return INSTANCE;
    }

    public boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The vendor's permission editor for this app where there is one (MIUI), else the app's
     * details screen of the system settings. Started as a new task.
     */
    public Intent getPermissionSettingIntent(Context context) {
        Intent intent;
        if (isMiui()) {
            intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
