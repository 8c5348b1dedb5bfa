/*
 * Lists a fixed set of SharedPreferences file names and checks, by exact case-sensitive
 * comparison, whether a given name is one of them.
 */
package unnamed;

import android.text.TextUtils;

/**
 * SharedPreferences 名称列表
 */
public class SharedPrefNames {

    public final static String[] preferenceNames = {
            "SharedPreferences",
            "user_route_method_info",
            "user",
            "CAR_OWNER",
            "share_bike_sp_data",
    };

    /**
     * Returns the same array object, not a copy.
     */
    public static String[] getPreferenceNames() {
        return preferenceNames;
    }

    /**
     * 是否PreferenceName
     */
    public static boolean isPreferenceName(String name) {
        // A null or empty name returns false before the loop.
        if (TextUtils.isEmpty(name)) return false;

        for (String str : preferenceNames) {
            if (TextUtils.equals(str, name))
                return true;
        }
        return false;
    }
}
