/*
 * Turns a config fetch result into the outcome of an event registration on the RiskUploader. The
 * flow stops with callback.onConfigResult(false, message, null) at the first of three failures: a
 * failed fetch, a non-empty error from applyConfig, or a false registerEvent. Only when all three
 * pass does the uploader's status become the config name and the callback receive success with an
 * empty message.
 */
package com.alibaba.security.ccrc.service.build;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;

public class ConfigRegisterCallback implements ConfigResultListener {

  public final RiskUploader uploader;
  public final RegisterCallback callback;
  public final List configItems;
  public final String eventName;

  public ConfigRegisterCallback(
      RiskUploader uploader, RegisterCallback callback, List configItems, String eventName){
    this.uploader = uploader;
    this.callback = callback;
    this.configItems = configItems;
    this.eventName = eventName;
    AppMethodBeat.i(16912);
    AppMethodBeat.o(16912);
  }

  @Override
  public void onConfigResult(boolean success, String error, Map<String, Object> config) {
    AppMethodBeat.i(16926);
    if (!success) {
      RiskUploader.setStatus(uploader, error);
      callback.onConfigResult(false, error, null);
      AppMethodBeat.o(16926);
      return;
    }
    // applyConfig signals success with a null or empty string, which TextUtils.isEmpty treats
    // alike; any other text becomes the reported error.
    error = RiskUploader.applyConfig(uploader, configItems, config, RiskUploader.getPlatform(uploader));
    if (!(TextUtils.isEmpty(error))) {
      RiskUploader.setStatus(uploader, error);
      callback.onConfigResult(false, error, null);
      AppMethodBeat.o(16926);
      return;
    }
    boolean registerSucc = uploader.registerEvent(RiskUploader.getConfig(uploader).getName(), eventName);
    // Unlike the other two failures, a registration failure leaves the uploader status unchanged.
    if (!registerSucc) {
      callback.onConfigResult(false,
              MessageBuilder.begin("wukong register event fail: ").append(RiskUploader.getConfig(uploader).getName()).toString(),
              null);
      AppMethodBeat.o(16926);
      return;
    }
    RiskUploader.setStatus(uploader, RiskUploader.getConfig(uploader).getName());
    callback.onConfigResult(true, "", null);
    AppMethodBeat.o(16926);
  }
}
