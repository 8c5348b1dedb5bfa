/*
 * Classifies whether the device is indoors or outdoors and stamps each location passed to
 * onLocation with the result. A fast, accurate GPS fix is taken as outdoors at once. Other fixes
 * use results from native classifiers, which satellite-status and GNSS-measurement callbacks write
 * into the shared iodFirst/iodSecond pair, or else fall back to navigation map-match hints or a
 * default. When the scene is 0 or 1, network location updates are requested and their type codes
 * can refine the scene to 3, 4 or 5. init must succeed first: until initialized is set, onLocation
 * and onLocationFlagged return at once.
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
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.List;

/**
 * 室内外判别
 */
public class IodDiscern implements TrackerManager.LocationTracker {

    /**
     * Cloud config key naming the model archive that init unpacks when the product id is 8; the
     * default name is iod_model.zip.
     */
    private static final String CONFIGNAME = "iod_model_name";
    /**
     * This key and the endpoint below are handed to ModelLoader, whose downloaded settings string
     * loadModelParams later parses.
     */
    private static final String CONFIGMODE = "gnss_cn0_model";
    private static final String CONFIGURL = "https://model-server.example/model/get";
    /**
     * Working directory of the process, used only to locate the model archive on the product-8
     * path.
     */
    private static final String ROOTDI = System.getProperty("user.dir");

    /*室内外判别结果及其置信度*/
    private int iodFirst = IOD_DEFAULT;
    /**
     * iodFirst holds the scene code (-1 unknown; the code sets 0, 1 and 2) and iodSecond its
     * confidence; every callback writes this pair and onLocation reads it.
     */
    private int iodSecond = IOD_DEFAULT;

    /*判别间隔（毫秒）*/
    private int fixTimeoutMs = 2000;

    /**
     * Marker for no usable result; both fields fall back to it when results go stale or on resume.
     */
    private static final int IOD_DEFAULT = -1;

    /*是否启用GNSS观测量判别*/
    private boolean enabled = true;
    /**
     * Set by init; until then every register and start helper does nothing.
     */
    private AmapLooper looper;
    /**
     * Latest network location and its elapsed-realtime arrival time, treated as usable for 3000
     * ms.
     */
    private AmapLocationNetwork networkLocation;
    private long networkLocationTime;
    /**
     * True only when native initIod returned 1.
     */
    private boolean initialized = false;
    /**
     * Guard flags so each callback is registered at most once and removed only if registered.
     */
    private boolean networkRegistered = false;
    private boolean satelliteRegistered = false;
    private boolean measurementRegistered = false;
    /**
     * Elapsed times of the last satellite-based and measurement-based results, used both to
     * throttle native calls (fixTimeoutMs - 200) and to judge freshness (fixTimeoutMs + 3000).
     */
    private long lastFixTime;
    private long lastGnssTime;
    /**
     * The measurement classifier needs this fix's latitude, longitude and altitude and skips until
     * it is set.
     */
    private AmapLocation lastLocation;
    private ModelLoader modelLoader;
    private boolean huaweiAllowed;

    /**
     * 初始化
     * @param fixTimeout 判别间隔（毫秒）
     * @param enable 是否启用GNSS观测量判别
     * @param huaweiAllowed 华为机型 subType 770 的GPS定位是否不作为室外候选
     */
    public IodDiscern(int fixTimeout, boolean enable, boolean huaweiAllowed) {
        this.fixTimeoutMs = fixTimeout;
        this.enabled = enable;
        this.huaweiAllowed = huaweiAllowed;
    }

    /**
     * Registered by startNetwork; each result goes to onLocationFlagged with allowOnline false, so
     * it is stored while updates keep running.
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(32) {
        @Override
        public void onLocationChanged(AmapLocationNetwork network, AmapFps fps) {
            if (network != null) {
                // Counts every non-null result, and separately those whose loc type is 1.
                UpTunnel.addCount(100824);
                if (network.getLocType() == 1) {
                    UpTunnel.addCount(100825);
                }
            }
            // Called even for null, which onLocationFlagged ignores.
            onLocationFlagged(network, false);
        }
    };

    private AmapSatelliteStatusListener satelliteListener = new AmapSatelliteStatusListener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onFirstFix(int ttffMillis) {
        }

        @Override
        public void onSatelliteChanged(int satCount,
                float avgCn0,
                List<AmapSatellite> satellites) {
            if (satellites == null) {
                return;
            }
            long now = AmapContext.getPlatformStatus().getElapsedRealtime();
            // Throttles native classification: with fixTimeoutMs 2000, a callback 1800 ms after
            // lastFixTime runs and one 1700 ms after is skipped. After resume, lastFixTime 0 lets
            // the first callback through.
            if (now - lastFixTime >= fixTimeoutMs - 200) {
                // Prefilled with -1 so the pair stays unknown if the native call writes nothing.
                int[] data = new int[2];
                data[0] = -1;
                data[1] = -1;
                AmapContext.getNativeAbility().getIod(satellites, now, data);
                // upTunnel false, so native classifier output is not forwarded to inset_iod_2_hmm.
                applyIod(now, data[0], data[1], false);
                lastFixTime = now;
                // Only scenes 0 and 1 need network refinement; any other result stops network
                // updates.
                if (iodFirst == 1 || iodFirst == 0) {
                    ensureNetworkFix(lastFixTime);
                } else {
                    stopNetworkUpdates();
                }
                // A satellite result replaces the measurement path; isRecentFix registers it again
                // on a later non-GPS location.
                unregisterMeasurementCallback();
            }
        }
    };

    private AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
        @Override
        public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> gnssMeasurements,
                AmapGnssClock gnssClock) {
            if (gnssMeasurements == null) {
                return;
            }
            long now = AmapContext.getPlatformStatus().getElapsedRealtime();
            // Same throttle as the satellite path, keyed on lastGnssTime, and skipped until
            // onLocation has stored a location.
            if ((now - lastGnssTime >= fixTimeoutMs - 200) && lastLocation != null) {
                int[] data = new int[2];
                data[0] = -1;
                data[1] = -1;
                AmapContext.getNativeAbility().getIodByRgm(gnssMeasurements, gnssClock, now, lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAltitude(), data);
                applyIod(now, data[0], data[1], false);
                lastGnssTime = now;
                if (iodFirst == 1 || iodFirst == 0) {
                    ensureNetworkFix(lastFixTime);
                } else {
                    stopNetworkUpdates();
                }
            }
        }

        @Override
        public void onStatusChanged(int status) {

        }
    };

    /**
     * Reports whether a measurement-based result is still fresh, within fixTimeoutMs + 3000 ms
     * (5000 ms with the 2000 ms default). When it is stale the pair is cleared. The callback is
     * registered either way, so a stale check also starts new measurements.
     */
    private boolean isRecentFix(long now, AmapLocation loc) {
        if (!enabled) {
            return false;
        }
        registerMeasurementCallback();
        if (now - lastGnssTime <= fixTimeoutMs +3000) {
            return true;
        }
        iodFirst = IOD_DEFAULT;
        iodSecond = IOD_DEFAULT;
        return false;
    }

    @Override
    public void init(AmapLooper l) {
        // Unpacks the model, copies it to storage, starts the settings download, then initializes
        // the native classifier; any failure leaves initialized false.
        looper = l;
        if (8 == HeaderConfig.getProductId()) {
            File file = new File(ROOTDI + File.separator + CloudSdkUtils.getConfig(CONFIGNAME, "iod_model.zip"));
            String path = file.getAbsolutePath();
            // Unzips the archive into the current directory.
            FileUtils.unZipFolder(path, ".", true);
        }
        // Iod Model
        String dirPath = FileUtils.getInnerStoragePath() + "/gnss/model/RF";

        // Native init is attempted only if this copy of model/RF into inner storage succeeds.
        boolean assetsResult = AmapContext.getPlatformStatus().releaseAssetsFile("model/RF", dirPath);
        if (8 == HeaderConfig.getProductId()) {
            ALLog.d("IodDiscern", "init release model success: " + assetsResult);
        }

        // parseContext stores the downloaded string only when result is true; loadModelParams
        // reads whatever value is stored when initIod is called.
        modelLoader = new ModelLoader(l, CONFIGMODE, CONFIGURL) {

            @Override
            public int getAreaModelId() {
                return 0;
            }

            @Override
            public int getAreaLevel() {
                return 3;
            }

            @Override
            public void parseContext(boolean result, long modelId, String configResult) {
                if (result) {
                    GlobalStorageSync.putString("iod_model_settings", configResult);
                }
            }
        };
        modelLoader.toDownLoad();

        if (assetsResult) {
            // Only a return of 1 counts as success; other values are logged.
            int ret = AmapContext.getNativeAbility().initIod(dirPath, loadModelParams());
            if (ret == 1) {
                initialized = true;
            } else {
                ALLog.w("IodDiscern", "init : " + ret);
            }
            if (8 == HeaderConfig.getProductId()) {
                ALLog.d("IodDiscern", "init iod success: " + ret);
            }
        } else {
            ALLog.w("IodDiscern", "assets is: " + assetsResult);
        }
    }

    /**
     * Returns four default model parameters unless the stored settings hold at least four
     * comma-separated fields; extra fields are ignored. For example, "30,8,29" has three fields
     * and keeps all defaults. A parse failure partway keeps the fields already replaced and the
     * defaults for the rest.
     */
    private double[] loadModelParams() {
        double[] paraList = { 27.69, 7.93, 27.48, 7.97 };
        try {
            String retentity = GlobalStorageSync.getString("iod_model_settings", "");
            if (!TextUtils.isEmpty(retentity)) {
                String[] currentStr = retentity.split(",");
                if (currentStr.length >= 4) {
                    paraList[0] = Double.parseDouble(currentStr[0]);
                    paraList[1] = Double.parseDouble(currentStr[1]);
                    paraList[2] = Double.parseDouble(currentStr[2]);
                    paraList[3] = Double.parseDouble(currentStr[3]);
                }
            }
        }
        catch (Exception e) {
            ALLog.d(e);
        }

        return paraList;
    }

    /**
     * Network requests need GNSS enabled, the screen on and the app in the foreground; screen-off
     * and background refusals bump the same counter.
     */
    private boolean isIodAllowed() {
        if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
            UpTunnel.addCount(100832);
            return false;
        }

        if (!AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
            UpTunnel.addCount(100830);
            return false;
        }

        if (!MessageCenter.onForeground()) {
            UpTunnel.addCount(100830);
            return false;
        }

        return true;
    }


    /**
     * Releases all three registrations; the stored result is left as is.
     */
    public void stopAll() {
        stopNetworkUpdates();
        unregisterSatelliteCallback();
        unregisterMeasurementCallback();
    }

    @Override
    public void pause() {
        resume();
    }

    @Override
    public void resume() {
        // Drops every registration and the current result, so classification restarts from
        // nothing.
        stopAll();
        iodFirst = IOD_DEFAULT;
        iodSecond = IOD_DEFAULT;
        // Resetting lastFixTime and lastGnssTime to 0 makes the stored result stale and lets the
        // next satellite or measurement callback run at once.
        lastFixTime = 0;
        lastGnssTime = 0;
    }

    @Override
    public void onLocation(AmapLocation loc) {
        if (!initialized || !AmapLocation.isLocationCorrect(loc)) {
            return;
        }
        // Stored before classification so the measurement listener has a position to use.
        lastLocation = loc;
        // With allowOnline true, a network location arriving here is stored and network updates
        // stop.
        onLocationFlagged(loc, /* allowOnline= */ true);

        long now = AmapContext.getPlatformStatus().getElapsedRealtime();
        String type = loc.getProvider();
        int scene = -1;
        int confidence = -1;
        if ("gps".equals(type)) {
            // Only GPS fixes are fed to the native side.
            AmapContext.getNativeAbility().sendChipGps(loc.getLocationUtcTime(), AmapContext.getPlatformStatus().getElapsedRealtime(), loc.getLatitude(), loc.getLongitude(), loc.getAltitude(), loc.getSpeed(), loc.getBearing(), loc.getAccuracy());
        }
        // Outdoor shortcut: a GPS fix with accuracy at most 10 and speed at least 2.8 becomes
        // scene 2 with confidence 100, and every callback stops. The last clause excludes a fix
        // only when the manufacturer check, subType 770 and huaweiAllowed are all true.
        if ("gps".equals(type) && loc.getAccuracy() <= 10 && loc.getSpeed() >= 2.8
                && (!ManuUtil.isHuawei() || loc.getSubType() != 770 || !huaweiAllowed)) {
            //candidate
            iodFirst = 2;
            iodSecond = 100;
            applyIod(now, iodFirst, iodSecond, true);
            stopAll();
            scene = 2;
            confidence = iodSecond;
        } else {
            // A fresh satellite result is used directly; for scenes 0 and 1 a fresh network
            // location can override it.
            if (ensureSatelliteFix(now, loc)) {
                scene = iodFirst;
                confidence = iodSecond;
                if ((scene == 1 || scene == 0) && ensureNetworkFix(now)) {
                    String type2 = networkLocation.getRetype();
                    String subType = networkLocation.getResubtype();
                    // parkInfo on the location wins (5/70). Network retype "3" gives 3/90 with
                    // resubtype "2" and 4/90 with "4". Any other pair keeps the satellite scene.
                    if (loc.has("parkInfo")) {
                        scene = 5;
                        confidence = 70;
                    } else if ("3".equals(type2) && "2".equals(subType)) {
                        scene = 3;
                        confidence = 90;
                    } else if ("3".equals(type2) && "4".equals(subType)) {
                        scene = 4;
                        confidence = 90;
                    }
                }
            } else if (!"gps".equals(type)) {
                // Reached only for non-GPS locations without a fresh satellite result; a GPS fix
                // on this path keeps scene -1.
                if (isRecentFix(now, loc)) {
                    scene = iodFirst;
                    confidence = iodSecond;
                } else if (MessageCenter.onNavi() && MessageCenter.getLastLocationMatch() != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3 * 1000 && MessageCenter.getLastLocationMatch().getLinkType() == 2) {
                    iodFirst = 1;
                    iodSecond = 101;
                    applyIod(now, iodFirst, iodSecond, true);
                    scene = iodFirst;
                    confidence = 101;
                } else if (MessageCenter.onNavi() && MessageCenter.getLastLocationMatch() != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3 * 1000 && (MessageCenter.getLastLocationMatch().getRoadClass() == 0 || MessageCenter.getLastLocationMatch().getRoadClass() == 1 || MessageCenter.getLastLocationMatch().getRoadClass() == 2 || MessageCenter.getLastLocationMatch().getLinkType() == 4 || MessageCenter.getLastLocationMatch().getFormWay() == 3 || MessageCenter.getLastLocationMatch().getFormWay() == 6 || MessageCenter.getLastLocationMatch().getFormWay() == 8)) {
                    iodFirst = 2;
                    iodSecond = 102;
                    applyIod(now, iodFirst, iodSecond, true);
                    scene = iodFirst;
                    confidence = iodSecond;
                } else if (MessageCenter.onNavi() && LocationHistory.isMoving()) {
                    iodFirst = 2;
                    iodSecond = 103;
                    applyIod(now, iodFirst, iodSecond, true);
                    scene = iodFirst;
                    confidence = iodSecond;
                } else {//默认置信度 50
                    // Nothing else applied, so the default is 1 with confidence 50, forwarded to
                    // the native side like the other fallbacks.
                    iodFirst = 1;
                    iodSecond = 50;
                    applyIod(now, iodFirst, iodSecond, true);
                    scene = iodFirst;
                    confidence = iodSecond;
                }
                // Network refinement is skipped for outdoor scene 2.
                if (scene != 2 && ensureNetworkFix(now)) {
                    String type2 = networkLocation.getRetype();
                    String subType = networkLocation.getResubtype();
                    if (loc.has("parkInfo")) {
                        scene = 5;
                        confidence = 70;
                    } else if ("3".equals(type2) && "2".equals(subType)) {
                        scene = 3;
                        confidence = 90;
                    } else if ("3".equals(type2) && "4".equals(subType)) {
                        scene = 4;
                        confidence = 90;
                    }
                }
            }

        }

        // Scene 0 is exported as -1 in these attributes. Scenes 3-5 appear only here: satellite
        // scene 1 refined by retype "3"/resubtype "2" gives scence 3 and confidence 90, while
        // setIod below still gets 1.
        loc.putOptAttr("scence", (scene == 0) ? -1 : scene);
        loc.putOptAttr("confidence", (scene == 0) ? -1 : confidence);

        loc.setIod((scene == -1) ? -1 : iodFirst);
        loc.setIodConfidence((scene == -1) ? -1 : iodSecond);
        // Broadcast on every call, even when the pair is -1.
        MessageCenter.sendCommand("cmdappiod", iodFirst, iodSecond, null);
        // Non-network locations inherit semantics and parkInfo from a network location under 3000
        // ms old.
        if (!(loc instanceof AmapLocationNetwork) && this.networkLocation != null && now - this.networkLocationTime <= 3000L) {
            loc.setSemantics(this.networkLocation.getSemantics());
            byte[] parkData = (byte[])this.networkLocation.getOptAttr("parkInfo");
            if (parkData != null) {
                loc.putOptAttr("parkInfo", parkData);
            }
        }

        if(scene != -1)
            {
                // For example, outdoor shortcut results are published as "2,100".
                String iodData = iodFirst + "," + iodSecond;
                NetworkLocatorParam.getInstance().put("iod", iodData);
            }

    }

    /**
     * Registers the satellite callback and reports whether its result is under fixTimeoutMs + 3000
     * ms old. The pair is cleared only when the measurement result is stale too, so isRecentFix
     * can still use it.
     */
    private boolean ensureSatelliteFix(long now, AmapLocation loc) {
        registerSatelliteCallback();
        if (now - lastFixTime <= fixTimeoutMs + 3000) {
            return true;
        }
        // A recent measurement result is kept for isRecentFix.
        if (now - lastGnssTime > fixTimeoutMs + 3000) {
            iodFirst = IOD_DEFAULT;
            iodSecond = IOD_DEFAULT;
        }
        return false;
    }

    /**
     * Returns false while it starts network updates, so refinement takes effect on a later
     * onLocation once a result has arrived.
     */
    private boolean ensureNetworkFix(long now) {

        if (now - networkLocationTime <= 3000 && networkLocation != null) {
            return true;
        }
        if (isIodAllowed()) {
            startNetwork();
        }
        return false;
    }

    @Override
    public void onLocationCheck(AmapLocation loc) {
    }

    @Override
    public void onLocationFlagged(AmapLocation loc, boolean allowOnline) {
        if (!initialized) {
            return;
        }
        if (loc == null) {
            return;
        }
        if (loc instanceof AmapLocationNetwork) {
            networkLocation = (AmapLocationNetwork) loc;
            networkLocationTime = AmapContext.getPlatformStatus().getElapsedRealtime();
            if (allowOnline) {
                stopNetworkUpdates();
            }
        }
    }


    /**
     * Sets the shared pair. Heuristic results pass upTunnel true and are sent to inset_iod_2_hmm;
     * native classifier results pass false.
     */
    private void applyIod(long time, int iod, int confidence, boolean upTunnel) {
        iodFirst = iod;
        iodSecond = confidence;
        if (upTunnel) {
            AmapContext.getNativeAbility().inset_iod_2_hmm(time, iod, confidence);
        }
    }


    private void registerSatelliteCallback() {
        if (!satelliteRegistered && looper != null) {
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, looper);
            satelliteRegistered = true;
        }
    }

    private void unregisterSatelliteCallback() {
        if (satelliteRegistered) {
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
            satelliteRegistered = false;
        }
    }

    private void registerMeasurementCallback() {
        if (!measurementRegistered && looper != null) {
            AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(measurementListener, looper);
            measurementRegistered = true;
        }
    }

    private void unregisterMeasurementCallback() {
        if (measurementRegistered) {
            AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(measurementListener);
            measurementRegistered = false;
        }
    }

    private void startNetwork() {
        if (!networkRegistered && looper != null) {
            // The 3000 ms interval matches the window in which ensureNetworkFix treats a network
            // location as fresh.
            networkListener.setInterval(3000);
            networkListener.setOnlayOnline(false);
            AmapContext.getNetworkLocator().requestLocationUpdates(networkListener, false, looper);
            networkRegistered = true;
        }
    }

    private void stopNetworkUpdates() {
        if (networkRegistered) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
            networkRegistered = false;
        }
    }
}
