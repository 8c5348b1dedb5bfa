/*
 * Handles a JavaScript bridge call that looks up one value by its "key" parameter in the "webdata"
 * web storage. The value goes back to the page's callback as JSON, with the request's action
 * echoed under "_action". When getMethods yields null, the call returns without answering.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.AMapStorageUtil;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class WebStorageGetAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject parsedParams, JsCallRequest request) {
        AppMethodBeat.i(94045);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1488361636")) {
            ipChange.ipc$dispatch("1488361636", new Object[]{this, parsedParams, request});
            AppMethodBeat.o(94045);
            return;
        }
        JavaScriptMethods jsMethods = getMethods();
        if (jsMethods == null) {
            AppMethodBeat.o(94045);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("_action", request.action);
            // A missing "key" parameter is looked up as the empty string, since optString returns
            // "" for it.
            Object value = AMapStorageUtil.getWebStorage("webdata")
                            .get(parsedParams.optString("key"));
            // org.json drops a key whose value is null, so an absent entry produces JSON without a
            // "data" field.
            json.put("data", value);
            jsMethods.callJs(request.callbackId, json.toString());
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(94045);
    }

}
