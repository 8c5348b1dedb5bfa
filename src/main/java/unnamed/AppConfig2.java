/*
 * Holds process-wide string settings in public static fields: channel and app label are plain
 * set/get pairs, the app name is read from serverkey on every call, and the open SDK key is filled
 * from serverkey on first read when no value was set. Each method first asks AndroidInstantRuntime
 * whether a replacement is registered for its key. If so, it forwards the call through
 * ipc$dispatch and returns that result instead of running its own body. Every exit path pairs
 * AppMethodBeat.o with the id passed to AppMethodBeat.i, so the method enter/exit trace stays
 * balanced.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AppConfig2 {
    /**
     * Consulted by every method via AndroidInstantRuntime.support before the body runs; only when
     * it reports support for the method's key does the call go to ipc$dispatch.
     */
    private static transient IpChange $ipChange;
    public static String appLabel;
    public static String channel;
    public static String openSdkKey;

    public static String getChannel() {
        AppMethodBeat.i(23744);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-241131414")) {
            String str = (String) ipChange.ipc$dispatch("-241131414", new Object[0]);
            AppMethodBeat.o(23744);
            return str;
        }
        // Returns null until setChannel has run, since the field has no initializer.
        String str2 = channel;
        AppMethodBeat.o(23744);
        return str2;
    }

    public static void setChannel(String str) {
        AppMethodBeat.i(23741);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-501392820")) {
            ipChange.ipc$dispatch("-501392820", new Object[]{str});
            AppMethodBeat.o(23741);
            return;
        }
        channel = str;
        AppMethodBeat.o(23741);
    }

    public static void reportEvent(String str) {
        AppMethodBeat.i(23750);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2116181845")) {
            ipChange.ipc$dispatch("-2116181845", new Object[]{str});
            AppMethodBeat.o(23750);
            return;
        }
        AppMethodBeat.o(23750);
    }

    public static void setAppLabel(String str) {
        AppMethodBeat.i(23761);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1723676473")) {
            ipChange.ipc$dispatch("-1723676473", new Object[]{str});
            AppMethodBeat.o(23761);
            return;
        }
        appLabel = str;
        AppMethodBeat.o(23761);
    }

    public static String getAppLabel() {
        AppMethodBeat.i(23765);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4677007")) {
            String str = (String) ipChange.ipc$dispatch("4677007", new Object[0]);
            AppMethodBeat.o(23765);
            return str;
        }
        String str2 = appLabel;
        AppMethodBeat.o(23765);
        return str2;
    }

    public static String getAppName() {
        AppMethodBeat.i(23767);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1627847035")) {
            String str = (String) ipChange.ipc$dispatch("1627847035", new Object[0]);
            AppMethodBeat.o(23767);
            return str;
        }
        // Not cached: each call goes back to serverkey, unlike getOpenSdkKey.
        String appName = serverkey.getAppName();
        AppMethodBeat.o(23767);
        return appName;
    }

    public static void setOpenSdkKey(String str) {
        AppMethodBeat.i(23780);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-258530643")) {
            ipChange.ipc$dispatch("-258530643", new Object[]{str});
            AppMethodBeat.o(23780);
            return;
        }
        openSdkKey = str;
        AppMethodBeat.o(23780);
    }

    public static String getOpenSdkKey() {
        AppMethodBeat.i(23774);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-591009455")) {
            String str = (String) ipChange.ipc$dispatch("-591009455", new Object[0]);
            AppMethodBeat.o(23774);
            return str;
        }
        // TextUtils.isEmpty treats both null and "" as missing, so a key set to the empty string
        // is also replaced by the serverkey value; once a non-empty value is stored, serverkey is
        // not asked again.
        if (TextUtils.isEmpty(openSdkKey)) {
            openSdkKey = serverkey.getOpenSdkKey();
        }
        String str2 = openSdkKey;
        AppMethodBeat.o(23774);
        return str2;
    }
}
