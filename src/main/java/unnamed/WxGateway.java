/*
 * Declares access to a singleton WeChat API service that sends requests, reports registration and
 * installation, and accepts a state listener.
 */
package unnamed;

import com.autonavi.common.ISingletonService;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface WxGateway {


    interface WxApi extends ISingletonService {
        /**
         * WxStateListener declares no methods here, so a listener carries no callbacks of its own.
         */
        void setListener(final WxStateListener listener);

        /**
         * 发送微信请求
         */
        boolean sendReq(final BaseReq req);

        boolean isRegistered();

        /**
         * 是否已经安装微信
         */
        boolean isWXAppInstalled();

        /**
         * 微信支持的Api版本
         */
        int getWXAppSupportAPI();
    }

    interface WxStateListener {

    }

    WxApi getWxApi();
}
