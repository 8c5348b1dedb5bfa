package com.alibaba.security.ccrc.service;

import android.content.Context;

import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.build.ConfigManager;
import com.alibaba.security.ccrc.service.build.ConfigRegisterCallback;
import com.alibaba.security.ccrc.service.build.ConfigRequest;
import com.alibaba.security.ccrc.service.build.ParsedRiskResult;
import com.alibaba.security.ccrc.service.build.RegisterCallback;
import com.alibaba.security.ccrc.service.build.RiskSampleDispatcher;
import com.alibaba.security.ccrc.service.build.RiskUploader;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.alibaba.security.wukong.plugin.BaseWuKongContentRiskPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个业务服务：prepare 创建插件，activate 拉取并应用配置后激活插件，detect 分发样本，
 * deActivate 结束本次会话
 */
public class CcrcService {

    private static final String TAG = "CcrcService";

    private static final Map<String, CcrcService> SERVICES = new HashMap<>();

    /** 宿主注册的插件类，须有 (Context) 构造方法 */
    private static final List<Class<? extends BaseWuKongContentRiskPlugin>> PLUGIN_CLASSES = new ArrayList<>();

    private final String ccrcCode;

    private String riskEncryptKey;

    private final List<BaseWuKongContentRiskPlugin> plugins = new ArrayList<>();

    private RiskUploader uploader;

    private ConfigManager configManager;

    private RiskSampleDispatcher dispatcher;

    private volatile Config config;

    private volatile boolean activated;

    private OnCcrcCallback callback;

    private CcrcService(String ccrcCode) {
        this.ccrcCode = ccrcCode;
    }

    public static synchronized CcrcService getService(String ccrcCode) {
        CcrcService service = SERVICES.get(ccrcCode);
        if (service == null) {
            service = new CcrcService(ccrcCode);
            SERVICES.put(ccrcCode, service);
        }
        return service;
    }

    public static synchronized void registerPlugin(Class<? extends BaseWuKongContentRiskPlugin> pluginClass) {
        if (!PLUGIN_CLASSES.contains(pluginClass)) {
            PLUGIN_CLASSES.add(pluginClass);
        }
    }

    public String getCcrcCode() {
        return ccrcCode;
    }

    public void setRiskEncryptKey(String riskEncryptKey) {
        this.riskEncryptKey = riskEncryptKey;
    }

    /**
     * 创建上报器与插件，并拉取一次配置（宿主在配置返回后才开启检测，activate 随后从缓存取）；
     * 须在 CcrcContext.init 之后调用
     */
    public synchronized void prepare() {
        Context context = CcrcContext.getContext();
        if (context == null) {
            throw new IllegalStateException("CcrcContext.init must be called first");
        }
        uploader = new RiskUploader(context, ccrcCode, CcrcContext.getHttpManager(), riskEncryptKey);
        configManager = new ConfigManager(context, uploader);
        // The host's bridge answers the config request with plain content.
        configManager.encrypted = false;
        dispatcher = new RiskSampleDispatcher(ccrcCode, uploader);
        plugins.clear();
        synchronized (CcrcService.class) {
            for (Class<? extends BaseWuKongContentRiskPlugin> cls : PLUGIN_CLASSES) {
                try {
                    BaseWuKongContentRiskPlugin plugin = cls.getConstructor(Context.class).newInstance(context);
                    plugin.create(this);
                    plugins.add(plugin);
                } catch (Exception e) {
                    Logging.e(TAG, "create plugin fail: " + cls.getName(), e);
                }
            }
        }
        final List<String> configTypes = new ArrayList<>();
        List<Map<String, Object>> configItems = new ArrayList<>();
        for (BaseWuKongContentRiskPlugin plugin : plugins) {
            configTypes.add(plugin.configType());
            configItems.add(plugin.configInfo());
        }
        configManager.fetchConfig(null, ccrcCode, new ConfigRequest(null, ccrcCode, configItems),
                new ConfigRegisterCallback(uploader, (success, error, config) -> {}, configTypes, ccrcCode));
    }

    public boolean isActivate() {
        return activated;
    }

    /**
     * 拉取配置，应用后把各插件的配置交给插件并激活；结果经 callback.onInit 返回
     */
    public void activate(final Config config, final OnCcrcCallback callback) {
        if (uploader == null) {
            throw new IllegalStateException("prepare must be called first");
        }
        if (activated) {
            callback.onInit(InitState.INITED, new InitResult(config.getPid(), "already activated"));
            return;
        }
        this.config = config;
        this.callback = callback;
        final List<String> configTypes = new ArrayList<>();
        List<Map<String, Object>> configItems = new ArrayList<>();
        for (BaseWuKongContentRiskPlugin plugin : plugins) {
            configTypes.add(plugin.configType());
            configItems.add(plugin.configInfo());
        }
        RegisterCallback registerCallback = new RegisterCallback() {
            @Override
            public void onConfigResult(boolean success, String error, Map<String, Object> unused) {
                if (!success) {
                    callback.onInit(InitState.INIT_FAIL, new InitResult(config.getPid(), error));
                    return;
                }
                Map<String, Object> algos = RiskUploader.getConfig(uploader).algos;
                boolean allActive = true;
                List<BaseWuKongContentRiskPlugin> activePlugins = new ArrayList<>();
                for (BaseWuKongContentRiskPlugin plugin : plugins) {
                    Object pluginConfig = algos.get(plugin.configType());
                    if (pluginConfig == null) {
                        continue;
                    }
                    plugin.inputConfig(pluginConfig);
                    boolean pluginActive = plugin.activate(config);
                    if (pluginActive) {
                        activePlugins.add(plugin);
                    }
                    allActive &= pluginActive;
                }
                if (!allActive) {
                    for (BaseWuKongContentRiskPlugin plugin : activePlugins) {
                        plugin.deActivate();
                    }
                }
                activated = allActive;
                callback.onInit(allActive ? InitState.INIT_SUCCESS : InitState.INIT_FAIL,
                        new InitResult(config.getPid(), allActive ? null : "plugin activate fail"));
            }
        };
        configManager.fetchConfig(config.getPid(), ccrcCode,
                new ConfigRequest(config.getPid(), ccrcCode, configItems),
                new ConfigRegisterCallback(uploader, registerCallback, configTypes, ccrcCode));
    }

    public void deActivate() {
        if (!activated) {
            return;
        }
        activated = false;
        for (BaseWuKongContentRiskPlugin plugin : plugins) {
            plugin.deActivate();
        }
    }

    /**
     * 未激活时丢弃样本
     */
    public void detect(CCRCRiskSample sample) {
        if (!activated || sample == null) {
            return;
        }
        dispatcher.dispatch(plugins, sample, config, null);
    }

    /**
     * 插件交回的推理结果：上报并通知宿主
     */
    public void onInferData(String algoCode, String dataId, CCRCRiskSample sample, Map<String, Object> inferData) {
        Config current = config;
        ParsedRiskResult result = new ParsedRiskResult(ccrcCode, current != null ? current.getPid() : null,
                sample != null ? sample.getSampleID() : dataId, algoCode, inferData);
        result.getParams().put("dataId", dataId);
        if (sample != null) {
            result.getParams().put("extras", sample.getExtras());
        }
        uploader.submit(uploader.resolveRoute(ccrcCode), result);
        OnCcrcCallback cb = callback;
        if (cb != null) {
            cb.onDetectResult(new CcrcDetectResult(algoCode, result.getSampleId(), inferData));
        }
    }

    /**
     * 一次会话的配置
     */
    public static class Config {

        private final String pid;

        private final Map<String, Object> extras;

        private Config(Builder builder) {
            this.pid = builder.pid;
            this.extras = builder.extras;
        }

        public String getPid() {
            return pid;
        }

        public Map<String, Object> getExtras() {
            return extras;
        }

        public static class Builder {

            private String pid;

            private final Map<String, Object> extras = new HashMap<>();

            public Builder setPid(String pid) {
                this.pid = pid;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
