/*
 * Empties every preference file whose name SharedPrefNames supplies, calling clear through
 * MapSharePreference for each one. A null or empty name list does nothing.
 */
package unnamed;

import com.talvovo.utils.MapSharePreference;

/**
 * 清空全部SharePreference配置文件
 */

public final class SharedPreferenceCleaner {
    /**
     *  清除所有prefernce的数据
     */
    public void clearAllPreferences() {
        String[] preferenceNames = SharedPrefNames.getPreferenceNames();
        if (preferenceNames == null || preferenceNames.length == 0) {
            return;
        }
        for (String preferenceName : preferenceNames) {
            new MapSharePreference(preferenceName).clear();
        }
    }
}
