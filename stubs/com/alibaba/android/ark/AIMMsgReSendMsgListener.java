// Stands in for the IM SDK's AIMMsgReSendMsgListener (com.alibaba.android.ark): progress and result
// of sending a message again.
package com.alibaba.android.ark;

public abstract class AIMMsgReSendMsgListener {
    public abstract void OnProgress(double progress);
    public abstract void OnSuccess(AIMMessage message);
    public abstract void OnFailure(AIMError error);
}
