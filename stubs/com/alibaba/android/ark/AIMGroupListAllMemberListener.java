// Stands in for the IM SDK's AIMGroupListAllMemberListener (com.alibaba.android.ark): all members
// of a group, first local then refreshed.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMGroupListAllMemberListener {
    public abstract void OnLocal(ArrayList<AIMGroupMember> members);
    public abstract void OnRefresh(ArrayList<AIMGroupMember> members);
    public abstract void OnFailure(AIMError error);
}
