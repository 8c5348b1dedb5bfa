/*
 * First stage of leaving a group. Once the IM layer supplies a conversation, it checks login and
 * then calls quitGroup with the group id and peerUid, handing the outcome to
 * QuitGroupResultListener. That second stage keeps a reference to this object and reports through
 * its module and callback, so one JS callback receives either a lookup error, a not-logged-in
 * error or the quit result.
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

public class QuitGroupListener implements ImEventListener {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Passed unchanged as the second argument of quitGroup; nothing here checks it, so null or
     * empty values go straight to the IM layer.
     */
    public final String peerUid;
    public final JsFunctionCallback callback;
    public final String groupId;
    public final AjxModuleIm module;
    public QuitGroupListener(AjxModuleIm module,JsFunctionCallback callback,String groupId,String peerUid){
        this.module=module;
        this.callback=callback;
        this.groupId=groupId;
        this.peerUid=peerUid;
    }
    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(92936);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1765030175")){change.ipc$dispatch("-1765030175",new Object[]{this,e});AppMethodBeat.o(92936);return;}
        module.failCallback(callback, e);
        Logger3.logDebug("AjxModuleIm","quitGroup getConversation fail: "+e.toString());
        AppMethodBeat.o(92936);
    }

    @Override
    public void onConversationUpdated(IMConversation iMConversation) {
        AppMethodBeat.i(92935);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-329670427")){change.ipc$dispatch("-329670427",new Object[]{this,iMConversation});AppMethodBeat.o(92935);return;}
        // Without a login the quit is not attempted; JS gets an IMException with code -4 whose
        // message is "quitGroup() fail, you are not login." after the %s substitution.
        if(!IMService.getInstance().isLoggedIn()){
            String error = String.format("%s, you are not login.", "quitGroup() fail");
            module.failCallback(callback, new IMException(-4, error));
            Logger3.logDebug("AjxModuleIm","quitGroup not login.");
            AppMethodBeat.o(92935);
            return;
        }
        // Conversation, group id and peer id are all handed over together; the new listener keeps
        // this object so it can report through the same module and callback.
        iMConversation.quitGroup(groupId,peerUid,new QuitGroupResultListener(this));
        AppMethodBeat.o(92935);
    }
}
