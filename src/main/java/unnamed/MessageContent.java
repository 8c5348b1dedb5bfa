/*
 * Wraps one message payload as a typed object: fromAIMContent picks a subclass from the AIM
 * content type and hands it the matching sub-content, and toJSONObject writes the contentType
 * value before the subclass adds its own fields through fillJSON. Every method first checks the
 * $ipChange hook. When AndroidInstantRuntime.support accepts the hook, the method returns whatever
 * the hook's ipc$dispatch gives instead of running its own body.
 */
package unnamed;

import com.alibaba.android.ark.AIMMsgContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.message.IMMessageContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息内容
 */
public abstract class MessageContent {
    private static transient IpChange $ipChange;

    /**
     * Starts as CONTENT_TYPE_UNKNOWN. fromAIMContent never assigns it, so it changes only through
     * setContentType or subclass code.
     */
    public IMMessageContentType contentType = IMMessageContentType.CONTENT_TYPE_UNKNOWN;

    public static MessageContent fromAIMContent(AIMMsgContent aimContent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "533348366")) {
            return (MessageContent) change.ipc$dispatch("533348366", new Object[]{aimContent});
        }
        MessageContent imContent;
        // aimContent and its contentType must be non-null, because dereferencing null or switching
        // on a null enum throws NullPointerException.
        switch (aimContent.contentType) {
            case CONTENT_TYPE_TEXT:
                imContent = new TextMessage(aimContent.textContent);
                break;
            case CONTENT_TYPE_IMAGE:
                imContent = new ImageMessageContent(aimContent.imageContent);
                break;
            case CONTENT_TYPE_AUDIO:
                imContent = new AudioMessageContent(aimContent.audioContent);
                break;
            case CONTENT_TYPE_GEO:
                imContent = new ImageLocationContent(aimContent.geoContent);
                break;
            case CONTENT_TYPE_CUSTOM:
                imContent = new CustomMessageContent(aimContent.customContent);
                break;
            // Any type without a case yields an empty TextMessage rather than null, so this path
            // never returns null.
            default:
                imContent = new TextMessage();
                break;
        }
        return imContent;
    }

    public IMMessageContentType getContentType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-296872511")) {
            return (IMMessageContentType) change.ipc$dispatch("-296872511", new Object[]{this});
        }
        return contentType;
    }

    public void setContentType(IMMessageContentType contentType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "768224207")) {
            change.ipc$dispatch("768224207", new Object[]{this, contentType});
            return;
        }
        this.contentType = contentType;
    }

    public JSONObject toJSONObject() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "830392213")) {
            return (JSONObject) change.ipc$dispatch("830392213", new Object[]{this});
        }
        JSONObject json = new JSONObject();
        try {
            // contentType goes in first, so a fillJSON that puts the same key replaces it.
            json.put("contentType", contentType.getValue());
            fillJSON(json);
        } catch (JSONException ex) {
            Logger3.logDebug("IMMessageContent", "toJSONObject error: " + ex.getMessage());
        }
        return json;
    }

    /**
     * 子类必须实现这个方法，填充JSON对象
     */
    public abstract void fillJSON(JSONObject json) throws JSONException;

}
