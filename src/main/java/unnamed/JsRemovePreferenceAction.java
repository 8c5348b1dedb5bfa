/*
 * Bridge action, called from JavaScript, that deletes one key from a named SharedPreferences file.
 * It reads "key" and "namespace" from params. It does nothing if either is empty, or if the
 * JavaScript methods or their page context are absent. Otherwise it removes the key and calls the
 * script back with a JSON object carrying the request's action.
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

public class JsRemovePreferenceAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    public JsRemovePreferenceAction() {
    }

    @Override
    public void execute(JSONObject params, JsCallRequest request) throws JSONException {
        AppMethodBeat.i(96451);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "909137865")) {
            change.ipc$dispatch("909137865", new Object[]{this, params, request});
        } else {
            JavaScriptMethods methods = this.getMethods();
            if (methods != null && methods.mPageContext != null) {
                // optString returns "" for a missing field, so absent and blank values both fail
                // the isEmpty check below, and no callback is sent.
                String key = params.optString("key");
                String namespace = params.optString("namespace");
                if (!TextUtils.isEmpty(namespace) && !TextUtils.isEmpty(key)) {
                    SharedPreferences preferences = AMapAppGlobal.getApplication().getSharedPreferences(namespace, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(key);
                    // apply writes to disk asynchronously, so JavaScript may be called back before
                    // the change is persisted, though in-memory reads already miss the key.
                    editor.apply();
                    JSONObject result = new JSONObject();
                    result.put("_action", request.action);
                    methods.callJs(request.callbackId, result.toString());
                }

            }
        }
        AppMethodBeat.o(96451);
    }
}
