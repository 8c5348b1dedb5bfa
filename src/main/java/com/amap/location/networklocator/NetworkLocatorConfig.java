/*
 * Mutable set of public fields for a network location request: enable, cache and fallback
 * switches, a request-config holder, the listener, an offline config, region and carrier
 * identifiers, and per-source option flags.
 */
package com.amap.location.networklocator;

import com.amap.location.offline2.LocationConfig2;
import com.amap.location.protocol.RequestConfig;

public class NetworkLocatorConfig {

    public boolean enabled;
    public boolean cacheEnabled = true;
    public boolean fallbackEnabled = true;
    public RequestHolder result;

    public String address;
    public NetworkLocationStrategy locationListener;
    public LocationConfig2 config;
    public String name;
    public String cityCode;
    public String adCode;
    public String operatorName;
    public String mcc;
    public String mnc;
    public String provider;
    /**
     * Created eagerly so callers can set flags without a null check; GPS defaults on, Wi-Fi and
     * cell off.
     */
    public LocateOptions options = new LocateOptions();

    public static class RequestHolder {
        public RequestConfig request;
    }

    public static class LocateOptions {
        public boolean enableGps = true;
        public boolean enableWifi;
        public boolean enableCell;
    }
}
