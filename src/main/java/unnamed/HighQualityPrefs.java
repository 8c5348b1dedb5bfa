/*
 * Reads the high-quality flag from the app's default shared preferences and returns false when the
 * key has never been set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 画质偏好设置
 */
public class HighQualityPrefs {
  public static String PREF_KEY = "pref_high_quality";

  public static boolean isHighQuality(Context context) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    return preferences.getBoolean(PREF_KEY, false);
  }
}
