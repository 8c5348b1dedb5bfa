package com.autonavi.common.filedownload;

import com.autonavi.core.network.inter.request.HttpRequest;

/**
 * 下载到文件的请求：下载地址用 setUrl 设置，构造时给出保存路径
 */
public class DownloadRequest extends HttpRequest {
    private final String outputPath;
    boolean needCheckNetworkType;
    boolean supportRange;

    public DownloadRequest(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    /**
     * 为 true 时只在非计费网络下载
     */
    public void setNeedCheckNetworkType(boolean needCheckNetworkType) {
        this.needCheckNetworkType = needCheckNetworkType;
    }

    /**
     * 为 true 时从已下载的部分续传
     */
    public void setSupportRange(boolean supportRange) {
        this.supportRange = supportRange;
    }
}
