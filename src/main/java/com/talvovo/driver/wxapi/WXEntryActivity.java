/*
 * Receives callbacks for the open SDK by forwarding each lifecycle method and each onReq/onResp
 * event to WxPayEntryActivityUtil along with this activity. These are the same util methods
 * WXPayEntryActivity calls, so both entry points behave alike unless a patch overrides one of
 * them. Every hooked method checks the patch runtime first using its own key. When that key is
 * supported, the patch receives this plus the method's arguments in order, and the method returns
 * without running the default code. Trace enter and exit calls with matching ids wrap each hooked
 * body.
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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // Hot-patch hook; when a patch supports a method, the call is forwarded to it.
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle bundle) {
        AppMethodBeat.i(12144);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1099076152")) {
            change.ipc$dispatch("-1099076152", new Object[]{this, bundle});
            AppMethodBeat.o(12144);
            return;
        }
        // super.onCreate must come before the util call. this goes in twice: as the Activity and
        // as the IWXAPIEventHandler whose onReq and onResp follow.
        super.onCreate(bundle);
        WxPayEntryActivityUtil.onCreate(bundle, this, this);
        AppMethodBeat.o(12144);
    }

    @Override
    public boolean onCreatePanelMenu(int paramInt, Menu menu) {
        AppMethodBeat.i(12134);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "376204660")) {
            // The patch's answer comes back boxed and is unboxed here, so a null from the patch
            // would throw NullPointerException.
            boolean result = ((Boolean) change.ipc$dispatch("376204660", new Object[]{this, paramInt, menu})).booleanValue();
            AppMethodBeat.o(12134);
            return result;
        }
        boolean result = WxPayEntryActivityUtil.onCreatePanelMenu(paramInt, menu);
        AppMethodBeat.o(12134);
        return result;
    }

    @Override
    public void onNewIntent(Intent paramIntent) {
        AppMethodBeat.i(12149);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1453365219")) {
            change.ipc$dispatch("1453365219", new Object[]{this, paramIntent});
        } else {
            // The new intent reaches super before the util, and the util again gets this both as
            // the activity and as the event handler. On the patched path neither call happens.
            super.onNewIntent(paramIntent);
            WxPayEntryActivityUtil.onNewIntent(paramIntent, this, this);
        }
        AppMethodBeat.o(12149);
    }

    @Override
    public void onReq(BaseReq paramBaseReq) {
        AppMethodBeat.i(12159);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1644894641")) {
            change.ipc$dispatch("1644894641", new Object[]{this, paramBaseReq});
            AppMethodBeat.o(12159);
            return;
        }
        WxPayEntryActivityUtil.onReq(paramBaseReq, this);
        AppMethodBeat.o(12159);
    }

    @Override
    public void onResp(BaseResp paramBaseResp) {
        AppMethodBeat.i(12174);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2006644861")) {
            change.ipc$dispatch("2006644861", new Object[]{this, paramBaseResp});
            AppMethodBeat.o(12174);
            return;
        }
        WxPayEntryActivityUtil.onResp(paramBaseResp, this);
        AppMethodBeat.o(12174);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(12187);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1109478348")) {
            change.ipc$dispatch("-1109478348", new Object[]{this});
            AppMethodBeat.o(12187);
            return;
        }
        // The util's finish step runs first; swapping the order would call it after super.finish
        // has already been asked to close the activity.
        WxPayEntryActivityUtil.finish(this);
        super.finish();
        AppMethodBeat.o(12187);
    }

    @Override
    public void onWindowFocusChanged(boolean focusChanged) {
        super.onWindowFocusChanged(focusChanged);
        AppMethodBeat.at(this, focusChanged);
    }
}
