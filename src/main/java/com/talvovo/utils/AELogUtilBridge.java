/*
 * A static logging entry point that takes a tag, a key and a message. When AndroidInstantRuntime
 * supports its id, it forwards all three arguments to ipc$dispatch. Either way it brackets the
 * call with AppMethodBeat and does nothing else.
 */
package com.talvovo.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AELogUtilBridge {
    private static transient IpChange $ipChange;

    public static void addLog(String tag, String key, String msg) {
        AppMethodBeat.i(74533);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "102274793")) {
            ipChange.ipc$dispatch("102274793", new Object[]{tag, key, msg});
            AppMethodBeat.o(74533);
            return;
        }
        AppMethodBeat.o(74533);
    }
}
