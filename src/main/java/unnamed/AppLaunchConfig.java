/*
 * Supplies fixed launch settings: an intent that opens SplashActivity from the given context, and
 * the list of activity classes treated as launch activities. When the runtime supports a method's
 * key, that method returns whatever the patch returns instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.mitezo.activity.NewMapActivity;
import com.mitezo.activity.SplashActivity;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.List;

public class AppLaunchConfig implements AppConfig {
    private static transient IpChange $ipChange;

    @Override
    public Intent createLaunchIntent(Context context) {
        AppMethodBeat.i(81);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1103268413")) {
            Intent patched = (Intent) ipChange.ipc$dispatch("1103268413", new Object[]{this, context});
            AppMethodBeat.o(81);
            return patched;
        }
        // The intent carries only the target class, with no flags or extras.
        Intent intent = new Intent(context, SplashActivity.class);
        AppMethodBeat.o(81);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Class<?>> getAppLunchActivitys() {
        AppMethodBeat.i(86);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1069902917")) {
            List<Class<?>> patched = (List<Class<?>>) ipChange.ipc$dispatch("1069902917", new Object[]{this});
            AppMethodBeat.o(86);
            return patched;
        }
        // Arrays.asList gives a fixed-size list, so callers that add or remove entries get an
        // UnsupportedOperationException.
        List<Class<?>> list = Arrays.asList(SplashActivity.class, NewMapActivity.class);
        AppMethodBeat.o(86);
        return list;
    }
}
