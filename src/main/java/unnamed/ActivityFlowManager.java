/*
 * Keeps one shared ActivityFlowManager that forwards activity enter, exit and tracking events to a
 * single LifecycleObserver. Each forwarding method first gives the observer the activity and then
 * the target, and only then makes the event call, so the observer has that context before every
 * event. isReady reports the observer's visibility. Every method first checks $ipChange, and when
 * it supports the method the call is handed to it and the body is skipped.
 */
package unnamed;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ActivityFlowManager {
    private static transient IpChange $ipChange;
    /**
     * Volatile so that the double-checked initialisation in getInstance publishes a fully built
     * object to other threads.
     */
    public static volatile ActivityFlowManager instance;
    /**
     * Created once in the constructor and used by every call, so all events reach this one
     * observer.
     */
    public LifecycleObserver flowController;

    public ActivityFlowManager() {
        AppMethodBeat.i(78658);
        this.flowController = new LifecycleObserver();
        AppMethodBeat.o(78658);
    }

    public static ActivityFlowManager getInstance() {
        AppMethodBeat.i(78659);
        // When $ipChange supports this method, the call is dispatched to it and the lazy creation
        // below never runs.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1312246638")) {
            ActivityFlowManager patched = (ActivityFlowManager) change.ipc$dispatch("1312246638", new Object[0]);
            AppMethodBeat.o(78659);
            return patched;
        }
        // double-checked lazy init
        if (instance == null) {
            try {
                synchronized (ActivityFlowManager.class) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating an instance.
                    if (instance == null) {
                        instance = new ActivityFlowManager();
                    }
                }
            } catch (Throwable e) {
                // Only closes the trace marker before rethrowing, so the entry and exit markers
                // stay paired even if construction fails.
                AppMethodBeat.o(78659);
                throw e;
            }
        }
        ActivityFlowManager activityFlowManager = instance;
        AppMethodBeat.o(78659);
        return activityFlowManager;
    }

    public void enter(FlowTarget target, int code, Activity activity) {
        AppMethodBeat.i(78660);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1174053383")) {
            change.ipc$dispatch("-1174053383", new Object[]{this, target, code, activity});
            AppMethodBeat.o(78660);
            return;
        }
        // Only code 1000 does any work; any other code returns without touching the observer.
        if (code == 1000) {
            // Attaching the activity and passing the target before onStart gives the observer its
            // context for this event; exit and track use the same order.
            this.flowController.onActivityAttached(activity);
            this.flowController.onMessage(target);
            this.flowController.onStart();
        }
        AppMethodBeat.o(78660);
    }

    public void exit(FlowTarget target, int code, Activity activity) {
        AppMethodBeat.i(78661);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1905018168")) {
            change.ipc$dispatch("-1905018168", new Object[]{this, target, code, activity});
            AppMethodBeat.o(78661);
            return;
        }
        if (code == 1000) {
            this.flowController.onActivityAttached(activity);
            this.flowController.onMessage(target);
            this.flowController.onPause();
        }
        AppMethodBeat.o(78661);
    }

    public boolean isReady() {
        AppMethodBeat.i(78663);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1786358892")) {
            boolean patched = (Boolean) change.ipc$dispatch("1786358892", new Object[]{this});
            AppMethodBeat.o(78663);
            return patched;
        }
        // The answer comes straight from the observer's isVisible.
        boolean ret = this.flowController.isVisible();
        AppMethodBeat.o(78663);
        return ret;
    }

    public void track(FlowTarget target, Activity activity, String type) {
        AppMethodBeat.i(78662);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-851007251")) {
            change.ipc$dispatch("-851007251", new Object[]{this, target, activity, type});
            AppMethodBeat.o(78662);
            return;
        }
        // Unlike enter and exit, tracking has no code filter, so the activity and target are
        // passed on every call.
        this.flowController.onActivityAttached(activity);
        this.flowController.onMessage(target);
        this.flowController.onTrackEvent(type);
        AppMethodBeat.o(78662);
    }
}
