package com.amap.location.support.icecream;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 宿主与采集模块之间的转发：信号源用 sendSignal 发出的信号交给关心该类型（getType 的位）的信号
 * 监听；sendParam 的参数交给参数监听；类型 1 的定位信号也交给定位监听
 */
public class IcecreamHostUtils {

    /** 定位信号的类型 */
    private static final long SIGNAL_LOCATION = 1L;

    private static final CopyOnWriteArrayList<IcecreamSignalListener> signalListeners = new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<IcecreamParamListener> paramListeners = new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<IcecreamBroadcastListener> broadcastListeners = new CopyOnWriteArrayList<>();

    private static final CopyOnWriteArrayList<AmapLocationListener> locationListeners = new CopyOnWriteArrayList<>();

    public static void addSystemSignalListener(IcecreamSignalListener listener) {
        if (listener != null) {
            signalListeners.addIfAbsent(listener);
        }
    }

    public static void removeSystemSignalListener(IcecreamSignalListener listener) {
        signalListeners.remove(listener);
    }

    public static void addParamListener(IcecreamParamListener listener) {
        if (listener != null) {
            paramListeners.addIfAbsent(listener);
        }
    }

    public static void removeParamListener(IcecreamParamListener listener) {
        paramListeners.remove(listener);
    }

    public static void addBroadcastListener(IcecreamBroadcastListener listener) {
        if (listener != null) {
            broadcastListeners.addIfAbsent(listener);
        }
    }

    public static void removeBroadcastListener(IcecreamBroadcastListener listener) {
        broadcastListeners.remove(listener);
    }

    public static void addLocationListener(AmapLocationListener listener) {
        if (listener != null) {
            locationListeners.addIfAbsent(listener);
        }
    }

    public static void removeLocationListener(AmapLocationListener listener) {
        locationListeners.remove(listener);
    }

    /**
     * type 为信号类型（按位），args 的含义由类型决定；定位信号（类型 1）的 args[0] 为 AmapLocation
     */
    public static void sendSignal(long type, Object... args) {
        long now = AmapContext.getPlatformStatus().getElapsedRealtime();
        for (IcecreamSignalListener listener : signalListeners) {
            if ((listener.getType() & type) != 0) {
                listener.onSignalReceive(now, args);
            }
        }
        if (type == SIGNAL_LOCATION && args.length > 0 && args[0] instanceof AmapLocation) {
            for (AmapLocationListener listener : locationListeners) {
                listener.onLocationChanged((AmapLocation) args[0]);
            }
        }
    }

    public static void sendParam(String param) {
        for (IcecreamParamListener listener : paramListeners) {
            listener.onParamChanged(param);
        }
    }

}
