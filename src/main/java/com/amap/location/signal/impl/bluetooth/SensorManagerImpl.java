/*
 * Adapts the Android sensor service to the ISensorManager interface, so callers work with their
 * own listener objects and integer sensor types. Each caller listener is wrapped once in an
 * Android listener adapter, which forwards the sensor type, accuracy, timestamp and values. Two
 * maps keep the adapter for each caller listener, so registering and later unregistering the same
 * listener reach the same Android object. Nothing ever removes an adapter from these maps. Sensor
 * lookup always goes through findSensor, which handles temperature specially, and calls that
 * register, request or cancel catch exceptions, log them and report false.
 */
package com.amap.location.signal.impl.bluetooth;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;

import com.amap.location.signal.impl.manu.HuaweiPressureHelper;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.AmapTriggerEventListener;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 传感器管理类
 */
public class SensorManagerImpl implements ISensorManager {

    /**
     * Keyed by the caller's listener through its equals and hashCode, so equal listeners share one
     * adapter. Entries are added on first registration and kept for the life of this object.
     */
    private Map<AmapSensorEventListener, SensorListenerAdapter> sensorAdapters;
    private Map<AmapTriggerEventListener, TriggerListenerAdapter> triggerAdapters;

    public SensorManagerImpl() {
        sensorAdapters = new HashMap<>();
        triggerAdapters = new HashMap<>();
    }

    /**
     * For TYPE_TEMPERATURE, scans every sensor and returns the first whose string type contains
     * "TEMP" in any letter case, for example "android.sensor.ambient_temperature". If none
     * matches, or for any other type, it returns the platform default sensor for the type, which
     * can be null.
     */
    private Sensor findSensor(int type) {
        if (type == Sensor.TYPE_TEMPERATURE) {
            SensorManager manager = SystemServiceHelper.getSensorManager();
            for (Sensor s : manager.getSensorList(Sensor.TYPE_ALL)) {
                String name = s.getStringType();
                if (!TextUtils.isEmpty(name) && name.toUpperCase().indexOf("TEMP") >= 0) {
                    return s;
                }
            }
        }
        return SystemServiceHelper.getSensorManager().getDefaultSensor(type);
    }

    @Override
    public boolean cancelTriggerSensor(AmapTriggerEventListener listener, int type) {
        // Only a listener that requestTriggerSensor has already wrapped can be cancelled. An
        // unknown listener returns false without calling the system service.
        if (!triggerAdapters.containsKey(listener)) {
            return false;
        }
        try {
            return SystemServiceHelper.getSensorManager()
                    .cancelTriggerSensor(triggerAdapters.get(listener), findSensor(type));
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
            return false;
        }
    }

    @Override
    public AmapSensor getDefaultSensor(int type) {
        // Returns a detached AmapSensor snapshot, or null when the device has no sensor of this
        // type.
        Sensor sensor = findSensor(type);
        if (sensor != null) {
            return convertSensor(sensor);
        }
        return null;
    }

    @Override
    public float getOrientationFromAccAndMag(float[] accelerometerValues, float[] magneticFieldValues) {
        float[] values = new float[3];
        float[] R = new float[9];
        // Builds the rotation matrix from the gravity and geomagnetic vectors, then derives the
        // orientation angles from it. values[0] is the azimuth in radians, so π/2 becomes 90
        // degrees, and the result lies between -180 and 180.
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        SensorManager.getOrientation(R, values);
        float azimuth = (float)Math.toDegrees(values[0]);
        return azimuth;
    }

    @Override
    public boolean isPressureWithHighQuality() {
        // The && short-circuits, so the Huawei helper is consulted only on Huawei devices; every
        // other device reports false.
        return ManuUtil.isHuawei() && HuaweiPressureHelper.isHighQuality();
    }

    @Override
    public boolean registerListener(AmapSensorEventListener listener, int type, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler looper) {
        // The Android overload that takes a sampling period, a maximum report latency and a
        // Handler needs a real android.os.Handler. Any other wrapped object, or none, gives false.
        if (looper == null || !(looper.getAndroidHandlerObject() instanceof Handler)) {
            return false;
        }
        try {
            // The adapter is created and stored before the system call, so it stays in the map
            // even if registration fails.
            return SystemServiceHelper.getSensorManager()
                    .registerListener(getSensorAdapter(listener), findSensor(type), samplingPeriodUs, maxReportLatencyUs,
                            (Handler) looper.getAndroidHandlerObject());
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
            return false;
        }
    }

    @Override
    public boolean requestTriggerSensor(AmapTriggerEventListener listener, int type) {
        try {
            // The adapter is cached by listener so that cancelTriggerSensor can find the same
            // object later. Android trigger requests are one-shot and end once the event fires.
            TriggerEventListener adapter = getTriggerAdapter(listener);
            return SystemServiceHelper.getSensorManager().requestTriggerSensor(adapter, findSensor(type));
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
            return false;
        }
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener, int type) {
        // Listeners that were never registered are ignored, because there is no adapter to hand to
        // the system.
        if (!sensorAdapters.containsKey(listener)) {
            return;
        }
        try {
            SystemServiceHelper.getSensorManager().unregisterListener(sensorAdapters.get(listener),
                    findSensor(type));
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
        }
    }

    @Override
    public void unregisterListener(AmapSensorEventListener listener) {
        if (!sensorAdapters.containsKey(listener)) {
            return;
        }
        try {
            // Removes this adapter from all sensors it was registered with; the adapter itself
            // stays cached.
            SystemServiceHelper.getSensorManager().unregisterListener(sensorAdapters.get(listener));
        } catch (Exception e) {
            ALLog.e("syssenorprd",e);
        }
    }

    private AmapSensor convertSensor(Sensor s) {
        AmapSensor sensor = new AmapSensor();
        sensor.name = s.getName();
        sensor.vendor = s.getVendor();
        sensor.type = s.getType();
        sensor.stringType = s.getStringType();
        sensor.fifoMaxEventCount = s.getFifoMaxEventCount();
        sensor.fifoReservedEventCount = s.getFifoReservedEventCount();
        // Sensor.getId exists only from API 24 (N); on older releases id keeps its default value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sensor.id = s.getId();
        }
        sensor.maxDelay = s.getMaxDelay();
        sensor.minDelay = s.getMinDelay();
        sensor.power = s.getPower();
        sensor.version = s.getVersion();
        sensor.maxRange = s.getMaximumRange();
        sensor.resolution = s.getResolution();
        return sensor;
    }

    /**
     * Lazily creates the adapter and returns the same instance on every later call for an equal
     * listener.
     */
    private SensorListenerAdapter getSensorAdapter(AmapSensorEventListener listener) {
        if (sensorAdapters.containsKey(listener)) {
            return sensorAdapters.get(listener);
        }
        SensorListenerAdapter adapter = new SensorListenerAdapter(listener);
        sensorAdapters.put(listener, adapter);
        return adapter;
    }

    private TriggerListenerAdapter getTriggerAdapter(AmapTriggerEventListener listener) {
        if (triggerAdapters.containsKey(listener)) {
            return triggerAdapters.get(listener);
        }
        TriggerListenerAdapter adapter = new TriggerListenerAdapter(listener);
        triggerAdapters.put(listener, adapter);
        return adapter;
    }

    /**
     * Forwards Android sensor callbacks, reducing the Sensor object to its type and passing the
     * event's values array straight through. Events without a sensor are dropped.
     */
    public class SensorListenerAdapter implements SensorEventListener {

        private AmapSensorEventListener listener;

        public SensorListenerAdapter(AmapSensorEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (listener != null && sensor != null) {
                listener.onAccuracyChanged(sensor.getType(), accuracy);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (listener != null && event != null && event.sensor != null) {
                listener.onSensorChanged(event.sensor.getType(), event.accuracy, event.timestamp, event.values);
            }
        }
    }

    /**
     * One-shot trigger counterpart of the sensor adapter, passing the type, timestamp and values
     * to the caller's trigger listener.
     */
    public class TriggerListenerAdapter extends TriggerEventListener {

        private AmapTriggerEventListener listener;

        public TriggerListenerAdapter(AmapTriggerEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onTrigger(TriggerEvent event) {
            if (listener != null && event != null && event.sensor != null) {
                listener.onTrigger(event.sensor.getType(), event.timestamp, event.values);
            }
        }
    }
}
