/*
 * Replies to a JavaScript call by building a JSON object from the request's action and the
 * incoming "params" value, then sending its text to the request's callback id through the methods
 * object from getMethods. Nothing is sent when getMethods returns null.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class JsResultAction extends JsBridgeAction {

	private static transient IpChange $ipChange;

	@Override
	public void execute(JSONObject params, JsCallRequest callRequest) {
		AppMethodBeat.i(98571);
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1361556478")) {
			ipChange.ipc$dispatch("1361556478", new Object[]{this, params, callRequest});
			AppMethodBeat.o(98571);
			return;
		}
		JavaScriptMethods jsCallback = getMethods();
		if (jsCallback == null) {
			AppMethodBeat.o(98571);
			return;
		}
		JSONObject callbackJson = new JSONObject();
		try {
			callbackJson.put("_action", callRequest.action);
			// opt returns null when "params" is absent, and org.json's put with a null value
			// removes the key, so the reply then carries only "_action".
			callbackJson.put("params", params.opt("params"));
			// callJs sits after both puts, so a JSONException from either skips the reply and is
			// only logged.
			jsCallback.callJs(callRequest.callbackId, callbackJson.toString());
		} catch (JSONException re) {
			CatchExceptionUtil.normalPrintStackTrace(re);
		}
		AppMethodBeat.o(98571);
	}
}
