/*
 * Lets a page register or remove a named broadcast receiver through the shared BroadcastBridge. A
 * register request wraps the bridge methods and the request in a JsBroadcastReceiver stored under
 * the given key, and a remove request drops the receiver held under that key.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 注册广播
 */
public class ReceiverJsAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject args, final JsCallRequest callback)
            throws JSONException {
        AppMethodBeat.i(74468);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "402816302")) {
            ipChange.ipc$dispatch("402816302", new Object[]{this, args, callback});
            AppMethodBeat.o(74468);
            return;
        }
        JavaScriptMethods javaScriptMethods = getMethods();
        // Without bridge methods nothing could call back into the page, so the request is dropped.
        if (javaScriptMethods == null) {
            AppMethodBeat.o(74468);
            return;
        }
        String key = args.optString("key");
        // Unlike optString for key, getString throws JSONException when intent is absent, and
        // execute passes it on to its caller.
        String intent = args.getString("intent");
        // An empty or missing key does nothing; any intent other than removeReceiver, including an
        // unknown one, registers a receiver.
        if (!TextUtils.isEmpty(key)) {
            if ("removeReceiver".equals(intent)) {
                BroadcastBridge.getInstance().unregisterReceiver(key);
            } else {
                BroadcastBridge.getInstance().registerReceiver(key, new JsBroadcastReceiver(javaScriptMethods,
                        callback));
            }
        }
        AppMethodBeat.o(74468);
    }
}
