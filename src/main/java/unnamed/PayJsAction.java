/*
 * Handles a JavaScript bridge request to pay through Alipay. execute reads orderStr from the
 * request JSON and hands it, with the current activity, to an AlipayProxy; PayResultCallback later
 * turns the PayResult into a JSON string sent back to the page under the request's callbackId.
 * Each action instance owns one AlipayProxy, built in its constructor.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description:支付宝支付
 */
public class PayJsAction extends JsBridgeAction {
    private static transient IpChange $ipChange;
    public AlipayProxy alipayProxy;

    public PayJsAction() {
        AppMethodBeat.i(79361);
        this.alipayProxy = new AlipayProxy();
        AppMethodBeat.o(79361);
    }

    @Override
    public void execute(JSONObject jsonObject, JsCallRequest jsCallRequest) {
        AppMethodBeat.i(79363);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1494940943")) {
            ipChange.ipc$dispatch("-1494940943", new Object[]{this, jsonObject, jsCallRequest});
            AppMethodBeat.o(79363);
            return;
        }
        // optString does not throw when orderStr is absent, so pay is always reached; the callback
        // keeps the bridge methods and the request for the reply.
        this.alipayProxy.pay(jsonObject.optString("orderStr"), ActivityHolder.getCurrentActivity(), new PayResultCallback(getMethods(), jsCallRequest));
        AppMethodBeat.o(79363);
    }

    /**
     * Carries the bridge methods and the originating request so the pay result can be routed to
     * the JavaScript callback that asked for it.
     */
    public static class PayResultCallback implements FlowTarget<PayResult> {
        private static transient IpChange $ipChange;
        public JavaScriptMethods jsMethods;
        public JsCallRequest callback;

        public PayResultCallback(JavaScriptMethods javaScriptMethods, JsCallRequest jsCallRequest) {
            this.jsMethods = javaScriptMethods;
            this.callback = jsCallRequest;
        }

        @Override
        public void onResult(PayResult payResult) {
            AppMethodBeat.i(86609);
            sendPayResult(payResult);
            AppMethodBeat.o(86609);
        }

        public void sendPayResult(PayResult payResult) {
            AppMethodBeat.i(86608);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1854700260")) {
                ipChange.ipc$dispatch("1854700260", new Object[]{this, payResult});
                AppMethodBeat.o(86608);
                return;
            }
            // A null PayResult leaves the payload as the empty string, so the page still receives
            // a reply on its callbackId.
            String str = "";
            if (payResult != null) {
                JSONObject jSONObject = new JSONObject();
                try {
                    // Echoes the request's action under _action so the page can match the reply,
                    // followed by memo, result and resultStatus from the PayResult.
                    jSONObject.put("_action", this.callback.action);
                    jSONObject.put("memo", payResult.getMemo());
                    jSONObject.put("result", payResult.getResult());
                    jSONObject.put("resultStatus", payResult.getResultStatus());
                } catch (JSONException e) {
                    String errorMessage = "getPayResultCallbackString err:" + e;
                }
                // If a put throws, the fields added before it stay in the object and that partial
                // JSON is still sent.
                str = jSONObject.toString();
            }
            this.jsMethods.callJs(this.callback.callbackId, str);
            AppMethodBeat.o(86608);
        }
    }
}
