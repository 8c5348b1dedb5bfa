// Stands in for the IM SDK's AIMConvGetSingleConvListener (com.alibaba.android.ark): result of
// reading one conversation.
package com.alibaba.android.ark;

public abstract class AIMConvGetSingleConvListener {
    public abstract void OnSuccess(AIMConversation conversation);
    public abstract void OnFailure(AIMError error);
}
