/*
 * Reports whether the device lists a sensor of the given type by collecting the type of every
 * sensor `SensorManager` returns. A missing `SensorManager` counts as no sensor.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public final class SensorSupport {

    public static boolean hasSensor(Context context, int sensor) {
        SensorManager sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return false;
        }
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
        List<Integer> sensorTypes = new ArrayList<>();
        for (Sensor item : sensorList) {
            sensorTypes.add(item.getType());
        }
        return sensorTypes.contains(sensor);
    }
}
