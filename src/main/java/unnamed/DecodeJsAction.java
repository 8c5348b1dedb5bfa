/*
 * Handles a JS bridge call by passing the request's "text" value through serverkey.amapDecode and
 * sending the output back to the page through the bridge callback. The reply has the form
 * {"_action": request action, "result": {"de": decoded text}} and is delivered under the request's
 * callbackId.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

/**
 * 解密js自定义相关action.
 *
 */
public class DecodeJsAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    /*
     * 解密参数中的"text"字段，并把结果以"de"字段回调给js
     */
    @Override
    public void execute(JSONObject jsonObject, JsCallRequest jsCallRequest) {
        AppMethodBeat.i(96314);
        IpChange ipChange = $ipChange;
        // When a patch is registered for this method, the call is handed to it and the body is
        // skipped; the trace exit marker is still emitted so enter and exit stay paired on every
        // return path.
        if (AndroidInstantRuntime.support(ipChange, "1245422942")) {
            ipChange.ipc$dispatch("1245422942", new Object[]{this, jsonObject, jsCallRequest});
            AppMethodBeat.o(96314);
            return;
        }
        JavaScriptMethods javaScriptMethods = getMethods();
        // Without bridge methods there is no way to reach the page, so the call ends here and no
        // callback is sent.
        if (javaScriptMethods == null) {
            AppMethodBeat.o(96314);
            return;
        }
        //解密之后的文本
        String dePro = serverkey.amapDecode(jsonObject.optString("text"));
        JSONObject data = new JSONObject();
        //组装新的json数据
        try {
            // The reply echoes the request's action so the page can match it to its call.
            data.put("_action", jsCallRequest.action);

            JSONObject result = new JSONObject();
            result.put("de", dePro);
            data.put("result", result);
            //将解密后的结果返回给js调用
            javaScriptMethods.callJs(jsCallRequest.callbackId, data.toString());
        } catch (Exception e) {
            // Failures while building the JSON or calling back are only logged, so the page then
            // gets no callback at all.
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(96314);
    }

}
