/*
 * Keeps one integer flag for the network_status_control config module, starting at 0. register
 * attaches the static callback as that module's listener with ConfigCenterManager. When the
 * callback fires, it logs the status and text and passes the text through onConfigResult to
 * parseConfig, which stores the JSON flag value. getFlag reads the current value, so it stays 0
 * until a config result with a readable flag arrives.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class NetworkStatusControl {
    private static transient IpChange $ipChange;
    public static ResultCallback configCallback;
    /**
     * Overwritten only by a successful parse; reads and writes are plain static field access with
     * no locking.
     */
    public static int flag;

    static {
        AppMethodBeat.i(9971);
        flag = 0;
        configCallback = new ResultCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onResult(int status, String s) {
                AppMethodBeat.i(10256);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-134657173")) {
                    change.ipc$dispatch("-134657173", new Object[]{this, status, s});
                    AppMethodBeat.o(10256);
                    return;
                }
                Logs.v("NetworkStatusControl", "[Manager] configCallback status = " + status + ",result = " + s);
                // The status value is only logged; parsing runs whatever the status is.
                NetworkStatusControl.onConfigResult(s);
                AppMethodBeat.o(10256);
            }
        };
        AppMethodBeat.o(9971);
    }

    /**
     * Has no dispatch check of its own; parseConfig performs one.
     */
    public static void onConfigResult(String result) {
        AppMethodBeat.i(9965);
        parseConfig(result);
        AppMethodBeat.o(9965);
    }

    public static void parseConfig(String sources) {
        AppMethodBeat.i(9959);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1603746999")) {
            change.ipc$dispatch("-1603746999", new Object[]{sources});
            AppMethodBeat.o(9959);
            return;
        }
        // A null result leaves flag unchanged.
        if (sources != null) {
            try {
                // Example: {"flag":1} sets flag to 1. Text that is not JSON, lacks flag, or holds
                // a flag that cannot be read as an int throws; the exception is printed and the
                // previous flag is kept.
                flag = new JSONObject(sources).getInt("flag");
                Logs.v("NetworkStatusControl", "flag = " + flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(9959);
    }

    public static void register() {
        AppMethodBeat.i(9930);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1957617282")) {
            change.ipc$dispatch("1957617282", new Object[0]);
            AppMethodBeat.o(9930);
            return;
        }
        // Must run for flag ever to change from 0, since the callback is reached only through this
        // listener.
        ConfigCenterManager.loadModuleKeys().addModuleListener("network_status_control", configCallback);
        AppMethodBeat.o(9930);
    }

    public static int getFlag() {
        AppMethodBeat.i(9938);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "689447657")) {
            int intValue = (Integer) change.ipc$dispatch("689447657", new Object[0]);
            AppMethodBeat.o(9938);
            return intValue;
        }
        int currentFlag = flag;
        AppMethodBeat.o(9938);
        return currentFlag;
    }
}
