/*
 * Handles the intents that an entry activity receives back from the WeChat open SDK and routes the
 * results to app callbacks. onCreate builds the shared static IWXAPI and lets it parse the launch
 * intent, and onNewIntent reuses that same api for later intents. onResp forwards pay or
 * mini-program results and then closes the activity. finish only hides the keyboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.wxpay.WxPayEntryActivityUtil;
import com.autonavi.utils.device.KeyboardUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayEntryHandler implements WxPayEntryActivityUtil.IWxPayEntryActivityUtil {
    private static transient IpChange $ipChange;
    /**
     * Static, so it is shared across instances and activities; onNewIntent depends on onCreate
     * having assigned it first.
     */
    public static IWXAPI api;

    public final void closeActivity(Activity activity) {
        AppMethodBeat.i(97453);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2046507513")) {
            ipChange.ipc$dispatch("2046507513", new Object[]{this, activity});
            AppMethodBeat.o(97453);
            return;
        }
        // Called from onResp and from the onNewIntent failure path; finish itself does not end the
        // activity.
        activity.finish();
        AppMethodBeat.o(97453);
    }

    @Override // com.autonavi.minimap.wxpay.WxPayEntryActivityUtil.IWxPayEntryActivityUtil
    public void finish(Activity activity) {
        AppMethodBeat.i(97450);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1713738748")) {
            ipChange.ipc$dispatch("-1713738748", new Object[]{this, activity});
            AppMethodBeat.o(97450);
            return;
        }
        KeyboardUtil.hideInputMethod(activity);
        AppMethodBeat.o(97450);
    }

    @Override // com.autonavi.minimap.wxpay.WxPayEntryActivityUtil.IWxPayEntryActivityUtil
    public void onCreate(Bundle bundle, Activity activity, IWXAPIEventHandler iWXAPIEventHandler) {
        AppMethodBeat.i(97441);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1841772336")) {
            ipChange.ipc$dispatch("1841772336", new Object[]{this, bundle, activity, iWXAPIEventHandler});
            AppMethodBeat.o(97441);
            return;
        }
        // AppConfig2.getChannel() is passed as the SDK's app id argument.
        api = WXAPIFactory.createWXAPI(activity, AppConfig2.getChannel());
        api.handleIntent(activity.getIntent(), iWXAPIEventHandler);
        AppMethodBeat.o(97441);
    }

    @Override // com.autonavi.minimap.wxpay.WxPayEntryActivityUtil.IWxPayEntryActivityUtil
    public void onNewIntent(Intent intent, Activity activity, IWXAPIEventHandler iWXAPIEventHandler) {
        AppMethodBeat.i(97443);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1256508043")) {
            ipChange.ipc$dispatch("-1256508043", new Object[]{this, intent, activity, iWXAPIEventHandler});
            AppMethodBeat.o(97443);
            return;
        }
        // setIntent comes first so that getIntent below returns the new intent rather than the one
        // the activity was created with.
        activity.setIntent(intent);
        try {
            api.handleIntent(activity.getIntent(), iWXAPIEventHandler);
        } catch (Exception e) {
            new StringBuilder("onNewIntent, exception : ").append(e.toString());
            closeActivity(activity);
        }
        AppMethodBeat.o(97443);
    }

    @Override // com.autonavi.minimap.wxpay.WxPayEntryActivityUtil.IWxPayEntryActivityUtil
    public void onReq(BaseReq baseReq, Activity activity) {
        AppMethodBeat.i(97445);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1025879173")) {
            ipChange.ipc$dispatch("1025879173", new Object[]{this, baseReq, activity});
            AppMethodBeat.o(97445);
            return;
        }
        // Forwards nothing and leaves the activity open, unlike onResp.
        new StringBuilder("onReq, openId = ").append(baseReq.openId);
        AppMethodBeat.o(97445);
    }

    @Override // com.autonavi.minimap.wxpay.WxPayEntryActivityUtil.IWxPayEntryActivityUtil
    public void onResp(BaseResp baseResp, Activity activity) {
        AppMethodBeat.i(97449);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2105582033")) {
            ipChange.ipc$dispatch("2105582033", new Object[]{this, baseResp, activity});
            AppMethodBeat.o(97449);
            return;
        }
        // Type 5 is the branch that reads PayResp fields and notifies WxPayManager's pay callback;
        // type 19 reads WXLaunchMiniProgram.Resp and notifies MiniProgramLauncher's callback.
        if (baseResp.getType() == 5) {
            // The base fields are the fallback when the response is not a PayResp; returnKey then
            // stays "".
            int errCode = baseResp.errCode;
            String errStr = baseResp.errStr;
            String returnKey = "";
            if (baseResp instanceof PayResp) {
                PayResp payResp = (PayResp) baseResp;
                errCode = payResp.errCode;
                errStr = payResp.errStr;
                returnKey = payResp.returnKey;
            }
            new StringBuilder("onPayFinish,errCode=").append(errCode).append(",errStr=").append(errStr).append(",returnKey=").append(returnKey);
            // Example: a PayResp with errCode 0 and returnKey "k" reaches onFinish(0, errStr,
            // "k"); with no callback set the result is dropped, but the activity still closes.
            if (WxPayManager.getInstance().getPayCallback() != null) {
                WxPayManager.getInstance().getPayCallback().onFinish(errCode, errStr, returnKey);
            }
        } else if (baseResp.getType() == 19) {
            int errCode = baseResp.errCode;
            String errStr = baseResp.errStr;
            String extMsg = "";
            if (baseResp instanceof WXLaunchMiniProgram.Resp) {
                WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
                errCode = resp.errCode;
                errStr = resp.errStr;
                extMsg = resp.extMsg;
            }
            // extMsg stays "" unless the response is a WXLaunchMiniProgram.Resp.
            UploadResultCallback callback = MiniProgramLauncher.getInstance().getCallback();
            if (callback != null) {
                callback.onResult(errCode, errStr, extMsg);
            }
        }
        // Reached for every response type, including types neither branch handles, so the activity
        // never stays open after onResp.
        closeActivity(activity);
        AppMethodBeat.o(97449);
    }
}
