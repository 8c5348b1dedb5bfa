package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.client.smart.core.track.model.TrackLog;

import java.util.List;

/**
 * 日志的上报去处
 */
public interface LogUploadTarget {

    void uploadLogs(List<TrackLog> logs, String bizReqId, OnHttpCallBack callback);
}
