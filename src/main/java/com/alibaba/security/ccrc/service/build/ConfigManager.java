/*
 * Fetches the biz configuration over HTTP and caches it for later callers. fetchConfig builds a
 * form map whose content field holds the JSON request, AES-encrypted with the uploader's key when
 * encrypted is set. It then records a begin track event and sends the map through one client
 * shared by all instances. ConfigFetchCallback routes the reply into handleConfigResponse, which
 * decrypts or parses the content into a map. That method caches the map only when it is non-null
 * and non-empty, and records an end event with the cost either way.
 */
package com.alibaba.security.ccrc.service.build;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.util.AesUtils;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.IWuKongBridge;
import com.alibaba.security.client.smart.core.track.model.TrackLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * 负责从网络拉取配置信息
 */
public class ConfigManager {

  public static final String logTag = "WuKongBizConfigManager";
  /** biz 配置缓存 */
  public Map<String, Object> configCache;
  /** 是否走加密接口 */
  public boolean encrypted = true;
  /** 加解密 key 的来源 */
  public final RiskUploader uploader;
  public Object rawResponse;
  public final Context context;
  /**
   * Static, so every ConfigManager reuses one client, created lazily by getClient with the Context
   * of whichever instance calls first.
   */
  public static MTopHttpManager sharedClient;

  public ConfigManager(Context context, RiskUploader uploader) {
    AppMethodBeat.i(15895);
    this.uploader = uploader;
    this.context = context;
    AppMethodBeat.o(15895);
  }

  /** 供回调类处理配置响应 */
  public static void dispatchConfigResponse(
      ConfigManager manager,
      Object response,
      String pid,
      String ccrcCode,
      ConfigResultListener listener,
      long startTime) {
    AppMethodBeat.i(15924);
    manager.handleConfigResponse(response, pid, ccrcCode, listener, startTime);
    AppMethodBeat.o(15924);
  }

  /** 供回调类上报拉取结束 */
  public static void reportFetchEnd(
      ConfigManager manager,
      String pid,
      String ccrcCode,
      boolean succ,
      Object response,
      String errorMsg,
      long cost,
      Object _response) {
    AppMethodBeat.i(15925);
    manager.trackFetchEnd(pid, ccrcCode, succ, response, errorMsg, cost, _response);
    AppMethodBeat.o(15925);
  }

  private void trackFetchBegin(String pid, String ccrcCode, ConfigRequest request) {
    AppMethodBeat.i(15897);
    TrackLogManager.enqueueLog(
        TrackLog.newBuilder()
            .setpId(pid)
            .setCcrcCode(ccrcCode)
            .setPhase("init")
            .setOperation("fetch_config_begin")
            .setStatus(0)
            .setTag("MTOP")
            .addParam("request", request)
            .build());
    AppMethodBeat.o(15897);
  }

  /**
   * Status is 0 on success and -1 on failure; response is the raw server object and _response the
   * parsed map, which is null when parsing produced nothing or the request failed.
   */
  private void trackFetchEnd(
      String pid,
      String ccrcCode,
      boolean succ,
      Object response,
      String errorMsg,
      long cost,
      Object _response) {
    AppMethodBeat.i(15901);
    TrackLogManager.enqueueLog(
        TrackLog.newBuilder()
            .setpId(pid)
            .setCcrcCode(ccrcCode)
            .setPhase("init")
            .setOperation("fetch_config_end")
            .setStatus(succ ? 0 : -1)
            .setTag("MTOP")
            .addParam("response", response)
            .addParam("_response", _response)
            .addParam("errorMsg", errorMsg)
            .addParam("costTime", cost)
            .build());
    AppMethodBeat.o(15901);
  }

  /**
   * Reverses the server encoding in stages: it AES-decrypts the content with the uploader's
   * decrypt key, Base64-decodes the resulting text, gunzips the bytes, then parses the JSON into a
   * map. It returns null for a null response, null content or empty decrypted text.
   */
  private Map<String, Object> decryptConfig(final Object response, String pid, String ccrcCode) {
    AppMethodBeat.i(15915);
    if (response == null) {
      AppMethodBeat.o(15915);
      return null;
    }
    ConfigResponse bizResponse = (ConfigResponse) response;
    if (bizResponse.getContent() == null) {
      AppMethodBeat.o(15915);
      return null;
    }
    String content = AesUtils.decrypt(bizResponse.getContent(), uploader.getDecryptKey());
    if (TextUtils.isEmpty(content)) {
      AppMethodBeat.o(15915);
      return null;
    }
    byte[] decode = Base64.decode(content, Base64.DEFAULT);
    byte[] bytes = GzipUtil.decompress(decode);
    Map map = JsonUtils.parseObject(new String(bytes), Map.class);
    AppMethodBeat.o(15915);
    return map;
  }

  /**
   * Plain-mode counterpart of decryptConfig: the content string is parsed directly as JSON, with
   * the same null returns for a null response or null content.
   */
  private Map<String, Object> parseUnencryptedConfig(
      Object response, String pid, String ccrcCode) {
    AppMethodBeat.i(15912);
    if (response == null) {
      AppMethodBeat.o(15912);
      return null;
    }
    ConfigResponse bizResponse = (ConfigResponse) response;
    if (bizResponse.getContent() == null) {
      AppMethodBeat.o(15912);
      return null;
    }
    Map json = JsonUtils.parseObject(bizResponse.getContent(), Map.class);
    AppMethodBeat.o(15912);
    return json;
  }

  public Object getRawResponse() {
    return rawResponse;
  }

  public void reset() {
  }

  public synchronized MTopHttpManager getClient() {
    AppMethodBeat.i(15927);
    if (sharedClient == null) {
      sharedClient = new MTopHttpManager(context);
    }
    AppMethodBeat.o(15927);
    return sharedClient;
  }

  /**
   * When a cached config exists, the listener is called synchronously before return; otherwise the
   * result arrives later through ConfigFetchCallback. The lock is released once the request is
   * sent, so callers arriving before the first response is handled each send their own request.
   */
  public synchronized void fetchConfig(
      final String pid,
      final String ccrcCode,
      ConfigRequest configRequest,
      final ConfigResultListener listener) {
    AppMethodBeat.i(15931);
    if (configCache != null) {
      listener.onConfigResult(true, null, configCache);
      AppMethodBeat.o(15931);
      return;
    }
    // Taken before the payload is built, so costTime covers encryption and request setup as well
    // as the round trip.
    final long startTime = System.currentTimeMillis();
    Map map = new HashMap();
    map.put("operation", IWuKongBridge.Type.CONFIG.getOperation());
    map.put("sdkVersion", "1.0.10");
    map.put("appKey", context.getPackageName());
    String str;
    if (encrypted) {
      str = AesUtils.encrypt(JsonUtils.toJSONString(configRequest), uploader.getEncryptKey());
    } else {
      str = JsonUtils.toJSONString(configRequest);
    }
    map.put("content", str);

    ConfigHttpRequest request = new ConfigHttpRequest(map);
    trackFetchBegin(pid, ccrcCode, configRequest);
    OnHttpCallBack callback = new ConfigFetchCallback(this, pid, ccrcCode, listener, startTime);

    getClient().request(request, callback);

    AppMethodBeat.o(15931);
  }
  /**
   * A null map means the response, its content or the decrypted text was missing, and an empty map
   * means no entries were sent. Both cases report failure and leave configCache untouched, so the
   * next fetchConfig tries again. The listener is notified before the end event is queued.
   */
  private synchronized void handleConfigResponse(
      Object response,
      String pid,
      String ccrcCode,
      ConfigResultListener listener,
      long startTime) {
    AppMethodBeat.i(15923);
    Map<String, Object> config;
    if (encrypted) {
      config = decryptConfig(response, pid, ccrcCode);
    } else {
      config = parseUnencryptedConfig(response, pid, ccrcCode);
    }
    if (config == null) {
      listener.onConfigResult(false, "config is null", config);
      trackFetchEnd(
          pid,
          ccrcCode,
          false,
          response,
          "config is null",
          System.currentTimeMillis() - startTime,
          config);
      AppMethodBeat.o(15923);
      return;
    }
    if (config.isEmpty()) {
      listener.onConfigResult(false, "config is empty", config);
      trackFetchEnd(
          pid,
          ccrcCode,
          false,
          response,
          "config is empty",
          System.currentTimeMillis() - startTime,
          config);
      AppMethodBeat.o(15923);
      return;
    }
    // Cache and raw response are stored before the listener runs, so a fetchConfig issued from
    // inside the listener is served from the cache through the reentrant lock.
    this.configCache = config;
    this.rawResponse = response;
    listener.onConfigResult(true, null, config);
    trackFetchEnd(pid, ccrcCode, true, response, null, System.currentTimeMillis() - startTime, config);
    AppMethodBeat.o(15923);
  }

}
