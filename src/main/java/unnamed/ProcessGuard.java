package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.talvovo.app.BaseMapApplication;

import java.util.List;

/**
 * Decides whether the map activity may run in this process. It must not when the app's own
 * start-up has not run (the system brought the activity back into a fresh process), and it has to
 * leave when the user has not agreed to the privacy terms.
 */
public class ProcessGuard {
    public final Application application;

    public ProcessGuard(Application application) {
        this.application = application;
    }

    public static ProcessGuard from(Application application) {
        return new ProcessGuard(application);
    }

    /**
     * True while the privacy terms are not agreed.
     */
    public boolean shouldExit() {
        return application == null || !PermissionRequester.isPrivacyAgreed();
    }

    /**
     * True when the application's start-up has not run in this process.
     */
    public static boolean isBlocked(Activity activity) {
        return !(activity.getApplication() instanceof BaseMapApplication) || !BaseMapApplication.isLaunchStartApp;
    }

    /**
     * Removes the app's tasks, so the recents list does not bring the activity back.
     */
    public static void clearTask(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return;
        }
        for (ActivityManager.AppTask task : tasks) {
            task.finishAndRemoveTask();
        }
    }
}
