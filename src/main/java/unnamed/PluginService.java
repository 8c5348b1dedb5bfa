/*
 * Contract for a singleton plugin service: attach registers an optional page host and state
 * listener, getState returns the current state as a WxGateway, and release frees resources.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.autonavi.common.ISingletonService;

public interface PluginService extends BaseBridge, ISingletonService {

    /**
     * 注册地址
     */
    void attach(@Nullable PageHost pageHost, @Nullable StateListener stateListener);

    /**
     * 插件别名
     * @return String
     */
    String getAlias();

    /**
     * get当前状态
     * @return WxGateway
     */
    WxGateway getState();

    /**
     * 释放资源
     */
    void release();

    String getKey();

}
