package com.amap.sctx.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注释: 司乘同显共用的定位管理，持有一个定位客户端，把每次定位结果分发给注册的监听。
 * start 与 stop 按调用次数配对，最后一个 stop 才停止定位。
 */
public final class LocationManager2 implements AMapLocationListener {

    public interface LocationListener2 {
        void onLocation(AMapLocation location);
    }

    private static volatile LocationManager2 instance;
    private final Context context;
    private final CopyOnWriteArrayList<LocationListener2> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClient client;
    private volatile AMapLocation lastLocation;
    private int startCount = 0;

    private LocationManager2(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static LocationManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2(context);
                }
            }
        }
        return instance;
    }

    public void addListener(LocationListener2 listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LocationListener2 listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        startCount++;
        try {
            boolean created = false;
            if (client == null && context != null) {
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setInterval(1000);
                option.setNeedAddress(false);
                option.setOnceLocation(false);
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                client = new AMapLocationClient(context);
                client.setLocationOption(option);
                client.setLocationListener(this);
                created = true;
            }
            if (client != null && (startCount == 1 || created)) {
                client.startLocation();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public synchronized void stop() {
        if (startCount > 0) {
            startCount--;
        }
        if (startCount == 0 && client != null) {
            client.stopLocation();
        }
    }

    public synchronized void destroy() {
        startCount = 0;
        listeners.clear();
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    /**
     * 最近一次定位成功的位置，没有时为 null
     */
    public AMapLocation getCurrentLocation() {
        return lastLocation;
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            lastLocation = location;
        }
        for (LocationListener2 listener : listeners) {
            try {
                listener.onLocation(location);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
