package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.client.smart.core.track.model.TrackLog;

import java.util.List;

/**
 * 统收日志的上传器，把一批日志交给上报去处
 */
public class TrackLogUploader {

    private final LogUploadTarget target;

    public TrackLogUploader(LogUploadTarget target) {
        this.target = target;
    }

    public void upload(List<TrackLog> logs, String bizReqId, OnHttpCallBack callback) {
        target.uploadLogs(logs, bizReqId, callback);
    }
}
