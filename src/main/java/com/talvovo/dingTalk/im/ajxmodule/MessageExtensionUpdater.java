package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

import unnamed.MsgDeleteCallback;
import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

/**
 * Second stage of updateMessageLocalExtension: replaces the message's local extension.
 */
public class MessageExtensionUpdater implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final AjxModuleIm module;
    public final String messageId;
    public final HashMap<String, String> extension;
    public final JsFunctionCallback callback;

    public MessageExtensionUpdater(AjxModuleIm module, String messageId, HashMap<String, String> extension, JsFunctionCallback callback) {
        this.module = module;
        this.messageId = messageId;
        this.extension = extension;
        this.callback = callback;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(95409);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-201294668")) {
            change.ipc$dispatch("-201294668", new Object[]{this, e});
            AppMethodBeat.o(95409);
            return;
        }
        Logger3.logDebug("AjxModuleIm", "updateMessageLocalExtension getConversation fail: " + e.getMessage());
        module.failCallback(callback, e);
        AppMethodBeat.o(95409);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        AppMethodBeat.i(95410);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1419578049")) {
            change.ipc$dispatch("1419578049", new Object[]{this, conversation});
            AppMethodBeat.o(95410);
            return;
        }
        // The whole local extension is replaced by the given map.
        conversation.updateMessageLocalExtension(messageId, extension, new MsgDeleteCallback() {
            @Override
            public void onSuccess() {
                module.successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                module.failCallback(callback, error);
            }
        });
        AppMethodBeat.o(95410);
    }
}
