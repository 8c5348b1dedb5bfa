package unnamed;

import com.alibaba.android.ark.AIMMsgSendMediaProgress;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体消息（图片、语音）的发送进度
 */
public class MessageSendProgress {
    private static transient IpChange $ipChange;
    public String conversationId;
    public String messageId;
    public double progress;

    public MessageSendProgress(AIMMsgSendMediaProgress progress) {
        AppMethodBeat.i(93111);
        if (progress != null) {
            this.conversationId = progress.cid;
            this.messageId = progress.localid;
            this.progress = progress.progress;
        }
        AppMethodBeat.o(93111);
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * {"conversationId":..,"messageId":..,"progress":0.5}
     */
    public JSONObject toJson() {
        AppMethodBeat.i(93112);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1967451290")) {
            JSONObject dispatched = (JSONObject) change.ipc$dispatch("1967451290", new Object[]{this});
            AppMethodBeat.o(93112);
            return dispatched;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("conversationId", conversationId);
            object.put("messageId", messageId);
            object.put("progress", progress);
        } catch (JSONException e) {
            Logger3.logDebug("MessageSendProgress", "toJson error: " + e.getMessage());
        }
        AppMethodBeat.o(93112);
        return object;
    }
}
