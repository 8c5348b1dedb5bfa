package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.CatchExceptionUtil;
import com.talvovo.share.entity.ShareParam;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge action "share": shares params.url (with title and content) to the channel params.type
 * names, by the share types the share classes report: 4 WeChat session, 3 WeChat timeline, 11
 * DingTalk, 6 copy the link. The share's result (ClipShareBase.notifyShareResult) goes back to the
 * page under the request's callback id.
 */
public class ShareAction extends JsBridgeAction {
    private static transient IpChange $ipChange;
    public static final int TYPE_WX_TIMELINE = 3;
    public static final int TYPE_WX_SESSION = 4;
    public static final int TYPE_COPY_LINK = 6;
    public static final int TYPE_DINGDING = 11;

    @Override
    public void execute(JSONObject params, JsCallRequest request) {
        AppMethodBeat.i(87584);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-90133298")) {
            ipChange.ipc$dispatch("-90133298", new Object[]{this, params, request});
            AppMethodBeat.o(87584);
            return;
        }
        if (params == null) {
            AppMethodBeat.o(87584);
            return;
        }
        int type = params.optInt("type");
        String url = params.optString("url");
        String title = params.optString("title");
        String content = params.optString("content");
        ListenerManager.getInstance().addSecondaryListener(new ShareResultCallback(getMethods(), request));
        if (type == TYPE_WX_SESSION || type == TYPE_WX_TIMELINE) {
            ShareInfo.ShareItem item = type == TYPE_WX_SESSION
                    ? new ShareInfo.SessionShareItem() : new ShareInfo.TimelineShareItem();
            // index 0 sends a web page: content is its title, label its description.
            item.index = 0;
            item.link = url;
            item.content = title;
            item.label = content;
            new WXShareHandler(item).doShare();
        } else if (type == TYPE_DINGDING) {
            ShareParam.DingDingParam param = new ShareParam.DingDingParam();
            param.shareUrl = url;
            param.title = title;
            param.content = content;
            param.imageUrl = params.optString("imageUrl");
            param.sendType = ShareParam.DingDingParam.SendType.WebPage;
            new DingTalkShare(DingTalkShare.toShareParams(param)).checkAndShare();
        } else if (type == TYPE_COPY_LINK) {
            new ClipboardShareCopier(url, false).copyShareContent();
        } else {
            ListenerManager.getInstance().notifyListeners(type, -1);
            ListenerManager.getInstance().clearListeners();
        }
        AppMethodBeat.o(87584);
    }

    /**
     * Tells the page one share's type and result.
     */
    public static class ShareResultCallback implements BridgeCallback {
        private static transient IpChange $ipChange;
        public JavaScriptMethods jsMethod;
        public JsCallRequest request;

        public ShareResultCallback(JavaScriptMethods jsMethod, JsCallRequest request) {
            this.jsMethod = jsMethod;
            this.request = request;
        }

        @Override
        public void onSizeChanged(int type, int result) {
            AppMethodBeat.i(87585);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1146253279")) {
                ipChange.ipc$dispatch("1146253279", new Object[]{this, Integer.valueOf(type), Integer.valueOf(result)});
                AppMethodBeat.o(87585);
                return;
            }
            if (this.jsMethod == null || this.request == null) {
                AppMethodBeat.o(87585);
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("_action", this.request.action);
                json.put("type", type);
                json.put("result", result);
            } catch (JSONException e) {
                CatchExceptionUtil.normalPrintStackTrace(e);
            }
            this.jsMethod.callJs(this.request.callbackId, json.toString());
            AppMethodBeat.o(87585);
        }
    }
}
