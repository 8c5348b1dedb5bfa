/*
 * Device and permission probes plus a view-to-JPEG capture, all static and stateless except the
 * shared screenshot directory. The probes check GPS, intent resolution, the MIUI build and the
 * fine-location app-op. takeSnapshot passes the window's root view to saveSnapshot, which writes
 * the JPEG and reports its path to an optional JS callback.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.SnapshotUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScreenshotHelper {

    /**
     * Computed once at class load; saveSnapshot creates it on demand.
     */
    public static final File screenshotDir = new File(SdCardUtils.getExternalFilesRoot(), "screenshots");

    /**
     * Any failure, or a missing LocationManager, yields false.
     */
    public static boolean isGpsEnabled(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean canResolveIntent(@NonNull Context context, @NonNull Intent intent) {
        // A null or empty result both count as no matching activity.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        return list != null && list.size() > 0;
    }

    // Xiaomi/Redmi device that also reports a MIUI version property
    public static boolean isMiui() {
        // Grouping requires a non-empty model even when only the brand matches: model "REDMI NOTE"
        // passes through "MI", while brand "XIAOMI" with an empty model fails; the MIUI property
        // must also be non-empty.
        final String miuiIndicator0 = Build.MODEL.toUpperCase(Locale.getDefault());
        final String miuiIndicator1 = Build.BRAND.toUpperCase(Locale.getDefault());
        return (!TextUtils.isEmpty(miuiIndicator0)
                && (miuiIndicator0.contains("MI") || miuiIndicator0.contains("HM")
                || (!TextUtils.isEmpty(miuiIndicator1) && miuiIndicator1.contains("XIAOMI")))
                && !TextUtils.isEmpty(SystemProps.getInstance().get("ro.miui.ui.version.name")));
    }

    public static boolean isLocationAllowed(Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
            int permissionRet;
            // Both calls return an AppOpsManager mode rather than throwing on denial.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionRet = appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), context.getPackageName());
            } else {
                permissionRet = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), context.getPackageName());
            }
            // MODE_FOREGROUND counts as allowed; any other mode, such as MODE_IGNORED or
            // MODE_ERRORED, returns false.
            if (permissionRet != AppOpsManager.MODE_ALLOWED
                    && permissionRet != AppOpsManager.MODE_FOREGROUND) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable ignored) {
            // Failures default to allowed, the opposite of isGpsEnabled's fallback.
            return true;
        }
    }

    /**
     * The returned File is the same on success and failure, so callers must check that it exists.
     */
    public static File saveSnapshot(View view, String homePage, JsFunctionCallback callCb) {
        if (!screenshotDir.exists()) {
            // The mkdirs result is unchecked; if it fails, the stream constructor throws into the
            // catch.
            screenshotDir.mkdirs();
        }
        Bitmap bitmap = SnapshotUtil.getSnapShotByView(view);
        // A repeated name overwrites the earlier file.
        File screenshotFile = new File(screenshotDir, homePage + ".jpg");
        FileOutputStream fos = null;
        Map<String, String> retMap = new HashMap<>();
        try {
            fos = new FileOutputStream(screenshotFile);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // Logged before the check, so a failure reads "TakeScreenShot Successfalse".
            EventLogger.getInstance().logRaw("TakeScreenShot Success" + compressed, null);
            if (!compressed) {
                // Throwing routes a failed compress into the same cleanup as other errors.
                throw new IOException("compress failed");
            }
            if (callCb != null) {
                retMap.put("imgFilePath", "file://" + screenshotFile.getAbsolutePath());
                callCb.callback(retMap.toString());
            }
        } catch (Throwable t) {
            // Removes any partial file and answers the callback with an empty string.
            screenshotFile.delete();
            if (callCb != null) {
                callCb.callback("");
            }
            EventLogger.getInstance().logRaw("TakeScreenShot takeScreenShotByView" + t, null);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return screenshotFile;
    }

    public static void takeSnapshot(Activity activity, JsFunctionCallback callCb) {
        // Captures the whole window, not just the content view.
        View mainview = activity.getWindow().getDecorView().getRootView();
        // The fixed name means each call replaces the previous snapShot.jpg.
        saveSnapshot(mainview, "snapShot", callCb);
    }

}
