// Stands in for the IM SDK's AIMGroupChangeListener (com.alibaba.android.ark): group changes.
package com.alibaba.android.ark;

import java.util.ArrayList;

public abstract class AIMGroupChangeListener {
    public abstract void OnGroupDismissed(ArrayList<String> cids);
    public abstract void OnGroupKicked(ArrayList<String> cids);
    public abstract void OnGroupMemberCountChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupOwnerChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupSilenceAllChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupSilencedStatusChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupSilencedEndtimeChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupAdminChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupTitleChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupIconChanged(ArrayList<AIMConversation> list);
    public abstract void OnGroupMemberRoleChanged(AIMGroupRoleChangedNotify notify);
    public abstract void OnGroupMemberPermissionsChanged(ArrayList<AIMConversation> list);
}
