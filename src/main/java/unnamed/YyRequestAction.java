/*
 * Bridge action letting a hybrid web page send a JSON POST through RequestManager and get the
 * response back through a JavaScript callback. It reads optional progress, goback and alert
 * settings from the call object, then starts the request. If progress text is given, a loading
 * dialog is shown whose cancel or button aborts the request by its id. The result callback
 * dismisses the dialog, logs the outcome and calls back the page with either the response text or
 * an error code object.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过webview加载的hybrid页面中，js可以通过此接口进行网络请求
 */
public class YyRequestAction extends JsBridgeAction{
    public String tag = "YyRequestAction";
    public LoadingDialog2 dialog;

    @Override
    public void execute(final JSONObject object, final JsCallRequest request) throws JSONException {
        JavaScriptMethods methods = getMethods();
        // When the page is gone the call returns without any callback to JavaScript.
        if (methods == null || methods.mPageContext == null || !methods.mPageContext.isAlive()) {
            return;
        }
        final String progress = object.optString("progress");
        // optInt yields 0 when absent, which disables the navigation after success.
        final int goback = object.optInt("goback");

        final String successAlert;
        final String failAlert;
        final int admin;

        // Without an "alert" object both texts are null and admin is 0, so no toast is shown on
        // success or failure.
        JSONObject alertJson = object.optJSONObject("alert");
        if (alertJson != null) {
            successAlert = alertJson.optString("success");
            failAlert = alertJson.optString("fail");
            admin = alertJson.optInt("admin");
        } else {
            successAlert = null;
            failAlert = null;
            admin = 0;
        }

        final RequestManager requestManager = new RequestManager(methods.mPageContext.getContext());
        // The returned id is kept so the dialog's cancel can abort this specific request.
        final String requestID = requestManager.postJson(object, new RequestManager.ResultCallback() {
            @Override
            public void onResult(int statusCode, int readyState, String responseText, String responseHeaderText) {
                dismissDialog();
                EventLogger.getInstance().logDetail(tag, "httpStatusCode  " + statusCode + "; readyState is " + readyState + " ; responseText is " + responseText + "; responseHeaderText is " + responseHeaderText);
                // Only status 200 counts as success; any other code, including other 2xx values,
                // takes the failure branch.
                if (statusCode == 200) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("_action", request.action);
                        // content carries the raw response text as a string, not parsed JSON.
                        jsonObject.put("content", responseText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    methods.baseWebView.callJs(request.callbackId, jsonObject.toString());
                    if (successAlert != null && !"".equals(successAlert)) {
                        ToastHelper.showShort(successAlert);
                        // Navigation happens only together with a non-empty success alert; goback
                        // 2, for example, calls goBackOrForward(-2) and moves two pages back.
                        if (goback > 0) {
                            methods.baseWebView.goBackOrForward(-goback);
                        }
                    }
                } else {
                    // admin 1 replaces failAlert with a fixed network error toast.
                    if (admin == 1) {
                        ToastHelper.showShort("网络异常，请稍后重试！");
                    } else if (!TextUtils.isEmpty(failAlert)) {
                        ToastHelper.showShort(failAlert);
                    }

                    JSONObject jsonObject = new JSONObject();
                    JSONObject jsonObject4Js = new JSONObject();
                    try {
                        // Code "-1" means the device is offline and "-2" means online but the
                        // status was not 200; content holds that object serialized, for example
                        // {"code":"-2"}.
                        if (!NetworkUtils.isNetworkConnected(ComponentRegistry.getApplicationContext())) {
                            jsonObject.put("code", "-1");
                        } else {
                            jsonObject.put("code", "-2");
                        }
                        jsonObject4Js.put("_action", request.action);
                        jsonObject4Js.put("content", jsonObject.toString());
                        methods.baseWebView.callJs(request.callbackId, jsonObject4Js.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The dialog appears only after the request has been started, so the cancelable can
        // reference requestID.
        if (progress != null && !"".equals(progress)) {
            showDialog(progress, new Callback.Cancelable() {
                public boolean cancelled;

                @Override
                public void cancel() {
                    cancelled = true;
                    requestManager.cancel(requestID);
                }

                @Override
                public boolean isCancelled() {
                    return cancelled;
                }
            });
        }

    }

    public void dismissDialog() {
        if (this.dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog(String progress, Callback.Cancelable cancelable) {
        // Built once with the first progress text and reused afterwards; later calls keep the old
        // text but replace both listeners with the new cancelable.
        if (dialog == null) {
            dialog = new LoadingDialog2(AMapAppGlobal.getTopActivity(), progress);
        }
        // Touching outside does not close it; a back-key cancel fires onCancel, which aborts the
        // request.
        dialog.setCanceledOnTouchOutside(false);
        final Callback.Cancelable finalCancelable = cancelable;
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (finalCancelable != null) {
                    finalCancelable.cancel();
                }
            }
        });
        dialog.setPositiveClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss does not trigger the cancel listener, so the button cancels the request
                // explicitly before closing the dialog.
                if (finalCancelable != null && dialog != null) {
                    finalCancelable.cancel();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

}
