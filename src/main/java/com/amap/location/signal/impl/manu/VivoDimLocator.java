package com.amap.location.signal.impl.manu;

/**
 * Approximate location on Vivo devices, which follow the system's approximate location.
 */
public class VivoDimLocator {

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

    /**
     * The fix's own extras may carry the fuzzed radius as "accuracy".
     */
    public static float getDimAccuracy(android.os.Bundle extras) {
        if (extras != null && extras.containsKey("accuracy")) {
            return extras.getFloat("accuracy", GenericDimLocator.DIM_ACCURACY);
        }
        return GenericDimLocator.DIM_ACCURACY;
    }
}
