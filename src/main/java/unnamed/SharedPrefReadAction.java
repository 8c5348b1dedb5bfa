/*
 * Handles a JavaScript bridge request that reads one value from a named SharedPreferences file. It
 * returns that value to the page as JSON, together with the request's action, with the value given
 * as a string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefReadAction extends JsBridgeAction {
    @Override
    public void execute(JSONObject actionObj, JsCallRequest callRequest) throws JSONException {
        String result = "";
        JavaScriptMethods methods = getMethods();
        // Without a page context nothing is sent back, so the JS callback is never invoked.
        if (methods == null || methods.mPageContext == null) {
            return;
        }
        String key = actionObj.optString("key");
        String namespace = actionObj.optString("namespace");

        // An empty key or namespace also produces no reply.
        if (!TextUtils.isEmpty(namespace) && !TextUtils.isEmpty(key)) {
            SharedPreferences mSharedPref = AMapAppGlobal.getApplication().getSharedPreferences(
                    namespace, Context.MODE_PRIVATE);
            JSONObject jo = new JSONObject();
            jo.put("_action", callRequest.action);
            Object value = mSharedPref.getAll().get(key);
            // A missing key yields an empty string; other types, such as numbers or booleans, are
            // converted with String.valueOf.
            jo.put("value", value == null ? result : String.valueOf(value));
            methods.callJs(callRequest.callbackId, jo.toString());
        }
    }
}
