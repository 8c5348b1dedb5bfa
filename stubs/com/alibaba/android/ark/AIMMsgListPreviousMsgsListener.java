// Stands in for the IM SDK's AIMMsgListPreviousMsgsListener (com.alibaba.android.ark): a page of
// earlier messages.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMMsgListPreviousMsgsListener {
    public abstract void OnSuccess(ArrayList<AIMMessage> msgs, boolean isLast);
    public abstract void OnFailure(ArrayList<ArrayList<AIMMessage>> cacheResults, AIMError error);
}
