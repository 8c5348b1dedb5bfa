/*
 * Holds the CDN log switch, read once from the shared preferences key cdn_log_switch (default
 * false) when the lazily created singleton is built; setEnabled changes only the in-memory value.
 */
package unnamed;

import android.content.Context;

import com.talvovo.utils.MapSharePreference;

/**
 * cdn日志开关配置
 *
 */
public class CdnLogConfig {
    public static CdnLogConfig instance;

    /**
     * cdn日志开关是否打开
     */
    public boolean enabled;

    public CdnLogConfig(Context context) {
        // 初始化参数
        this.setEnabled(new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getBoolean("cdn_log_switch",false));
    }

    public synchronized static CdnLogConfig getInstance() {
        if (instance == null) {
            // The first call builds it with the application context from ComponentRegistry.
            instance = new CdnLogConfig(ComponentRegistry.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
