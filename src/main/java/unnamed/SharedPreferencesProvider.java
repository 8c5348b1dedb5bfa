/*
 * Supplies PreferenceService callers with SharedPreferences obtained through MapSharePreference.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SharedPreferencesProvider implements PreferenceService {
    private static transient IpChange $ipChange;

    @Override
    public SharedPreferences getPreferences(String preferenceName) {
        AppMethodBeat.i(47512);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-955539700")) {
            SharedPreferences dispatched = (SharedPreferences) ipChange.ipc$dispatch("-955539700", new Object[]{this, preferenceName});
            AppMethodBeat.o(47512);
            return dispatched;
        }
        // A new MapSharePreference is built for the given name on every call and only its
        // SharedPreferences is returned, so the wrapper itself is not kept.
        SharedPreferences preferences = new MapSharePreference(preferenceName).getSharedPreferences();
        AppMethodBeat.o(47512);
        return preferences;
    }
}
