package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedList;

/**
 * Keeps the living activities and whether the app is in the foreground, so a crash can be
 * written with its foreground state and the activities closed before the process goes.
 */
public final class ApplicationTracker {
    private static final ApplicationTracker instance = new ApplicationTracker();
    private static final int MAX_ACTIVITIES = 100;

    private final LinkedList<Activity> activities = new LinkedList<>();
    private int startedCount = 0;

    public static ApplicationTracker getInstance() {
        return instance;
    }

    public void register(Application application) {
        AppMethodBeat.i(56821);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    activities.addFirst(activity);
                    // Only the newest ones are kept, so a leaking app does not grow the list
                    if (activities.size() > MAX_ACTIVITIES) {
                        activities.removeLast();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0) {
                    startedCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                }
            }
        });
        AppMethodBeat.o(56821);
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void finishAllActivities() {
        synchronized (activities) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
    }
}
