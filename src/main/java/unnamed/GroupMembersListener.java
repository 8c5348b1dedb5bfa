/*
 * Adapts AIM member-list events to GroupMemberListener2: local results map to onMembersLoaded,
 * refreshed results to onMoreMembersLoaded, and each list is converted through ConversationUtil.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupListAllMemberListener;
import com.alibaba.android.ark.AIMGroupMember;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.util.ConversationUtil;

import java.util.ArrayList;

public class GroupMembersListener extends AIMGroupListAllMemberListener {
    public GroupMemberListener2 callback;

    /**
     * callback must be non-null, because every event dereferences it.
     */
    public GroupMembersListener(GroupMemberListener2 callback) {
        this.callback = callback;
    }

    @Override
    public void OnLocal(ArrayList<AIMGroupMember> members) {
        callback.onMembersLoaded(ConversationUtil.toGroupMemberList(members));
    }

    @Override
    public void OnRefresh(ArrayList<AIMGroupMember> members) {
        callback.onMoreMembersLoaded(ConversationUtil.toGroupMemberList(members));
    }

    @Override
    public void OnFailure(AIMError aimError) {
        // Failures are reported with code -5 and the AIM error text.
        callback.onError(new IMException(-5,
                "list group members server error:" + aimError.toString()));
    }
}
