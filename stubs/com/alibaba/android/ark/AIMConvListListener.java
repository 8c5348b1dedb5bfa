// Stands in for the IM SDK's AIMConvListListener (com.alibaba.android.ark): conversations added,
// refreshed or removed.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMConvListListener {
    public abstract void OnAddedConversations(ArrayList<AIMConversation> conversations);
    public abstract void OnRefreshedConversations(ArrayList<AIMConversation> conversations);
    public abstract void OnRemovedConversations(ArrayList<String> cids);
}
