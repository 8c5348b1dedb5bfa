/*
 * Stores the WingApplication and forwards application and activity lifecycle events to two
 * listeners. getInstance creates the helper and, in the same locked step, the AppLifecycleLogger.
 * onAppStart, onAppStop, onAppPause, onActivityResume, onActivityPause and setForeground all call
 * that logger, so they rely on getInstance having run. initService and bindActivity use an
 * AppStartupTask that is made on first use, and pass it the application set through
 * setApplication.
 */
package unnamed;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.wing.WingApplication;

public class WingAppHelper {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Volatile so the unlocked first null check in getInstance never sees a half-built helper.
     */
    public static volatile WingAppHelper instance;
    /**
     * Static, and assigned only inside the locked block of getInstance, together with instance.
     */
    public static AppLifecycleListener lifecycleHandler;
    /**
     * Created on the first call to initService or bindActivity, then shared by both.
     */
    public static volatile AppLifecycleListener2 activityHandler;
    /**
     * Null until setApplication runs. initService, bindActivity, onAppStart, onAppStop and
     * onAppPause pass whatever is stored at the time of the call.
     */
    public volatile WingApplication application;

    public static WingAppHelper getInstance() {
        AppMethodBeat.i(42598);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "936538895")) {
            WingAppHelper helper = (WingAppHelper) ipChange.ipc$dispatch("936538895", new Object[0]);
            AppMethodBeat.o(42598);
            return helper;
        }
        // The outer check skips the lock once the helper exists. The inner check stops two threads
        // that both saw null from each creating a helper.
        if (instance == null) {
            synchronized (WingAppHelper.class) {
                if (instance == null) {
                    instance = new WingAppHelper();
                    // The logger is created only here and once, so all forwarding methods share
                    // it.
                    lifecycleHandler = new AppLifecycleLogger();
                }
            }
        }
        WingAppHelper helper = instance;
        AppMethodBeat.o(42598);
        return helper;
    }

    public void setApplication(WingApplication wingApplication) {
        AppMethodBeat.i(42627);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-361661447")) {
            ipChange.ipc$dispatch("-361661447", new Object[]{this, wingApplication});
            AppMethodBeat.o(42627);
            return;
        }
        // Call this before initService or bindActivity, since they hand this field to the
        // AppStartupTask.
        this.application = wingApplication;
        AppMethodBeat.o(42627);
    }

    public void initService() {
        AppMethodBeat.i(42603);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "574945931")) {
            ipChange.ipc$dispatch("574945931", new Object[]{this});
            AppMethodBeat.o(42603);
            return;
        }
        if (activityHandler == null) {
            activityHandler = new AppStartupTask();
        }
        // The AppStartupTask gets onContextAttach with the stored application, or with null if
        // setApplication has not run yet.
        activityHandler.onContextAttach(this.application);
        AppMethodBeat.o(42603);
    }

    public void onAppStart() {
        AppMethodBeat.i(42617);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2081224191")) {
            ipChange.ipc$dispatch("2081224191", new Object[]{this});
            AppMethodBeat.o(42617);
            return;
        }
        lifecycleHandler.onAppStart(this.application);
        AppMethodBeat.o(42617);
    }

    public void onAppStop() {
        AppMethodBeat.i(42610);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1722895043")) {
            ipChange.ipc$dispatch("1722895043", new Object[]{this});
            AppMethodBeat.o(42610);
            return;
        }
        lifecycleHandler.onAppStop(this.application);
        AppMethodBeat.o(42610);
    }

    public void onAppPause() {
        AppMethodBeat.i(42608);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-464745926")) {
            ipChange.ipc$dispatch("-464745926", new Object[]{this});
            AppMethodBeat.o(42608);
            return;
        }
        lifecycleHandler.onAppCreated(this.application);
        AppMethodBeat.o(42608);
    }

    public void onActivityResume(Activity activity) {
        AppMethodBeat.i(42605);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "522749673")) {
            ipChange.ipc$dispatch("522749673", new Object[]{this, activity});
            AppMethodBeat.o(42605);
            return;
        }
        // Activity callbacks are passed the Activity itself, not the stored application.
        lifecycleHandler.onActivityResumed(activity);
        AppMethodBeat.o(42605);
    }

    public void onActivityPause(Activity activity) {
        AppMethodBeat.i(42613);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1393573911")) {
            ipChange.ipc$dispatch("1393573911", new Object[]{this, activity});
            AppMethodBeat.o(42613);
            return;
        }
        lifecycleHandler.onActivityPaused(activity);
        AppMethodBeat.o(42613);
    }

    public void setForeground(boolean z) {
        AppMethodBeat.i(42620);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-177972594")) {
            ipChange.ipc$dispatch("-177972594", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(42620);
            return;
        }
        // The flag goes to the logger unchanged, and this class keeps no foreground state of its
        // own.
        lifecycleHandler.onForegroundChanged(z);
        AppMethodBeat.o(42620);
    }

    public void bindActivity(Activity activity) {
        AppMethodBeat.i(42624);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1084305887")) {
            ipChange.ipc$dispatch("-1084305887", new Object[]{this, activity});
            AppMethodBeat.o(42624);
            return;
        }
        if (activityHandler == null) {
            activityHandler = new AppStartupTask();
        }
        // The Activity and the stored application go to the same AppStartupTask that initService
        // uses.
        activityHandler.onActivityInit(activity, this.application);
        AppMethodBeat.o(42624);
    }
}
