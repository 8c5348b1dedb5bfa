// Stands in for the IM SDK's AIMGroupUpdateListener (com.alibaba.android.ark): result of a group
// update.
package com.alibaba.android.ark;

public abstract class AIMGroupUpdateListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
