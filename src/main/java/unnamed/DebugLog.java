/*
 * Three logging entry points that take two strings and forward them to the IpChange dispatcher
 * when the runtime supports each method's key. Otherwise they do nothing beyond emitting
 * AppMethodBeat enter and exit markers.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DebugLog {
    private static transient IpChange $ipChange;

    public static final void logDebug(String str, String str2) {
        AppMethodBeat.i(79851);
        IpChange ipChange = $ipChange;
        // There is no return after dispatch, so the exit marker below runs once on both paths.
        if (AndroidInstantRuntime.support(ipChange, "-852536312")) {
            ipChange.ipc$dispatch("-852536312", new Object[]{str, str2});
        }
        AppMethodBeat.o(79851);
    }

    public static final void logError(String str, String str2) {
        AppMethodBeat.i(79856);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1323652172")) {
            ipChange.ipc$dispatch("-1323652172", new Object[]{str, str2});
        }
        AppMethodBeat.o(79856);
    }

    public static final void logInfo(String str, String str2) {
        AppMethodBeat.i(79853);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "134869556")) {
            ipChange.ipc$dispatch("134869556", new Object[]{str, str2});
        }
        AppMethodBeat.o(79853);
    }
}
