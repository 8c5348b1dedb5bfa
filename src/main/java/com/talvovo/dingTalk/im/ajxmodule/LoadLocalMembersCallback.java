/*
 * Handles the conversation lookup for a paged load of locally stored members: once the user is
 * confirmed logged in, it parses offset and count and asks the conversation for that slice, with
 * LoadLocalMembersListener delivering the result. Errors from the lookup and a logged-out user go
 * through the module's failCallback.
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

public class LoadLocalMembersCallback implements ImEventListener {
    // Hot-patch hook; calls are forwarded to it when it supports them
    private static transient IpChange $ipChange;
    public final JsFunctionCallback callback;
    public final String conversationId;
    /**
     * offset and count are kept as strings and converted only in onConversationUpdated, e.g. "20"
     * and "10" become 20L and 10L.
     */
    public final String count;
    public final AjxModuleIm module;
    public final String offset;

    public LoadLocalMembersCallback(AjxModuleIm owner, JsFunctionCallback callback, String conversationId, String offset, String count) {
        this.module = owner;
        this.callback = callback;
        this.conversationId = conversationId;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public void onError(IMException error) {
        // Each return path closes the AppMethodBeat trace opened here.
        AppMethodBeat.i(95231);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1033282311")) {
            change.ipc$dispatch("1033282311", new Object[]{this, error});
            AppMethodBeat.o(95231);
            return;
        }
        this.module.failCallback(this.callback, error);
        Logger3.logDebug("AjxModuleIm", "loadLocalMembers getConversation fail: " + error.toString());
        AppMethodBeat.o(95231);
    }

    @Override
    public void onConversationUpdated(IMConversation someObject) {
        AppMethodBeat.i(95230);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-813350261")) {
            change.ipc$dispatch("-813350261", new Object[]{this, someObject});
            AppMethodBeat.o(95230);
            return;
        }
        // A logged-out user ends the request with code -4 before offset and count are parsed.
        if (!IMService.getInstance().isLoggedIn()) {
            this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[]{"removeMembers() fail"})));
            Logger3.logDebug("AjxModuleIm", "loadLocalMembers() not login,convID:" + this.conversationId + ",offset:" + this.offset + ",count:" + this.count);
            AppMethodBeat.o(95230);
            return;
        }
        // Long.valueOf throws NumberFormatException for a non-numeric or null offset or count; no
        // handler here catches it, so such input does not reach failCallback.
        someObject.listLocalMembers(this.conversationId, Long.valueOf(this.offset), Long.valueOf(this.count), new LoadLocalMembersListener(this));
        AppMethodBeat.o(95230);
    }
}
