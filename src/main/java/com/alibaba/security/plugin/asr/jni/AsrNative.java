/*
 * Connects the ASR plugin to its native library. It implements the generic init, predict, release
 * and setParams of BasePluginNative by casting the base models to the ASR types and passing their
 * fields to native methods. Init passes the model path, and predict passes audio bytes, a length
 * and a timestamp, then returns the native result string.
 */
package com.alibaba.security.plugin.asr.jni;

import android.content.Context;

import com.alibaba.security.client.smart.core.BasePluginNative;
import com.alibaba.security.client.smart.core.model.BaseNativeInitModel;
import com.alibaba.security.client.smart.core.model.BaseNativePredictModel;
import com.alibaba.security.plugin.asr.AsrInitModel;
import com.alibaba.security.plugin.asr.AsrPredictModel;

/**
 * @ClassName AsrNative
 * @Description 作用是加载asr的library, 同时提供java调用c++的方法
 */
public class AsrNative extends BasePluginNative {

    /**
     * Returns the native status code, which init hands back boxed as an Object.
     */
    private native int nInit(String requestModelData);

    private native void nSetParams(String params);

    private native String nPredict(byte[] audioData, int dataLen, long dataTimeStamps);

    private native boolean nRelease();

    @Override
    public String libName() {
        // Name of the native library that holds the native methods declared above.
        return "wukong_asr";
    }

    public AsrNative(Context context, String appKey, String appSecret) {
        super(context, appKey, appSecret);
    }

    @Override
    public Object init(BaseNativeInitModel model) {
        // Passing a model that is not an AsrInitModel throws ClassCastException; the same holds
        // for predict with AsrPredictModel.
        return init((AsrInitModel) model);
    }

    @Override
    public Object predict(BaseNativePredictModel model) {
        return predict((AsrPredictModel) model);
    }

    @Override
    public boolean release() {
        return nRelease();
    }

    @Override
    public void setParams(String params) {
        nSetParams(params);
    }

    /**
     * 使用模型路径初始化native模型
     * @param asrInitModel asrInitModel
     * @return native初始化的返回值
     */
    public Object init(AsrInitModel asrInitModel) {
        return nInit(asrInitModel.modelPath);
    }

    /**
     * 对音频数据进行识别
     * @param asrPredictModel asrPredictModel
     * @return native识别的结果
     */
    public String predict(AsrPredictModel asrPredictModel) {
        // The fields are passed as they are; dataLen is not checked here against the length of
        // data.
        return nPredict(asrPredictModel.data, asrPredictModel.dataLen, asrPredictModel.timeStamp);
    }
}
