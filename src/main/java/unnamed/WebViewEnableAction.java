/*
 * Bridge action that switches the web view's enabled state from the enable field of the call's
 * JSON arguments.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class WebViewEnableAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(JSONObject object, JsCallRequest request) {
        AppMethodBeat.i(81546);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "164880584")) {
            ipChange.ipc$dispatch("164880584", new Object[]{this, object, request});
            AppMethodBeat.o(81546);
            return;
        }
        JavaScriptMethods methods = getMethods();
        // Without JavaScriptMethods the call does nothing.
        if (methods == null) {
            AppMethodBeat.o(81546);
            return;
        }
        // optBoolean yields false when enable is missing or not convertible to a boolean, so such
        // a call disables the view.
        methods.baseWebView.setEnable(object.optBoolean("enable"));
        AppMethodBeat.o(81546);
    }
}
