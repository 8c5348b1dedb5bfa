/*
 * Registers this activity as the app's current activity with AMapAppGlobal twice: when its base
 * context is attached and each time it resumes. As a result, the global ends up pointing at
 * whichever activity last came to the front. Subclasses inherit both steps, and window focus
 * changes are passed on to the method tracer.
 */
package com.talvovo.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

public abstract class AMapBaseActivity extends FragmentActivity {
    private static transient IpChange $ipChange;

    @Override
    public void attachBaseContext(Context context) {
        IpChange iPatchChange = $ipChange;
        // When a patch handler is installed and reports support for this method's id string, the
        // handler runs in place of the body, and the registration below is skipped.
        if (AndroidInstantRuntime.support(iPatchChange, "1528811705")) {
            iPatchChange.ipc$dispatch("1528811705", new Object[]{this, context});
            return;
        }
        AMapAppGlobal.setActivity(this);
        super.attachBaseContext(context);
    }

    @Override
    public void onResume() {
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "645045366")) {
            iPatchChange.ipc$dispatch("645045366", new Object[]{this});
            return;
        }
        AMapAppGlobal.setActivity(this);
        super.onResume();
    }

    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        AppMethodBeat.at(this, z);
    }
}
