package com.talvovo.driver.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;
import com.autonavi.minimap.ajx3.widget.AjxView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.PageRouter;

/**
 * The host's part of a start, as Android would do it: the Application that the manifest names is
 * created by Robolectric, then the launcher activity is started, and each activity that the app
 * starts in turn. Where an activity asks the user (the agreement, the permissions), it is answered
 * as a user would. Prints each activity and its lifecycle state. Creates none of the app's classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The agreement's accept control, as a user sees it on the splash screen. */
    static final String ACCEPT_ID = "tv_accept";
    static final int MAX_STEPS = 8;

    /** The app's activity on top once it has started. */
    public ActivityController<? extends Activity> top;

    /** Last lifecycle callback seen for each activity, in start order. */
    final Map<Activity, String> states = new LinkedHashMap<>();

    @Test
    public void start() {
        run();
        for (Map.Entry<Activity, String> entry : states.entrySet()) {
            System.out.println(entry.getKey().getClass().getName() + ": " + entry.getValue());
            for (String url : pagesOf(entry.getKey())) {
                System.out.println("  page " + url);
            }
        }
        for (String url : Ajx.getInstance().getRunningServices()) {
            System.out.println("ajx service " + url + ": running");
        }
    }

    /** Starts the app and returns the activities it reached, in start order. */
    public List<Activity> run() {
        Application app = RuntimeEnvironment.getApplication();
        return run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app with the intent that Android hands its first activity (a link, say). */
    public List<Activity> run(Intent intent) {
        // a phone's external storage is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + ": created");
        app.registerActivityLifecycleCallbacks(new Recorder());
        serveBindings(app);
        ActivityController<? extends Activity> previous = null;
        for (int step = 0; intent != null && step < MAX_STEPS; step++) {
            ActivityController<? extends Activity> controller = launch(app, intent);
            if (previous != null) {
                // the activity that started this one goes to the background, or away if it finished
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
            Activity activity = controller.get();
            answerUser(app, activity);
            shadowOf(Looper.getMainLooper()).idle();
            intent = nextStarted(activity);
            if (intent != null) {
                controller.pause();
            }
            previous = controller;
        }
        top = previous;
        if (top != null) {
            // Android reports the app's task, with this activity on top, to the app that asks
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = top.get().getComponentName();
            shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        }
        openFirstPage();
        return new ArrayList<>(states.keySet());
    }

    /**
     * What the engine does when the JS service that the map activity started opens its first
     * page: it tells the app's engine listener, with the page that the listener names for it.
     */
    void openFirstPage() {
        IAjxDelegateListener listener = AjxDelegate.getInstance().getListener();
        if (listener == null || !Ajx.getInstance().getRunningServices().iterator().hasNext()) {
            return;
        }
        // a new process's router has opened nothing yet; Robolectric keeps statics between tests
        // and restarts its clock, so the previous start's page would look like a repeat
        PageRouter.lastOpenUrl = null;
        openPage(listener.getPreLoadJs(), "{}");
    }

    /**
     * What the engine does when the JS service opens a page: it tells the app's engine listener.
     * Where the app asks Android to bring its running activity to the front with the page (as it
     * does for pages opened while it counts itself in the background), Android hands the intent
     * to that activity (singleTask) as a new intent.
     */
    public void openPage(String url, String data) {
        AjxDelegate.getInstance().getListener().onJsServiceOpenPage(0, url, null, data, null, null, null, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (top != null && intent != null && intent.getComponent() != null
                && intent.getComponent().equals(top.get().getComponentName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            top.newIntent(intent);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The next activity the app started. Its permission requests were answered by the host
     * (answerUser), so the system's permission screens they open are not started here.
     */
    public static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** The urls of the AJX pages that the activity shows, as the engine's views hold them. */
    static List<String> pagesOf(Activity activity) {
        List<String> urls = new ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof AjxView && ((AjxView) view).getUrl() != null) {
                urls.add(((AjxView) view).getUrl());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return urls;
    }

    String stateOf(Activity activity) {
        return states.get(activity);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch(Application app, Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity class " + name, e);
        }
    }

    /**
     * Binding, as Android does it: each service that the manifest gives the app's own process is
     * created and its binder handed to whoever binds it. Robolectric binds with no binder unless
     * it is given one beforehand, so they are made ready before the first activity starts.
     */
    @SuppressWarnings("unchecked")
    static void serveBindings(Application app) {
        try {
            ServiceInfo[] services = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
                if (!app.getPackageName().equals(info.processName)) {
                    continue;
                }
                Intent intent = new Intent().setClassName(app, info.name);
                Service service = Robolectric.buildService(
                        (Class<? extends Service>) Class.forName(info.name), intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                        intent, new ComponentName(app, info.name), service.onBind(intent));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Accepts the agreement if it is shown, and grants the permissions the activity asked for. */
    static void answerUser(Application app, Activity activity) {
        int acceptId = activity.getResources().getIdentifier(ACCEPT_ID, "id", app.getPackageName());
        View accept = acceptId == 0 ? null : activity.findViewById(acceptId);
        if (accept != null && accept.isShown()) {
            accept.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.PermissionsRequest answered = null;
        ShadowActivity.PermissionsRequest request;
        while ((request = shadowOf(activity).getLastRequestedPermission()) != null && request != answered) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            answered = request;
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    final class Recorder implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) { states.put(a, "created"); }
        @Override public void onActivityStarted(Activity a) { states.put(a, "started"); }
        @Override public void onActivityResumed(Activity a) { states.put(a, "resumed"); }
        @Override public void onActivityPaused(Activity a) { states.put(a, "paused"); }
        @Override public void onActivityStopped(Activity a) { states.put(a, "stopped"); }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { states.put(a, "destroyed"); }
    }
}
