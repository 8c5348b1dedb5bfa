/*
 * Handles a JavaScript bridge call asking to go back. It stores a positive step count in the page
 * bundle under gobackStep and performs no navigation itself.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBackAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject jSONObject, JsCallRequest jsRequest) throws JSONException {
        AppMethodBeat.i(66160);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1977806173")) {
            change.ipc$dispatch("-1977806173", new Object[]{this, jSONObject, jsRequest});
            AppMethodBeat.o(66160);
            return;
        }

        if (jSONObject != null) {
            // optInt yields 0 for a missing or non-numeric step. So {"step":2} stores 2, while {}
            // or a negative step stores nothing.
            int optInt = jSONObject.optInt("step");
            JavaScriptMethods methods = getMethods();
            if (methods != null && optInt > 0) {
                methods.getBundle().putInt("gobackStep", optInt);
            }
        }
        AppMethodBeat.o(66160);
    }
}
