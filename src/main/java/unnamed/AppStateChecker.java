/*
 * Reports whether the app is in the foreground by asking the activity stack listener that
 * ErrorReporter holds, with an optional dispatch hook checked first.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AppStateChecker {
    private static transient IpChange $ipChange;

    public static boolean isAppForeground(Context context) {
        AppMethodBeat.i(82934);
        IpChange change = AppStateChecker.$ipChange;
        // When the runtime supports this id on the hook, the hook's boolean is returned and the
        // listener is never consulted.
        if (AndroidInstantRuntime.support(change, "1468034299")) {
            boolean dispatched = (Boolean) change.ipc$dispatch("1468034299", new Object[]{context});
            AppMethodBeat.o(82934);
            return dispatched;
        }

        boolean foreground = ErrorReporter.getActivityStackListener().isForeground();
        AppMethodBeat.o(82934);
        return foreground;
    }
}
