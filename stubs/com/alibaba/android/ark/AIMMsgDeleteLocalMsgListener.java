// Stands in for the IM SDK's AIMMsgDeleteLocalMsgListener (com.alibaba.android.ark): result of
// deleting messages on this device.
package com.alibaba.android.ark;

public abstract class AIMMsgDeleteLocalMsgListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
