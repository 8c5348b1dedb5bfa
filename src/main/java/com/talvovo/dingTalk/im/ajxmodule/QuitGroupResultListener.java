/*
 * Second stage of leaving a group: takes the result of IMConversation.quitGroup and reports it
 * through the module and JS callback of the QuitGroupListener that created it. Failure forwards
 * the exception to failCallback, success calls successCallback without data, and each logs one
 * line.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.ConversationCallback;
import unnamed.IMConversation;
import unnamed.Logger3;

public class QuitGroupResultListener implements ConversationCallback{

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * First-stage listener whose module and callback receive the result; the group and peer ids it
     * holds are not read here.
     */
    public final QuitGroupListener outer;

    public QuitGroupResultListener(QuitGroupListener quitGroupListener){this.outer=quitGroupListener;}

    @Override
    public void onFailure(IMException e) {
        AppMethodBeat.i(67461);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1557387532")){change.ipc$dispatch("-1557387532",new Object[]{this,e});AppMethodBeat.o(67461);return;}
        // Failure is reported before logging, so JS is answered even if building the log text
        // fails.
        outer.module.failCallback(outer.callback, e);
        Logger3.logDebug("AjxModuleIm","quitGroup onFailure(): "+e.toString());
        AppMethodBeat.o(67461);
    }

    @Override
    public void onSuccess(IMConversation iMConversation) {
        AppMethodBeat.i(67446);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1009065032")){change.ipc$dispatch("-1009065032",new Object[]{this,iMConversation});AppMethodBeat.o(67446);return;}
        // The conversation returned on success is not forwarded; JS only learns that the quit
        // finished.
        outer.module.successCallback(outer.callback);
        Logger3.logWarn("AjxModuleIm","quitGroup onSuccess()");
        AppMethodBeat.o(67446);
    }
}
