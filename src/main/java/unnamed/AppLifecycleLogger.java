/*
 * Reacts to app lifecycle callbacks. On app creation it queues a background task that cancels all
 * of the app's notifications. Unless BaseMapApplication.isLaunchStartApp is set, it also tracks a
 * debug event with the app signature after ten seconds and calls LogFlusher.flush(1). onAppStart
 * loads module keys and initializes SdkManager. Each method first checks
 * AndroidInstantRuntime.support against the static $ipChange, and when that returns true it hands
 * its arguments to ipc$dispatch and skips its own body. The resume, pause, foreground and stop
 * callbacks do nothing locally.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.app.BaseMapApplication;

import org.json.JSONObject;

public class AppLifecycleLogger implements AppLifecycleListener {
    private static transient IpChange $ipChange;
    /**
     * True while a cleanup task is queued or running, so repeated scheduleCleanup calls add only
     * one task; the task resets it in its finally block.
     */
    public boolean cleanScheduled = false;

    /**
     * Cancels every notification this app has posted; a SecurityException from the manager is
     * ignored.
     */
    public static void cancelAllNotifications() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-703396944")) {
            Context appContext = AMapAppGlobal.getApplication();
            // "notification" is the service name under which NotificationManager is obtained.
            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService("notification");
            try {
                notificationManager.cancelAll();
            } catch (SecurityException e) {
            }
        } else {
            ipChange.ipc$dispatch("-703396944", new Object[0]);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "568309521")) {
            ipChange.ipc$dispatch("568309521", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "709357359")) {
            ipChange.ipc$dispatch("709357359", new Object[]{this, activity});
        }
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-633145208")) {
        } else {
            ipChange.ipc$dispatch("-633145208", new Object[]{this, Boolean.valueOf(isForeground)});
        }
    }

    @Override
    public void onAppStart(Context context) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1071502883")) {
            // Module keys are loaded and started before SdkManager is initialized with the
            // context.
            ConfigCenterManager.loadModuleKeys().onStart();
            SdkManager.getInstance().init(context);
            return;
        }
        ipChange.ipc$dispatch("1071502883", new Object[]{this, context});
    }

    @Override
    public void onAppStop(Context context) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-342475681")) {
        } else {
            ipChange.ipc$dispatch("-342475681", new Object[]{this, context});
        }
    }

    @Override
    public void onAppCreated(final Context context) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "2129914900")) {
            scheduleCleanup();
            // When the app was started by the launch path flagged in BaseMapApplication, the
            // delayed event and flush are skipped.
            if (!BaseMapApplication.isLaunchStartApp) {
                TaskExecutor3.executeDelayed(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-400993174")) {
                            ipChange2.ipc$dispatch("-400993174", new Object[]{this});
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject();
                            json.put("name", "alc_appInitUploadALCLog");
                            // The event carries the SHA-1 of the app's signature, as read by
                            // SystemUtils2.
                            json.put("appSign", SystemUtils2.getSignatureSha1(context));
                            EventTracker.track("debug-log", "alc_appInitUploadALCLog", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when building or tracking the event failed, because that
                        // exception is caught above.
                        LogFlusher.flush(1);
                    }
                }, 10000L);
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("2129914900", new Object[]{this, context});
    }

    public final void scheduleCleanup() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-68278941")) {
            if (this.cleanScheduled) {
                return;
            }
            this.cleanScheduled = true;
            TaskExecutor3.execute(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "2086519659")) {
                        ipChange2.ipc$dispatch("2086519659", new Object[]{this});
                        return;
                    }
                    try {
                        AppLifecycleLogger.cancelAllNotifications();
                    } catch (Exception e) {
                        // The flag is reset in finally so that a later onAppCreated can schedule
                        // cleanup again, even after a failure.
                        e.printStackTrace();
                    } finally {
                        AppLifecycleLogger.this.cleanScheduled = false;
                    }
                }
            });
        } else {
            ipChange.ipc$dispatch("-68278941", new Object[]{this});
        }
    }
}
