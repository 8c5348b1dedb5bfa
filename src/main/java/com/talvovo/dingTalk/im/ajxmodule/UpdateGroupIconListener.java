/*
 * First stage of changing a group's icon. When the conversation arrives it checks login, then
 * calls updateGroupIcon with the stored conversation id, icon and operator id and an
 * UpdateGroupIconResultListener wrapping this object. That result listener reports through this
 * object's module and callback, so a lookup error, a not-logged-in error and the update result all
 * reach the same JS callback.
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

public class UpdateGroupIconListener implements ImEventListener{

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Shared with the result listener, which answers through it once the update finishes.
     */
    public final JsFunctionCallback callback;
    public final String conversationId;
    /**
     * Passed to updateGroupIcon as given; no format or emptiness check happens here.
     */
    public final String icon;
    public final String operatorId;
    public final AjxModuleIm module;
    public UpdateGroupIconListener(AjxModuleIm module,JsFunctionCallback callback,String conversationId,String icon,String operatorId){
        this.module=module;
        this.callback=callback;
        this.conversationId=conversationId;
        this.icon=icon;
        this.operatorId=operatorId;
    }

    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(87199);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-889011169")){change.ipc$dispatch("-889011169",new Object[]{this,e});AppMethodBeat.o(87199);return;}
        module.failCallback(callback, e);
        Logger3.logDebug("AjxModuleIm","updateGroupIcon getConversation fail: "+e.toString());
        AppMethodBeat.o(87199);
    }

    @Override
    public void onConversationUpdated(IMConversation iMConversation) {
        AppMethodBeat.i(87198);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"624269731")){change.ipc$dispatch("624269731",new Object[]{this,iMConversation});AppMethodBeat.o(87198);return;}
        // Login is checked only after the conversation is found; without it the update is skipped
        // and JS gets code -4 with the message "updateGroupIcon() fail, you are not login.".
        if(!IMService.getInstance().isLoggedIn()){
            String error = String.format("%s, you are not login.", "updateGroupIcon() fail");
            module.failCallback(callback, new IMException(-4, error));
            // The log line repeats the full error text built above, so the message includes both
            // the operation name and the login reason.
            Logger3.logDebug("AjxModuleIm","updateGroupIcon() "+error);
            AppMethodBeat.o(87198);
            return;
        }
        // Arguments go in the order conversation id, icon, operator id; the result listener holds
        // this object to reach module and callback.
        iMConversation.updateGroupIcon(conversationId,icon,operatorId,new UpdateGroupIconResultListener(this));
        AppMethodBeat.o(87198);
    }
}
