/*
 * Reports a loaded conversation page and whether more pages follow, or an error.
 */
package unnamed;

import com.talvovo.dingTalk.im.IMException;

import java.util.List;

public interface ConversationListCallback {
    void onSuccess(List<IMConversation> convList, boolean hasNextPage);
    void onError(IMException error);
}
