package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.autonavi.amap.app.AMapAppGlobal;

/**
 * Platform facts read once at start: the app's version as requests report it, and whether the
 * system location service is on.
 */
public class PlatformInit {
    public static volatile String version = "";

    public static void init() {
        version = AppInfo.getAppVersion();
    }

    public static String getVersion() {
        if (version == null || version.isEmpty()) {
            init();
        }
        return version;
    }

    public static boolean isLocationEnabled() {
        Context context = AMapAppGlobal.getApplication();
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
