/*
 * Answers IWuKongBridge requests by type. Heartbeats are answered at once. Log, rule and risk
 * bodies are uploaded through CroBizApi. Config requests report the model md5 and, on an accepted
 * reply, download the model through ConfigManager. Each path reports to the caller's listener as a
 * small JSON string, either through respond or through ConfigFetchCallback. Failed uploads, and
 * risk data while offline, are saved in CroStorage with their parameters. The optional
 * SuccessCallback hears only of a finished model download.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.security.ccrc.service.IWuKongBridge;
import com.talvovo.common.CloudConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CroWuKongBridge implements IWuKongBridge {
    /**
     * Told only of success: it is called with true after a model download completes, and never on
     * any failure path.
     */
    public final SuccessCallback callback;

    /**
     * Read once in the constructor, so the on/off gate in request keeps the value from
     * construction time, while handleRule reads the config again on each call.
     */
    public CloudConfig.AudioConfig audioConfig;

    public CroWuKongBridge(SuccessCallback callback) {
        audioConfig = CloudConfig.getAudioRecordCroConfig();
        this.callback = callback;
    }

    @Override
    public void request(Type type, String body, OnWuKongBridgeListener listener) {
        // Every request is logged before the gate below, so disabled requests still appear in the
        // log.
        EventLogger.getInstance().logRaw("CroWuKongBridge#type:" + type + ", currentThread:" + Thread.currentThread() + ", body:" + body, null);

        // When disabled, the request is dropped without calling the listener at all.
        if (!audioConfig.isEnabled()) { //云控开关未开
            return;
        }

        switch (type) {
            case LOG:
                handleLog(body, listener);
                break;
            case HEART:
                handleHeart(body, listener);
                break;
            case RULE:
                handleRule(body, listener);
                break;
            case RISK:
                handleRisk(body, listener);
                break;
            case CONFIG:
                handleConfig(body, listener);
                break;
            default:
                break;
        }
    }

    /**
     * 处理配置请求
     */
    public final void handleConfig(final String body, final OnWuKongBridgeListener listener) {
        EventLogger.getInstance().logMessage("CroWuKongBridge#handleConfig currentThread:" + Thread.currentThread().getName());
        // An empty body is only reported as an event; the listener gets no reply.
        if (TextUtils.isEmpty(body)) {
            Map<String, String> params = new HashMap<>();
            params.put("action", "cro_service_paramsJson_error");
            EventLogger.logMap("native", "cro_service", params);
            return;
        }
        // The locally held model md5 is sent with the request body, and the reply decides whether
        // a model is downloaded, retried or reported as a failure.
        String modelMd5 = ConfigManager.getInstance().getConfigMd5();
        CroBizApi.reportModelMd5(modelMd5, body, new ConfigFetchCallback(this, body, listener));
    }

    /**
     * 处理配置拉取
     */
    private static class ConfigFetchCallback implements RequestManager.ResultCallback {
        private final CroWuKongBridge bridge;
        private final String body;
        private final OnWuKongBridgeListener listener;

        ConfigFetchCallback(CroWuKongBridge bridge, String body, OnWuKongBridgeListener listener) {
            this.bridge = bridge;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public void onResult(int statusCode, int subCode, String responseText, String exp) {
            EventLogger.getInstance().logRaw("CroWuKongBridge#handleConfig httpStatusCode:" + statusCode + ", responseText:" + responseText, null);
            // Any non-200 HTTP status ends the flow before the body is parsed.
            if (statusCode != 200) {
                notifyFailure(statusCode, responseText);
                return;
            }

            try {
                JSONObject rootNode = new JSONObject(responseText);
                int appCode = rootNode.optInt("code");
                // Application codes 1 and 5902 both lead to a download. It needs data.modelInfo
                // with a non-empty url, and any missing piece ends in notifyFailure with the
                // original HTTP status.
                if (appCode == 1 || appCode == 5902) {
                    JSONObject dataNode = rootNode.optJSONObject("data");
                    if (dataNode == null) {
                        notifyFailure(statusCode, responseText);
                        return;
                    }

                    JSONObject modelInfo = dataNode.optJSONObject("modelInfo");
                    if (modelInfo == null) {
                        notifyFailure(statusCode, responseText);
                        return;
                    }

                    String url = modelInfo.optString("url");
                    String md5 = modelInfo.optString("md5");
                    if (!TextUtils.isEmpty(url)) {
                        String modelVersion = dataNode.optString("modelVersion");
                        // The request body is parsed again here, and its appKey is copied under
                        // the key appkey. If the body is not valid JSON, the catch below turns
                        // that into a failure.
                        JSONObject params = new JSONObject(body);
                        String appkey = params.optString("appKey");
                        String minSdkVersion = params.optString("minSdkVersion");
                        // modelVersion is stored before the download starts, so it is kept even if
                        // the download then fails.
                        CroStorage.getInstance().putString("modelVersion", modelVersion);
                        JSONObject content = new JSONObject();
                        content.put("appkey", appkey);
                        content.put("minSdkVersion", minSdkVersion);
                        downloadModel(url, md5, content);
                    } else {
                        notifyFailure(statusCode, responseText);
                    }
                } else if (appCode == 5903 || appCode == 1006) {
                    // Codes 5903 and 1006 schedule a delayed retry that runs handleConfig again
                    // with the same body and listener, which sends a fresh md5 report.
                    AudioSequenceHelper.scheduleDelayedCallback(new ConfigRetryTask(this));
                } else {
                    notifyFailure(statusCode, responseText);
                }
            } catch (Exception e) {
                EventLogger.getInstance().logRaw("CroWuKongBridge#handleConfig response parse failed:" + e, null);
                notifyFailure(statusCode, responseText);
            }
        }

        /**
         * Loads the model from url, checked against md5. On success, params gains a content entry
         * holding the loaded text, and the caller gets {"code":200,"msg":"success","data":params}.
         * On failure, the caller gets status -1 with the failure text.
         */
        public final void downloadModel(String url, String md5, final JSONObject params) {
            EventLogger.getInstance().logRaw("CroWuKongBridge#getConfig url:" + url + ", md5:" + md5, null);
            ConfigManager.getInstance().loadConfig(url, md5, new ConfigManager.ConfigCallback() {
                @Override
                public void onFailure(String text) {
                    EventLogger.getInstance().logRaw("CroWuKongBridge#getConfig onFailure: " + text, null);
                    notifyFailure(-1, text);
                }

                @Override
                public void onSuccess(String text) {
                    EventLogger.getInstance().logRaw("CroWuKongBridge#getConfig onSuccess: " + text, null);
                    try {
                        JSONObject node = new JSONObject();
                        node.put("code", 200);
                        node.put("msg", "success");
                        params.put("content", text);
                        node.put("data", params);
                        notifySuccess(node.toString());
                    } catch (Exception ignored) {
                    }
                }
            });
        }

        /**
         * Success reaches both the request's listener and the bridge-wide SuccessCallback, each
         * only if present.
         */
        public final void notifySuccess(String text) {
            if (listener != null) {
                listener.onResponse(true, text);
            }
            if (bridge.callback != null) {
                bridge.callback.onResult(true);
            }
        }

        /**
         * Replies to the listener through respond with the given code, then records a cro_service
         * event and an error log with the status and text.
         */
        public final void notifyFailure(int httpCode, String responseText) {
            bridge.respond(httpCode, responseText, listener);
            Map<String, String> params = new HashMap<>();
            params.put("action", "cro_service_fetch_config");
            params.put("httpStatusCode", httpCode + "");
            params.put("responseText", responseText);
            EventLogger.logMap("native", "cro_service", params);
            AlcLogger.log("error", "cro_service_error", "cro_service_model_httpError", "httpStatusCode " + httpCode + "; responseText is " + responseText);
        }
    }

    /**
     * 重试回调
     */
    private static class ConfigRetryTask implements RetryCallback {
        private final ConfigFetchCallback owner;

        ConfigRetryTask(ConfigFetchCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onRetry() {
            // Re-enters the bridge's own handleConfig, so the empty-body check and the whole
            // md5-report flow run again.
            owner.bridge.handleConfig(owner.body, owner.listener);
        }
    }

    /**
     * 处理日志请求
     */
    public final void handleLog(String body, final OnWuKongBridgeListener listener) {
        // Log upload needs both a body and a current recordId; without either, the request ends
        // with no reply to the listener.
        final String recordId = RecordIdHolder.getInstance().getRecordId();
        if (TextUtils.isEmpty(body) || TextUtils.isEmpty(recordId)) {
            //not uploadSdkLogs because body is null or recordId is null.
            return;
        }
        // The timestamp is taken before the upload, so data saved after a failed upload keeps the
        // time of the original attempt.
        final long timestamp = System.currentTimeMillis();
        CroBizApi.reportSdkLogs(recordId, body, timestamp, new RequestManager.ResultCallback() {
            @Override
            public void onResult(int httpStatusCode, int subCode, String responseText, String exp) {
                EventLogger.getInstance().logRaw("CroWuKongBridge#handleLog httpStatusCode:" + httpStatusCode + ", responseText:" + responseText, null);
                // The listener always gets the raw HTTP status; a failure by
                // CroBizApi.isSuccessResponse additionally saves the upload for later and records
                // an event.
                respond(httpStatusCode, responseText, listener);
                if (!CroBizApi.isSuccessResponse(httpStatusCode, responseText)) {
                    CroStorage.getInstance().saveSdkLogReqData(recordId, body, timestamp);
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "cro_service_logrep_res");
                    params.put("httpStatusCode", httpStatusCode+"");
                    params.put("responseText", responseText);
                    EventLogger.logMap("native", "cro_service", params);
                }
            }
        });
    }

    /**
     * 处理心跳
     */
    public final void handleHeart(String body, OnWuKongBridgeListener listener) {
        // The body is ignored, and the reply is a fixed success with no network call.
        respond(200, "success", listener);
    }

    /**
     * 处理配置日志
     */
    public final void handleRule(String body, final OnWuKongBridgeListener listener) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        CloudConfig.AudioConfig audioConfig = CloudConfig.getAudioRecordCroConfig();
        // ruleLogLimit is scaled by 1000 and compared with the body's character count. For
        // example, a limit of 50 gives 50000, so a 60000-character body is dropped with an event
        // and no reply. A limit of zero or less turns the size check off.
        int threshold = audioConfig.ruleLogLimit;

        if (threshold > 0) {
            threshold = threshold * 1000;
            int bodyLen = body.length();

            EventLogger.getInstance().logMessage("CroWuKongBridge#handleRule 策略还原日志大小:" + bodyLen + ", 云控阈值:" + threshold);
            if(bodyLen > threshold) {
                Map<String, String> params = new HashMap<>();
                params.put("action", "cro_service_logrep_res");
                params.put("msg", "uploadRuleConfigLog body too large");
                params.put("bodyLen", String.valueOf(bodyLen));
                EventLogger.logMap("native", "cro_service", params);
                return;
            }
        }

        // Unlike handleLog, the recordId is not checked before the upload here.
        String recordId = RecordIdHolder.getInstance().getRecordId();
        final long timestamp = System.currentTimeMillis();
        CroBizApi.reportConfigLog(recordId, body, timestamp, new RequestManager.ResultCallback() {
            @Override
            public void onResult(int httpStatusCode, int subCode, String responseText, String exp) {
                EventLogger.getInstance().logRaw("CroWuKongBridge#handleRule httpStatusCode:" + httpStatusCode + ", responseText:" + responseText, null);
                respond(httpStatusCode, responseText, listener);
                if (!CroBizApi.isSuccessResponse(httpStatusCode, responseText)) {
                    CroStorage.getInstance().saveRuleLogReqData(recordId, body, timestamp);
                    Map<String, String> params = new HashMap<>();
                    params.put("action", "cro_service_logrep_res");
                    params.put("httpStatusCode", httpStatusCode+"");
                    params.put("responseText", responseText);
                    EventLogger.logMap("native", "cro_service", params);
                }
            }
        });
    }

    /**
     * 处理 ASR 结果
     */
    public final void handleRisk(String body, final OnWuKongBridgeListener listener) {
        try {
            int serviceMode = CroManager.getInstance().getServiceMode();
            TextRange sequenceInfo = CroManager.getInstance().getListener();
            EventLogger.getInstance().logRaw("CroWuKongBridge#sequenceInfo: " + sequenceInfo + ", currThread: " + Thread.currentThread(), null);
            // audioSeq is null when CroManager has no sequence info.
            String audioSeq = sequenceInfo != null ? sequenceInfo.text : null;

            // While offline, the risk body is saved for later and the listener gets no reply.
            if (!NetworkUtils.isNetworkAvailable()) {
                CroStorage.getInstance().saveRiskReqData(body, serviceMode, audioSeq, true);
                return;
            }

            CroBizApi.uploadAudio(body, serviceMode, audioSeq, true, new RequestManager.ResultCallback() {
                @Override
                public void onResult(int httpStatusCode, int subCode, String responseText, String exp) {
                    EventLogger.getInstance().logRaw("CroWuKongBridge#sendAsrResult httpStatusCode:" + httpStatusCode + ", responseText:" + responseText, null);
                    respond(httpStatusCode, responseText, listener);
                    if (!CroBizApi.isSuccessResponse(httpStatusCode, responseText)) {
                        CroStorage.getInstance().saveRiskReqData(body, serviceMode, sequenceInfo != null ? sequenceInfo.text : "", true);
                        Map<String, String> params = new HashMap<>();
                        params.put("action", "cro_service_riskrep_res");
                        params.put("httpStatusCode", httpStatusCode+"");
                        params.put("responseText", responseText);
                        EventLogger.logMap("native", "cro_service", params);
                        AlcLogger.log("error", "cro_service_error", "cro_service_risk_httpError", "httpStatusCode " + httpStatusCode + "; responseText is " + responseText);
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * 回调响应结果
     */
    public final void respond(int statusCode, String responseText, OnWuKongBridgeListener listener) {
        JSONObject resp = new JSONObject();
        try {
            resp.put("code", statusCode);
            resp.put("msg", statusCode == 200 ? "success" : responseText);
        } catch (JSONException ignored) {
        }
        if (listener != null) {
            listener.onResponse(statusCode == 200, resp.toString());
        }
    }

    public interface SuccessCallback {
        void onResult(boolean isSuccess);
    }

    public interface RetryCallback {
        void onRetry();
    }
}
