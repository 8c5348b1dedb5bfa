/*
 * Receives either the loaded list of group members or the IMException that stopped the load.
 */
package unnamed;

import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMGroupMember;

import java.util.List;

public interface GroupMemberListener {
    void onMembersLoaded(List<IMGroupMember> members);

    void onError(IMException error);
}
