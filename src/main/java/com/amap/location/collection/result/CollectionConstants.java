package com.amap.location.collection.result;

/**
 * Collection settings that the cloud config can change (see ConfigApplier).
 */
public class CollectionConstants {

    /** Minimum interval between samples, in ms. */
    public static long sampleInterval = 1000L;

    public static int sampleCount = 1;

    /** Speed (m/s) above which Wi-Fi scans are not collected; 0 turns the limit off. */
    public static int wifiSpeed = 0;

    public static float maxWifiSpeed = 0f;

    /** Skip cell scans whose serving cells did not change. */
    public static boolean filterCell = true;

    public static boolean filterCollision = true;

    /** Minimum move (m) from the last collected location. */
    public static double minMoveDistance = 10.0d;

    /** Only collect at valid locations. */
    public static boolean validateLocation = true;

    /** Base of the hot area sampling ratio: ratio = rateBase / distance. */
    public static int rateBase = 100;
}
