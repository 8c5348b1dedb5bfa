/*
 * Replies to the calling script with the request's action and the app parameters. It stays silent
 * when the bridge methods are missing or the page is not alive.
 */
package unnamed;

import com.autonavi.utils.CatchExceptionUtil;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

// 将 content 数据回传给 JS
public class JsContentAction2 extends JsBridgeAction {
    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        final JavaScriptMethods jsCall = getMethods();
        if (jsCall == null) {
            return;
        }
        PageHost pageContext = jsCall.mPageContext;
        // 页面不存在或已销毁时不回调
        if (pageContext == null || !pageContext.isAlive()) {
            return;
        }

        try {
            final JSONObject appParams = new JSONObject();
            appParams.put("_action", request.action);
            appParams.put("content", AppEnvUtil.buildAppParams());
            // The payload has the form {"_action": action, "content": appParams} and is sent as a
            // string to the request's callback id.
            jsCall.callJs(request.callbackId, appParams.toString());
        } catch (JSONException e) {
            // On a JSON error the trace is only logged, and the script receives no reply.
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
    }
}
