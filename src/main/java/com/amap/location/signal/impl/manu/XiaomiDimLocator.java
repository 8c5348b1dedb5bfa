package com.amap.location.signal.impl.manu;

/**
 * Approximate location on Xiaomi devices, which follow the system's approximate location.
 */
public class XiaomiDimLocator {

    public static boolean isAvailable() {
        return GenericDimLocator.isAvailable();
    }

    public static void update() {
        GenericDimLocator.update();
    }

    public static boolean isLocationDim() {
        return GenericDimLocator.isLocationDim();
    }

    public static boolean hasDimAccuracy() {
        return isLocationDim();
    }

    public static float getDimAccuracy() {
        return GenericDimLocator.DIM_ACCURACY;
    }
}
