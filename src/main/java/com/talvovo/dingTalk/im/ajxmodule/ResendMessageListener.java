/*
 * First stage of resending a message. After the conversation is obtained, it calls resendMessage
 * with the stored conversation and message ids and a ResendMessageResultListener wrapping this
 * object. Unlike the group listeners in this package, it checks no login before calling into the
 * conversation. A lookup error is logged with both ids and the exception message, then passed to
 * failCallback.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.IMConversation;
import unnamed.ImEventListener;
import unnamed.Logger3;

public class ResendMessageListener implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Kept for both the resend call and the error log; the same value identifies the conversation
     * to resendMessage.
     */
    public final String conversationId;
    public final String messageId;
    public final JsFunctionCallback callback;
    public final AjxModuleIm module;

    public ResendMessageListener(AjxModuleIm module,String conversationId,String messageId,JsFunctionCallback callback){
        this.module=module;
        this.conversationId=conversationId;
        this.messageId=messageId;
        this.callback=callback;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(86665);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"1215908612")){change.ipc$dispatch("1215908612",new Object[]{this,e});AppMethodBeat.o(86665);return;}
        // Logging comes before failCallback here, so the ids are recorded even if the callback
        // throws.
        Logger3.logDebug("AjxModuleIm","resendMessage getConversation fail: "+conversationId+"/"+messageId+"/"+e.getMessage());
        module.failCallback(callback, e);
        AppMethodBeat.o(86665);
    }

    @Override
    public void onConversationUpdated(IMConversation iMConversation) {
        AppMethodBeat.i(86664);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"386902984")){change.ipc$dispatch("386902984",new Object[]{this,iMConversation});AppMethodBeat.o(86664);return;}
        // The result listener reads callback and module from this object to report the send
        // result.
        iMConversation.resendMessage(conversationId,messageId,new ResendMessageResultListener(this));
        AppMethodBeat.o(86664);
    }
}
