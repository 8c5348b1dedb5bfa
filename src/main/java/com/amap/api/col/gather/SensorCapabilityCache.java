/*
 * Caches in static fields whether the device lacks an orientation sensor and whether it can give
 * compass data. `SensorSupport` is queried only the first time each value is needed.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.hardware.Sensor;

public final class SensorCapabilityCache {

    /**
     * Null means not yet checked; there is no locking, so concurrent first calls may each query.
     */
    private static Boolean lacksOrientation = null;
    private static Boolean hasCompass = null;

    public static boolean lacksOrientationSensor(Context context) {
        if (lacksOrientation != null) {
            return lacksOrientation;
        }
        lacksOrientation = !SensorSupport.hasSensor(context.getApplicationContext(), Sensor.TYPE_ORIENTATION);
        return lacksOrientation;
    }

    public static boolean hasCompassSensors(Context context) {
        if (hasCompass != null) {
            return hasCompass;
        }
        // Without an orientation sensor, compass data needs both a magnetic field sensor and an
        // accelerometer; otherwise the orientation sensor itself counts.
        if (lacksOrientationSensor(context)) {
            boolean magnetic = SensorSupport.hasSensor(context.getApplicationContext(), Sensor.TYPE_MAGNETIC_FIELD);
            boolean accelerometer = SensorSupport.hasSensor(context.getApplicationContext(), Sensor.TYPE_ACCELEROMETER);
            hasCompass = magnetic && accelerometer;
        } else {
            hasCompass = SensorSupport.hasSensor(context.getApplicationContext(), Sensor.TYPE_ORIENTATION);
        }
        return hasCompass;
    }
}
