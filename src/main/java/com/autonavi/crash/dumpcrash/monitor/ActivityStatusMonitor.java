package com.autonavi.crash.dumpcrash.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.autonavi.crash.dumpcrash.DumpCrash;

/**
 * 记录Activity生命周期，Crash日志中可看到Crash前最后一个Activity及其状态
 */
public class ActivityStatusMonitor implements Application.ActivityLifecycleCallbacks {

    private static final String KEY_ACTIVITY_STATUS = "ActivityStatus";
    private final Application application;

    public ActivityStatusMonitor(Application application) {
        this.application = application;
    }

    public void start() {
        application.registerActivityLifecycleCallbacks(this);
    }

    private static void record(Activity activity, String status) {
        DumpCrash.recordKeyValue(KEY_ACTIVITY_STATUS, activity.getClass().getName() + ":" + status);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, "onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity, "onStart");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity, "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity, "onStop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity, "onDestroy");
    }
}
