/*
 * First stage of sending a text message for the JS side. A failed conversation lookup is logged
 * with conversation type, peer uid and message, then passed to the module's failCallback. A found
 * conversation sends the held TextMessage and params via sendText. The outcome is delivered to a
 * SendTextResultCallback built around this object.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;

import java.util.HashMap;

import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;
import unnamed.TextMessage;

public class SendTextListener implements ImEventListener {
    public final AjxModuleIm module;
    public final TextMessage message;
    public final HashMap params;
    public final JsFunctionCallback callback;
    public final String convType;
    public final String peerUid;

    public SendTextListener(AjxModuleIm module, TextMessage message, HashMap params, JsFunctionCallback callback, String convType, String peerUid) {
        this.module = module;
        this.message = message;
        this.params = params;
        this.callback = callback;
        this.convType = convType;
        this.peerUid = peerUid;
    }

    @Override
    public void onError(IMException e) {
        Logger3.logDebug("AjxModuleIm", "sendText getConversation fail: " + this.convType + "/" + this.peerUid + "/" + e.getMessage());
        module.failCallback(this.callback, e);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        // Both this listener's onError and its result callback's onError use the same failCallback
        // and JS callback, so JS gets lookup and send failures the same way.
        conversation.sendText(this.message, this.params, new SendTextResultCallback(this));
    }
}
