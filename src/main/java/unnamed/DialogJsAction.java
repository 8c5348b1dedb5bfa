/*
 * Handles a JavaScript bridge call that shows feedback to the user, choosing the form from the
 * integer "type": a long toast, a loading dialog, a timed toast, or closing both the dialog and
 * the timed toast. The dialog is held in a static field shared by every instance. showDialog
 * dismisses the previous dialog before it opens a new one, so this field tracks at most one open
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

public class DialogJsAction extends JsBridgeAction {
    private static transient IpChange $ipChange;
    /**
     * Static so that a -1 call from any instance can dismiss a dialog that another instance
     * showed.
     */
    public static LoadingDialog2 loadingDialog;

    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        AppMethodBeat.i(85773);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "858248989")) {
            ipChange.ipc$dispatch("858248989", new Object[]{this, params, request});
            AppMethodBeat.o(85773);
            return;
        }
        JavaScriptMethods bridge = getMethods();
        // A null bridge ends the call with no effect.
        if (bridge == null) {
            AppMethodBeat.o(85773);
            return;
        }
        String message = params.optString("message");
        // optInt gives 0 when "type" is missing or not numeric, so such a call takes the toast
        // branch. Other values, such as 2, match no branch and do nothing.
        int type = params.optInt("type");
        if (type == 0) {
            ToastHelper.showLong(message);
        } else if (1 == type) {
            // only show the dialog when the bridge belongs to the current page
            if (bridge.mPageContext != null && ComponentRegistry.getDefaultKey() == bridge.mPageContext) {
                // No Cancelable is passed, so cancelling this dialog triggers no other action.
                showDialog(message, null);
            }
        } else if (3 == type) {
            if (bridge.mPageContext != null && ComponentRegistry.getDefaultKey() == bridge.mPageContext) {
                bridge.showTimeToast(message);
            }
        } else if (-1 == type) {
            dismissDialog();
            bridge.closeTimeToast();
        }
        AppMethodBeat.o(85773);
    }

    public final void showDialog(String message, final Callback.Cancelable cancelable) {
        AppMethodBeat.i(85774);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-560225620")) {
            ipChange.ipc$dispatch("-560225620", new Object[]{this, message, cancelable});
            AppMethodBeat.o(85774);
            return;
        }
        // Dismissing first keeps an earlier dialog from staying open with no reference left to
        // close it.
        dismissDialog();
        loadingDialog = new LoadingDialog2(AMapAppGlobal.getTopActivity(), message);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.i(89584);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-89168505")) {
                    ipChange.ipc$dispatch("-89168505", new Object[]{this, dialog});
                    AppMethodBeat.o(89584);
                    return;
                }
                // The Cancelable is cancelled only if one was passed to showDialog.
                Callback.Cancelable pending = cancelable;
                if (pending != null) {
                    pending.cancel();
                }
                AppMethodBeat.o(89584);
            }
        });
        loadingDialog.show();
        AppMethodBeat.o(85774);
    }

    public final void dismissDialog() {
        AppMethodBeat.i(85775);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "849754027")) {
            ipChange.ipc$dispatch("849754027", new Object[]{this});
            AppMethodBeat.o(85775);
            return;
        }
        LoadingDialog2 loadingDialog2 = loadingDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
            // Clearing the field makes repeated dismiss calls no-ops.
            loadingDialog = null;
        }
        AppMethodBeat.o(85775);
    }
}
