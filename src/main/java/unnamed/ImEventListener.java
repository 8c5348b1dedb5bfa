package unnamed;

import com.talvovo.dingTalk.im.IMException;

/**
 * IM 事件监听器接口
 */
public interface ImEventListener {
    /**
     * 会话更新事件
     * @param conversation 更新的会话
     */
    void onConversationUpdated(IMConversation conversation);
    
    /**
     * 错误事件
     * @param error 错误信息
     */
    void onError(IMException error);
}
