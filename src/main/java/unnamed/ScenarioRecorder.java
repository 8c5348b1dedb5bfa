/*
 * Collects timestamped scenario events into a shared static JSONArray while recording is switched
 * on. The report methods are fixed-name wrappers around recordScenario, and reset clears the log
 * and switches recording off.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScenarioRecorder {
    private static transient IpChange $ipChange;
    public static boolean enabled;
    public static JSONArray events;

    public static void reportMainAppCreateFinished() {
        AppMethodBeat.i(97833);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1890174638")) {
            ipChange.ipc$dispatch("1890174638", new Object[0]);
        } else {
            recordScenario("onMainAppCreateFinished");
        }
        AppMethodBeat.o(97833);
    }

    public static void recordScenario(String scenario) {
        AppMethodBeat.i(97831);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1687341864")) {
            ipChange.ipc$dispatch("1687341864", new Object[]{scenario});
        } else if (FeatureFlags2.traceEnabled && FeatureFlags2.debugEnabled && enabled) {
            JSONObject event = new JSONObject();
            try {
                event.put("scenerio", scenario);
                event.put("time", System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Appended even when a put failed, leaving that field out of the entry; events must
            // already exist, and reset is what creates it.
            events.put(event);
        }
        AppMethodBeat.o(97831);
    }

    public static void reportVAppDispatch() {
        AppMethodBeat.i(97836);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1342835519")) {
            ipChange.ipc$dispatch("-1342835519", new Object[0]);
        } else {
            recordScenario("onVAppDispatch");
        }
        AppMethodBeat.o(97836);
    }

    public static void reportVAppLoad() {
        AppMethodBeat.i(97834);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1695645739")) {
            ipChange.ipc$dispatch("-1695645739", new Object[0]);
        } else {
            recordScenario("onVAppLoad");
        }
        AppMethodBeat.o(97834);
    }

    public static void reset() {
        AppMethodBeat.i(97829);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-712626410")) {
            ipChange.ipc$dispatch("-712626410", new Object[0]);
            AppMethodBeat.o(97829);
            return;
        }
        // Earlier events are dropped with the old array, and enabled must be set true again
        // afterwards before anything is recorded.
        enabled = false;
        events = new JSONArray();
        AppMethodBeat.o(97829);
    }
}
