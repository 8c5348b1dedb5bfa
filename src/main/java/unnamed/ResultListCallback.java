/*
 * Reports a list of IMMessageModel either as succeeded or as failed.
 */
package unnamed;

import java.util.List;

/**
 * 通用结果列表回调接口。
 */
public interface ResultListCallback {
    void onSuccess(List<IMMessageModel> messages);
    void onFailure(List<IMMessageModel> messages);
}
