/*
 * Loads the native library once when the class is first initialized and records the outcome in
 * isSoLoaded. getAuthServers returns null when loading failed and otherwise returns the array
 * produced by the native call.
 */
package com.autonavi.crash.dumpcrash.jni;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.utils.LogUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AuthServer {
    private static transient IpChange $ipChange;
    public static boolean isSoLoaded;

    /**
     * Implemented in the loaded native library; calling it when loading failed would throw, which
     * is why getAuthServers checks isSoLoaded first.
     */
    private native String[] nativeGetAuthServers();

    static {
        AppMethodBeat.i(6910);
        try {
            System.loadLibrary("amapcrash");
            isSoLoaded = true;
        } catch (Throwable th) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail, errMsg = " + th.getMessage());
                th.printStackTrace();
            }
            isSoLoaded = false;
        }
        AppMethodBeat.o(6910);
    }

    public String[] getAuthServers() {
        AppMethodBeat.i(6896);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1068356927")) {
            String[] strArr = (String[]) ipChange.ipc$dispatch("1068356927", new Object[]{this});
            AppMethodBeat.o(6896);
            return strArr;
        } else if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            AppMethodBeat.o(6896);
            return null;
        } else {
            String[] nativeGetAuthServers = nativeGetAuthServers();
            AppMethodBeat.o(6896);
            return nativeGetAuthServers;
        }
    }
}
