package unnamed;

import android.content.Context;

import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.utils.MapSharePreference;

/**
 * Values that the ALC log writer stamps on each record, and the cloud config it reads its own
 * settings from (the "log_config" module of the config center, whose JSON holds "logConfigV2").
 */
public class AppInfo2 {

    public static final String LOG_CONFIG_MODULE = "log_config";

    public static String getConfigJson() {
        return ConfigCenterManager.loadModuleKeys().getString(LOG_CONFIG_MODULE);
    }

    public static String getVersion() {
        Context context = AMapAppGlobal.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The adcode the location service last cached (LocationSdkManager keeps it there).
     */
    public static String getAdcode() {
        return new MapSharePreference("sp_key_cache_adcode_name").getString("sp_key_cache_adcode", "");
    }
}
