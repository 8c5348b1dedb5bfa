/*
 * Converts the app's message objects into AIM content and send structures, and turns SDK messages
 * back into IMMessageModel lists and JSON. buildSendMessage switches on the content type and calls
 * one of five build*Content methods. Each of these creates an AIMMsgContent, sets its type tag and
 * fills only the matching sub-content field. The image and geo builders use resolveMimeType, which
 * reads the local file's header and falls back to getFileExtension with a MimeTypeMap lookup. The
 * other helpers stand alone, and no state is kept between calls.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgAudioContent;
import com.alibaba.android.ark.AIMMsgAudioType;
import com.alibaba.android.ark.AIMMsgContent;
import com.alibaba.android.ark.AIMMsgContentType;
import com.alibaba.android.ark.AIMMsgCustomContent;
import com.alibaba.android.ark.AIMMsgGeoContent;
import com.alibaba.android.ark.AIMMsgImageCompressType;
import com.alibaba.android.ark.AIMMsgImageContent;
import com.alibaba.android.ark.AIMMsgImageFileType;
import com.alibaba.android.ark.AIMMsgOrientation;
import com.alibaba.android.ark.AIMMsgSendMessage;
import com.alibaba.android.ark.AIMMsgTextContent;
import com.alibaba.android.ark.AIMUserId;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageContentBuilder {
    /**
     * 构造文本消息内容
     */
    public static AIMMsgContent buildTextContent(@NonNull TextMessage textMessage) {
        AIMMsgContent msgContent = new AIMMsgContent();
        msgContent.contentType = AIMMsgContentType.CONTENT_TYPE_TEXT;
        AIMMsgTextContent textContent = new AIMMsgTextContent(textMessage.getText(), "", null);
        msgContent.textContent = textContent;
        return msgContent;
    }

    /**
     * 构造图片消息内容
     */
    public static AIMMsgContent buildImageContent(@NonNull ImageMessageContent content) {
        AIMMsgContent msgContent = new AIMMsgContent();
        msgContent.contentType = AIMMsgContentType.CONTENT_TYPE_IMAGE;

        String url = content.getLocalPath();
        String mimeType = content.getMimeType();
        int width = content.getWidth();
        int height = content.getHeight();
        // If any one of the mime type, width or height is missing, all three are replaced from the
        // decoded file. For example, "image/png" with width 0 and height 300 gets the decoded
        // width and height in place of both stored values.
        if (TextUtils.isEmpty(mimeType) || width <= 0 || height <= 0) {
            Point wh = new Point();
            mimeType = resolveMimeType(url, wh);
            width = wh.x;
            height = wh.y;
        }
        // The local path fills both of the first two slots, and height is passed before width.
        AIMMsgImageContent imageContent = new AIMMsgImageContent(
                url,
                url,
                mimeType,
                null,
                null,
                null,
                null,
                null,
                height,
                width,
                content.getSize(),
                AIMMsgImageCompressType.forValue(content.getCompressType().getValue()),
                AIMMsgImageFileType.forValue(content.getFileType().getValue()),
                AIMMsgOrientation.forValue(content.getOrientation().getValue()),
                null
        );
        msgContent.imageContent = imageContent;

        return msgContent;
    }

    /**
     * 构建位置消息内容
     */
    public static AIMMsgContent buildGeoContent(@NonNull ImageLocationContent content) {
        AIMMsgContent msgContent = new AIMMsgContent();
        msgContent.contentType = AIMMsgContentType.CONTENT_TYPE_GEO;

        String url = content.getLocalPath();
        Point wh = new Point();
        // Unlike the image builder, the mime type and size are always read from the file here,
        // whatever the content object carries.
        String mimeType = resolveMimeType(url, wh);

        // The width and height taken from the content here are overwritten just below by the
        // decoded values.
        AIMMsgGeoContent geoContent = new AIMMsgGeoContent(
                url,
                url,
                mimeType,
                null,
                null,
                AIMMsgImageFileType.forValue(content.getImageFileType().getValue()),
                content.getImageWidth(),
                content.getImageHeight(),
                content.getLatitude(),
                content.getLongitude(),
                content.getLocationName()
        );
        // 图片尺寸以本地文件解析结果为准
        geoContent.picWidth = wh.x;
        geoContent.picHeight = wh.y;
        msgContent.geoContent = geoContent;
        return msgContent;
    }

    /**
     * 构造音频消息内容
     */
    public static AIMMsgContent buildAudioContent(@NonNull AudioMessageContent content) {
        AIMMsgContent msgContent = new AIMMsgContent();
        msgContent.contentType = AIMMsgContentType.CONTENT_TYPE_AUDIO;

        String url = content.getLocalPath();
        String contentType = content.getMimeType();
        AIMMsgAudioType audioType = AIMMsgAudioType.forValue(content.getEncodeType().getValue());
        // A missing mime type forces both the mime string and the encode type to AMR, overriding
        // what getEncodeType reported.
        if (TextUtils.isEmpty(contentType)) {
            contentType = "audio/amr";
            audioType = AIMMsgAudioType.AUDIO_TYPE_AMR;
        }

        AIMMsgAudioContent audioContent = new AIMMsgAudioContent(
                url,
                url,
                contentType,
                null,
                null,
                null,
                audioType,
                content.getDuration()
        );
        msgContent.audioContent = audioContent;
        return msgContent;
    }

    /**
     * 构造自定义消息内容
     */
    public static AIMMsgContent buildCustomContent(@NonNull CustomMessageContent content) {
        AIMMsgContent msgContent = new AIMMsgContent();
        msgContent.contentType = AIMMsgContentType.CONTENT_TYPE_CUSTOM;

        AIMMsgCustomContent customContent = new AIMMsgCustomContent(
                content.getSubType(),
                content.getBinaryData(),
                content.getTitle(),
                content.getSummary(),
                null
        );
        msgContent.customContent = customContent;
        return msgContent;
    }

    /**
     * 构造发送的消息结构
     */
    public static AIMMsgSendMessage buildSendMessage(@NonNull MessageContent content, AIMUserId receiverId, String conversationId) {
        AIMMsgContent msgContent;
        // Each case casts to a concrete class, so a content whose type tag does not match its
        // class throws ClassCastException. Unlisted types throw with the numeric type value in the
        // message.
        switch (content.getContentType()) {
            case CONTENT_TYPE_TEXT:
                msgContent = buildTextContent((TextMessage) content);
                break;
            case CONTENT_TYPE_IMAGE:
                msgContent = buildImageContent((ImageMessageContent) content);
                break;
            case CONTENT_TYPE_AUDIO:
                msgContent = buildAudioContent((AudioMessageContent) content);
                break;
            case CONTENT_TYPE_CUSTOM:
                msgContent = buildCustomContent((CustomMessageContent) content);
                break;
            case CONTENT_TYPE_GEO:
                msgContent = buildGeoContent((ImageLocationContent) content);
                break;
            default:
                throw new RuntimeException("buildSendMessage fail, un support message type: " + content.getContentType().getValue());
        }
        // The list always has two entries, the target and the current user from AccountStore.
        // receiverId is added without a null check.
        ArrayList<AIMUserId> receivers = new ArrayList<>();
        receivers.add(receiverId);
        receivers.add(AccountStore.getUserId());

        return new AIMMsgSendMessage(
                conversationId,
                msgContent,
                receivers,
                null,
                null,
                null,
                null
        );
    }

    /**
     * 转换消息列表为内部消息模型
     */
    public static List<IMMessageModel> wrapMessages(List<AIMMessage> list) {
        List<IMMessageModel> messageList = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (list != null && !list.isEmpty()) {
            for (AIMMessage message : list) {
                messageList.add(new IMMessageModel(message));
            }
        }
        return messageList;
    }

    /**
     * 获取MIME类型，并读取图片尺寸
     */
    public static String resolveMimeType(String filePath, Point wh) {
        if (TextUtils.isEmpty(filePath)) {
            // An empty path returns the generic type without touching wh, so the caller's Point
            // keeps whatever it held, such as 0,0 for a new Point.
            return "file/*";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the size and type from the header without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // When decoding fails, BitmapFactory reports -1 here, and those values are passed on to
        // callers.
        wh.x = options.outWidth;
        wh.y = options.outHeight;
        String mimeType = options.outMimeType;
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType;
        }
        // This fallback covers files that are not images. For example, "clip.MP4" gives "mp4",
        // which is then looked up in the system map.
        String ext = getFileExtension(new File(filePath));
        if (ext == null) {
            return "file/*";
        }
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (!TextUtils.isEmpty(mimeType)) {
            return mimeType;
        }
        return "file/*";
    }

    /**
     * 得到文件扩展
     */
    public static String getFileExtension(File f) {
        String ext = null;
        // A path that does not exist, or a directory, gives null, so the extension fallback only
        // works for files present on disk.
        if (f == null || !f.exists() || f.isDirectory()) {
            return ext;
        }
        String s = f.getName();
        int i = s.lastIndexOf(".");
        // "a.tar.gz" gives "gz", and ".bashrc" gives "bashrc" because the dot at index 0 is not
        // -1. "README" and "notes." both give null.
        if (i == -1 || "".equals(s) || s.endsWith(".")) {
            return null;
        }
        // Lowercasing with Locale.US keeps the result independent of the device locale, for
        // example the Turkish dotless i.
        return s.substring(i + 1).toLowerCase(Locale.US);
    }

    /**
     * 自己发送的消息
     *
     * @param message 消息
     * @return true / false
     */
    public static boolean isSentByMe(AIMMessage message) {
        // A null message counts as not sent by the current user. Otherwise AccountStore decides
        // from the sender field.
        if (message == null) {
            return false;
        }
        return AccountStore.isCurrentUser(message.sender);
    }

    /**
     * 消息id串转为列表
     *
     * @param messageIds 消息id串
     * @return 列表
     */
    public static List<String> parseMessageIdList(String messageIds) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(messageIds)) {
            return list;
        }

        // A string starting with "[" is parsed as a JSON array, and each element is converted with
        // toString, so '["a",12]' becomes "a" and "12". A parse error fails in the constructor
        // before anything is added, so the empty list is returned after logging.
        if (messageIds.startsWith("[")) {
            try {
                JSONArray jsonArray = new JSONArray(messageIds);
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.get(i).toString());
                }
            } catch (JSONException e) {
                Logger3.logError("jsonArray2MessageIdList", e.getLocalizedMessage() + "/" + messageIds);
            }
        } else {
            // Any other non-empty string is treated as one id, even if it contains commas.
            list.add(messageIds);
        }

        return list;
    }

    /**
     * 消息列表转JSON
     *
     * @param list 消息列表
     * @return JSONArray
     */
    public static JSONArray toJsonArray(List<IMMessageModel> list) {
        JSONArray jsonArray = new JSONArray();
        // Null or empty input gives an empty array, not null.
        if (list == null || list.isEmpty()) {
            return jsonArray;
        }
        for (IMMessageModel message : list) {
            jsonArray.put(message.toJsonObject());
        }
        return jsonArray;
    }

    /**
     * 转JSON
     *
     * @param values Map
     * @return JSONObject
     */
    public static JSONObject toJsonObject(Map<String, String> values) {
        // Unlike toJsonArray, null or empty input returns null rather than an empty object.
        if (values == null || values.isEmpty()) {
            return null;
        }
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // Entries with a null or empty key are skipped. If put throws, that entry is dropped
            // and the loop continues.
            if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignore) {

            }
        }
        return object;
    }
}
