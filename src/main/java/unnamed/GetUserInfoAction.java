package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge action "getUserInfo": answers the page with the signed-in user's uid and corp id from
 * AccountStore ("" for a uid not set yet).
 */
public class GetUserInfoAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        AppMethodBeat.i(87582);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-745237166")) {
            ipChange.ipc$dispatch("-745237166", new Object[]{this, params, request});
            AppMethodBeat.o(87582);
            return;
        }
        JavaScriptMethods methods = getMethods();
        if (methods == null || request == null) {
            AppMethodBeat.o(87582);
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("_action", request.action);
            result.put("uid", AccountStore.getUid());
            result.put("corpId", AccountStore.getCorpId());
            methods.callJs(request.callbackId, result.toString());
        } catch (JSONException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(87582);
    }
}
