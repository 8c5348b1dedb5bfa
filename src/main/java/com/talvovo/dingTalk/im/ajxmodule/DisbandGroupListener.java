/*
 * First stage of disbanding a group. As an ImEventListener it waits for a conversation, then, if
 * the IM service reports a login, asks that conversation to disband groupId. The second stage,
 * DisbandGroupResultListener, holds a reference back to this object and reads its module and
 * callback, so both stages answer the same JS callback. A lookup error, a missing login or a
 * failed disband each ends in module.failCallback.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.IMConversation;
import unnamed.IMService;
import unnamed.ImEventListener;
import unnamed.Logger3;

public class DisbandGroupListener implements ImEventListener{

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * The one JS callback answered by this stage and by the result listener it creates.
     */
    public final JsFunctionCallback callback;
    public final String groupId;
    public final AjxModuleIm module;
    public DisbandGroupListener(AjxModuleIm module,JsFunctionCallback callback,String groupId){
        this.module=module;
        this.callback=callback;
        this.groupId=groupId;
    }
    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(87487);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"2091927618")){change.ipc$dispatch("2091927618",new Object[]{this,e});AppMethodBeat.o(87487);return;}
        module.failCallback(callback, e);
        Logger3.logDebug("AjxModuleIm","disbandGroup getConversation fail: "+e.toString());
        AppMethodBeat.o(87487);
    }

    @Override
    public void onConversationUpdated(IMConversation iMConversation) {
        AppMethodBeat.i(87485);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"1340843142")){change.ipc$dispatch("1340843142",new Object[]{this,iMConversation});AppMethodBeat.o(87485);return;}
        // Login is checked when the conversation arrives rather than when this listener is built,
        // so a logout in between is still caught. The failure carries code -4 and the formatted
        // message, and the method leaves without touching the conversation.
        if(!IMService.getInstance().isLoggedIn()){
            String error = String.format("%s, you are not login.", "setConversationActive fail");
            module.failCallback(callback, new IMException(-4, error));
            Logger3.logDebug("AjxModuleIm","disbandGroup() not login.");
            // Every early return writes the trace exit marker itself, since the one at the end of
            // the method is skipped.
            AppMethodBeat.o(87485);
            return;
        }
        // The result listener gets this object rather than copies of its fields and reads module
        // and callback from it when the disband completes.
        iMConversation.disbandGroup(groupId,new DisbandGroupResultListener(this));
        AppMethodBeat.o(87485);
    }
}
