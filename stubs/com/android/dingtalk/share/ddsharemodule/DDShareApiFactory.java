// Stand-in for the DingTalk share SDK's API factory (com.android.dingtalk.share.ddsharemodule.DDShareApiFactory):
// the API it gives checks the device for the DingTalk app (package com.alibaba.android.rimet); a
// message is handed to that app (title, content and web page url as a send intent), with no
// DingTalk app nothing is sent. DingTalk's answer comes back to the entry activity as an intent
// whose extras hold the answer's error code (RESP_ERR_CODE); handleIntent hands it to the handler.
package com.android.dingtalk.share.ddsharemodule;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DDShareApiFactory {
    static final String DD_PACKAGE = "com.alibaba.android.rimet";
    /** The extra of DingTalk's answer intent that holds the answer's error code. */
    public static final String RESP_ERR_CODE = "_dd_resp_errcode";

    public static IDDShareApi createDDShareApi(final Context context, String appId, boolean debug) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isDDSupportAPI() {
                return isDDAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isDDAppInstalled() || !(req instanceof SendMessageToDD.Req)) {
                    return false;
                }
                DDMediaMessage message = ((SendMessageToDD.Req) req).mMediaMessage;
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(DD_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Intent.EXTRA_TITLE, message.mTitle)
                        .putExtra(Intent.EXTRA_TEXT, message.mContent);
                if (message.mMediaObject instanceof DDWebpageMessage) {
                    intent.putExtra(Intent.EXTRA_ORIGINATING_URI, ((DDWebpageMessage) message.mMediaObject).mUrl);
                }
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(RESP_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.mErrCode = intent.getIntExtra(RESP_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
