package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import unnamed.MsgDeleteCallback;
import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

/**
 * Second stage of deleteMessage: deletes the one message from the fetched conversation.
 */
public class MessageDeleter implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final AjxModuleIm module;
    public final String messageId;
    public final JsFunctionCallback callback;
    public final String conversationId;

    public MessageDeleter(AjxModuleIm module, String messageId, JsFunctionCallback callback, String conversationId) {
        this.module = module;
        this.messageId = messageId;
        this.callback = callback;
        this.conversationId = conversationId;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(95403);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1604896559")) {
            change.ipc$dispatch("-1604896559", new Object[]{this, e});
            AppMethodBeat.o(95403);
            return;
        }
        Logger3.logDebug("AjxModuleIm", "deleteMessage getConversation fail: " + e.getMessage());
        module.failCallback(callback, e);
        AppMethodBeat.o(95403);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        AppMethodBeat.i(95404);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "879682010")) {
            change.ipc$dispatch("879682010", new Object[]{this, conversation});
            AppMethodBeat.o(95404);
            return;
        }
        // The id is wrapped in a one-element list; the conversation resolves it to a server mid.
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(messageId);
        conversation.deleteMessages(ids, new MsgDeleteCallback() {
            @Override
            public void onSuccess() {
                module.successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                module.failCallback(callback, error);
            }
        });
        AppMethodBeat.o(95404);
    }
}
