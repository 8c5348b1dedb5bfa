/*
 * Receives share events as the share SDK's IDDAPIEventHandler and hands every lifecycle and event
 * call to DDShareActivityUtil, with this activity as the target. Each hooked method first asks the
 * patch runtime whether it supports that method's key; if it does, the call is dispatched there
 * and the default body is skipped. A trace enter call and a trace exit call with the same id
 * bracket each hooked method, so every return path closes its own pair.
 */
package com.talvovo.driver.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DDShareActivity extends Activity implements IDDAPIEventHandler {

    // Hot-patch hook; when a patch supports a method, the call is forwarded to it.
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle paramBundle) {
        AppMethodBeat.i(11996);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1396681668")) {
            change.ipc$dispatch("-1396681668", new Object[]{this, paramBundle});
            AppMethodBeat.o(11996);
            return;
        }
        // super.onCreate runs before the util gets the activity, as Android requires. this is
        // passed twice: once as the Activity and once as the IDDAPIEventHandler whose onReq and
        // onResp are below.
        super.onCreate(paramBundle);
        DDShareActivityUtil.onCreate(paramBundle, this, this);
        AppMethodBeat.o(11996);
    }

    @Override
    public boolean onCreatePanelMenu(int paramInt, Menu menu) {
        AppMethodBeat.i(11988);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1972841752")) {
            boolean result = ((Boolean) change.ipc$dispatch("-1972841752", new Object[]{this, paramInt, menu})).booleanValue();
            AppMethodBeat.o(11988);
            return result;
        }
        // The menu result comes from the util alone; super.onCreatePanelMenu is never called on
        // the unpatched path.
        boolean result = DDShareActivityUtil.onCreatePanelMenu(paramInt, menu);
        AppMethodBeat.o(11988);
        return result;
    }

    @Override
    public void finish() {
        AppMethodBeat.i(12016);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "125185344")) {
            // The patched path replaces the whole body, so super.finish is not called unless the
            // patch calls it. Either way, the single exit trace below closes the pair.
            change.ipc$dispatch("125185344", new Object[]{this});
        } else {
            DDShareActivityUtil.finish(this);
            super.finish();
        }
        AppMethodBeat.o(12016);
    }

    @Override
    public void onReq(BaseReq paramBaseReq) {
        AppMethodBeat.i(12003);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-333547827")) {
            change.ipc$dispatch("-333547827", new Object[]{this, paramBaseReq});
            AppMethodBeat.o(12003);
            return;
        }
        DDShareActivityUtil.onReq(paramBaseReq, this);
        AppMethodBeat.o(12003);
    }

    @Override
    public void onResp(BaseResp paramBaseResp) {
        AppMethodBeat.i(12010);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1532134473")) {
            change.ipc$dispatch("1532134473", new Object[]{this, paramBaseResp});
            AppMethodBeat.o(12010);
            return;
        }
        DDShareActivityUtil.onResp(paramBaseResp, this);
        AppMethodBeat.o(12010);
    }

    @Override
    public void onWindowFocusChanged(boolean focusChanged) {
        super.onWindowFocusChanged(focusChanged);
        AppMethodBeat.at(this, focusChanged);
    }
}
