package com.amap.api.col.gather;

/**
 * 定位与轨迹网络请求的基类：在 BaseRequest 之上加超时、IPv6 地址与协议的设置
 */
public abstract class rm extends BaseRequest {

    private ua.c httpProtocol = ua.c.HTTP;

    public final void setConnectionTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public final void setSoTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    public final void setHttpProtocol(ua.c protocol) {
        this.httpProtocol = protocol;
    }

    public final ua.c getHttpProtocol() {
        return httpProtocol;
    }

    /**
     * IPv6 协议的请求地址，默认没有
     */
    public String getIPV6URL() {
        return null;
    }

    public String getSDKName() {
        return "";
    }

    /**
     * 为 true 时响应体不做 gzip 解压
     */
    public boolean isIgnoreGZip() {
        return false;
    }
}
