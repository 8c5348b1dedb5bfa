/*
 * Turns each Ajx broadcast into a JavaScript callback. The constructor fixes the JavaScriptMethods
 * bridge and the JsCallRequest. Each onBroadcastReceive builds a JSON object from callInfo.action,
 * the broadcast name and the params, then calls jsMethods.callJs with callInfo.callbackId.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBroadcastReceiver implements Ajx.BroadcastReceiver {
    private static transient IpChange $ipChange;
    public JavaScriptMethods jsMethods;
    public JsCallRequest callInfo;

    public JsBroadcastReceiver(JavaScriptMethods jsMethods, JsCallRequest callInfo) {
        this.jsMethods = jsMethods;
        this.callInfo = callInfo;
    }

    @Override
    public void onBroadcastReceive(String name, Object[] params) {
        AppMethodBeat.i(75965);
        IpChange $ipChange = JsBroadcastReceiver.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-1027542737");
        if (isSupport) {
            $ipChange.ipc$dispatch("-1027542737", new Object[]{this, name, params});
            AppMethodBeat.o(75965);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // "value" holds the params as JSON text, not a nested array: params {"a", 1} are sent
            // as the string ["a",1]. Any exception, whether from building the JSON or from callJs,
            // is printed and swallowed.
            JSONArray jsp = new JSONArray(params);
            data.put("_action", callInfo.action);
            data.put("key", name);
            data.put("value", jsp.toString());
            jsMethods.callJs(callInfo.callbackId, data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(75965);
    }
}
