/*
 * Handles the conversation lookup for a load-all-members request: if the user is logged in it asks
 * the conversation for the group's member list and routes the answer through
 * LoadAllMembersListener, which reads this object's callback, module and conversationId. Lookup
 * failures and a logged-out user are both reported through the module's failCallback, the latter
 * with code -4.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.IMConversation;
import unnamed.IMService;
import unnamed.ImEventListener;
import unnamed.Logger3;

public class LoadAllMembersCallback implements ImEventListener {
    // Hot-patch hook; calls are forwarded to it when it supports them
    private static transient IpChange $ipChange;
    public final JsFunctionCallback callback;
    public final String conversationId;
    public final AjxModuleIm module;

    public LoadAllMembersCallback(AjxModuleIm owner, JsFunctionCallback callback, String conversationId) {
        this.module = owner;
        this.callback = callback;
        this.conversationId = conversationId;
    }

    @Override
    public void onError(IMException error) {
        // Tracing brackets: each exit, including the forwarded one, calls AppMethodBeat.o with the
        // same id passed to i.
        AppMethodBeat.i(85765);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1471291814")) {
            change.ipc$dispatch("1471291814", new Object[]{this, error});
            AppMethodBeat.o(85765);
            return;
        }
        this.module.failCallback(this.callback, error);
        Logger3.logDebug("AjxModuleIm", "loadAllMembers getConversation fail: " + error.toString());
        AppMethodBeat.o(85765);
    }

    @Override
    public void onConversationUpdated(IMConversation someObject) {
        AppMethodBeat.i(85764);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1811103466")) {
            change.ipc$dispatch("1811103466", new Object[]{this, someObject});
            AppMethodBeat.o(85764);
            return;
        }
        // Only a logged-in user reaches listGroupMembers; otherwise the request ends with code -4
        // and a debug log.
        if (!IMService.getInstance().isLoggedIn()) {
            this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[]{"loadAllMembers() fail"})));
            Logger3.logDebug("AjxModuleIm", "loadAllMembers() not login,convID:" + this.conversationId);
            AppMethodBeat.o(85764);
            return;
        }
        // The listener holds this object so it can reach the callback and conversationId when
        // members arrive.
        someObject.listGroupMembers(this.conversationId, new LoadAllMembersListener(this));
        AppMethodBeat.o(85764);
    }
}
