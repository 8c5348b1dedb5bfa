package unnamed;

import com.talvovo.dingTalk.im.IMException;

/**
 * 不带结果数据的操作（删除、隐藏、撤回、清未读、草稿、本地扩展）的回调
 */
public interface MsgDeleteCallback {
    void onSuccess();

    void onError(IMException error);

    /**
     * SDK 监听器报告失败时走这里，等同于 onError
     */
    default void onFailure(IMException error) {
        onError(error);
    }
}
