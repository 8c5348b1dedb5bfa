/*
 * A com.autonavi.common Callback with a result hook and an error hook. When AndroidInstantRuntime
 * supports its id, each hook hands itself and its arguments to ipc$dispatch. Otherwise it only
 * records entry and exit with AppMethodBeat.
 */
package com.talvovo.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CommonUtils$2 implements Callback<Object> {
    private static transient IpChange $ipChange;

    @Override
    public void callback(Object obj) {
        AppMethodBeat.i(89763);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "395870844")) {
            ipChange.ipc$dispatch("395870844", new Object[]{this, obj});
            AppMethodBeat.o(89763);
            return;
        }
        AppMethodBeat.o(89763);
    }

    @Override
    public void error(Throwable th, boolean flag) {
        AppMethodBeat.i(89766);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1712619876")) {
            // The boolean flag is boxed so it fits into the Object array next to the receiver and
            // the Throwable.
            ipChange.ipc$dispatch("-1712619876", new Object[]{this, th, Boolean.valueOf(flag)});
            AppMethodBeat.o(89766);
            return;
        }
        AppMethodBeat.o(89766);
    }
}
