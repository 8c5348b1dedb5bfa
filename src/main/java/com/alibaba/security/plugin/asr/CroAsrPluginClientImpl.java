/*
 * Wraps a native speech recognizer behind the plugin client interface. The native wrapper is
 * created once, on first need, and doInit loads the model from the configured path. Each
 * synchronous detection copies the sample's bytes, length and timestamp into one reused request
 * object. It then runs native prediction and parses the returned JSON into a map.
 */
package com.alibaba.security.plugin.asr;

import android.text.TextUtils;

import com.alibaba.security.ccrc.common.keep.WKeep;
import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.client.smart.core.algo.AlgoInitResult;
import com.alibaba.security.client.smart.core.algo.ClientAlgoResult;
import com.alibaba.security.plugin.asr.jni.AsrNative;
import com.alibaba.security.wukong.model.AudioSample;
import com.alibaba.security.wukong.model.CCRCRiskSample;

import java.util.Map;

@WKeep
public class CroAsrPluginClientImpl extends CroAsrPluginClient {

    private final static String TAG = "AsrPluginClient";
    private final static int RESULT_SUCCESS_ASR = 0;
    private int mCurrentCacheSize = 0;
    /**
     * Byte size of the buffer allocated in doInit.
     */
    private int mDetectCacheSize = 320000;
    private byte[] mByteBuffer;
    private long mStartDetectTime;
    private AlgoInitResult initResult;

    /**
     * One request object is reused for every prediction, so each call overwrites the fields from
     * the previous call.
     */
    private final AsrPredictModel mAsrPredictModel = new AsrPredictModel();

    @Override
    public void initNativeWrapper() {
        if (mPluginNative == null) {
            mPluginNative = new AsrNative(mContext, mCcrcCode, mPid);
        }
    }

    @Override
    public ClientAlgoResult doDetect(CCRCRiskSample sample) {
        return doDetect((AudioSample) sample);
    }

    @Override
    public AlgoInitResult doInit() {
        // The buffer is allocated before the path check, so it exists even when init fails with
        // -2.
        mByteBuffer = new byte[mDetectCacheSize];
        initResult = new AlgoInitResult();
        if (TextUtils.isEmpty(mModelPath)) {
            initResult.code = -2;
            initResult.msg = pluginName() + " 模型地址为空";
            return initResult;
        }
        AsrInitModel initModel = new AsrInitModel();
        initModel.modelPath = mModelPath;
        initModel.timeStamp = System.currentTimeMillis();
        // Native init returns an Object that is unboxed as an Integer. 0 means success, and any
        // other value is reported as the failure code.
        int result = (Integer) mPluginNative.init(initModel);
        if (result == RESULT_SUCCESS_ASR) {
            initResult.code = RESULT_SUCCESS_ASR;
        } else {
            initResult.code = result;
            initResult.msg = "asr init fail";
        }
        Logging.d(TAG, "doInit result: " + JsonUtils.toJSONString(initResult));
        return initResult;
    }

    public ClientAlgoResult doDetect(AudioSample sample) {
        byte[] data = sample.getData();
        int dataLen = sample.getLength();
        long timeStamp = sample.getTs();
        mAsrPredictModel.data = data;
        mAsrPredictModel.dataLen = dataLen;
        mAsrPredictModel.timeStamp = timeStamp;
        Map result = JsonUtils.parseObject(mPluginNative.predict(mAsrPredictModel), Map.class);
        // The sample timestamp is added as absoluteStartTime only to a non-empty map. A null or
        // empty parse is still passed to ClientAlgoResult.obtain unchanged.
        if (null != result && result.size() > 0) {
            result.put("absoluteStartTime", timeStamp);
        }
        return ClientAlgoResult.obtain(algoCode(), result, mDataId);
    }

    @Override
    public void doRelease() {
        // This method only resets the cache counter; it does not clear the native wrapper or the
        // buffer.
        mCurrentCacheSize = 0;
    }

    @Override
    public String algoCode() {
        return "localCroAsr";
    }

    @Override
    public boolean isDetectSync() {
        // Detection is reported as synchronous, matching doDetect returning its result directly.
        return true;
    }

    @Override
    public String pluginName() {
        return TAG;
    }

    @Override
    public String version() {
        return "1.0.0";
    }
}
