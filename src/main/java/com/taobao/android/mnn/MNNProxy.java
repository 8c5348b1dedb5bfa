/*
 * Runs a model file once on a feature vector and returns its output as JSON text. runSession
 * checks its three strings and parses the "feature" array from data via getFeatureList. It then
 * loads the model, opens a single-thread CPU session from getConfig, fills the default input
 * tensor, runs it, and converts the default output tensor through getRunResult. Each call creates
 * and releases its own net instance, so the singleton reference is the only state kept between
 * calls.
 */
package com.taobao.android.mnn;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MNNProxy {

    private static volatile MNNProxy sInstance;
    private static final String TAG = "MNNProxy";

    public static final String MODEL_KEY_LOCATION = "LOCATION";

    private MNNProxy() {
    }

    /**
     * A new Config is built for every session, always asking for one thread on the CPU backend.
     */
    private MNNNetInstance.Config getConfig() {
        MNNNetInstance.Config config = new MNNNetInstance.Config();
        config.numThread = 1;
        config.forwardType = MNNForwardType.FORWARD_CPU.type;
        return config;
    }

    /**
     * Returns null when data is not a JSON object or its "feature" array is missing or empty.
     * Otherwise each element becomes a float; {"feature":[0.5,"x"]} gives [0.5, NaN] because
     * optDouble yields NaN for non-numeric entries.
     */
    @Nullable
    private float[] getFeatureList(String data) {
        JSONArray array;
        try {
            JSONObject jsonObject = new JSONObject(data);
            array = jsonObject.optJSONArray("feature");
        } catch (JSONException e) {
            String msg = "getFeatureList() read feature data exception:" + Log.getStackTraceString(e);
            return null;
        }
        if (array == null || array.length() == 0) {
            String msg = "getFeatureList() read feature have no feature:" + data;
            return null;
        }
        int length = array.length();
        float[] featureList = new float[length];
        for (int i = 0 ; i < length; i++){
            featureList[i] = (float) array.optDouble(i);
        }

        return featureList;
    }

    /**
     * Double-checked locking; the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static MNNProxy getInstance() {
        if (sInstance == null) {
            synchronized (MNNProxy.class) {
                if (sInstance == null) {
                    sInstance = new MNNProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Null selects the session's default output, whose floats are wrapped as {"score":[...]}. For
     * example, output [0.5, 0.25] gives {"score":[0.5,0.25]}. Returns null when there is no tensor
     * or it holds no values.
     */
    @Nullable
    private String getRunResult(MNNNetInstance.Session session) {
        MNNNetInstance.Session.Tensor tensor = session.getOutput(null);
        if (tensor == null) {
            return null;
        }
        float[] output = tensor.getFloatData();
        if (output == null || output.length <= 0) {
            return null;
        }
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            result.put("score", array);
            for (float value : output) {
                array.put(value);
            }
        } catch (JSONException e) {
            String msg = "runSession() build JSON exception:" + Log.getStackTraceString(e);
            return null;
        }
        return result.toString();
    }

    private void release(MNNNetInstance netInstance) {
        if (netInstance != null) {
            netInstance.release();
        }
    }

    /**
     * Returns the score JSON, or null if any step fails. Once the net instance exists, every exit
     * path releases it.
     */
    @Nullable
    public String runSession(String key, String modelPath, String data) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(modelPath) || TextUtils.isEmpty(data)) {
            String msg = "runSession() param is error,modelKey:" + key + ",modePath:" + modelPath + ",data:" + data;
            return null;
        }

        float[] featureList = getFeatureList(data);
        if (featureList == null || data.length() == 0) {
            return null;
        }

        MNNNetInstance netInstance = MNNNetInstance.createFromFile(modelPath);
        if (netInstance == null) {
            return null;
        }
        MNNNetInstance.Session session = netInstance.createSession(getConfig());
        if (session == null) {
            release(netInstance);
            return null;
        }

        // Null selects the session's default input tensor.
        MNNNetInstance.Session.Tensor tensor = session.getInput(null);
        if (tensor == null) {
            release(netInstance);
            return null;
        }
        tensor.setInputFloatData(featureList);

        // Only session.run() is timed, using the monotonic elapsed-realtime clock.
        long startTime = SystemClock.elapsedRealtime();
        session.run();

        long spendTime = SystemClock.elapsedRealtime() - startTime;
        String msg = "runSession() run spendTime:" + spendTime;
        String runResult = getRunResult(session);

        msg = "runSession() runResult:" + runResult;
        // Released only after getRunResult has read the output tensor into a string.
        release(netInstance);

        return runResult;
    }
}
