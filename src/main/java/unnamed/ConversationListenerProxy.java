/*
 * Adapts the single-conversation lookup callbacks to the app's own types. A failure is wrapped in
 * IMException for the ImEventListener and is logged. A success is wrapped in IMConversation,
 * pushed into the ConvStore as a one-element list, and then reported to the listener. Both fields
 * are public and are set by the constructor.
 */
package unnamed;

import com.alibaba.android.ark.AIMConvGetSingleConvListener;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class ConversationListenerProxy
  extends AIMConvGetSingleConvListener
{
  private static transient IpChange $ipChange;
  public ConvStore conversationListener;
  public ImEventListener resultCallback;

  public ConversationListenerProxy(ConvStore convStore, ImEventListener eventListener)
  {
    this.conversationListener = convStore;
    this.resultCallback = eventListener;
  }

  @Override
  public void OnFailure(AIMError error)
  {
    AppMethodBeat.i(86624);
    if (AndroidInstantRuntime.support($ipChange, "697283396"))
    {
      $ipChange.ipc$dispatch("697283396", new Object[] { this, error });
      AppMethodBeat.o(86624);
      return;
    }
    if (this.resultCallback != null) {
      this.resultCallback.onError(new IMException(error));
    }
    // The failure is logged whether or not a callback was supplied.
    Logger3.logDebug("AIMGetSingleConvListenerProxy", "getConversation fail, " + error.toString());
    AppMethodBeat.o(86624);
  }

  @Override
  public void OnSuccess(AIMConversation conversation)
  {
    AppMethodBeat.i(86623);
    if (AndroidInstantRuntime.support($ipChange, "88478810"))
    {
      $ipChange.ipc$dispatch("88478810", new Object[] { this, conversation });
      AppMethodBeat.o(86623);
      return;
    }
    // The store is updated only when resultCallback is set, so a null callback skips the store as
    // well; conversationListener is dereferenced without a check, so it must be non-null whenever
    // resultCallback is.
    if (this.resultCallback != null)
    {
      List<IMConversation> conversations = new ArrayList<>();
      // Two separate IMConversation wrappers are built, one handed to the store and one to the
      // callback.
      conversations.add(new IMConversation(conversation));
      this.conversationListener.updateConversations(conversations);
      this.resultCallback.onConversationUpdated(new IMConversation(conversation));
    }
    AppMethodBeat.o(86623);
  }
}
