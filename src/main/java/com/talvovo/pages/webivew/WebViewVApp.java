/*
 * An activity that reports itself as immersive and passes its post-resume step to BaseActivity.
 * Each of its methods first checks the static $ipChange through AndroidInstantRuntime.support and,
 * when that passes, returns whatever ipc$dispatch gives instead of running its own body. Each
 * return path closes its AppMethodBeat.i with the matching AppMethodBeat.o.
 */
package com.talvovo.pages.webivew;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.BaseActivity;

public class WebViewVApp extends BaseActivity {
    private static transient IpChange $ipChange;

    @Override
    public void onPostResume() {
        AppMethodBeat.i(73538);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-109456203")) {
            change.ipc$dispatch("-109456203", new Object[]{this});
            AppMethodBeat.o(73538);
            return;
        }
        super.onPostResume();
        AppMethodBeat.o(73538);
    }

    @Override
    public boolean isImmersive() {
        AppMethodBeat.i(73537);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "800124340")) {
            boolean booleanValue = (Boolean) change.ipc$dispatch("800124340", new Object[]{this});
            AppMethodBeat.o(73537);
            return booleanValue;
        }
        AppMethodBeat.o(73537);
        // Immersive mode is reported as on unless the call is dispatched.
        return true;
    }
}
