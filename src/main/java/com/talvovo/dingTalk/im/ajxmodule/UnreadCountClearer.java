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
 * Second stage of clearConversationUnreadMessageCount: clears the red point of the fetched
 * conversation and reports the outcome to JS.
 */
public class UnreadCountClearer implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final AjxModuleIm module;
    public final JsFunctionCallback callback;

    public UnreadCountClearer(AjxModuleIm module, JsFunctionCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(95401);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1173789389")) {
            change.ipc$dispatch("-1173789389", new Object[]{this, e});
            AppMethodBeat.o(95401);
            return;
        }
        Logger3.logDebug("AjxModuleIm", "clearConversationUnreadMessageCount getConversation fail: " + e.getMessage());
        module.failCallback(callback, e);
        AppMethodBeat.o(95401);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        AppMethodBeat.i(95402);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1985542055")) {
            change.ipc$dispatch("1985542055", new Object[]{this, conversation});
            AppMethodBeat.o(95402);
            return;
        }
        // Success carries no payload, only the null success marker.
        conversation.clearUnreadMessageCount(new MsgDeleteCallback() {
            @Override
            public void onSuccess() {
                module.successCallback(callback);
            }

            @Override
            public void onError(IMException error) {
                module.failCallback(callback, error);
            }
        });
        AppMethodBeat.o(95402);
    }
}
