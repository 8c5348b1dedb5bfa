/*
 * Shares a web link to DingTalk through the DingTalk share SDK and reports failures to the share
 * framework inherited from ClipShareBase. A ShareContent, built from a DingDingParam by
 * toShareParams or passed in directly, is held in shareParams. checkAndShare first verifies that
 * the DingTalk app is installed, that it supports the API and that a URL is set. sendShare then
 * packs the stored fields into a webpage message, and sendWebpage hands it to an API object from
 * createApi. Each failure shows a toast and calls notifyShareResult with a negative code. Every
 * method first offers its call to the IpChange hook, which can take over and return its own
 * result, and brackets its body with AppMethodBeat enter and exit markers on every return path.
 */
package unnamed;

import unnamed.ShareInfo.ShareContent;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.autonavi.minimap.common.R;
import com.talvovo.share.entity.ShareParam;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DingTalkShare extends ClipShareBase {
    private static transient /* synthetic */ IpChange $ipChange = null;
    /**
     * Gates the log helpers; while it is false, log and logWithThrowable return without formatting
     * anything.
     */
    public static boolean debugEnabled = false;
    /**
     * Content that sendShare sends and checkAndShare checks; it must be non-null before either
     * runs, since both read its fields directly.
     */
    public ShareContent shareParams;

    /**
     * Builds a new share API bound to the current foreground activity on each call, so no instance
     * is reused. It returns null when no activity is current, and isDingDingInstalled,
     * isDingDingSupportApi and sendWebpage all turn that null into false.
     */
    public static IDDShareApi createApi() {
        AppMethodBeat.i(94630);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1205666568")) {
            IDDShareApi dispatchedApi = (IDDShareApi) ipChange.ipc$dispatch("-1205666568", new Object[0]);
            AppMethodBeat.o(94630);
            return dispatchedApi;
        }
        Activity currentActivity = ActivityHolder.getCurrentActivity();
        IDDShareApi api = null;
        if (currentActivity != null) {
            "test".equals(AppConfigReader.getInstance().getNetCondition());
            // The DingTalk API is always created in non-debug mode.
            api = DDShareApiFactory.createDDShareApi(currentActivity, AppConfig2.getAppLabel(), false);
        }
        AppMethodBeat.o(94630);
        return api;
    }

    /**
     * Answers false rather than failing when no activity is available, so in checkAndShare a
     * missing activity shows up as the not-installed toast.
     */
    public static boolean isDingDingInstalled() {
        AppMethodBeat.i(94610);
        if (AndroidInstantRuntime.support($ipChange, "1392217")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("1392217", new Object[0])).booleanValue();
            AppMethodBeat.o(94610);
            return booleanValue;
        }
        IDDShareApi api = createApi();
        if (api != null) {
            boolean isDDAppInstalled = api.isDDAppInstalled();
            AppMethodBeat.o(94610);
            return isDDAppInstalled;
        }
        AppMethodBeat.o(94610);
        return false;
    }

    /**
     * Uses the same null handling as isDingDingInstalled; checkAndShare calls it only after the
     * install check has passed.
     */
    public static boolean isDingDingSupportApi() {
        AppMethodBeat.i(94611);
        if (AndroidInstantRuntime.support($ipChange, "-311027084")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-311027084", new Object[0])).booleanValue();
            AppMethodBeat.o(94611);
            return booleanValue;
        }
        IDDShareApi api = createApi();
        if (api != null) {
            boolean isDDSupportAPI = api.isDDSupportAPI();
            AppMethodBeat.o(94611);
            return isDDSupportAPI;
        }
        AppMethodBeat.o(94611);
        return false;
    }

    /**
     * An empty url or thumbUrl leaves that message field at its default instead of setting an
     * empty string, and a null thumbnail skips setThumbImage; title and content are set as given,
     * even when null. Returns the SDK's sendReq result, or false when no API could be created.
     */
    public static boolean sendWebpage(String url, String title, String content, String thumbUrl, Bitmap thumbnail) {
        AppMethodBeat.i(94615);
        if (AndroidInstantRuntime.support($ipChange, "-892926287")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-892926287", new Object[]{url, title, content, thumbUrl, thumbnail})).booleanValue();
            AppMethodBeat.o(94615);
            return booleanValue;
        }
        DDWebpageMessage webpageMessage = new DDWebpageMessage();
        if (!TextUtils.isEmpty(url)) {
            webpageMessage.mUrl = url;
        }
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webpageMessage;
        mediaMessage.mTitle = title;
        mediaMessage.mContent = content;
        if (!TextUtils.isEmpty(thumbUrl)) {
            mediaMessage.mThumbUrl = thumbUrl;
        }
        if (thumbnail != null) {
            mediaMessage.setThumbImage(thumbnail);
        }
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        IDDShareApi api = createApi();
        if (api != null) {
            boolean sendReq = api.sendReq(req);
            AppMethodBeat.o(94615);
            return sendReq;
        }
        AppMethodBeat.o(94615);
        return false;
    }

    public static void logInternal(String message, Throwable throwable) {
        AppMethodBeat.i(94644);
        if (AndroidInstantRuntime.support($ipChange, "-485885622")) {
            $ipChange.ipc$dispatch("-485885622", new Object[]{message, throwable});
            AppMethodBeat.o(94644);
            return;
        }
        // Logging output is disabled; only the flag is read.
        boolean enabled = debugEnabled;
        AppMethodBeat.o(94644);
    }

    public static void logWithThrowable(String format, Throwable throwable, Object... args) {
        AppMethodBeat.i(94641);
        if (AndroidInstantRuntime.support($ipChange, "1729410032")) {
            $ipChange.ipc$dispatch("1729410032", new Object[]{format, throwable, args});
            AppMethodBeat.o(94641);
            return;
        }
        // Guarded here as well as in log, so direct callers skip String.format while logging is
        // off.
        if (debugEnabled) {
            // A format string that does not match its arguments makes String.format throw; the
            // exception is printed instead of reaching the caller.
            try {
                logInternal(String.format(format, args), throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(94641);
    }

    public static void log(String format, Object... args) {
        AppMethodBeat.i(94639);
        if (AndroidInstantRuntime.support($ipChange, "1901206493")) {
            $ipChange.ipc$dispatch("1901206493", new Object[]{format, args});
            AppMethodBeat.o(94639);
        } else if (debugEnabled) {
            logWithThrowable(format, null, args);
            AppMethodBeat.o(94639);
        } else {
            AppMethodBeat.o(94639);
        }
    }

    @Override
    public int getShareType() {
        AppMethodBeat.i(94637);
        if (AndroidInstantRuntime.support($ipChange, "-596864203")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-596864203", new Object[]{this})).intValue();
            AppMethodBeat.o(94637);
            return intValue;
        }
        AppMethodBeat.o(94637);
        return 11;
    }

    @Override
    public void shareText(String text) {
        AppMethodBeat.i(94635);
        if (AndroidInstantRuntime.support($ipChange, "-1198534912")) {
            $ipChange.ipc$dispatch("-1198534912", new Object[]{this, text});
            AppMethodBeat.o(94635);
        } else if (text == null) {
            ToastHelper.showLong(ComponentRegistry.getApplicationContext().getString(R.string.email_share_get_content_failed));
            notifyShareResult(-1);
            AppMethodBeat.o(94635);
        } else {
            sendShare(text);
            AppMethodBeat.o(94635);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast and result -2:
     * app missing, app too old for the API, then an empty shareParams.url. createApi runs once per
     * check, so two API objects are built before sendWebpage builds a third.
     */
    public void checkAndShare() {
        AppMethodBeat.i(94632);
        if (AndroidInstantRuntime.support($ipChange, "450467176")) {
            $ipChange.ipc$dispatch("450467176", new Object[]{this});
            AppMethodBeat.o(94632);
        } else if (!isDingDingInstalled()) {
            ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_pls_install_dingding));
            notifyShareResult(-2);
            AppMethodBeat.o(94632);
        } else if (!isDingDingSupportApi()) {
            ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_check_dingding_version));
            notifyShareResult(-2);
            AppMethodBeat.o(94632);
        } else if (TextUtils.isEmpty(this.shareParams.url)) {
            ToastHelper.showLong("钉钉分享链接不能为空");
            notifyShareResult(-2);
            AppMethodBeat.o(94632);
        } else {
            // The URL only has to be non-empty in sendShare; the message itself is built from all
            // of shareParams.
            sendShare(this.shareParams.url);
            AppMethodBeat.o(94632);
        }
    }

    public DingTalkShare(ShareContent shareContent) {
        this.shareParams = shareContent;
    }

    /**
     * Copies the DingTalk parameters into a new ShareContent under shifted field names: title goes
     * to description and imageUrl to targetUrl. sendWebpage later uses these as the message title
     * and thumbnail URL, so the given title becomes the card title and imageUrl its thumbnail.
     */
    public static ShareContent toShareParams(ShareParam.DingDingParam dingDingParam) {
        AppMethodBeat.i(94624);
        if (AndroidInstantRuntime.support($ipChange, "866403095")) {
            ShareContent shareContent = (ShareContent) $ipChange.ipc$dispatch("866403095", new Object[]{dingDingParam});
            AppMethodBeat.o(94624);
            return shareContent;
        }
        ShareContent result = new ShareContent();
        boolean isSdcardPath = dingDingParam.isSdcardPath;
        result.content = dingDingParam.content;
        result.url = dingDingParam.shareUrl;
        result.description = dingDingParam.title;
        result.targetUrl = dingDingParam.imageUrl;
        result.thumbnail = dingDingParam.thumbnailBitmap;
        String type = dingDingParam.type;
        ShareParam.DingDingParam.SendType sendType = dingDingParam.sendType;
        AppMethodBeat.o(94624);
        return result;
    }

    /**
     * The text argument is only checked for emptiness; the message is built entirely from
     * shareParams.
     */
    public final void sendShare(String text) {
        AppMethodBeat.i(94628);
        if (AndroidInstantRuntime.support($ipChange, "-1741075624")) {
            $ipChange.ipc$dispatch("-1741075624", new Object[]{this, text});
            AppMethodBeat.o(94628);
        } else if (TextUtils.isEmpty(text)) {
            ToastHelper.showLong(ComponentRegistry.getApplicationContext().getString(R.string.email_share_get_content_failed));
            notifyShareResult(-1);
            AppMethodBeat.o(94628);
        } else {
            ShareContent shareContent = this.shareParams;
            // A false send result shows a toast and reports -1; a successful send reports nothing
            // from this method.
            if (!sendWebpage(shareContent.url, shareContent.description, shareContent.content, shareContent.targetUrl, shareContent.thumbnail)) {
                ToastHelper.showLong(ComponentRegistry.getApplicationContext().getString(R.string.puberr));
                notifyShareResult(-1);
            }
            AppMethodBeat.o(94628);
        }
    }
}
