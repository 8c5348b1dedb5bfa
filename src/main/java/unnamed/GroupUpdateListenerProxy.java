/*
 * Adapts AIM group-update results to a ConversationCallback. A failure is reported as an
 * IMException with code -5 and a message built from the error text, and is then logged at debug
 * level. A success passes a new, empty IMConversation to onSuccess and logs a warning line. Both
 * handlers can be redirected through the IpChange dispatch hook.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMGroupUpdateListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GroupUpdateListenerProxy extends AIMGroupUpdateListener {
    private static transient IpChange $ipChange;
    public ConversationCallback callback;

    public GroupUpdateListenerProxy(ConversationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnFailure(AIMError error) {
        AppMethodBeat.i(76351);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2071944494")) {
            change.ipc$dispatch("2071944494", new Object[]{this, error});
        } else {
            String message;
            // A null error gives an empty message, so the exception text is just "update group
            // server error:".
            if (error == null) {
                message = "";
            } else {
                message = error.toString();
            }

            this.callback.onFailure(new IMException(-5, "update group server error:" + message));
            Logger3.logDebug("AIMGroupUpdateListenerProxy", message);
        }
        AppMethodBeat.o(76351);
    }

    @Override
    public void OnSuccess() {
        AppMethodBeat.i(76348);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1906670079")) {
            change.ipc$dispatch("1906670079", new Object[]{this});
        } else {
            // Both handlers call callback directly, so it must be non-null when the proxy is
            // built.
            this.callback.onSuccess(new IMConversation());
            Logger3.logWarn("AIMGroupUpdateListenerProxy", "OnSuccess");
        }
        AppMethodBeat.o(76348);
    }
}
