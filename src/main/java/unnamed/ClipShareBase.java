/*
 * Requests a short URL for a subclass's share flow and hands the result to the abstract shareText.
 * requestShortUrl shows a cancelable loading dialog, then sends the request with an inner
 * UrlCallback. The callback dismisses the dialog and, unless the user cancelled it meanwhile,
 * calls shareText with the parsed short URL or null. The cancelled flag and loadingDialog are
 * state shared by the dialog's cancel listener, showLoading and the callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.core.network.inter.request.HttpRequest;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.autonavi.core.network.inter.response.ResponseCallback;
import com.autonavi.core.network.inter.response.ResponseException;
import com.autonavi.core.network.inter.response.StringResponse;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.CatchExceptionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public abstract class ClipShareBase {
    private static transient IpChange $ipChange;
    /**
     * Evaluated once, when the class is initialized; in handleResponse its text only marks a
     * failure, since errorMessage is tested for null and never shown there.
     */
    public static final String networkRetryMessage = AMapAppGlobal.getApplication().getString(R.string.error_network_failure_retry);
    /**
     * Set by the dialog's cancel listener; reset to false by showLoading, and by handleResponse
     * after it drops a response.
     */
    public boolean cancelled = false;
    public LoadingDialog loadingDialog;

    public class UrlCallback implements ResponseCallback {
        private static transient IpChange $ipChange;

        public UrlCallback() {
        }

        public void handleResponse(StringResponse stringResponse) {
            AppMethodBeat.i(94280);
            IpChange ipChange = $ipChange;
            // When AndroidInstantRuntime.support accepts this method's key, ipc$dispatch runs
            // instead of the body, and AppMethodBeat.o still closes the bracket opened by
            // AppMethodBeat.i with the same id.
            if (AndroidInstantRuntime.support(ipChange, "-2058755796")) {
                ipChange.ipc$dispatch("-2058755796", new Object[]{this, stringResponse});
                AppMethodBeat.o(94280);
                return;
            }
            // A non-null errorMessage marks a body that could not be parsed or a code other than 1.
            String errorMessage = null;
            String shortUrl = null;
            try {
                // Example: {"code":1,"transfer_url":"u","value":"v"} gives shortUrl "u" and
                // shareText("u"); {"code":0,"message":"m"} gives errorMessage "m" and
                // shareText(null).
                JSONObject jSONObject = new JSONObject(stringResponse.getResponseBodyString());
                // Any code other than 1 is treated like a parse failure and still reaches the
                // cancel check and the subclass callback.
                if (jSONObject.getInt("code") != 1) {
                    errorMessage = jSONObject.getString("message");
                } else {
                    shortUrl = jSONObject.getString("transfer_url");
                    // org.json's getString throws when a key is missing, so a body without "value"
                    // lands in the catch even though the value itself is discarded.
                    jSONObject.getString("value");
                }
            } catch (Exception e) {
                errorMessage = ClipShareBase.networkRetryMessage;
                CatchExceptionUtil.normalPrintStackTrace(e);
            }
            // Dismissed before the cancel check, so the dialog closes whether or not the response
            // is used.
            ClipShareBase.this.dismissDialog();
            // A cancelled request drops the response: listeners are cleared so none is notified,
            // and the flag is reset for the next request.
            if (ClipShareBase.this.cancelled) {
                ListenerManager.getInstance().clearListeners();
                ClipShareBase.this.cancelled = false;
                AppMethodBeat.o(94280);
                return;
            }
            // shareText must accept null, which it receives on a parse failure or a code other
            // than 1.
            if (errorMessage != null) {
                ClipShareBase.this.shareText(null);
            } else {
                ClipShareBase.this.shareText(shortUrl);
            }
            AppMethodBeat.o(94280);
        }

        @Override
        public void onFailure(HttpRequest httpRequest, ResponseException responseException) {
            AppMethodBeat.i(94281);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1480014819")) {
                ipChange.ipc$dispatch("1480014819", new Object[]{this, httpRequest, responseException});
                AppMethodBeat.o(94281);
                return;
            }
            // A network failure shows a toast and clears listeners but never reaches
            // shareText.
            ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_request_shorturl_fail));
            ListenerManager.getInstance().clearListeners();
            ClipShareBase.this.dismissDialog();
            AppMethodBeat.o(94281);
        }

        @Override
        public void onSuccess(HttpResponse httpResponse) {
            AppMethodBeat.i(94282);
            // The cast assumes a StringResponse; any other type throws ClassCastException here,
            // outside the try in handleResponse.
            handleResponse((StringResponse) httpResponse);
            AppMethodBeat.o(94282);
        }
    }

    public void dismissDialog() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1220248749")) {
            LoadingDialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
                // Nulling the field makes the next showLoading build a new dialog with a fresh
                // cancel listener.
                this.loadingDialog = null;
                return;
            }
            return;
        }
        ipChange.ipc$dispatch("-1220248749", new Object[]{this});
    }

    public void notifyShareResult(int result) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1295982492")) {
            // Listeners are notified once and then removed, so a second call with no new
            // registrations reaches nobody.
            ListenerManager.getInstance().notifyListeners(getShareType(), result);
            ListenerManager.getInstance().clearListeners();
            return;
        }
        ipChange.ipc$dispatch("-1295982492", new Object[]{this, Integer.valueOf(result)});
    }

    public void requestShortUrl(String str) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "712156154")) {
            // The dialog is shown before the request goes out, because the callback dismisses it
            // and reads the cancelled flag it controls.
            showLoading(ComponentRegistry.getApplicationContext().getString(R.string.share_base_request_content));
            NetworkRequest.request("1", str, new UrlCallback());
            return;
        }
        ipChange.ipc$dispatch("712156154", new Object[]{this, str});
    }

    public void showLoading(String str) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1308235312")) {
            try {
                if (this.loadingDialog == null) {
                    LoadingDialog dialog = new LoadingDialog(AMapAppGlobal.getTopActivity(), str, "");
                    this.loadingDialog = dialog;
                    dialog.setCancelable(true);
                    this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        private static transient IpChange $ipChange;

                        @Override // android.content.DialogInterface.OnCancelListener
                        public void onCancel(DialogInterface dialogInterface) {
                            AppMethodBeat.i(91051);
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "2092272596")) {
                                ipChange.ipc$dispatch("2092272596", new Object[]{this, dialogInterface});
                                AppMethodBeat.o(91051);
                                return;
                            }
                            ClipShareBase.this.cancelled = true;
                            AppMethodBeat.o(91051);
                        }
                    });
                }
                // Cleared on every call so that a cancel from an earlier request cannot suppress
                // this one.
                this.cancelled = false;
                this.loadingDialog.setMessage(str);
                if (!this.loadingDialog.isShowing()) {
                    this.loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ipChange.ipc$dispatch("1308235312", new Object[]{this, str});
        }
    }

    public abstract int getShareType();

    public abstract void shareText(String str);
}
