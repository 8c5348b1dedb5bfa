/*
 * Second stage of the audio send: passes the send outcome to the JS callback held by the
 * SendAudioListener. A failure goes through the module's failCallback; a success returns the sent
 * message as a JSON string.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.talvovo.dingTalk.im.IMException;

import unnamed.IMMessageModel;
import unnamed.ImSendListener;

public class SendAudioResultCallback implements ImSendListener {
    public final SendAudioListener listener;

    public SendAudioResultCallback(SendAudioListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(IMException e) {
        listener.module.failCallback(listener.callback, e);
    }

    /**
     * Progress reports are dropped, so JS sees only the final result or error.
     */
    @Override
    public void onProgress(double progress) {
    }

    @Override
    public void onMessageSent(IMMessageModel message) {
        if(listener.callback != null) { // audio results are delivered without the module's callback string
            listener.callback.callback((String)null, message.toJsonObject().toString());
        }
    }
}
