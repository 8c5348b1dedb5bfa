// Stands in for the IM SDK's AIMConvCreateSingleConvListener (com.alibaba.android.ark): result of
// creating a single conversation.
package com.alibaba.android.ark;

public abstract class AIMConvCreateSingleConvListener {
    public abstract void OnSuccess(AIMConversation conversation);
    public abstract void OnFailure(AIMError error);
}
