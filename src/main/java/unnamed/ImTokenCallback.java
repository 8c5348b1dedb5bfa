/*
 * Supplies the IM SDK with auth tokens. When the SDK asks through OnCallback, the user's uid is
 * posted as a form to the login endpoint together with the configured deviceId and appKey, and the
 * reply is turned into an AIMAuthToken or a failure. A reply counts as success only with HTTP 200
 * and a JSON body whose code is 1, and then data.accessToken and data.refreshToken go to
 * OnSuccess. Every other outcome of onResult is logged through EventLogger and reported to
 * OnFailure with code -5 and a message prefixed "fetch token http error:".
 */
package unnamed;

import com.alibaba.android.ark.AIMAuthToken;
import com.alibaba.android.ark.AIMAuthTokenCallback;
import com.alibaba.android.ark.AIMAuthTokenGotCallback;
import com.alibaba.android.ark.AIMUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取IM应用token实现
 */

public class ImTokenCallback extends AIMAuthTokenCallback {
    private static transient IpChange $ipChange;

    /**
     * Holds the deviceId and appKey sent with each token request. It is public and can be replaced
     * after construction, and requestToken reads it each time a request is made.
     */
    public ActionDialogConfig authParams = null;

    /**
     * The authParams value must be non-null before OnCallback runs, since requestToken reads its
     * deviceId and appKey fields.
     */
    public ImTokenCallback(ActionDialogConfig authParams) {
        this.authParams = authParams;
    }

    @Override
    public void OnCallback(AIMUserId aimUserId, final AIMAuthTokenGotCallback callback) {
        AppMethodBeat.i(86720);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-210353900")) {
            ipChange.ipc$dispatch("-210353900", new Object[]{this, aimUserId, callback});
            AppMethodBeat.o(86720);
            return;
        }
        // The SDK's callback is captured by this handler, so the SDK is answered from inside
        // onResult rather than directly by OnCallback.
        requestToken(aimUserId.uid, new RequestManager.ResultCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onResult(int httpStatusCode, int resultCode, String responseBody, String localizedMsg) {
                AppMethodBeat.i(76708);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1428905044")) {
                    ipChange.ipc$dispatch("1428905044", new Object[]{this, Integer.valueOf(httpStatusCode), Integer.valueOf(resultCode), responseBody, localizedMsg});
                    AppMethodBeat.o(76708);
                    return;
                }
                // Only HTTP 200 bodies are parsed; for any other status the raw response body
                // becomes the failure detail.
                if (httpStatusCode == 200) {
                    try {
                        JSONObject rootObject = new JSONObject(responseBody);
                        // A missing code defaults to 0 and goes to the failure branch. For
                        // example, the body {"message":"x"} is reported as OnFailure(-5, "fetch
                        // token http error:x").
                        int code = rootObject.optInt("code", 0);
                        if (code == 1) {

                            Map<String, String> count = new HashMap<String, String>();
                            count.put("action", "IMTokenCallback.success");
                            count.put("msg", "code:" + code);
                            EventLogger.logMap("native", "IM", count);

                            //如果返回code为1 data中返回的就是token
                            JSONObject dataObject = rootObject.optJSONObject("data");
                            String access_token = dataObject.getString("accessToken");
                            String refresh_token = dataObject.getString("refreshToken");
                            callback.OnSuccess(new AIMAuthToken(access_token, refresh_token));
                        } else {
                            Map<String, String> count = new HashMap<String, String>();
                            count.put("action", "IMTokenCallback.failed");
                            count.put("msg", rootObject.toString());
                            EventLogger.logMap("native", "IM", count);

                            // Falls back to "server error!" when the body carries no message.
                            reportFailure(-5, rootObject.optString("message", "server error!"));
                        }
                    } catch (Exception e) {
                        // Reached on malformed JSON or missing token fields; the exception's
                        // localized message becomes the failure detail.
                        e.printStackTrace();

                        Map<String, String> count = new HashMap<String, String>();
                        count.put("action", "IMTokenCallback.failed");
                        count.put("msg", e.getMessage());
                        EventLogger.logMap("native", "IM", count);

                        reportFailure(-5, e.getLocalizedMessage());
                    }
                } else {
                    Map<String, String> count = new HashMap<String, String>();
                    count.put("action", "IMTokenCallback.failed");
                    count.put("msg", "httpStatusCode:" + httpStatusCode);
                    EventLogger.logMap("native", "IM", count);
                    reportFailure(-5, responseBody);
                }
                AppMethodBeat.o(76708);
            }

            // Single failure path for all three branches: it keeps the code and adds the fixed
            // prefix, so callers pass only the detail.
            public final void reportFailure(int code, String msg) {
                AppMethodBeat.i(76711);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-863113914")) {
                    ipChange.ipc$dispatch("-863113914", new Object[]{this, Integer.valueOf(code), msg});
                    AppMethodBeat.o(76711);
                    return;
                }
                callback.OnFailure(code, "fetch token http error:" + msg);
                AppMethodBeat.o(76711);
            }
        });
        AppMethodBeat.o(86720);
    }

    public final void requestToken(String appUid, final RequestManager.ResultCallback callback) {
        AppMethodBeat.i(86722);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1682658818")) {
            ipChange.ipc$dispatch("-1682658818", new Object[]{this, appUid, callback});
            AppMethodBeat.o(86722);
            return;
        }
        // The form carries deviceId and appKey from authParams plus the uid the SDK asked about.
        String url = ApiUrls.dingtalkLoginUrl;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("deviceId", authParams.deviceId);
        map.put("appKey", authParams.appKey);
        map.put("appUid", appUid);

        String log = "appUid:" + appUid + " deviceId:" + authParams.deviceId;
        ArrayList<String> logParams = new ArrayList<String>();
        logParams.add("_yy_eid");
        logParams.add("_yy_ts");
        logParams.add("channel");
        logParams.add("appUid");
        logParams.add("appKey");

        // requestToken returns nothing itself; the outcome reaches the caller only through
        // callback.onResult.
        new RequestManager(AMapAppGlobal.getApplication()).postForm(url, map, logParams, true, callback);
        AppMethodBeat.o(86722);
    }
}
