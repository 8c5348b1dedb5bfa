/*
 * Asks for Alipay authorization for the driverId in the JS parameters. On success it sends the
 * reply's jsCallData object back to JS, tagged with the request's _action, and then launches any
 * url in the reply as a VIEW intent. The JS reply is always sent before the url is opened, and
 * errors are only printed. Nothing happens if no JavaScriptMethods is available.
 */
package aldelor.com.mitezo.jsaction.action;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

import unnamed.AppEnvUtil;
import unnamed.JsBridgeAction;
import unnamed.JsCallRequest;

/**
 * Requests Alipay authorization for a driver, returns the result to JS and opens the returned url.
 */
public class GoAliPayAuthActionSheetAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(final JSONObject param, final JsCallRequest callback) {
        // Every exit path pairs this i(73680) with o(73680), including the early returns below.
        AppMethodBeat.i(73680);
        IpChange change = $ipChange;
        // When support reports a replacement for this method id, the call goes to ipc$dispatch and
        // the body below is skipped.
        if (AndroidInstantRuntime.support(change, "-368780111")) {
            change.ipc$dispatch("-368780111", new Object[]{this, param, callback});
            AppMethodBeat.o(73680);
            return;
        }
        JavaScriptMethods jsMethods = getMethods();
        if (jsMethods == null) {
            AppMethodBeat.o(73680);
            return;
        }
        // A missing driverId does not stop the request; optString's default value is passed on
        // instead.
        AppEnvUtil.requestAliPayAuth(param.optString("driverId"), new Callback<JSONObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void callback(JSONObject jsonobject) {
                AppMethodBeat.i(53519);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-2103976105")) {
                    change1.ipc$dispatch("-2103976105", new Object[]{this, jsonobject});
                    AppMethodBeat.o(53519);
                    return;
                }
                // Any exception in this block is swallowed. If one occurs before callJs, JS never
                // gets a reply; if one occurs after, the url may simply not open.
                try {
                    // If jsCallData is present but is not a JSONObject, this cast throws and the
                    // catch below swallows it.
                    JSONObject jsCallData = (JSONObject) jsonobject.opt("jsCallData");
                    if (jsCallData!=null){
                        // Echoes the request's _action into the reply data.
                        jsCallData.put("_action",param.optString("_action"));
                    }
                    // String.valueOf turns an absent jsCallData into the text "null", so JS still
                    // gets a reply in that case.
                    jsMethods.callJs(callback.callbackId, String.valueOf(jsCallData));
                    String url = jsonobject.optString("url");
                    // An empty or missing url skips the launch entirely.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // NEW_TASK makes the url handler start in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        jsMethods.mPageContext.startActivity(intent);
                    }
                } catch (Exception ignored) {
                }
                AppMethodBeat.o(53519);
            }

            @Override
            public void error(Throwable throwable, boolean b) {
                AppMethodBeat.i(53523);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "892534037")) {
                    change.ipc$dispatch("892534037", new Object[]{this, throwable, b});
                    AppMethodBeat.o(53523);
                    return;
                }
                // Only the stack trace is printed; JS is not called back on failure.
                throwable.printStackTrace();
                AppMethodBeat.o(53523);
            }
        });
        AppMethodBeat.o(73680);
    }
}
