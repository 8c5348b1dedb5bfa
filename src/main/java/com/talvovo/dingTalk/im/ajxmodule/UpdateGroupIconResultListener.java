/*
 * Second stage of changing a group icon: receives the result of IMConversation.updateGroupIcon and
 * reports it through the module and JS callback of the UpdateGroupIconListener that created it.
 * Failure forwards the exception to failCallback, success calls successCallback with no payload,
 * and each path logs one line.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ConversationCallback;
import unnamed.IMConversation;
import unnamed.Logger3;

public class UpdateGroupIconResultListener implements ConversationCallback{
    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Creating listener; only its module and callback are read here.
     */
    public final UpdateGroupIconListener outer;
    public UpdateGroupIconResultListener(UpdateGroupIconListener updateGroupIconListener){
        this.outer=updateGroupIconListener;
    }
    @Override
    public void onFailure(IMException e) {
        AppMethodBeat.i(73688);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1516712782")){change.ipc$dispatch("-1516712782",new Object[]{this,e});AppMethodBeat.o(73688);return;}
        // The log uses getMessage rather than toString, so the exception class name is not part of
        // the line.
        outer.module.failCallback(outer.callback, e);
        Logger3.logDebug("AjxModuleIm","updateGroupIcon()- onFailure() "+e.getMessage());
        AppMethodBeat.o(73688);
    }

    @Override
    public void onSuccess(IMConversation iMConversation) {
        AppMethodBeat.i(73686);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"899392758")){change.ipc$dispatch("899392758",new Object[]{this,iMConversation});AppMethodBeat.o(73686);return;}
        // The updated conversation is not forwarded; JS learns only that the icon change
        // succeeded.
        outer.module.successCallback(outer.callback);
        Logger3.logWarn("AjxModuleIm","updateGroupIcon() onSuccess()");
        AppMethodBeat.o(73686);
    }
}
