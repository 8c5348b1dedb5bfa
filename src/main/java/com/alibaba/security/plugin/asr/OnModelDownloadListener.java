package com.alibaba.security.plugin.asr;

/**
 * 模型下载结果
 */
public interface OnModelDownloadListener {

    void onDownloadSucceed(String... files);
}
