/*
 * Answers a page's bridge request for device parameters by copying DeviceInfo2 values and the
 * request's action into one JSON object and sending its text back through the request's callback
 * id. When a runtime patch is registered for the method, the patch handles the call instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDeviceParamAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    public GetDeviceParamAction() {
    }

    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        // The matching AppMethodBeat.o call uses the same id, so both branches are traced between
        // the pair.
        AppMethodBeat.i(83530);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "457667755")) {
            change.ipc$dispatch("457667755", new Object[]{this, params, request});
        } else {
            JavaScriptMethods methods = this.getMethods();
            // Without a methods object there is nowhere to reply, so the request is dropped.
            if (methods != null) {
                JSONObject result = new JSONObject();

                try {
                    result.put("_action", request.action);
                    result.put("dic", DeviceInfo2.getDic());
                    result.put("div", DeviceInfo2.getDiv());
                    result.put("dibv", DeviceInfo2.getDibv());
                    result.put("dip", DeviceInfo2.getDip());
                    result.put("diu", DeviceInfo2.getDiu());
                    result.put("adiu", DeviceInfo2.getAdiu());
                    result.put("session_id", DeviceInfo2.getSessionId());
                    result.put("step_id", DeviceInfo2.getStepId());
                    result.put("cifa", DeviceInfo2.getCifa());
                    result.put("tid", DeviceInfo2.getTid());
                    // pson is always the constant 1.
                    result.put("pson", 1);
                    // This runs only if every put succeeded; a JSONException means the page gets
                    // no callback.
                    methods.callJs(request.callbackId, result.toString());
                } catch (JSONException e) {
                    CatchExceptionUtil.normalPrintStackTrace(e);
                }
            }
        }
        AppMethodBeat.o(83530);
    }
}
