/*
 * Relays the outcome of an add-members request back to the JavaScript side. A failure goes to the
 * module's failCallback with the original exception, and a loaded member list goes to
 * successCallback; each path also writes one log line built from the request details. All request
 * state (module, JS callback, conversation id, member ids, operator nick) is read through the
 * outer AddMembersCallback at callback time.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMGroupMember;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import unnamed.GroupMemberListener;
import unnamed.Logger3;

public class AddMembersResultListener implements GroupMemberListener{

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Source of the module, JS callback and request details used by both result methods; if it is
     * null, either callback throws.
     */
    public final AddMembersCallback outer;

    public AddMembersResultListener(AddMembersCallback addMembersCallback){
        this.outer=addMembersCallback;
    }
    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(66065);
        IpChange change=$ipChange;
        // When a patch claims this method it receives this listener and the exception, and the
        // trace exit marker is still written before returning so each AppMethodBeat i call keeps
        // its matching o.
        if(AndroidInstantRuntime.support(change,"896231281")){change.ipc$dispatch("896231281",new Object[]{this,e});AppMethodBeat.o(66065);return;}
        outer.module.failCallback(outer.callback, e);
        Logger3.logDebug("AjxModuleIm","addMembers()-OnFailure(),convID:"+outer.conversationId+",memberIds:"+outer.memberIds+",operatorNick:"+outer.operatorNick);
        AppMethodBeat.o(66065);
    }

    @Override
    public void onMembersLoaded(List<IMGroupMember> list) {
        AppMethodBeat.i(66064);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-79334051")){change.ipc$dispatch("-79334051",new Object[]{this, list});AppMethodBeat.o(66064);return;}
        // JS is told only that the call succeeded; none of the loaded member data is sent with it.
        outer.module.successCallback(outer.callback);
        Logger3.logWarn("AjxModuleIm","addMembers()-OnSuccess(),convID:"+outer.conversationId+",memberIds:"+outer.memberIds+",operatorNick:"+outer.operatorNick);
        AppMethodBeat.o(66064);
    }
}
