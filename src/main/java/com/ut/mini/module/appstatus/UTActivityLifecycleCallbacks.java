/*
 * Forwards each of the seven overridden Android activity lifecycle callbacks, with their arguments
 * unchanged, to the UTAppStatusMonitor singleton, so registering this one object feeds app-status
 * tracking. getInstance hands out a single lazily created instance. Each callback fetches the
 * monitor at call time. Every method body is bracketed by AppMethodBeat.i and AppMethodBeat.o
 * calls carrying the same number, marking entry and exit for Matrix method tracing.
 */
package com.ut.mini.module.appstatus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class UTActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private UTActivityLifecycleCallbacks() {
    }

    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static UTActivityLifecycleCallbacks mInstance = null;

    public static UTActivityLifecycleCallbacks getInstance() {
        AppMethodBeat.i(67682);
        // The unlocked null test skips the lock once the instance exists, and the second test
        // under the class lock stops two threads that both saw null from each building one.
        if (mInstance == null) {
            synchronized (UTActivityLifecycleCallbacks.class) {
                try {
                    if (mInstance == null) {
                        mInstance = new UTActivityLifecycleCallbacks();
                    }
                } catch (Throwable th) {
                    // Closes the trace pair before the exception propagates, keeping i and o
                    // balanced when construction fails.
                    AppMethodBeat.o(67682);
                    throw th;
                }
            }
        }
        // Read into a local so the exit mark can run between reading and returning.
        UTActivityLifecycleCallbacks uTActivityLifecycleCallbacks = mInstance;
        AppMethodBeat.o(67682);
        return uTActivityLifecycleCallbacks;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppMethodBeat.i(67683);
        // The monitor is looked up on each event rather than held in a field.
        UTAppStatusMonitor.getInstance().onActivityCreated(activity, savedInstanceState);
        AppMethodBeat.o(67683);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        AppMethodBeat.i(67685);
        UTAppStatusMonitor.getInstance().onActivityDestroyed(activity);
        AppMethodBeat.o(67685);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(67686);
        UTAppStatusMonitor.getInstance().onActivityPaused(activity);
        AppMethodBeat.o(67686);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(67688);
        UTAppStatusMonitor.getInstance().onActivityResumed(activity);
        AppMethodBeat.o(67688);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        AppMethodBeat.i(67689);
        UTAppStatusMonitor.getInstance().onActivitySaveInstanceState(activity, outState);
        AppMethodBeat.o(67689);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(67690);
        UTAppStatusMonitor.getInstance().onActivityStarted(activity);
        AppMethodBeat.o(67690);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(67692);
        UTAppStatusMonitor.getInstance().onActivityStopped(activity);
        AppMethodBeat.o(67692);
    }
}
