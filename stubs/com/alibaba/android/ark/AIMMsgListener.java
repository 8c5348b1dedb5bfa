// Stands in for the IM SDK's AIMMsgListener (com.alibaba.android.ark): messages that arrive or go.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMMsgListener {
    public abstract void OnAddedMessages(ArrayList<AIMNewMessage> messages);
    public abstract void OnRemovedMessages(ArrayList<AIMMessage> messages);
    public abstract void OnStoredMessages(ArrayList<AIMMessage> messages);
}
