/*
 * Bridges the result of creating a single conversation to an ImEventListener. A successful
 * AIMConversation is wrapped in IMConversation and reported as a conversation update. An AIMError
 * is wrapped in IMException, reported as an error, and then logged at debug level.
 */
package unnamed;

import com.alibaba.android.ark.AIMConvCreateSingleConvListener;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConvCreateListenerProxy extends AIMConvCreateSingleConvListener {
    private static transient IpChange $ipChange;
    public ImEventListener listener;

    public ConvCreateListenerProxy(ImEventListener imEventListener) {
        this.listener = imEventListener;
    }

    @Override
    public void OnSuccess(AIMConversation aIMConversation) {
        AppMethodBeat.i(98118);
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime supports this method key, the call goes to $ipChange and the
        // listener is not called; AppMethodBeat.o still runs so the trace enter/exit pair stays
        // balanced.
        if (AndroidInstantRuntime.support(ipChange, "1308294710")) {
            ipChange.ipc$dispatch("1308294710", new Object[]{this, aIMConversation});
            AppMethodBeat.o(98118);
            return;
        }
        this.listener.onConversationUpdated(new IMConversation(aIMConversation));
        AppMethodBeat.o(98118);
    }

    @Override
    public void OnFailure(AIMError aIMError) {
        AppMethodBeat.i(98119);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1185278184")) {
            ipChange.ipc$dispatch("1185278184", new Object[]{this, aIMError});
            AppMethodBeat.o(98119);
            return;
        }
        // The listener is notified before the debug log, so an exception thrown by the listener
        // skips the log.
        this.listener.onError(new IMException(aIMError));
        Logger3.logDebug("AIMCreateSingleConvListenerProxy", aIMError.toString());
        AppMethodBeat.o(98119);
    }
}
