/*
 * Image message content that can be built from an AIMMsgImageContent and written to JSON. The AIM
 * constructor copies paths, URLs, blurred preview bytes and dimensions, and converts the AIM enums
 * by their getValue results into the local compress, file and orientation enums. fillJSON then
 * writes a subset of those fields. Accessors read or write single fields. Every method first
 * offers the call to the IpChange dispatcher, and each exit path closes the AppMethodBeat trace
 * with the id it opened.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMMsgImageContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.utils.encrypt.Base64Util;
import com.talvovo.dingTalk.im.message.IMImageCompressType;
import com.talvovo.dingTalk.im.message.IMImageFileType;
import com.talvovo.dingTalk.im.message.IMImageOrientation;
import com.talvovo.dingTalk.im.message.IMMessageContentType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钉钉图片消息类
 */
public class ImageMessageContent extends MessageContent {
    /**
     * Static hook checked at the start of each method. When AndroidInstantRuntime.support accepts
     * it for that method's key, the call goes to ipc$dispatch with this and the arguments, and the
     * method body is skipped.
     */
    private static transient IpChange $ipChange;
    public IMImageCompressType compressType;
    public IMImageFileType fileType;
    /**
     * Width and height stay at -1 until a setter or the AIM constructor sets them, and fillJSON
     * writes them even when they are still -1.
     */
    public int height;
    /**
     * fillJSON puts this field as is; a null path leaves the key out, because JSONObject.put with
     * a null value removes the mapping.
     */
    public String localPath;
    /**
     * Kept and exposed through accessors, but fillJSON never writes it.
     */
    public String mimeType;
    public IMImageOrientation orientation;
    /**
     * Only the AIM constructor assigns the size; there is no setter, and fillJSON does not write
     * it.
     */
    public int size;
    public int width;
    /**
     * Written by fillJSON with an "im_" prefix, and only when non-empty; thumbnailUrl follows the
     * same rule.
     */
    public String originalUrl;
    public String thumbnailUrl;
    /**
     * Holds the same array reference as the AIM content, so later changes to that array show up
     * here. fillJSON Base64-encodes it only when it has bytes.
     */
    public byte[] blurredData;

    /**
     * Sets the same defaults as the AIM constructor but does not set contentType.
     */
    public ImageMessageContent() {
        this.width = -1;
        this.height = -1;
        this.size = -1;
        this.compressType = IMImageCompressType.IMAGE_COMPRESS_TYPE_UNKNOWN;
        this.fileType = IMImageFileType.IMAGE_FILE_TYPE_UNKNOWN;
        this.orientation = IMImageOrientation.ORIENTATION_UNKNOWN;
    }

    public void setLocalPath(String localPath) {
        AppMethodBeat.i(91800);
        IpChange change = $ipChange;
        // The dispatch-or-run pattern used by every accessor below: a dispatched call returns
        // right after closing the trace, and otherwise the field is read or written directly.
        if (AndroidInstantRuntime.support(change, "2017625817")) {
            change.ipc$dispatch("2017625817", new Object[]{this, localPath});
            AppMethodBeat.o(91800);
            return;
        }
        this.localPath = localPath;
        AppMethodBeat.o(91800);
    }

    public String getLocalPath() {
        AppMethodBeat.i(91797);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-287163587")) {
            String str = (String) change.ipc$dispatch("-287163587", new Object[]{this});
            AppMethodBeat.o(91797);
            return str;
        }
        String str2 = this.localPath;
        AppMethodBeat.o(91797);
        return str2;
    }

    public void setMimeType(String mimeType) {
        AppMethodBeat.i(91804);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1580564761")) {
            change.ipc$dispatch("-1580564761", new Object[]{this, mimeType});
            AppMethodBeat.o(91804);
            return;
        }
        this.mimeType = mimeType;
        AppMethodBeat.o(91804);
    }

    public String getMimeType() {
        AppMethodBeat.i(91802);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1024613161")) {
            String str = (String) change.ipc$dispatch("-1024613161", new Object[]{this});
            AppMethodBeat.o(91802);
            return str;
        }
        String str2 = this.mimeType;
        AppMethodBeat.o(91802);
        return str2;
    }

    public void setWidth(int width) {
        AppMethodBeat.i(91817);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-658395734")) {
            change.ipc$dispatch("-658395734", new Object[]{this, Integer.valueOf(width)});
            AppMethodBeat.o(91817);
            return;
        }
        this.width = width;
        AppMethodBeat.o(91817);
    }

    public int getWidth() {
        AppMethodBeat.i(91816);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1179585696")) {
            // Dispatched results come back as Object and are unboxed here, so the dispatcher must
            // return an Integer.
            int intValue = ((Integer) change.ipc$dispatch("-1179585696", new Object[]{this})).intValue();
            AppMethodBeat.o(91816);
            return intValue;
        }
        int i = this.width;
        AppMethodBeat.o(91816);
        return i;
    }

    public void setHeight(int height) {
        AppMethodBeat.i(91820);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-102107681")) {
            change.ipc$dispatch("-102107681", new Object[]{this, Integer.valueOf(height)});
            AppMethodBeat.o(91820);
            return;
        }
        this.height = height;
        AppMethodBeat.o(91820);
    }

    public int getHeight() {
        AppMethodBeat.i(91818);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "525922595")) {
            int intValue = ((Integer) change.ipc$dispatch("525922595", new Object[]{this})).intValue();
            AppMethodBeat.o(91818);
            return intValue;
        }
        int i = this.height;
        AppMethodBeat.o(91818);
        return i;
    }

    public int getSize() {
        AppMethodBeat.i(91821);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-520215415")) {
            int intValue = ((Integer) change.ipc$dispatch("-520215415", new Object[]{this})).intValue();
            AppMethodBeat.o(91821);
            return intValue;
        }
        int i = this.size;
        AppMethodBeat.o(91821);
        return i;
    }

    /**
     * fillJSON calls getValue on compressType, fileType and orientation without a null check, so
     * each of them must be non-null before it runs.
     */
    public void setCompressType(IMImageCompressType compressType) {
        AppMethodBeat.i(91824);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1302314777")) {
            change.ipc$dispatch("-1302314777", new Object[]{this, compressType});
            AppMethodBeat.o(91824);
            return;
        }
        this.compressType = compressType;
        AppMethodBeat.o(91824);
    }

    public IMImageCompressType getCompressType() {
        AppMethodBeat.i(91823);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1423123231")) {
            IMImageCompressType dispatchedType = (IMImageCompressType) change.ipc$dispatch("-1423123231", new Object[]{this});
            AppMethodBeat.o(91823);
            return dispatchedType;
        }
        IMImageCompressType type = this.compressType;
        AppMethodBeat.o(91823);
        return type;
    }

    public IMImageFileType getFileType() {
        AppMethodBeat.i(91825);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "802870317")) {
            IMImageFileType dispatchedType = (IMImageFileType) change.ipc$dispatch("802870317", new Object[]{this});
            AppMethodBeat.o(91825);
            return dispatchedType;
        }
        IMImageFileType type = this.fileType;
        AppMethodBeat.o(91825);
        return type;
    }

    public IMImageOrientation getOrientation() {
        AppMethodBeat.i(91829);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "245431457")) {
            IMImageOrientation dispatchedOrientation = (IMImageOrientation) change.ipc$dispatch("245431457", new Object[]{this});
            AppMethodBeat.o(91829);
            return dispatchedOrientation;
        }
        IMImageOrientation imageOrientation = this.orientation;
        AppMethodBeat.o(91829);
        return imageOrientation;
    }

    /**
     * Worked example: width 640, height 480, originalUrl "a/1.jpg", empty thumbnailUrl and no
     * blurred bytes give localPath, width 640, height 480, originalUrl "im_a/1.jpg" and the three
     * enum values, with no thumbnailUrl or blurredData key.
     */
    @Override // unnamed.MessageContent
    public void fillJSON(JSONObject jsonObject) throws JSONException {
        AppMethodBeat.i(91833);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-344576917")) {
            change.ipc$dispatch("-344576917", new Object[]{this, jsonObject});
            AppMethodBeat.o(91833);
            return;
        }
        jsonObject.put("localPath", this.localPath);
        jsonObject.put("width", this.width);
        jsonObject.put("height", this.height);
        if (!TextUtils.isEmpty(this.originalUrl)) {
            jsonObject.put("originalUrl", "im_" + this.originalUrl);
        }
        if (!TextUtils.isEmpty(this.thumbnailUrl)) {
            jsonObject.put("thumbnailUrl", "im_" + this.thumbnailUrl);
        }
        // Writes blurredData only when the array is non-null and has at least one byte.
        if (!(this.blurredData == null || this.blurredData.length <= 0)) {
            jsonObject.put("blurredData", Base64Util.encodeBytes(this.blurredData));
        }
        jsonObject.put("compressType", this.compressType.getValue());
        jsonObject.put("fileType", this.fileType.getValue());
        jsonObject.put("orientation", this.orientation.getValue());
        AppMethodBeat.o(91833);
    }

    /**
     * Starts from the same defaults as the no-arg constructor and marks the content as an image.
     * It copies from content only when content is non-null, so a null content yields an image with
     * only the defaults.
     */
    public ImageMessageContent(AIMMsgImageContent content) {
        AppMethodBeat.i(91795);
        this.width = -1;
        this.height = -1;
        this.size = -1;
        this.compressType = IMImageCompressType.IMAGE_COMPRESS_TYPE_UNKNOWN;
        this.fileType = IMImageFileType.IMAGE_FILE_TYPE_UNKNOWN;
        this.orientation = IMImageOrientation.ORIENTATION_UNKNOWN;
        this.contentType = IMMessageContentType.CONTENT_TYPE_IMAGE;
        if (content != null) {
            this.localPath = content.localPath;
            this.mimeType = content.mimeType;
            this.originalUrl = content.originalUrl;
            this.thumbnailUrl = content.thumbnailUrl;
            this.blurredData = content.blurredData;
            String mediaId = content.mediaId;
            this.width = content.width;
            this.height = content.height;
            this.size = content.size;
            // Each AIM enum is converted through its getValue; compressType uses forValue while
            // fileType and orientation use map. A null AIM enum keeps the UNKNOWN default.
            if (content.type != null) {
                this.compressType = IMImageCompressType.forValue(content.type.getValue());
            }
            if (content.fileType != null) {
                this.fileType = IMImageFileType.map(content.fileType.getValue());
            }
            if (content.orientation != null) {
                this.orientation = IMImageOrientation.map(content.orientation.getValue());
            }
        }
        AppMethodBeat.o(91795);
    }
}
