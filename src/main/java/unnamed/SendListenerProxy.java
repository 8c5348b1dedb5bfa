package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMessage;
import com.alibaba.android.ark.AIMMsgSendMsgListener;
import com.talvovo.dingTalk.im.IMException;

/**
 * 把 SDK 的发送回调转给 ImSendListener
 */
public class SendListenerProxy extends AIMMsgSendMsgListener {
    public ImSendListener listener;

    public SendListenerProxy(ImSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void OnProgress(double progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    @Override
    public void OnSuccess(AIMMessage message) {
        if (listener != null) {
            listener.onMessageSent(new IMMessageModel(message));
        }
    }

    @Override
    public void OnFailure(AIMError error) {
        if (listener != null) {
            listener.onError(new IMException(error));
        }
        Logger3.logDebug("AIMMsgSendMsgListenerProxy", "OnFailure: " + error);
    }
}
