/*
 * Handles the conversation lookup for an add-members request: after a login check it turns the
 * JSON member list into user records and asks the conversation to add them. The request's
 * callback, conversation id, member JSON and operator nick are captured at construction and read
 * only after the conversation arrives. Lookup errors and a logged-out user go to the module's
 * failCallback, malformed member JSON gets a direct JsException, and the add outcome is left to
 * the result listener.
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

public class AddMembersCallback implements ImEventListener {
    // Hot-patch hook; calls are forwarded to it when it supports them
    private static transient IpChange $ipChange;
    public final JsFunctionCallback callback;
    public final String conversationId;
    public final AjxModuleIm module;
    public final String memberIds;
    public final String operatorNick;

    public AddMembersCallback(AjxModuleIm owner, JsFunctionCallback callback, String conversationId, String memberIds, String operatorNick) {
        this.module = owner;
        this.callback = callback;
        this.conversationId = conversationId;
        this.memberIds = memberIds;
        this.operatorNick = operatorNick;
    }

    @Override
    public void onError(IMException error) {
        // AppMethodBeat.i and o bracket the call for tracing; each return path calls o first so
        // every i stays paired.
        AppMethodBeat.i(40529);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-451001666")) {
            change.ipc$dispatch("-451001666", new Object[]{this, error});
            AppMethodBeat.o(40529);
            return;
        }
        this.module.failCallback(this.callback, error);
        Logger3.logDebug("AjxModuleIm", "addMembers getConversation fail: " + error.toString());
        AppMethodBeat.o(40529);
    }

    @Override
    public void onConversationUpdated(IMConversation conversation) {
        AppMethodBeat.i(40519);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1046243838")) {
            change.ipc$dispatch("-1046243838", new Object[]{this, conversation});
            AppMethodBeat.o(40519);
            return;
        }
        // Checked before parsing, so a logged-out user gets code -4 even when memberIds is
        // malformed.
        if (!IMService.getInstance().isLoggedIn()) {
            this.module.failCallback(this.callback, new IMException(-4, String.format("%s, you are not login.", new Object[]{"addMembers() fail"})));
            Logger3.logDebug("AjxModuleIm", "addMembers() error not login,convID:" + this.conversationId + ",memberIds:" + this.memberIds + ",operatorNick:" + this.operatorNick);
            AppMethodBeat.o(40519);
            return;
        }
        List<IMUserInfo> arrMembers = new ArrayList<>();
        try {
            // memberIds must be a JSON array of objects, or JSONException leads to the -2 error
            // below; optString turns missing keys into empty strings, so
            // [{"uid":"u1","nick":"A"},{"uid":"u2"}] yields ("u1","A") and ("u2","").
            JSONArray arrayMembers = new JSONArray(this.memberIds);
            int len = arrayMembers.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = arrayMembers.getJSONObject(i);
                arrMembers.add(new IMUserInfo(obj.optString("uid"), obj.optString("nick")));
            }
        } catch (JSONException e) {
            // This path skips the module's failCallback, and nothing is sent to the conversation.
            this.callback.callback(new JsException(-2, "members is error."));
            Logger3.logDebug("AjxModuleIm", "addMembers() param is error,convID:" + this.conversationId + ",memberIds:" + this.memberIds + ",operatorNick:" + this.operatorNick);
            AppMethodBeat.o(40519);
            return;
        }
        // The outcome goes to AddMembersResultListener, which is given this object and so can
        // reach the callback and the request fields.
        conversation.addMembers(this.operatorNick, this.conversationId, arrMembers, new AddMembersResultListener(this));
        AppMethodBeat.o(40519);
    }
}
