package unnamed;

import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMGroupMember;

import java.util.List;

/**
 * 群成员数据回调
 */
public interface GroupMemberCallback {

    // 成功获取群成员列表
    void onMembersLoaded(List<IMGroupMember> members);

    // 操作失败
    void onError(IMException e);
}
