// Stands in for the IM SDK's AIMUtService (com.alibaba.android.ark): the SDK's usage tracking;
// nothing is tracked here.
package com.alibaba.android.ark;

public class AIMUtService {
    public void RemoveAllListeners() {
    }
}
