package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge action "wechatMiniProgram": opens the WeChat mini program named by params.userName at
 * params.path; the launch's outcome (a failed check at once, or WeChat's answer through the entry
 * activity) goes back to the page under the request's callback id.
 */
public class OpenMiniProgramAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        AppMethodBeat.i(87580);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1305183214")) {
            ipChange.ipc$dispatch("-1305183214", new Object[]{this, params, request});
            AppMethodBeat.o(87580);
            return;
        }
        if (params == null) {
            AppMethodBeat.o(87580);
            return;
        }
        MiniProgramLauncher.getInstance().launchMiniProgram(params.optString("userName"),
                params.optString("path"), params.optInt("miniprogramType"),
                new LaunchCallback(getMethods(), request));
        AppMethodBeat.o(87580);
    }

    public static class LaunchCallback implements UploadResultCallback {
        private static transient IpChange $ipChange;
        public JavaScriptMethods jsMethod;
        public JsCallRequest request;

        public LaunchCallback(JavaScriptMethods jsMethod, JsCallRequest request) {
            this.jsMethod = jsMethod;
            this.request = request;
        }

        @Override
        public void onResult(int code, String message, String data) {
            AppMethodBeat.i(87581);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1982470355")) {
                ipChange.ipc$dispatch("1982470355", new Object[]{this, Integer.valueOf(code), message, data});
                AppMethodBeat.o(87581);
                return;
            }
            if (this.jsMethod == null || this.request == null) {
                AppMethodBeat.o(87581);
                return;
            }
            JSONObject result = new JSONObject();
            try {
                result.put("_action", this.request.action);
                result.put("code", code);
                result.put("message", message);
                result.put("data", data);
            } catch (JSONException e) {
                CatchExceptionUtil.normalPrintStackTrace(e);
            }
            this.jsMethod.callJs(this.request.callbackId, result.toString());
            AppMethodBeat.o(87581);
        }
    }
}
