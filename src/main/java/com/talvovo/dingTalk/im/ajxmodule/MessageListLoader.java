package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

import unnamed.IMMessageModel;
import unnamed.MessageContentBuilder;
import unnamed.MessageLoadCallback;
import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

/**
 * Second stage of loadMessageList: loads a page of messages of the fetched conversation.
 */
public class MessageListLoader implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final AjxModuleIm module;
    public final long timestamp;
    public final int size;
    public final JsFunctionCallback callback;

    public MessageListLoader(AjxModuleIm module, long timestamp, int size, JsFunctionCallback callback) {
        this.module = module;
        this.timestamp = timestamp;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(95411);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1762802220")) {
            change.ipc$dispatch("-1762802220", new Object[]{this, e});
            AppMethodBeat.o(95411);
            return;
        }
        Logger3.logDebug("AjxModuleIm", "loadMessageList getConversation fail: " + e.getMessage());
        module.failCallback(callback, e);
        AppMethodBeat.o(95411);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        AppMethodBeat.i(95412);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-396580689")) {
            change.ipc$dispatch("-396580689", new Object[]{this, conversation});
            AppMethodBeat.o(95412);
            return;
        }
        // Messages older than timestamp (-1 or less: the newest), at most size of them. JS gets the
        // messages as a JSON array and whether earlier ones remain as 1 or 0, as in loadConversationList.
        conversation.loadMessages(timestamp, size, new MessageLoadCallback() {
            @Override
            public void onMessagesLoaded(ArrayList<IMMessageModel> messages, boolean isLast) {
                if (callback != null) {
                    callback.callback(module.mCallbackStr, MessageContentBuilder.toJsonArray(messages).toString(), isLast ? 0 : 1);
                }
            }

            @Override
            public void onError(IMException error) {
                module.failCallback(callback, error);
            }
        });
        AppMethodBeat.o(95412);
    }
}
