/*
 * Closes the current dialog when a bridge call sends the feature "dialogGoback". It dismisses the
 * view layer if one is set, otherwise it finishes the page context. Any other feature does
 * nothing.
 */
package unnamed;

import com.autonavi.utils.CatchExceptionUtil;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class DialogGoBackAction extends JsBridgeAction {

    @Override
    public void execute(JSONObject param, JsCallRequest request) {
        JavaScriptMethods methods = getMethods();
        // With no methods holder there is no layer or page to close, so the call is ignored.
        if(null == methods){
            return;
        }
        try {
            String feature = param.optString("feature");
            if("dialogGoback".equals(feature)){
                if(methods.mViewLayer != null){
                    methods.mViewLayer.dismiss();
                }else{
                    methods.mPageContext.finish();
                }
            }
        }catch (Exception e){
            // Errors are only logged, so a failed close never reaches the caller.
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
    }
}
