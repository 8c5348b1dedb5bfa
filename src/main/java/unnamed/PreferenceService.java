/*
 * Singleton service that returns SharedPreferences selected by a preference-type string.
 */
package unnamed;

import android.content.SharedPreferences;

import com.autonavi.common.ISingletonService;

public interface PreferenceService extends ISingletonService {

    SharedPreferences getPreferences(String preferenceType);
}
