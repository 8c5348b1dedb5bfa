/*
 * Delivers a page of locally stored members for LoadLocalMembersCallback: the list becomes a JSON
 * array string passed to the owner's callback, and errors go through the module's failCallback.
 * The owner supplies the callback, the module, and the conversation id, offset and count used in
 * the logs.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMGroupMember;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONArray;

import unnamed.Logger3;
import unnamed.GroupMemberCallback;

public class LoadLocalMembersListener implements GroupMemberCallback {
    // Hot-patch hook; calls are forwarded to it when it supports them
    private static transient IpChange $ipChange;
    /**
     * Source of the callback, the module and the logged request values.
     */
    public final LoadLocalMembersCallback owner;

    public LoadLocalMembersListener(LoadLocalMembersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onMembersLoaded(List<IMGroupMember> members) {
        AppMethodBeat.i(81983);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1235704180")) {
            change.ipc$dispatch("1235704180", new Object[]{this, members});
            AppMethodBeat.o(81983);
            return;
        }
        // Null and empty lists both give "[]"; otherwise each member adds its toJSONObject form in
        // list order.
        JSONArray array = new JSONArray();
        if (members != null && members.size() > 0) {
            for (IMGroupMember member : members) {
                array.put(member.toJSONObject());
            }
        }
        // A null first argument comes before the data here, where LoadAllMembersListener sends the
        // module's mCallbackStr.
        this.owner.callback.callback(null, array.toString());
        Logger3.logWarn("AjxModuleIm", "loadLocalMembers()-OnSuccess(),convID:" + this.owner.conversationId + ",offset:" + this.owner.offset + ",count:" + this.owner.count + ",data:" + array.toString());
        AppMethodBeat.o(81983);
    }

    @Override
    public void onError(IMException error) {
        AppMethodBeat.i(81984);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1363990906")) {
            change.ipc$dispatch("1363990906", new Object[]{this, error});
            AppMethodBeat.o(81984);
            return;
        }
        // Failures use the same owner callback, through the module's formatting.
        this.owner.module.failCallback(this.owner.callback, error);
        Logger3.logDebug("AjxModuleIm", "loadLocalMembers-OnFailure():" + error.toString());
        AppMethodBeat.o(81984);
    }
}
