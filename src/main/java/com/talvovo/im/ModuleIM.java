/*
 * Registers a script-callable module under the name ajx.im, where each @AjxMethod annotation names
 * the function scripts call and sync methods return their value directly. Without a patch, every
 * annotated method does nothing beyond its trace calls: void methods return at once, and the
 * queries return false, 0 or an empty string. Any real behavior therefore comes only from a patch
 * that the runtime reports as supporting that method's key. Dispatch passes this and the script's
 * arguments in order, and the boxed result is cast back to the declared return type.
 */
package com.talvovo.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

/**
 * The module name here and MODULE_NAME must stay equal. The ProGuard keep annotations preserve the
 * class name and public members, so they can still be found by name after shrinking.
 */
@AjxModule("ajx.im")
@KeepName
@KeepPublicClassMembers
public class ModuleIM extends AbstractModule {
    public static final String MODULE_NAME = "ajx.im";
    // Hot-patch hook; when a patch supports a method, the call is forwarded to it.
    private static transient IpChange $ipChange;

    /**
     * The AJX context is handed straight to AbstractModule; the class holds no state of its own
     * besides the static patch hook.
     */
    public ModuleIM(IAjxContext ajxContext) {
        super(ajxContext);
    }

    /**
     * Scripts call this as isLogIn, not isLogin, because the annotation value is the exported
     * name. Sync mode returns the boolean to the caller directly, and without a patch it is always
     * false whatever userId is.
     */
    @AjxMethod(value = "isLogIn", invokeMode = "sync")
    public boolean isLogin(String userId) {
        AppMethodBeat.i(83248);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-760483721")) {
            boolean result = ((Boolean) change.ipc$dispatch("-760483721", new Object[]{this, userId})).booleanValue();
            AppMethodBeat.o(83248);
            return result;
        }
        AppMethodBeat.o(83248);
        return false;
    }

    /**
     * Exported as logIn and run without sync mode; the string argument is only forwarded to a
     * patch when one supports this key.
     */
    @AjxMethod("logIn")
    public void logIn(String userInfoJson) {
        AppMethodBeat.i(83249);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-573939639")) {
            change.ipc$dispatch("-573939639", new Object[]{this, userInfoJson});
            AppMethodBeat.o(83249);
            return;
        }
        AppMethodBeat.o(83249);
    }

    @AjxMethod("logOut")
    public void logOut() {
        AppMethodBeat.i(83250);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1272322872")) {
            change.ipc$dispatch("1272322872", new Object[]{this});
            AppMethodBeat.o(83250);
            return;
        }
        AppMethodBeat.o(83250);
    }

    @AjxMethod("deleteConversation")
    public void deleteConversation(String chatId) {
        AppMethodBeat.i(83251);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1960115810")) {
            change.ipc$dispatch("-1960115810", new Object[]{this, chatId});
            AppMethodBeat.o(83251);
            return;
        }
        AppMethodBeat.o(83251);
    }

    @AjxMethod("removeMessage")
    public void removeMessage(String chatId, String msgId) {
        AppMethodBeat.i(83252);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1500234183")) {
            change.ipc$dispatch("-1500234183", new Object[]{this, chatId, msgId});
            AppMethodBeat.o(83252);
            return;
        }
        AppMethodBeat.o(83252);
    }

    @AjxMethod("sendText")
    public void sendText(String text) {
        AppMethodBeat.i(83253);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1827796681")) {
            change.ipc$dispatch("-1827796681", new Object[]{this, text});
            AppMethodBeat.o(83253);
            return;
        }
        AppMethodBeat.o(83253);
    }

    /**
     * Exported as makeAllAsRead, the name scripts must use; chatId goes to the patch as the only
     * argument after this.
     */
    @AjxMethod("makeAllAsRead")
    public void makeAllAsRead(String chatId) {
        AppMethodBeat.i(83255);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1668008055")) {
            change.ipc$dispatch("1668008055", new Object[]{this, chatId});
            AppMethodBeat.o(83255);
            return;
        }
        AppMethodBeat.o(83255);
    }

    @AjxMethod("markMessageAsRead")
    public void markMessageAsRead(String chatId, String msgId) {
        AppMethodBeat.i(83257);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-688619334")) {
            change.ipc$dispatch("-688619334", new Object[]{this, chatId, msgId});
            AppMethodBeat.o(83257);
            return;
        }
        AppMethodBeat.o(83257);
    }

    /**
     * The JsFunctionCallback object goes to the patch unchanged as the second dispatch argument.
     */
    @AjxMethod("setEventListener")
    public void setEventListener(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(83260);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1949940554")) {
            change.ipc$dispatch("1949940554", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(83260);
            return;
        }
        AppMethodBeat.o(83260);
    }

    /**
     * A patch result is cast to Integer and unboxed, so it must be a non-null Integer; with no
     * patch the count is 0.
     */
    @AjxMethod(value = "getUnReadsCount", invokeMode = "sync")
    public int getUnReadsCount(String chatId) {
        AppMethodBeat.i(83259);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1822266460")) {
            int result = ((Integer) change.ipc$dispatch("-1822266460", new Object[]{this, chatId})).intValue();
            AppMethodBeat.o(83259);
            return result;
        }
        AppMethodBeat.o(83259);
        return 0;
    }

    @AjxMethod(value = "getConversationMsgCounts", invokeMode = "sync")
    public int getConversationMsgCounts(String chatId) {
        AppMethodBeat.i(83261);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2022340813")) {
            int result = ((Integer) change.ipc$dispatch("-2022340813", new Object[]{this, chatId})).intValue();
            AppMethodBeat.o(83261);
            return result;
        }
        AppMethodBeat.o(83261);
        return 0;
    }

    /**
     * limitCount is autoboxed into the dispatch array after chatId and startMsg, so a patch sees
     * them in that order. The unpatched result is the empty string, not null.
     */
    @AjxMethod(value = "getMessages", invokeMode = "sync")
    public String getMessages(String chatId, String startMsg, int limitCount) {
        AppMethodBeat.i(83262);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-442113097")) {
            String result = (String) change.ipc$dispatch("-442113097", new Object[]{this, chatId, startMsg, limitCount});
            AppMethodBeat.o(83262);
            return result;
        }
        AppMethodBeat.o(83262);
        return "";
    }
}
