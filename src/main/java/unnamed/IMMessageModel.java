/*
 * Holds one chat message as plain public fields, filled from an AIMMessage by the second
 * constructor and turned into a JSONObject by toJsonObject. The constructor copies ids, flags and
 * timestamps directly, converts the send status, content and recall info into this package's own
 * types, and picks a single receiver from the receiver list. toJsonObject writes the fields back
 * out under keys equal to their field names.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMUserId;
import com.talvovo.dingTalk.im.message.IMMessageSendStatus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IMMessageModel {
    /**
     * 对应AIMMessage.cid
     */
    public String conversationId;
    /**
     * 对应AIMMessage.localid
     */
    public String messageId;
    /**
     * 对应AIMMessage.mid
     */
    public String serverMessageId;
    public String bizType;
    public String senderUid;
    public String receiverUid; // 取值receivers之一，如果与发送者相同则取第二个
    public int unreadCount;
    public boolean hasRead;
    public IMMessageSendStatus status;
    public MessageContent content;
    public long createTs;
    public boolean hasRecalled; // 消息是否已经被recall
    public MessageRecallInfo recallFeature; // recall消息的扩展信息
    public HashMap<String, String> extension;
    public HashMap<String, String> localExtension;

    public IMMessageModel() {
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public String getServerMessageId() {
        return this.serverMessageId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    /**
     * A JSONException from any put is logged, and the object is returned holding only the keys
     * written before it. recallFeature is written only when set. A String field that is null ends
     * up absent, since org.json's put removes a key given null.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("conversationId", this.conversationId);
            jsonObject.put("messageId", this.messageId);
            jsonObject.put("serverMessageId", this.serverMessageId);
            jsonObject.put("bizType", this.bizType);
            jsonObject.put("senderUid", this.senderUid);
            jsonObject.put("receiverUid", this.receiverUid);
            jsonObject.put("unreadCount", this.unreadCount);
            jsonObject.put("hasRead", this.hasRead);
            jsonObject.put("hasRecalled", this.hasRecalled);
            jsonObject.put("createTs", this.createTs);
            jsonObject.put("content", this.content.toJSONObject());
            jsonObject.put("status", this.status.getValue());
            jsonObject.put("extension", MessageContentBuilder.toJsonObject(this.extension));
            jsonObject.put("localExtension", MessageContentBuilder.toJsonObject(this.localExtension));
            if (recallFeature != null) {
                jsonObject.put("recallFeature", this.recallFeature.toJSONObject());
            }
        } catch (JSONException e) {
            Logger3.logDebug("IMMessage", "toJSONObject error: " + e.getMessage());
        }
        return jsonObject;
    }

    public IMMessageModel(AIMMessage message) {
        conversationId = message.cid;
        messageId = message.localid;
        serverMessageId = message.mid;
        // A missing sender becomes an empty string, so senderUid is null only when sender.uid
        // itself is.
        senderUid = (message.sender == null) ? "" : message.sender.uid;
        // 取第一个接收者；若为空或与发送者相同，则取第二个接收者
        String tempRecerverUid = "";
        if (message.receivers != null && !message.receivers.isEmpty()) {
            AIMUserId receiveUserId = message.receivers.get(0);
            tempRecerverUid = (receiveUserId == null) ? "" : receiveUserId.uid;
            if (!TextUtils.isEmpty(tempRecerverUid) && !tempRecerverUid.equals(senderUid)) {
                receiverUid = tempRecerverUid;
            } else if (message.receivers.size() >= 2) {
                receiveUserId = message.receivers.get(1);
                receiverUid = (receiveUserId == null) ? "" : receiveUserId.uid;
            }
        }
        createTs = message.createdAt;
        unreadCount = message.unreadCount;
        hasRead = message.isRead;
        // The SDK status is passed to IMMessageSendStatus.map as its integer value rather than as
        // the enum itself.
        status = IMMessageSendStatus.map(message.status.getValue());
        content = MessageContent.fromAIMContent(message.content);
        hasRecalled = message.isRecall;
        if (message.recallFeature != null) {
            recallFeature = new MessageRecallInfo(message.recallFeature);
        }
        // Both maps are assigned by reference, so this model and the AIMMessage share the same
        // HashMap objects, and edits through either are seen by both.
        extension = message.extension;
        localExtension = message.localExtension;
    }
}
