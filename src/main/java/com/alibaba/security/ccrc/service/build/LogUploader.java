/*
 * Sends a batch of track logs as a LOG-type request. The whole list is serialized into one JSON
 * string inside a LogRecord built from the host's client info. The host wraps that record with the
 * bizReqId into the payload, and the host's HTTP manager sends it with a LogUploadCallback that
 * logs lost batches before reaching the caller's callback.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.IWuKongBridge;
import com.alibaba.security.client.smart.core.track.model.TrackLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class LogUploader implements LogUploadTarget {
  public final UploadHost host;

  public LogUploader(UploadHost host){
    this.host = host;
    AppMethodBeat.i(16932);
    AppMethodBeat.o(16932);
  }

  @Override
  public void uploadLogs(
      List<TrackLog> logs, String bizReqId, OnHttpCallBack callback) {
    AppMethodBeat.i(16938);
    LogRecord content = new LogRecord(UploadHost.getClientInfo(host));
    content.setLogs(JsonUtils.toJSONString(logs));
    final LogUploadRequest request =
        new LogUploadRequest(UploadHost.buildPayload(host, content, bizReqId, IWuKongBridge.Type.LOG));
    UploadHost.getManager(host).request(request, new LogUploadCallback(this, callback, logs));
    AppMethodBeat.o(16938);
  }
}
