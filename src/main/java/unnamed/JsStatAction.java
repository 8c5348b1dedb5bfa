/*
 * Forwards a statistics event from JavaScript to StatsFacade and reports the returned code back to
 * the caller. execute reads type, spm and params from the request. parseParams and toParamMap turn
 * params, a JSON object held in a string, into a flat map of strings. The integer from the report
 * call is sent back as {"result": code}; when no reporter is registered that code is -2.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsStatAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject request, JsCallRequest jsCallRequest) throws JSONException {
        AppMethodBeat.i(86125);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "222487151")) {
            change.ipc$dispatch("222487151", new Object[]{this, request, jsCallRequest});
            AppMethodBeat.o(86125);
            return;
        }
        try {
            String type = request.optString("type");
            String spm = request.optString("spm");
            String params = request.optString("params");
            int result;
            // Only the exact type "click" counts as a click. Any other value, including an empty
            // or missing type, is reported as an exposure.
            if (type.equals("click")) {
                result = StatsFacade.reportClick(spm, parseParams(spm, params));
            } else {
                result = StatsFacade.reportExpose(spm, parseParams(spm, params));
            }
            JavaScriptMethods methods = getMethods();
            // A reply needs a bridge, a request and a callback id. Without them the event is still
            // reported but gets no answer.
            if (!(methods == null || jsCallRequest == null || jsCallRequest.callbackId == null)) {
                JSONObject response = new JSONObject();
                response.put("result", result);
                methods.callJs(jsCallRequest.callbackId, response.toString());
            }
        } catch (Exception e) {
            // Any failure, including a null request, is printed and swallowed, and no reply is
            // sent.
            e.printStackTrace();
        }
        AppMethodBeat.o(86125);
    }

    /**
     * Returns null for a null or empty params string and for text that does not parse as a JSON
     * object, so the event is then reported without parameters. For example, '{"a":"x"}' becomes a
     * map with key a and value "x".
     */
    public final Map<String, String> parseParams(String spm, String params) {
        AppMethodBeat.i(86127);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1377330804")) {
            Map<String, String> map = (Map) change.ipc$dispatch("1377330804", new Object[]{this, spm, params});
            AppMethodBeat.o(86127);
            return map;
        } else if (TextUtils.isEmpty(params)) {
            AppMethodBeat.o(86127);
            return null;
        } else {
            try {
                Map<String, String> paramMap = toParamMap(spm, new JSONObject(params));
                AppMethodBeat.o(86127);
                return paramMap;
            } catch (JSONException e) {
                e.printStackTrace();
                AppMethodBeat.o(86127);
                return null;
            }
        }
    }

    /**
     * Copies every top-level key into a new HashMap using getString. If any key fails, the
     * JSONException is printed and null is returned, not a partial map.
     */
    public final Map<String, String> toParamMap(String spm, JSONObject params) {
        AppMethodBeat.i(86128);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "939248478")) {
            Map<String, String> map = (Map) change.ipc$dispatch("939248478", new Object[]{this, spm, params});
            AppMethodBeat.o(86128);
            return map;
        } else if (params == null) {
            AppMethodBeat.o(86128);
            return null;
        } else {
            try {
                HashMap<String, String> map = new HashMap<>();
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, params.getString(key));
                }
                AppMethodBeat.o(86128);
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
                AppMethodBeat.o(86128);
                return null;
            }
        }
    }
}
