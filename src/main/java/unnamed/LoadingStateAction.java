/*
 * Answers a JavaScript bridge call with a JSON reply that holds the request's action name and, in
 * some states, a "result" of "0". The reply goes through callJs to the request's callbackId
 * whenever bridge methods exist.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingStateAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject params, JsCallRequest request) throws JSONException {
        AppMethodBeat.i(82859);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "671695447")) {
            ipChange.ipc$dispatch("671695447", new Object[]{this, params, request});
            AppMethodBeat.o(82859);
            return;
        }
        JavaScriptMethods methods = getMethods();
        if (methods == null) {
            AppMethodBeat.o(82859);
            return;
        }
        String tId = params.optString("id");
        // A missing "state" reads as 0. State 0 adds a result only when "id" is non-empty, and
        // states 1 and 2 always add one. Any other state, for example 5, replies with _action
        // alone.
        int state = params.optInt("state");
        JSONObject ext = new JSONObject();
        JSONObject data = params.optJSONObject("data");
        JSONObject json = new JSONObject();
        json.put("_action", request.action);
        if (state == 0) {
            if (!TextUtils.isEmpty(tId)) {
                json.put("result", "0");
            }
        } else if (1 == state) {
            json.put("result", "0");
        } else if (2 == state) {
            json.put("result", "0");
        }
        methods.callJs(request.callbackId, json.toString());
        AppMethodBeat.o(82859);
    }
}
