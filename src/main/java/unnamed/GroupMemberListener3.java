/*
 * Callback contract that receives lists of group members, with one method each for added, removed
 * and updated members.
 */
package unnamed;

import com.talvovo.dingTalk.im.bean.IMGroupMember;

import java.util.List;

public interface GroupMemberListener3 {
        void OnAdded(List<IMGroupMember> members);

        void OnRemoved(List<IMGroupMember> members);

        void OnUpdated(List<IMGroupMember> members);
    }
