/*
 * Process-wide mutable settings read by GnssAlgoReporter. The static initializer sets the
 * defaults, and each of the four apply methods overwrites its group of fields from a JSON object.
 * Most keys fall back to the field's current value when missing, so a partial update keeps earlier
 * settings. The exceptions are filter, isCity, soft and drift, which fall back to fixed defaults.
 * Exceptions are swallowed, so fields assigned before a failure keep their new values.
 */
package com.amap.location.gnss.algo;

import org.json.JSONObject;

public class GnssConfig {
    public static boolean softEnabled;
    public static boolean driftEnabled;
    public static boolean filterEnabled;
    public static boolean isCity;
    /**
     * 1 selects the model path in GnssAlgoReporter; there it can be switched to 2 when the model
     * is too large. No default is set, so it starts at 0.
     */
    public static int runMode;
    public static int logLevel;
    /**
     * Number of equal results in a row needed to pass on a result while the last stable result was
     * 0.
     */
    public static int dataCountLimit;
    /**
     * The same repeat count, used while the last stable result was 1.
     */
    public static int nodeCountLimit;
    /**
     * Number of reportResult() calls, counted by runCount, after which records stop being sent.
     */
    public static int logCountLimit;
    /**
     * Number of failed results in a row after which process() returns code 3.
     */
    public static int errorCountLimit;
    public static int driftLogCount;
    public static int algoType;
    public static int satLogLevel;
    public static int linkDistance;
    public static int dmosThreshold;
    public static int ljsThreshold;
    public static int cjsThreshold;
    public static int dmsThreshold;
    public static int satThreshold;
    public static int glitchThreshold;
    public static int epochSize;
    public static float distanceThreshold;
    public static long errorReportIntervalMs;
    /**
     * Minimum spacing between runs; process() accepts a call once 90% of it has passed.
     */
    public static long requestIntervalMs;
    public static String appTag;
    public static String fenceUrl;
    public static String modelUrl;
    public static String modelVersion;
    public static String fenceUrl3d;
    public static String modelUrl3d;
    public static String defaultVersion;
    public static String satAlgo;
    public static boolean threeDimMatchEnabled;
    /**
     * Four on/off flags (1 = on) for the DMA, stats, feature and heading blocks of the runMode 1
     * feature vector.
     */
    public static int[] switches;

    public static void applyFenceConfig(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // filter and isCity are reset to false and true when their keys are missing, unlike
            // the numeric fields.
            GnssConfig.filterEnabled = jsonObject.optBoolean("filter", false);
            GnssConfig.isCity = jsonObject.optBoolean("isCity", true);
            GnssConfig.dataCountLimit = jsonObject.optInt("dc", GnssConfig.dataCountLimit);
            GnssConfig.errorReportIntervalMs = jsonObject.optLong("ert", GnssConfig.errorReportIntervalMs);
            GnssConfig.nodeCountLimit = jsonObject.optInt("nc", GnssConfig.nodeCountLimit);
            GnssConfig.requestIntervalMs = jsonObject.optLong("reqt", GnssConfig.requestIntervalMs);
            GnssConfig.logCountLimit = jsonObject.optInt("logc", GnssConfig.logCountLimit);
            GnssConfig.errorCountLimit = jsonObject.optInt("errorc", GnssConfig.errorCountLimit);
            GnssConfig.fenceUrl = jsonObject.optString("furl", GnssConfig.fenceUrl);
            GnssConfig.modelUrl = jsonObject.optString("murl", GnssConfig.modelUrl);
            // the model version is the last path segment of the model URL
            final String[] split = GnssConfig.modelUrl.split("/");
            if (split != null && split.length > 0) {
                GnssConfig.modelVersion = split[split.length - 1];
            }
        }
        catch (Exception ex) {}
    }

    public static void applySoftConfig(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // soft is reset to false when its key is missing; the other fields here keep their
            // current values.
            GnssConfig.softEnabled = jsonObject.optBoolean("soft", false);
            GnssConfig.algoType = jsonObject.optInt("algotype", GnssConfig.algoType);
            GnssConfig.satLogLevel = jsonObject.optInt("slogl", GnssConfig.satLogLevel);
            GnssConfig.linkDistance = jsonObject.optInt("slinkdis", GnssConfig.linkDistance);
        }
        catch (Exception ex) {}
    }

    public static void applyDriftConfig(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // drift is reset to false when its key is missing; the thresholds keep their current
            // values.
            GnssConfig.driftEnabled = jsonObject.optBoolean("drift", false);
            GnssConfig.driftLogCount = jsonObject.optInt("slogdl", GnssConfig.driftLogCount);
            GnssConfig.epochSize = jsonObject.optInt("es", GnssConfig.epochSize);
            GnssConfig.dmosThreshold = jsonObject.optInt("dmos", GnssConfig.dmosThreshold);
            GnssConfig.ljsThreshold = jsonObject.optInt("ljs", GnssConfig.ljsThreshold);
            GnssConfig.cjsThreshold = jsonObject.optInt("cjs", GnssConfig.cjsThreshold);
            GnssConfig.dmsThreshold = jsonObject.optInt("dms", GnssConfig.dmsThreshold);
            GnssConfig.satThreshold = jsonObject.optInt("sat", GnssConfig.satThreshold);
            GnssConfig.glitchThreshold = jsonObject.optInt("glt", GnssConfig.glitchThreshold);
            GnssConfig.satAlgo = jsonObject.optString("salgo", GnssConfig.satAlgo);
        }
        catch (Exception ex) {}
    }

    public static void applyThreeDimConfig(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // Unlike the other boolean keys, a missing 3dma key leaves the current value in place.
            GnssConfig.threeDimMatchEnabled = jsonObject.optBoolean("3dma", GnssConfig.threeDimMatchEnabled);
            GnssConfig.fenceUrl3d = jsonObject.optString("3dmaurl", GnssConfig.fenceUrl3d);
            GnssConfig.modelUrl3d = jsonObject.optString("modeurl", GnssConfig.modelUrl3d);
            GnssConfig.logLevel = jsonObject.optInt("logl", GnssConfig.logLevel);
        }
        catch (Exception ex) {}
    }

    static {
        GnssConfig.distanceThreshold = 5000.0f;
        GnssConfig.driftLogCount = 0;
        GnssConfig.algoType = 4;
        GnssConfig.satLogLevel = 0;
        GnssConfig.linkDistance = 200;
        GnssConfig.isCity = true;
        GnssConfig.errorReportIntervalMs = 1800000L;
        GnssConfig.requestIntervalMs = 1000L;
        GnssConfig.dataCountLimit = 3;
        GnssConfig.nodeCountLimit = 3;
        GnssConfig.logCountLimit = 1800;
        GnssConfig.errorCountLimit = 20;
        GnssConfig.fenceUrl = "https://data.example/gnss-fence";
        GnssConfig.modelUrl = "https://data.example/gnss-model/v2/";
        GnssConfig.modelVersion = "v2";
        GnssConfig.fenceUrl3d = "https://data.example/gnss-3fence";
        GnssConfig.modelUrl3d = "https://data.example/gnss-3model";
        GnssConfig.defaultVersion = "V1";
        GnssConfig.dmosThreshold = 20;
        GnssConfig.ljsThreshold = 40;
        GnssConfig.cjsThreshold = 25;
        GnssConfig.dmsThreshold = 160;
        GnssConfig.satThreshold = 3;
        GnssConfig.glitchThreshold = 5;
        GnssConfig.epochSize = 10;
        GnssConfig.satAlgo = "tkf";
        // Every switch starts at 0, so the runMode 1 feature vector stays all zeros until a switch
        // is set elsewhere.
        GnssConfig.switches = new int[4];
    }
}
