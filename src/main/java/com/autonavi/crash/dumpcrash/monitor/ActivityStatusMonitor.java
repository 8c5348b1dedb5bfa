package com.autonavi.crash.dumpcrash.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.DumpCrash;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 记录Activity生命周期，Crash日志中可看到Crash前最后一个Activity及其状态
 */
public class ActivityStatusMonitor implements Application.ActivityLifecycleCallbacks {
    private static transient IpChange $ipChange;

    private static final String KEY_ACTIVITY_STATUS = "ActivityStatus";
    private final Application application;

    public ActivityStatusMonitor(Application application) {
        this.application = application;
    }

    public void start() {
        AppMethodBeat.i(7248);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2130491415")) {
            ipChange.ipc$dispatch("-2130491415", new Object[]{this});
            AppMethodBeat.o(7248);
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        AppMethodBeat.o(7248);
    }

    private static void record(Activity activity, String status) {
        AppMethodBeat.i(7249);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-402433804")) {
            ipChange.ipc$dispatch("-402433804", new Object[]{activity, status});
            AppMethodBeat.o(7249);
            return;
        }
        DumpCrash.recordKeyValue(KEY_ACTIVITY_STATUS, activity.getClass().getName() + ":" + status);
        AppMethodBeat.o(7249);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppMethodBeat.i(7250);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-857321247")) {
            ipChange.ipc$dispatch("-857321247", new Object[]{this, activity, savedInstanceState});
            AppMethodBeat.o(7250);
            return;
        }
        record(activity, "onCreate");
        AppMethodBeat.o(7250);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(7251);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1577148780")) {
            ipChange.ipc$dispatch("1577148780", new Object[]{this, activity});
            AppMethodBeat.o(7251);
            return;
        }
        record(activity, "onStart");
        AppMethodBeat.o(7251);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppMethodBeat.i(7252);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1049280322")) {
            ipChange.ipc$dispatch("1049280322", new Object[]{this, activity});
            AppMethodBeat.o(7252);
            return;
        }
        record(activity, "onResume");
        AppMethodBeat.o(7252);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppMethodBeat.i(7253);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1536849291")) {
            ipChange.ipc$dispatch("-1536849291", new Object[]{this, activity});
            AppMethodBeat.o(7253);
            return;
        }
        record(activity, "onPause");
        AppMethodBeat.o(7253);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(7254);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-601658440")) {
            ipChange.ipc$dispatch("-601658440", new Object[]{this, activity});
            AppMethodBeat.o(7254);
            return;
        }
        record(activity, "onStop");
        AppMethodBeat.o(7254);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppMethodBeat.i(7255);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1095289988")) {
            ipChange.ipc$dispatch("1095289988", new Object[]{this, activity});
            AppMethodBeat.o(7255);
            return;
        }
        record(activity, "onDestroy");
        AppMethodBeat.o(7255);
    }
}
