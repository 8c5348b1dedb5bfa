package com.amap.location.signal.impl.manu;

import android.Manifest;
import android.os.Build;

import com.amap.location.signal.impl.scan.PermissionUtil2;

/**
 * Approximate ("dim") location: since Android 12 a user may grant only the coarse location
 * permission, and the system then reports fuzzed fixes. update refreshes the cached state;
 * isLocationDim reads it.
 */
public class GenericDimLocator {

    /** Accuracy (m) reported for fuzzed fixes. */
    static final float DIM_ACCURACY = 2000f;

    private static volatile boolean locationDim;

    /**
     * The system offers approximate location.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isSupportedDevice() {
        return isSupported();
    }

    public static boolean isAvailable() {
        return isSupported();
    }

    public static void update() {
        locationDim = isSupported()
                && PermissionUtil2.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isLocationDim() {
        update();
        return locationDim;
    }
}
