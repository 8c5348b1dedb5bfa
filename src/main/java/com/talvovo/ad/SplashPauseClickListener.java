/*
 * Click handler for a video splash ad that passes the ad's link on at most once. On the first
 * click with a non-empty link, it marks the manager as clicked and pauses the manager's video
 * view. It then posts a SplashPauseRunnable to that view, which hands the link to the manager.
 */
package com.talvovo.ad;

import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.AdItem;

public class SplashPauseClickListener implements View.OnClickListener {
    private static transient IpChange $ipChange;
    public final AdItem adItem;
    public final AdSingleSplashManager manager;

    public SplashPauseClickListener(AdSingleSplashManager adSingleSplashManager, AdItem adItem2) {
        this.manager = adSingleSplashManager;
        this.adItem = adItem2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppMethodBeat.i(86394);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "498901053")) {
            iPatchChange.ipc$dispatch("498901053", new Object[]{this, view});
            AppMethodBeat.o(86394);
            return;
        }
        // The clicked flag lives on the manager and is shared with the skip listener. Once either
        // listener has fired, further clicks here do nothing.
        if (!TextUtils.isEmpty(this.adItem.link) && !AdSingleSplashManager.isClicked(this.manager)) {
            AdSingleSplashManager.setClicked(this.manager, true);
            AdSingleSplashManager.getVideoView(this.manager).pause();
            AdSingleSplashManager.getVideoView(this.manager).postDelayed(new SplashPauseRunnable(this), 0);
        }
        AppMethodBeat.o(86394);
    }
}
