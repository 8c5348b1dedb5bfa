package com.talvovo.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;

import org.json.JSONObject;

/**
 * Switches and values of the cloud config. The cloud config module stores each key of the
 * fetched config in the "APP_Cloud_Config" preferences; a value that is missing or cannot be read
 * gives the default of its getter. JSON values are stored as their text.
 */
public class CloudConfig {
    public static final String PREFERENCE_NAME = "APP_Cloud_Config";

    public static SharedPreferences getPreferences() {
        return AMapAppGlobal.getApplication().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        try {
            Object value = getPreferences().getAll().get(key);
            return value == null ? defValue : String.valueOf(value);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int getInt(String key, int defValue) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * "1" and "true" turn a switch on.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        value = value.trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static JSONObject getJson(String key) {
        String value = getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never null: an empty object when the key is missing.
     */
    public static JSONObject getPerformanceConfig() {
        JSONObject config = getJson("performanceConfig");
        return config == null ? new JSONObject() : config;
    }

    public static boolean isDiyNavi() {
        return getBoolean("diyNavi", false);
    }

    public static boolean isAdvanceInitSCTX() {
        return getBoolean("advanceInitSCTX", false);
    }

    public static boolean getSilentCheckCloud() {
        return getBoolean("silentCheck", false);
    }

    public static long getImeiUpdateTime() {
        return getInt("imeiUpdateTime", 0);
    }

    public static JSONObject getHotSpotCloud() {
        return getJson("hotSpot");
    }

    public static String getNativeCloudData() {
        return getString("nativeCloudData", "");
    }

    public static boolean getTtsPlayInAjxSwitch() {
        return getBoolean("ttsPlayInAjx", false);
    }

    public static boolean openIntervalSpeed() {
        return getBoolean("intervalSpeed", false);
    }

    public static int getRouteShareSourceType() {
        return getInt("routeShareSourceType", 0);
    }

    public static boolean getSctxLongLinkSwitch() {
        return getBoolean("sctxLongLinkEnable", false);
    }

    public static boolean getTbtRecordSwitch() {
        return getBoolean("tbtRecord", false);
    }

    public static int getEtaMode() {
        return getInt("etaMode", 0);
    }

    public static int geHighYawTipsDistance() {
        return getInt("highYawTipsDistance", 0);
    }

    public static int getAdCodeCacheExpireHour() {
        return getInt("adCodeCacheExpireHour", 24);
    }

    public static String getAmapNaviCloudConfig() {
        return getString("amapNaviCloudConfig", "");
    }

    public static boolean getSDKDebugLogSwitch() {
        return getBoolean("sdkDebugLog", false);
    }

    public static String getAliPayUrlList() {
        return getString("aliPayUrlList", "");
    }

    public static boolean checkAjxPatchComplete() {
        return getBoolean("checkAjxPatchComplete", false);
    }

    public static boolean interceptSameAjxRequest() {
        return getBoolean("interceptSameAjxRequest", false);
    }

    public static AudioRecordCroConfig getAudioRecordCroConfig() {
        return new AudioRecordCroConfig(getJson("audioRecordCro"));
    }

    public static PropertyCollectSwitch getPropertyCollectSwitch() {
        return new PropertyCollectSwitch(getJson("propertyCollect"));
    }

    public static RouteUploadConfig getRouteUploadSwitch() {
        return new RouteUploadConfig(getJson("routeUpload"));
    }

    /**
     * The audio recording switch and its log limit (thousands of characters).
     */
    public static class AudioConfig {
        public boolean enabled;
        public int ruleLogLimit;

        public AudioConfig(JSONObject json) {
            if (json != null) {
                enabled = json.optInt("enable") == 1;
                ruleLogLimit = json.optInt("ruleLogLimit");
            }
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Adds the memory control of the recording service: the free memory (MB) it needs.
     */
    public static class AudioRecordCroConfig extends AudioConfig {
        public boolean croEnable;
        public boolean croMMControlEnable;
        public long croMMLimitAnd;

        public AudioRecordCroConfig(JSONObject json) {
            super(json);
            if (json != null) {
                croEnable = json.optInt("croEnable") == 1;
                croMMControlEnable = json.optInt("croMMControlEnable") == 1;
                croMMLimitAnd = json.optLong("croMMLimitAnd");
            }
        }

        public boolean isCroEnable() {
            return croEnable;
        }

        public boolean isCroMMControlEnable() {
            return croMMControlEnable;
        }
    }

    /**
     * Which performance properties are collected; switchState 1 turns the collection on.
     */
    public static class PropertyCollectSwitch {
        public int switchState;
        public int netSwitch;
        public int pageSwitch;
        public int extraSwitch;

        public PropertyCollectSwitch(JSONObject json) {
            if (json != null) {
                switchState = json.optInt("switch");
                netSwitch = json.optInt("net");
                pageSwitch = json.optInt("page");
                extraSwitch = json.optInt("extra");
            }
        }
    }

    /**
     * Upload of the driven route: intervals in seconds.
     */
    public static class RouteUploadConfig {
        public boolean uploadEnabled;
        public int uploadInterval;
        public int uploadCount;
        public boolean retryEnabled;
        public int retryInterval;

        public RouteUploadConfig(JSONObject json) {
            if (json != null) {
                uploadEnabled = json.optInt("uploadEnable") == 1;
                uploadInterval = json.optInt("uploadInterval");
                uploadCount = json.optInt("uploadCount");
                retryEnabled = json.optInt("retryEnable") == 1;
                retryInterval = json.optInt("retryInterval");
            }
        }
    }
}
