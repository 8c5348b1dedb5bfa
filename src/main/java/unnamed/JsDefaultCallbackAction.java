/*
 * Registers the request's callback id as the bridge's default callback; params are ignored.
 */
package unnamed;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class JsDefaultCallbackAction extends JsBridgeAction {
    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        JavaScriptMethods jsCall = getMethods();
        if (jsCall == null) {
            return;
        }
        jsCall.setDefaultCallback(request.callbackId);
    }
}
