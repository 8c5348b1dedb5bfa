package com.amap.location.signal.impl.manu;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.amap.location.signal.impl.scan.SystemServiceHelper;

/**
 * Whether the barometer is precise enough (resolution of 0.1 hPa or finer) to use.
 */
public class HuaweiPressureHelper {

    public static boolean isHighQuality() {
        try {
            SensorManager sm = SystemServiceHelper.getSensorManager();
            Sensor pressure = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_PRESSURE);
            return pressure != null && pressure.getResolution() > 0 && pressure.getResolution() <= 0.1f;
        } catch (Throwable e) {
            return false;
        }
    }
}
