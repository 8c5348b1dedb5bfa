package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Handles the DingTalk entry activity: the intent DingTalk sends is handed to its API, and the
 * share result goes to the share listeners and closes the activity.
 */
public class DDShareHandler implements DDShareActivityUtil.IDDShareActivityUtil {
    private static transient IpChange $ipChange;

    @Override
    public void finish(Activity activity) {
        AppMethodBeat.i(97460);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1420371151")) {
            ipChange.ipc$dispatch("-1420371151", new Object[]{this, activity});
            AppMethodBeat.o(97460);
            return;
        }
        AppMethodBeat.o(97460);
    }

    @Override
    public void onCreate(Bundle bundle, Activity activity, IDDAPIEventHandler handler) {
        AppMethodBeat.i(97461);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "684291790")) {
            ipChange.ipc$dispatch("684291790", new Object[]{this, bundle, activity, handler});
            AppMethodBeat.o(97461);
            return;
        }
        // Started without an intent there is nothing to hand on.
        if (activity.getIntent() == null) {
            activity.finish();
        } else {
            DDShareApiFactory.createDDShareApi(activity, AppConfig2.getAppLabel(), false).handleIntent(activity.getIntent(), handler);
        }
        AppMethodBeat.o(97461);
    }

    @Override
    public void onReq(BaseReq req, Activity activity) {
        AppMethodBeat.i(97462);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2019563717")) {
            ipChange.ipc$dispatch("-2019563717", new Object[]{this, req, activity});
            AppMethodBeat.o(97462);
            return;
        }
        AppMethodBeat.o(97462);
    }

    @Override
    public void onResp(BaseResp resp, Activity activity) {
        AppMethodBeat.i(97463);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1146022135")) {
            ipChange.ipc$dispatch("1146022135", new Object[]{this, resp, activity});
            AppMethodBeat.o(97463);
            return;
        }
        // 11: the DingTalk share type (DingTalkShare.getShareType)
        ListenerManager.getInstance().notifyListeners(11, resp.mErrCode);
        ListenerManager.getInstance().clearListeners();
        activity.finish();
        AppMethodBeat.o(97463);
    }
}
