package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.MsgDeleteCallback;
import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

/**
 * Second stage of recallMessage: recalls the message in the fetched conversation.
 */
public class MessageRecaller implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final AjxModuleIm module;
    public final String messageId;
    public final JsFunctionCallback callback;
    public final String conversationId;

    public MessageRecaller(AjxModuleIm module, String messageId, JsFunctionCallback callback, String conversationId) {
        this.module = module;
        this.messageId = messageId;
        this.callback = callback;
        this.conversationId = conversationId;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(95407);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "609320300")) {
            change.ipc$dispatch("609320300", new Object[]{this, e});
            AppMethodBeat.o(95407);
            return;
        }
        Logger3.logDebug("AjxModuleIm", "recallMessage getConversation fail: " + e.getMessage());
        module.failCallback(callback, e);
        AppMethodBeat.o(95407);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        AppMethodBeat.i(95408);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-175519158")) {
            change.ipc$dispatch("-175519158", new Object[]{this, conversation});
            AppMethodBeat.o(95408);
            return;
        }
        // A message known only locally has no server mid and fails with -2.
        conversation.recallMessage(messageId, new MsgDeleteCallback() {
            @Override
            public void onSuccess() {
                module.successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                module.failCallback(callback, error);
            }
        });
        AppMethodBeat.o(95408);
    }
}
