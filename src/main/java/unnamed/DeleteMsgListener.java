/*
 * Joins a remote message delete and an optional local delete into one MsgDeleteCallback result.
 * Calling getLocalListener marks the local step as pending, so success is reported only after both
 * the remote OnSuccess and the local OnSuccess have run, in either order. A failure from either
 * side reports failure at once. Each path clears callback after reporting, so the caller hears at
 * most one result, and every state change happens under lock.
 */
package unnamed;

import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMMsgDeleteLocalMsgListener;
import com.alibaba.android.ark.AIMMsgDeleteMsgListener;
import com.talvovo.dingTalk.im.IMException;

public class DeleteMsgListener extends AIMMsgDeleteMsgListener {
    public MsgDeleteCallback callback;
    /**
     * Starts true so that a delete with no local listener succeeds on the remote result alone.
     */
    public boolean localDone = true;  // 本地是否删除完成
    public boolean deleteFinished = false; // 删除是否完成

    // 锁定对象 防止并发操作
    public final byte[] lock = new byte[0];

    public void setDeleteFinished(boolean deleteFinished) {
        synchronized (lock) {
            this.deleteFinished = deleteFinished;
        }
    }

    public DeleteMsgListener(MsgDeleteCallback callback){
        this.callback = callback;
    }

    @Override
    public void OnSuccess() {
        synchronized (lock) {
            deleteFinished = true;
            // 删除完成后，如果删除本地逻辑也完成了 告知用户删除成功
            // 否则等本地删除完成后 再告知用户是否成功 (如果本地删除失败，则返回失败，否则返回成功)
            if(callback != null && localDone){
                callback.onSuccess();
                callback = null;
            }
        }
    }

    @Override
    public void OnFailure(AIMError aimError) {
        synchronized (lock) {
            deleteFinished = true;
            if(callback != null) {
                callback.onFailure(new IMException(aimError));
                callback = null;
            }
        }
        Logger3.logDebug("AIMMsgDeleteMsgListenerProxy",aimError.toString());
    }

    /**
     * This must be obtained before the remote delete can complete, or the remote success is
     * reported before the local result is known.
     */
    public AIMMsgDeleteLocalMsgListener getLocalListener(){
        synchronized (lock) {
            localDone = false;
            return new AIMMsgDeleteLocalMsgListener() {
                @Override
                public void OnFailure(AIMError aimError) {
                    synchronized (lock) {
                        localDone = true;
                        if (callback != null) {
                            callback.onFailure(new IMException(aimError));
                            callback = null;
                        }
                    }
                    Logger3.logDebug("AIMMsgDeleteMsgListenerProxy", "delete local error: "+aimError.toString());
                }

                @Override
                public void OnSuccess() {
                    synchronized (lock) {
                        localDone = true;
                        // 如果删除也完成了 通知用户删除成功
                        if (callback != null && deleteFinished) {
                            callback.onSuccess();
                            callback = null;
                        }
                    }
                }
            };
        }
    }
}
