package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMsgRecallMsgListener;
import com.talvovo.dingTalk.im.IMException;

/**
 * 把 SDK 的撤回回调转给 MsgDeleteCallback
 */
public class RecallListenerProxy extends AIMMsgRecallMsgListener {
    public MsgDeleteCallback callback;

    public RecallListenerProxy(MsgDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSuccess() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void OnFailure(AIMError error) {
        if (callback != null) {
            callback.onError(new IMException(error));
        }
        Logger3.logDebug("AIMMsgRecallMsgListenerProxy", "OnFailure: " + error);
    }
}
