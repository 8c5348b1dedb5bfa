/*
 * Deferred step of the skip click, posted with zero delay on the splash view. It passes the
 * listener's manager and ad link to AdSingleSplashManager.handleAdClick, so the click callback
 * returns before the link is handled.
 */
package com.talvovo.ad;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SplashSkipRunnable implements Runnable {
    private static transient IpChange $ipChange;
    public final SplashSkipClickListener listener;

    public SplashSkipRunnable(SplashSkipClickListener splashSkipClickListener) {
        this.listener = splashSkipClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(72614);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "1242795357")) {
            iPatchChange.ipc$dispatch("1242795357", new Object[]{this});
            AppMethodBeat.o(72614);
            return;
        }
        // The same handling as SplashPauseRunnable, reached through the skip listener's fields.
        AdSingleSplashManager.handleAdClick(this.listener.manager, this.listener.adItem.link);
        AppMethodBeat.o(72614);
    }
}
