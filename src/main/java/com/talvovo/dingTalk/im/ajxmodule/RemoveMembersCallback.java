/*
 * Handles the conversation lookup for a remove-members request: after a login check it parses the
 * JSON member list into user records and asks the conversation to remove them, with
 * RemoveMembersListener reporting the outcome. The listener reads the callback, module and request
 * fields from this object, and they stay fixed from construction on. Lookup errors and a
 * logged-out user go through the module's failCallback; a malformed member list gets a direct
 * JsException with code -2.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.exception.JsException;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.bean.IMUserInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IMConversation;
import unnamed.IMService;
import unnamed.ImEventListener;
import unnamed.Logger3;

public class RemoveMembersCallback implements ImEventListener {
    // Hot-patch hook; calls are forwarded to it when it supports them
    private static transient IpChange $ipChange;
    public final JsFunctionCallback callback;
    public final String conversationId;
    public final AjxModuleIm module;
    /**
     * JSON text, parsed only once the conversation is delivered.
     */
    public final String memberIds;
    public final String operatorNick;

    public RemoveMembersCallback(AjxModuleIm owner, JsFunctionCallback callback, String conversationId, String memberIds, String operatorNick) {
        this.module = owner;
        this.callback = callback;
        this.conversationId = conversationId;
        this.memberIds = memberIds;
        this.operatorNick = operatorNick;
    }

    @Override
    public void onError(IMException error) {
        // Traced entry and exit: every return, the forwarded one included, calls AppMethodBeat.o.
        AppMethodBeat.i(91090);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "595272808")) {
            change.ipc$dispatch("595272808", new Object[]{this, error});
            AppMethodBeat.o(91090);
            return;
        }
        this.module.failCallback(this.callback, error);
        Logger3.logDebug("AjxModuleIm", "removeMembers getConversation fail: " + error.toString());
        AppMethodBeat.o(91090);
    }

    @Override
    public void onConversationUpdated(IMConversation someObject) {
        AppMethodBeat.i(91089);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "857163308")) {
            change.ipc$dispatch("857163308", new Object[]{this, someObject});
            AppMethodBeat.o(91089);
            return;
        }
        // Logged-out users are rejected with code -4 before memberIds is looked at.
        if (!IMService.getInstance().isLoggedIn()) {
            this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[]{"removeMembers() fail"})));
            Logger3.logDebug("AjxModuleIm", "removeMembers() not login,convID:" + this.conversationId + ",memberIds:" + this.memberIds + ",operatorNick:" + this.operatorNick);
            AppMethodBeat.o(91089);
            return;
        }
        List<IMUserInfo> arrMembers = new ArrayList<>();
        try {
            // Parsing needs a JSON array whose elements are objects; otherwise JSONException leads
            // to the -2 branch. A missing uid or nick becomes "" via optString, so [{"uid":"u9"}]
            // gives one user ("u9","").
            JSONArray arrayMembers = new JSONArray(this.memberIds);
            int len = arrayMembers.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = arrayMembers.getJSONObject(i);
                arrMembers.add(new IMUserInfo(obj.optString("uid"), obj.optString("nick")));
            }
        } catch (JSONException e) {
            // The member JSON error bypasses failCallback, and no removal is attempted.
            this.callback.callback(new JsException(-2, "members is error."));
            Logger3.logDebug("AjxModuleIm", "removeMembers() param is error,convID:" + this.conversationId + ",memberIds:" + this.memberIds + ",operatorNick:" + this.operatorNick);
            AppMethodBeat.o(91089);
            return;
        }
        // The conversation reports back through RemoveMembersListener's onSuccess or onFailure.
        someObject.removeMembers(this.operatorNick, this.conversationId, arrMembers, new RemoveMembersListener(this));
        AppMethodBeat.o(91089);
    }
}
