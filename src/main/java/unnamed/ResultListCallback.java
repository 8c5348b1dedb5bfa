package unnamed;

import java.util.List;

/**
 * 通用结果列表回调接口。
 */
public interface ResultListCallback {
    void onSuccess(List<LastMessage> messages);
    /**
     * Failure also delivers a message list, not an exception.
     */
    void onFailure(List<LastMessage> messages);
}
