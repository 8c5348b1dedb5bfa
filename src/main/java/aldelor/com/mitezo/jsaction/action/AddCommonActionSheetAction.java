/*
 * Opens the common action sheet page for a JS bridge call and hands it two things: the raw request
 * JSON and a callback. When the page reports a result, the callback sends that JSON as a string to
 * the JS side under the request's callbackId. Errors are only printed, and nothing happens at all
 * if no JavaScriptMethods is available.
 */
package aldelor.com.mitezo.jsaction.action;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.Callback;
import com.talvovo.pages.photograph.CommonActionSheetPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

import unnamed.JsBridgeAction;
import unnamed.JsCallRequest;
import unnamed.ValueStore;

/**
 * Opens the common action sheet page and passes its result back to JS.
 */
public class AddCommonActionSheetAction extends JsBridgeAction {
    private static transient IpChange $ipChange;

    @Override
    public void execute(final JSONObject jsonObject, final JsCallRequest callback) {
        // Every exit path pairs this i(75611) with o(75611), so each early return closes the trace
        // before leaving.
        AppMethodBeat.i(75611);
        IpChange change = $ipChange;
        // When support reports a replacement for this method id, the call goes to ipc$dispatch
        // with the same arguments and the body below is skipped.
        if (AndroidInstantRuntime.support(change, "1085254191")) {
            change.ipc$dispatch("1085254191", new Object[]{this, jsonObject, callback});
            AppMethodBeat.o(75611);
            return;
        }
        final JavaScriptMethods jsMethods = getMethods();
        // Without JavaScriptMethods there is no page context to open from and no way to answer JS,
        // so the request is dropped with no reply.
        if (jsMethods == null) {
            AppMethodBeat.o(75611);
            return;
        }
        // The page holds this callback, which captures jsMethods and callback so the answer
        // reaches the original request's callbackId.
        Callback<JSONObject> actionCallback = new Callback<JSONObject>() {
            private static transient IpChange $ipChange;

            @Override
            public void callback(JSONObject jsonObject) {
                AppMethodBeat.i(87325);
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "-537550055")) {
                    change1.ipc$dispatch("-537550055", new Object[]{this, jsonObject});
                    AppMethodBeat.o(87325);
                    return;
                }
                // The jsonObject here is the page's result and shadows the request parameter of
                // execute.
                jsMethods.callJs(callback.callbackId, jsonObject.toString());
                AppMethodBeat.o(87325);
            }

            @Override
            public void error(Throwable throwable, boolean b) {
                AppMethodBeat.i(87326);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1689073321")) {
                    change.ipc$dispatch("-1689073321", new Object[]{this, throwable, b});
                    AppMethodBeat.o(87326);
                    return;
                }
                // JS is never called back on error, so the caller gets no reply when the page
                // fails.
                throwable.printStackTrace();
                AppMethodBeat.o(87326);
            }
        };
        // The page receives the callback under the key "callback" and the untouched request under
        // "jsonObject".
        ValueStore store = new ValueStore();
        store.putObject("callback", actionCallback);
        store.putObject("jsonObject", jsonObject);
        jsMethods.mPageContext.openPage(CommonActionSheetPage.class, store);
        AppMethodBeat.o(75611);
    }
}
