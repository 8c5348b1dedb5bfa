// Stands in for the IM SDK's AIMGroupListLocalMemberListener (com.alibaba.android.ark): a page of
// locally known members.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMGroupListLocalMemberListener {
    public abstract void OnSuccess(ArrayList<AIMGroupMember> members);
    public abstract void OnFailure(AIMError error);
}
