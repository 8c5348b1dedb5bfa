package unnamed;

import com.talvovo.dingTalk.im.IMException;

import java.util.ArrayList;

/**
 * 消息分页加载回调。messages 按时间从早到晚排列；isLast 为 true 时没有更早的消息了
 */
public interface MessageLoadCallback {
    void onMessagesLoaded(ArrayList<IMMessageModel> messages, boolean isLast);

    void onError(IMException error);
}
