/*
 * Echoes a JavaScript bridge request back to its callback: the request's "params" value comes back
 * as "content", together with the name of the calling action. No reply is sent when no
 * JavaScriptMethods is available or when the request is null.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class JsContentAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject request, JsCallRequest jsCallRequest) {
        AppMethodBeat.i(74775);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1407374247")) {
            change.ipc$dispatch("1407374247", new Object[]{this, request, jsCallRequest});
            AppMethodBeat.o(74775);
            return;
        }
        JavaScriptMethods methods = getMethods();
        if (methods == null) {
            AppMethodBeat.o(74775);
        } else if (request == null) {
            AppMethodBeat.o(74775);
        } else {
            JSONObject response = new JSONObject();
            try {
                // optString yields an empty string when "params" is missing, so every reply that
                // is sent still carries a content field.
                response.put("content", request.optString("params"));
                response.put("_action", jsCallRequest.action);
                methods.callJs(jsCallRequest.callbackId, response.toString());
            } catch (JSONException e) {
                // If building the JSON fails, the error is only printed and the callback is not
                // called.
                CatchExceptionUtil.normalPrintStackTrace(e);
            }
            AppMethodBeat.o(74775);
        }
    }
}
