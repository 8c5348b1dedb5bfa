/*
 * Sends a developer-tools message to two native log outputs: a forced JNI log line prefixed with
 * "[dev_tools] " and a JS log print at level 0 tagged "devtool". If $ipChange supports this
 * method's key, the call is dispatched there and neither log is written.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.jni.ajx3.log.LogManager;
import com.autonavi.minimap.ajx3.util.LogHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DevToolsLogger {
    private static transient IpChange $ipChange;

    public static void log(String msg) {
        AppMethodBeat.i(74595);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1747989922")) {
            change.ipc$dispatch("-1747989922", new Object[]{msg});
            AppMethodBeat.o(74595);
            return;
        }
        LogHelper.jniLogForce("[dev_tools] " + msg);
        LogManager.jsPrintLog(0, msg, "devtool");
        AppMethodBeat.o(74595);
    }
}
