/*
 * Click handler whose first click claims the manager's shared clicked flag. If the ad has a link,
 * it also posts a SplashSkipRunnable to the splash view so the manager handles that link.
 */
package com.talvovo.ad;

import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.AdItem;

public class SplashSkipClickListener implements View.OnClickListener {
    private static transient IpChange $ipChange;
    public final AdItem adItem;
    public final AdSingleSplashManager manager;

    public SplashSkipClickListener(AdSingleSplashManager adSingleSplashManager, AdItem adItem2) {
        this.manager = adSingleSplashManager;
        this.adItem = adItem2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AppMethodBeat.i(74354);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "-2060722016")) {
            iPatchChange.ipc$dispatch("-2060722016", new Object[]{this, view});
            AppMethodBeat.o(74354);
            return;
        }
        // The flag is set even when the link is empty, so a click on a link-less ad still blocks
        // later clicks from either listener.
        if (!AdSingleSplashManager.isClicked(this.manager)) {
            AdSingleSplashManager.setClicked(this.manager, true);
            if (!TextUtils.isEmpty(this.adItem.link)) {
                AdSingleSplashManager.getSplashView(this.manager).postDelayed(new SplashSkipRunnable(this), 0);
            }
        }
        AppMethodBeat.o(74354);
    }
}
