/*
 * Drives GNSS-based collection on a worker thread named "collection": start2 builds the thread,
 * and once its looper is ready the callback creates the uploader, the message handler and, when
 * the cloud hot-area switch is on, the hot-area filter, then starts GNSS either directly or
 * according to screen state. Each GNSS location goes through handleLocation, which first tries an
 * FPS frame and otherwise a track result, then compresses and encrypts the payload and passes it
 * to the uploader. A volatile pause flag, read by the phone-state listener path, keeps GNSS off
 * until resumed. requestStart ends the whole thread through one finalize message, held back until
 * the handler exists.
 */
package com.amap.location.collection;

import com.amap.location.cellcache.SignalReporter;
import com.amap.location.filter.GnssFilter;
import com.amap.location.filter.LocationFilter;
import com.amap.location.hotarea.HotAreaManager;
import com.amap.location.collection.result.CollectionConstants;
import com.amap.location.collection.result.CollectionResult;
import com.amap.location.security.CryptoUtils;
import com.amap.location.signal2.GnssCollector;
import com.amap.location.collection.upload.LocationUploader;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.CloudSwitchHelper;
import com.amap.location.support.util.GZipUtils;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.LocationMatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runs the collection tasks of the collectors on a dedicated "collection"
 * handler thread and hands their results to the uploader.
 */
public class CollectionManager {

    /**
     * Created on the first startCollection and reused across later pause and resume cycles.
     */
    private GnssCollector sensorCollector;
    /**
     * Built by handleLocation on the first track pass; satellite updates arriving before that are
     * dropped.
     */
    private GnssFilter trackCollector;
    /**
     * Only created when the cloud hot-area switch is on; while null, updateHotAreaRate never
     * treats a location as inside a hot area.
     */
    private HotAreaManager roadFilter;
    /**
     * Written on the collection thread under lock and read elsewhere without it; getLatestResult
     * and uploadResult treat a non-null value as the sign that the thread is ready.
     */
    private volatile AmapHandler handler;
    private final Object lock = new Object();
    /**
     * Set by requestStart when the handler does not exist yet; the looper callback clears it and
     * sends the finalize message itself, both under lock, so the request is not lost.
     */
    private boolean pendingStart = false;
    private AmapLooper looper;
    private AmapHandlerThread handlerThread;
    private LocationConfig config;
    private LocationUploader locationUploader;
    /**
     * True only between a successful startGnss and the next stopCollection.
     */
    private volatile boolean collecting = false;
    private volatile boolean paused = false;

    public CollectionManager(LocationConfig config) {
        this.config = config;
    }

    // 读取云控下发的热点区域配置
    private void applyHotAreaConfig() {
        try {
            JSONObject basicCloud = CloudSwitchHelper.getBasicCloud();
            if (basicCloud == null) {
                return;
            }
            JSONObject cloudObj = basicCloud.optJSONObject("c");
            if (cloudObj == null) {
                return;
            }
            JSONObject obj = cloudObj.optJSONObject("hot_area");
            if (obj == null) {
                return;
            }

            boolean isEnable = obj.optBoolean("enable", false);
            config.getHotGridConfig().setSwitchOn(isEnable);
            if (isEnable) {
                config.getHotGridConfig().setUrl(obj.optString("url_prefix", "https://hotgrid.example/collect-hot-grid"));

                //获取场景分界的距离
                String default_dist = obj.optString("scene_dist", "");
                if (!TextUtils.isEmpty(default_dist)) {
                    config.getHotGridConfig().setThresholds(default_dist.split(";"));
                }

                //获取道路的分界距离
                Map<Integer, Integer> dist = new HashMap<>();
                // The road map starts with classes 0 to 10 all set to thresholds[0]; for example,
                // road_dist "2,80;5,120" then maps class 2 to 80, class 5 to 120 and every other
                // class to thresholds[0].
                int default_tmp = config.getHotGridConfig().getThresholds()[0];
                for (int i = 0; i <= 10; i++) {
                    dist.put(i, default_tmp);
                }
                String infoString = obj.optString("road_dist", "");
                if (!TextUtils.isEmpty(infoString)) {
                    String[] roadInfo = infoString.split(";");
                    if (roadInfo.length > 0) {
                        for (String str : roadInfo) {
                            String[] params = str.split(",");
                            // Entries without exactly two comma-separated parts are skipped; a
                            // non-numeric part throws, and the catch below then skips both
                            // setHotGridMap and setExpireHours.
                            if (params.length == 2) {
                                dist.put(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
                            }
                        }
                    }
                    // The map is stored only when road_dist is present, so the prefilled defaults
                    // are never saved on their own.
                    config.getHotGridConfig().setHotGridMap(dist);
                }
                // model_timeout falls back to 168 when absent.
                config.getHotGridConfig().setExpireHours(obj.optInt("model_timeout", 168));
            }

        } catch (Exception e) {
            ALLog.e("CollectionManager", e);
        }
    }

    /**
     * Collection runs when either FPS locate or track collection is on; otherwise start2 returns
     * without creating a thread.
     */
    private boolean isCollectionEnabled() {
        ALLog.i("CollectionManager", "fps open:" + config.getHotGridConfig().isEnableLocate() + " track open:" + config.getCollectorConfig().isTrackEnabled());
        return config.getHotGridConfig().isEnableLocate() || config.getCollectorConfig().isTrackEnabled();
    }

    private void startCollection() {
        // Teardown clears this listener, after which this method returns without starting
        // GNSS; while paused a screen-on event does not start it either.
        if (collectionListener == null || paused) {
            return;
        }
        try {
            if (sensorCollector == null) {
                sensorCollector = new GnssCollector(config.getHotGridConfig(), collectionListener, looper);
            }

            sensorCollector.startGnss();
            collecting = true;
        } catch (Throwable e) {
            ALLog.e("CollectionManager", e);
        }
    }

    private void stopCollection() {
        try {
            // The flag is cleared here, so a second stop does nothing.
            if (collecting && sensorCollector != null) {
                sensorCollector.stopSources();
                sensorCollector.stopGnss();
                collecting = false;
                // The signal cache is cleared only when GNSS was actually running.
                SignalReporter.clearCache();
            }
        } catch (Throwable e) {
            ALLog.e("CollectionManager", e);
        }

    }

    // 请求结束采集线程；handler 尚未创建时先记下，创建后再发送
    public void requestStart() {
        // The lock pairs with handler creation in the looper callback, so either the message is
        // sent now or the flag is seen there.
        synchronized (lock) {
            if (handler != null) {
                handler.sendMessage(MSG_FINALIZE);
            } else {
                pendingStart = true;
            }
        }
    }

    /*
     * 从上传器获取采集数据，采集线程未就绪时返回 null
     * @return the {@link CollectionResult }
     */
    public CollectionResult getLatestResult() {
        // Returns null until the collection thread has created its handler, or when there is no
        // uploader.
        if (handler != null && locationUploader != null) {
            return locationUploader.getCollectionResult();
        }
        return null;
    }

    public void resumeCollection() {
        // The flag is cleared before startCollection, which returns at once while it is set.
        paused = false;
        startCollection();
        if (locationUploader != null) {
            locationUploader.resume();
        }
    }

    public void pauseCollection() {
        // The flag is set first, so a later screen-on event goes through startCollection and does
        // not restart GNSS.
        paused = true;
        stopCollection();
        if (locationUploader != null) {
            locationUploader.pause();
        }
    }

    /**
     * Returns without effect when neither collection kind is enabled; otherwise all setup runs
     * asynchronously in the looper callback, so calls made right after this one may still see a
     * null handler and uploader.
     */
    public void start2() {
        if (!isCollectionEnabled()) {
            return;
        }

        // 采集线程
        handlerThread = AmapContext.getHandlerThreadManager()
                .createHandlerThread("collection",
                        0, new OnLooperPrepared() {

                            @Override
                            public void onAmapLooperPrepared(AmapLooper looper) {
                                try {

                                    // Stored first because startCollection hands it to the GNSS
                                    // collector, and the phone-state listener is registered on it.
                                    CollectionManager.this.looper = looper;

                                    if (locationUploader == null) {
                                        locationUploader = new LocationUploader(looper, config);
                                    }
                                    locationUploader.start();
                                    // A pause may come before this thread is ready.
                                    if (paused) {
                                        locationUploader.pause();
                                    }

                                    synchronized (lock) {
                                        handler = AmapContext.getHandlerThreadManager()
                                                .createHandler(looper,
                                                        new HandlerCallback());
                                        if (pendingStart) {
                                            pendingStart = false;
                                            // send the handle message
                                            handler.sendMessage(MSG_FINALIZE);
                                        }
                                    }
                                    // Cloud hot-area config is read before the switch is checked,
                                    // so roadFilter follows the cloud value.
                                    applyHotAreaConfig();
                                    if (config.getHotGridConfig().isSwitchOn()) {
                                        roadFilter = new HotAreaManager(looper);
                                    }

                                    // With config enabled, GNSS follows screen state through
                                    // phoneStatListener and starts now only if the screen is on;
                                    // otherwise startCollection is called directly.
                                    if (config.isEnabled()) {
                                        AmapContext.getSignalManager()
                                                .getPhoneStat()
                                                .addStatusListener(phoneStatListener,
                                                        looper);
                                        if (AmapContext.getSignalManager().getPhoneStat()
                                                .isScreenOn()) {
                                            startCollection();
                                        }
                                    } else {
                                        startCollection();
                                    }

                                } catch (Throwable e) {
                                    ALLog.e("CollectionManager", e);
                                }
                            }

                        });

        handlerThread.start();
    }

    public void uploadResult(boolean isForeground, CollectionResult result) {
        // Null results are ignored, and non-null ones are dropped until the thread is ready.
        if (result == null) {
            return;
        }
        if (handler != null && locationUploader != null) {
            locationUploader.upload(isForeground, result);
        }
    }

    //定义 handleloction 收到信息之后的动作
    private void handleLocation(AmapLocation location, LocationFilter.FilterInput input) {
        // The track path runs only when this stays false, so one location produces at most one
        // upload here.
        boolean fpsFrame = false;
        try {
            if (config.getHotGridConfig().isEnableLocate()) {
                if (config.getHotGridConfig().isSwitchOn()) {
                    updateHotAreaRate(location);
                }
                // With validateLocation on, a frame is tried only for a non-null location whose
                // accuracy is nonzero, whose latitude and longitude magnitudes are at least 1e-7,
                // and which does not combine accuracy above 30 with zero speed, altitude and
                // bearing; for example, accuracy 45 with all three zero is skipped, while accuracy
                // 45 with speed 1.2 passes.
                if (!CollectionConstants.validateLocation || (location != null
                        && !(location.getAccuracy() > 30 && location.getSpeed() == 0 && location.getAltitude() == 0 && location
                        .getBearing() == 0)
                        && !(Math.abs(location.getLatitude()) < 1e-7) && !(Math
                        .abs(location.getLongitude()) < 1e-7) && !(location.getAccuracy() == 0))) {
                    fpsFrame = collectFpsFrame(input);
                }
            }
            if (config.getCollectorConfig().isTrackEnabled()) {
                if (!fpsFrame) {
                    if (trackCollector == null){
                        trackCollector = new GnssFilter(config.getCollectorConfig());
                    }
                    CollectionResult collectionResult = trackCollector.filter(location);
                    if (collectionResult != null) {
                        // Without an uploader the track result is produced but discarded.
                        if (locationUploader != null) {
                            // The payload is gzip-compressed first and then passed with the
                            // package name to CryptoUtils.encrypt, in the same order
                            // collectFpsFrame uses.
                            collectionResult.setPayload(CryptoUtils.encrypt(
                                    HeaderConfig.getPackageName(),
                                    GZipUtils.compress(collectionResult.getPayload())));
                            locationUploader.upload(collectionResult);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ALLog.e("CollectionManager", e);
        }

    }

    /**
     * Sets the ratio to rateBase divided by a distance threshold chosen in this order: inside a
     * hot area, the road class's map entry, or thresholds[1] when the class is missing; otherwise
     * thresholds[3] when the scene is 2; otherwise thresholds[2]. For example, road class 2 mapped
     * to 80 gives rateBase/80.
     */
    private void updateHotAreaRate(AmapLocation location) {
        if (location == null) {
            return;
        }

        try {
            int scene = MessageCenter.getIod();
            LocationMatch locationMatch = MessageCenter.getLastLocationMatch();
            // Stays -10 when there is no match, and the default map only covers 0 to 10, so in a
            // hot area that case falls back to thresholds[1] unless road_dist supplied key -10.
            byte road = -10;
            if (locationMatch != null) {
                road = locationMatch.getRoadClass();
            }

            if (roadFilter != null && roadFilter.isInHotArea(location)) {
                Map<Integer, Integer> hotGridMap = config.getHotGridConfig().getHotGridMap();
                if (hotGridMap != null && hotGridMap.containsKey((int) road)) {
                    config.getHotGridConfig().setRatio(
                            CollectionConstants.rateBase * 1.0d / hotGridMap.get((int) road));
                } else {
                    config.getHotGridConfig().setRatio(CollectionConstants.rateBase * 1.0d
                            / config.getHotGridConfig().getThresholds()[1]);
                }
                return;
            }
            if (scene == 2) {
                config.getHotGridConfig().setRatio(CollectionConstants.rateBase * 1.0d
                        / config.getHotGridConfig().getThresholds()[3]);
                return;
            }
            config.getHotGridConfig().setRatio(CollectionConstants.rateBase * 1.0d
                    / config.getHotGridConfig().getThresholds()[2]);
        } catch (Throwable e) {
            ALLog.e("CollectionManager", e);
        }
    }

    /**
     * 采集FPS帧，加密上传后返回 true
     *
     * @throws Exception
     */
    private boolean collectFpsFrame(LocationFilter.FilterInput input) throws Exception {
        boolean fpsFrame = false;
        CollectionResult result = LocationFilter.getInstance().filter(input);
        // Returns true only when the filter produced a result and an uploader took it, and the
        // counters are bumped only in that case.
        if (result != null) {
            if (locationUploader != null) {
                result.setPayload(CryptoUtils.encrypt(HeaderConfig.getPackageName(),
                        GZipUtils.compress(result.getPayload())));
                locationUploader.upload(result);
                fpsFrame = true;

                if (HeaderConfig.getProductId() == 8) {
                    CloudSdkUtils.addCount("fps_collect");
                }

                UpTunnel.addCount(100755);
                // The second counter is added only when MessageCenter reports the app is not in
                // the foreground.
                if (!MessageCenter.onForeground()) {
                    UpTunnel.addCount(100756);
                }
            }
        }
        return fpsFrame;
    }

    /**
     * Nulled by the finalize message; startCollection checks it to refuse any restart after
     * teardown.
     */
    private GnssCollector.CollectionListener collectionListener = new GnssCollector.CollectionListener() {
        /*
         * GNSS进行定位
         */
        @Override
        public void onLocationUpdated(AmapLocation location, LocationFilter.FilterInput input) {
            handleLocation(location, input);
        }

        /**
         * GNSS采集
         */
        @Override
        public void onSatellitesUpdated(int usedSatellite, float accuracy,
                List<AmapSatellite> satellites) {
            if (trackCollector != null) {
                trackCollector.updateSatellites(usedSatellite, accuracy, satellites);
            }
        }
    };
    /**
     * The only message HandlerCallback acts on; any other value of what is ignored.
     */
    private static final int MSG_FINALIZE = 1;

    /**
     * Tears down in order: it removes the phone-state listener so no screen event restarts GNSS,
     * stops GNSS, nulls the collection listener, drops queued messages, shuts down the uploader,
     * and finally posts the thread quit.
     */
    public class HandlerCallback implements OnHandleMessage {

        @Override
        public void handleMessage(int what, int code, int seq, Object obj) {
            if (what == MSG_FINALIZE) {
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneStatListener);
                stopCollection();
                collectionListener = null;
                //发送消息前清除队列中的所有消息
                handler.removeCallbacksAndMessages(null);
                if (locationUploader != null) {
                    locationUploader.shutdown();
                }
                // Quitting through a post lets the current message finish before the looper stops.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            handlerThread.quitThread();
                        } catch (Throwable e) {
                            ALLog.e("CollectionManager", e);
                        }
                    }
                });
            }
        }

    }



    /**
     * Registered in the looper callback only when config is enabled; it handles only stat values
     * equal to getAction() and turns GNSS on or off with screen state, still subject to the pause
     * check inside startCollection.
     */
    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        @Override
        public void onChange(long phoneStat, JSONObject extra) {
            if (phoneStat != getAction()) {
                return;
            }

            //根据手机屏幕状态决定是否采集gnss
            if (AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
                if (config.isEnabled()) {
                    startCollection();
                }
            } else {
                if (config.isEnabled()) {
                    stopCollection();
                }
            }

        }

        @Override
        public long getAction() {
            return 32L;
        }
    };

}
