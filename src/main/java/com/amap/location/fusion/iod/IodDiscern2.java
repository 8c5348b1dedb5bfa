/*
 * Decides whether the device is indoors (1) or outdoors (2) and attaches that scene and a
 * confidence to each location fix. init unpacks and loads a model, starts the native classifier,
 * and creates the helper tasks only when native init returns 1. onGpsLocation feeds raw GPS fixes
 * to the tasks and the native side. onLocation then tries, in order, a good GPS fix, satellite
 * status, GNSS measurements and navigation map-match data, stores the winning scene in
 * iod/iodConfidence, and hands the fix to NetworkCollector. pause and resume clear that shared
 * state, and pause also turns off every later callback by clearing initialized.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;
import com.amap.location.type.location.Location;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.List;

/**
 * 2.0的indoor和outdoor场景识别
 */
public class IodDiscern2 implements TrackerManager.LocationTracker {

    private static final String TAG = "IodDiscern2";

    /**
     * Storage key shared by two places: ModelLoader.parseContext writes the downloaded model text
     * under it, and loadModelParams reads it back at init.
     */
    private static final String IOD_MODEL_SETTING = "iod_model_settings";

    private AmapLooper looper;
    private AmapHandler handler;
    /**
     * When true, isGoodGps rejects fixes that have subtype 770 on devices where ManuUtil's
     * manufacturer check passes.
     */
    private boolean huaweiSubtypeCheck;

    /**
     * These three helpers are created only after native init succeeds; gnssTask also needs
     * gnssMeasurementEnabled. Code that uses them relies on initialized being true, or null-checks
     * gnssTask.
     */
    private SatelliteStatusTask satelliteTask;
    private GnssMeasurementTask gnssTask;
    private NetworkCollector networkTask;

    // 打开后会采集并判断Gnss
    private boolean gnssMeasurementEnabled;
    // 识别结果的有效时间窗口（毫秒）
    private int windowMillis = 2000;

    //当前识别的场景
    private int iod = -1;
    //置信度 -1：无效
    private int iodConfidence = -1;

    //是否激活识别和采集任务
    private boolean active;
    //是否完成初始化
    private boolean initialized;

    //模型查询
    private ModelLoader modelLoader;

    /**
     * Passes each new ephemeris file path to the native RTK setup. A Throwable from that call is
     * swallowed, so the log then shows rtkNavOk as 0.
     */
    private EphemerisListener ephemerisListener = new EphemerisListener() {
        @Override
        public void onChange(String path, String type) {
            AppMethodBeat.i(73611);
            if (TextUtils.isEmpty(path)) {
                AppMethodBeat.o(73611);
                return;
            }
            int rtkNavOk = 0;
            try {
                rtkNavOk = AmapContext.getNativeAbility().setupRTKnav(path);
            } catch (Throwable e) {
            }
            ALLog.i(TAG, " Ephemeris filePath:" + path + ", " + type+", rtkNavOk :"+rtkNavOk);
            AppMethodBeat.o(73611);
        }
    };

    /**
     * windowMillis sets both reuse thresholds in the tasks. For example, 2000 lets a previous
     * estimate stand for 1800 ms and lets a GPS fix count as recent for 2000 ms.
     */
    public IodDiscern2(int windowMillis, boolean gnssMeasurementEnabled, boolean huaweiSubtypeCheck) {
        AppMethodBeat.i(73681);
        this.windowMillis = windowMillis;
        this.gnssMeasurementEnabled = gnssMeasurementEnabled;
        this.huaweiSubtypeCheck = huaweiSubtypeCheck;
        AppMethodBeat.o(73681);
    }

    @Override
    public void init(AmapLooper locationLooper) {
        AppMethodBeat.i(73683);
        looper = locationLooper;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        //解压云控配置的模型文件
        if (HeaderConfig.getProductId() == 8) {
            // Only for product id 8: unzips the model archive, whose name comes from cloud config,
            // from the working directory into the current directory, before the RF assets are
            // released to inner storage.
            String sourceModelPath = new File(System.getProperty("user.dir") + File.separator + CloudSdkUtils.getConfig("iod_model_name", "iod_model.zip"))
                    .getAbsolutePath();
            FileUtils.unZipFolder(sourceModelPath, ".", true);
        }

        //模型内部存储路径
        String rfModelPath = FileUtils.getInnerStoragePath() + "/gnss/model/RF";
        //release内置資源至内部存储
        boolean result = AmapContext.getPlatformStatus().releaseAssetsFile("model/RF", rfModelPath);

        if (HeaderConfig.getProductId() == 8) {
            ALLog.d(TAG, "init release model success: " + result);
        }
        //模型远程下载
        modelLoader = new ModelLoader(looper, "gnss_cn0_model", "https://modeldata.example/model/get") {
            // Returns constants, so the loader always asks for area model 0 at level 3.
            @Override
            public int getAreaModelId() {
                return 0;
            }

            @Override
            public int getAreaLevel() {
                return 3;
            }

            @Override
            public void parseContext(boolean isNet, long version, String modelContext) {
                // Only text fetched from the network is stored. loadModelParams reads it when init
                // runs, so a stored value affects the parameters passed to a later initIod, not
                // the one in this call.
                AppMethodBeat.i(73600);
                if (isNet) {
                    GlobalStorageSync.putString(IOD_MODEL_SETTING, modelContext);
                }
                AppMethodBeat.o(73600);
            }
        };
        modelLoader.toDownLoad();
        // Native init runs only if the asset release succeeded. On any failure initialized stays
        // false, and every callback below returns at once.
        if (result == true) {
            //native初始化
            int initResult = AmapContext.getNativeAbility().initIod(rfModelPath, loadModelParams());
            if (initResult == 1) {
                satelliteTask = new SatelliteStatusTask();
                networkTask = new NetworkCollector();
                // Without measurement support gnssTask stays null, and onLocation goes straight
                // from satellite status to the navigation fallback.
                if (gnssMeasurementEnabled) {
                    gnssTask = new GnssMeasurementTask();
                }
                EphemerisManager.getInstance().addListener(ephemerisListener, looper);
                // Set last, so callbacks see initialized only when the tasks exist and the
                // ephemeris listener is registered.
                initialized = true;
            } else {
                ALLog.w(TAG, "init : " + initResult);
            }
            if (HeaderConfig.getProductId() == 8) {
                ALLog.d(TAG, "init iod success: " + initResult);
            }
        } else {
            ALLog.w(TAG, "assets is: " + result);
        }
        AppMethodBeat.o(73683);
    }

    @Override
    public void onLocationCheck(AmapLocation location) {
        // GPS fixes reach this tracker through onGpsLocation instead.
        onGpsLocation(location);
    }

    /**
     * Only fixes whose provider is "gps" are used. They refresh each task's lastLocation, which
     * the later satellite and measurement estimates depend on, and they are forwarded to the
     * native side with the current elapsed time.
     */
    public void onGpsLocation(AmapLocation location) {
        AppMethodBeat.i(73697);
        if (!initialized || !AmapLocation.isLocationCorrect(location)) {
            AppMethodBeat.o(73697);
            return;
        }
        if ("gps".equals(location.getProvider())) {
            satelliteTask.onLocation(location);
            if (gnssTask != null) {
                gnssTask.onLocation(location);
            }
            AmapContext.getNativeAbility().sendChipGps(location.getLocationUtcTime(),
                    AmapContext.getPlatformStatus().getElapsedRealtime(), location.getLatitude(),
                    location.getLongitude(), location.getAltitude(), location.getSpeed(), location.getBearing(),
                    location.getAccuracy());
        }
        AppMethodBeat.o(73697);
    }

    @Override
    public void onLocation(AmapLocation location) {
        AppMethodBeat.i(73690);
        if (!initialized || !AmapLocation.isLocationCorrect(location)) {
            AppMethodBeat.o(73690);
            return;
        }

        // Marks that tasks may be running, so resume has something to release.
        active = true;
        // The same elapsed-time stamp ct is passed to every estimate and to setIod, so the
        // throttles in the tasks compare on one clock.
        long ct = AmapContext.getPlatformStatus().getElapsedRealtime();
        //0-意外错误  1-indoor 2-outdoor
        int scence = 1;
        int confidence = -1;
        String provider = location.getProvider();
        // A fix with accuracy 8 and speed 3.0 counts as good, which settles the scene as outdoor
        // with confidence 100. All collectors are then stopped because none of them is needed.
        boolean isGpsFix = isGoodGps(location);
        if (isGpsFix) {
            //1.GPS非常可靠时
            confidence = 100;
            setIod(ct, 2, confidence, true);
            releaseTasks();
            scence = 2;
        } else if (satelliteTask.estimateFromSatellites(ct)) {
            //2.取卫视信号判断
            scence = iod;
            // estimateFromSatellites already stored its result (or reused the previous one)
            // through setIod. The measurement task is stopped because this branch made it
            // unnecessary.
            confidence = iodConfidence;
            if (gnssTask != null) {
                gnssTask.stop();
            }
        } else if ("gps".equals(provider)) {
            //3.GPS也不可靠时
            scence = -1;
        } else if (gnssTask == null || !gnssTask.estimateFromGnss(ct)) {
            //4.无法用测量值判断时，按导航匹配结果判断
            if (MessageCenter.onNavi() && MessageCenter.getLastLocationMatch() != null
                    && (AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3 * 1000L)
                    && MessageCenter.getLastLocationMatch().getLinkType() == 2) {
                // Fallback used when neither measurements nor satellites gave an answer. A map
                // match whose UTC time is within 3000 ms of now and whose link type is 2 yields
                // indoor, tagged with confidence 101 so the branch can be identified.
                confidence = 101;
                scence = 1;
                setIod(ct, scence, confidence, true);
            } else if (MessageCenter.onNavi() && MessageCenter.getLastLocationMatch() != null
                    && (AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3 * 1000L)
                    && (MessageCenter.getLastLocationMatch().getRoadClass() == 0 || MessageCenter.getLastLocationMatch().getRoadClass() == 1
                    || MessageCenter.getLastLocationMatch().getRoadClass() == 2 || MessageCenter.getLastLocationMatch().getLinkType() == 4
                    || MessageCenter.getLastLocationMatch().getFormWay() == 3 || MessageCenter.getLastLocationMatch().getFormWay() == 6
                    || MessageCenter.getLastLocationMatch().getFormWay() == 8)) {
                // A recent match whose road class, link type or form way is in the listed sets
                // yields outdoor with tag 102. Link type 2 was already taken by the branch above.
                confidence = 102;
                scence = 2;
                setIod(ct, scence, confidence, true);
            } else if (MessageCenter.onNavi() && NaviSceneDetector.isOutdoor()) {
                // Checked only after the map-match rules fail, and only while navigating.
                confidence = 103;
                scence = 2;
                setIod(ct, scence, confidence, true);
            } else {
                // Nothing else applied, so the default is indoor at confidence 50. Each fallback
                // branch pushes its result to the native side with updateHmm true.
                scence = 1;
                confidence = 50;
                setIod(ct, scence, confidence, true);
            }
        } else {
            //取Gnss测量值判断
            scence = iod;
            confidence = iodConfidence;
        }

        // A scene of 0 is reported as -1 in the optional attributes. For example, if the native
        // estimate returns scene 0 with confidence 80, both attributes become -1.
        location.putOptAttr("scence", scence == 0 ? -1 : scence);
        location.putOptAttr("confidence", scence == 0 ? -1 : confidence);
        // When the GPS-only branch set scence to -1, the fix gets -1. In every other case it gets
        // the stored iod and iodConfidence, which is the value the chosen branch wrote.
        location.setIod(scence == -1 ? -1 : iod);
        location.setIodConfidence(scence == -1 ? -1 : iodConfidence);
        // The stored iod and confidence are broadcast on every accepted fix, including when the
        // fix itself was marked -1.
        MessageCenter.sendCommand("cmdappiod", iod, iodConfidence, null);
        // Runs after the scene is settled, because NetworkCollector decides on iod whether to
        // start or stop network updates.
        networkTask.onLocation(location);

        // The log parameter is updated only when this fix actually got a scene.
        if (scence != -1) {
            //日志
            String value = iod + "," + iodConfidence;
            NetworkLocatorParam.getInstance().put("iod", value);
        }
        AppMethodBeat.o(73690);
    }

    // gps质量判断
    private boolean isGoodGps(AmapLocation gpsLocation) {
        AppMethodBeat.i(73699);
        // All four conditions must hold. Accuracy 10.0 passes and 10.1 fails; speed 2.8 passes and
        // 2.7 fails. A non-gps provider always fails.
        boolean good = gpsLocation != null
                && "gps".equals(gpsLocation.getProvider())
                && gpsLocation.getAccuracy() <= 10f
                && gpsLocation.getSpeed() >= 2.8
                && !(ManuUtil.isHuawei() && gpsLocation.getSubType() == 770 && huaweiSubtypeCheck);
        AppMethodBeat.o(73699);
        return good;
    }

    @Override
    public void onLocationFlagged(AmapLocation location, boolean flag) {
    }

    @Override
    public void resume() {
        // Runs only if onLocation has run since the last reset. It stops all collectors and
        // returns iod and confidence to -1 (invalid).
        AppMethodBeat.i(73693);
        if (!initialized || !active) {
            AppMethodBeat.o(73693);
            return;
        }
        active = false;

        releaseTasks();
        iod = -1;
        iodConfidence = -1;
        AppMethodBeat.o(73693);
    }

    @Override
    public void pause() {
        // Reuses resume to stop the tasks and clear the scene. It then detaches the ephemeris
        // listener and clears initialized, so all callbacks become no-ops until init runs again.
        AppMethodBeat.i(73694);
        if (!initialized) {
            AppMethodBeat.o(73694);
            return;
        }
        //iod及置信度 清除
        resume();
        EphemerisManager.getInstance().removeListener(ephemerisListener);
        initialized = false;
        AppMethodBeat.o(73694);
    }

    /**
     * Stopping is safe to repeat because each stop is guarded by its own running or locating flag.
     * A task stopped here starts again at its next estimate call.
     */
    private void releaseTasks() {
        AppMethodBeat.i(73692);
        networkTask.stopUpdates();
        satelliteTask.stop();
        if (gnssTask != null) {
            gnssTask.stop();
        }
        AppMethodBeat.o(73692);
    }

    /**
     * Only the paths that settle a scene in Java (good GPS, fresh GPS inside a task, navigation
     * fallback) pass updateHmm true. Results computed natively are only stored.
     */
    private void setIod(long ct, int scene, int confidence, boolean updateHmm) {
        AppMethodBeat.i(73701);
        iod = scene;
        iodConfidence = confidence;
        if (updateHmm) {
            AmapContext.getNativeAbility().inset_iod_2_hmm(ct, scene, confidence);
        }
        AppMethodBeat.o(73701);
    }

    /**
     * Shared state of one estimator. The running flag makes start and stop idempotent, so onStart
     * and onStop run once per change of state. lastRunMillis drives the reuse window, and
     * lastLocation/lastLocationMillis hold the last gps-provider fix.
     */
    public abstract class IodTask {
        public boolean running;
        public long lastRunMillis;
        public AmapLocation lastLocation;
        public long lastLocationMillis;

        public void start() {
            if (running) {
                return;
            }
            running = true;
            onStart();
        }

        public void stop() {
            if (!running) {
                return;
            }
            running = false;
            onStop();
        }

        public void onLocation(AmapLocation location) {
            lastLocationMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
            lastLocation = location;
        }

        public abstract void onStart();

        public abstract void onStop();
    }

    public class SatelliteStatusTask extends IodTask {

        private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onSatelliteChanged(int gpsUsed, float snrAverage, List<AmapSatellite> satellites) {
            }

            @Override
            public void onStopped() {
            }

            @Override
            public void onFirstFix(int timeMillis) {
            }
        };

        @Override
        public void onLocation(AmapLocation location) {
            AppMethodBeat.i(73665);
            // Stores the same two fields as the base method, only in the opposite order.
            lastLocation = location;
            lastLocationMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
            AppMethodBeat.o(73665);
        }

        @Override
        public void onStart() {
            AppMethodBeat.i(73666);
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
            AppMethodBeat.o(73666);
        }

        @Override
        public void onStop() {
            AppMethodBeat.i(73667);
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
            AppMethodBeat.o(73667);
        }

        /**
         * Registers the satellite callback if it is not already registered. With lastRunMillis at
         * 0 the first call skips the reuse check, since elapsed time is far larger than
         * windowMillis - 200.
         */
        public boolean estimateFromSatellites(long ct) {
            AppMethodBeat.i(73669);
            start();
            // Within windowMillis - 200 of the last run, the previous iod stands and the call
            // reports success without recomputing.
            if (ct - lastRunMillis <= windowMillis - 200) {
                AppMethodBeat.o(73669);
                return true;
            }

            // A good GPS fix received within the window overrides the satellite model and is
            // pushed to the native side.
            if (lastLocation != null && ct - lastLocationMillis <= windowMillis && isGoodGps(lastLocation)) {
                setIod(ct, 2, 100, true);
                lastRunMillis = ct;
                AppMethodBeat.o(73669);
                return true;
            }

            if (AmapContext.getSignalManager().getGnss().getAmapSatellites() != null) {
                // The native call fills slot 0 with the scene and slot 1 with the confidence. Any
                // slot it leaves alone keeps -1, which is then stored as the current scene.
                int[] iodResult = new int[]{-1, -1};
                AmapContext.getNativeAbility().getIod(AmapContext.getSignalManager().getGnss().getAmapSatellites(), ct, iodResult);
                setIod(ct, iodResult[0], iodResult[1], false);
                lastRunMillis = ct;
                AppMethodBeat.o(73669);
                return true;
            }

            AppMethodBeat.o(73669);
            // Reached only when no satellite list is available. onLocation then falls through to
            // the next source.
            return false;
        }
    }

    public class GnssMeasurementTask extends IodTask {

        private AmapGnssMeasurementListener gnssListener = new AmapGnssMeasurementListener() {
            @Override
            public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> amapGnssMeasurements, AmapGnssClock amapGnssClock) {
            }

            @Override
            public void onStatusChanged(int i) {

            }
        };

        @Override
        public void onStart() {
            AppMethodBeat.i(73652);
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(gnssListener, looper);
            AppMethodBeat.o(73652);
        }

        @Override
        public void onStop() {
            AppMethodBeat.i(73653);
            AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(gnssListener);
            AppMethodBeat.o(73653);
        }

        /**
         * Uses the same reuse window as the satellite estimate.
         */
        public boolean estimateFromGnss(long ct) {
            AppMethodBeat.i(73656);
            start();
            if (ct - lastRunMillis <= windowMillis - 200) {
                AppMethodBeat.o(73656);
                return true;
            }
            Object[] allData = AmapContext.getSignalManager().getGnss().getAmapMeasurements();
            // The measurements array must hold the measurement list at index 0 and the clock at
            // index 1. A position from a GPS fix is also needed, so before any gps fix arrives
            // this always returns false.
            if (allData == null || allData.length < 2 || lastLocation == null) {
                AppMethodBeat.o(73656);
                return false;
            }

            int[] iodResult = new int[]{-1, -1};
            // 使用AmapMeasurement、AmapClock估计场景
            AmapContext.getNativeAbility().getIodByRgm((List<AmapGnssMeasurement>) allData[0],
                    (AmapGnssClock) allData[1], ct, lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAltitude(), iodResult);
            // The result is stored without updating the native side, as in the satellite path.
            setIod(ct, iodResult[0], iodResult[1], false);
            lastRunMillis = ct;
            AppMethodBeat.o(73656);
            return true;
        }
    }

    //联网定位
    public class NetworkCollector {

        private boolean locating;
        /**
         * Only counts how often a network fix arrives, and how often it has loc type 1. The fix
         * itself is read later through getLastAmapLocationNetwork.
         */
        private NetworkLocationListener networkListener = new NetworkLocationListener(32) {

            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                AppMethodBeat.i(73626);
                if (null != location) {
                    //网络可定位
                    UpTunnel.addCount(100824);
                    if (location.getLocType() == 1) {
                        UpTunnel.addCount(100825);
                    }
                }
                AppMethodBeat.o(73626);
            }
        };

        public NetworkCollector() {
            AppMethodBeat.i(73634);
            // Requests an update every 3000 ms and allows results that are not online-only.
            networkListener.setInterval(3000);
            networkListener.setOnlayOnline(false);
            AppMethodBeat.o(73634);
        }

        private void startUpdates() {
            AppMethodBeat.i(73635);
            // The locating flag makes repeated starts no-ops, so the listener is registered at
            // most once.
            if (locating) {
                AppMethodBeat.o(73635);
                return;
            }

            if (!canLocate()) {
                AppMethodBeat.o(73635);
                return;
            }

            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
            locating = true;
            AppMethodBeat.o(73635);
        }

        private void stopUpdates() {
            AppMethodBeat.i(73638);
            if (!locating) {
                AppMethodBeat.o(73638);
                return;
            }

            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            locating = false;
            AppMethodBeat.o(73638);
        }

        /**
         * Network updates need GNSS enabled, the screen on and the app in the foreground. Each
         * failed condition bumps its own counter, with the last two sharing one.
         */
        private boolean canLocate() {
            AppMethodBeat.i(73642);
            if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
                UpTunnel.addCount(100832);
                AppMethodBeat.o(73642);
                return false;
            }

            if (!AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
                UpTunnel.addCount(100830);
                AppMethodBeat.o(73642);
                return false;
            }

            if (!MessageCenter.onForeground()) {
                UpTunnel.addCount(100830);
                AppMethodBeat.o(73642);
                return false;
            }

            AppMethodBeat.o(73642);
            return true;
        }

        //非网络定位时补充网络定位的语义信息，场景为室内或未知时开启联网定位
        public void onLocation(AmapLocation location) {
            AppMethodBeat.i(73640);
            // A network fix arriving here means network results already reach the pipeline, so the
            // extra updates are stopped.
            if (location instanceof AmapLocationNetwork) {
                stopUpdates();
                AppMethodBeat.o(73640);
                return;
            }

            Location networkLocation = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            // Any available network fix lends its semantics and park info to this fix. Updates are
            // started only when no network fix exists yet and the scene is 0 or 1.
            if (networkLocation != null) {
                location.setSemantics(networkLocation.getSemantics());
                byte[] parkInfo = (byte[]) networkLocation.getOptAttr("parkInfo");
                if (parkInfo != null) {
                    location.putOptAttr("parkInfo", parkInfo);
                }
            } else if (iod == 1 || iod == 0) {
                startUpdates();
            }
            // Checked independently of the branch above, so an outdoor scene stops updates even
            // after semantics were copied.
            if (iod == 2) {
                stopUpdates();
            }
            AppMethodBeat.o(73640);
        }
    }

    private double[] loadModelParams() {
        AppMethodBeat.i(73685);
        // Default parameters, used when nothing is stored or the stored text has fewer than four
        // comma-separated parts.
        double[] modelParams = new double[]{27.69, 7.93, 27.48, 7.97};

        try {
            String initValue = "";
            initValue = GlobalStorageSync.getString(IOD_MODEL_SETTING, initValue);
            if (!TextUtils.isEmpty(initValue)) {
                // Values are parsed in order straight into the array. For "1,2,x,4", slots 0 and 1
                // become 1 and 2, then the parse failure is caught and slots 2 and 3 keep 27.48
                // and 7.97. Parts after the fourth are ignored.
                String[] valArr = initValue.split(",");
                if (valArr.length >= 4) {
                    modelParams[0] = Double.parseDouble(valArr[0]);
                    modelParams[1] = Double.parseDouble(valArr[1]);
                    modelParams[2] = Double.parseDouble(valArr[2]);
                    modelParams[3] = Double.parseDouble(valArr[3]);
                }
            }
        } catch (Exception modelException) {
            ALLog.d(modelException);
        }
        AppMethodBeat.o(73685);
        return modelParams;
    }
}
