/*
 * Receives the group member list requested by LoadAllMembersCallback, serializes the members into
 * a JSON array string and passes it to the owner's script callback, or reports an error through
 * the module's failCallback. All state comes from the owner: its callback, its module and its
 * conversationId.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMGroupMember;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONArray;

import unnamed.GroupMemberListener2;
import unnamed.Logger3;

public class LoadAllMembersListener implements GroupMemberListener2 {
    // Hot-patch hook; calls are forwarded to it when it supports them
    private static transient IpChange $ipChange;
    /**
     * Owning request; supplies the callback, the module and the conversation id used in logging.
     */
    public final LoadAllMembersCallback owner;

    public LoadAllMembersListener(LoadAllMembersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onMembersLoaded(List<IMGroupMember> list) {
        AppMethodBeat.i(41967);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1387495821")) {
            change.ipc$dispatch("1387495821", new Object[]{this, list});
            AppMethodBeat.o(41967);
            return;
        }
        AppMethodBeat.o(41967);
    }

    @Override
    public void onMoreMembersLoaded(List<IMGroupMember> members) {
        AppMethodBeat.i(41976);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-610704483")) {
            change.ipc$dispatch("-610704483", new Object[]{this, members});
            AppMethodBeat.o(41976);
            return;
        }
        // A null or empty list still produces "[]", so this path passes a JSON array string even
        // with no members; two members produce a two-element array of their toJSONObject forms.
        JSONArray array = new JSONArray();
        if (members != null && members.size() > 0) {
            for (IMGroupMember member : members) {
                array.put(member.toJSONObject());
            }
        }
        // The module's mCallbackStr goes as the first argument, ahead of the serialized members.
        this.owner.callback.callback(this.owner.module.mCallbackStr, array.toString());
        Logger3.logWarn("AjxModuleIm", "loadAllMembers() OnRefresh(),convID:" + this.owner.conversationId + ",members:" + array.toString());
        AppMethodBeat.o(41976);
    }

    @Override
    public void onError(IMException error) {
        AppMethodBeat.i(41980);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1384328281")) {
            change.ipc$dispatch("1384328281", new Object[]{this, error});
            AppMethodBeat.o(41980);
            return;
        }
        // Errors go through the owner's module and callback, the same ones the member array uses.
        this.owner.module.failCallback(this.owner.callback, error);
        Logger3.logDebug("AjxModuleIm", "loadAllMembers OnFailure():" + error.toString());
        AppMethodBeat.o(41980);
    }
}
