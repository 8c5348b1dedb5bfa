package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.MessageContentBuilder;
import unnamed.MsgDeleteCallback;
import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

/**
 * Second stage of deleteMessageList: deletes the listed messages from the fetched conversation.
 */
public class MessageListDeleter implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final AjxModuleIm module;
    public final String messageIds;
    public final JsFunctionCallback callback;
    public final String conversationId;

    public MessageListDeleter(AjxModuleIm module, String messageIds, JsFunctionCallback callback, String conversationId) {
        this.module = module;
        this.messageIds = messageIds;
        this.callback = callback;
        this.conversationId = conversationId;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(95405);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1781615711")) {
            change.ipc$dispatch("-1781615711", new Object[]{this, e});
            AppMethodBeat.o(95405);
            return;
        }
        Logger3.logDebug("AjxModuleIm", "deleteMessageList getConversation fail: " + e.getMessage());
        module.failCallback(callback, e);
        AppMethodBeat.o(95405);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        AppMethodBeat.i(95406);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1248127672")) {
            change.ipc$dispatch("-1248127672", new Object[]{this, conversation});
            AppMethodBeat.o(95406);
            return;
        }
        // The ids come as a JSON array string or as a single id.
        conversation.deleteMessages(MessageContentBuilder.parseMessageIdList(messageIds), new MsgDeleteCallback() {
            @Override
            public void onSuccess() {
                module.successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                module.failCallback(callback, error);
            }
        });
        AppMethodBeat.o(95406);
    }
}
