package com.amap.location.signal.impl.manu;

/**
 * Approximate location on Huawei devices, which follow the system's approximate location.
 */
public class HuaweiDimLocator {

    public static boolean isAvailable() {
        return GenericDimLocator.isAvailable();
    }

    public static void update() {
        GenericDimLocator.update();
    }

    public static boolean isLocationDim() {
        return GenericDimLocator.isLocationDim();
    }
}
