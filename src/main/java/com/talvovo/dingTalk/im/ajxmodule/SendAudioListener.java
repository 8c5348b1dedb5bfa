/*
 * First stage of sending an audio message for the JS side: it waits for a conversation lookup,
 * then sends the held audio content and params. A lookup failure is logged with conversation type
 * and peer uid, then passed to the module's failCallback. The send result goes to a
 * SendAudioResultCallback, which reads this object's public fields.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;

import java.util.HashMap;

import unnamed.AudioMessageContent;
import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

public class SendAudioListener implements ImEventListener {
    public final AjxModuleIm module;
    public final AudioMessageContent content;
    public final HashMap params;
    public final JsFunctionCallback callback;
    public final String convType;
    public final String peerUid;

    public SendAudioListener(AjxModuleIm module, AudioMessageContent content, HashMap params, JsFunctionCallback callback, String convType, String peerUid) {
        this.module = module;
        this.content = content;
        this.params = params;
        this.callback = callback;
        this.convType = convType;
        this.peerUid = peerUid;
    }

    @Override
    public void onError(IMException e) {
        Logger3.logDebug("AjxModuleIm", "sendAudio getConversation fail: " + convType + "/" + peerUid + "/" + e.getMessage());
        module.failCallback(this.callback, e);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        // A fresh result callback is built for each send, so its reply goes to this request's JS
        // callback and no other.
        conversation.sendAudio(this.content, this.params, new SendAudioResultCallback(this));
    }
}
