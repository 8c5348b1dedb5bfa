package com.alibaba.security.wukong.plugin;

import android.content.Context;

import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.ccrc.service.build.TrackLogManager;
import com.alibaba.security.client.smart.core.track.model.TrackLog;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.util.Map;

/**
 * 内容风险检测插件的基类：服务按生命周期调用 create、inputConfig、activate、detect、deActivate，
 * 插件把算法结果经 inputInferData 交回服务
 */
public abstract class BaseWuKongContentRiskPlugin {

    public final Context mContext;

    /** 激活时的服务配置，未激活时为 null */
    public CcrcService.Config mConfig;

    public String mCcrcCode;

    public CcrcService mService;

    public BaseWuKongContentRiskPlugin(Context context) {
        this.mContext = context;
    }

    public void create(CcrcService service) {
        this.mService = service;
        this.mCcrcCode = service.getCcrcCode();
        onCreate(mContext);
    }

    public boolean inputConfig(Object config) {
        return onInputConfig(config);
    }

    public boolean activate(CcrcService.Config config) {
        this.mConfig = config;
        return onActivate(config);
    }

    public void deActivate() {
        onDeActivate();
        this.mConfig = null;
    }

    public void detect(CCRCRiskSample sample) {
        onDetectSample(sample);
    }

    /**
     * 记录算法心跳，说明该算法正在处理样本
     */
    public void addAlgoHeartBeat(String algoCode) {
        TrackLogManager.enqueueLog(TrackLog.newBuilder()
                .setpId(mConfig != null ? mConfig.getPid() : null)
                .setCcrcCode(mCcrcCode)
                .setPhase("detect")
                .setOperation("algo_heart_beat")
                .setStatus(0)
                .addParam("algoCode", algoCode)
                .build());
    }

    /**
     * 把算法推理结果交回服务上报
     */
    public void inputInferData(String algoCode, String dataId, CCRCRiskSample sample, Map<String, Object> inferData) {
        if (mService != null) {
            mService.onInferData(algoCode, dataId, sample, inferData);
        }
    }

    public abstract String version();

    public abstract String name();

    public abstract boolean onInputConfig(Object config);

    public abstract boolean onActivate(CcrcService.Config config);

    public abstract void onCreate(Context context);

    public abstract void onDeActivate();

    public abstract void onDetectSample(CCRCRiskSample sample);

    public abstract String configType();

    public abstract Map<String, Object> configInfo();
}
