/*
 * Handles a JavaScript bridge call that shows or hides a loading dialog, keeping one dialog
 * between calls.
 */
package unnamed;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class LoadingDialogAction extends JsBridgeAction {
    /**
     * Reused by later show calls so that repeated shows update the text on one dialog; set to null
     * on hide.
     */
    public LoadingDialog2 loadingDialog = null;

    @Override
    public void execute(JSONObject params, JsCallRequest request) {

        JavaScriptMethods method = getMethods();
        if (method == null) {
            // Without the bridge methods there is no page activity to build a dialog on.
            return;
        }

        String text = params.optString("text");
        int type = params.optInt("type");

        // type 1 shows the loading dialog, any other value hides it
        if (type == 1) {
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog2(method.mPageContext.getActivity());
            }
            this.loadingDialog.setText(text);
            this.loadingDialog.show();
        } else {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        }
    }

}
