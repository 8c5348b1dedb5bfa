package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.Logger3;
import unnamed.MsgDeleteCallback;

/**
 * Receives the outcome of saving a draft started by a SaveDraftCallback and reports it through
 * the outer module and callback.
 */
public class ConversationOperationCallback implements MsgDeleteCallback {

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    public final SaveDraftCallback outer;

    public ConversationOperationCallback(SaveDraftCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        AppMethodBeat.i(95420);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1073950211")) {
            change.ipc$dispatch("-1073950211", new Object[]{this});
            AppMethodBeat.o(95420);
            return;
        }
        outer.module.successCallback(outer.callback);
        AppMethodBeat.o(95420);
    }

    @Override
    public void onError(IMException error) {
        AppMethodBeat.i(95421);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1637741820")) {
            change.ipc$dispatch("1637741820", new Object[]{this, error});
            AppMethodBeat.o(95421);
            return;
        }
        Logger3.logDebug("AjxModuleIm", "saveConversationDraft fail: " + error.toString());
        outer.module.failCallback(outer.callback, error);
        AppMethodBeat.o(95421);
    }
}
