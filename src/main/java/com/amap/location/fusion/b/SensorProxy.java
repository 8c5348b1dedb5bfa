/*
 * Registers platform sensors according to a location mode and turns their events into
 * ISensorListener calls: heading and orientation angles, resampled accelerometer and gyroscope,
 * interpolated magnetometer, temperature and pressure. startThread creates one handler thread.
 * updateLocationMode stores a mode until that thread's handler exists and posts it afterwards, and
 * applyMode, running on that thread, swaps the registrations. Each event passes through the
 * anonymous listener, which reads the volatile mode to pick its handlers and feeds the
 * 40,000,000-unit buffers in full mode. It spaces heading calls at least 100 and orientation calls
 * at least 37 elapsed-realtime ticks apart.
 */
package com.amap.location.fusion.b;

import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.ISensorListener;

/**
 * 传感器数据代理
 */
public class SensorProxy {
    /**
     * Created eagerly, so the constructor's sensor lookups run when the class is first loaded.
     */
    private static final SensorProxy INSTANCE = new SensorProxy();
    private static final String TAG = "sensorpxy";

    // 定位模式
    private static final int MODE_NONE = 0;
    /**
     * MODE_NONE ends with nothing registered; MODE_SIMPLE gives heading plus pressure; MODE_FULL
     * adds accelerometer, gyroscope, magnetometer and temperature streams.
     */
    private static final int MODE_SIMPLE = 1;
    private static final int MODE_FULL = 2;

    // 传感器类型
    private static final int TYPE_ACCELEROMETER = 1;
    /**
     * These numbers equal Android's Sensor.TYPE_* values for the same sensor kinds.
     */
    private static final int TYPE_MAGNETIC_FIELD = 2;
    private static final int TYPE_ORIENTATION = 3;
    private static final int TYPE_GYROSCOPE = 4;
    private static final int TYPE_PRESSURE = 6;
    private static final int TYPE_TEMPERATURE = 7;
    private static final int TYPE_AMBIENT_TEMPERATURE = 13;
    private static final int TYPE_MAGNETIC_FIELD_UNCALIBRATED = 14;
    private static final int TYPE_GYROSCOPE_UNCALIBRATED = 16;

    // 采样频率
    private static final int SENSOR_DELAY_GAME = 1;
    /**
     * Same numbers as Android's SensorManager delay constants; MODE_FULL may replace the rate with
     * a cloud setting.
     */
    private static final int SENSOR_DELAY_UI = 2;
    private static final int SENSOR_DELAY_NORMAL = 3;

    private AmapHandlerThread handlerThread;
    private AmapHandler handler;
    private ISensorListener listener;
    /**
     * Read on every sensor event and written by applyMode, hence volatile.
     */
    private volatile int mode = MODE_NONE;
    /**
     * Holds a mode requested before the handler exists; the looper-prepared callback reads it
     * once.
     */
    private volatile int pendingMode = MODE_NONE;
    private final AmapSensorEventListener sensorListener;
    /**
     * Accelerometer and gyroscope are window-averaged and the magnetometer is point-interpolated,
     * all onto the same 40,000,000-unit grid.
     */
    private final SensorResampler accelBuffer;
    private final SensorResampler gyroBuffer;
    private final SensorInterpolator magBuffer;
    /**
     * Decided once in the constructor; chooses between the platform orientation sensor and
     * computing heading from accelerometer and magnetometer.
     */
    private final boolean hasOrientationSensor;
    /**
     * Elapsed realtime of the last heading call; 0 means none yet, so the first qualifying event
     * always reports.
     */
    private long lastHeadingTime;

    private SensorProxy() {
        // 处理
        sensorListener = new AmapSensorEventListener() {
            // Last orientation triple in reporting order: the two tilt angles, then heading;
            // handleRawSensor resends it.
            private final float[] outAngles = new float[3];
            // 0 until the first orientation dispatch, so the first raw event always dispatches.
            private long lastDispatch = 0;
            private float[] accel = new float[3];
            private float[] mag = new float[3];
            private final float[] angles = new float[3];
            private final float[] rotation = new float[3];
            private final float[] accelOut = new float[6];
            private final float[] gyroOut = new float[6];
            private final float[] magOut = new float[6];
            // Wall-clock time of the previous orientation dispatch, starting at construction.
            private long lastMillis = System.currentTimeMillis();

            @Override
            public void onSensorChanged(int sensorType, int sensorAccuracy, long timestamp, float[] sensorValues) {
                try {
                    // All throttling below uses this elapsed-realtime clock, not the sensor event
                    // timestamp.
                    long current = AmapContext.getPlatformStatus().getElapsedRealtime();
                    // Orientation runs in both active modes and raw streams only in MODE_FULL;
                    // temperature and pressure pass on whatever is registered.
                    if (mode != MODE_NONE) {
                        handleOrientationSensor(sensorType, sensorValues, current);
                    }
                    if (mode == MODE_FULL) {
                        handleRawSensor(sensorType, timestamp, sensorValues, current);
                    }
                    handleTemperature(sensorType, sensorValues, current);
                    handlePressure(sensorType, sensorValues, current);
                } catch (Exception e) {
                    // Logging instead of rethrowing lets later events still be processed after one
                    // fails.
                    ALLog.d(e);
                }
            }

            private void handleRawSensor(int sensorType, long timestamp, float[] sensorValues, long current) {
                if (!isValidReading(sensorType, sensorValues)) {
                    return;
                }
                switch (sensorType) {
                    case TYPE_ACCELEROMETER:
                        // Division by standard gravity, 9.80665 m/s², passes acceleration on in g.
                        accelOut[0] = sensorValues[0] / 9.80665f;
                        accelOut[1] = sensorValues[1] / 9.80665f;
                        accelOut[2] = sensorValues[2] / 9.80665f;
                        // Slots 3-5 carry 1e3 when there is no uncalibrated reading; the
                        // uncalibrated cases fill them with raw values instead.
                        accelOut[3] = 1e3f;
                        accelOut[4] = 1e3f;
                        accelOut[5] = 1e3f;
                        accelBuffer.addSample(timestamp, accelOut);
                        break;
                    case TYPE_GYROSCOPE:
                        gyroOut[0] = sensorValues[0];
                        gyroOut[1] = sensorValues[1];
                        gyroOut[2] = sensorValues[2];
                        gyroOut[3] = 1e3f;
                        gyroOut[4] = 1e3f;
                        gyroOut[5] = 1e3f;
                        gyroBuffer.addSample(timestamp, gyroOut);
                        break;
                    case TYPE_MAGNETIC_FIELD:
                        magOut[0] = sensorValues[0];
                        magOut[1] = sensorValues[1];
                        magOut[2] = sensorValues[2];
                        magOut[3] = 1e3f;
                        magOut[4] = 1e3f;
                        magOut[5] = 1e3f;
                        magBuffer.addSample(timestamp, magOut);
                        break;
                    // 使用三轴计算出来的值
                    case TYPE_GYROSCOPE_UNCALIBRATED:
                        // Uncalibrated arrays hold raw values in 0-2 and bias in 3-5; the
                        // difference is the corrected reading, and the raw values go to slots 3-5.
                        gyroOut[0] = sensorValues[0] - sensorValues[3];
                        gyroOut[1] = sensorValues[1] - sensorValues[4];
                        gyroOut[2] = sensorValues[2] - sensorValues[5];
                        gyroOut[3] = sensorValues[0];
                        gyroOut[4] = sensorValues[1];
                        gyroOut[5] = sensorValues[2];
                        gyroBuffer.addSample(timestamp, gyroOut);
                        break;
                    case TYPE_MAGNETIC_FIELD_UNCALIBRATED:
                        magOut[0] = sensorValues[0] - sensorValues[3];
                        magOut[1] = sensorValues[1] - sensorValues[4];
                        magOut[2] = sensorValues[2] - sensorValues[5];
                        magOut[3] = sensorValues[0];
                        magOut[4] = sensorValues[1];
                        magOut[5] = sensorValues[2];
                        magBuffer.addSample(timestamp, magOut);
                        break;
                }
                // Reached by every valid event in full mode, whatever its type. time is wall-clock
                // milliseconds since the previous dispatch, or since construction for the first.
                if (lastDispatch == 0 || current - lastDispatch >= 37) {
                    lastDispatch = current;
                    int time = (int) (System.currentTimeMillis() - lastMillis);
                    lastMillis = System.currentTimeMillis();
                    // Copied to a local so a concurrent setListener(null) cannot clear it between
                    // the check and the call.
                    ISensorListener listener = SensorProxy.this.listener;
                    if (listener != null) {
                        listener.onSetOrientation(current, time, outAngles[0], outAngles[1], outAngles[2]);
                    }
                }
            }

            private boolean isValidReading(int sensorType, float[] sensorValues) {
                // The bias subtraction needs six values. Gyroscope readings pass even when all
                // zero, since no rotation is a real reading; other types are rejected when the
                // first three values are all zero.
                if (sensorType == TYPE_GYROSCOPE_UNCALIBRATED && sensorValues.length < 6) {
                    return false;
                } else if (sensorType == TYPE_GYROSCOPE || sensorType == TYPE_GYROSCOPE_UNCALIBRATED) {
                    return true;
                } else if (sensorValues[0] != 0 || sensorValues[1] != 0 || sensorValues[2] != 0) {
                    return true;
                }
                return false;
            }

            private void handleOrientationSensor(int sensorType, float[] sensorValues, long current) {
                if (!hasOrientationSensor) {
                    if (sensorType == TYPE_ACCELEROMETER) {
                        // Keeps a reference to the event's array, not a copy; computeOrientation
                        // reads whatever it holds at the next heading.
                        accel = sensorValues;
                    } else if (sensorType == TYPE_MAGNETIC_FIELD) {
                        mag = sensorValues;
                    } else if (sensorType == TYPE_MAGNETIC_FIELD_UNCALIBRATED) {
                        // Writes bias-corrected values into the held mag array in place; if no
                        // calibrated field event has come, that is the initial three-element
                        // array.
                        if (mag != null
                                && mag.length >= 3
                                && sensorValues != null) {
                            mag[0] = sensorValues[0] - sensorValues[3];
                            mag[1] = sensorValues[1] - sensorValues[4];
                            mag[2] = sensorValues[2] - sensorValues[5];
                        }
                    }
                    // Checked on every event type, so heading timing follows the combined event
                    // rate, not only accelerometer or magnetometer events.
                    long duration = current - lastHeadingTime;
                    if (lastHeadingTime == 0 || duration >= 100) {
                        computeOrientation();
                        float heading = angles[0];
                        // outAngles reorders angles: the two tilt angles first, heading last.
                        outAngles[0] = angles[1];
                        outAngles[1] = angles[2];
                        outAngles[2] = heading;
                        ISensorListener listener = SensorProxy.this.listener;
                        if (listener != null) {
                            // Passes 100, the same spacing used to throttle these calls.
                            listener.onSetHeading(current, 100, heading);
                        }
                        lastHeadingTime = current;
                    }
                } else if (sensorType == TYPE_ORIENTATION) {
                    long duration = current - lastHeadingTime;
                    if (lastHeadingTime == 0 || duration >= 100) {
                        // Orientation sensor values are heading first, then two tilt angles; they
                        // are reordered the same way as in the computed branch.
                        float heading = sensorValues[0];
                        ISensorListener listener = SensorProxy.this.listener;
                        if (listener != null) {
                            listener.onSetHeading(current, 100, heading);
                        }
                        lastHeadingTime = current;
                        outAngles[0] = sensorValues[1];
                        outAngles[1] = sensorValues[2];
                        outAngles[2] = heading;
                    }
                }
            }

            private void computeOrientation() {
                try {
                    // Treated as radians, converted to degrees and kept within [0, 360].
                    float Ro = AmapContext.getSignalManager().getSensor().getOrientationFromAccAndMag(accel, mag);
                    angles[0] = (float) Math.toDegrees(Ro);
                    if (angles[0] < 0) {
                        angles[0] += 360;
                    } else if (angles[0] > 360) {
                        angles[0] = 360;
                    }

                    // With a zero acceleration vector, rotation keeps its values from the previous
                    // call.
                    float norm = (float) Math.sqrt(accel[0] * accel[0] + accel[1] * accel[1] + accel[2] * accel[2]);
                    if (norm > 0) {
                        rotation[1] = (float) Math.asin(-accel[1] / norm);
                        rotation[2] = (float) Math.atan2(-accel[0], accel[2]);
                    }
                    // Example, device flat with accel (0, 0, 9.8): rotation[1] is asin(0)=0 and
                    // the accel[2]>0 case makes it -π, so angles[1] becomes -π-(-π), 0°. With
                    // accel (0, -9.8, 0), rotation[1] stays π/2 and angles[1] becomes π-π/2, 90°.
                    if (rotation[1] > 0) {
                        if (accel[2] > 0) {
                            rotation[1] = (float) (Math.PI - rotation[1]);
                        }
                    } else if (accel[2] > 0) {
                        rotation[1] = (float) (-Math.PI - rotation[1]);
                    }
                    angles[1] = (float) Math.toDegrees(rotation[1] > 0 ? Math.PI - rotation[1] : -Math.PI - rotation[1]);
                    if (angles[1] < -180) {
                        angles[1] = -180;
                    } else if (angles[1] > 180) {
                        angles[1] = 180;
                    }

                    // Negated, then folded into [-90, 90] by mirroring about ±180, so 120 becomes
                    // 60 and -150 becomes -30; the clamp below bounds any remainder.
                    angles[2] = -(float) Math.toDegrees(rotation[2]);
                    if (angles[2] > 90) {
                        angles[2] = 180 - angles[2];
                    } else if (angles[2] < -90) {
                        angles[2] = -180 - angles[2];
                    }
                    if (angles[2] < -90) {
                        angles[2] = -90;
                    } else if (angles[2] > 90) {
                        angles[2] = 90;
                    }
                } catch (Exception e) {
                    // On failure, angles keep their previous values, which the callers still
                    // report.
                    ALLog.d(e);
                }
            }

            @Override
            public void onAccuracyChanged(int sensorType, int sensorAccuracy) {

            }

            private void handleTemperature(int sensorType, float[] sensorValues, long current) {
                if (sensorType == TYPE_TEMPERATURE || sensorType == TYPE_AMBIENT_TEMPERATURE) {
                    ISensorListener listener = SensorProxy.this.listener;
                    if (listener != null) {
                        // Passes -1 where the throttled streams pass 100 or 40; every such event
                        // is forwarded.
                        listener.onSetTemperature(current, -1, sensorValues[0]);
                    }
                }
            }

            private void handlePressure(int sensorType, float[] sensorValues, long current) {
                if (sensorType == TYPE_PRESSURE) {
                    ISensorListener listener = SensorProxy.this.listener;
                    if (listener != null) {
                        listener.onSetPressure(current, -1, sensorValues[0]);
                    }
                }
            }
        };

        // 缓冲数据
        accelBuffer = new SensorResampler(new SensorResampler.ResampleListener() {
            @Override
            public void onResampled(long timestamp, float[] values) {
                if (values != null && values.length == 6) {
                    ISensorListener listener = SensorProxy.this.listener;
                    if (listener != null) {
                        // Dividing the grid timestamp by 1,000,000 turns the 40,000,000 spacing
                        // into the 40 passed beside it.
                        listener.onSetAccelerometer(timestamp / 1000000, 40,
                                values[0], values[1], values[2], values[3], values[4], values[5]);
                    }
                }
            }
        });

        gyroBuffer = new SensorResampler(new SensorResampler.ResampleListener() {
            @Override
            public void onResampled(long timestamp, float[] values) {
                if (values != null && values.length == 6) {
                    ISensorListener listener = SensorProxy.this.listener;
                    if (listener != null) {
                        listener.onSetGyroscope(timestamp / 1000000, 40,
                                values[0], values[1], values[2], values[3], values[4], values[5]);
                    }
                }
            }

        });

        // The magnetometer uses point interpolation rather than window averaging, so each output
        // is a value at the grid instant.
        magBuffer = new SensorInterpolator(new SensorInterpolator.InterpolationListener() {
            @Override
            public void onInterpolated(long timestamp, float[] values) {
                if (values != null && values.length == 6) {
                    ISensorListener listener = SensorProxy.this.listener;
                    if (listener != null) {
                        listener.onSetMagnetic(timestamp / 1000000, 40,
                                values[0], values[1], values[2], values[3], values[4], values[5]);
                    }
                }
            }
        });

        // 检测是否有方向传感器
        hasOrientationSensor = AmapContext.getSignalManager().getSensor().getDefaultSensor(TYPE_ORIENTATION) != null;
    }

    public static SensorProxy getInstance() {
        return INSTANCE;
    }

    private void registerAccelerometer(int freq) {
        AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_ACCELEROMETER,
                freq, 0, handler);
    }

    private void registerGyroscope(int freq) {
        // Prefers the uncalibrated gyroscope when one exists, so handleRawSensor gets the bias
        // values as well.
        if (AmapContext.getSignalManager().getSensor().getDefaultSensor(TYPE_GYROSCOPE_UNCALIBRATED) == null) {
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_GYROSCOPE,
                    freq, 0, handler);
        } else {
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_GYROSCOPE_UNCALIBRATED,
                    freq, 0, handler);
        }
    }

    private void registerMagnetic(int freq) {
        // Same preference as the gyroscope: uncalibrated when available, so slots 3-5 carry raw
        // values.
        if (AmapContext.getSignalManager().getSensor().getDefaultSensor(TYPE_MAGNETIC_FIELD_UNCALIBRATED) == null) {
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_MAGNETIC_FIELD,
                    freq, 0, handler);
        } else {
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_MAGNETIC_FIELD_UNCALIBRATED,
                    freq, 0, handler);
        }
    }

    public synchronized void startThread() {
        // Creates the thread only once; later calls do nothing.
        if (handlerThread == null) {
            handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread(TAG, 0, new OnLooperPrepared() {
                @Override
                public void onAmapLooperPrepared(AmapLooper looper) {
                    int mode;
                    // Creating the handler and reading pendingMode share the lock with
                    // updateLocationMode, so a mode set around startup is either seen here or
                    // posted to the new handler, never lost.
                    synchronized (SensorProxy.this) {
                        handler = AmapContext.getHandlerThreadManager().createHandler(handlerThread.getAmapLooper(), null);
                        mode = pendingMode;
                    }
                    ALLog.i(TAG, "sensor init");
                    // A mode set later is posted, so it runs after this one.
                    if (mode != MODE_NONE) {
                        applyMode(mode);
                    }
                }
            });
            handlerThread.start();
        }
    }

    private boolean registerOrientation() {
        // Returns whether the orientation sensor is used, letting MODE_SIMPLE fall back to
        // accelerometer plus magnetometer.
        if (hasOrientationSensor) {
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_ORIENTATION,
                    SENSOR_DELAY_UI, 0, handler);
            return true;
        }
        return false;
    }

    public synchronized void updateLocationMode(final int newMode) {
        ALLog.i(TAG, "updateLocationSensor,mode:" + newMode + " init:" + (handler != null));
        // Before the handler exists only the last requested mode is kept; afterwards every request
        // is posted in order and pendingMode is cleared.
        if (handler != null) {
            pendingMode = MODE_NONE;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    applyMode(newMode);
                }
            });
        } else {
            pendingMode = newMode;
        }
    }

    private void applyMode(int newMode) {
        if (newMode != mode) {
            // All registrations are dropped first, so a switch to MODE_NONE ends with none.
            AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
            if (newMode == MODE_SIMPLE) {
                if (!registerOrientation()) {
                    registerAccelerometer(SENSOR_DELAY_UI);
                    registerMagnetic(SENSOR_DELAY_UI);
                }
                registerPressure();
            } else if (newMode == MODE_FULL) {
                // The cloud setting sensorfreq sets the rate; a negative or absent value (default
                // -1) uses SENSOR_DELAY_GAME.
                int freq = AmapCloudManager.getInstance().getCloud("sensorfreq", -1);
                if (freq < 0) {
                    freq = SENSOR_DELAY_GAME;
                }
                registerAccelerometer(freq);
                registerGyroscope(freq);
                registerMagnetic(freq);
                // Also registered in MODE_FULL, so heading comes from the orientation sensor when
                // there is one; the return value is not needed here.
                registerOrientation();
                registerTemperature();
                registerPressure();
            }
        }
        // The buffers are not reset on a mode change; their own gap checks discard data more than
        // five intervals old.
        mode = newMode;
    }

    private void registerTemperature() {
        if (AmapContext.getSignalManager().getSensor().getDefaultSensor(TYPE_TEMPERATURE) != null) {
            // Registers only TYPE_TEMPERATURE, and only when a default sensor of that type exists.
            AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_TEMPERATURE,
                    SENSOR_DELAY_UI, 0, handler);
        }
    }

    private void registerPressure() {
        AmapContext.getSignalManager().getSensor().registerListener(sensorListener, TYPE_PRESSURE,
                SENSOR_DELAY_NORMAL, 0, handler);
    }

    public void setListener(ISensorListener listener) {
        // Not synchronized; each callback copies this field to a local before using it.
        this.listener = listener;
    }
}
