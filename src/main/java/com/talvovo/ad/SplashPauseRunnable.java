/*
 * Deferred step of the pause click. When it runs from the video view's message queue, it passes
 * the listener's manager and the ad link to AdSingleSplashManager.handleAdClick.
 */
package com.talvovo.ad;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SplashPauseRunnable implements Runnable {
    private static transient IpChange $ipChange;
    public final SplashPauseClickListener listener;

    public SplashPauseRunnable(SplashPauseClickListener splashPauseClickListener) {
        this.listener = splashPauseClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppMethodBeat.i(94317);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "146908576")) {
            iPatchChange.ipc$dispatch("146908576", new Object[]{this});
            AppMethodBeat.o(94317);
            return;
        }
        // Reads the link at run time through the listener's item field, the same AdItem reference
        // the listener holds.
        AdSingleSplashManager.handleAdClick(this.listener.manager, this.listener.adItem.link);
        AppMethodBeat.o(94317);
    }
}
