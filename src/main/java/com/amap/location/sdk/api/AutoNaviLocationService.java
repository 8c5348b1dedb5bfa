package com.amap.location.sdk.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.cursor.LocationDbManager;
import com.amap.location.device.ContextHolder;
import com.amap.location.device.DeviceInfoProvider;
import com.amap.location.fusion.LocationFusion;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.natives.NativeAbilityImpl;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.sdk.logging.CloudController;
import com.amap.location.sdk.logging.LoggingTunnel;
import com.amap.location.signal.SignalManagerImpl;
import com.amap.location.signal.impl.bluetooth.SignalProviderImpl;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;
import com.amap.location.support.uptunnel.UpTunnel;

import org.json.JSONObject;

/**
 * 定位服务的入口：初始化后按请求的模式、时间通过融合定位（LocationFusion：GPS 与网络定位）取得定位并回调
 */
public final class AutoNaviLocationService {

    private static final String TAG = "AutoNaviLocService";
    private static final AutoNaviLocationService instance = new AutoNaviLocationService();

    private volatile Context context;
    private volatile AutoNaviLocationParam param;
    private volatile AmapLocationListener locationListener;
    private volatile IGnssSatelliteListener satelliteListener;
    private volatile ISensorListener sensorListener;
    private final DeviceInfoProvider deviceInfo = new DeviceInfoProvider(null);
    /** 信号采集与分发所在的工作线程 */
    private AmapHandlerThread workThread;
    /** 融合定位，init 时建立，在工作线程上运行 */
    private volatile LocationFusion fusion;

    /** 融合定位的结果交给当前请求的监听 */
    private final AmapLocationListener fusedListener = new AmapLocationListener("AutoNaviLocService") {
        @Override
        public void onLocationChanged(AmapLocation location) {
            AmapLocationListener listener = locationListener;
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onSubLocationReport(AmapLocation location) {
            AmapLocationListener listener = locationListener;
            if (listener != null) {
                listener.onSubLocationReport(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            AmapLocationListener listener = locationListener;
            if (listener != null) {
                listener.onStatusChanged(provider, status);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            AmapLocationListener listener = locationListener;
            if (listener != null) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            AmapLocationListener listener = locationListener;
            if (listener != null) {
                listener.onProviderDisabled(provider);
            }
        }
    };

    private AutoNaviLocationService() {
    }

    public static AutoNaviLocationService getInstance() {
        return instance;
    }

    /**
     * 记下参数，把本模块的平台实现、工作线程和日志、网络实现交给定位模块，设置请求头信息和上行通道，
     * 启动云控配置，建立融合定位，然后回调 onConnected
     */
    public void init(Context context, AutoNaviLocationParam param, IAutoNaviLocationStatusListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.param = param;
        ContextHolder.setContext(this.context);
        AmapContext.setContext(this.context);
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        AmapContext.setKeyValueStorerManager(new KeyValueStorerManager());
        AmapContext.setDbManager(new LocationDbManager());
        AmapContext.setNativeAbility(new NativeAbilityImpl());
        AmapContext.setSignalProvider(new SignalProviderImpl());
        AmapContext.setSignalManager(new SignalManagerImpl());
        if (workThread == null) {
            workThread = AmapContext.getHandlerThreadManager().createHandlerThread(TAG, 0, null);
            workThread.start();
        }
        AmapContext.setWorkLooper(workThread.getAmapLooper());
        HeaderConfig.setDeviceInfo(deviceInfo);
        if (param != null) {
            if (param.logImpl != null) {
                ALLog.setLog(param.logImpl);
            }
            if (param.networkImpl != null) {
                AmapContext.setNetwork(param.networkImpl);
            }
            HeaderConfig.setLicense(param.license);
            HeaderConfig.setMapkey(param.appKey);
            HeaderConfig.setAdiu(param.uuid);
            HeaderConfig.setTid(param.tid);
            deviceInfo.setOaid(param.oaid);
        }
        // 上行通道：经 LoggingTunnel（记本地日志）交给 TraceTunnel 的各上传队列
        UpTunnel.setTunnel(new LoggingTunnel());
        // 云控配置（地址见 LocationCloudRequester）在工作线程上拉取，变化时由 CloudConfigUpdater 分发
        CloudController.start(false, AmapContext.getWorkLooper());
        fusion = new LocationFusion(fusedListener, false,
                AmapCloudManager.getInstance().getCloud("nl", new JSONObject()), AmapContext.getWorkLooper());
        if (listener != null) {
            listener.onConnected();
        }
    }

    /**
     * @param mode        定位模式：观察者给出 1（含 GPS）或 2（仅网络），不一致时为 4
     * @param minTime     最短时间间隔(毫秒)
     * @param minDistance 最短距离(米)
     * @param sensor      是否使用传感器
     */
    public synchronized void startFusedLocationUpdates(int mode, long minTime, float minDistance, boolean sensor,
                                                       AmapLocationListener listener) {
        LocationFusion current = fusion;
        if (listener == null) {
            return;
        }
        // 未经 init 时没有融合定位
        if (current == null) {
            ALLog.w(TAG, "service not initialised");
            return;
        }
        locationListener = listener;
        current.startMainRequest(fusionType(mode), minTime, minDistance, sensor, false);
    }

    /**
     * 融合定位的定位源：1 为 GPS，2 为网络定位。仅网络的模式只用网络定位，其余（含 GPS 的模式、
     * 观察者模式不一致时）两者都用
     */
    static int fusionType(int mode) {
        return mode == 2 ? 2 : 3;
    }

    public synchronized void stopFusedLocationUpdates() {
        locationListener = null;
        LocationFusion current = fusion;
        if (current != null) {
            current.stopMainRequest();
        }
    }

    public void setSatelliteListener(IGnssSatelliteListener listener) {
        this.satelliteListener = listener;
        LocationFusion current = fusion;
        if (current != null) {
            current.addGnssSatelliteListener(listener);
        }
    }

    public void setSensorListener(ISensorListener listener) {
        this.sensorListener = listener;
        LocationFusion current = fusion;
        if (current != null) {
            current.addSensorListener(listener);
        }
    }

    public void setLocationWithReverseGeo(boolean reverseGeo) {
        HeaderConfig.setLocationWithReverseGeo(reverseGeo);
    }

    public void setLanguage(String language) {
        HeaderConfig.setLanguage(language);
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
        MessageCenter.setScene(scene);
    }

    public void notifyAppEnterForeBack(boolean foreground) {
        MessageCenter.setForeground(foreground);
    }

    public void sendAdcodeChanged(String adcode) {
        deviceInfo.setAdCode(adcode);
    }
}
