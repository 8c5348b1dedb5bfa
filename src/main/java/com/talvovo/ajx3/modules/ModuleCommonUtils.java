/*
 * Exposes native helpers to scripts as the "utils" module. These cover TTS playback control,
 * Base64 and MD5, conversion between pixels and standard units, a clock that can follow server
 * time, serverkey encryption, QR code creation, and fixed permission and contact replies. TTS
 * completion comes back through one listener that the constructor registers on the AudioPlayer2
 * singleton. That listener looks up the script callback that playTTS stored under the spoken text.
 * onModuleDestroy unregisters the listener so the player stops calling into this module.
 */
package com.talvovo.ajx3.modules;

import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.encrypt.Base64Util;
import com.autonavi.utils.encrypt.MD5Util;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AjxUpgradeManager;
import unnamed.AudioPlayer2;
import unnamed.EventLogger;
import unnamed.PerformanceReporter;
import unnamed.QrCodeUtils;
import unnamed.SystemUtils2;

/**
 * Ajx 通用的工具方法
 */
@AjxModule(value = ModuleCommonUtils.MODULE_NAME, isInUiThread = false)
public class ModuleCommonUtils extends AbstractModule {

    public static final String MODULE_NAME = "utils";


    /**
     * Script callbacks keyed by the spoken text. Playing the same text twice replaces the earlier
     * callback, so only the latest caller is notified when that text finishes.
     */
    private HashMap<String, JsFunctionCallback> mCallbacks = new HashMap<String, JsFunctionCallback>();

    private AudioPlayer2.OnSoundPlayListener mOnSoundPlayListener;

    public ModuleCommonUtils(IAjxContext context) {
        super(context);
        mOnSoundPlayListener = new AudioPlayer2.OnSoundPlayListener() {
            @Override
            public void onSpeechDone(String content) {
                // Only onSpeechDone is acted on. Text that was never passed to playTTS has no
                // entry here and is ignored.
                if (mCallbacks.containsKey(content)) {
                    mCallbacks.get(content).callback(content);
                }
            }

            @Override
            public void onSpeechStart(String s) {

            }

            @Override
            public void onPlayEnd() {

            }
        };
        AudioPlayer2.getInstance().addSoundPlayListener(mOnSoundPlayListener);
    }


    /**
     * 播放TTS语音
     *
     * @param textToSpeech 播放播报内容
     * @param jfcCallback  回调
     */
    @AjxMethod("playTTS")
    public void playTTS(String textToSpeech, JsFunctionCallback jfcCallback) {
        // The callback is stored before playback starts, so its entry already exists when
        // onSpeechDone fires for this text.
        mCallbacks.put(textToSpeech, jfcCallback);
        AudioPlayer2.getInstance().playTts(textToSpeech);
    }


    @AjxMethod("stopTTS")
    public void stopTTS() {
        AudioPlayer2.getInstance().stop();
    }

    /**
     * 判断TTS是否正在播报
     */
    @AjxMethod(value = "isTtsPlaying", invokeMode = "sync")
    public boolean isTtsPlaying() {
        return AudioPlayer2.getInstance().isPlaying();
    }

    @AjxMethod(value = "base64Encode", invokeMode = "sync")
    public String base64Encode(String text) {
        // The text is turned into bytes in the platform default charset before encoding. Null
        // passes through as null.
        return text == null ? text : Base64Util.encodeBytes(text.getBytes());
    }

    @AjxMethod(value = "base64Decode", invokeMode = "sync")
    public String base64Decode(String text) {
        // Decodes with the DEFAULT flag and builds the string in the default charset, mirroring
        // base64Encode. Malformed Base64 makes android's decode throw IllegalArgumentException.
        return text == null ? text : new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT));
    }

    @AjxMethod(value = "md5", invokeMode = "sync")
    public String md5(String plaintext) {
        return plaintext == null ? null : MD5Util.getStringMD5(plaintext);
    }


    @AjxMethod("setTTSPlayEventListener")
    public void setTTSPlayEventListener(JsFunctionCallback playEventListener) {
        AudioPlayer2.getInstance().setPlayEventListener(playEventListener);
    }


    @AjxMethod(value = "pxToAjx", invokeMode = "sync")
    public int pxToAjx(float px) {
        // Math.round rounds half up to the nearest int, so a converted 12.5 becomes 13 and -12.5
        // becomes -12.
        return Math.round(DimensionUtils.pixelToStandardUnit(px));
    }


    @AjxMethod(value = "ajxToPx", invokeMode = "sync")
    public float ajxToPx(float ajx) {
        return DimensionUtils.standardUnitToPixel(ajx);
    }

    @AjxMethod(value = "getCurrentTimestamp", invokeMode = "sync")
    public long getCurrentTimestamp() {
        if (SystemUtils2.useServerTime) {
            EventLogger.getInstance().logRaw(
                    "服务器时间1：" + AjxUpgradeManager.getInstance().serverTime
                            + "开机时间段2：" + SystemClock.elapsedRealtime()
                            + "开机时间段1：" + AjxUpgradeManager.getInstance().localCheckTime, null);

            // serverTime is in seconds, so it is scaled to milliseconds, then the elapsedRealtime
            // milliseconds since localCheckTime are added. For example, serverTime 1000,
            // localCheckTime 5000 and elapsedRealtime 8000 give 1,000,000 + 8000 - 5000 =
            // 1,003,000.
            return AjxUpgradeManager.getInstance().serverTime * 1000L + SystemClock.elapsedRealtime() - AjxUpgradeManager.getInstance().localCheckTime;
        } else {
            return System.currentTimeMillis();
        }
    }


    @AjxMethod(value = "encrypt", invokeMode = "sync")
    public String encrypt(String text, String keyId) {
        // TextUtils.isEmpty is true for both null and "". Either one is returned unchanged, and
        // the key is never used.
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        // A null keyId falls back to the keyless overload. That overload's null check cannot
        // trigger from here, because empty text has already returned.
        if (keyId == null) {
            return encrypt(text);
        } else {
            return serverkey.amapEncodeV2(text, keyId);
        }
    }


    private String encrypt(String text) {
        if (text == null) {
            return null;
        } else {
            return serverkey.amapEncodeV2(text);
        }
    }

    @AjxMethod(value = "decrypt", invokeMode = "sync")
    public String decrypt(String text, String keyId) {
        // Unlike encrypt, there is no empty-text check here. An empty string is handed to
        // serverkey, and null text with a non-null keyId goes to the keyed decode.
        if (keyId == null) {
            return decrypt(text);
        } else {
            return serverkey.amapDecodeV2(text, keyId);
        }

    }


    private String decrypt(String text) {
        if (text == null) {
            return null;
        } else {
            return serverkey.amapDecodeV2(text);
        }
    }

    @AjxMethod(value = "createQrCode", invokeMode = "sync")
    public String createQrCode(String content, int dimension) {
        return QrCodeUtils.createQrCode(content, dimension);
    }


    @AjxMethod(value = "createQrCodeWithClear", invokeMode = "sync")
    public String createQrCodeWithClear(String content, int dimension, boolean clearCache) {
        return QrCodeUtils.createCachedQrCode(content, dimension, clearCache);
    }

    @AjxMethod(value = "getContactsPermissionWindow")
    public void getContactsPermissionWindow(JsFunctionCallback jfcCallback) {
        if (getNativeContext() == null) {
            return;
        }
        // Reports authorizationState 1 through getPermissionCallback. The callback fires only when
        // a native context exists; otherwise the script gets no reply.
        jfcCallback.callback(getPermissionCallback(1));
    }


    @AjxMethod(value = "getContactsList")
    public void getContactsList(String str, JsFunctionCallback jfcCallback) {
        if (getNativeContext() == null) {
            return;
        }
        try {
            // Replies with an empty contactList, totalCount 0, code 1 and authorizationState 1.
            // The str argument is not read.
            JSONObject jsonObject = new JSONObject();
            JSONArray entranceArray = new JSONArray();
            jsonObject.put("contactList", entranceArray);
            jsonObject.put("totalCount", 0);
            jsonObject.put("code", 1);
            jsonObject.put("authorizationState", 1);
            jfcCallback.callback(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @AjxMethod(value = "ajxBuryingPoint")
    public void ajxBuryingPoint() {
        PerformanceReporter.getInstance().reportPageAsync(getContext());
    }

    /**
     * Builds a JSON object holding only authorizationState set to into. A failed put is only
     * logged, and whatever the object holds is still returned.
     */
    private String getPermissionCallback(int into) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authorizationState", into);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    @Override
    public void onModuleDestroy() {
        super.onModuleDestroy();
        // Removes the listener from the shared player. Clearing the field afterwards makes a
        // repeated destroy skip the removal.
        if (null != mOnSoundPlayListener) {
            AudioPlayer2.getInstance().removeSoundPlayListener(mOnSoundPlayListener);
        }
        mOnSoundPlayListener = null;
    }
}
