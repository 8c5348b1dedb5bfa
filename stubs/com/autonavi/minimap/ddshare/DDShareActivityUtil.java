// Stand-in for the map app framework's DingTalk entry helper (com.autonavi.minimap.ddshare.DDShareActivityUtil):
// the entry activity hands each call to the handler the app sets; with none set the calls do nothing.
package com.autonavi.minimap.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

public class DDShareActivityUtil {

    public interface IDDShareActivityUtil {
        void finish(Activity activity);

        void onCreate(Bundle bundle, Activity activity, IDDAPIEventHandler handler);

        void onReq(BaseReq req, Activity activity);

        void onResp(BaseResp resp, Activity activity);
    }

    private static IDDShareActivityUtil impl;

    public static void setIDDShareActivityUtil(IDDShareActivityUtil util) {
        impl = util;
    }

    public static void onCreate(Bundle bundle, Activity activity, IDDAPIEventHandler handler) {
        if (impl != null) {
            impl.onCreate(bundle, activity, handler);
        }
    }

    public static boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }

    public static void finish(Activity activity) {
        if (impl != null) {
            impl.finish(activity);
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
}
