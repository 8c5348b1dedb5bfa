package unnamed;

import java.util.List;

/**
 * 单个会话的消息事件：新增、删除、变更，以及媒体消息的发送进度
 */
public interface ChatMsgListener {
    void onMessagesAdded(List<IMMessageModel> messages);

    void onMessagesRemoved(List<IMMessageModel> messages);

    void onMessagesChanged(List<IMMessageModel> messages);

    void onMessageSentProgressChanged(MessageSendProgress progress);
}
