/*
 * Exposes a "wxpay" module to Ajx scripts: its pay method hands a payment string to the shared
 * WxPayManager on a background task and returns the outcome to the script as JSON. The constructor
 * fetches WxPayManager.getInstance() once per module. pay wraps the script callback in
 * JsPayCallback and passes the manager, the string and that wrapper to a CallbackTask run by
 * AsyncTaskRunner. JsPayCallback's onFinish turns errCode, errStr and returnKey into one JSON
 * string for the script.
 */
package com.talvovo.pay.wxpay.ajx;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.AsyncTaskRunner;
import unnamed.CallbackTask;
import unnamed.PayCallback;
import unnamed.WxPayManager;

@AjxModule("wxpay")
@KeepName
@KeepPublicClassMembers
public class ModuleWxpay extends AbstractModule {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Fetched once in the constructor; every pay call on this module passes this same instance to
     * its CallbackTask.
     */
    private WxPayManager mWxPayProxy;
    public static final String MODULE_NAME = "wxpay";

    /**
     * Adapts PayCallback to a script callback so that a payment result crosses into JS as a single
     * JSON string.
     */
    public static class JsPayCallback
            implements PayCallback {
        private static transient /* synthetic */ IpChange $ipChange;
        public JsFunctionCallback callback;

        public JsPayCallback(JsFunctionCallback jsFunctionCallback) {
            this.callback = jsFunctionCallback;
        }

        /**
         * Packs the three values into one object; for example errCode 0, errStr "x" and returnKey
         * "k" give {"errCode":0,"errStr":"x","returnKey":"k"}. Putting a null string drops that
         * key. The script callback still runs if building the JSON fails, and it carries whatever
         * keys were added before the failure.
         */
        @Override
        public void onFinish(int errCode, String errStr, String returnKey) {
            AppMethodBeat.i(66518);
            IpChange ipChange = $ipChange;
            // When AndroidInstantRuntime reports support for this method id, the call goes to
            // $ipChange with the same arguments and the body is skipped. AppMethodBeat.o runs
            // before the return so that it stays paired with the i call.
            if (AndroidInstantRuntime.support(ipChange, "-1574431580")) {
                ipChange.ipc$dispatch("-1574431580", new Object[]{this, errCode, errStr, returnKey});
                AppMethodBeat.o(66518);
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errCode", errCode);
                jsonObject.put("errStr", errStr);
                jsonObject.put("returnKey", returnKey);
            } catch (JSONException jsonException) {
                new StringBuilder().append("onFinish err: ").append(jsonException.toString());
            }
            this.callback.callback(jsonObject.toString());
            AppMethodBeat.o(66518);
        }
    }

    public ModuleWxpay(IAjxContext iAjxContext) {
        super(iAjxContext);
        AppMethodBeat.i(67998);
        this.mWxPayProxy = WxPayManager.getInstance();
        AppMethodBeat.o(67998);
    }

    @AjxMethod(value = "pay")
    public void pay(String payInfo, JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(68000);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-941497759")) {
            ipChange.ipc$dispatch("-941497759", new Object[]{this, payInfo, jsFunctionCallback});
            AppMethodBeat.o(68000);
            return;
        }
        // A null payInfo skips the task, so the script callback is never called for that request.
        // Otherwise the payment runs off the calling thread through AsyncTaskRunner.
        if (payInfo != null) {
            AsyncTaskRunner.execute(new CallbackTask(this.mWxPayProxy, payInfo, new JsPayCallback(jsFunctionCallback)));
        }
        AppMethodBeat.o(68000);
    }
}
