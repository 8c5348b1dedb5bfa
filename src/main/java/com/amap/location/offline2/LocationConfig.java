package com.amap.location.offline2;

/**
 * Settings of the network and offline locator: accuracy and distance limits, batching, cache and
 * retry sizes, and the offline switches.
 */
public interface LocationConfig {

    int getAccuracy();

    int getBatchSize();

    int getDistanceInterval();

    float getDistanceLimit();

    int getFarDistance();

    int getGpsInaccuracyDistance();

    float getLimitLength();

    float getMaxAccuracy();

    int getMaxCacheSize();

    int getMaxCells();

    int getMaxDistance();

    int getMaxWifiCount();

    int getMidDistance();

    float getMinConfidence();

    int getMinDistance();

    int getMinLevel();

    long getOfflineSdkPriorityInterval();

    int getRetryCount();

    int getStepDistance();

    long getUpdateIntervalMillis();

    int getValidSeconds();

    int getWindowSize();

    boolean isEnabled();

    boolean isForceNlpIndoor();

    boolean isForceOffline();

    boolean isLogEnabled();

    boolean isOfflineSdkPriority();

    boolean isSmoothGpsDistance();

    boolean isWifiFilterEnabled();
}
