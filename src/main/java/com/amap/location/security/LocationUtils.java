/*
 * Copies position fields between location objects and tests whether a location is a plausible GPS
 * fix; copyWithSignal adds two signal attributes to the target and then delegates the field copy
 * to copyLocation.
 */
package com.amap.location.security;

import com.amap.location.support.bean.location.AmapLocation;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LocationUtils {

    /**
     * Both signal values are stored as optional attributes on amapLocation before the copy; time
     * is passed on but copyLocation never reads it.
     */
    public static void copyWithSignal(AmapLocation amapLocation, short aveSnr, byte satelliteCount, AmapLocation location, long time) {
        AppMethodBeat.i(69233);
        amapLocation.putOptAttr("aveSnr", aveSnr);
        amapLocation.putOptAttr("satelliteCount", satelliteCount);
        copyLocation(amapLocation, location, time);
        AppMethodBeat.o(69233);
    }

    /**
     * Overwrites UTC time, longitude, latitude, altitude, accuracy, speed and bearing of
     * amapLocation with those of location; other fields of amapLocation keep their values, and
     * neither argument may be null.
     */
    public static void copyLocation(AmapLocation amapLocation, AmapLocation location, long time) {
        AppMethodBeat.i(69235);
        amapLocation.setLocationUtcTime(location.getLocationUtcTime());
        amapLocation.setLongitude(location.getLongitude());
        amapLocation.setLatitude(location.getLatitude());
        amapLocation.setAltitude(location.getAltitude());
        amapLocation.setAccuracy(location.getAccuracy());
        amapLocation.setSpeed(location.getSpeed());
        amapLocation.setBearing(location.getBearing());
        AppMethodBeat.o(69235);
    }

    /**
     * True only for a non-null location whose provider is "gps" in any letter case and whose
     * coordinates lie strictly inside the ranges: latitude 90.0 or longitude -180.0 returns false,
     * while 0,0 passes.
     */
    public static boolean isValidGps(AmapLocation amapLocation) {
        AppMethodBeat.i(69241);
        if (amapLocation != null && "gps".equalsIgnoreCase(amapLocation.getProvider()) && amapLocation.getLatitude() > -90.0d
                && amapLocation.getLatitude() < 90.0d && amapLocation.getLongitude() > -180.0d
                && amapLocation.getLongitude() < 180.0d) {
            AppMethodBeat.o(69241);
            return true;
        }
        AppMethodBeat.o(69241);
        return false;
    }
}
