/*
 * JavaScript bridge action that takes a function name from the request's function parameter and
 * records it on the bridge methods object; it sends no reply to JavaScript.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class TriggerFunctionAction extends JsBridgeAction {

    // Hot-patch hook; when set, calls are dispatched to it instead
    private static transient IpChange $ipChange;

    public TriggerFunctionAction() {
    }

    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        AppMethodBeat.i(50248);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1815997258")) {
            change.ipc$dispatch("-1815997258", new Object[]{this, params, request});
            AppMethodBeat.o(50248);
        } else {
            JavaScriptMethods methods = this.getMethods();
            if (methods == null) {
                AppMethodBeat.o(50248);
            } else {
                // optString returns an empty string when the parameter is missing, and that empty
                // name is still passed on without any check.
                methods.setTriggerFunction(params.optString("function"));
                AppMethodBeat.o(50248);
            }
        }
    }
}
