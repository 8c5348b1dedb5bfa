package unnamed;

import com.talvovo.dingTalk.im.IMException;

/**
 * 登录、登出的结果回调
 */
public interface ImCallback {
    void onSuccess();

    void onError(IMException error);
}
