package com.amap.location.networklocator;

/**
 * Rules the network locator asks before and while locating: what it may use, how often and how
 * long results stay valid.
 */
public interface NetworkLocationStrategy {

    boolean canTriggerSdkLocation();

    int getCacheExpireMs();

    int getCellFreshMs();

    long getCellLocationInterval();

    int getMaxCacheCount();

    long getMaxLocationAge();

    long getMinRequestInterval();

    int getMinScanInterval();

    long getRequestTimeout();

    long getSdkLocationInterval();

    double getSdkWeightFactor();

    boolean isActive();

    boolean isCacheAllowed();

    boolean isCellLocationAllowed();

    boolean isGnssAllowed();

    boolean isMockLocationAllowed();

    boolean isPermissionGranted();

    boolean isProductMatched();

    boolean isProductSupported();

    boolean isSdkLocationAllowed();

    boolean isSensorEnabled();

    void setServiceEnabled(boolean serviceEnabled);
}
