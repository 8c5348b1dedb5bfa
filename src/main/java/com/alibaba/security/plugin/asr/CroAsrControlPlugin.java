/*
 * Runs a local speech recognition plugin whose model must be downloaded before it can start.
 * Configuration input starts the download. The model path and activation can arrive in either
 * order: a path that arrives first is stored and used in onActivate, and a path that arrives while
 * mConfig is non-null initializes the client at once. Audio samples go to the client for
 * detection. Each result with a payload is broadcast inside the app and handed back to the base
 * plugin as aligned inference data.
 */
package com.alibaba.security.plugin.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.client.smart.core.interfaces.ISmartAlgoClient;
import com.alibaba.security.plugin.asr.download.AsrConfigData;
import com.alibaba.security.plugin.asr.download.CroAsrModelDownloadManager;
import com.alibaba.security.wukong.model.AudioSample;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.alibaba.security.wukong.plugin.BaseWuKongContentRiskPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地语音 plugin
 */
public class CroAsrControlPlugin extends BaseWuKongContentRiskPlugin implements OnModelDownloadListener {

    private static final String TAG = "CROAsrPlugin";
    private String mModelPath;
    private CroAsrModelDownloadManager mAsrModelDownloadManager;
    private CroAsrPluginClient mAsrPluginClient;
    private AsrConfigData mAsrConfigData;

    public CroAsrControlPlugin(Context context) {
        super(context);
        mAsrPluginClient = CroAsrPluginClient.create();
        // The plugin registers itself as the download listener, so onDownloadSucceed is the
        // callback that delivers the model path.
        mAsrModelDownloadManager = new CroAsrModelDownloadManager(context, this);
    }

    @Override
    public String version() {
        return "1.0";
    }

    @Override
    public String name() {
        return mAsrPluginClient.algoCode();
    }

    @Override
    public boolean onInputConfig(Object config) {
        // The untyped config is serialized and parsed again to map it onto AsrConfigData. The
        // parsed object is kept so that initAsrPlugin can later pass it to the client as
        // parameters.
        mAsrConfigData = JsonUtils.parseObject(JsonUtils.toJSONString(config), AsrConfigData.class);
        return mAsrModelDownloadManager.downloadModel(mAsrConfigData);
    }

    @Override
    public boolean onActivate(CcrcService.Config config) {
        // A non-empty path means the download has already finished. Activation then succeeds only
        // if client init returns 0.
        if (!TextUtils.isEmpty(mModelPath)) {
            return initAsrPlugin(config, mModelPath) == 0;
        } else {
            // Otherwise init waits for onDownloadSucceed. The pid is handed to the download
            // manager, and activation reports success either way.
            mAsrModelDownloadManager.setDataID(config.getPid());
            return true;
        }
    }

    @Override
    public void onCreate(Context context) {
        // Clearing the path makes onActivate defer init until a download reports a path again.
        mModelPath = null;
    }

    @Override
    public void onDeActivate() {
        mAsrPluginClient.release();
    }

    @Override
    public void onDetectSample(CCRCRiskSample sample) {
        // Non-audio samples are ignored. A heartbeat for the algorithm code is recorded before
        // each audio detection.
        if (sample instanceof AudioSample) {
            addAlgoHeartBeat(mAsrPluginClient.algoCode());
            mAsrPluginClient.detect((AudioSample) sample);
        }
    }

    private Bundle createAudioConfig(CcrcService.Config config, String modelPath) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ALGO_MODEL_PATH", modelPath);
        bundle.putString("KEY_CURRENT_PID", config.getPid());
        bundle.putString("KEY_SDK_VERSION", getSdkVersion(config));
        bundle.putString("KEY_SDK_CCRC_CODE", mCcrcCode);
        return bundle;
    }

    @Override
    public void onDownloadSucceed(String... files) {
        // Only the first reported file path is used. With mConfig set, the client is initialized
        // now; without it, the path waits in mModelPath for onActivate.
        if (null != mConfig) {
            onModelDownloadSuccess(mConfig, files[0]);
        } else {
            mModelPath = files[0];
        }
    }

    public String getSdkVersion(CcrcService.Config config) {
        Object o = config.getExtras().get("KEY_SDK_VERSION");
        // The extra is cast directly, so any stored value must be a String.
        return (String) o;
    }

    private void onModelDownloadSuccess(CcrcService.Config config, String AsrModelDicPath) {
        // The init return code is discarded on this path, unlike in onActivate.
        initAsrPlugin(config, AsrModelDicPath);
    }

    private int initAsrPlugin(CcrcService.Config config, String AsrModelDicPath) {
        int retCode = mAsrPluginClient.init(mContext, createAudioConfig(config, AsrModelDicPath), mClientAlgoResultListener, this);
        // Parameters are pushed after init, and only when onInputConfig has parsed a config.
        if (mAsrConfigData != null) {
            mAsrPluginClient.setParams(JsonUtils.toJSONString(mAsrConfigData));
        }
        return retCode;
    }

    @Override
    public String configType() {
        return mAsrPluginClient.algoCode();
    }

    @Override
    public Map<String, Object> configInfo() {
        Map<String, Object> configInfo = new HashMap<>();
        configInfo.put("name", configType());
        configInfo.put("modelVersionSeries", "1.0");
        return configInfo;
    }

    private final ISmartAlgoClient.OnAlgoResultListener mClientAlgoResultListener
            = new ISmartAlgoClient.OnAlgoResultListener() {
        @Override
        public void onResult(ClientAlgoResult algoResult, CCRCRiskSample sample) {
            // Results with no payload are dropped, so nothing is broadcast or aligned for them.
            if (algoResult == null || algoResult.getResult() == null) {
                return;
            }
            sendToDemo(JsonUtils.toJSONString(algoResult.getResult()));
            alignAsrData(sample,algoResult);

        }

        @Override
        public void onInit(AlgoInitResult algoInitResult) {
        }
    };

    private void sendToDemo(String result) {
        Intent intent = new Intent();
        intent.setAction("com.wukong.asr.result");
        // Setting the package limits delivery of the broadcast to receivers in this app.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("result", result);
        intent.putExtra("type", "cro");
        mContext.sendBroadcast(intent);
    }

    private void alignAsrData(CCRCRiskSample sample,ClientAlgoResult algoResult) {
        // The aligned data is tagged with the result's algorithm code and data id, paired with the
        // original sample.
        inputInferData(algoResult.getAlgoCode(), algoResult.getDataId(), sample, algoResult.alignInferData());
    }

}
