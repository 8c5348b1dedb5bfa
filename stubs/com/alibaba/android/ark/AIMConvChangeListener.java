// Stands in for the IM SDK's AIMConvChangeListener (com.alibaba.android.ark): conversation changes.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMConvChangeListener {
    public abstract void OnConvBizTypeChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvStatusChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvUnreadCountChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvUTagsChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvNotificationChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvDraftChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvTypingEvent(String cid, AIMConvTypingCommand command, AIMConvTypingMessageContent type);
    public abstract void OnConvLastMessageChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvExtensionChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvUserExtensionChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvLocalExtensionChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvTopChanged(ArrayList<AIMConversation> list);
    public abstract void OnConvClearMessage(ArrayList<AIMConversation> list);
}
