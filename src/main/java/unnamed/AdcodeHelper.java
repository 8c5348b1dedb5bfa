/*
 * Caches a user ad code in the static field adCode and backs it with the "user_ad_code" key of a
 * MapSharePreference store. getAdCode fills the cache from the store only while the cache is null
 * or empty. setAdCode and clearAdCode write through to both the store and the cache, so the two
 * stay in step.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AdcodeHelper {
    private static transient IpChange $ipChange;
    /**
     * Null and "" both mean not yet loaded, because getAdCode tests the field with
     * TextUtils.isEmpty.
     */
    public static String adCode;

    public static String getAdCode() {
        AppMethodBeat.i(97133);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-59551910")) {
            String str = (String) ipChange.ipc$dispatch("-59551910", new Object[0]);
            AppMethodBeat.o(97133);
            return str;
        }
        // After clearAdCode the store holds no value, so this read returns the "" default and the
        // cache stays empty; every later call reads the store again until setAdCode runs.
        if (TextUtils.isEmpty(adCode)) {
            adCode = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getString("user_ad_code", "");
        }
        String result = adCode;
        AppMethodBeat.o(97133);
        return result;
    }

    public static void clearAdCode() {
        AppMethodBeat.i(97135);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-214215852")) {
            ipChange.ipc$dispatch("-214215852", new Object[0]);
            AppMethodBeat.o(97135);
            return;
        }
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).remove("user_ad_code");
        adCode = null;
        AppMethodBeat.o(97135);
    }

    public static void setAdCode(String str) {
        AppMethodBeat.i(97134);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "338974660")) {
            ipChange.ipc$dispatch("338974660", new Object[]{str});
            AppMethodBeat.o(97134);
            return;
        }
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).putString("user_ad_code", str);
        adCode = str;
        AppMethodBeat.o(97134);
    }
}
