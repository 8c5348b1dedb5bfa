/*
 * Answers two release checks against Build.VERSION.SDK_INT, each true when the running release is
 * at or above the named one, unless a dispatch hook supplies its own answer.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SdkVersionChecker {
    private static transient IpChange $ipChange;

    public static boolean isIceCreamSandwichOrLater() {
        AppMethodBeat.i(32232);
        IpChange change = $ipChange;
        // When support accepts the hook, the result of ipc$dispatch is cast to Boolean and
        // returned in place of the SDK comparison.
        if (AndroidInstantRuntime.support(change, "741749702")) {
            boolean result = (Boolean) change.ipc$dispatch("741749702", new Object[0]);
            AppMethodBeat.o(32232);
            return result;
        }
        boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        AppMethodBeat.o(32232);
        return result;
    }

    public static boolean isKitKatOrLater() {
        AppMethodBeat.i(32236);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1676589045")) {
            boolean result = (Boolean) change.ipc$dispatch("-1676589045", new Object[0]);
            AppMethodBeat.o(32236);
            return result;
        }
        boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        AppMethodBeat.o(32236);
        return result;
    }
}
