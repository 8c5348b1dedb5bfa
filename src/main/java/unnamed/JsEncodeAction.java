/*
 * Answers a JavaScript bridge request by passing the request's "text" value through
 * serverkey.amapEncode. The output goes back to the callback as result.in, next to a fixed
 * result.ent of 2 and the action name. The method returns without replying when no
 * JavaScriptMethods is available.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class JsEncodeAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject request, JsCallRequest jsCallRequest) {
        AppMethodBeat.i(86474);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1977457610")) {
            change.ipc$dispatch("-1977457610", new Object[]{this, request, jsCallRequest});
            AppMethodBeat.o(86474);
            return;
        }
        JavaScriptMethods methods = getMethods();
        if (methods == null) {
            AppMethodBeat.o(86474);
            return;
        }
        // A missing "text" key becomes an empty string before encoding, since optString returns ""
        // for absent keys.
        String amapEncode = serverkey.amapEncode(request.optString("text"));
        try {
            JSONObject response = new JSONObject();
            response.put("_action", jsCallRequest.action);
            JSONObject result = new JSONObject();
            result.put("in", amapEncode);
            result.put("ent", 2);
            response.put("result", result);
            methods.callJs(jsCallRequest.callbackId, response.toString());
        } catch (Exception e) {
            // Any exception while building or sending the reply is printed and swallowed, so the
            // callback may never fire.
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(86474);
    }
}
