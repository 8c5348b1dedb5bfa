/*
 * Declares callbacks for app creation, start and stop, activity resume and pause, and changes
 * between foreground and background.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface AppLifecycleListener {
    void onAppStart(Context context);
    void onAppStop(Context context);
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
    void onAppCreated(Context context);
    void onForegroundChanged(boolean isForeground);
}
