/*
 * Second stage of the disband flow: receives the outcome of IMConversation.disbandGroup and
 * forwards it to the JS callback held by the DisbandGroupListener that created it. Failure goes to
 * failCallback with the exception as received, success to successCallback with no payload, and
 * each path logs one line.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ConversationCallback;
import unnamed.IMConversation;
import unnamed.Logger3;

public class DisbandGroupResultListener implements ConversationCallback{

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Owning first-stage listener; its module and callback are used here, so either outcome
     * answers the request that started the disband.
     */
    public final DisbandGroupListener outer;
    public DisbandGroupResultListener(DisbandGroupListener outer){this.outer=outer;}

    @Override
    public void onFailure(IMException e) {
        AppMethodBeat.i(98341);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1577724907")){change.ipc$dispatch("-1577724907",new Object[]{this, e});AppMethodBeat.o(98341);return;}
        // The exception from the IM layer is passed on unchanged, so JS sees the IM layer's own
        // error rather than a wrapped one.
        outer.module.failCallback(outer.callback, e);
        Logger3.logDebug("AjxModuleIm","disbandGroup()-onFailure(),error:"+e.toString());
        AppMethodBeat.o(98341);
    }

    @Override
    public void onSuccess(IMConversation iMConversation) {
        AppMethodBeat.i(98304);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1963293927")){change.ipc$dispatch("-1963293927",new Object[]{this,iMConversation});AppMethodBeat.o(98304);return;}
        // Only success is signalled; the updated conversation is not included in what JS receives.
        outer.module.successCallback(outer.callback);
        Logger3.logWarn("AjxModuleIm","disbandGroup()-onSuccess().");
        AppMethodBeat.o(98304);
    }
}
