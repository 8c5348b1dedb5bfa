package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Interface definition for handling application lifecycle events.
 */
public interface AppLifecycleListener2 {

    /**
     * @param baseContext base context
     */
    void onContextAttach(Context baseContext);

    /**
     * @param activity    activity
     * @param application application instance
     */
    void onActivityInit(Activity activity, Application application);
}
