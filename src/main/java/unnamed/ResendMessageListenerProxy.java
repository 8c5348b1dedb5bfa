/*
 * Forwards the result of an AIM message resend to an optional ImSendListener. Failure, progress
 * and success each reach the listener only when it is non-null. A failure becomes an IMException
 * built from the AIMError. A resent AIMMessage is wrapped in an IMMessageModel before
 * onMessageSent.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgReSendMsgListener;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ResendMessageListenerProxy extends AIMMsgReSendMsgListener {
  private static transient IpChange $ipChange;

  /**
   * May be null. Each callback below checks it before forwarding.
   */
  public ImSendListener listener;

  public ResendMessageListenerProxy(ImSendListener listener) {
    this.listener = listener;
  }

  @Override
  public void OnFailure(AIMError error) {
    AppMethodBeat.i(95891);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-563362801")) {
      change.ipc$dispatch("-563362801", new Object[]{this, error});
      AppMethodBeat.o(95891);
      return;
    }
    if (listener != null) {
      // The AIMError is passed whole to the IMException constructor, so its contents go to the
      // listener.
      listener.onError(new IMException(error));
    }
    // The log line runs whether or not a listener is attached. It calls toString on the error
    // itself.
    Logger3.logDebug("AIMMsgReSendListenerProxy", "OnFailure: " + error.toString());
    AppMethodBeat.o(95891);
  }

  @Override
  public void OnProgress(double v) {
    AppMethodBeat.i(95893);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "912219172")) {
      change.ipc$dispatch("912219172", new Object[]{this, v});
      AppMethodBeat.o(95893);
      return;
    }
    if (listener != null) {
      // The progress value goes through unchanged. Its scale is whatever the AIM listener reports.
      listener.onProgress(v);
    }
    AppMethodBeat.o(95893);
  }

  @Override
  public void OnSuccess(AIMMessage message) {
    AppMethodBeat.i(95895);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-418015913")) {
      change.ipc$dispatch("-418015913", new Object[]{this, message});
      AppMethodBeat.o(95895);
      return;
    }
    if (listener != null) {
      // Each success builds a new IMMessageModel around the AIM message.
      listener.onMessageSent(new IMMessageModel(message));
    }
    AppMethodBeat.o(95895);
  }
}
