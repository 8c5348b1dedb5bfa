/*
 * Answers a JavaScript bridge call by sending back the page's "transparent" setting. execute takes
 * the page from getMethods().mPageContext and reads the string from that page's config. It then
 * replies through callJs, using the request's callback id and echoing the request's action.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

public class TransparentStateAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject jsonObject, JsCallRequest request) {
        AppMethodBeat.i(77137);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1914274294")) {
            change.ipc$dispatch("-1914274294", new Object[]{this, jsonObject, request});
            AppMethodBeat.o(77137);
            return;
        }
        JavaScriptMethods methods = getMethods();
        // Without methods there is no way to reply, so the call ends and no callback is sent.
        if (methods == null) {
            AppMethodBeat.o(77137);
            return;
        }

        JSONObject callbackJson = new JSONObject();
        ValueStore valueStore=null;
        PageHost pageContext = methods.mPageContext;
        if(pageContext!=null){
            valueStore = pageContext.getPageConfig();
        }

        // Stays empty when there is no page or no page config, so the reply still goes out with
        // "transparent": "".
        String transpart = "";
        if(valueStore!=null){
            transpart= valueStore.getString("transparent");
        }
        try {
            callbackJson.put("_action", request.action);
            callbackJson.put("transparent", transpart);
            methods.callJs(request.callbackId, callbackJson.toString());
        } catch (JSONException e) {
            // If building the JSON fails, the error is only printed and no callback is sent.
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(77137);
    }
}
