// Stands in for the IM SDK's AIMMsgSendMsgListener (com.alibaba.android.ark): progress and result
// of sending a message.
package com.alibaba.android.ark;

public abstract class AIMMsgSendMsgListener {
    public abstract void OnProgress(double progress);
    public abstract void OnSuccess(AIMMessage message);
    public abstract void OnFailure(AIMError error);
}
