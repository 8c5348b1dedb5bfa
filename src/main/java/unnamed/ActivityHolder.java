/*
 * Keeps a weak reference to an activity, set through setCurrentActivity, and uses it to return the
 * current activity or context, start activities and pass intents to a NaviPageHost.
 * getCurrentActivity, and so sendIntent, falls back to AMapAppGlobal.getTopActivity when no
 * activity is held. getCurrentContext and startActivity read only the held reference, so then they
 * return null or do nothing. The weak reference does not keep the activity alive, so a collected
 * activity looks the same as one never set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

public class ActivityHolder {
    /**
     * Read at the start of every method: when AndroidInstantRuntime.support accepts it for that
     * method's key, the arguments go to ipc$dispatch and its result is returned instead of running
     * the body.
     */
    private static transient IpChange $ipChange;
    /**
     * Null until the first non-null setCurrentActivity; each later non-null call replaces it.
     */
    public static WeakReference<Activity> activityRef;

    @Deprecated
    @Nullable
    public static Activity getCurrentActivity() {
        // Each AppMethodBeat.i is matched by AppMethodBeat.o with the same number on every return
        // path, so any new early return must call o too.
        AppMethodBeat.i(90235);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "660195472")) {
            Activity result = (Activity) ipChange.ipc$dispatch("660195472", new Object[0]);
            AppMethodBeat.o(90235);
            return result;
        }
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        // Until an activity is set here, the current one is the activity the base activities
        // register with the framework's global (the splash screen asks its permissions then).
        if (activity == null) {
            activity = AMapAppGlobal.getTopActivity();
        }
        AppMethodBeat.o(90235);
        return activity;
    }

    @Deprecated
    @Nullable
    public static Context getCurrentContext() {
        AppMethodBeat.i(90236);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-687901428")) {
            Context result = (Context) ipChange.ipc$dispatch("-687901428", new Object[0]);
            AppMethodBeat.o(90236);
            return result;
        } else if (activityRef == null) {
            AppMethodBeat.o(90236);
            return null;
        } else {
            // An Activity is a Context, so this is the held activity, or null once it has been
            // collected; there is no top-activity fallback here.
            Context c = activityRef.get();
            AppMethodBeat.o(90236);
            return c;
        }
    }

    @Deprecated
    public static void sendIntent(Intent intent) {
        AppMethodBeat.i(90234);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1352796019")) {
            ipChange.ipc$dispatch("1352796019", new Object[]{intent});
            AppMethodBeat.o(90234);
            return;
        }
        Activity activity = getCurrentActivity();
        // The current activity must implement NaviPageHost. Otherwise the intent is not
        // handled.
        if (activity instanceof NaviPageHost) {
            ((NaviPageHost) activity).handleIntent(intent);
        }
        AppMethodBeat.o(90234);
    }

    @Deprecated
    public static void setCurrentActivity(Activity activity) {
        AppMethodBeat.i(90239);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "845867742")) {
            ipChange.ipc$dispatch("845867742", new Object[]{activity});
            AppMethodBeat.o(90239);
            return;
        } else if (activity == null) {
            AppMethodBeat.o(90239);
            return;
        } else {
            activityRef = new WeakReference<>(activity);
            AppMethodBeat.o(90239);
            return;
        }
    }

    @Deprecated
    public static void startActivity(Intent intent) {
        AppMethodBeat.i(90238);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-670806455")) {
            ipChange.ipc$dispatch("-670806455", new Object[]{intent});
            AppMethodBeat.o(90238);
            return;
        }
        // Unlike sendIntent, this reads only activityRef, so with no held activity the intent is
        // dropped even when a top activity exists.
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity != null) {
            activity.startActivity(intent);
        }
        AppMethodBeat.o(90238);
    }
}
