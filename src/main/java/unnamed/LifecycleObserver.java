package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Follows one flow on behalf of ActivityFlowManager: the activity it runs in, the target that
 * gets its result, whether it is showing, and the events it reports.
 */
public class LifecycleObserver {
    public WeakReference<Activity> activityRef;
    public FlowTarget target;
    public boolean visible = false;

    public void onActivityAttached(Activity activity) {
        this.activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public void onMessage(FlowTarget target) {
        this.target = target;
    }

    public void onStart() {
        visible = true;
    }

    public void onPause() {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void onTrackEvent(String type) {
        Activity activity = activityRef == null ? null : activityRef.get();
        String name = activity == null ? "" : activity.getClass().getSimpleName();
        EventLogger.logEvent("native", "flow_" + type, "{\"activity\":\"" + name + "\"}");
    }
}
