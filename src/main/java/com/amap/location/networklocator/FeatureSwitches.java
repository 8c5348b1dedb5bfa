package com.amap.location.networklocator;

/**
 * Switches and limits of the location history and of the sensor features sent with requests.
 */
public class FeatureSwitches {

    public static boolean featureEnabled = true;

    public static boolean fpsSensorEnabled = false;

    /** History entries older than this many seconds are not sent. */
    public static int maxAgeSec = 600;

    public static int maxHistorySize = 20;

    public static int maxGpsCount = 5;

    public static int maxCellCount = 10;

    public static int maxWifiCount = 10;

    /** A GPS fix closer than this (m) and newer than minGpsIntervalSec to the last one is skipped. */
    public static double minGpsDistance = 50;

    public static int minGpsIntervalSec = 30;
}
