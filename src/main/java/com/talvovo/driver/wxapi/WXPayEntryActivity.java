/*
 * Mirrors WXEntryActivity method for method, differing only in patch keys and trace ids. It
 * implements IWXAPIEventHandler and forwards onCreate, onNewIntent, menu creation, onReq, onResp
 * and finish to WxPayEntryActivityUtil, passing itself. When the runtime supports a patch for a
 * given key, that patch takes over the method entirely, receiving this followed by the method's
 * arguments. Each hooked method opens a trace with AppMethodBeat.i and closes it with the matching
 * id on every return path. onWindowFocusChanged has no hook and only reports focus to the trace
 * library.
 */
package com.talvovo.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.wxpay.WxPayEntryActivityUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    // Hot-patch hook; when a patch supports a method, the call is forwarded to it.
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(12038);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1163763320")) {
            change.ipc$dispatch("-1163763320", new Object[]{this, bundle});
            AppMethodBeat.o(12038);
            return;
        }
        // Android requires super.onCreate first; the util then receives this as the Activity and
        // again as the event handler.
        super.onCreate(bundle);
        WxPayEntryActivityUtil.onCreate(bundle, this, this);
        AppMethodBeat.o(12038);
    }

    @Override
    public boolean onCreatePanelMenu(int paramInt, Menu menu) {
        AppMethodBeat.i(12031);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-154947276")) {
            // The boxed Boolean from the patch is unboxed directly, so the patch must return a
            // non-null value.
            boolean result = ((Boolean) change.ipc$dispatch("-154947276", new Object[]{this, paramInt, menu})).booleanValue();
            AppMethodBeat.o(12031);
            return result;
        }
        boolean result = WxPayEntryActivityUtil.onCreatePanelMenu(paramInt, menu);
        AppMethodBeat.o(12031);
        return result;
    }

    @Override
    public void onNewIntent(Intent paramIntent) {
        AppMethodBeat.i(12051);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "393595811")) {
            change.ipc$dispatch("393595811", new Object[]{this, paramIntent});
        } else {
            // super.onNewIntent runs before the util sees the intent. The patched branch skips
            // both and falls through to the single exit trace.
            super.onNewIntent(paramIntent);
            WxPayEntryActivityUtil.onNewIntent(paramIntent, this, this);
        }
        AppMethodBeat.o(12051);
    }

    @Override
    public void onReq(BaseReq paramBaseReq) {
        AppMethodBeat.i(12060);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2014270095")) {
            change.ipc$dispatch("-2014270095", new Object[]{this, paramBaseReq});
            AppMethodBeat.o(12060);
            return;
        }
        WxPayEntryActivityUtil.onReq(paramBaseReq, this);
        AppMethodBeat.o(12060);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        AppMethodBeat.i(12062);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1167418307")) {
            change.ipc$dispatch("-1167418307", new Object[]{this, baseResp});
            AppMethodBeat.o(12062);
            return;
        }
        WxPayEntryActivityUtil.onResp(baseResp, this);
        AppMethodBeat.o(12062);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(12065);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-397350796")) {
            change.ipc$dispatch("-397350796", new Object[]{this});
            AppMethodBeat.o(12065);
            return;
        }
        // Util cleanup precedes super.finish; the patched branch instead returns early after
        // closing its own trace.
        WxPayEntryActivityUtil.finish(this);
        super.finish();
        AppMethodBeat.o(12065);
    }

    @Override
    public void onWindowFocusChanged(boolean focusChanged) {
        super.onWindowFocusChanged(focusChanged);
        AppMethodBeat.at(this, focusChanged);
    }
}
