/*
 * Callbacks for loading group members: the first list, further pages, or an IMException on
 * failure.
 */
package unnamed;

import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMGroupMember;

import java.util.List;

public interface GroupMemberListener2 {
    /**
     * 群成员加载完毕
     */
    void onMembersLoaded(List<IMGroupMember> data);

    /**
     * 更多群成员加载完毕
     */
    void onMoreMembersLoaded(List<IMGroupMember> list);

    /**
     * 加载失败
     */
    void onError(IMException e);
}
