package com.autonavi.common.filedownload;

import com.autonavi.core.network.inter.response.HttpResponse;

import java.util.List;
import java.util.Map;

/**
 * 文件下载的回调：开始、进度、完成、出错
 */
public abstract class DownloadCallback {

    /**
     * @param fileSize 文件总长度，未知时为 -1
     */
    public void onStart(long fileSize, Map<String, List<String>> headers, int statusCode) {
    }

    public void onProgressUpdate(long downloadedLength, long totalLength) {
    }

    public abstract void onFinish(HttpResponse response);

    /**
     * @param errorType 出错的阶段
     * @param statusCode HTTP 状态码，没有响应时为 0
     */
    public abstract void onError(int errorType, int statusCode);
}
