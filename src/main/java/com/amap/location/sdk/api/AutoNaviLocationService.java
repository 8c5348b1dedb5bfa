package com.amap.location.sdk.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.ISignalManager;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;

/**
 * 定位服务的入口：初始化后按请求的时间、距离通过 GNSS 管理器取得定位并回调
 */
public final class AutoNaviLocationService {

    private static final String TAG = "AutoNaviLocService";
    private static final AutoNaviLocationService instance = new AutoNaviLocationService();

    private volatile Context context;
    private volatile AutoNaviLocationParam param;
    private volatile AmapLocationListener locationListener;
    private volatile IGnssSatelliteListener satelliteListener;
    private volatile ISensorListener sensorListener;
    private volatile boolean reverseGeo;
    private volatile String language = "zh";
    private volatile int scene;
    private volatile boolean foreground = true;
    private volatile String adcode = "";

    private AutoNaviLocationService() {
    }

    public static AutoNaviLocationService getInstance() {
        return instance;
    }

    /**
     * 记下参数，把日志、网络实现交给定位模块，然后回调 onConnected
     */
    public void init(Context context, AutoNaviLocationParam param, IAutoNaviLocationStatusListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.param = param;
        if (AmapContext.getContext() == null) {
            AmapContext.setContext(this.context);
        }
        if (param != null) {
            if (param.logImpl != null) {
                ALLog.setLog(param.logImpl);
            }
            if (param.networkImpl != null) {
                AmapContext.setNetwork(param.networkImpl);
            }
        }
        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * @param mode        定位模式
     * @param minTime     最短时间间隔(毫秒)
     * @param minDistance 最短距离(米)
     * @param sensor      是否使用传感器
     */
    public synchronized void startFusedLocationUpdates(int mode, long minTime, float minDistance, boolean sensor,
                                                       AmapLocationListener listener) {
        if (listener == null) {
            return;
        }
        listener.setMinTime(minTime);
        listener.setMinDistance(minDistance);
        ISignalManager signalManager = AmapContext.getSignalManager();
        if (signalManager == null || signalManager.getGnss() == null) {
            ALLog.w(TAG, "signal manager not ready");
            return;
        }
        locationListener = listener;
        signalManager.getGnss().requestGnssUpdates(listener, AmapContext.getWorkLooper());
    }

    public synchronized void stopFusedLocationUpdates() {
        AmapLocationListener listener = locationListener;
        locationListener = null;
        ISignalManager signalManager = AmapContext.getSignalManager();
        if (listener != null && signalManager != null && signalManager.getGnss() != null) {
            signalManager.getGnss().removeGnssUpdates(listener);
        }
    }

    public void setSatelliteListener(IGnssSatelliteListener listener) {
        this.satelliteListener = listener;
    }

    public void setSensorListener(ISensorListener listener) {
        this.sensorListener = listener;
    }

    public void setLocationWithReverseGeo(boolean reverseGeo) {
        this.reverseGeo = reverseGeo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 应用只有粗略定位权限时定位结果是模糊的
     */
    public boolean isLocationDim() {
        Context ctx = context;
        if (ctx == null) {
            return false;
        }
        boolean fine = ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        return !fine && coarse;
    }

    /** 本机没有反馈服务，只记日志 */
    public void sendFeedback() {
        ALLog.i(TAG, "feedback requested");
    }

    public void notifyEventChanged(int type, int subType, long value1, long value2, String data) {
        ALLog.i(TAG, "event " + type + "," + subType + "," + value1 + "," + value2 + "," + data);
    }

    public void notifySceneChanged(int scene) {
        this.scene = scene;
    }

    public void notifyAppEnterForeBack(boolean foreground) {
        this.foreground = foreground;
    }

    public void sendAdcodeChanged(String adcode) {
        this.adcode = adcode;
    }
}
