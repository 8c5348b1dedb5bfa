/*
 * Sets up the UT analytics SDK for the application and forwards report calls to AppInstance once
 * that setup has run. init performs setup once under a class lock through initAnalytics.
 * initAnalytics registers an IUTApplication callback object, stamps device and build properties on
 * the default tracker, sets the static initialized flag and then queues scheduleInit on
 * JobThreadPool. The report methods check the instance status field and the shared initialized
 * flag, answering -4 or -5 instead of calling AppInstance. Each method is bracketed by
 * AppMethodBeat.i and AppMethodBeat.o with one id per method, and first hands the call to
 * $ipChange when AndroidInstantRuntime.support accepts the method's id string.
 */
package com.talvovo.behaviortracker;

import android.app.Application;
import android.os.Build;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecurityThridRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.util.Map;

import unnamed.AppInstance;
import unnamed.DeviceInfo2;
import unnamed.StatsReporter;
import unnamed.AnalyticsManager;
import unnamed.JobThreadPool;
import unnamed.BaseActivity;
import unnamed.AppEnvUtil;

/**
 * Implements StatsReporter; the initialization state is static and so shared by all instances,
 * while status belongs to each instance.
 */
public class BehaviorTrackerImpl extends BaseActivity implements StatsReporter {
    private static transient IpChange $ipChange;
    /**
     * Static and volatile so the unlocked read in init and the reads in the report methods on
     * other threads see the value written by initAnalytics; it is set only after every SDK setup
     * step in initAnalytics has returned without throwing.
     */
    public static volatile boolean initialized = false;
    /**
     * Starts at 1; when it is 0, each report method except reportWithObject returns -4 before
     * initialized is looked at.
     */
    public volatile int status = 1;

    public static void scheduleInit() {
        AppMethodBeat.i(83281);
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts this id, the work goes through $ipChange and
        // the body below is skipped; the matching AppMethodBeat.o call still runs before returning
        // so the trace markers stay paired on every path, and every method below follows the same
        // pattern.
        if (AndroidInstantRuntime.support(change, "-1401757901")) {
            change.ipc$dispatch("-1401757901", new Object[0]);
            AppMethodBeat.o(83281);
            return;
        }
        // The work runs on JobThreadPool rather than the caller's thread, so initAnalytics returns
        // before the user id is loaded or the flush happens.
        JobThreadPool.getInstance().execute(new Runnable() { // from class: com.talvovo.behaviortracker.BehaviorTrackerImpl.1
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(79470);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1525987566")) {
                    change.ipc$dispatch("1525987566", new Object[]{this});
                    AppMethodBeat.o(79470);
                    return;
                }
                // loadUserId runs before flush within the same task, so the flush call starts only
                // after the user id load call has returned.
                AppInstance.getInstance().loadUserId();
                AnalyticsManager.getInstance().flush();
                AppMethodBeat.o(79470);
            }
        }, 1);
        AppMethodBeat.o(83281);
    }

    /**
     * Reads the app key from the SecurityGuard static data store; it returns null when the manager
     * or the component is null or a SecException is thrown, so callers must accept a null key.
     */
    public static String getAppKey() {
        AppMethodBeat.i(83287);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "909328807")) {
            String str = (String) change.ipc$dispatch("909328807", new Object[0]);
            AppMethodBeat.o(83287);
            return str;
        }
        try {
            // Takes the application from AMapAppGlobal rather than a parameter, so the
            // IUTApplication callback can call this without holding a context.
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AMapAppGlobal.getApplication());
            if (securityGuardManager != null) {
                IStaticDataStoreComponent staticDataStoreComp = securityGuardManager.getStaticDataStoreComp();
                if (staticDataStoreComp != null) {
                    // The key name and the second argument are fixed strings; the same second
                    // argument is also passed to UTSecurityThridRequestAuthentication in
                    // getUTRequestAuthInstance.
                    String extraData = staticDataStoreComp.getExtraData("UTAndroidAPPKey", "0335");
                    AppMethodBeat.o(83287);
                    return extraData;
                }
            }
        } catch (SecException e2) {
            // Only SecException is caught here; its error code is printed to standard output and
            // the method falls through to return null.
            System.out.println("error code is " + e2.getErrorCode());
            e2.printStackTrace();
        }
        AppMethodBeat.o(83287);
        return null;
    }

    /**
     * The order inside is: register callbacks, set global properties, turn off automatic page
     * tracking, set the flag, then schedule the background task. init calls this under the class
     * lock.
     */
    public static void initAnalytics(Application application) {
        AppMethodBeat.i(83286);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1376143580")) {
            change.ipc$dispatch("1376143580", new Object[]{application});
            AppMethodBeat.o(83286);
            return;
        }
        // The SDK queries this callback object for version, channel, crash handling, request
        // signing and logging settings.
        UTAnalytics.getInstance().setAppApplicationInstance(application, new IUTApplication() { // from class: com.talvovo.behaviortracker.BehaviorTrackerImpl.2
            private static transient IpChange $ipChange;

            @Override // com.ut.mini.IUTApplication
            public String getUTAppVersion() {
                String str;
                AppMethodBeat.i(47318);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-832597806")) {
                    String str2 = (String) change.ipc$dispatch("-832597806", new Object[]{this});
                    AppMethodBeat.o(47318);
                    return str2;
                }
                // A null version name becomes the empty string, so outside the $ipChange path the
                // SDK never receives null from this method.
                String versionName = AppEnvUtil.getVersionName();
                if (versionName != null) {
                    str = versionName;
                } else {
                    str = "";
                }
                AppMethodBeat.o(47318);
                return str;
            }

            @Override // com.ut.mini.IUTApplication
            public String getUTChannel() {
                AppMethodBeat.i(47321);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-294622146")) {
                    String str = (String) change.ipc$dispatch("-294622146", new Object[]{this});
                    AppMethodBeat.o(47321);
                    return str;
                }
                String channel = DeviceInfo2.getChannel();
                AppMethodBeat.o(47321);
                return channel;
            }

            // Supplies no listener; the SDK's crash handler is also switched off by
            // isUTCrashHandlerDisable below.
            @Override // com.ut.mini.IUTApplication
            public IUTCrashCaughtListner getUTCrashCraughtListener() {
                AppMethodBeat.i(47521);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1127873775")) {
                    IUTCrashCaughtListner iUTCrashCaughtListner = (IUTCrashCaughtListner) change.ipc$dispatch("-1127873775", new Object[]{this});
                    AppMethodBeat.o(47521);
                    return iUTCrashCaughtListner;
                }
                AppMethodBeat.o(47521);
                return null;
            }

            // Returning true switches off the SDK's crash handler.
            @Override // com.ut.mini.IUTApplication
            public boolean isUTCrashHandlerDisable() {
                AppMethodBeat.i(47541);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1295291554")) {
                    boolean booleanValue = ((Boolean) change.ipc$dispatch("1295291554", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(47541);
                    return booleanValue;
                }
                AppMethodBeat.o(47541);
                return true;
            }

            @Override // com.ut.mini.IUTApplication
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                AppMethodBeat.i(47327);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "777848181")) {
                    IUTRequestAuthentication iUTRequestAuthentication = (IUTRequestAuthentication) change.ipc$dispatch("777848181", new Object[]{this});
                    AppMethodBeat.o(47327);
                    return iUTRequestAuthentication;
                }
                // Builds a new authentication object on each call from getAppKey, whose result is
                // null when the security store lookup failed.
                UTSecurityThridRequestAuthentication uTSecurityThridRequestAuthentication = new UTSecurityThridRequestAuthentication(getAppKey(), "0335");
                AppMethodBeat.o(47327);
                return uTSecurityThridRequestAuthentication;
            }

            // Returning false switches off SDK logging.
            @Override // com.ut.mini.IUTApplication
            public boolean isUTLogEnable() {
                AppMethodBeat.i(47517);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1437772992")) {
                    boolean booleanValue = ((Boolean) change.ipc$dispatch("1437772992", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(47517);
                    return booleanValue;
                }
                AppMethodBeat.o(47517);
                return false;
            }

            // Outside the $ipChange path this reports false whatever the device is.
            @Override // com.ut.mini.IUTApplication
            public boolean isAliyunOsSystem() {
                AppMethodBeat.i(47518);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "144880515")) {
                    boolean booleanValue = ((Boolean) change.ipc$dispatch("144880515", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(47518);
                    return booleanValue;
                }
                AppMethodBeat.o(47518);
                return false;
            }
        });
        // Global properties attach to every event from the default tracker; if the tracker is null
        // they are skipped and setup continues.
        UTTracker defaultTracker = UTAnalytics.getInstance().getDefaultTracker();
        if (defaultTracker != null) {
            defaultTracker.setGlobalProperty("diu", DeviceInfo2.getDiu());
            defaultTracker.setGlobalProperty("diu2", DeviceInfo2.getDiu2());
            defaultTracker.setGlobalProperty("diu3", DeviceInfo2.getDiu3());
            defaultTracker.setGlobalProperty("div", DeviceInfo2.getDiv());
            defaultTracker.setGlobalProperty("dibv", DeviceInfo2.getDibv());
            defaultTracker.setGlobalProperty("dic", DeviceInfo2.getChannel());
            defaultTracker.setGlobalProperty("adiu", DeviceInfo2.getAdiu());
            defaultTracker.setGlobalProperty("model", Build.MODEL);
            defaultTracker.setGlobalProperty("device", Build.DEVICE);
            defaultTracker.setGlobalProperty("manufacture", Build.MANUFACTURER);
            // The session value from getSession is converted with String.valueOf because global
            // properties take string values.
            defaultTracker.setGlobalProperty("session", String.valueOf(DeviceInfo2.getSession()));
        }
        // Automatic page tracking is switched off, so the SDK does not record page views by
        // itself.
        UTAnalytics.getInstance().turnOffAutoPageTrack();
        // Set after all setup calls, so if any of them throws, initialized stays false and a later
        // init call runs the whole setup again.
        initialized = true;
        // Scheduled after the flag is set, so the background task runs with initialized already
        // true.
        scheduleInit();
        AppMethodBeat.o(83286);
    }

    /**
     * Checks only initialized, not status, and passes a null params map to sendObjectRequest; -5
     * means setup has not run.
     */
    @Override // unnamed.StatsReporter
    public int reportWithObject(String str, Object obj) {
        AppMethodBeat.i(83290);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1196141651")) {
            int intValue = ((Integer) change.ipc$dispatch("1196141651", new Object[]{this, str, obj})).intValue();
            AppMethodBeat.o(83290);
            return intValue;
        } else if (!initialized) {
            AppMethodBeat.o(83290);
            return -5;
        } else {
            // The value returned by sendObjectRequest is passed back unchanged.
            int g2 = AppInstance.getInstance().sendObjectRequest(str, obj, null);
            AppMethodBeat.o(83290);
            return g2;
        }
    }

    /**
     * Like reportWithObject but with a params map and a status check; status is tested first, so
     * with status 0 and setup not run the result is -4, not -5.
     */
    @Override // unnamed.StatsReporter
    public int reportWithParams(String str, Object obj, Map<String, String> map) {
        AppMethodBeat.i(83291);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1452547304")) {
            int intValue = ((Integer) change.ipc$dispatch("-1452547304", new Object[]{this, str, obj, map})).intValue();
            AppMethodBeat.o(83291);
            return intValue;
        } else if (this.status == 0) {
            AppMethodBeat.o(83291);
            return -4;
        } else if (!initialized) {
            AppMethodBeat.o(83291);
            return -5;
        } else {
            int g2 = AppInstance.getInstance().sendObjectRequest(str, obj, map);
            AppMethodBeat.o(83291);
            return g2;
        }
    }

    /**
     * Outside the $ipChange path this returns true and reads no state.
     */
    @Override // unnamed.StatsReporter
    public boolean isImmersive() {
        AppMethodBeat.i(83276);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1954518445")) {
            boolean booleanValue = ((Boolean) change.ipc$dispatch("-1954518445", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83276);
            return booleanValue;
        }
        AppMethodBeat.o(83276);
        return true;
    }

    /**
     * Forwards obj to removeRequest once status is nonzero and setup has run, returning its
     * result.
     */
    @Override // unnamed.StatsReporter
    public int reportObject(Object obj) {
        AppMethodBeat.i(83293);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1979676647")) {
            int intValue = ((Integer) change.ipc$dispatch("1979676647", new Object[]{this, obj})).intValue();
            AppMethodBeat.o(83293);
            return intValue;
        } else if (this.status == 0) {
            AppMethodBeat.o(83293);
            return -4;
        } else if (!initialized) {
            AppMethodBeat.o(83293);
            return -5;
        } else {
            int h2 = AppInstance.getInstance().removeRequest(obj);
            AppMethodBeat.o(83293);
            return h2;
        }
    }

    /**
     * updateParams gives no result here, so success is reported as 0 and only the guards can yield
     * -4 or -5.
     */
    @Override // unnamed.StatsReporter
    public int reportMap(Object obj, Map<String, String> map) {
        AppMethodBeat.i(83296);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-176043479")) {
            int intValue = ((Integer) change.ipc$dispatch("-176043479", new Object[]{this, obj, map})).intValue();
            AppMethodBeat.o(83296);
            return intValue;
        } else if (this.status == 0) {
            AppMethodBeat.o(83296);
            return -4;
        } else if (!initialized) {
            AppMethodBeat.o(83296);
            return -5;
        } else {
            AppInstance.getInstance().updateParams(obj, map);
            AppMethodBeat.o(83296);
            return 0;
        }
    }

    /**
     * There is no initialized guard here; the flag is passed as the third argument, so the call
     * reaches sendRequest even before setup, with false.
     */
    @Override // unnamed.StatsReporter
    public int reportClick(String str, Map<String, String> map) {
        AppMethodBeat.i(83298);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1383572582")) {
            int intValue = ((Integer) change.ipc$dispatch("1383572582", new Object[]{this, str, map})).intValue();
            AppMethodBeat.o(83298);
            return intValue;
        } else if (this.status == 0) {
            AppMethodBeat.o(83298);
            return -4;
        } else {
            int a2 = AppInstance.getInstance().sendRequest(str, map, initialized);
            AppMethodBeat.o(83298);
            return a2;
        }
    }

    /**
     * Same guards as reportClick, with sendBatchRequest as the target and initialized again passed
     * through.
     */
    @Override // unnamed.StatsReporter
    public int reportExpose(String str, Map<String, String> map) {
        AppMethodBeat.i(83301);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "698932036")) {
            int intValue = ((Integer) change.ipc$dispatch("698932036", new Object[]{this, str, map})).intValue();
            AppMethodBeat.o(83301);
            return intValue;
        } else if (this.status == 0) {
            AppMethodBeat.o(83301);
            return -4;
        } else {
            int b2 = AppInstance.getInstance().sendBatchRequest(str, map, initialized);
            AppMethodBeat.o(83301);
            return b2;
        }
    }

    /**
     * May be called repeatedly and from several threads: the unlocked check skips the lock after
     * setup, and the second check under the BehaviorTrackerImpl class lock keeps two threads from
     * both running initAnalytics.
     */
    @Override // unnamed.StatsReporter
    public void init(Application application) {
        AppMethodBeat.i(83279);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1785371287")) {
            change.ipc$dispatch("-1785371287", new Object[]{this, application});
            AppMethodBeat.o(83279);
            return;
        }
        // Double-checked initialization; failures are swallowed.
        try {
            if (!initialized) {
                synchronized (BehaviorTrackerImpl.class) {
                    try {
                        if (!initialized) {
                            initAnalytics(application);
                        }
                    } catch (Throwable th) {
                        AppMethodBeat.o(83279);
                        throw th;
                    }
                }
            }
        } catch (Exception e2) {
        }
        AppMethodBeat.o(83279);
    }
}
