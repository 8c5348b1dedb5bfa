/*
 * Handles the conversation lookup behind a draft save. A failed lookup is logged with the
 * exception's toString and passed to the module's failCallback along with the JS callback. A found
 * conversation gets the stored draft text.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;

import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

public class SaveDraftCallback implements ImEventListener {
    public final AjxModuleIm module;
    public final String draft;
    public final JsFunctionCallback callback;

    public SaveDraftCallback(AjxModuleIm module, String draft, JsFunctionCallback callback) {
        this.module = module;
        this.draft = draft;
        this.callback = callback;
    }

    @Override
    public void onError(IMException e) {
        Logger3.logDebug("AjxModuleIm", "saveConversationDraft getConversation fail: " + e.toString());
        module.failCallback(this.callback, e);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        // The draft write's outcome goes to a ConversationOperationCallback, which is given this
        // object and can read module, draft and callback from its fields.
        conversation.setDraft(this.draft, new ConversationOperationCallback(this));
    }
}
