/*
 * Tracks the app's visible activities through lifecycle callbacks and keeps static counters that
 * other code reads through getCurrentActivity and isInForeground. Every counting callback skips
 * KeepLiveActivity instances and the activity whose local class name equals the splash string, so
 * those never change foreground state. Pauses and resumes feed isInForeground. Starts and stops
 * drive a stop/resume exchange with VAppManager through pendingRefresh. The counters are static
 * and are never reset here, so they add up across every registered instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.henrik.keeplive.onepx.KeepLiveActivity;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Running totals since load; isInForeground uses only their difference, so both must skip
     * exactly the same activities.
     */
    public static int resumedCount, pausedCount;
    public static int startedCount, stoppedCount;
    /**
     * Set by each counted stop and cleared by the next counted start, so two stops before a start
     * give two dispatchStop calls but only one dispatchResume.
     */
    public static boolean pendingRefresh;
    /**
     * Written only in onActivityResumed and never cleared by pause, stop or destroy, so it holds
     * the last counted resumed activity until another replaces it.
     */
    public static Activity currentActivity;

    public static Activity getCurrentActivity() {
        // Each exit path calls AppMethodBeat.o with the same number passed to AppMethodBeat.i at
        // entry; any added return must call o first to keep the pair balanced.
        AppMethodBeat.i(53580);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"2100806509")){
            Activity activity = (Activity)ipChange.ipc$dispatch("2100806509",new Object[0]);
            AppMethodBeat.o(53580);
            return activity;
        }
        AppMethodBeat.o(53580);
        return currentActivity;
    }

    public static boolean isInForeground() {
        AppMethodBeat.i(53596);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1649936553")){
            boolean isInForeground = (Boolean)ipChange.ipc$dispatch("-1649936553",new Object[0]);
            AppMethodBeat.o(53596);
            return isInForeground;
        }
        boolean isInForeground = false;
        // Strictly greater: 3 resumes and 2 pauses give true, 3 and 3 give false, and before any
        // resume both are 0, giving false.
        if (resumedCount > pausedCount) {
            isInForeground = true;
        }
        AppMethodBeat.o(53596);
        return isInForeground;
    }

    /**
     * Static hook checked at the start of every method: when AndroidInstantRuntime.support returns
     * true for the method's key, the call and its arguments go to ipc$dispatch and the body below
     * is skipped.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppMethodBeat.i(53574);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-564323301")){
            ipChange.ipc$dispatch("-564323301",new Object[]{this,activity,savedInstanceState});
            AppMethodBeat.o(53574);
            return;
        }
        AppMethodBeat.o(53574);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppMethodBeat.i(53591);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1397724040")){
            ipChange.ipc$dispatch("1397724040",new Object[]{this,activity});
            AppMethodBeat.o(53591);
            return;
        }
        AppMethodBeat.o(53591);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(53581);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-909768865")){
            ipChange.ipc$dispatch("-909768865",new Object[]{this,activity});
            AppMethodBeat.o(53581);
            return;
        }
        // Same exclusions as onActivityResumed, so an excluded activity moves neither counter.
        if (!(activity instanceof KeepLiveActivity) && !activity.getLocalClassName().equals("com.mitezo.activity.SplashActivity")) {
            pausedCount++;
            AppMethodBeat.o(53581);
            return;
        }
        AppMethodBeat.o(53581);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(53598);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1473434634")){
            ipChange.ipc$dispatch("1473434634",new Object[]{this,activity});
            AppMethodBeat.o(53598);
            return;
        }
        if (!(activity instanceof KeepLiveActivity)&&!activity.getLocalClassName().equals("com.mitezo.activity.SplashActivity")){
            resumedCount++;
            currentActivity = activity;
        }
        AppMethodBeat.o(53598);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        AppMethodBeat.i(53589);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"1616539058")){
            ipChange.ipc$dispatch("1616539058",new Object[]{this,activity,outState});
            AppMethodBeat.o(53589);
            return;
        }
        AppMethodBeat.o(53589);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(53577);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"659178656")){
            ipChange.ipc$dispatch("659178656",new Object[]{this,activity});
            AppMethodBeat.o(53577);
            return;
        }
        if (!(activity instanceof KeepLiveActivity)){
            // Empty branch: the splash activity is not counted and cannot consume pendingRefresh,
            // so the resume dispatch waits for the next counted start.
            if (activity.getLocalClassName().equals("com.mitezo.activity.SplashActivity")) {
            } else {
                startedCount++;
                if (pendingRefresh) {
                    pendingRefresh = false;
                    VAppManager.getInstance().dispatchResume();
                }
            }
        }
        AppMethodBeat.o(53577);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(53585);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"450347220")){
            ipChange.ipc$dispatch("450347220",new Object[]{this,activity});
            AppMethodBeat.o(53585);
            return;
        }
        if (!(activity instanceof KeepLiveActivity)) {
            if (activity.getLocalClassName().equals("com.mitezo.activity.SplashActivity")) {
            } else {
                stoppedCount++;
                // Set before dispatchStop so the next counted start sends the matching
                // dispatchResume.
                pendingRefresh = true;
                VAppManager.getInstance().dispatchStop();
            }
        }

        AppMethodBeat.o(53585);
    }
}
