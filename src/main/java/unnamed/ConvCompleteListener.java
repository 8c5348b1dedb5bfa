/*
 * Adapts a conversation-service completion callback to a MsgDeleteCallback. Success is forwarded
 * as it is. A failure is wrapped in an IMException, forwarded, and logged with an optional tag as
 * a prefix. The listener may be null, and then a failure is only logged.
 */
package unnamed;

import com.alibaba.android.ark.AIMConvServiceCompleteListener;
import com.alibaba.android.ark.AIMError;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConvCompleteListener extends AIMConvServiceCompleteListener {
    private static transient IpChange $ipChange;
    /**
     * Prefix for the failure log line, set through setTag; while it is null the prefix is empty.
     */
    public String tag;
    public MsgDeleteCallback listener;

    public ConvCompleteListener(MsgDeleteCallback listener) {
        this.listener = listener;
    }

    @Override
    public void OnSuccess() {
        AppMethodBeat.i(53238);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-87929148")) {
            change.ipc$dispatch("-87929148", new Object[]{this});
            AppMethodBeat.o(53238);
            return;
        }
        MsgDeleteCallback callback = this.listener;
        if (callback != null) {
            callback.onSuccess();
        }
        AppMethodBeat.o(53238);
    }

    @Override
    public void OnFailure(AIMError error) {
        AppMethodBeat.i(53244);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1630716083")) {
            change.ipc$dispatch("1630716083", new Object[]{this, error});
            AppMethodBeat.o(53244);
            return;
        }
        MsgDeleteCallback callback = this.listener;
        if (callback != null) {
            // The AIMError is wrapped, so the callback receives the IM layer's exception type and
            // not the raw service error.
            callback.onFailure(new IMException(error));
        }
        // The log line is written whether or not a listener exists. With tag "conv1", the message
        // is "conv1" followed directly by the error's text.
        Logger3.logError("AIMConvCompleteListenerProxy", (this.tag != null ? this.tag : "") + error.toString());
        AppMethodBeat.o(53244);
    }

    public void setTag(String tag) {
        AppMethodBeat.i(53234);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-117461516")) {
            change.ipc$dispatch("-117461516", new Object[]{this, tag});
            AppMethodBeat.o(53234);
            return;
        }
        this.tag = tag;
        AppMethodBeat.o(53234);
    }
}
