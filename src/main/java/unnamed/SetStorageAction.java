/*
 * JavaScript bridge action that stores one string in the app's SharedPreferences and then answers
 * the call in JavaScript. It reads key, namespace and value from the request parameters and writes
 * the value under the key in the preferences file named by namespace. It then calls the request's
 * callback with a JSON object that echoes the action name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class SetStorageAction extends JsBridgeAction {

    // Hot-patch hook; when set, calls are dispatched to it instead
    private static transient IpChange $ipChange;

    public SetStorageAction() {
    }

    @Override
    public void execute(JSONObject params, JsCallRequest request) throws JSONException {
        AppMethodBeat.i(80873);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1586179602")) {
            change.ipc$dispatch("1586179602", new Object[]{this, params, request});
            AppMethodBeat.o(80873);
        } else {
            JavaScriptMethods methods = this.getMethods();
            // Without bridge methods or a page context the request is dropped, and no callback is
            // made.
            if (methods != null && methods.mPageContext != null) {
                String key = params.optString("key");
                String namespace = params.optString("namespace");
                String value = params.optString("value");
                // optString returns an empty string for a missing entry, so any missing or empty
                // field ends the call with nothing written and no reply; an empty value cannot be
                // stored.
                if (!TextUtils.isEmpty(namespace) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    Context context = AMapAppGlobal.getApplication();
                    SharedPreferences.Editor editor = context.getSharedPreferences(namespace, Context.MODE_PRIVATE).edit();
                    editor.putString(key, value);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the reply can go out before the disk write finishes.
                    editor.apply();
                    JSONObject result = new JSONObject();
                    result.put("_action", request.action);
                    methods.callJs(request.callbackId, result.toString());
                    AppMethodBeat.o(80873);
                } else {
                    AppMethodBeat.o(80873);
                }
            } else {
                AppMethodBeat.o(80873);
            }
        }
    }
}
