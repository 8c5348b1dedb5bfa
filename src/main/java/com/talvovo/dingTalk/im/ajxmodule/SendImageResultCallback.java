/*
 * Second stage of the image send: reports a send failure through the module's failCallback. When a
 * JS callback exists, it replies with mCallbackStr and the sent message as a JSON string.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.talvovo.dingTalk.im.IMException;

import unnamed.IMMessageModel;
import unnamed.ImSendListener;

public class SendImageResultCallback implements ImSendListener {
    public final SendImageListener listener;

    public SendImageResultCallback(SendImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(IMException e) {
        listener.module.failCallback(listener.callback, e);
    }

    /**
     * Upload progress is not forwarded, so JS only learns the final outcome.
     */
    @Override
    public void onProgress(double progress) {
    }

    @Override
    public void onMessageSent(IMMessageModel message) {
        if(listener.callback != null) {
            listener.callback.callback(listener.module.mCallbackStr, message.toJsonObject().toString());
        }

    }
}
