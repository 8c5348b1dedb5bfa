/*
 * Copies values from a JSON config object onto a LocationConfig and onto several process-wide
 * static settings. Most keys are read with the current value as the fallback, so an absent key
 * leaves that setting as it was. The peak time and peak interval instead fall back to fixed
 * defaults and are overwritten on every call. Each config flag is written only when the new value
 * differs from the current one.
 */
package com.amap.location.collection;

import com.amap.location.collection.result.CollectionConstants;
import com.amap.location.filter.GnssFilter;
import com.amap.location.upload.PeakTime;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class ConfigApplier {
    public static void applyConfig(JSONObject jsonObject, LocationConfig locationConfig) {
        AppMethodBeat.i(67783);
        // A null JSON object or a null config makes the call do nothing.
        if (jsonObject == null) {
            AppMethodBeat.o(67783);
            return;
        }
        if (locationConfig == null) {
            AppMethodBeat.o(67783);
            return;
        }
        // 采集开关
        boolean enableCollect = jsonObject.optBoolean("", locationConfig.getHotGridConfig().isEnableCollect());
        if (enableCollect != locationConfig.getHotGridConfig().isEnableCollect()) {
            locationConfig.getHotGridConfig().setEnableCollect(enableCollect);
        }
        // This flag is written to the collector's debug log setting, and the next one goes to the
        // cache's clear-on-start setting.
        boolean enableUpload = jsonObject.optBoolean("", locationConfig.getCollectorConfig().isDebugLog());
        if (enableUpload != locationConfig.getCollectorConfig().isDebugLog()) {
            locationConfig.getCollectorConfig().setDebugLog(enableUpload);
        }
        // 以整数 1 表示开启
        boolean compressEnable = readBooleanFlag(jsonObject, "", locationConfig.getCacheConfig().isClearOnStart());
        if (compressEnable != locationConfig.getCacheConfig().isClearOnStart()) {
            locationConfig.getCacheConfig().setClearOnStart(compressEnable);
        }
        // cfup开关
        boolean cfup = jsonObject.optBoolean("cfup", locationConfig.getHotGridConfig().isCfupEnabled());
        if (cfup != locationConfig.getHotGridConfig().isCfupEnabled()) {
            locationConfig.getHotGridConfig().setCfupEnabled(cfup);
        }
        // 高峰时间
        PeakTime.setPeakTime(jsonObject.optString("peaktime", ""));
        PeakTime.setPeakInterval(jsonObject.optInt("", 0));
        // These static fields belong to the whole process, so applying a config changes them for
        // every user of CollectionConstants and GnssFilter, not only for this LocationConfig.
        CollectionConstants.sampleInterval = jsonObject.optLong("", CollectionConstants.sampleInterval);
        CollectionConstants.sampleCount = jsonObject.optInt("", CollectionConstants.sampleCount);
        CollectionConstants.wifiSpeed = jsonObject.optInt("wifispeed", CollectionConstants.wifiSpeed);
        CollectionConstants.filterCell = jsonObject.optBoolean("filtercell", CollectionConstants.filterCell);
        CollectionConstants.filterCollision = jsonObject.optBoolean("filtercoll", CollectionConstants.filterCollision);
        GnssFilter.minInterval = jsonObject.optLong("", GnssFilter.minInterval);
        GnssFilter.minDistance = jsonObject.optInt("", GnssFilter.minDistance);
        AppMethodBeat.o(67783);
    }

    /**
     * Only the integer 1 counts as true. The default is passed in as 1 or 0, so an absent key
     * returns def. Example: a value of 2 gives false, and a missing key with def true reads as 1
     * and gives true.
     */
    private static boolean readBooleanFlag(JSONObject json, String key, boolean def) {
        AppMethodBeat.i(67784);
        if (json.optInt(key, def ? 1 : 0) == 1) {
            AppMethodBeat.o(67784);
            return true;
        }
        AppMethodBeat.o(67784);
        return false;
    }
}
