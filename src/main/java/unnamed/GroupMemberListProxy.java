/*
 * Adapts the AIM listener for listing a group's local members to a GroupMemberCallback given at
 * construction. On success the AIMGroupMember list is converted with
 * ConversationUtil.toGroupMemberList and passed to onMembersLoaded. On failure the error text is
 * wrapped in an IMException with code -5. The callback is used without a null check, so it has to
 * be non-null.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupListLocalMemberListener;
import com.alibaba.android.ark.AIMGroupMember;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.util.ConversationUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

/**
 * 群成员列表
 */
public class GroupMemberListProxy extends AIMGroupListLocalMemberListener {
  private static transient IpChange $ipChange;
  public GroupMemberCallback callback;

  public GroupMemberListProxy(GroupMemberCallback callback) {
    this.callback = callback;
  }

  @Override
  public void OnFailure(AIMError error) {
    AppMethodBeat.i(81900);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1918501944")) {
      change.ipc$dispatch("1918501944", new Object[]{this, error});
      AppMethodBeat.o(81900);
      return;
    }
    // A null error gives empty text, so the exception message and the log entry are still built
    // without a NullPointerException.
    String errStr = error == null ? "" : error.toString();
    // The callback is told before the log line is written, so logging never delays the error path.
    callback.onError(new IMException(-5, "list group native members server error:" + errStr));
    Logger3.logDebug("AIMGroupListLocalMemberListenerProxy", errStr);
    AppMethodBeat.o(81900);
  }

  @Override
  public void OnSuccess(ArrayList<AIMGroupMember> members) {
    AppMethodBeat.i(81899);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "300045761")) {
      change.ipc$dispatch("300045761", new Object[]{this, members});
      AppMethodBeat.o(81899);
      return;
    }
    // The raw list goes straight to the converter, so how a null or empty list is handled is up to
    // ConversationUtil.
    callback.onMembersLoaded(ConversationUtil.toGroupMemberList(members));
    Logger3.logWarn("AIMGroupListLocalMemberListenerProxy", "OnSuccess()");
    AppMethodBeat.o(81899);
  }
}
