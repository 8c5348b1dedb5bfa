// Stands in for the IM SDK's AIMGroupMemberChangeListener (com.alibaba.android.ark): group member
// changes.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMGroupMemberChangeListener {
    public abstract void OnAddedMembers(ArrayList<AIMGroupMember> members);
    public abstract void OnRemovedMembers(ArrayList<AIMGroupMember> members);
    public abstract void OnUpdatedMembers(ArrayList<AIMGroupMember> members);
}
