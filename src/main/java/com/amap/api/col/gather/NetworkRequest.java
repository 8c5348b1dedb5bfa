package com.amap.api.col.gather;

import com.amap.api.col.gather.rm;

import java.util.Map;

/**
 定位网络请求
 */
public final class NetworkRequest extends rm {
    // 普通请求头部信息
    public Map<String, String> requestHead = null;
    // 普通请求URL
    public String url = "";
    // IPV6协议的请求URL
    public String ipv6Url = "";
    // 请求体字节数组
    public byte[] entityBytes = null;
    // 请求参数
    public Map<String, String> params = null;

    /**
     * 设置请求URL
     *
     * @param url 请求URL字符串
     */
    public final void setURL(String url) {
        this.url = url; // 设置请求URL
    }

    /**
     * 设置IPV6协议的请求URL
     *
     * @param iPv6URL IPV6协议的请求URL字符串
     */
    public final void setIPV6URL(String iPv6URL) {
        this.ipv6Url = iPv6URL; // 设置IPV6协议的请求URL
    }

    /**
     * 获取请求体字节数组
     *
     * @return 请求体字节数组
     */
    @Override
    public final byte[] getEntityBytes() {
        // Returns the stored array itself, so changes made to it after setEntityBytes are visible
        // to whoever sends the request.
        return this.entityBytes; // 返回请求体字节数组
    }

    /**
     * 获取IPV6协议的请求URL
     *
     * @return IPV6协议的请求URL字符串
     */
    @Override
    public final String getIPV6URL() {
        return this.ipv6Url; // 返回IPV6协议的请求URL
    }

    /**
     * 获取请求参数
     *
     * @return 请求参数Map对象
     */
    @Override
    public final Map<String, String> getParams() {
        // This class has no setter for params, so this returns null unless the public field is
        // assigned directly.
        return this.params; // 返回请求参数
    }

    /**
     * 获取请求头部信息
     *
     * @return 请求头部信息Map对象
     */
    @Override
    public final Map<String, String> getRequestHead() {
        return this.requestHead; // 返回请求头部信息
    }

    /**
     * 获取请求URL
     *
     * @return 请求URL字符串
     */
    @Override
    public final String getURL() {
        return this.url; // 返回请求URL
    }

    /**
     * 设置请求头部信息
     *
     * @param requestHead 请求头部信息Map对象
     */
    public final void setRequestHead(Map<String, String> requestHead) {
        // Stored by reference. NetworkManager's builders fill in the caller's map, and
        // buildResponse later reads encr back from this same map.
        this.requestHead = requestHead; // 设置请求头部信息
    }

    /**
     * 设置请求体字节数组
     *
     * @param bs 请求体字节数组
     */
    public final void setEntityBytes(byte[] bs) {
        this.entityBytes = bs; // 设置请求体字节数组
    }

    /**
     * 获取SDK名称
     *
     * @return SDK名称，这里固定为"loc"
     */
    @Override
    public final String getSDKName() {
        return "loc";
    }

    /**
     * 是否忽略Gzip解压
     *
     * @return 是否忽略Gzip解压，这里固定为true
     */
    @Override
    public final boolean isIgnoreGZip() {
        // 是否不使用Gzip
        return true; // 固定为true，忽略Gzip解压
    }
}
