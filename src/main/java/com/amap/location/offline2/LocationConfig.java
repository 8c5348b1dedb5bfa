package com.amap.location.offline2;

/**
 * Settings of the network and offline locator: accuracy and distance limits, batching, cache and
 * retry sizes, download limits and the offline switches. Each implementation supplies the values
 * it knows; the rest keep the defaults given here.
 */
public interface LocationConfig {

    boolean isEnabled();

    default int getAccuracy() {
        return 16;
    }

    default int getBatchSize() {
        return 10;
    }

    default int getDistanceInterval() {
        return 60;
    }

    default float getDistanceLimit() {
        return 1000.0f;
    }

    default int getFarDistance() {
        return 100;
    }

    default int getGpsInaccuracyDistance() {
        return 100;
    }

    default float getLimitLength() {
        return 0.95f;
    }

    default float getMaxAccuracy() {
        return 1000;
    }

    default int getMaxCacheSize() {
        return 100;
    }

    default int getMaxCells() {
        return 16;
    }

    default int getMaxDistance() {
        return 10;
    }

    default int getMaxWifiCount() {
        return 100;
    }

    default int getMidDistance() {
        return 8;
    }

    default float getMinConfidence() {
        return 0.95f;
    }

    default int getMinDistance() {
        return 6;
    }

    default int getMinLevel() {
        return 6;
    }

    default long getOfflineSdkPriorityInterval() {
        return 0;
    }

    default int getRetryCount() {
        return 5;
    }

    default int getStepDistance() {
        return 5;
    }

    default long getUpdateIntervalMillis() {
        return 0L;
    }

    default int getValidSeconds() {
        return 60;
    }

    default int getWindowSize() {
        return 8;
    }

    default boolean isForceNlpIndoor() {
        return false;
    }

    default boolean isForceOffline() {
        return false;
    }

    default boolean isLogEnabled() {
        return false;
    }

    default boolean isOfflineSdkPriority() {
        return true;
    }

    default boolean isSmoothGpsDistance() {
        return false;
    }

    default boolean isWifiFilterEnabled() {
        return false;
    }

    default long getBadPointCleanTime() {
        return 0L;
    }

    default long getDownloadLimit() {
        return 0L;
    }

    default long getMobileLimit() {
        return 0L;
    }

    default boolean isBadPointCleanEnabled() {
        return false;
    }

    default boolean isOfflineEnabled() {
        return false;
    }

    default boolean isWifiOnly() {
        return true;
    }
}
