// Stands in for the IM SDK's AIMGroupAddMembersListener (com.alibaba.android.ark): result of adding
// group members.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMGroupAddMembersListener {
    public abstract void OnSuccess(ArrayList<AIMGroupMember> members);
    public abstract void OnFailure(AIMError error);
}
