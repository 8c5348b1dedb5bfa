/*
 * Sets up a map app at launch and tracks its activities. onApplicationCreate stores the instance
 * statically, loads the subclass's ApplicationConfig, copies keys into AppConfig2 and calls
 * hypeProcessStart. hypeProcessStart registers the inner ActivityCounter, sets map and location
 * API keys, builds an idle-time startup queue that startDelayInit later hands to
 * registerIdleHandler, and starts push setup. ActivityCounter counts live and started activities,
 * relays events to a tracker, and drives the mNewMapActivityDestroyed flag and the registered
 * Handler. Most methods first ask AndroidInstantRuntime.support with their own id and, if it
 * agrees, return what $ipChange.ipc$dispatch gives instead of running their body.
 */
package com.talvovo.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.wing.WingApplication;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import proguard.annotation.KeepName;

import unnamed.ActivityStackListener;
import unnamed.ApplicationConfig;
import unnamed.DataInitializer;
import unnamed.DelayedLaunchTask;
import unnamed.ErrorReporter;
import unnamed.IdleTask;
import unnamed.IdleTaskQueue;
import unnamed.LocationPlugin;
import unnamed.LocationProxy;
import unnamed.MapDataPathPlugin;
import unnamed.AppConfig2;
import unnamed.NotificationChannelConfig;
import unnamed.PatchModules;
import unnamed.PermissionRequester;
import unnamed.ProcessNameUtil;
import unnamed.PushBootstrap;
import unnamed.SpTransferInitializer;
import unnamed.StartupTask;
import unnamed.WingAppHelper;

/**
 * Subclasses supply the configuration through getApplicationConfig; everything else here reads it
 * through the applicationConfig field.
 */
public abstract class BaseMapApplication extends WingApplication {

    /**
     * Shared switch for the dispatch checks: each check passes it with a fixed id string to
     * AndroidInstantRuntime.support; this class only reads it.
     */
    private static transient IpChange $ipChange;

    /**
     * Replaced by a new random UUID string on each onApplicationCreate; it is public and static,
     * so other code reads it directly.
     */
    public static String mSid;
    /**
     * One pool for the whole process, returned by getExecutorService; initNavi submits its work
     * here.
     */
    private static ExecutorService mExecutorService;

    /**
     * Null until onApplicationCreate assigns the running instance; getApplication returns it as
     * is.
     */
    private static Application app;
    public static final int TargetApi_Lifecycle = 14;

        static {
        // Runs when the class loads, before the pool below exists; initAsyncTask does not touch
        // the pool.
        initAsyncTask();
        // No core threads, no upper bound and a 60 second idle timeout; the SynchronousQueue holds
        // nothing, so each task goes to an idle thread or a newly started one, as in
        // Executors.newCachedThreadPool.
        mExecutorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>());
    }

    /**
     * Starts false and is set true by onApplicationCreate; nothing here sets it back.
     */
    public static boolean isLaunchStartApp = false;

    /**
     * Assigned in onApplicationCreate, with a default ApplicationConfig when the subclass returns
     * null, so hypeProcessStart and initNotify can dereference it afterwards.
     */
    private ApplicationConfig applicationConfig;

    /**
     * Replaced by each hypeProcessStart; until the first one it is null and startDelayInit would
     * throw NullPointerException.
     */
    private IdleTaskQueue mDelayInitDispatcher;

    /**
     * Created once in the constructor and reused across restarts, so its counts survive the
     * unregister and re-register in restartApp.
     */
    private ActivityCounter mActivityLifecycleListener;
    /**
     * True from construction; set false when a PageLink-accepted activity is created and true when
     * one is destroyed, so with several such activities the latest event decides.
     */
    private boolean mNewMapActivityDestroyed;

    /**
     * Set by registerHandler and cleared after it receives one message, so each registration
     * yields at most one notification.
     */
    private Handler mHandler;


    /**
     * Counts created and started activities and forwards lifecycle changes to the activity tracker.
     */
    @TargetApi(TargetApi_Lifecycle)
    public class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        private static transient IpChange $ipChange;
        /**
         * Creations minus destructions seen since registration.
         */
        public int aliveActivityCount;
        /**
         * Starts minus stops seen since registration.
         */
        public int startedActivityCount;
        public final ActivityStackListener activityTracker;

        public ActivityCounter() {
            AppMethodBeat.i(77582);
            // Fetched once; every callback below reports to this same tracker with the activity's
            // class.
            this.activityTracker = ErrorReporter.getActivityStackListener();
            AppMethodBeat.o(77582);
        }

        /**
         * Backs getAliveActivityCount; returns the field unless the dispatch check takes over.
         */
        public int getAliveCount() {
            AppMethodBeat.i(77583);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"-617527931")) {
                int intValue = ((Number) ipChange.ipc$dispatch("-617527931", new Object[]{this})).intValue();
                AppMethodBeat.o(77583);
                return intValue;
            }
            int aliveCount = this.aliveActivityCount;
            AppMethodBeat.o(77583);
            return aliveCount;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppMethodBeat.i(77585);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"1864379905")) {
                ipChange.ipc$dispatch("1864379905", new Object[]{this, activity, savedInstanceState});
                AppMethodBeat.o(77585);
                return;
            }
            // Only activities the PageLink handler accepts affect the flag; the count below covers
            // all activities.
            if (PatchModules.getInstance().getPageLinkHandler().canHandleActivity(activity)) {
                mNewMapActivityDestroyed = false;
            }
            this.aliveActivityCount++;
            this.activityTracker.onActivityPaused(activity.getClass());
            AppMethodBeat.o(77585);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppMethodBeat.i(77586);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"1922146530")) {
                ipChange.ipc$dispatch("1922146530", new Object[]{this, activity});
                AppMethodBeat.o(77586);
                return;
            }
            // Destroying an accepted activity sets the flag, sends what = 0 to any registered
            // Handler, then drops the Handler even if none was set.
            if (PatchModules.getInstance().getPageLinkHandler().canHandleActivity(activity)) {
                mNewMapActivityDestroyed = true;
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 0;
                    mHandler.sendMessage(message);
                }
                mHandler = null;
            }
            this.aliveActivityCount--;
            this.activityTracker.onActivityDestroyed(activity.getClass());
            // Fires once when the last live activity goes: with two alive, the first destroy
            // leaves 1 and calls nothing extra, the second reaches 0 and calls onActivityCreated.
            if (this.aliveActivityCount == 0) {
                this.activityTracker.onActivityCreated(activity.getClass());
            }
            AppMethodBeat.o(77586);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            AppMethodBeat.i(77588);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"895256645")) {
                ipChange.ipc$dispatch("895256645", new Object[]{this, activity});
                AppMethodBeat.o(77588);
                return;
            }
            this.activityTracker.onActivityRestarted(activity.getClass());
            AppMethodBeat.o(77588);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppMethodBeat.i(77587);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"1594650596")) {
                ipChange.ipc$dispatch("1594650596", new Object[]{this, activity});
                AppMethodBeat.o(77587);
                return;
            }
            this.activityTracker.onActivitySaved(activity.getClass());
            AppMethodBeat.o(77587);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Does nothing beyond the dispatch check and the timing calls.
            AppMethodBeat.i(77591);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"246732824")) {
                ipChange.ipc$dispatch("246732824", new Object[]{this, activity, outState});
                AppMethodBeat.o(77591);
                return;
            }
            AppMethodBeat.o(77591);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AppMethodBeat.i(77589);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"780394618")) {
                ipChange.ipc$dispatch("780394618", new Object[]{this, activity});
                AppMethodBeat.o(77589);
                return;
            }
            this.startedActivityCount++;
            this.activityTracker.onActivityStopped(activity.getClass());
            // Only the 0 to 1 step reports onActivityStarted: when activity B opens over A,
            // Android starts B before stopping A, so the count goes 1, 2, 1 and reports nothing
            // new.
            if (this.startedActivityCount == 1) {
                this.activityTracker.onActivityStarted(activity.getClass());
            }
            AppMethodBeat.o(77589);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            AppMethodBeat.i(77590);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange,"571563182")) {
                ipChange.ipc$dispatch("571563182", new Object[]{this, activity});
                AppMethodBeat.o(77590);
                return;
            }
            this.startedActivityCount--;
            this.activityTracker.onActivityFinished(activity.getClass());
            // The 1 to 0 step reports onActivityResumed, except when the stopping activity is
            // finishing, so closing the last activity is not reported this way.
            if (this.startedActivityCount == 0 && !activity.isFinishing()) {
                this.activityTracker.onActivityResumed(activity.getClass());
            }
            AppMethodBeat.o(77590);
        }
    }

    /**
     * The flag starts true so isNewMapActivityFinished is true before any accepted activity
     * exists; the counter is built here but only registered by hypeProcessStart.
     */
    public BaseMapApplication() {
        mNewMapActivityDestroyed = true;
        mActivityLifecycleListener = new ActivityCounter();
    }

    /**
     * Called from the static initializer; builds an AsyncTask whose doInBackground returns the
     * result of runTask.
     */
    public static void initAsyncTask() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1349040927")) {
            ipChange.ipc$dispatch("1349040927", new Object[0]);
            return;
        }
        new AsyncTask<Void, Void, Void>() {
            private static transient IpChange $ipChange;

            // Returns null unless the dispatch check takes over.
            public Void runTask(Void... params) {
                AppMethodBeat.i(62134);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"1127589326")) {
                    Void v =(Void)  ipChange.ipc$dispatch("1127589326", new Object[]{this, params});
                    AppMethodBeat.o(62134);
                    return v;
                }
                AppMethodBeat.o(62134);
                return null;
            }

            @Override
            protected Void doInBackground(Void... objects) {
                AppMethodBeat.i(62135);
                Void result = runTask(objects);
                AppMethodBeat.o(62135);
                return result;
            }
        };
    }

    /**
     * Needs onApplicationCreate to have run: before that getApplication returns null and this call
     * throws NullPointerException.
     */
    @KeepName
    public static Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1087163641")) {
            return (Context) ipChange.ipc$dispatch("1087163641", new Object[0]);
        }
        return getApplication().getApplicationContext();
    }

    /**
     * Returns the instance stored by onApplicationCreate, or null before it.
     */
    @KeepName
    public static Application getApplication() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-2029232113")) {
            return (Application) ipChange.ipc$dispatch("-2029232113", new Object[0]);
        }
        return app;
    }

    /**
     * Called once from onApplicationCreate after the static instance is set; a null result is
     * replaced there with a default ApplicationConfig.
     */
    @NonNull
    public abstract ApplicationConfig getApplicationConfig();

    /**
     * Reports true whenever the dispatch check does not take over.
     */
    @Override
    public boolean isMainAppReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1845107033")) {
            return ((Boolean) ipChange.ipc$dispatch("1845107033", new Object[]{this})).booleanValue();
        }
        return true;
    }

    /**
     * Per-launch setup, also rerun by restartApp. It needs applicationConfig and the key in
     * AppConfig2, both set earlier by onApplicationCreate. Always returns false.
     */
    public boolean hypeProcessStart() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"442467749")) {
            return ((Boolean) ipChange.ipc$dispatch("442467749", new Object[]{this})).booleanValue();
        }
        WingAppHelper.getInstance().setApplication(this);
        registerActivityLifecycleListener();
        DataInitializer.init();
        // AMapNavi takes the key from applicationConfig, while AMapLocationClient reads the copy
        // stored in AppConfig2. Both come from getOpenSdkKey.
        AMapNavi.setApiKey(this.getContext(), this.applicationConfig.getOpenSdkKey());
        AMapLocationClient.setApiKey(AppConfig2.getOpenSdkKey());
        // Only builds the queue; its task runs after startDelayInit hands the queue to
        // registerIdleHandler, and a later hypeProcessStart replaces it.
        this.mDelayInitDispatcher = new IdleTaskQueue().addTask(new IdleTask() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(77632);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"2108368914")) {
                    ipChange.ipc$dispatch("2108368914", new Object[]{this});
                    AppMethodBeat.o(77632);
                    return;
                }
                StartupTask.Builder builder = new StartupTask.Builder();
                // In the main process, navi setup is started on the pool, then the five startup
                // tasks are run against this application.
                if (isMainProcess()) {
                    initNavi();
                    builder.add(new SpTransferInitializer()).add(new MapDataPathPlugin()).add(new NotificationChannelConfig()).addFirst(new DelayedLaunchTask()).addFirst(new LocationPlugin());
                    builder.startAll(BaseMapApplication.this);
                } else if (ProcessNameUtil.isCurrentProcessName("com.autonavi.minimap:channel")) {
                    builder.add(new SpTransferInitializer());
                    builder.startAll(BaseMapApplication.this);
                }
                AppMethodBeat.o(77632);
            }
        });
        // Push setup runs immediately, not through the idle queue.
        initNotify();
        return false;
    }

    /**
     * Runs on the shared pool so the preference read and navi calls happen off the calling thread.
     */
    private void initNavi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-718941756")) {
            ipChange.ipc$dispatch("-718941756", new Object[]{this});
            return;
        }
        getExecutorService().submit(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(86011);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"300914451")) {
                    ipChange.ipc$dispatch("300914451", new Object[]{this});
                    AppMethodBeat.o(86011);
                    return;
                }
                try {
                    // The preference defaults to true when missing, so the block runs only after a
                    // stored false, e.g. not when the preferences lack the key.
                    if(!new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getBooleanValue("SP_FIRST_REQUESTED", true)){
                        AMapNavi.setCustomPosControlEnable(true);
                        AMapNavi.getInstance(getContext()).setIsUseExtraGPSData(true);
                        // Location restarts only when permission is already granted; nothing here
                        // requests it.
                        if (PermissionRequester.hasLocationPermission(getContext())) {
                            LocationProxy.getInstance().restartLocation();
                        }
                    }
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                AppMethodBeat.o(86011);
            }
        });
    }

    /**
     * The process-wide pool built in the static initializer; callers share it.
     */
    public static ExecutorService getExecutorService() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"818524013")) {
            return (ExecutorService) ipChange.ipc$dispatch("818524013", new Object[0]);
        }
        return mExecutorService;
    }

    /**
     * Reads the flag ActivityCounter keeps; it is true also before any accepted activity has been
     * created.
     */
    public boolean isNewMapActivityFinished() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1825277143")) {
            return ((Boolean) ipChange.ipc$dispatch("1825277143", new Object[]{this})).booleanValue();
        }
        return this.mNewMapActivityDestroyed;
    }

    /**
     * False here; subclasses can override it.
     */
    public boolean isSupportImmersive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1889259672")) {
            return ((Boolean) ipChange.ipc$dispatch("-1889259672", new Object[]{this})).booleanValue();
        }
        return false;
    }

    @Override
    public void onApplicationCreate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2128031235")) {
            ipChange.ipc$dispatch("2128031235", new Object[]{this});
            return;
        }
        super.onApplicationCreate();
        isLaunchStartApp = true;
        mSid = UUID.randomUUID().toString();
        // Stored before getApplicationConfig so a subclass can already use getContext and
        // getApplication while building its config.
        app = this;
        applicationConfig = getApplicationConfig();
        // Fallback for a null config, so later dereferences of applicationConfig don't fail.
        if (applicationConfig == null){
            applicationConfig = new ApplicationConfig();
        }
        // AppConfig2 must be filled before hypeProcessStart, which reads getOpenSdkKey from it.
        AppConfig2.setChannel(applicationConfig.getWechatAppId());
        AppConfig2.reportEvent(applicationConfig.getTencentAppId());
        AppConfig2.setAppLabel(applicationConfig.getDingTalkAppId());
        AppConfig2.setOpenSdkKey(applicationConfig.getOpenSdkKey());
        hypeProcessStart();
    }

    /**
     * Only undoes the lifecycle registration; counts and flag stay as they were.
     */
    private void onTerminateOver() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1100532230")) {
            ipChange.ipc$dispatch("-1100532230", new Object[]{this});
            return;
        }
        unregisterActivityLifecycleListener();
    }

    @Override
    public void onAttachBaseContext(Context base) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"130212178")) {
            ipChange.ipc$dispatch("130212178", new Object[]{this, base});
            return;
        }
        AMapAppGlobal.setApplication(this);
        super.onAttachBaseContext(base);
    }

    /**
     * Android keeps lifecycle callbacks in a list without removing duplicates, so a second
     * registration without unregistering would deliver each event twice and double both counts.
     */
    @TargetApi(TargetApi_Lifecycle)
    public void registerActivityLifecycleListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-53039324")) {
            ipChange.ipc$dispatch("-53039324", new Object[]{this});
            return;
        }
        // Both the API level check and the null check have to pass; otherwise registration is
        // skipped without notice.
        if (Build.VERSION.SDK_INT >= TargetApi_Lifecycle && this.mActivityLifecycleListener != null) {
            registerActivityLifecycleCallbacks(this.mActivityLifecycleListener);
        }
    }

    @TargetApi(TargetApi_Lifecycle)
    public void unregisterActivityLifecycleListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1958747523")) {
            ipChange.ipc$dispatch("-1958747523", new Object[]{this});
            return;
        }
        if (Build.VERSION.SDK_INT >= TargetApi_Lifecycle && this.mActivityLifecycleListener != null) {
            unregisterActivityLifecycleCallbacks(this.mActivityLifecycleListener);
        }
    }

    /**
     * Delegates to ActivityCounter.getAliveCount; the listener field is only assigned in the
     * constructor, so it is not null here.
     */
    public int getAliveActivityCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1865919130")) {
            return ((Number) ipChange.ipc$dispatch("1865919130", new Object[]{this})).intValue();
        }
        return this.mActivityLifecycleListener.getAliveCount();
    }

    /**
     * Keeps one Handler; a later call replaces the earlier one, and after the single what = 0
     * message the handler is cleared, so register again for the next destroy.
     */
    public void registerHandler(Handler handler) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1935528679")) {
            ipChange.ipc$dispatch("-1935528679", new Object[]{this, handler});
            return;
        }
        this.mHandler = handler;
    }

    /**
     * Unregisters the lifecycle listener through onTerminateOver.
     */
    @Override
    public void onApplicationTerminate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1414923222")) {
            ipChange.ipc$dispatch("-1414923222", new Object[]{this});
            return;
        }
        onTerminateOver();
    }

    /**
     * Reruns hypeProcessStart before super.restart. The lifecycle listener is unregistered first,
     * so it stays registered only once, and the idle queue is rebuilt. Always returns true.
     */
    public boolean restartApp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1314126412")) {
            return ((Boolean) ipChange.ipc$dispatch("1314126412", new Object[]{this})).booleanValue();
        }
        unregisterActivityLifecycleListener();
        this.hypeProcessStart();
        super.restart();
        return true;
    }

    /**
     * Hands the queue from the last hypeProcessStart to registerIdleHandler; calling it before
     * hypeProcessStart throws NullPointerException.
     */
    public void startDelayInit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"119333385")) {
            ipChange.ipc$dispatch("119333385", new Object[]{this});
            return;
        }
        this.mDelayInitDispatcher.registerIdleHandler();
    }

    /**
     * Passes the push credentials from applicationConfig to PushBootstrap in one call;
     * applicationConfig must be set, which onApplicationCreate does before hypeProcessStart.
     */
    private void initNotify(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1795806721")) {
            ipChange.ipc$dispatch("1795806721", new Object[]{this});
            return;
        }
        PushBootstrap.init(this, getContext(), applicationConfig.getCloudPushAppKey(), applicationConfig.getCloudPushAppSecret(),
                applicationConfig.getXiaomiPushId(), applicationConfig.getXiaomiPushKey(),
                applicationConfig.getOppoPushKey(),
                applicationConfig.getOppoPushSecret(),
                applicationConfig.getMeizuAppId(),
                applicationConfig.getMeizuAppKey());
    }
}
