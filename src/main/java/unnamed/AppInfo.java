package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Environment;
import android.os.Process;
import android.util.DisplayMetrics;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;

import java.util.List;
import java.util.UUID;

/**
 * The app's own facts that the event and crash logs stamp on their records.
 */
public class AppInfo {

    public static final String SESSION_ID = UUID.randomUUID().toString().replace("-", "");

    /**
     * Set by the event statistics switch of the cloud config.
     */
    public static volatile boolean eventStatDisabled = false;

    public static Context context() {
        return AMapAppGlobal.getApplication();
    }

    public static boolean isDriver() {
        return RemotePackageConfig.getType(context()) == 1;
    }

    public static boolean isEventStatDisabled() {
        return eventStatDisabled;
    }

    public static String getProductId() {
        return isDriver() ? "3001" : "3002";
    }

    /**
     * The app's last fix as its location service keeps it, or null; the flag is passed unchanged
     * to LocationProxy, as ClientInfoProvider.getLastLocation does.
     */
    public static Location getLastLocation(boolean flag) {
        return LocationProxy.getInstance().getLocation(flag);
    }

    public static boolean isBackground() {
        Context context = context();
        if (context == null) {
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * The satellites used in the last fix, as the location tracker's GPS status listener counts them.
     */
    public static int getGpsSatelliteCount() {
        return LocationTracker.getUsedSatelliteCount();
    }

    /**
     * The cell signal strength in dBm that the location service keeps (0 until the first report).
     */
    public static int getSignalDbm() {
        return LocationProxy.getInstance().getStatus();
    }

    public static String getAppVersion() {
        return getAppVersion(context());
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        Context context = context();
        try {
            return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static int[] getScreenSize() {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getStorageRoot() {
        Context context = context();
        java.io.File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context == null ? Environment.getDataDirectory() : context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
