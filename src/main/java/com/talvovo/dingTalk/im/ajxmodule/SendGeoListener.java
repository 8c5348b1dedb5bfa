/*
 * First stage of sending a location message for the JS side. Once the conversation lookup
 * succeeds, it sends the held ImageLocationContent with its params through sendGeo. If the lookup
 * fails, it logs type, peer uid and message, then reports through the module's failCallback.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;

import java.util.HashMap;

import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;
import unnamed.ImageLocationContent;

public class SendGeoListener implements ImEventListener {
    public final AjxModuleIm module;
    public final ImageLocationContent content;
    public final HashMap params;
    public final JsFunctionCallback callback;
    public final String convType;
    public final String peerUid;

    public SendGeoListener(AjxModuleIm module, ImageLocationContent content, HashMap params, JsFunctionCallback callback, String convType, String peerUid) {
        this.module = module;
        this.content = content;
        this.params = params;
        this.callback = callback;
        this.convType = convType;
        this.peerUid = peerUid;
    }

    @Override
    public void onError(IMException e) {
        Logger3.logDebug("AjxModuleIm", "sendGeo getConversation fail: " + this.convType + "/" + this.peerUid + "/" + e.getMessage());
        module.failCallback(this.callback, e);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        // The SendGeoResultCallback gets this listener so it can reach the same module and JS
        // callback when the send finishes.
        conversation.sendGeo(this.content, this.params, new SendGeoResultCallback(this));
    }
}
