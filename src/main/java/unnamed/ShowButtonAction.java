/*
 * Handles a JavaScript bridge request that configures a page button. The label comes from the
 * request's buttonText, and pressing the button sends the request's function object and callback
 * id back through the bridge.
 */
package unnamed;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class ShowButtonAction extends JsBridgeAction{
    @Override
    public void execute(final JSONObject object, final JsCallRequest request) {
        JavaScriptMethods methods = getMethods();
        if (methods != null) {
            methods.setActionConfigurable(new JavaScriptMethods.ActionConfigurable() {
               @Override
               public String getButtonText() {
                   return object.optString("buttonText");
               }

               @Override
               public boolean doAction() {
                   JSONObject functionObject = object.optJSONObject("function");
                   // Without a function object or a request, doAction returns false and nothing is
                   // sent.
                   if (functionObject != null && request != null) {
                       String[] params = new String[]{functionObject.toString(), request.callbackId};
                       getMethods().send(params);
                       return true;
                   }
                   return false;
               }
           });

        }
    }
}
