package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the location setting was found on (set by the first successful fix), and
 * names the cache folder of the splash ad files.
 */
public class LocationSettingStore {
    public static final String CACHE_DIR_NAME = "ad_cache";
    public static final String PREFERENCE_NAME = "location_setting";

    private static volatile LocationSettingStore instance;

    public final SharedPreferences preferences;

    private LocationSettingStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static LocationSettingStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationSettingStore.class) {
                if (instance == null) {
                    instance = new LocationSettingStore(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return preferences.getBoolean("enabled", false);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean("enabled", enabled).apply();
    }
}
