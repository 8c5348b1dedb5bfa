// Stands in for the IM SDK's AIMConvServiceCompleteListener (com.alibaba.android.ark): result of a
// conversation operation.
package com.alibaba.android.ark;

public abstract class AIMConvServiceCompleteListener {
    public abstract void OnSuccess();
    public abstract void OnFailure(AIMError error);
}
