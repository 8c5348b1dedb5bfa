/*
 * Adapts AIM local-extension update results to a MsgDeleteCallback, forwarding success and failure
 * when a callback is present. A failure wraps the AIMError in an IMException and then logs the
 * error text at debug level. A success calls onSuccess with no logging. Each handler may be
 * redirected through the IpChange dispatch hook.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMsgUpdateLocalExtensionListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MsgExtensionListenerProxy extends AIMMsgUpdateLocalExtensionListener {
    private static transient IpChange $ipChange;
    public MsgDeleteCallback callback;

    public MsgExtensionListenerProxy(MsgDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnFailure(AIMError error) {
        AppMethodBeat.i(55997);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1864929069")) {
            change.ipc$dispatch("1864929069", new Object[]{this, error});
        } else {
            // A null callback is allowed; the result is then dropped, although a failure is still
            // logged.
            if (this.callback != null) {
                this.callback.onFailure(new IMException(error));
            }

            // error.toString() runs even when no callback is set, so OnFailure needs a non-null
            // error.
            Logger3.logDebug("AIMMsgUpdateLocalExtensionListenerProxy", error.toString());
        }
        AppMethodBeat.o(55997);
    }

    @Override
    public void OnSuccess() {
        AppMethodBeat.i(55991);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2070928318")) {
            change.ipc$dispatch("2070928318", new Object[]{this});
        } else {
            if (this.callback != null) {
                this.callback.onSuccess();
            }

        }
        AppMethodBeat.o(55991);
    }
}
