/*
 * Produces a signature for the parameter through a native method, but only once NativeHandler
 * reports the native library loaded; otherwise it logs when logging is enabled and returns an
 * empty string.
 */
package com.autonavi.crash.dumpcrash.jni.sign;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.jni.NativeHandler;
import com.autonavi.crash.utils.LogUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class Sign {
    private static transient IpChange $ipChange;

    /**
     * 签名
     */
    public String jniSign(String param) {
        AppMethodBeat.i(7183);
        IpChange ipChange = $ipChange;
        // When the runtime supports this method id, the call goes to the dispatcher and its result
        // is returned instead.
        if (AndroidInstantRuntime.support(ipChange, "-1518473797")) {
            String result = (java.lang.String) ipChange.ipc$dispatch("-1518473797", new Object[]{this, param});
            AppMethodBeat.o(7183);
            return result;
        }
        // A native method called before its library loads throws UnsatisfiedLinkError, so this
        // flag guards the call.
        if(NativeHandler.isSoLoaded) {
            String sign = sign(param);
            AppMethodBeat.o(7183);
            return sign;
        } else {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            AppMethodBeat.o(7183);
            return "";
        }
    }

    private native String sign(String param);
}
