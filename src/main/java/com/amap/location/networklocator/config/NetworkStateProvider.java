package com.amap.location.networklocator.config;

/**
 * The current network state's settings for the locator. ConfigHolder's fallback config reads them
 * when a provider is set.
 */
public interface NetworkStateProvider {

    int getAccuracy();

    int getDistanceInterval();

    float getDistanceLimit();

    int getFarDistance();

    int getGpsInaccuracyDistance();

    float getLimitLength();

    int getMaxDistance();

    int getMidDistance();

    int getMinDistance();

    long getOfflineSdkPriorityInterval();

    int getStepDistance();

    boolean isEnabled();

    boolean isForceNlpIndoor();

    boolean isOfflineSdkPriority();

    boolean isSmoothGpsDistance();

    int getNetworkType();
}
