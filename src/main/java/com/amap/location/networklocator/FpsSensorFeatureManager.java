/*
 * Collects the latest ambient light and barometric pressure readings on a background handler
 * thread and copies them into location fingerprints on demand. The single shared instance must
 * have init() called first. init() starts a handler thread, and started becomes true only once its
 * looper is ready, so startSensing and stopSensing do nothing until then. The sensor callbacks
 * store each value with an elapsed-realtime timestamp. fillFpsData zeroes the fingerprint fields,
 * copies each reading only if it is at most 1500 ms old, and adds two satellite CN0 counts.
 * release stops sensing, quits the thread and clears started.
 */
package com.amap.location.networklocator;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Process;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;

/**
 * 为指纹采集光线和气压传感器数据
 *
 */
@SuppressWarnings("MissingPermission")
public class FpsSensorFeatureManager {
    private static final String TAG = "FpsSensorFeatureManager";
    /**
     * Timestamps are in elapsed-realtime milliseconds; 0 means no reading has arrived yet, which
     * isRecent treats as stale.
     */
    private long pressureTimestamp;
    private float pressureValue;
    private long lightTimestamp;
    private float lightValue;
    private AmapHandlerThread handlerThread;
    private AmapHandler handler;
    /**
     * Volatile because it is written in the looper-prepared callback but read by whichever thread
     * calls start, stop or init.
     */
    private volatile boolean started;
    private boolean sensing;

    private AmapSensorEventListener sensorListener = new AmapSensorEventListener() {
        @Override
        public void onAccuracyChanged(int sensorType, int accuracy) {
        }

        @Override
        public void onSensorChanged(int sensorType, int accuracy, long timestamp, float[] values) {
            switch (sensorType) {
                case Sensor.TYPE_LIGHT:
                    // For both sensor types values[0] holds the reading: lux for light, hPa for
                    // pressure.
                    setLightValue(values[0]);
                    break;
                case Sensor.TYPE_PRESSURE:
                    setPressureValue(values[0]);
                    break;
                default:
                    break;
            }
        }
    };

    private static volatile FpsSensorFeatureManager instance;

    public static FpsSensorFeatureManager getInstance() {
        if (instance == null) {
            synchronized (FpsSensorFeatureManager.class) {
                if (instance == null) {
                    instance = new FpsSensorFeatureManager();
                }
            }
        }

        return instance;
    }

    private FpsSensorFeatureManager() {
    }

    public boolean isSensing() {
        return sensing;
    }

    /**
     * 开启传感器
     */
    public void startSensing() {
        if (!started) {
            return;
        }

        if (sensing) {
            return;
        }

        // The flag is set before registering, so repeated startSensing calls return early instead
        // of registering the listener twice.
        sensing = true;
        try {
            if (FeatureSwitches.fpsSensorEnabled) {
                if (hasSensor(Sensor.TYPE_LIGHT)) {
                    // Passing the handler makes sensor callbacks run on the fpsSensor thread
                    // rather than the caller's thread.
                    AmapContext.getSignalManager().getSensor().registerListener(sensorListener, Sensor.TYPE_LIGHT,
                            SensorManager.SENSOR_DELAY_NORMAL, 0, handler);
                }

                if (hasSensor(Sensor.TYPE_PRESSURE)) {
                    AmapContext.getSignalManager().getSensor().registerListener(sensorListener, Sensor.TYPE_PRESSURE,
                            SensorManager.SENSOR_DELAY_NORMAL, 0, handler);
                }
            }

        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * 关闭传感器
     */
    public void stopSensing() {
        if (!started) {
            return;
        }

        if (!sensing) {
            return;
        }

        sensing = false;
        try {
            if (FeatureSwitches.fpsSensorEnabled) {
                if (hasSensor(Sensor.TYPE_LIGHT)) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener, Sensor.TYPE_LIGHT);
                }

                if (hasSensor(Sensor.TYPE_PRESSURE)) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener, Sensor.TYPE_PRESSURE);
                }
            }

            if (handler != null) {
                // Drops every pending message and callback on the handler, so no queued work runs
                // after sensing stops.
                handler.removeCallbacksAndMessages(null);
            }

        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    /**
     * 释放所有
     */
    public void release() {
        // Runs while started is still true; clearing started first would make stopSensing return
        // early and leave the listeners registered.
        stopSensing();

        try {
            if (handlerThread != null) {
                handlerThread.quitThread();
            }

            if (handler != null) {
                handler = null;
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }

        // With handler now null, a later init() passes the check below and builds a fresh thread.
        started = false;
        ALLog.i(TAG, "fps sensor stop");
    }

    /**
     * 初始化
     */
    public void init() {
        if (started) {
            return;
        }

        AmapSensor lightSensor = AmapContext.getSignalManager().getSensor().getDefaultSensor(
                Sensor.TYPE_LIGHT);
        AmapSensor pressureSensor = AmapContext.getSignalManager().getSensor()
                .getDefaultSensor(Sensor.TYPE_PRESSURE);
        // With neither sensor present, no thread is created and started stays false, so all later
        // start and stop calls are no-ops.
        if (lightSensor == null && pressureSensor == null) {
            return;
        }

        // Guards against a second thread when init() is called again before the first looper is
        // prepared, since started is still false then.
        if (handlerThread == null || handler == null) {
            handlerThread = AmapContext.getHandlerThreadManager()
                    .createHandlerThread("fpsSensor", Process.THREAD_PRIORITY_BACKGROUND, new OnLooperPrepared() {
                        @Override
                        public void onAmapLooperPrepared(AmapLooper looper) {
                            handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
                            started = true;
                            ALLog.i(TAG, "fps sensor init");
                        }
                    });

            handlerThread.start();
        }
    }

    /**
     * 向指纹填充气压、光线和卫星信噪比计数
     *
     * @param fingerprint
     */
    public void fillFpsData(AmapFps fingerprint) {
        // Resetting first means a field stays 0 when its reading is stale or the CN0 lookup
        // throws, instead of keeping values from an earlier fingerprint.
        fingerprint.pressureSensorValue = 0f;
        fingerprint.lightSensorValue = 0f;
        fingerprint.cn0Count[0] = 0;
        fingerprint.cn0Count[1] = 0;

        if (isRecent(pressureTimestamp, 1500)) {
            fingerprint.pressureSensorValue = pressureValue;
        }

        if (isRecent(lightTimestamp, 1500)) {
            fingerprint.lightSensorValue = lightValue;
        }

        try {
            // Both counts use the same 1500 ms window as the sensor freshness checks; an exception
            // is logged and leaves the counts at 0.
            fingerprint.cn0Count[0] = AmapContext.getSignalManager().getGnss().getCn0Count(0, 1500);
            fingerprint.cn0Count[1] = AmapContext.getSignalManager().getGnss().getCn0Count(20, 1500);
        } catch (Exception e) {
            ALLog.e(TAG, e);
        }
    }

    private void setPressureValue(float value) {
        // Caps pressure: a reading of 12000 is stored as 10000.
        if (value > 10000f) {
            value = 10000f;
        }
        pressureValue = value;
        pressureTimestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
    }

    private void setLightValue(float value) {
        lightValue = value;
        lightTimestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
    }


    private boolean hasSensor(int type) {
        AmapSensor sensor = AmapContext.getSignalManager().getSensor().getDefaultSensor(type);
        return sensor != null;
    }

    private boolean isRecent(long time, int latest) {
        if (time <= 0) {
            return false;
        }

        // Example: a timestamp of 5000 with now at 6400 gives 1400 ≤ 1500, so it is recent; with
        // now at 6600 it is stale. Math.abs also accepts a timestamp slightly ahead of now.
        if (Math.abs(AmapContext.getPlatformStatus().getElapsedRealtime() - time) <= latest) {
            return true;
        }

        return false;
    }
}
