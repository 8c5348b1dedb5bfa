/*
 * Adapts the SDK's add-members result to a GroupMemberListener. A failure becomes an IMException
 * with code -5 passed to onError, and a success converts each returned AIMGroupMember into an
 * IMGroupMember before calling onMembersLoaded.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupAddMembersListener;
import com.alibaba.android.ark.AIMGroupMember;
import com.alibaba.android.ark.AIMUserId;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加成员
 */
public class AddMembersListener extends AIMGroupAddMembersListener {
    public GroupMemberListener callback = null;

    public AddMembersListener(GroupMemberListener callback){
        this.callback = callback;
    }

    @Override
    public void OnFailure(AIMError aimError) {
        callback.onError(new IMException(-5,"add members server error:"+aimError.toString()));
    }

    @Override
    public void OnSuccess(ArrayList<AIMGroupMember> arrayList) {
        List<IMGroupMember> members = new ArrayList<>();
        // A null or empty result still reports success, with an empty list.
        if(arrayList != null && arrayList.size() > 0){
            for(AIMGroupMember member : arrayList){
                AIMUserId aimUserId = member.uid;
                // A member without a user id gets an empty uid string instead of being skipped.
                String uid = aimUserId == null ? "" : aimUserId.uid;
                members.add(new IMGroupMember(member.cid,uid,member.role,member.createdAt,member.groupNick));
            }
        }
        callback.onMembersLoaded(members);
    }
}
