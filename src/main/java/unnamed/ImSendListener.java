package unnamed;

import com.talvovo.dingTalk.im.IMException;

/**
 * IM 消息发送监听器接口
 */
public interface ImSendListener {
    /**
     * 发送进度更新
     * @param progress 发送进度
     */
    void onProgress(double progress);
    
    /**
     * 发送成功
     * @param message 发送成功的消息
     */
    void onMessageSent(IMMessageModel message);
    
    /**
     * 发送错误
     * @param error 错误信息
     */
    void onError(IMException error);
}
