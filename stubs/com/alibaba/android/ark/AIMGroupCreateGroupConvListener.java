// Stands in for the IM SDK's AIMGroupCreateGroupConvListener (com.alibaba.android.ark): result of
// creating a group.
package com.alibaba.android.ark;

public abstract class AIMGroupCreateGroupConvListener {
    public abstract void OnSuccess(AIMConversation conversation);
    public abstract void OnFailure(AIMError error);
}
