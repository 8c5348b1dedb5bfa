/*
 * JS bridge action that sends the JSON string of the held lifeEntity back to the page's callback,
 * together with the action name. It sends only when the "flag" parameter is "order".
 */
package unnamed;

import com.autonavi.utils.CatchExceptionUtil;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class OrderJsAction extends LifeEntityHolder {

    @Override
    public void execute(final JSONObject params, final JsCallRequest request) {

        JavaScriptMethods jsMethods = getMethods();
        // Without JavaScriptMethods nothing is sent and the callback is never called.
        if( jsMethods ==null ) return ;
        final String flag = params.optString( "flag" );
        try {
            JSONObject ret = new JSONObject();
            ret.put( "_action", request.action );
            ret.put( "jsonStr", lifeEntity.jsonStr );
            // For any other flag, or a missing one, the reply is built but not sent.
            if( "order".equals( flag ) ) {
                jsMethods.callJs( request.callbackId, ret.toString() );
            }

        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
    }


}
