/*
 * Second stage of renaming a group: takes the result of IMConversation.updateGroupTitle and
 * reports it through the module and JS callback of the UpdateGroupTitleListener that created it.
 * Failure passes the exception to failCallback, success calls successCallback without data, and
 * each path writes one log line.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ConversationCallback;
import unnamed.IMConversation;
import unnamed.Logger3;

public class UpdateGroupTitleResultListener implements ConversationCallback{

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Creating listener; its module and callback receive the result, while its title and ids are
     * not read here.
     */
    public final UpdateGroupTitleListener outer;
    public UpdateGroupTitleResultListener(UpdateGroupTitleListener updateGroupTitleListener){
        this.outer=updateGroupTitleListener;
    }
    @Override
    public void onFailure(IMException e) {
        AppMethodBeat.i(85225);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1537050157")){change.ipc$dispatch("-1537050157",new Object[]{this,e});AppMethodBeat.o(85225);return;}
        // The exception is forwarded as received, then logged with toString, so the log shows the
        // exception class as well as its message.
        outer.module.failCallback(outer.callback, e);
        Logger3.logDebug("AjxModuleIm","updateGroupTitle onFailure() "+e.toString());
        AppMethodBeat.o(85225);
    }

    @Override
    public void onSuccess(IMConversation iMConversation) {
        AppMethodBeat.i(85224);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-54836137")){change.ipc$dispatch("-54836137",new Object[]{this,iMConversation});AppMethodBeat.o(85224);return;}
        // Only success is reported; the returned conversation, including any new title, is not
        // sent to JS.
        outer.module.successCallback(outer.callback);
        Logger3.logWarn("AjxModuleIm","updateGroupTitle onSuccess()");
        AppMethodBeat.o(85224);
    }
}
