package unnamed;

import android.location.Location;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge action "getMapLocation": answers the page with the newest known fix (AppInfo); without
 * one, the answer carries only "_action".
 */
public class GetMapLocationAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        AppMethodBeat.i(87583);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1672301557")) {
            ipChange.ipc$dispatch("1672301557", new Object[]{this, params, request});
            AppMethodBeat.o(87583);
            return;
        }
        JavaScriptMethods methods = getMethods();
        if (methods == null || request == null) {
            AppMethodBeat.o(87583);
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("_action", request.action);
            Location location = AppInfo.getLastLocation(false);
            if (location != null) {
                result.put("lon", location.getLongitude());
                result.put("lat", location.getLatitude());
                result.put("accuracy", location.getAccuracy());
            }
            methods.callJs(request.callbackId, result.toString());
        } catch (JSONException e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(87583);
    }
}
