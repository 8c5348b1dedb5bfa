package unnamed;

import com.talvovo.dingTalk.im.IMException;

/**
 * 会话操作（建群、改群名、改群头像、踢人、退群、解散）的结果回调
 */
public interface ConversationCallback {
    void onSuccess(IMConversation conversation);

    /**
     * onError 与 onFailure 是同一个失败回调的两个名字，实现 onFailure 即可
     */
    default void onError(IMException error) {
        onFailure(error);
    }

    void onFailure(IMException error);
}
