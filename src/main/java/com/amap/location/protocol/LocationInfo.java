package com.amap.location.protocol;

/**
 * Identity and switches of the app that a location request carries.
 */
public interface LocationInfo {

    String getAdCode();

    String getAddress();

    String getCityCode();

    String getLocatorText();

    String getMcc();

    String getMnc();

    String getName();

    boolean isEnabled();

    boolean isFallbackEnabled();

    boolean isFeatureEnabled();
}
