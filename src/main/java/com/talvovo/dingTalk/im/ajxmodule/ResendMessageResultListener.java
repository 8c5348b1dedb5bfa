/*
 * Final stage of a resend. Errors go to the module's failCallback, while a sent message is turned
 * into JSON and handed to the JS callback directly rather than through successCallback. Every
 * reporting target comes from the ResendMessageListener held in outer, which created this
 * listener.
 */
package com.talvovo.dingTalk.im.ajxmodule;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.IMMessageModel;
import unnamed.ImSendListener;

public class ResendMessageResultListener implements ImSendListener{

    // Hot-patch hook: when set and supporting a method, the call is handed to the patch instead.
    private static transient IpChange $ipChange;
    /**
     * Creating listener; supplies the module, its callback string and the JS callback.
     */
    public final ResendMessageListener outer;

    public ResendMessageResultListener(ResendMessageListener resendMessageListener){outer=resendMessageListener;}
    @Override
    public void onError(IMException e) {
        AppMethodBeat.i(77478);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1618399657")){change.ipc$dispatch("-1618399657",new Object[]{this,e});AppMethodBeat.o(77478);return;}
        // Unlike the other result listeners, this failure path writes no log line.
        outer.module.failCallback(outer.callback, e);
        AppMethodBeat.o(77478);
    }

    @Override
    public void onProgress(double v) {
        AppMethodBeat.i(77473);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"1934752202")){change.ipc$dispatch("1934752202",new Object[]{this,v});AppMethodBeat.o(77473);return;}
        AppMethodBeat.o(77473);
    }

    @Override
    public void onMessageSent(IMMessageModel iMMessageModel) {
        AppMethodBeat.i(77476);
        IpChange change=$ipChange;
        if(AndroidInstantRuntime.support(change,"-1380897120")){change.ipc$dispatch("-1380897120",new Object[]{this,iMMessageModel});AppMethodBeat.o(77476);return;}
        // This path checks the callback for null itself; with no callback the sent message is
        // dropped silently.
        if(outer.callback!=null){
            // The first argument is the module's mCallbackStr and the second is the sent message's
            // JSON text, so JS receives the message data rather than a bare success.
            outer.callback.callback(outer.module.mCallbackStr,iMMessageModel.toJsonObject().toString());
        }
        AppMethodBeat.o(77476);
    }
}
