/*
 * Fans activity pause, resume, stop and destroy events out to every listener held as a value in
 * the PageHost-keyed map from ComponentRegistry.getSecondaryMapChecked. Each dispatch method
 * fetches that map again on every call and returns early when it is empty. It then calls the
 * matching callback on each non-null value in HashMap iteration order, so listeners receive events
 * in no guaranteed order. The class keeps no state of its own, so which listeners are reached
 * depends only on what the registry holds at call time.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public final class ActivityLifecycleDispatcher {
    private static transient IpChange $ipChange;

    public void dispatchPause() {
        AppMethodBeat.i(84431);
        IpChange ipChange = ActivityLifecycleDispatcher.$ipChange;
        // A patch registered for this method replaces the whole fan-out, including the registry
        // lookup.
        if (AndroidInstantRuntime.support(ipChange, "1000636216")) {
            ipChange.ipc$dispatch("1000636216", new Object[]{this});
            AppMethodBeat.o(84431);
            return;
        }
        HashMap<PageHost, ActivityLifecycleListener> pageHostHashMap = ComponentRegistry.getSecondaryMapChecked();
        // An empty registry ends the call at once, still closing the trace marker.
        if (pageHostHashMap.size() <= 0) {
            AppMethodBeat.o(84431);
            return;
        }
        for (Map.Entry<PageHost, ActivityLifecycleListener> entry : pageHostHashMap.entrySet()) {
            // A HashMap can hold null values; those entries are skipped so one missing listener
            // does not stop delivery to the rest.
            Object component = entry.getValue();
            if (component != null && (component instanceof ActivityLifecycleListener)) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) component;
                if (listener != null) {
                    listener.onActivityPause();
                }
            }
        }
        AppMethodBeat.o(84431);
    }

    /**
     * Delivers onActivityResume the same way dispatchPause delivers pause.
     */
    public void dispatchResume() {
        AppMethodBeat.i(84429);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "943501413")) {
            ipChange.ipc$dispatch("943501413", new Object[]{this});
            AppMethodBeat.o(84429);
            return;
        }
        // Looked up again here rather than cached, so listeners added since the last event are
        // included.
        HashMap<PageHost, ActivityLifecycleListener> pageHostHashMap = ComponentRegistry.getSecondaryMapChecked();
        if (pageHostHashMap.size() <= 0) {
            AppMethodBeat.o(84429);
            return;
        }
        for (Map.Entry<PageHost, ActivityLifecycleListener> entry : pageHostHashMap.entrySet()) {
            Object component = entry.getValue();
            if (component != null && (component instanceof ActivityLifecycleListener)) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) component;
                if (listener != null) {
                    listener.onActivityResume();
                }
            }
        }
        AppMethodBeat.o(84429);
    }

    /**
     * Same pattern, but stop is delivered through onActivityStop.
     */
    public void dispatchStop() {
        // Trace enter marker; each return below closes it with the matching id.
        AppMethodBeat.i(84426);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1798628684")) {
            ipChange.ipc$dispatch("1798628684", new Object[]{this});
            AppMethodBeat.o(84426);
            return;
        }
        HashMap<PageHost, ActivityLifecycleListener> pageHostHashMap = ComponentRegistry.getSecondaryMapChecked();
        // With nothing registered there is no one to notify.
        if (pageHostHashMap.size() <= 0) {
            AppMethodBeat.o(84426);
            return;
        }
        for (Map.Entry<PageHost, ActivityLifecycleListener> entry : pageHostHashMap.entrySet()) {
            Object component = entry.getValue();
            if (component != null && (component instanceof ActivityLifecycleListener)) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) component;
                if (listener != null) {
                    // Stop maps to onActivityStop.
                    listener.onActivityStop();
                }
            }
        }
        AppMethodBeat.o(84426);
    }

    /**
     * Same pattern, but destroy is delivered through onActivityDestroy.
     */
    public void dispatchDestroy() {
        // Trace enter marker; each return below closes it with the matching id.
        AppMethodBeat.i(84433);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1783090704")) {
            ipChange.ipc$dispatch("-1783090704", new Object[]{this});
            AppMethodBeat.o(84433);
            return;
        }
        HashMap<PageHost, ActivityLifecycleListener> pageHostHashMap = ComponentRegistry.getSecondaryMapChecked();
        // With nothing registered there is no one to notify.
        if (pageHostHashMap.size() <= 0) {
            AppMethodBeat.o(84433);
            return;
        }
        for (Map.Entry<PageHost, ActivityLifecycleListener> entry : pageHostHashMap.entrySet()) {
            Object component = entry.getValue();
            if (component != null && (component instanceof ActivityLifecycleListener)) {
                ActivityLifecycleListener listener = (ActivityLifecycleListener) component;
                if (listener != null) {
                    // Destroy maps to onActivityDestroy.
                    listener.onActivityDestroy();
                }
            }
        }
        AppMethodBeat.o(84433);
    }
}
