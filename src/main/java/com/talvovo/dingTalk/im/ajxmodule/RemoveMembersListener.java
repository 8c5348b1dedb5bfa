/*
 * Reports the result of a remove-members call back to the script: success through the module's
 * successCallback and failure through failCallback, both with the owner's callback. Each is
 * followed by a log line that repeats the owner's conversation id, member JSON and operator nick.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ConversationCallback;
import unnamed.IMConversation;
import unnamed.Logger3;

public class RemoveMembersListener implements ConversationCallback {
    // Hot-patch hook; calls are forwarded to it when it supports them
    private static transient IpChange $ipChange;
    /**
     * Request whose callback and logged fields are used; the IMConversation passed to onSuccess is
     * not read.
     */
    public final RemoveMembersCallback owner;

    public RemoveMembersListener(RemoveMembersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(IMConversation someObject) {
        AppMethodBeat.i(87896);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1371820863")) {
            change.ipc$dispatch("1371820863", new Object[]{this, someObject});
            AppMethodBeat.o(87896);
            return;
        }
        // Only the owner's callback goes to successCallback; the updated conversation is not
        // forwarded.
        this.owner.module.successCallback(this.owner.callback);
        Logger3.logWarn("AjxModuleIm", "removeMembers()- onSuccess(),convID:" + this.owner.conversationId + ",memberIds:" + this.owner.memberIds + ",operatorNick:" + this.owner.operatorNick);
        AppMethodBeat.o(87896);
    }

    @Override
    public void onFailure(IMException error) {
        AppMethodBeat.i(87897);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1048953157")) {
            change.ipc$dispatch("-1048953157", new Object[]{this, error});
            AppMethodBeat.o(87897);
            return;
        }
        // The error text is logged after the request fields, so a failure can be matched to the
        // member list that was sent.
        this.owner.module.failCallback(this.owner.callback, error);
        Logger3.logDebug("AjxModuleIm", "removeMembers()- onFailure(),convID:" + this.owner.conversationId + ",memberIds:" + this.owner.memberIds + ",operatorNick:" + this.owner.operatorNick + ",error:" + error.toString());
        AppMethodBeat.o(87897);
    }
}
