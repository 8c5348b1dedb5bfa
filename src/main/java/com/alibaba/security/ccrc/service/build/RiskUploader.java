package com.alibaba.security.ccrc.service.build;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.ccrc.common.util.AesUtils;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.client.smart.core.track.model.TrackLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个服务的风险上报：持有会话密钥、已应用的配置和注册的事件，把风险结果经网络通道上报
 */
public class RiskUploader {

    public static final String TAG = "RiskUploader";

    public final Context context;

    public final String ccrcCode;

    public final MTopHttpManager manager;

    /** 本次会话的 AES 密钥（Base64），加解密配置与风险数据 */
    public final String sessionKey;

    /** 服务端公钥，用来加密会话密钥 */
    public String riskEncryptKey;

    public String status;

    public RiskConfig config;

    /** 配置名到事件名 */
    public final Map<String, String> events = new HashMap<>();

    /** 已应用的配置 */
    public static class RiskConfig {

        public final String name;

        /** 已配置的算法 */
        public final Map<String, Object> algos;

        public RiskConfig(String name, Map<String, Object> algos) {
            this.name = name;
            this.algos = algos;
        }

        public String getName() {
            return name;
        }
    }

    public RiskUploader(Context context, String ccrcCode, MTopHttpManager manager, String riskEncryptKey) {
        this.context = context;
        this.ccrcCode = ccrcCode;
        this.manager = manager;
        this.riskEncryptKey = riskEncryptKey;
        this.sessionKey = AesUtils.generateSecretKey();
    }

    public static void setStatus(RiskUploader uploader, String status) {
        uploader.status = status;
    }

    public static RiskConfig getConfig(RiskUploader uploader) {
        return uploader.config;
    }

    public static String getPlatform(RiskUploader uploader) {
        return "android";
    }

    /**
     * 应用拉取到的配置：配置名取 "name"（缺省为服务码），算法取配置里与 configItems 中类型同名的项，
     * platform 下若有同名项则以它为准。
     *
     * @return 出错时为错误信息，成功为 null
     */
    public static String applyConfig(RiskUploader uploader, List configItems, Map<String, Object> config,
                                     String platform) {
        if (config == null) {
            return "config is null";
        }
        Map<String, Object> source = config;
        Object platformConfig = config.get(platform);
        if (platformConfig instanceof Map) {
            source = (Map<String, Object>) platformConfig;
        }
        Map<String, Object> algos = new HashMap<>();
        if (configItems != null) {
            for (Object item : configItems) {
                String type = String.valueOf(item);
                if (source.containsKey(type)) {
                    algos.put(type, source.get(type));
                } else if (config.containsKey(type)) {
                    algos.put(type, config.get(type));
                }
            }
        }
        Object name = config.get("name");
        uploader.config = new RiskConfig(name == null ? uploader.ccrcCode : String.valueOf(name), algos);
        return null;
    }

    public boolean registerEvent(String configName, String eventName) {
        if (TextUtils.isEmpty(configName) || TextUtils.isEmpty(eventName)) {
            return false;
        }
        events.put(configName, eventName);
        return true;
    }

    public String getEncryptKey() {
        return sessionKey;
    }

    public String getDecryptKey() {
        return sessionKey;
    }

    public boolean isAlgoEmpty() {
        return config == null || config.algos.isEmpty();
    }

    /**
     * 业务的上报路由：注册过的事件名，没有时为业务名
     */
    public String resolveRoute(String bizName) {
        String event = config == null ? null : events.get(config.getName());
        return TextUtils.isEmpty(event) ? bizName : event;
    }

    /**
     * 上报一条风险结果，会话密钥用服务端公钥加密后随数据上报，数据用会话密钥加密
     */
    public void submit(final String route, final ParsedRiskResult result) {
        result.getParams().put("route", route);
        String key = null;
        if (!TextUtils.isEmpty(riskEncryptKey) && sessionKey != null) {
            key = AesUtils.encryptPublicKey(sessionKey.getBytes(), riskEncryptKey);
        }
        Object data = key == null ? result : AesUtils.encrypt(JsonUtils.toJSONString(result), sessionKey);
        manager.request(new RiskUploadRequest(data, key, true), new OnHttpCallBack() {
            @Override
            public void onSuccess(BaseHttpRequest request, Object response) {
                track(result, true, null);
            }

            @Override
            public void onFail(BaseHttpRequest request, String errorCode, String errorMsg) {
                Logging.e(TAG, "risk upload fail: " + errorCode + " " + errorMsg);
                track(result, false, errorMsg);
            }
        });
    }

    private void track(ParsedRiskResult result, boolean success, String errorMsg) {
        TrackLogManager.enqueueLog(TrackLog.newBuilder()
                .setpId(result.getpId())
                .setDataId(result.getSampleId())
                .setCcrcCode(ccrcCode)
                .setPhase("detect")
                .setOperation("risk_upload_end")
                .setStatus(success ? 0 : -1)
                .setTag("MTOP")
                .addParam("errorMsg", errorMsg)
                .build());
    }
}
