/*
 * Routes debug messages: log forwards to logWithTag under the fixed tag "SampleDev", and
 * logWithTag, unless a dispatch hook takes the call, returns without writing anything.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DebugLog2 {
    private static transient IpChange $ipChange;

    public static void log(String msg) {
        AppMethodBeat.i(26675);
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts the hook for this key, the arguments go to
        // ipc$dispatch and the local body below is skipped.
        if (AndroidInstantRuntime.support(change, "238283005")) {
            change.ipc$dispatch("238283005", new Object[]{msg});
            AppMethodBeat.o(26675);
            return;
        }
        logWithTag("SampleDev", msg);
        AppMethodBeat.o(26675);
    }

    public static void logWithTag(String tag, String msg) {
        AppMethodBeat.i(26668);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "875670919")) {
            change.ipc$dispatch("875670919", new Object[]{tag, msg});
            AppMethodBeat.o(26668);
            return;
        }
        // Logging is a no-op.
        AppMethodBeat.o(26668);
    }
}
