/*
 * An activity that passes its lifecycle events on to other components. On start and post-resume it
 * runs the superclass step and then notifies the ModuleManager singleton. The first restart sets
 * the initialized flag, and a back press registers ModuleShare with the Ajx singleton. Each method
 * first asks AndroidInstantRuntime whether the IpChange in $ipChange supports its id string. If it
 * does, the call and its arguments go to ipc$dispatch and the local body is skipped.
 * AppMethodBeat.i and AppMethodBeat.o bracket every method with a matching id, on the early return
 * as well.
 */
package com.talvovo.share;

import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.talvovo.share.ajx.ModuleShare;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.BaseActivity;
import unnamed.ModuleManager;

public class ShareVApp extends BaseActivity {
    /**
     * Static, so all instances share it. Each method passes it to AndroidInstantRuntime.support
     * before doing its own work.
     */
    private static transient IpChange $ipChange;
    /**
     * Starts false and is set true by the first onRestart. No shown method resets it.
     */
    public boolean initialized = false;

    @Override
    public void onStart() {
        AppMethodBeat.i(96266);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "385882173")) {
            ipChange.ipc$dispatch("385882173", new Object[]{this});
            AppMethodBeat.o(96266);
            return;
        }
        // The superclass start runs first, and only then is the ModuleManager singleton told of
        // the start.
        super.onStart();
        ModuleManager.getInstance().notifyStart();
        AppMethodBeat.o(96266);
    }

    @Override
    public void onRestart() {
        AppMethodBeat.i(96260);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "967021397")) {
            ipChange.ipc$dispatch("967021397", new Object[]{this});
            AppMethodBeat.o(96260);
            return;
        }
        // The check makes the flag a one-way switch: later restarts leave it true.
        if (!this.initialized) {
            this.initialized = true;
        }
        AppMethodBeat.o(96260);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(96257);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1852401386")) {
            ipChange.ipc$dispatch("-1852401386", new Object[]{this});
            AppMethodBeat.o(96257);
            return;
        }
        // A back press registers the ModuleShare class with the Ajx singleton. The superclass back
        // handling is not invoked here.
        Ajx.getInstance().registerModule(ModuleShare.class);
        AppMethodBeat.o(96257);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(96259);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1049662300")) {
            ipChange.ipc$dispatch("1049662300", new Object[]{this});
            AppMethodBeat.o(96259);
            return;
        }
        AppMethodBeat.o(96259);
    }

    @Override
    public void onPostCreate() {
        AppMethodBeat.i(96258);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "397630957")) {
            ipChange.ipc$dispatch("397630957", new Object[]{this});
            AppMethodBeat.o(96258);
            return;
        }
        AppMethodBeat.o(96258);
    }

    @Override
    public void onPostResume() {
        AppMethodBeat.i(96265);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "729227033")) {
            ipChange.ipc$dispatch("729227033", new Object[]{this});
            AppMethodBeat.o(96265);
            return;
        }
        // Same order as onStart: the superclass step first, then the resume notice to
        // ModuleManager.
        super.onPostResume();
        ModuleManager.getInstance().notifyResume();
        AppMethodBeat.o(96265);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(96263);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "242392694")) {
            // Both int codes are boxed so that the dispatcher receives every argument in one
            // Object array, with the receiver first.
            ipChange.ipc$dispatch("242392694", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            AppMethodBeat.o(96263);
            return;
        }
        AppMethodBeat.o(96263);
    }

    @Override
    public boolean isImmersive() {
        AppMethodBeat.i(96261);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1029500880")) {
            // The dispatcher returns an Object, which is unboxed here to the boolean result.
            boolean result = ((Boolean) ipChange.ipc$dispatch("1029500880", new Object[]{this})).booleanValue();
            AppMethodBeat.o(96261);
            return result;
        }
        AppMethodBeat.o(96261);
        // Without dispatch, the activity always reports itself as immersive.
        return true;
    }
}
