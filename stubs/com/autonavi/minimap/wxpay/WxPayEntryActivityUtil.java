// Stand-in for the map app framework's WeChat entry helper (com.autonavi.minimap.wxpay.WxPayEntryActivityUtil):
// the entry activities hand each call to the handler the app sets; with none set the calls do nothing.
package com.autonavi.minimap.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WxPayEntryActivityUtil {

    public interface IWxPayEntryActivityUtil {
        void finish(Activity activity);

        void onCreate(Bundle bundle, Activity activity, IWXAPIEventHandler handler);

        void onNewIntent(Intent intent, Activity activity, IWXAPIEventHandler handler);

        void onReq(BaseReq req, Activity activity);

        void onResp(BaseResp resp, Activity activity);
    }

    private static IWxPayEntryActivityUtil impl;

    public static void setIWxPayEntryActivityUtil(IWxPayEntryActivityUtil util) {
        impl = util;
    }

    public static void onCreate(Bundle bundle, Activity activity, IWXAPIEventHandler handler) {
        if (impl != null) {
            impl.onCreate(bundle, activity, handler);
        }
    }

    public static boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }

    public static void onNewIntent(Intent intent, Activity activity, IWXAPIEventHandler handler) {
        if (impl != null) {
            impl.onNewIntent(intent, activity, handler);
        }
    }

    public static void onReq(BaseReq req, Activity activity) {
        if (impl != null) {
            impl.onReq(req, activity);
        }
    }

    public static void onResp(BaseResp resp, Activity activity) {
        if (impl != null) {
            impl.onResp(resp, activity);
        }
    }

    public static void finish(Activity activity) {
        if (impl != null) {
            impl.finish(activity);
        }
    }
}
