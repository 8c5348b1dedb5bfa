/*
 * Holds one process-wide, static gathering configuration that parseConfig fills from a JSON object
 * with an "ice_gather" section. parseConfig reads the scalar limits and counters first, then an
 * optional strategy and an optional tunnel section, and last replaces the shared gatherItems list
 * with what parseItems builds. parseItems turns each "col" entry into a config object chosen by
 * its numeric type. Because every field is static, each parse overwrites the earlier values, and
 * most scalars keep their current value when the new JSON omits them.
 */
package com.amap.api.col.gather;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ice数据收集配置
 */
public final class IceGatherConfig {

    public static String tagPrefix = "";
    public static String tagSuffix = "";
    public static int uploadCount = 5;
    public static int threshold = 65;
    public static boolean batteryEnabled = false;
    public static String gatherName = "";
    public static int gatherId= 190000;
    public static String version = "";
    public static int cooldown = 3 * 60;
    public static int timeout = -1;
    public static int interval = -1;
    public static int speedHighLimit;
    public static int speedLowLimit;
    public static int distanceLimit;
    public static int timeLimit;
    public static String extraInfo;

    /**
     * A copy-on-write list lets readers iterate while parseConfig refills it, but a reader can
     * briefly see it empty between clear and addAll.
     */
    public static List<CollectorConfig> gatherItems = new CopyOnWriteArrayList<>();

    /**
     * Set only from "apsUpTunnel" in parseConfig; once it is non-null, type 7 "col" entries are
     * skipped.
     */
    public static CollectorConfig tunnelConfig;

    public static GatherConfig strategy;

    public static String getGatherTag() {
        return "ice_gather_" + gatherName;
    }


    /**
     * Builds a new list; an exception partway through the array ends parsing, logs it, and returns
     * the items built so far.
     */
    private static List<CollectorConfig> parseItems(JSONObject ice_gather) {
        List<CollectorConfig> gatherItems = new ArrayList<>();
        try {
            JSONArray gatherJsonArray = ice_gather.optJSONArray("col");
            if (gatherJsonArray != null) {
                for (int i = 0; i < gatherJsonArray.length(); i++) {
                    JSONObject jsonObject = gatherJsonArray.getJSONObject(i);

                    int type = jsonObject.optInt("type");
                    // size defaults to 20 and becomes maxCount; signal defaults to 0 and becomes
                    // sourceType.
                    int size = jsonObject.optInt("size", 20);
                    int signal = jsonObject.optInt("signal", 0);
                    CollectorConfig config = null;

                    if (type == 8) {
                        SensorConfig sensorConfig = new SensorConfig();
                        // getJSONArray throws when "sensor" is absent, which ends the whole parse
                        // for every later entry.
                        JSONArray arr = jsonObject.getJSONArray("sensor");
                        for (int index = 0; index < arr.length(); index++) {
                            JSONObject sensor = arr.getJSONObject(index);

                            SensorSpec spec = new SensorSpec();
                            spec.type = sensor.optInt("type");
                            // 频率转换为采样周期(微秒)
                            spec.period = sensor.optInt("frequecy");
                            if (spec.period != 0) {
                                // Frequency becomes a period in microseconds, e.g. 50 gives
                                // 1000000 / 50 = 20000; a zero frequency stays 0, which avoids
                                // dividing by zero.
                                spec.period = 1000000 / spec.period;
                            }
                            spec.event = sensor.optInt("event");
                            spec.cache = sensor.optBoolean("cache");

                            sensorConfig.sensors.add(spec);
                            // Assigned inside the loop, so an empty sensor array leaves config
                            // null and the entry is dropped.
                            config = sensorConfig;
                        }
                    } else if (type == 4) {
                        config = new NmeaConfig();
                        ((NmeaConfig)config).nmea = jsonObject.optString("nmea", ((NmeaConfig)config).nmea);
                    } else if (type == 7) {
                        if (tunnelConfig == null) {
                            config = parseTunnel(jsonObject);
                        }
                    } else if (type == 9) {
                        config = new PlainItem();
                    } else if (type == 12 || type == 13) {
                        config = new PassiveConfig();
                        ((PassiveConfig)config).passive = jsonObject.optBoolean("passive", ((PassiveConfig)config).passive);
                    } else if (type == 16) {
                        config = new DistanceItem();
                        ((DistanceItem)config).distance = jsonObject.optInt("distance", ((DistanceItem)config).distance);
                    } else {
                        config = new CollectorConfig();
                    }
                    // config is null only for type 7 while a tunnel is already set, or for type 8
                    // with an empty sensor array.
                    if (config == null) {
                        continue;
                    }
                    // These common fields are applied after the type-specific ones, for every kept
                    // entry.
                    config.type = type;
                    config.maxCount = size;
                    config.sourceType = signal;
                    gatherItems.add(config);
                }
            }
        } catch (Exception e) {
            ALLog.e("ice_gather", "云控配置异常:" + e.getMessage() + "," + (ice_gather != null ? ice_gather.toString() : "null"));
        }
        return gatherItems;
    }

    /**
     * String fields keep their GatherParams defaults when a key is missing or empty; interval is
     * taken as given.
     */
    private static CollectorConfig parseTunnel(JSONObject tunnelJson) {
        GatherParams config = new GatherParams();
        String tmp = tunnelJson.optString("ver", config.version);
        if (!TextUtils.isEmpty(tmp)) {
            config.version = tmp;
        }
        tmp = tunnelJson.optString("src", config.source);
        if (!TextUtils.isEmpty(tmp)) {
            config.source = tmp;
        }
        tmp = tunnelJson.optString("license", config.license);
        if (!TextUtils.isEmpty(tmp)) {
            config.license = tmp;
        }
        config.interval = tunnelJson.optInt("interval", config.interval);
        return config;
    }

    /**
     * 解析配置
     * @return 包含配置且解析成功时返回true
     */
    public static boolean parseConfig(JSONObject json) {
        // Returns false when "ice_gather" is absent or on any exception, including a missing name,
        // id or ver. Fields assigned before the failure stay changed.
        try {
            if (json.has("ice_gather")) {
                JSONObject ice_gather = json.optJSONObject("ice_gather");
                gatherName = ice_gather.getString("name");
                gatherId = ice_gather.getInt("id");
                version = ice_gather.getString("ver");
                // Unlike the neighbouring options, battery falls back to false, not to its current
                // value.
                batteryEnabled = ice_gather.optBoolean("battery", false);
                cooldown = ice_gather.optInt("cd", cooldown);
                interval = ice_gather.optInt("interval", interval);
                speedHighLimit = ice_gather.optInt("lspeedH", speedHighLimit);
                speedLowLimit = ice_gather.optInt("lspeedL", speedLowLimit);
                distanceLimit = ice_gather.optInt("ldis", distanceLimit);
                timeLimit = ice_gather.optInt("ltime", timeLimit);
                uploadCount = ice_gather.optInt("uploads", uploadCount);

                JSONObject strategyObject = ice_gather.optJSONObject("stgy");
                if (strategyObject != null) {
                    strategy = new GatherConfig(strategyObject);
                }

                JSONObject tunnelObject = ice_gather.optJSONObject("apsUpTunnel");
                if (tunnelObject != null) {
                    tunnelConfig = parseTunnel(tunnelObject);
                }

                // Items are replaced on every successful parse, while strategy and tunnelConfig
                // keep their old values when their sections are absent.
                gatherItems.clear();
                gatherItems.addAll(parseItems(ice_gather));
                return true;
            }
        } catch (Exception e) {
            ALLog.e("ice_gather", "云控配置异常:" + e.getMessage() + "," + (json != null ? json.toString() : "null"));
        }
        return false;
    }
}
