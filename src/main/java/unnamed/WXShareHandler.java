/*
 * Sends one ShareInfo.ShareItem to WeChat through the open SDK, choosing text, in-memory image,
 * image file, scaled image or webpage by the item's index. doShare checks that WeChat is
 * installed, calls the matching send method, and turns its integer result into a toast and a
 * notifyShareResult code; a result of 0 means the request was handed over, and nothing is
 * notified. Each send method builds a WXMediaMessage with an optional JPEG thumbnail from
 * toThumbData, wraps it in a SendMessageToWX.Req with an id from buildTransaction, and passes it
 * to sendRequest. isWXAppInstalled, isShareSupported and sendRequest each fetch the WeChat API
 * through the same PluginService lookup chain and return false when any step yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class WXShareHandler extends ClipShareBase {
    private static transient IpChange $ipChange;
    /**
     * Read on every share: index selects the path, getScene the target, and label, caption,
     * content, image and link supply the payload.
     */
    public ShareInfo.ShareItem shareData;

    // Transaction id made of the current time, the type and whether the share goes to the timeline
    public static String buildTransaction(final String type, boolean toTimeline) {
        AppMethodBeat.i(70319);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1733758517")) {
            String transaction = (String) change.ipc$dispatch("1733758517", new Object[]{type, toTimeline});
            AppMethodBeat.o(70319);
            return transaction;
        }
        // Example: a null type with toTimeline true gives <millis>_default_1; sendImageFile and
        // sendScaledImage pass img, so for a non-timeline scene their ids read <millis>_img_0.
        String transaction = String.format("%s_%s_%s", Long.valueOf(System.currentTimeMillis()),
                TextUtils.isEmpty(type) ? "default" : type, toTimeline ? "1" : "0");
        AppMethodBeat.o(70319);
        return transaction;
    }

    public WXShareHandler(ShareInfo.ShareItem shareData2) {
        this.shareData = shareData2;
    }

    public void doShare() {
        AppMethodBeat.i(70371);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1383491214")) {
            change.ipc$dispatch("-1383491214", new Object[]{this});
            AppMethodBeat.o(70371);
            return;
        }
        // Installation is checked before index, so without WeChat every path, webpage included,
        // ends with result 2 and nothing is sent.
        if (!isWXAppInstalled()) {
            ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_pls_install_wechat));
            notifyShareResult(2);
        } else if (this.shareData.index == 1) {
            int ret = sendTextMessage(this.shareData.label, this.shareData.getScene());
            if (ret == 1) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_image_too_large));
                notifyShareResult(1);
            } else if (ret == 2) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_check_wechat_version));
                notifyShareResult(2);
            } else if (ret == 3) {
                notifyShareResult(3);
            } else if (ret == 4) {
                ToastHelper.showShort("发送失败");
                notifyShareResult(4);
            }
        } else if (this.shareData.index == 2) {
            int ret2 = shareImage(this.shareData.image, this.shareData.getScene());
            if (ret2 == 1) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_image_too_large));
                notifyShareResult(1);
            } else if (ret2 == 2) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_check_wechat_version));
                notifyShareResult(2);
            } else if (ret2 == 3) {
                notifyShareResult(3);
            }
        } else if (this.shareData.index == 3) {
            int ret3 = sendImageFile(this.shareData.caption, this.shareData.image, this.shareData.getScene());
            if (ret3 == 1) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_image_too_large));
                notifyShareResult(1);
            } else if (ret3 == 2) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_check_wechat_version));
                notifyShareResult(2);
            } else if (ret3 == 3) {
                notifyShareResult(3);
            }
        } else if (this.shareData.index == 4) {
            int ret4 = sendScaledImage(this.shareData.image, this.shareData.getScene());
            if (ret4 == 1) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_image_too_large));
                notifyShareResult(1);
            } else if (ret4 == 2) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_check_wechat_version));
                notifyShareResult(2);
            } else if (ret4 == 3) {
                notifyShareResult(3);
            } else if (ret4 == 4) {
                ToastHelper.showShort("发送失败");
                notifyShareResult(4);
            }
        } else if (TextUtils.isEmpty(this.shareData.link)) {
            ToastHelper.showLong("微信分享链接不能为空");
            notifyShareResult(4);
        } else {
            shareWebpage(this.shareData.link);
        }
        AppMethodBeat.o(70371);
    }

    public final void shareWebpage(String linkUrl3) {
        AppMethodBeat.i(70341);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-617590056")) {
            change.ipc$dispatch("-617590056", new Object[]{this, linkUrl3});
            AppMethodBeat.o(70341);
            return;
        }
        if (TextUtils.isEmpty(linkUrl3)) {
            ToastHelper.showLong(ComponentRegistry.getApplicationContext().getString(R.string.email_share_get_content_failed));
            notifyShareResult(3);
        } else {
            // sendWebpage runs only when index is 0. For any other index, ret stays -123, no
            // branch below matches, and no toast or result is posted. A 0 from sendWebpage also
            // posts nothing.
            int ret = -123;
            if (this.shareData.index == 0) {
                ret = sendWebpage(linkUrl3, this.shareData.content, this.shareData.label, this.shareData.image, this.shareData.getScene());
            }
            if (ret == 1) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_image_too_large));
                notifyShareResult(1);
            } else if (ret == 2) {
                ToastHelper.showShort(ComponentRegistry.getApplicationContext().getString(R.string.share_check_wechat_version));
                notifyShareResult(2);
            } else if (ret == 3) {
                notifyShareResult(3);
            }
        }
        AppMethodBeat.o(70341);
    }

    public final int sendWebpage(String linkUrl, String title, String description, Bitmap bitmap, int scene) {
        AppMethodBeat.i(70220);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "770999083")) {
            int intValue = (Integer) change.ipc$dispatch("770999083",
                    new Object[]{this, linkUrl, title, description, bitmap, scene});
            AppMethodBeat.o(70220);
            return intValue;
        }
        // Scene 3 with no description gets a default placeholder text, yet scene 3 is still sent
        // as req.scene 0 below.
        if (scene == 3 && TextUtils.isEmpty(description)) {
            description = ComponentRegistry.getApplicationContext().getString(R.string.share_wx_nocontent);
        }
        // Scene 1 needs isShareSupported, which reports the API's registration state; failing it
        // returns 2 before any message or thumbnail work.
        if (1 == scene && !isShareSupported()) {
            AppMethodBeat.o(70220);
            return 2;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // toThumbData recycles this bitmap, so the caller's shareData.image can't be used after a
        // webpage share with an image. A thumbnail of 32768 bytes or more aborts with 1, while a
        // null thumbnail just leaves thumbData unset.
        if (bitmap != null) {
            byte[] thumbData = toThumbData(bitmap, true);
            if (thumbData != null) {
                if (thumbData.length >= 32768) {
                    AppMethodBeat.o(70220);
                    return 1;
                }
                msg.thumbData = thumbData;
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Only scene 1 is treated as timeline, both in the transaction id and in req.scene; every
        // other scene value, including 3, is sent as 0.
        req.transaction = buildTransaction(null, scene == 1);
        req.message = msg;
        if (1 == scene) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }
        // 0 means the API accepted the request; 3 covers both a refused send and a missing plugin,
        // state or API object.
        if (sendRequest(req)) {
            AppMethodBeat.o(70220);
            return 0;
        }
        AppMethodBeat.o(70220);
        return 3;
    }

    public final int shareImage(Bitmap bmp, int scene) {
        AppMethodBeat.i(70258);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1700042890")) {
            int intValue = (Integer) change.ipc$dispatch("1700042890", new Object[]{this, bmp, scene});
            AppMethodBeat.o(70258);
            return intValue;
        }
        if (1 == scene && !isShareSupported()) {
            AppMethodBeat.o(70258);
            return 2;
        }
        // The image object is built from bmp before toThumbData recycles that same bitmap.
        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        if (bmp != null) {
            byte[] thumbData = toThumbData(bmp, true);
            // Unlike the other senders, this one treats a null thumbnail like an oversized one and
            // returns 1; since bmp is non-null here, that happens when bmp was already recycled.
            if (thumbData == null || thumbData.length >= 32768) {
                AppMethodBeat.o(70258);
                return 1;
            }
            msg.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(null, scene == 1);
        req.message = msg;
        if (1 == scene) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }
        if (sendRequest(req)) {
            AppMethodBeat.o(70258);
            return 0;
        }
        AppMethodBeat.o(70258);
        return 3;
    }

    public final int sendTextMessage(String content, int scene) {
        AppMethodBeat.i(70236);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "235191436")) {
            int intValue = (Integer) change.ipc$dispatch("235191436", new Object[]{this, content, scene});
            AppMethodBeat.o(70236);
            return intValue;
        }
        if (1 == scene && !isShareSupported()) {
            AppMethodBeat.o(70236);
            return 2;
        }
        // Empty or null text returns 4 only after the scene check, so an unsupported timeline
        // share reports 2 even when the text is empty.
        if (TextUtils.isEmpty(content)) {
            AppMethodBeat.o(70236);
            return 4;
        }
        WXTextObject textObj = new WXTextObject(content);
        WXMediaMessage msg = new WXMediaMessage();
        // The text goes into both the message description and the text object.
        msg.description = content;
        msg.mediaObject = textObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(null, scene == 1);
        req.message = msg;
        if (1 == scene) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }
        if (sendRequest(req)) {
            AppMethodBeat.o(70236);
            return 0;
        }
        AppMethodBeat.o(70236);
        return 3;
    }

    public final int sendImageFile(String path, Bitmap bmpImg, int scene) {
        AppMethodBeat.i(70295);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1745765335")) {
            int intValue = (Integer) change.ipc$dispatch("-1745765335", new Object[]{this, path, bmpImg, scene});
            AppMethodBeat.o(70295);
            return intValue;
        }
        if (1 == scene && !isShareSupported()) {
            AppMethodBeat.o(70295);
            return 2;
        }
        // The thumbnail comes from bmpImg, which is recycled afterwards. A null or recycled bitmap
        // gives no thumbnail, and the file is still sent.
        byte[] thumbData = toThumbData(bmpImg, true);
        WXImageObject imgObj = new WXImageObject();
        // WeChat gets the image by this path, not from bmpImg.
        imgObj.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        if (thumbData != null) {
            if (thumbData.length >= 32768) {
                AppMethodBeat.o(70295);
                return 1;
            }
            msg.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img", scene == 1);
        req.message = msg;
        if (1 == scene) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }
        if (sendRequest(req)) {
            AppMethodBeat.o(70295);
            return 0;
        }
        AppMethodBeat.o(70295);
        return 3;
    }

    public final int sendScaledImage(Bitmap bmpImg, int scene) {
        AppMethodBeat.i(70309);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-820750111")) {
            int intValue = (Integer) change.ipc$dispatch("-820750111", new Object[]{this, bmpImg, scene});
            AppMethodBeat.o(70309);
            return intValue;
        }
        if (1 == scene && !isShareSupported()) {
            AppMethodBeat.o(70309);
            return 2;
        }
        if (bmpImg == null) {
            AppMethodBeat.o(70309);
            return 4;
        }
        // toThumbData recycles only the scaled copy, so bmpImg stays valid for the image object on
        // the next line. The 150 by 150 JPEG is held to the same 32768-byte limit as the other
        // senders.
        byte[] thumbData = toThumbData(Bitmap.createScaledBitmap(bmpImg, 150, 150, true), true);
        WXImageObject imageObj = new WXImageObject(bmpImg);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        if (thumbData != null) {
            if (thumbData.length >= 32768) {
                AppMethodBeat.o(70309);
                return 1;
            }
            msg.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img", scene == 1);
        req.message = msg;
        if (1 == scene) {
            req.scene = 1;
        } else {
            req.scene = 0;
        }
        if (sendRequest(req)) {
            AppMethodBeat.o(70309);
            return 0;
        }
        AppMethodBeat.o(70309);
        return 3;
    }

    public final byte[] toThumbData(Bitmap bmp, boolean shouldRecycle) {
        AppMethodBeat.i(70268);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "173764377")) {
            byte[] result = (byte[]) change.ipc$dispatch("173764377", new Object[]{this, bmp, shouldRecycle});
            AppMethodBeat.o(70268);
            return result;
        }
        // Null or recycled input returns null without recycling anything.
        if (bmp == null || bmp.isRecycled()) {
            AppMethodBeat.o(70268);
            return null;
        }
        // Tries quality 100 first and retries once at 90 only when the result exceeds 32768 bytes.
        // Example: 40000 bytes at 100 triggers the retry; 31000 at 90 then passes the callers'
        // check, while 33000 is still returned and the caller rejects it. Exactly 32768 is not
        // retried, but callers reject it because they test for 32768 or more.
        byte[] result = compressBitmap(bmp, 100);
        if (result.length > 32768) {
            result = compressBitmap(bmp, 90);
        }
        // Recycling comes after both compress attempts, since each needs the pixels.
        if (shouldRecycle) {
            bmp.recycle();
        }
        AppMethodBeat.o(70268);
        return result;
    }

    public final byte[] compressBitmap(Bitmap bmp, int quality) {
        AppMethodBeat.i(70279);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "173257930")) {
            byte[] byteArray = (byte[]) change.ipc$dispatch("173257930", new Object[]{this, bmp, quality});
            AppMethodBeat.o(70279);
            return byteArray;
        }
        if (bmp == null || bmp.isRecycled()) {
            AppMethodBeat.o(70279);
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Always JPEG, so any transparency in the source is not kept.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] byteArray = baos.toByteArray();
        // The bytes are already copied out before close; a close failure is only printed.
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(70279);
        return byteArray;
    }

    @Override
    public int getShareType() {
        AppMethodBeat.i(70389);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2094285633")) {
            int intValue = (Integer) change.ipc$dispatch("-2094285633", new Object[]{this});
            AppMethodBeat.o(70389);
            return intValue;
        }
        // Scene 1, the timeline scene used elsewhere in this class, maps to 4; every other scene
        // maps to 3.
        int mediaType = this.shareData.getScene() == 1 ? 4 : 3;
        AppMethodBeat.o(70389);
        return mediaType;
    }

    @Override
    public void shareText(String linkUrl) {
        AppMethodBeat.i(70380);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-745222262")) {
            change.ipc$dispatch("-745222262", new Object[]{this, linkUrl});
            AppMethodBeat.o(70380);
            return;
        }
        // Only null is rejected here, with 4; an empty string passes on to shareWebpage, which
        // reports it as 3.
        if (linkUrl == null) {
            ToastHelper.showLong(ComponentRegistry.getApplicationContext().getString(R.string.email_share_get_content_failed));
            notifyShareResult(4);
        } else {
            shareWebpage(linkUrl);
        }
        AppMethodBeat.o(70380);
    }

    public static boolean isWXAppInstalled() {
        AppMethodBeat.i(70400);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1694996081")) {
            boolean installed = (Boolean) change.ipc$dispatch("-1694996081", new Object[0]);
            AppMethodBeat.o(70400);
            return installed;
        }
        // Each of the three lookups can be null, and any null means WeChat is treated as not
        // installed.
        PluginService pluginService1 = ServiceLocator2.getInstance().getService(PluginService.class);
        if (pluginService1 == null) {
            AppMethodBeat.o(70400);
            return false;
        }
        WxGateway state1 = pluginService1.getState();
        if (state1 == null) {
            AppMethodBeat.o(70400);
            return false;
        }
        WxGateway.WxApi wxApi1 = state1.getWxApi();
        if (wxApi1 == null) {
            AppMethodBeat.o(70400);
            return false;
        }
        boolean installed = wxApi1.isWXAppInstalled();
        AppMethodBeat.o(70400);
        return installed;
    }

    public static boolean isShareSupported() {
        AppMethodBeat.i(70408);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1418091017")) {
            boolean supported = (Boolean) change.ipc$dispatch("1418091017", new Object[0]);
            AppMethodBeat.o(70408);
            return supported;
        }
        PluginService pluginService1 = ServiceLocator2.getInstance().getService(PluginService.class);
        if (pluginService1 == null) {
            AppMethodBeat.o(70408);
            return false;
        }
        WxGateway state1 = pluginService1.getState();
        if (state1 == null) {
            AppMethodBeat.o(70408);
            return false;
        }
        WxGateway.WxApi wxApi1 = state1.getWxApi();
        if (wxApi1 == null) {
            AppMethodBeat.o(70408);
            return false;
        }
        // Support here means the API's registration state, which the senders check only for scene
        // 1.
        boolean supported = wxApi1.isRegistered();
        AppMethodBeat.o(70408);
        return supported;
    }

    public static boolean sendRequest(BaseReq req) {
        AppMethodBeat.i(70417);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1346417238")) {
            boolean sent = (Boolean) change.ipc$dispatch("1346417238", new Object[]{req});
            AppMethodBeat.o(70417);
            return sent;
        }
        PluginService pluginService1 = ServiceLocator2.getInstance().getService(PluginService.class);
        if (pluginService1 == null) {
            AppMethodBeat.o(70417);
            return false;
        }
        WxGateway state1 = pluginService1.getState();
        if (state1 == null) {
            AppMethodBeat.o(70417);
            return false;
        }
        WxGateway.WxApi wxApi1 = state1.getWxApi();
        if (wxApi1 == null) {
            AppMethodBeat.o(70417);
            return false;
        }
        // The result of sendReq is returned unchanged; the senders map false to 3.
        boolean sent = wxApi1.sendReq(req);
        AppMethodBeat.o(70417);
        return sent;
    }
}
