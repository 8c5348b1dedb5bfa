/*
 * Coordinates location requests for a main and a secondary listener on top of a
 * FusionLocationFilter, and forwards its fixes and provider events to whichever listeners are
 * currently requested. Request changes are checked on the caller's thread and then applied on one
 * handler. That handler also runs a 5-second GNSS check, a 20-second no-fix timeout and a delayed
 * tracker start. Each fix from the filter passes through an outdoor listener, which caches it,
 * tracks it, tags semantics, dispatches it and raises a running source priority. A separate
 * passive GPS listener records the latest raw GPS fix, which the periodic check reports against.
 */
package com.amap.location.fusion;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.b.SensorProxy;
import com.amap.location.fusion.iod.ConfigApplier;
import com.amap.location.fusion.iod.JumpStatisticsUtil;
import com.amap.location.fusion.iod.LocationHistory;
import com.amap.location.fusion.iod.LocationParams;
import com.amap.location.fusion.iod.TrackerManager;
import com.amap.location.fusion.original.FusionLocationFilter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.LocalSemantic;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationFusion {

    private static volatile LocationFusion instance;

    public boolean enabled;

    private AmapHandler handler;

    /**
     * The last applied type, interval and distance are written only inside the runnable that
     * requestLocation posts, so they reflect requests the handler has already processed, not
     * requests still queued.
     */
    private int locationType;
    private long minInterval;
    private float minDistance;

    private AmapLocationListener mainListener;
    private AmapLocationListener secondaryListener;

    private FusionLocationFilter fusion;

    private boolean gnssActive;	//判断当前GNSS状态的标志位，如果当前已停止gnss定位，则为false，反之为true
    /**
     * The value is raised by updateSourcePriority between checks and reset by checkTask; -1 means
     * no qualifying fix arrived since the last reset.
     */
    private int sourcePriority = -1;	//判断出当前gnss定位是否已经过期，如果为-1则表示gnss在一定时间内并未产生定位结果
    private long lastFixTime;

    private AmapLocation lastLocation;
    private boolean fusionEnabled;

    private boolean mainRequested;
    private boolean subRequested;

    private int lastLocType;
    private long requestTime;
    private float requestDistance;
    private volatile FusionState statusCallback;

    /**
     * The pending flag is read and cleared under the instance lock, so the tracker starts at most
     * once even when the task is posted twice. trackerStartAt keeps the planned elapsed-realtime
     * start so the task can be reposted for the remaining delay.
     */
    private boolean trackerStartPending;
    private long trackerStartAt;

    /**
     * This runs on the handler. It bails out if another run already consumed the pending flag, and
     * only then starts the TrackerManager on this handler's looper.
     */
    private Runnable trackerStartTask = new Runnable() {
        @Override
        public void run() {
            synchronized (LocationFusion.this) {
                if (!trackerStartPending) {
                    return;
                }
                trackerStartPending = false;
            }
            TrackerManager.getInstance().start(LocationFusion.this.handler.getLooper(),
                    null, true);
        }
    };

    /**
     * Field initializers such as outdoorListener run before this body, so the listener passed to
     * the filter is already non-null. With fusion enabled, the network config is applied and the
     * tracker start is scheduled one second later.
     */
    public LocationFusion(AmapLocationListener mainListener, boolean isFusionEnabled,
                          JSONObject networkConfig, AmapLooper looper) {
        this.enabled = true;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.fusionEnabled = isFusionEnabled;
        this.mainListener = mainListener;
        JSONObject baseParams = LocationParams.buildParams();
        this.fusion = new FusionLocationFilter(isFusionEnabled, outdoorListener, baseParams, networkConfig, looper);
        // sensor
        SensorProxy.getInstance().startThread();
        if (fusionEnabled) {
            // iod
            ConfigApplier.applyConfig(this, networkConfig);
            synchronized (this) {
                trackerStartPending = true;
                // The deadline is stored as an absolute elapsed time because stopLocating clears
                // every handler callback and must repost the task for only the time left.
                trackerStartAt = AmapContext.getPlatformStatus().getElapsedRealtime() + 1000;
            }
            handler.postDelayed(trackerStartTask, 1000);
        }
    }

    public static void setInstance(LocationFusion fusion) {
        instance = fusion;
    }

    /**
     * The flag is forwarded unchanged to the filter's network option.
     */
    public void setPassiveMode(boolean passiveMode) {
        fusion.setNetworkOption(passiveMode);
    }

    /**
     * Network output of the filter is turned off while the main request is active. stopMainRequest
     * turns it back on only if a secondary request remains. Semantics switch the sensor proxy to
     * mode 2, and stopMainRequest resets it to 0.
     */
    public synchronized void startMainRequest(int type, long minTime, float minDis, boolean semantics, boolean passiveUpdate) {
        mainRequested = true;
        fusion.setNetworkEnabled(false);
        requestLocation(type, minTime, minDis, passiveUpdate);
        if (semantics) {
            SensorProxy.getInstance().updateLocationMode(2);
        }
        ALLog.i("locprovider", "requestFromMain:" + mainRequested + "," + subRequested);
    }

    /**
     * Power down location work
     */
    private void stopLocating() {
        // This drops queued request runnables and the check and timeout tasks. A tracker start
        // that is still pending is reposted with a delay of max(0, deadline - now). For example, a
        // stop 300 ms after construction reposts it with 700 ms; a stop after the deadline reposts
        // it with 0.
        handler.removeCallbacksAndMessages(null);
        if (trackerStartPending) {
            handler.postDelayed(trackerStartTask, Math.max(0,
                    trackerStartAt - AmapContext.getPlatformStatus().getElapsedRealtime()));
        }
        // Type 0 makes the handler stop the filter and the passive GPS listener and set gnssActive
        // to false, which ends the periodic check.
        requestLocation(0, 0, 0, false);
        TrackerManager.getInstance().resume();
    }

    /**
     * Count location permission state
     */
    public void checkLocationPermission(boolean locPermission) {
        // When permission is granted, the filter's specific locator is reset and two counts are
        // added: one general count and one chosen by the highest permission held (fine, coarse or
        // neither). A denial adds a single different count.
        if (locPermission) {
            fusion.resetSpecificLocator();
            UpTunnel.addCount(100757);
            if (AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
                UpTunnel.addCount(100759);
            } else if (AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
                UpTunnel.addCount(100760);
            } else {
                UpTunnel.addCount(100761);
            }
        } else {
            UpTunnel.addCount(100758);
        }
    }

    public synchronized void stopMainRequest() {
        mainRequested = false;
        // While a secondary request is still active, the filter returns to network output and
        // re-requests with the stored type, time and distance instead of stopping.
        if (subRequested) {
            fusion.setNetworkEnabled(true);
            requestLocation(lastLocType, requestTime, requestDistance, false);
        } else {
            stopLocating();
        }
        SensorProxy.getInstance().updateLocationMode(0);
        ALLog.i("locprovider", "removeFromMain:" + mainRequested + "," + subRequested);
    }

    /**
     * The semantics JSON array on the location is rewritten. The first entry with a non-zero
     * source is removed, then an entry with the latest local semantic's source and scene is
     * appended. For example, [{"source":0},{"source":3}] loses the second element and gains the
     * new one. An empty string or "{}" starts a fresh array. Any parse error is logged and leaves
     * the location's semantics unset by this call.
     */
    private void attachSemantics(AmapLocation loc) {
        LocalSemantic semantic = MessageCenter.getLastLocalSemantic();

        if (loc == null || semantic == null) {
            return;
        }

        try {
            String jsonString = loc.getSemantics();
            JSONArray jsonArray = null;
            if (!TextUtils.isEmpty(jsonString) && !jsonString.equals("{}")) {
                jsonArray = new JSONArray(jsonString);
                // drop the first entry that carries a non-zero source
                int index = -1;
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.optJSONObject(i).optInt("source", 0) != 0) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    jsonArray.remove(index);
                }
            } else {
                jsonArray = new JSONArray();
            }
            JSONObject obj = new JSONObject();
            obj.put("source", semantic.source);
            obj.put("scenes", semantic.scene);
            jsonArray.put(obj);
            jsonString = jsonArray.toString();
            loc.setSemantics(jsonString);
        } catch (Exception e) {
            ALLog.e("locprovider", e);
        }
    }

    public void addGnssSatelliteListener(IGnssSatelliteListener listener) {
        fusion.setSatelliteListener(listener);
    }


    public void addSensorListener(ISensorListener listener) {
        SensorProxy.getInstance().setListener(listener);
    }

    /**
     * Every fix and provider event from the filter enters here. Fixes that fail isLocationCorrect
     * are dropped before any caching, tracking or dispatch.
     */
    private FusionLocationListener outdoorListener = new FusionLocationListener() {

        public void onLocationChanged(AmapLocation location) {
            if (!AmapLocation.isLocationCorrect(location)) {
                ALLog.w("locprovider", "outdoor loc is null");
                return;
            }

            if (location instanceof AmapLocationNetwork) {
                AmapLocationNetwork networkLocation = (AmapLocationNetwork) location;
                // Only network fixes with locType 1 go into the location history cache.
                if (networkLocation.getLocType() == 1) {
                    LocationHistory.addToCache(networkLocation);
                }
            }

            // The fix is passed to the tracker and tagged with semantics before dispatch, so
            // listeners receive the tagged object.
            TrackerManager.getInstance().onLocation(location);

            attachSemantics(location);
            dispatchLocation(location);

            //Current loc is GPS/network/indoor positioning
            if ("gps".equals(location.getProvider())
                    || "network".equals(location.getProvider())
                    || "indoor".equals(location.getProvider())) {
                updateSourcePriority(location);
                JumpStatisticsUtil.getInstance().onLocation(location);

                if (fusionEnabled) {
                    //Restart the 20s timer that reports loc-timeout
                    handler.removeCallbacks(timeoutTask);
                    handler.postDelayed(timeoutTask, 20000);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            notifyProviderDisabled(provider);
            UpTunnel.reportEvent(110146,
                    ("provider disable:" + String.valueOf(provider)).getBytes());
        }

        @Override
        public void onProviderEnabled(String provider) {
            notifyProviderEnabled(provider);
            UpTunnel.reportEvent(110145,
                    ("provider enable:" + String.valueOf(provider)).getBytes());
        }

        @Override
        public void onStatusChanged(String provider, int status) {
            notifyStatusChanged(provider, status);
        }

        // Sub-location reports go only to the main listener, and only while the main request is
        // active.
        @Override
        public void onSubLocationReport(AmapLocation location) {
            if (mainRequested) {
                mainListener.onSubLocationReport(location);
            }
        }
    };

    /**
     * The main listener receives events only while mainRequested is true. The secondary listener
     * also needs subRequested to be true and a non-null reference.
     */
    private void dispatchLocation(AmapLocation location) {
        if (mainRequested) {
            mainListener.onLocationChanged(location);
        }
        if (subRequested && secondaryListener != null) {
            secondaryListener.onLocationChanged(location);
        }
    }

    private void notifyStatusChanged(String provider, int status) {
        if (mainRequested) {
            mainListener.onStatusChanged(provider, status);
        }
        if (subRequested && secondaryListener != null) {
            secondaryListener.onStatusChanged(provider, status);
        }
    }

    private void notifyProviderDisabled(String provider) {
        if (mainRequested) {
            mainListener.onProviderDisabled(provider);
        }
        if (subRequested && secondaryListener != null) {
            secondaryListener.onProviderDisabled(provider);
        }
    }

    private void notifyProviderEnabled(String provider) {
        if (mainRequested) {
            mainListener.onProviderEnabled(provider);
        }
        if (subRequested && secondaryListener != null) {
            secondaryListener.onProviderEnabled(provider);
        }
    }

    //监听超时，调用结束
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            try {
                outdoorListener.onStatusChanged("loc-timeout", 0);
            } catch (Throwable e) {
                ALLog.d(e);
            }
        }
    };

    /**
     * 更新sourcePriority
     */
    private void updateSourcePriority(AmapLocation location) {
        if (this.sourcePriority == Integer.MAX_VALUE) {
            return;
        }
        final String provider = location.getProvider();
        int gpsPriority = Integer.MAX_VALUE;
        //"indoor"记为Integer.MAX_VALUE
        if ("indoor".equals(provider)) {
            gpsPriority = Integer.MAX_VALUE;
        } else if ("gps".equals(provider)) {
            gpsPriority = 5;
        } else if (location instanceof AmapLocationNetwork) {
            int locType = ((AmapLocationNetwork) location).getLocType();
            if (locType == 1) {
                gpsPriority = 4;
            } else if (locType == 4) {
                gpsPriority = 3;
            } else if (locType == 3) {
                gpsPriority = 2;
            } else if (locType == 2) {
                gpsPriority = 1;
            } else {
                gpsPriority = 0;
            }
        } else {
            gpsPriority = 0;
            ALLog.w("locprovider", "unknow provider " + String.valueOf(provider));
        }
        if (this.sourcePriority < gpsPriority) {
            this.sourcePriority = gpsPriority;
        }
    }

    /**
     * While GNSS is active, this runs every 5 s on the handler. It adds one count per priority
     * value, then reports the last raw GPS fix if one arrived in the past 2 s while the priority
     * stayed below 5. A further count is added when system GNSS is enabled but no gps fix was
     * seen. Finally it resets the priority and reschedules itself.
     */
    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            //如果停止了gnss定位就不在继续监听该事件
            if (!gnssActive) {
                return;
            }
            //gnss计数判断分支，首先-1表示5秒内，gnss没有产生定位结果则产生相关日志
            switch (sourcePriority) {
                case Integer.MAX_VALUE:
                    UpTunnel.addCount(100111);
                    break;
                case 5:
                    UpTunnel.addCount(100104);
                    break;
                case 4:
                    UpTunnel.addCount(100105);
                    break;
                case 3:
                    UpTunnel.addCount(100108);
                    break;
                case 2:
                    UpTunnel.addCount(100107);
                    break;
                case 1:
                    UpTunnel.addCount(100106);
                    break;
                case 0:
                    UpTunnel.addCount(100112);
                    break;
                case -1:
                    UpTunnel.addCount(100109);
                    break;
            }
            //产生从上一次gnss定位到此次时间差小于2S的一组上报
            if (sourcePriority < 5 && (AmapContext.getPlatformStatus().getElapsedRealtime() - lastFixTime < 2000)) {
                boolean isFusionSensor = fusion.isSensorRunning();
                boolean isSystemSensor = AmapContext.getSignalManager().getGnss().isOnGnssRequest();
                StringBuilder sb = new StringBuilder();
                sb.append(HeaderConfig.getProcessName()).append(",");
                sb.append("request-").append(isFusionSensor).append(",");
                sb.append("system-").append(isSystemSensor).append(", ");
                sb.append(TextUtils.getLocationLog(lastLocation));
                UpTunnel.reportBlockData(100116, sb.toString().getBytes());
            }
            if (AmapContext.getSignalManager().getGnss().isGnssEnable() && sourcePriority != 5) {
                //这里是在gnss从当前状态转换的过程中没有产生定位结果的上报
                UpTunnel.addCount(100214);
            }
            //重新置为-1
            sourcePriority = -1;
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Types outside 0..7, and type 4 on its own, throw on the calling thread before anything is
     * posted. The actual change runs on the handler and is skipped when type, interval and
     * distance all equal the last applied values.
     */
    private void requestLocation(final int type, final long minInterval, final float minDistance, final boolean isBackgroundRestricted) {
        if (type < 0 || type > 7) {
            throw new IllegalArgumentException("wrong location type:" + type);
        }
        if (type == 4) {
            throw new IllegalArgumentException("type indoor is not used alone");
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (type == locationType
                        && minInterval == LocationFusion.this.minInterval
                        && minDistance == LocationFusion.this.minDistance) {
                    return;
                }

                if (type == 0) {
                    gnssActive = false;
                    AmapContext.getSignalManager().getGnss().removePassiveUpdates(rectimeListener);
                    if (fusion != null) {
                        fusion.stopAll();
                    }
                } else {
                    gnssActive = true;
                    //装载true表示一直监听gnss，五秒超时设置
                    sourcePriority = -1;
                    handler.removeCallbacks(checkTask);
                    handler.postDelayed(checkTask, 5000);
                    AmapContext.getSignalManager().getGnss().requestPassiveUpdates(rectimeListener,
                            AmapContext.getHandlerThreadManager().getMyAmapLooper());
                    if (fusion != null) {
                        fusion.startWithFlags(type, minInterval);
                    }
                }
                locationType = type;
                LocationFusion.this.minInterval = minInterval;
                LocationFusion.this.minDistance = minDistance;
            }
        });
    }

    //监听系统gnss定位info
    private AmapLocationListener rectimeListener = new AmapLocationListener("location-rectime") {

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(AmapLocation loc) {
            if (loc != null && "gps".equals(loc.getProvider())) {
                if (loc.getSubType() == 768) {
                    return;
                }

                if (GnssBlockState.getGnssBlockState() == 1) {
                    return;
                }

                lastLocation = loc;
                lastFixTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            }
        }
    };

    /**
     * The enable flag is forwarded unchanged to the filter's whitelist setting.
     */
    public void setPassiveEnabled(boolean enable) {
        fusion.setWhitelisted(enable);
    }

    /**
     * The scene value is passed to the filter as its sensor mode.
     */
    public void setScene(int scene) {
        fusion.setSensorMode(scene);
    }

    public void updateConfig(JSONObject config) {
        fusion.setNetworkConfig(config);
    }

    /**
     * The field is volatile, so a callback set from any thread is visible to readers on other
     * threads.
     */
    public void setStatusCallback(FusionState callback) {
        this.statusCallback = callback;
    }
}
