/*
 * Provides five static logging entry points: verbose, warn, error, debug and info, each taking a
 * tag and a message. When AndroidInstantRuntime supports a method's key, that method hands its
 * arguments to $ipChange. Otherwise it records only the AppMethodBeat enter and exit and writes no
 * output itself. ConvCreateListenerProxy calls logDebug when creating a conversation fails.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class Logger3 {
    private static transient IpChange $ipChange;

    public static void logVerbose(String tag, String message) {
        AppMethodBeat.i(85776);
        IpChange ipChange = $ipChange;
        // The tag and message are consumed only on this redirected path.
        if (AndroidInstantRuntime.support(ipChange, "-743986021")) {
            ipChange.ipc$dispatch("-743986021", new Object[]{tag, message});
            AppMethodBeat.o(85776);
            return;
        }
        AppMethodBeat.o(85776);
    }

    public static void logWarn(String tag, String message) {
        AppMethodBeat.i(85777);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "108675254")) {
            ipChange.ipc$dispatch("108675254", new Object[]{tag, message});
            AppMethodBeat.o(85777);
            return;
        }
        AppMethodBeat.o(85777);
    }

    public static void logError(String tag, String message) {
        AppMethodBeat.i(85778);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "101131762")) {
            ipChange.ipc$dispatch("101131762", new Object[]{tag, message});
            AppMethodBeat.o(85778);
            return;
        }
        AppMethodBeat.o(85778);
    }

    /**
     * ConvCreateListenerProxy passes its own tag and the AIMError's text here.
     */
    public static void logDebug(String tag, String message) {
        AppMethodBeat.i(85779);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "599940934")) {
            ipChange.ipc$dispatch("599940934", new Object[]{tag, message});
            AppMethodBeat.o(85779);
            return;
        }
        AppMethodBeat.o(85779);
    }

    public static void logInfo(String tag, String message) {
        AppMethodBeat.i(85780);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11196618")) {
            ipChange.ipc$dispatch("11196618", new Object[]{tag, message});
            AppMethodBeat.o(85780);
            return;
        }
        AppMethodBeat.o(85780);
    }
}
