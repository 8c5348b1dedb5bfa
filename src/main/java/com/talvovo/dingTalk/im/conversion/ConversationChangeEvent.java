package com.talvovo.dingTalk.im.conversion;

/**
 * 会话变更事件类型
 */
public enum ConversationChangeEvent {
    TYPE_UNREAD_COUNT_CHANGED,
    TYPE_EXTENSION_CHANGED,
    TYPE_BIZ_TYPE_CHANGED,
    TYPE_LAST_MESSAGE_CHANGED,
    TYPE_DRAFT_CHANGED,
    TYPE_TOP_CHANGED,
    TYPE_NOTIFICATION_CHANGED
}
