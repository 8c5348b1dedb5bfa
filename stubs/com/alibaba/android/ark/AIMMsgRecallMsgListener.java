// Stands in for the IM SDK's AIMMsgRecallMsgListener (com.alibaba.android.ark): result of recalling
// a message.
package com.alibaba.android.ark;

public abstract class AIMMsgRecallMsgListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
