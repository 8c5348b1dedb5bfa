/*
 * Declares one callback per message state, from pending through sending, sent, delivered, read and
 * failed to recalled, deleted, pinned and muted, each receiving the affected conversations as a
 * list.
 */
package unnamed;

import java.util.List;

/**
 * IM消息状态通知监听器
 */
public interface MessageListListener {

    void onPending(List<IMConversation> conversations);

    void onSending(List<IMConversation> conversations);

    void onSent(List<IMConversation> conversations);

    void onDelivered(List<IMConversation> conversations);

    void onRead(List<IMConversation> conversations);

    void onFailed(List<IMConversation> conversations);

    void onRecalled(List<IMConversation> conversations);

    void onDeleted(List<IMConversation> conversations);

    void onPinned(List<IMConversation> conversations);

    void onMuted(List<IMConversation> conversations);
}
