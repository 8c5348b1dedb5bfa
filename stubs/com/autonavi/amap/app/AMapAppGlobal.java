// Stand-in for the map app framework's global holder (com.autonavi.amap.app.AMapAppGlobal): keeps
// the application and the activities the app hands it. Without a set application it asks the
// process's ActivityThread for the current one.
package com.autonavi.amap.app;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

public class AMapAppGlobal {
    private static Application application;
    private static WeakReference<Activity> topActivity;
    private static WeakReference<Activity> newMapActivity;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setActivity(Activity activity) {
        topActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public static void setNewMapActivity(Activity activity) {
        newMapActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public static Activity getNewMapActivity() {
        return newMapActivity == null ? null : newMapActivity.get();
    }
}
