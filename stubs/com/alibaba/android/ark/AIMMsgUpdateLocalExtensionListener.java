// Stands in for the IM SDK's AIMMsgUpdateLocalExtensionListener (com.alibaba.android.ark): result
// of updating local extensions.
package com.alibaba.android.ark;

public abstract class AIMMsgUpdateLocalExtensionListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
