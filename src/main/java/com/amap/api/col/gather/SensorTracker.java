/*
 * Receives sensor callbacks through one lazily created shared instance, derives a few values from
 * them, and forwards every callback to the registered listeners in order. Accelerometer input is
 * scaled by standard gravity and low-pass filtered to split gravity from linear motion, and the
 * sampled magnitudes are averaged over windows into averageMotion. Pressure is turned into
 * altitude, and heading is folded into non-negative whole degrees. Gyroscope, magnetic,
 * orientation and temperature callbacks are only forwarded. Readers poll the derived values
 * through the getters while the callbacks keep them current.
 */
package com.amap.api.col.gather;

import android.hardware.SensorManager;

import com.amap.location.support.signal.sensor.ISensorListener;
import com.autonavi.aps.amapapi.utils.k;

import java.util.ArrayList;
import java.util.List;

/**
 传感器数据跟踪器 跟踪并处理传感器数据，提供了监听器接口来获取传感器数据变化，并提供了接口来获取相关数据
 */
public class SensorTracker implements ISensorListener {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    private static volatile SensorTracker instance = null; // 单例实例
    private List<ISensorListener> listeners = new ArrayList<>(); // 传感器监听器列表

    public double altitude = 0.0; // 海拔高度
    public float pressure = 0.0f; // 气压
    /**
     * Standard sea-level pressure in hPa, used as the reference for each altitude conversion;
     * nothing in this class changes it, so altitude is measured against this fixed value.
     */
    private float seaLevelPressure = 1013.25f; // 参考海平面气压
    private float heading = 0.0f; // 航向角度

    // 运动数据
    public double deltaX = 0.0; // 加速度变化量X轴
    public double deltaY = 0.0; // 加速度变化量Y轴
    public double deltaZ = 0.0; // 加速度变化量Z轴
    /**
     * Mean of one finished window: 30 samples summing 15.0 give 0.5. It keeps that value until the
     * next window completes.
     */
    public double averageMotion = 0.0; // 平均运动状态
    /**
     * Starts at zero, so the first samples count much of gravity as linear motion until the
     * estimate settles.
     */
    public double[] gravity = new double[3]; // 静止加速度数组
    public volatile double motionSum = 0.0; // 运动量总和
    public long lastSampleTime = 0; // 上次采样时间
    public long sampleCount = 0; // 采样次数

    /**
     * Samples closer than 100 ms apart are filtered but not counted, so with a 30-sample window
     * averageMotion changes at most about once every 3 seconds.
     */
    public final int sampleIntervalMs = 100; // 采样间隔时间
    public final int sampleWindow = 30; // 采样窗口大小

    // 私有构造函数
    private SensorTracker() {
    }

    // 单例获取方法
    public static SensorTracker getInstance() {
        if (instance == null) {
            synchronized (SensorTracker.class) {
                if (instance == null) {
                    instance = new SensorTracker();
                }
            }
        }
        return instance;
    }

    public final double getAltitude() {
        return altitude;
    }

    public final float getHeading() {
        return heading;
    }

    public final double getAverageMotion() {
        return averageMotion;
    }

    // 传感器数据变化回调方法
    @Override
    public void onSetAccelerometer(long nmeaTime, int accuracy, float x, float y, float z, float arg6, float arg7, float arg8) {
        // Each axis is multiplied by standard gravity (about 9.81), so 1.0 becomes about 9.81;
        // listeners receive the scaled values, not the originals.
        x *= SensorManager.GRAVITY_EARTH; // 重力加速度
        y *= SensorManager.GRAVITY_EARTH; // 重力加速度
        z *= SensorManager.GRAVITY_EARTH; // 重力加速度
        updateMotion(x, y, z); // 更新运动状态
        // 通知监听器
        if (!listeners.isEmpty()) {
            for (ISensorListener listener : listeners) {
                if (listener != null)
                    listener.onSetAccelerometer(nmeaTime, accuracy, x, y, z, arg6, arg7, arg8);
            }
        }
    }

    @Override
    public void onSetGyroscope(long nmeaTime, int accuracy, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        if (!listeners.isEmpty()) {
            for (ISensorListener listener : listeners) {
                if (listener != null)
                    listener.onSetGyroscope(nmeaTime, accuracy, arg3, arg4, arg5, arg6, arg7, arg8);
            }
        }
    }

    @Override
    public void onSetHeading(long nmeaTime, int accuracy, float head) {
        // Non-positive headings are shifted by 360 and then floored: -90.5 gives 269.5 and then
        // 269, and 0 gives 360. Listeners still receive the raw head.
        heading = head > 0.0f ? head : 360.0f + head;
        heading = (float) Math.floor(heading);
        if (!listeners.isEmpty()) {
            for (ISensorListener listener : listeners) {
                if (listener != null)
                    listener.onSetHeading(nmeaTime, accuracy, head);
            }
        }
    }

    @Override
    public void onSetMagnetic(long nmeaTime, int accuracy, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8) {
        if (!listeners.isEmpty()) {
            for (ISensorListener listener : listeners) {
                if (listener != null)
                    listener.onSetMagnetic(nmeaTime, accuracy, arg3, arg4, arg5, arg6, arg7, arg8);
            }
        }
    }

    @Override
    public void onSetOrientation(long arg1, int arg2, float arg3, float arg4, float arg5) {
        if (!listeners.isEmpty()) {
            for (ISensorListener listener : listeners) {
                if (listener != null)
                    listener.onSetOrientation(arg1, arg2, arg3, arg4, arg5);
            }
        }
    }

    @Override
    public void onSetPressure(long nmeaTime, int accuracy, float pressure) {
        // The parameter shadows the field, so this. is needed to store it.
        this.pressure = pressure;
        updateAltitude(pressure); // 更新海拔高度
        if (!listeners.isEmpty()) {
            for (ISensorListener listener : listeners) {
                if (listener != null)
                    listener.onSetPressure(nmeaTime, accuracy, pressure);
            }
        }
    }

    @Override
    public void onSetTemperature(long nmeaTime, int accuracy, float temperature) {
        if (!listeners.isEmpty()) {
            for (ISensorListener listener : listeners) {
                if (listener != null)
                    listener.onSetTemperature(nmeaTime, accuracy, temperature);
            }
        }
    }

    // 移除传感器监听器
    public final void removeListener(ISensorListener listener) {
        // 从监听器列表中移除指定监听器
        listeners.remove(listener);
    }

    // 更新运动状态
    private void updateMotion(float accelX, float accelY, float accelZ) {
        // With alpha 0.8 each call moves the gravity estimate 20% toward the new reading: an
        // estimate of 0 and a reading of 9.8 give 1.96, which leaves a delta of 7.84.
        final float alpha = 0.8f; // 低通滤波系数

        // 使用低通滤波器提取重力加速度
        gravity[0] = alpha * gravity[0] + (1 - alpha) * accelX;
        gravity[1] = alpha * gravity[1] + (1 - alpha) * accelY;
        gravity[2] = alpha * gravity[2] + (1 - alpha) * accelZ;

        // 从原始加速度中减去重力加速度，得到真正的线性加速度
        deltaX = accelX - gravity[0];
        deltaY = accelY - gravity[1];
        deltaZ = accelZ - gravity[2];

        // 获取当前时间戳
        long currentTime = System.currentTimeMillis();

        // 如果距离上次采样的时间小于采样间隔，则不进行计算
        if (currentTime - lastSampleTime < sampleIntervalMs) {
            // Gravity and the deltas are still updated on every call; only the summing of
            // magnitudes is rate-limited.
            return;
        }

        // 计算当前的加速度变化量的平方和
        double deltaSumSquared = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
        // 计算加速度的变化量
        double delta = Math.sqrt(deltaSumSquared);

        // 更新采样次数
        sampleCount++;
        // 更新上次采样时间
        lastSampleTime = currentTime;

        // 计算整个滑动窗口内的运动状态总和
        motionSum += delta;

        // 如果采样次数达到了滑动窗口大小
        if (sampleCount >= sampleWindow) {
            // 计算滑动窗口内的平均运动状态
            averageMotion = motionSum / sampleCount;
            // 重置运动状态总和
            motionSum = 0.0;
            // 重置采样次数
            sampleCount = 0;
        }
    }

    // 更新海拔高度
    private void updateAltitude(float pressure) {
        // SensorManager.getAltitude computes metres from the reference and the current pressure,
        // and k.a is applied to that before it is stored.
        altitude = k.a(SensorManager.getAltitude(seaLevelPressure, pressure));
    }

    // 添加传感器监听器
    public final void addListener(ISensorListener listener) {
        // 如果监听器列表中不包含指定的监听器，则将其添加到列表中
        if (!listeners.contains(listener)) {
            // contains compares with equals, so adding the same listener twice leaves a single
            // entry.
            listeners.add(listener);
        }
    }
}
