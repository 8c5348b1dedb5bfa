package com.amap.location.offline2.util;

import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * One-line text of a network fix for logs: "lon,lat,accuracy,time,retype".
 */
public class LocationFormatter {

    public static String format(AmapLocationNetwork location) {
        if (location == null) {
            return "null";
        }
        return location.getLongitude() + "," + location.getLatitude() + "," + location.getAccuracy() + ","
                + location.getLocationUtcTime() + "," + location.getRetype();
    }
}
