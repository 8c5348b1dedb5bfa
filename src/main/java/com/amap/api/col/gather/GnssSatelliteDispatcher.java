/*
 * Fans GNSS callbacks out to every registered listener through one lazily created shared instance,
 * and keeps the last reported satellite count for polling through getSatelliteCount. Each callback
 * first does its own internal step (the logging hook, or storing the count) and then forwards the
 * same arguments, in registration order, to each non-null listener. onStopped resets the stored
 * count to zero, so a read after stop returns 0 until the next onSatelliteChanged.
 */
package com.amap.api.col.gather;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.type.gnss.Satellite;

import java.util.ArrayList;
import java.util.List;

/**
 GNSS卫星监听器 分发类
 */
public class GnssSatelliteDispatcher implements IGnssSatelliteListener {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    private static volatile GnssSatelliteDispatcher instance = null; // 单例对象
    /**
     * Kept free of duplicates by addListener, and walked in insertion order by each callback.
     */
    private List<IGnssSatelliteListener> listeners = new ArrayList<>(); // 卫星监听器列表
    private int satelliteCount = 0; // 卫星数量

    /**
     * 私有构造方法，防止外部实例化
     */
    private GnssSatelliteDispatcher() {
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static GnssSatelliteDispatcher getInstance() {
        // The unlocked first check skips the lock once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (GnssSatelliteDispatcher.class) {
                if (instance == null) {
                    instance = new GnssSatelliteDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * 卫星监听开始时的内部处理
     */
    private static void logStart() {
        com.autonavi.aps.amapapi.utils.d.a();
    }

    /**
     * 卫星监听停止时的内部处理
     */
    private void logStop() {
        com.autonavi.aps.amapapi.utils.d.a();
        // Cleared on stop so that getSatelliteCount does not report a number left over from the
        // previous session.
        satelliteCount = 0; // 重置卫星数量
    }

    /**
     * 首次定位时的内部处理
     */
    private static void logFirstFix() {
        com.autonavi.aps.amapapi.utils.d.a();
    }

    /**
     * 获取卫星数量
     *
     * @return 卫星数量
     */
    public final int getSatelliteCount() {
        return satelliteCount;
    }

    /**
     * 首次定位时触发的回调函数
     *
     * @param ttff 首次定位耗时
     */
    @Override
    public void onFirstFix(int ttff) {
        logFirstFix();
        if (!listeners.isEmpty()) {
            for (IGnssSatelliteListener listener : listeners) {
                if (listener != null)
                    listener.onFirstFix(ttff);
            }
        }
    }

    /**
     * 当卫星状态发生变化时触发的回调函数
     *
     * @param satelliteNum    卫星数量
     * @param elapsedRealTime 时间值
     * @param satellite       卫星列表
     */
    @Override
    public void onSatelliteChanged(int satelliteNum, float elapsedRealTime, List<Satellite> satellite) {
        // Stored before forwarding, so a listener that calls getSatelliteCount inside its callback
        // already sees the new value.
        setSatelliteCount(satelliteNum); // 设置卫星数量
        if (!listeners.isEmpty()) {
            for (IGnssSatelliteListener listener : listeners) {
                if (listener != null)
                    listener.onSatelliteChanged(satelliteNum, elapsedRealTime, satellite);
            }
        }
    }

    /**
     * 当卫星监听开始时触发的回调函数
     */
    @Override
    public void onStarted() {
        logStart();
        if (!listeners.isEmpty()) {
            for (IGnssSatelliteListener listener : listeners) {
                if (listener != null)
                    listener.onStarted();
            }
        }
    }

    /**
     * 当卫星监听停止时触发的回调函数
     */
    @Override
    public void onStopped() {
        logStop();
        if (!listeners.isEmpty()) {
            for (IGnssSatelliteListener listener : listeners) {
                if (listener != null)
                    listener.onStopped();
            }
        }
    }

    /**
     * 添加卫星监听器
     *
     * @param satelliteListener 卫星监听器
     */
    public final void addListener(IGnssSatelliteListener satelliteListener) {
        // 如果卫星监听器列表不包含当前监听器，则添加
        if (!listeners.contains(satelliteListener)) {
            // contains compares with equals, so adding the same listener twice leaves a single
            // entry; a null can be added once and is then skipped by the callbacks' null checks.
            listeners.add(satelliteListener);
        }
    }

    /**
     * 设置卫星数量
     *
     * @param i 卫星数量
     */
    private void setSatelliteCount(int i) {
        satelliteCount = i;
    }

    /**
     * 移除卫星监听器
     *
     * @param satelliteListener 卫星监听器
     */
    public final void removeListener(IGnssSatelliteListener satelliteListener) {
        // Removes the first equal entry; removing a listener that is absent does nothing.
        listeners.remove(satelliteListener);
    }
}
