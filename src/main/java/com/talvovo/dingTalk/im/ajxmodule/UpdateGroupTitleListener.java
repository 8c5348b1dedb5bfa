/*
 * First stage of renaming a group. When the conversation arrives it checks login, then calls
 * updateGroupTitle with the stored conversation id, title and operator id and an
 * UpdateGroupTitleResultListener wrapping this object. The result listener answers through this
 * object's module and callback, so one JS callback receives a lookup error, a not-logged-in error
 * or the rename result. Only the lookup error and the later result are logged; the login failure
 * is not.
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

public class UpdateGroupTitleListener implements ImEventListener{
    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final JsFunctionCallback callback;
    public final String conversationId;
    /**
     * Passed to updateGroupTitle unchanged; no length or emptiness check is made here.
     */
    public final String title;
    public final String operatorId;
    public final AjxModuleIm module;
    public UpdateGroupTitleListener(AjxModuleIm module,JsFunctionCallback callback,String conversationId,String title,String operatorId){
        this.module=module;
        this.callback=callback;
        this.conversationId=conversationId;
        this.title=title;
        this.operatorId=operatorId;
    }
    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(93840);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1327020672")){change.ipc$dispatch("-1327020672",new Object[]{this,e});AppMethodBeat.o(93840);return;}
        module.failCallback(callback, e);
        Logger3.logDebug("AjxModuleIm","updateGroupTitle getConversation fail: "+e.toString());
        AppMethodBeat.o(93840);
    }

    @Override
    public void onConversationUpdated(IMConversation iMConversation) {
        AppMethodBeat.i(93839);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-2000183996")){change.ipc$dispatch("-2000183996",new Object[]{this,iMConversation});AppMethodBeat.o(93839);return;}
        // Without a login the rename is skipped and JS gets code -4 with the message
        // "updateGroupTitle() fail, you are not login."; unlike the icon listener, this branch
        // writes no log line.
        if(!IMService.getInstance().isLoggedIn()){
            String error = String.format("%s, you are not login.", "updateGroupTitle() fail");
            module.failCallback(callback, new IMException(-4, error));
            AppMethodBeat.o(93839);
            return;
        }
        // Arguments go in the order conversation id, title, operator id; the new listener holds
        // this object to reach module and callback.
        iMConversation.updateGroupTitle(conversationId,title,operatorId,new UpdateGroupTitleResultListener(this));
        AppMethodBeat.o(93839);
    }
}
