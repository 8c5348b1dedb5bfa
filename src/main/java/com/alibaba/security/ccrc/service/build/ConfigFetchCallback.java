/*
 * Carries the context of one config fetch started by ConfigManager.fetchConfig: the pid, ccrcCode,
 * result listener and start time. On failure it logs the error code and message, records a failed
 * fetch_config_end track event with the elapsed time, then tells the listener. On success it hands
 * the raw response back to the manager, which parses, caches and reports it.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.log.Logging;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConfigFetchCallback implements OnHttpCallBack {

  public final ConfigManager configManager;
  public final String pId;
  public final String ccrcCode;
  public final ConfigResultListener listener;
  /**
   * Wall-clock millis when the fetch began; each outcome subtracts it from the current time to get
   * costTime.
   */
  public final long startTime;

  public ConfigFetchCallback(
      ConfigManager configManager,
      String pId,
      String ccrcCode,
      ConfigResultListener listener,
      long startTime) {
    this.configManager = configManager;
    this.pId = pId;
    this.ccrcCode = ccrcCode;
    this.listener = listener;
    this.startTime = startTime;
    AppMethodBeat.i(15867);
    AppMethodBeat.o(15867);
  }

  @Override
  public void onFail(BaseHttpRequest request, String errorCode, String errorMsg) {
    AppMethodBeat.i(15873);
    Logging.e("WuKongBizConfigManager", "biz callback fail: " + errorCode + " " + errorMsg);
    ConfigManager.reportFetchEnd(
        configManager,
        pId,
        ccrcCode,
        false,
        null,
        "biz callback fail: " + errorCode + " " + errorMsg,
        System.currentTimeMillis() - startTime,
        null);
    listener.onConfigResult(false, errorMsg, null);
    AppMethodBeat.o(15873);
  }

  @Override
  public void onSuccess(BaseHttpRequest request, Object response) {
    AppMethodBeat.i(15870);
    ConfigManager.dispatchConfigResponse(configManager, response, pId, ccrcCode, listener, startTime);
    AppMethodBeat.o(15870);
  }
}
