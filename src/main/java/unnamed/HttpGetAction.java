/*
 * Lets page JavaScript run an HTTP GET through the app's network service. execute reads url and an
 * optional progress text, sends the request, and shows a cancelable loading dialog when progress
 * text is given. On success the dialog is closed, ResponseBodyParser decodes the body as UTF-8,
 * and the result goes back to the request's callbackId together with the action name. On failure
 * only the dialog is closed and JavaScript gets no reply. loadingDialog is the state shared
 * between the request callbacks and showLoading.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.core.network.inter.HttpService;
import com.autonavi.core.network.inter.request.GetRequest;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.ResponseException;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.aos.AbstractAOSResponser;
import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpGetAction extends JsBridgeAction {
    private static transient IpChange $ipChange;
    /**
     * Set by showLoading and cleared by dismissDialog. Only one dialog is tracked, so a second
     * request overwrites the reference to the first.
     */
    public LoadingDialog2 loadingDialog;

    @Override
    public void execute(JSONObject jsonObject, JsCallRequest jsRequest) {
        AppMethodBeat.i(58392);
        // If $ipChange holds a replacement for this method, the call goes to ipc$dispatch and the
        // body below is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1453823759")) {
            change.ipc$dispatch("-1453823759", new Object[]{this, jsonObject, jsRequest});
            AppMethodBeat.o(58392);
            return;
        }

        requestUrl(jsonObject, jsRequest);
        AppMethodBeat.o(58392);
    }

    public void dismissDialog() {
        AppMethodBeat.i(58407);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-879801473")) {
            change.ipc$dispatch("-879801473", new Object[]{this});
            AppMethodBeat.o(58407);
            return;
        }

        // Null-checked, so for requests sent without progress text, where no dialog exists, this
        // does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        AppMethodBeat.o(58407);
    }

    public final void requestUrl(JSONObject jSONObject, final JsCallRequest jsCallRequest) {
        AppMethodBeat.i(58398);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1716122533")) {
            change.ipc$dispatch("-1716122533", new Object[]{this, jSONObject, jsCallRequest});
            AppMethodBeat.o(58398);
            return;
        }

        final JavaScriptMethods methods = getMethods();
        // Without the page's method bridge there is nowhere to reply, so no request is sent.
        if (methods == null) {
            AppMethodBeat.o(58398);
            return;
        }
        // optString returns an empty string for a missing key. A missing url ends the call here,
        // and a missing progress skips the dialog.
        String optString = optString(jSONObject, "url");
        String optString2 = optString(jSONObject, "progress");
        if (optString.equals("")) {
            AppMethodBeat.o(58398);
            return;
        }
        HttpRequest request = new GetRequest();
        request.setUrl(optString);
        // The callbacks call getMethods again rather than using the captured methods, so a reply
        // is sent only if the bridge is still present when the response arrives.
        HttpService.getInstance().send(request, new ResponseCallback<HttpResponse>() {
            private static transient IpChange $ipChange;

            @Override
            public void onSuccess(HttpResponse httpResponse) {
                AppMethodBeat.i(94323);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1308574824")) {
                    change.ipc$dispatch("1308574824", new Object[]{this, httpResponse});
                    AppMethodBeat.o(94323);
                    return;
                }

                dismissDialog();
                ResponseBodyParser responseBodyParser = new ResponseBodyParser();
                try {
                    // Parse errors are only printed; body then stays null.
                    responseBodyParser.parser(httpResponse.getResponseBodyData());
                } catch (UnsupportedEncodingException e) {
                    CatchExceptionUtil.normalPrintStackTrace(e);
                } catch (JSONException e2) {
                    CatchExceptionUtil.normalPrintStackTrace(e2);
                }
                JSONObject jSONObject = new JSONObject();
                String body = responseBodyParser.getBody();
                try {
                    jSONObject.put("_action", jsCallRequest.action);
                    // A null body makes put drop the content key, so JavaScript receives only
                    // _action.
                    jSONObject.put("content", body);
                    JavaScriptMethods jsMethods = getMethods();
                    if (jsMethods != null) {
                        jsMethods.callJs(jsCallRequest.callbackId, jSONObject.toString());
                    }
                } catch (JSONException e3) {
                    CatchExceptionUtil.normalPrintStackTrace(e3);
                }
                AppMethodBeat.o(94323);
            }

            @Override
            public void onFailure(HttpRequest httpRequest, ResponseException responseException) {
                AppMethodBeat.i(94324);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-172053322")) {
                    change.ipc$dispatch("-172053322", new Object[]{this, httpRequest, responseException});
                    AppMethodBeat.o(94324);
                    return;
                }

                // Nothing is sent back on failure, so the JavaScript callback is never invoked for
                // this request.
                dismissDialog();
                AppMethodBeat.o(94324);
            }
        });
        // The dialog is shown after send is issued. Its cancel listener cancels this same request
        // object.
        if (optString2 != null && !"".equals(optString2)) {
            showLoading(methods.mPageContext.getContext(), optString2, request);
        }
        AppMethodBeat.o(58398);
    }

    /**
     * Returns an empty string when the key is absent or when getString throws. A null jSONObject
     * also yields an empty string, because its NullPointerException is caught. A non-string value
     * is coerced to its string form by org.json.
     */
    public String optString(JSONObject jSONObject, String str) {
        AppMethodBeat.i(58401);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1511770246")) {
            String patched = (String) change.ipc$dispatch("-1511770246", new Object[]{this, jSONObject, str});
            AppMethodBeat.o(58401);
            return patched;
        }

        String optString = "";
        try {
            if (jSONObject.has(str)) {
                optString = jSONObject.getString(str);
            }
        } catch (Exception e) {
            CatchExceptionUtil.normalPrintStackTrace(e);
        }
        AppMethodBeat.o(58401);
        return optString;
    }

    public void showLoading(Context context, String str, final HttpRequest httpRequest) {
        AppMethodBeat.i(58404);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-755135716")) {
            change.ipc$dispatch("-755135716", new Object[]{this, context, str, httpRequest});
            AppMethodBeat.o(58404);
            return;
        }

        // The dialog is attached to AMapAppGlobal.getTopActivity(). Cancelling it cancels the
        // pending HTTP request.
        loadingDialog = new LoadingDialog2(AMapAppGlobal.getTopActivity(), str);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                AppMethodBeat.i(58358);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2118562676")) {
                    change.ipc$dispatch("2118562676", new Object[]{this, dialogInterface});
                    AppMethodBeat.o(58358);
                    return;
                }

                if (httpRequest != null) {
                    httpRequest.cancel();
                }
                AppMethodBeat.o(58358);
            }
        });
        loadingDialog.show();
        AppMethodBeat.o(58404);
    }

    /**
     * Minimal response parser that keeps the raw body as a UTF-8 string. getBody returns null
     * until parser receives non-null bytes.
     */
    public class ResponseBodyParser extends AbstractAOSResponser {
        private static transient IpChange $ipChange;
        public String body;

        public String getBody() {
            AppMethodBeat.i(62068);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "61553346")) {
                String patched = (String) change.ipc$dispatch("61553346", new Object[]{this});
                AppMethodBeat.o(62068);
                return patched;
            }

            String result = body;
            AppMethodBeat.o(62068);
            return result;
        }

        @Override
        public void parser(byte[] bArr) throws UnsupportedEncodingException, JSONException {
            AppMethodBeat.i(62065);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1618631841")) {
                change.ipc$dispatch("1618631841", new Object[]{this, bArr});
                AppMethodBeat.o(62065);
                return;
            }

            if (bArr != null) {
                body = new String(bArr, "UTF-8");
            }
            AppMethodBeat.o(62065);
        }

        @Override
        public String getErrorDesc(int i) {
            AppMethodBeat.i(62070);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1695858317")) {
                String patched = (String) change.ipc$dispatch("-1695858317", new Object[]{this, i});
                AppMethodBeat.o(62070);
                return patched;
            }

            // No error codes are mapped; every code yields null.
            AppMethodBeat.o(62070);
            return null;
        }
    }
}
