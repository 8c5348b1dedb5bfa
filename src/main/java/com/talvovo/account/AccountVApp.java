/*
 * Activity whose lifecycle callbacks first check AndroidInstantRuntime for their id; when a
 * replacement is supported, they pass this and the call's arguments to ipc$dispatch and return.
 * Otherwise onStart, onNewIntent, onBackPressed and onActivityResult do nothing, onPostResume
 * calls the parent, and isImmersive reports true.
 */
package com.talvovo.account;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.BaseActivity;

public class AccountVApp extends BaseActivity {
    private static transient IpChange $ipChange;

    @Override
    public void onStart() {
        AppMethodBeat.i(98150);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1229348761")) {
            change.ipc$dispatch("1229348761", new Object[]{this});
            AppMethodBeat.o(98150);
            return;
        }
        AppMethodBeat.o(98150);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AppMethodBeat.i(98148);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "226569012")) {
            // The arguments are boxed into the array after this, in the method's parameter order.
            change.ipc$dispatch("226569012", new Object[]{this, intent});
            AppMethodBeat.o(98148);
            return;
        }
        AppMethodBeat.o(98148);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(98144);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "83816050")) {
            change.ipc$dispatch("83816050", new Object[]{this});
            AppMethodBeat.o(98144);
            return;
        }
        // There is no call to super, so back presses are not handled by BaseActivity unless a
        // replacement is dispatched.
        AppMethodBeat.o(98144);
    }

    @Override
    public void onPostResume() {
        AppMethodBeat.i(98147);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1106887485")) {
            change.ipc$dispatch("1106887485", new Object[]{this});
            AppMethodBeat.o(98147);
            return;
        }
        // The only callback here that calls the parent implementation.
        super.onPostResume();
        AppMethodBeat.o(98147);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(98149);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1218153006")) {
            change.ipc$dispatch("-1218153006", new Object[]{this, requestCode, resultCode, data});
            AppMethodBeat.o(98149);
            return;
        }
        // Results are ignored here; the request code, result code and data reach only a dispatched
        // replacement.
        AppMethodBeat.o(98149);
    }

    @Override
    public boolean isImmersive() {
        AppMethodBeat.i(98146);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-147926996")) {
            // The dispatched result is cast to Boolean and unboxed.
            boolean booleanValue = (Boolean) change.ipc$dispatch("-147926996", new Object[]{this});
            AppMethodBeat.o(98146);
            return booleanValue;
        }
        AppMethodBeat.o(98146);
        // Without a replacement, the activity always reports immersive mode.
        return true;
    }
}
