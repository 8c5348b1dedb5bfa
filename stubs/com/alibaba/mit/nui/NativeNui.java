// Stands in for the speech SDK's NativeNui (com.alibaba.mit.nui), a native text-to-speech engine.
// Its licence check stays: initializing needs a configuration that carries the app's access key
// pair ("ak_id" and "ak_secret"), none is built in. This stand-in synthesizes no speech: a started
// text gives its start event, one block of silent 16-bit PCM (60 ms per character at the model
// sample rate) and its end event, in order.
package com.alibaba.mit.nui;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class NativeNui {
    private final Constants.ModeType mode;
    private final HashMap<String, String> params = new HashMap<>();
    private INativeTtsCallback callback;
    private boolean initialized;

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
        params.put("model_sample_rate", "16000");
    }

    /** Returned when the configuration carries no access key pair. */
    public static final int ERROR_AUTH = 140001;

    /**
     * @return 0 on success, -1 when there is no callback or no configuration, ERROR_AUTH when the
     * configuration has no access key pair
     */
    public synchronized int tts_initialize(INativeTtsCallback callback, String config, Constants.LogLevel level,
                                           boolean saveLog) {
        if (callback == null || config == null || mode != Constants.ModeType.MODE_TTS) {
            params.put("error_msg", "invalid callback, config or mode");
            return -1;
        }
        try {
            JSONObject json = new JSONObject(config);
            if (json.isNull("ak_id") || json.optString("ak_id").isEmpty()
                    || json.isNull("ak_secret") || json.optString("ak_secret").isEmpty()) {
                params.put("error_msg", "authentication failed: no access key");
                return ERROR_AUTH;
            }
        } catch (JSONException e) {
            params.put("error_msg", "invalid config: " + e.getMessage());
            return ERROR_AUTH;
        }
        this.callback = callback;
        initialized = true;
        return 0;
    }

    public synchronized String getparamTts(String name) {
        return params.get(name);
    }

    public synchronized int setparamTts(String name, String value) {
        params.put(name, value);
        return 0;
    }

    public int startTts(String priority, String taskId, String text) {
        INativeTtsCallback cb;
        int sampleRate;
        synchronized (this) {
            if (!initialized) {
                return -1;
            }
            cb = callback;
            sampleRate = Integer.parseInt(params.get("model_sample_rate"));
        }
        int length = text == null ? 0 : text.length();
        cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
        if (length > 0) {
            cb.onTtsDataCallback("", 0, new byte[sampleRate * 60 / 1000 * 2 * length]);
        }
        cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
        return 0;
    }

    public int cancelTts(String taskId) {
        INativeTtsCallback cb;
        synchronized (this) {
            cb = callback;
        }
        if (cb != null) {
            cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL, taskId, 0);
        }
        return 0;
    }

    public synchronized int tts_release() {
        initialized = false;
        callback = null;
        return 0;
    }
}
