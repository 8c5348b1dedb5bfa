package com.alibaba.security.plugin.asr;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.plugin.asr.jni.AsrNative;
import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.client.smart.core.interfaces.ISmartAlgoClient;
import com.alibaba.security.wukong.model.AudioSample;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.alibaba.security.wukong.plugin.BaseWuKongContentRiskPlugin;

/**
 * 本地语音识别客户端：读取初始化参数、驱动 native 包装类，并把识别结果交给监听者
 */
public abstract class CroAsrPluginClient {

    private static final String TAG = "CroAsrPluginClient";

    public Context mContext;

    public AsrNative mPluginNative;

    public String mCcrcCode;

    public String mPid;

    public String mModelPath;

    /** 当前检测样本的 id */
    public String mDataId;

    public ISmartAlgoClient.OnAlgoResultListener mListener;

    public BaseWuKongContentRiskPlugin mPlugin;

    public boolean mInited;

    public static CroAsrPluginClient create() {
        return new CroAsrPluginClientImpl();
    }

    /**
     * @return 初始化结果码，0 为成功
     */
    public int init(Context context, Bundle config, ISmartAlgoClient.OnAlgoResultListener listener,
                    BaseWuKongContentRiskPlugin plugin) {
        mContext = context;
        mListener = listener;
        mPlugin = plugin;
        mModelPath = config.getString("KEY_ALGO_MODEL_PATH");
        mPid = config.getString("KEY_CURRENT_PID");
        mCcrcCode = config.getString("KEY_SDK_CCRC_CODE");
        AlgoInitResult result;
        try {
            initNativeWrapper();
            result = doInit();
        } catch (Throwable e) {
            // 没有 native 库时初始化失败
            Logging.e(TAG, "init fail", e);
            result = new AlgoInitResult();
            result.code = -1;
            result.msg = pluginName() + " init fail: " + e;
        }
        mInited = result.code == 0;
        if (mListener != null) {
            mListener.onInit(result);
        }
        return result.code;
    }

    /**
     * 未初始化成功时丢弃样本
     */
    public void detect(AudioSample sample) {
        if (!mInited) {
            return;
        }
        mDataId = sample.getSampleID();
        ClientAlgoResult result = doDetect(sample);
        if (mListener != null) {
            mListener.onResult(result, sample);
        }
    }

    public void setParams(String params) {
        if (mPluginNative != null && mInited) {
            mPluginNative.setParams(params);
        }
    }

    public void release() {
        doRelease();
        if (mPluginNative != null && mInited) {
            mPluginNative.release();
        }
        mInited = false;
    }

    public abstract void initNativeWrapper();

    public abstract ClientAlgoResult doDetect(CCRCRiskSample sample);

    public abstract AlgoInitResult doInit();

    public abstract void doRelease();

    public abstract String algoCode();

    public abstract boolean isDetectSync();

    public abstract String pluginName();

    public abstract String version();
}
