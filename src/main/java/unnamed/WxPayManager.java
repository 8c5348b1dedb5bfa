/*
 * Sends a WeChat Pay request built from a JSON string and reports early failures through a
 * PayCallback. getInstance lazily creates one shared object under a class lock. That object takes
 * its WxApi at construction from the PluginService found through ServiceLocator2. pay hands off to
 * sendPayRequest, which stores the callback, checks the API, the app install and the supported API
 * level, then fills a PayReq from the JSON and sends it. The public methods, but not the
 * constructor, may first be diverted to $ipChange.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

public class WxPayManager {
    private static transient IpChange $ipChange;
    /**
     * Public and static. getInstance fills it, but any code can also read or replace it directly.
     */
    public static WxPayManager instance;

    public PayCallback payCallback;
    public WxGateway.WxApi wxApi;

    /**
     * If the service or its state is missing, wxApi stays null and the object is still built.
     * Every later sendPayRequest then reports -1 "init failed". Unlike the other methods, the
     * constructor has no $ipChange check.
     */
    public WxPayManager() {
        AppMethodBeat.i(90216);
        PluginService pluginService = ServiceLocator2.getInstance().getService(PluginService.class);
        if (pluginService == null) {
            AppMethodBeat.o(90216);
            return;
        }
        WxGateway wxGateway = pluginService.getState();
        if (wxGateway == null) {
            AppMethodBeat.o(90216);
            return;
        }
        this.wxApi = wxGateway.getWxApi();
        AppMethodBeat.o(90216);
    }

    public static WxPayManager getInstance() {
        AppMethodBeat.i(90218);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "261707150")) {
            WxPayManager wxPayManager = (WxPayManager) ipChange.ipc$dispatch("261707150", new Object[0]);
            AppMethodBeat.o(90218);
            return wxPayManager;
        }
        if (instance == null) {
            // A failure inside the lock is held here so that AppMethodBeat.o runs before it is
            // rethrown. instance stays null, so the next call tries construction again.
            Throwable failure = null;
            synchronized (WxPayManager.class) {
                try {
                    // Checked again under the lock, so two threads that both saw null outside it
                    // create only one object.
                    if (instance == null) {
                        instance = new WxPayManager();
                    }
                } catch (RuntimeException | Error e) {
                    failure = e;
                }
            }
            if (failure != null) {
                AppMethodBeat.o(90218);
                if (failure instanceof Error) {
                    throw (Error) failure;
                }
                // Only a RuntimeException or an Error can be caught above, so this cast cannot
                // fail.
                throw (RuntimeException) failure;
            }
        }
        WxPayManager wxPayManager = instance;
        AppMethodBeat.o(90218);
        return wxPayManager;
    }

    public void pay(String payInfo, PayCallback callback) {
        AppMethodBeat.i(90219);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-613962582")) {
            ipChange.ipc$dispatch(
                "-613962582",
                new Object[]{this, payInfo, callback}
            );
            AppMethodBeat.o(90219);
            return;
        }
        sendPayRequest(payInfo, callback);
        AppMethodBeat.o(90219);
    }

    /**
     * Null until the first request has been made.
     */
    public PayCallback getPayCallback() {
        AppMethodBeat.i(90221);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1277186000")) {
            PayCallback payCallback2 = (PayCallback) ipChange.ipc$dispatch(
                "1277186000",
                new Object[]{this}
            );
            AppMethodBeat.o(90221);
            return payCallback2;
        }
        PayCallback payCallback3 = payCallback;
        AppMethodBeat.o(90221);
        return payCallback3;
    }

    public final void sendPayRequest(String payInfo, PayCallback callback) {
        AppMethodBeat.i(90220);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "148071786")) {
            ipChange.ipc$dispatch("148071786", new Object[]{this, payInfo, callback});
            AppMethodBeat.o(90220);
            return;
        }
        // Stored before any check, so getPayCallback returns this callback even when the request
        // fails below.
        this.payCallback = callback;
        WxGateway.WxApi wxApi2 = this.wxApi;
        if (wxApi2 == null) {
            // The codes used here are -1 for setup or parse problems and -5 for a missing or
            // too-old app.
            callback.onFinish(-1, "init failed", "");
            AppMethodBeat.o(90220);
            return;
        }
        // Both conditions share code -5: an uninstalled app and an API level below this constant
        // give the same result.
        if (!wxApi2.isWXAppInstalled() || this.wxApi.getWXAppSupportAPI() < 570425345) {
            this.payCallback.onFinish(-5, "not installed or not support", "");
            AppMethodBeat.o(90220);
            return;
        }
        try {
            // Malformed JSON throws here and is reported as -1. optString returns an empty string
            // for an absent key, so "{}" builds a PayReq with all seven fields empty and still
            // sends it.
            JSONObject jSONObject = new JSONObject(payInfo);
            PayReq payReq = new PayReq();
            payReq.appId = jSONObject.optString("appid");
            payReq.partnerId = jSONObject.optString("partnerid");
            payReq.prepayId = jSONObject.optString("prepayid");
            payReq.nonceStr = jSONObject.optString("noncestr");
            payReq.timeStamp = jSONObject.optString("timestamp");
            payReq.packageValue = jSONObject.optString("package");
            payReq.sign = jSONObject.optString("sign");
            // No callback runs on this path. An exception thrown by sendReq itself falls into the
            // catch below and is reported with the parse-failure message.
            this.wxApi.sendReq(payReq);
        } catch (Exception e) {
            this.payCallback.onFinish(-1, "payInfo parse failed", "");
        }
        AppMethodBeat.o(90220);
    }
}
