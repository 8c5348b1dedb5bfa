package com.amap.location.offline2;

/**
 * Settings of offline locating: whether it is on, and the coordinate system of its results. Type 4
 * means results go through coordinateConverter.
 */
public class LocationConfig2 {

    public interface CoordinateConverter {

        /**
         * Takes {latitude, longitude} and gives the converted pair in the same order.
         */
        double[] convert(double[] latLon);
    }

    public boolean offlineEnabled = true;

    public int coordinateType;

    public CoordinateConverter coordinateConverter;
}
