/*
 * Registers, at runtime, a receiver for newly added packages, and only when the app targets SDK 26
 * or higher and runs on Android 8.0 or higher; registerReceiver checks the target SDK, logs both
 * levels and hands the running SDK to registerPackageReceiver, which checks it again.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.Logs;
import com.talvovo.app.BaseMapApplication;
import com.talvovo.app.update.InstallListener;

public class BroadcastCompat {

    public static void registerReceiver() {
        if (AMapAppGlobal.getApplication().getApplicationInfo().targetSdkVersion < 26) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        Logs.i("BroadcastCompat", "MainBroadcastCompatManager----" +
                " registerReceiver sdk = " + sdk
                + ", targetsdk =" + AMapAppGlobal.getApplication().getApplicationInfo().targetSdkVersion);
        registerPackageReceiver(sdk);
    }
    public static void registerPackageReceiver(int sdk) {
        if (sdk >= Build.VERSION_CODES.O) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // Package broadcasts carry a package: URI, and a filter with no data scheme would not
            // match them.
            intentFilter.addDataScheme("package");

            InstallListener receiver = new InstallListener();
            BaseMapApplication.getApplication().registerReceiver(receiver, intentFilter);
        }
    }
}
