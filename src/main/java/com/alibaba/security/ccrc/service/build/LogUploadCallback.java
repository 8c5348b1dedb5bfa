/*
 * Wraps the caller's HTTP callback for one batch of uploaded logs. On failure it logs how many
 * logs in the batch were lost, with the error message, then forwards the failure; on success it
 * forwards the response unchanged. The delegate may be null, and then a failure reaches only the
 * error log.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.log.Logging;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/** 上传日志回调 */
public class LogUploadCallback implements OnHttpCallBack {

  public final LogUploader uploader;

  public final OnHttpCallBack delegate;
  /**
   * Held only so the failure log can report the batch size.
   */
  public final List logs;

  public LogUploadCallback(
      LogUploader uploader, OnHttpCallBack delegate, List logs){
    this.uploader = uploader;
    this.delegate = delegate;
    this.logs = logs;
    AppMethodBeat.i(15937);
    AppMethodBeat.o(15937);
  }

  @Override
  public void onFail(BaseHttpRequest request, String errCode, String errMsg) {
    AppMethodBeat.i(16905);
    Logging.e("CcrcContextManager", MessageBuilder.begin("日志上传丢失:个数").append(logs.size()).append(" errorMsg:").append(errMsg).toString());
    if (delegate != null) {
      delegate.onFail(request, errCode, errMsg);
    }
    AppMethodBeat.o(16905);
  }

  @Override
  public void onSuccess(BaseHttpRequest request, Object response) {
    AppMethodBeat.i(15939);
    if (delegate != null) {
      delegate.onSuccess(request, response);
    }
    AppMethodBeat.o(15939);
  }
}
