// Stands in for the IM SDK's AIMMsgDeleteMsgListener (com.alibaba.android.ark): result of deleting
// messages.
package com.alibaba.android.ark;

public abstract class AIMMsgDeleteMsgListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
