/*
 * Manages sensor listeners on a dedicated `HandlerThread`. Once its looper is ready,
 * `SensorThread` creates the `SensorHandler` and applies the current scene and the scene sensor
 * table. After that, message 1 (scene in `arg1`) and message 2 re-register listeners on that
 * thread. Registration passes the handler, so sensor events arrive on the sensor thread. `release`
 * unregisters both listeners, drops pending messages and quits the thread.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.List;

public final class SensorProxy {

    private SensorHandler handler;
    private SensorThread sensorThread;
    private static volatile SensorProxy instance;

    private Context context;
    private SensorManager sensorManager;

    /**
     * Volatile because the sensor thread reads it when its looper starts.
     */
    private volatile int currentScene;

    private SensorEventListener locationListener;
    private SensorEventListener sceneListener;
    /**
     * Maps sensor type to the sampling rate used when registering `sceneListener`.
     */
    private SparseIntArray sceneSensors;

    private Sensor temperatureSensor;

    private SensorCallback sensorCallback;

    /**
     * 注册传感器
     */
    private void registerSensor(int sensorType, int rate, SensorEventListener listener) {
        try {
            // A null sensor means the type is unsupported, so nothing is registered.
            Sensor sensor = getSensor(sensorType);
            if (sensor != null) {
                sensorManager.registerListener(listener, sensor, rate, handler);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取传感器
     */
    private Sensor getSensor(int sensorType) {
        // A temperature sensor is found by scanning all sensors, on API levels above KitKat, for a
        // string type containing "TEMP" after its first character. The first match is cached; when
        // none is found, null is returned and the search runs again on the next call.
        if (sensorType == Sensor.TYPE_TEMPERATURE) {
            if (temperatureSensor == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
                for (Sensor item : sensorList) {
                    String name = item.getStringType();
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    if (name.toUpperCase().indexOf("TEMP") > 0) {
                        temperatureSensor = item;
                        break;
                    }
                }
            }
            return temperatureSensor;
        } else {
            return sensorManager.getDefaultSensor(sensorType);
        }
    }

    /**
     * 释放传感器
     */
    public final void release() {
        try {
            // Pending messages are removed before the thread quits, so no re-registration runs
            // afterwards.
            sensorManager.unregisterListener(locationListener);
            sensorManager.unregisterListener(sceneListener);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (sensorThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    sensorThread.quitSafely();
                } else {
                    sensorThread.quit();
                }
            }
            sensorCallback = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传感器处理器
     */
    public final class SensorHandler extends Handler {

        /**
         * The last applied scene. It starts at 0, so a request for scene 0 changes nothing until
         * another scene has been applied.
         */
        private int mode = 0;

        public SensorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                // Message 1 carries the scene in `arg1`; message 2 reapplies `sceneSensors`; other
                // codes are ignored.
                if (msg.what == 1) {
                    updateLocationSensor(msg.arg1);
                } else if (msg.what == 2) {
                    updateSceneSensors();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorReporter.recordError(t, "SensorProxy", "handleMessage");
            }
        }

        private void updateLocationSensor(int scene) {
            try {
                // Work happens only on a change. For example, going from mode 1 to scene 2
                // unregisters every location sensor, registers the scene 2 set and sets mode to 2.
                // A scene other than 1 or 2 leaves nothing registered but is still recorded.
                if (scene != mode) {
                    sensorManager.unregisterListener(locationListener);
                    if (scene == 1) {
                        // Uses the magnetic and accelerometer pair when there is no orientation
                        // sensor but both are present; otherwise uses the orientation sensor.
                        if (SensorCapabilityCache.lacksOrientationSensor(context) && SensorCapabilityCache.hasCompassSensors(context)) {
                            registerSensor(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_UI, locationListener);
                            registerSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_UI, locationListener);
                        } else {
                            registerSensor(Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_UI, locationListener);
                        }
                    } else if (scene == 2){
                        // The inverse of scene 1's test. Orientation is added at UI rate unless
                        // the pair is the compass source, and the raw magnetic and accelerometer
                        // sensors are always added at game rate.
                        if (!SensorCapabilityCache.lacksOrientationSensor(context) || !SensorCapabilityCache.hasCompassSensors(context)) {
                            registerSensor(Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_UI, locationListener);
                        }
                        registerSensor(Sensor.TYPE_MAGNETIC_FIELD, SensorManager.SENSOR_DELAY_GAME, locationListener);
                        registerSensor(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME, locationListener);

                        // Uses the uncalibrated gyroscope when the device has one, otherwise the
                        // standard one.
                        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED) == null) {
                            registerSensor(Sensor.TYPE_GYROSCOPE, SensorManager.SENSOR_DELAY_GAME, locationListener);
                        } else {
                            registerSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, SensorManager.SENSOR_DELAY_GAME, locationListener);
                        }

                        registerSensor(Sensor.TYPE_TEMPERATURE, SensorManager.SENSOR_DELAY_GAME, locationListener);
                    }
                    mode = scene;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.recordError(e, "SensorProxy", "updateLocationSensor");
            }
        }

        private void updateSceneSensors() {
            try {
                // Each entry is re-registered with its value as the rate; an empty table leaves
                // `sceneListener` with no sensors.
                sensorManager.unregisterListener(sceneListener);
                if (sceneSensors.size() > 0) {
                    for (int i = 0; i < sceneSensors.size(); i++) {
                        int key = sceneSensors.keyAt(i);
                        registerSensor(key, sceneSensors.get(key), sceneListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.recordError(e, "SensorProxy", "updateSceneSensor");
            }
        }
    }

    /**
     * 传感器专用线程
     */
    public final class SensorThread extends HandlerThread {

        /**
         * Must be set before the thread starts, because `onLooperPrepared` uses it.
         */
        public SensorProxy proxy;

        protected SensorThread() {
            super("SensorThread");
        }

        @Override
        public final void onLooperPrepared() {
            try {
                // Creating the handler here binds it to this thread's looper; the initial
                // registration then uses whatever scene is current.
                proxy.handler = proxy.new SensorHandler(getLooper());
                proxy.handler.updateLocationSensor(proxy.currentScene);
                proxy.handler.updateSceneSensors();
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorReporter.recordError(t, "SensorProxy", "onLooperPrepared");
            }
        }
    }
}
