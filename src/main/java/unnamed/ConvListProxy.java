/*
 * Adapts the AIM conversation-list listener to the app's ConversationListCallback. On success it
 * wraps each AIMConversation in an IMConversation, merges that page into convStore, and reports
 * the store's whole list plus whether more may exist; on failure it converts the AIMError into an
 * IMException. The limit given at construction is the page size used for that more-pages test.
 */
package unnamed;

import com.alibaba.android.ark.AIMConvGetConvListener;
import com.alibaba.android.ark.AIMConversation;
import com.alibaba.android.ark.AIMError;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class ConvListProxy extends AIMConvGetConvListener {
    private static transient IpChange $ipChange;
    public int limit;
    public ConvStore convStore;
    public ConversationListCallback callback;

    public ConvListProxy(ConvStore convStore, int limit, ConversationListCallback callback) {
        this.convStore = convStore;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void OnFailure(AIMError error) {
        AppMethodBeat.i(69297);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-114036116")) {
            ipChange.ipc$dispatch("-114036116", new Object[]{this, error});
            AppMethodBeat.o(69297);
            return;
        }
        // A null error is only logged, not forwarded, so the callback hears nothing for that
        // request.
        if (callback != null && error != null) {
            callback.onError(new IMException(error));
        }
        Logger3.logDebug("AIMGetConvListenerProxy", error == null ? "aim error is null." : error.toString());
        AppMethodBeat.o(69297);
    }

    @Override
    public void OnSuccess(ArrayList<AIMConversation> aimConversations) {
        AppMethodBeat.i(69294);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-537042163")) {
            ipChange.ipc$dispatch("-537042163", new Object[]{this, aimConversations});
            AppMethodBeat.o(69294);
            return;
        }
        ArrayList<IMConversation> imConvList = new ArrayList<>();
        // Null or empty input yields an empty page, which is still passed to updateConversations.
        if (aimConversations != null && !aimConversations.isEmpty()) {
            for (AIMConversation conversation : aimConversations) {
                imConvList.add(new IMConversation(conversation));
            }
        }
        convStore.updateConversations(imConvList);
        // With limit 20, a page of 20 reports true and a page of 7 reports false; the first
        // argument is the store's full list after the merge, not just this page.
        if (callback != null) {
            // a full page means more conversations may follow
            callback.onSuccess(convStore.getConversations(), imConvList.size() >= limit);
        }
        AppMethodBeat.o(69294);
    }
}
