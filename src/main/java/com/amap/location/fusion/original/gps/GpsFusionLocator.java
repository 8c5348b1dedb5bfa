/*
 * Takes raw GNSS fixes for a fusion location provider, runs each one through a chain of rejection
 * checks, and passes the fixes that survive to the provider callback. handleLocation runs forgery
 * classification, the GnssRestrictor singleton, the model restrictor and the indoor check in that
 * order, and the first check that flags a fix records a block state and drops it. Each accepted
 * fix re-posts two handler timeout tasks, so those tasks run only when accepted fixes stop
 * arriving. Optional rtk and HmsLocator sub-locators are started and stopped by a scene listener
 * that startLocation registers, and their fixes reach the callback as sub-locations. startLocation
 * and stopLocation are meant to be paired, while release tears down the long-lived helpers.
 */
package com.amap.location.fusion.original.gps;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.iod.GnssLossDetector;
import com.amap.location.fusion.iod.InsDetector;
import com.amap.location.fusion.iod.TrackerManager;
import com.amap.location.fusion.gnss.GnssLocationFilter;
import com.amap.location.fusion.original.LocationProvider;
import com.amap.location.gnss.GnssAlgoManager;
import com.amap.location.gnss.GnssRestrictor;
import com.amap.location.gnss.GnssModelRestrictor;
import com.amap.location.gnss.GnssSignalCollector;
import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.protocol.aos.RecentLocCache;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.location.LocatorFactory;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Most registrations below pass the looper given to the constructor, and handler is built on that
 * same looper, so the timeout tasks are posted there too.
 */
public class GpsFusionLocator extends LocationProvider {
    /**
     * Created only when rtk is enabled, the cloud key rtk_type_sys equals "hms" and the
     * device-maker check passes; otherwise it stays null, and every use below checks for null
     * first.
     */
    private HmsLocator hmsLocator;
    /**
     * Cache upload settings that the heartbeat cloud listener overwrites; that listener is added
     * only when rtk is enabled. cacheTime is a minimum gap in milliseconds (default 300000, five
     * minutes), measured against elapsed realtime in uploadCacheLocation.
     */
    private boolean cacheEnabled = false;
    private int cacheTime = 300000;
    private long lastCacheTime = 0;
    /**
     * softGnssTimeoutTask starts it when no fix arrives in time, and every accepted fix stops it
     * again. It is built around subListener, so whatever it emits reaches mCallback as a
     * sub-location.
     */
    private final GnssLocationFilter aidingController;
    private final GnssModelRestrictor gnssFilter;
    private final ForgeryFilter forgeryFilter;
    /**
     * Shared with aidingController and gnssFilter, so the constructor must build and initialise it
     * before either of them.
     */
    private final GnssAlgoManager gnssFusion;
    private final GnssSignalCollector sensorController;
    /**
     * Started only by gpsTimeoutTask; each accepted fix, stopLocation and release stop it.
     */
    private final GnssLossDetector motionMonitor;
    /**
     * Non-null only when rtkEnabled is true and the factory returned a locator for "1".
     */
    private AbstractLocator rtkLocator;
    private boolean rtkEnabled;
    private AmapHandler handler;
    private AmapLooper looper;
    /**
     * Delays for gpsTimeoutTask and softGnssTimeoutTask. setHighRate switches them between
     * 5000/1200 and 10000/10000 ms, so the initial timeoutMs of 2000 holds only until setHighRate
     * is first called.
     */
    private int gpsIntervalMs = 10000;
    private int timeoutMs = 2000;
    /**
     * Last value passed to setScene; setHighRate changes sensorController only when this is 1.
     */
    private int scene;
    private IGnssSatelliteListener satelliteListener;
    private IndoorFilter indoorFilter;
    /**
     * Used for the one-shot request in uploadCacheLocation and removed by removeHeartbeat; each
     * result it receives goes to TrackerManager.
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(
            2) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            TrackerManager.getInstance().onLocationUpdate(location);
        }
    };

    /**
     * Raw GNSS listener. Its minimum time starts at 1000 ms in the constructor and is set to
     * getInterval() on each startLocation.
     */
    private AmapLocationListener gpsListener = new AmapLocationListener(
            "location") {

        @Override
        public void onLocationChanged(final AmapLocation location) {
            try {
                // Any exception from the check chain is logged here, so it never leaves the
                // listener callback.
                handleLocation(location);
            } catch (Exception e) {
                ALLog.e("gpsloc", e);
            }
        }

        @Override
        public void onStatusChanged(final String provider, final int status) {
            if (mCallback != null) {
                mCallback.onStatusChanged(provider, status);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Only the gps provider bumps the counter, but a disable of any provider is reported
            // as an event.
            if ("gps".equals(provider)) {
                ALLog.i("gpsloc", "gps closed");
                UpTunnel.addCount(111);
            }
            UpTunnel.reportEvent(110146, ("provider disable:" + provider).getBytes());
        }

        @Override
        public void onProviderEnabled(String provider) {
            UpTunnel.reportEvent(110145, ("provider enable:" + provider).getBytes());
        }
    };

    /**
     * Forwards rtk fixes with provider "gps" and type 14 or 15 to mCallback as sub-locations. It
     * drops them while HmsLocator holds a fresh fix, so the hms result wins for the hmsTimeoutMs
     * window.
     */
    private AbstractLocationCallback rtkCallback = new AbstractLocationCallback() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (!AmapLocation.isLocationCorrect(location)) {
                ALLog.w("gpsloc", "rtk loc is null");
                return;
            }

            if ("gps".equals(location.getProvider())) {
                if (location.getType() == 14
                        || location.getType() == 15) {
                    // hms在线有效
                    if (null != hmsLocator && hmsLocator.isLocationFresh()) {
                        return;
                    }
                    if (mCallback != null) {
                        mCallback.onSubLocationChanged(location);
                    }
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }

        @Override
        public void onSubLocationChanged(AmapLocation location) {
        }
    };

    /**
     * Wraps the locator that the factory creates for key "9", limited to the cities listed in the
     * hms cloud config. hmsActive means start() was called; hmsRequested means the underlying
     * locator was actually started, which happens only when the current adcode is allowed.
     */
    public class HmsLocator {
        private String[] allowedAdCodes;
        /**
         * Freshness window for lastHmsLocation; the cloud key timeout can override it.
         */
        private long hmsTimeoutMs = 10000;

        private AbstractLocator hmsLocatorImpl;
        private AmapLocation lastHmsLocation;
        private boolean hmsActive;
        private boolean hmsRequested;
        /**
         * Unlike rtkCallback, this callback stores the forwarded fix in lastHmsLocation, which
         * isLocationFresh reads. The fix is stored only when mCallback is set.
         */
        private AbstractLocationCallback hmsCallback = new AbstractLocationCallback() {
            @Override
            public void onLocationChanged(AmapLocation location) {
                if (!AmapLocation.isLocationCorrect(location)) {
                    ALLog.w("gpsloc", "hms loc is null");
                    return;
                }

                if ("gps".equals(location.getProvider())) {
                    if (location.getType() == 14
                            || location.getType() == 15) {
                        if (mCallback == null) {
                            return;
                        }
                        mCallback.onSubLocationChanged(location);
                        lastHmsLocation = location;
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status) {
            }

            @Override
            public void onSubLocationChanged(AmapLocation location) {
            }
        };

        /**
         * Registered while hmsActive is true. Each notification for action 32 calls start() again,
         * so a start that the city check held back is retried. After a successful start,
         * hmsRequested makes that retry return at once.
         */
        public MessageCenterListener hmsStatListener = new MessageCenterListener() {
            @Override
            public void onChange(int orientation) {
                if (hmsActive) {
                    HmsLocator.this.start();
                }
            }

            @Override
            public long getAction() {
                return 32L;
            }
        };

        /**
         * If the factory returns null, the cloud config is never read and allowedAdCodes stays
         * null. isCityAllowed then always returns false and start() never starts a locator.
         */
        public HmsLocator() {
            hmsLocatorImpl = LocatorFactory.getInstance().create("9");
            if (hmsLocatorImpl != null) {
                hmsLocatorImpl.init();
                hmsLocatorImpl.setCallback(hmsCallback);
                JSONObject hmsConfig = AmapCloudManager.getInstance().getCloud("hms", new JSONObject());
                hmsTimeoutMs = hmsConfig.optLong("timeout", hmsTimeoutMs);
                // A missing city key yields "", which splits into one empty entry that
                // isCityAllowed skips, so no city is allowed. A value such as "A,B" gives two
                // entries, each compared with the header adcode.
                allowedAdCodes = hmsConfig.optString("city", "").split(",");
            }
        }

        /**
         * Needs an exact string match with HeaderConfig.getAdCode(); empty entries never match.
         */
        private boolean isCityAllowed() {
            if (allowedAdCodes != null) {
                for (String allowedAdCode : allowedAdCodes) {
                    if (!TextUtils.isEmpty(allowedAdCode)
                            && allowedAdCode.equals(HeaderConfig.getAdCode())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Returns at once if the locator is already requested. Otherwise it marks the wrapper
         * active and registers the stat listener before the city check, so stop() can still undo a
         * start that the city check blocked.
         */
        public void start() {
            if (hmsRequested) {
                return;
            }

            hmsActive = true;
            MessageCenter.addStatListener(hmsStatListener);
            if (!isCityAllowed()) {
                return;
            }
            if (hmsLocatorImpl != null) {
                hmsLocatorImpl.start();
                hmsRequested = true;
            }
        }

        public void stop() {
            // Does nothing unless start() was called. A start() that stopped at the city check is
            // undone too, but the locator itself is stopped only if it was actually started.
            if (!hmsActive) {
                return;
            }

            hmsActive = false;
            if (hmsLocatorImpl != null && hmsRequested) {
                hmsLocatorImpl.stop();
            }

            MessageCenter.removeStatListener(hmsStatListener);
            hmsRequested = false;
        }

        public void disable() {
            stop();
        }

        /**
         * Compares the wall-clock time now with the fix's UTC time. With the default 10000 ms, a
         * fix stamped 9 s ago is fresh and one 10 s old is not. Returns false before any hms fix
         * has arrived.
         */
        public boolean isLocationFresh() {
            if (lastHmsLocation != null && AmapContext.getPlatformStatus().getCurrentTimeMillis()
                    - lastHmsLocation.getLocationUtcTime() < hmsTimeoutMs) {
                return true;
            }
            return false;
        }
    }

    /**
     * Given to aidingController in the constructor. Every fix it receives becomes a sub-location
     * on mCallback without passing the checks in handleLocation.
     */
    private AmapLocationListener subListener = new AmapLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (mCallback != null) {
                mCallback.onSubLocationChanged(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status) {
        }
    };

    /**
     * Rejects a GNSS fix when the device is judged to be indoors and a recent online network fix,
     * taken over a connected Wi-Fi, lies far from it. It runs network updates only while those
     * conditions hold, and indoorActive records whether the listener is registered, so calling
     * startUpdates or stopUpdates twice does no harm.
     */
    public class IndoorFilter {
        public boolean indoorActive;
        public boolean skipIndoorGps;
        public AmapLocationNetwork lastNetworkLocation;
        /**
         * Keeps only the latest non-null network fix, which checkIndoor reads.
         */
        private NetworkLocationListener indoorListener = new NetworkLocationListener(256) {
            @Override
            public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
                if (location != null) {
                    lastNetworkLocation = location;
                    UpTunnel.reportBlockData(102138, location.getServerTraceId().getBytes());
                }
            }
        };

        /**
         * Reads only skipIndoorGps. While that stays false, checkIndoor returns -1 at once, so
         * network updates are never started.
         */
        public IndoorFilter(JSONObject basicCloud) {
            try {
                if (basicCloud == null) {
                    ALLog.i("gpsloc", "no basic cloud");
                } else {
                    this.skipIndoorGps = basicCloud.optBoolean("skipIndoorGps",
                            false);
                    ALLog.i("gpsloc", "indoor gnss float:" + skipIndoorGps);
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        /**
         * Requests online-only network fixes every 5000 ms on the outer class's looper.
         */
        private void startUpdates() {
            if (!indoorActive) {
                indoorListener.setInterval(5000);
                indoorListener.setOnlayOnline(true);
                AmapContext.getNetworkLocator().requestLocationUpdates(
                        indoorListener, false, looper);
                indoorActive = true;
            }
        }

        private void stopUpdates() {
            if (indoorActive) {
                AmapContext.getNetworkLocator().removeUpdates(indoorListener);
                indoorActive = false;
            }
        }

        /**
         * Returns 1 to reject the fix and -1 otherwise. Network updates run only while the fix is
         * a gps fix, navigation is off, and iod is 1 with a confidence of at least 80; any other
         * case stops them.
         */
        public int checkIndoor(AmapLocation location) {
            if (!skipIndoorGps) {
                return -1;
            }

            if (location == null || !"gps"
                    .equals(location.getProvider()) || MessageCenter.onNavi()) {
                stopUpdates();
                return -1;
            } else {
                final int iod = MessageCenter.getIod();
                if (iod != 1 || MessageCenter.getIodConfidence() < 80) {
                    stopUpdates();
                    return -1;
                } else {
                    UpTunnel.addCount(102136);
                    startUpdates();

                    // The network fix must be at most 5000 ms old by wall clock. A staler fix
                    // gives -1 but leaves updates running.
                    if (lastNetworkLocation != null
                            && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastNetworkLocation.getLocationUtcTime() <= 5000
                    ) {
                        final String retType = lastNetworkLocation.getRetype();
                        final String retSubType = lastNetworkLocation.getResubtype();
                        if ("-1".equals(retType) && "7".equals(retSubType)) {
                            // network type is wifi and connected
                            if (AmapContext.getSignalManager().getWifi().getConnectionInfo() == null
                                    || AmapContext.getSignalManager().getTelephony().getNetworkCoarseType()
                                    == 1) {
                                stopUpdates();
                            } else {
                                // A distance of 80 returns 1 and the caller drops the GNSS fix; a
                                // distance of 30 returns -1.
                                final double distance = GeoUtils.distance(
                                        lastNetworkLocation.getLatitude(), lastNetworkLocation.getLongitude(),
                                        location.getLatitude(), location.getLongitude());
                                if (distance >= 50) {
                                    UpTunnel.addCount(102137);
                                    return 1;
                                } else {
                                    return -1;
                                }
                            }
                        }
                    }
                }
            }

            return -1;
        }
    }

    /**
     * Classifies a fix as forged by returning a code from 1 to 7, or -1 when nothing matches. At
     * most one device-maker branch runs, chosen by device maker, and the common checks run only
     * when enabled and nothing has matched yet.
     */
    public class ForgeryFilter {
        /**
         * Switches that the cloud can override: the first and last default to off and the middle
         * one to on. The device-maker branches in classifyForgery decide which of the first two is
         * read.
         */
        private boolean xiaomiForgery = false;
        private boolean vivoForgery = true;
        private boolean commonForgery = false;

        private AmapLocation lastAcceptedLocation;

        /**
         * A missing forgery object is replaced by an empty one, so every switch keeps its default.
         */
        public ForgeryFilter(JSONObject basicCloud) {
            try {
                if (basicCloud == null) {
                    ALLog.i("gpsloc", "no basic cloud");
                } else {
                    JSONObject forgeryCloud = basicCloud.optJSONObject("forgery");
                    if (forgeryCloud == null) {
                        forgeryCloud = new JSONObject();
                        ALLog.i("gpsloc", "cloud no config");
                    }

                    xiaomiForgery = forgeryCloud.optBoolean("xiaomi", xiaomiForgery);

                    vivoForgery = forgeryCloud
                            .optBoolean("vivo", vivoForgery);

                    commonForgery = forgeryCloud.optBoolean("common",
                            commonForgery);
                    ALLog.i("gpsloc", "eanble:" + "," + (xiaomiForgery
                            ? 1 : 0) + "," + (vivoForgery ? 1 : 0) + "," + (commonForgery ? 1 : 0));
                }
            } catch (Exception e) {
                ALLog.d(e);
            }
        }

        /**
         * Returns -1 without running any check when the location is null or the phone reports
         * location dim.
         */
        public int classifyForgery(AmapLocation location) {
            if (location == null) {
                return -1;
            }

            if (AmapContext.getSignalManager().getPhoneStat().isLocationDim()) {
                return -1;
            }

            int result = -1;
            // This maker branch flags subType 768 with no cloud switch involved.
            if ((ManuUtil.isHuawei() || ManuUtil.isHonor())) {
                if (location.getSubType() == 768) {
                    result = 1;
                }
            } else if (ManuUtil.isXiamo()) {
                if (xiaomiForgery) {
                    if (location.getAccuracy() >= 1000) {
                        result = 2;
                    }
                }
            } else if (ManuUtil.isVivo()) {
                if (vivoForgery) {
                    // Flags code 3 when satelliteCount is 1 or 31, altitude is exactly 0, and
                    // accuracy is at least 40 or exactly 25, 29 or 30. For example, 31 satellites,
                    // altitude 0 and accuracy 29 is flagged, while accuracy 35 is not.
                    final int cnt = location.getOptAttrInt("satelliteCount", 0);
                    if ((cnt == 1 || cnt == 31)
                            && location.getAltitude() == 0
                            && (location.getAccuracy() >= 40
                            || location.getAccuracy() == 25
                            || location.getAccuracy() == 29
                            || location.getAccuracy() == 30)) {
                        result = 3;
                    }
                }
            }

            // The common checks run in order and stop at the first hit: subType 769; subType 771
            // with accuracy above 1000; no satellites with zero speed and bearing; then an exact
            // repeat of the last accepted fix.
            if (commonForgery && result == -1) {
                final int subType = location.getSubType();
                if (subType == 769) {
                    result = 4;
                } else if (subType == 771 && location.getAccuracy() > 1000) {
                    result = 5;
                } else if (location.getOptAttrInt("satelliteCount", 0) == 0
                        && location.getSpeed() == 0
                        && location.getBearing() == 0) {
                    // 没有卫星，速度为0，方向为0
                    result = 6;
                } else if (isSameFix(lastAcceptedLocation, location)) {
                    result = 7;
                }
            }

            // Updated only when a location is not flagged, so the code 7 check compares against
            // the last fix that passed.
            if (result == -1) {
                lastAcceptedLocation = location;
            }
            return result;
        }

        /**
         * Scales accuracy, latitude and longitude by 1e7 and truncates them to int, so values that
         * differ only beyond the seventh decimal count as equal. For example, latitudes
         * 39.12345671 and 39.12345679 both become 391234567.
         */
        private boolean isSameFix(AmapLocation last, AmapLocation now) {
            if (last == null || now == null) {
                return false;
            }

            int lastAcc = (int) (last.getAccuracy() * 1e7f);
            int lastLat = (int) (last.getLatitude() * 1e7);
            int lastLon = (int) (last.getLongitude() * 1e7);

            int currAcc = (int) (now.getAccuracy() * 1e7f);
            int currLat = (int) (now.getLatitude() * 1e7);
            int currLon = (int) (now.getLongitude() * 1e7);

            if (lastAcc != currAcc || lastLat != currLat || lastLon != currLon) {
                return false;
            }

            return true;
        }
    }

    /**
     * Registered in startLocation and removed in stopLocation. It reacts only to orientation 2:
     * when MessageCenter reports scene 5 it starts the rtk and hms locators, and for any other
     * scene it stops them.
     */
    public MessageCenterListener sceneListener = new MessageCenterListener() {
        @Override
        public void onChange(int orientation) {
            if (orientation != 2) {
                return;
            }
            try {
                if (MessageCenter.getScene() == 5) {
                    if (rtkLocator != null) {
                        rtkLocator.start();
                    }

                    if (hmsLocator != null) {
                        hmsLocator.start();
                    }
                } else {
                    if (rtkLocator != null) {
                        rtkLocator.stop();
                    }

                    if (hmsLocator != null) {
                        hmsLocator.stop();
                    }
                }
                ALLog.i("gpsloc", "rtk scene:" + MessageCenter.getScene());
            } catch (Exception e) {
                ALLog.e("gpsloc", e);
            }
        }

        @Override
        public long getAction() {
            return 2L;
        }
    };
    /**
     * Fires only if gpsIntervalMs passes with no accepted fix, because startLocation and each
     * accepted fix re-post it. It then starts the loss detector and removes the network heartbeat
     * listener.
     */
    private Runnable gpsTimeoutTask = new Runnable() {
        @Override
        public void run() {
            UpTunnel.reportEvent(110103, null);
            motionMonitor.start();
            removeHeartbeat();
        }
    };

    /**
     * Fires after timeoutMs with no accepted fix. It does nothing when the sub block state is 2 or
     * 3; otherwise it starts aidingController, which the next accepted fix stops.
     */
    private Runnable softGnssTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (3 == GnssBlockState.getSubBlockState()
                    || 2 == GnssBlockState.getSubBlockState()) {
                return;
            }

            ALLog.i("gpsloc", "soft gnss timeout");
            aidingController.start();
        }
    };

    /**
     * Passes each satellite update to the external listener in a new ArrayList that holds the same
     * elements, so the receiver gets its own list object.
     */
    private AmapSatelliteStatusListener satelliteStatusListener =
            new AmapSatelliteStatusListener() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onStopped() {
                }

                @Override
                public void onFirstFix(final int ttff) {
                }

                @Override
                public void onSatelliteChanged(final int alreadyFixNum,
                                               final float avgSnr, final List<AmapSatellite> satellites) {
                    if (satelliteListener != null) {
                        satelliteListener.onSatelliteChanged(alreadyFixNum,
                                avgSnr, new ArrayList<>(satellites));
                    }
                }
            };

    /**
     * Order matters here: gnssFusion is initialised with basicCloud before aidingController and
     * gnssFilter are built around it, and the GnssRestrictor singleton loads its cloud config here
     * as well. The rtk, hms and heartbeat setup happens only when rtkEnabled is true.
     */
    public GpsFusionLocator(boolean rtkEnabled, JSONObject basicCloud, AmapLooper looper) {
        this.rtkEnabled = rtkEnabled;
        this.looper = looper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);

        InsDetector.getInstance().setLooper(looper);

        sensorController = new GnssSignalCollector(looper);
        motionMonitor = new GnssLossDetector(looper);
        gnssFusion = new GnssAlgoManager();
        gnssFusion.init(basicCloud, rtkEnabled);

        GnssRestrictor.getInstance().loadCloudConfig(looper, basicCloud, rtkEnabled);
        aidingController = new GnssLocationFilter(gnssFusion, subListener, looper);

        gnssFilter = new GnssModelRestrictor(looper, gnssFusion);

        forgeryFilter = new ForgeryFilter(basicCloud);
        indoorFilter = new IndoorFilter(basicCloud);

        gpsListener.setMinTime(1000);
        gpsListener.setMinDistance(0);

        if (rtkEnabled) {
            rtkLocator = LocatorFactory.getInstance().create("1");
            if (rtkLocator != null) {
                rtkLocator.init();
                rtkLocator.setCallback(rtkCallback);
            }
            String rtk = AmapCloudManager.getInstance().getCloud("rtk_type_sys", "");
            // The hms path is chosen only when the cloud value is exactly "hms" and the maker
            // check passes; the rtk locator is still created alongside it.
            if (rtk.equals("hms") && (ManuUtil.isHuawei() || ManuUtil.isHonor())) {
                hmsLocator = new HmsLocator();
            }

            // Heartbeat cloud changes update cacheEnabled and cacheTime, and missing keys keep the
            // current values. Without rtkEnabled this listener is never added, so cache uploads
            // stay off.
            AmapCloudManager.getInstance().addListener(new IAmapCloudListener("heartbeat") {
                @Override
                public void notifyChange() {
                    final JSONObject heartbeat = AmapCloudManager.getInstance()
                            .getCloud("heartbeat", new JSONObject());
                    try {
                        cacheEnabled = heartbeat.optBoolean("enable", cacheEnabled);
                        cacheTime = heartbeat.optInt("time", cacheTime);
                    } catch (Exception e) {
                        return;
                    }
                }
            }, looper);
        }
    }

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    /**
     * Tears down the helpers but removes no GNSS listener; stopLocation handles those.
     */
    @Override
    public void release() {
        gnssFusion.destroy();
        sensorController.unregister();
        aidingController.cancelTimeout();
        motionMonitor.stop();
        indoorFilter.stopUpdates();

        if (rtkLocator != null) {
            rtkLocator.release();
        }
        if (hmsLocator != null) {
            hmsLocator.disable();
        }
    }

    /**
     * Requests GNSS at getInterval(), arms both timeout tasks, starts gnssFusion when drift or
     * soft mode is configured, and registers sceneListener last. Removing each task before posting
     * it keeps a single pending copy when startLocation is called twice. On an exception, the
     * remaining steps are skipped and the error is logged.
     */
    @Override
    public void startLocation() {
        try {
            gpsListener.setMinTime(getInterval());
            AmapContext.getSignalManager().getGnss().requestGnssUpdates(gpsListener, looper);
            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteStatusListener, handler.getLooper());
            aidingController.sendAssistData();
            ALLog.i("gpsloc", "req gps update");
            handler.removeCallbacks(gpsTimeoutTask);
            handler.postDelayed(gpsTimeoutTask, gpsIntervalMs);
            handler.removeCallbacks(softGnssTimeoutTask);
            handler.postDelayed(softGnssTimeoutTask, timeoutMs);

            if (GnssConfig.driftEnabled || GnssConfig.softEnabled) {
                if (null != gnssFusion) {
                    gnssFusion.start();
                }
            }

            // prepare for hms or rtk
            MessageCenter.addStatListener(sceneListener);

        } catch (Exception e) {
            ALLog.w("gpsloc", "gps request error:", e);
        }
    }

    /**
     * Removes sceneListener first, so a scene change cannot restart the rtk or hms locator during
     * shutdown; then it cancels both timeouts and stops the helpers.
     * aidingController.requestAssist runs after GNSS updates have been removed.
     */
    @Override
    public void stopLocation() {
        try {
            MessageCenter.removeStatListener(sceneListener);
            handler.removeCallbacks(gpsTimeoutTask);
            handler.removeCallbacks(softGnssTimeoutTask);
            motionMonitor.stop();
            aidingController.stop();

            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteStatusListener);
            if (null != gnssFusion) {
                gnssFusion.stop();
            }
            AmapContext.getSignalManager().getGnss().removeGnssUpdates(gpsListener);
            aidingController.requestAssist();
            ALLog.i("gpsloc", "remove gps update");

            if (rtkLocator != null) {
                rtkLocator.stop();
                ALLog.i("gpsloc", "remove rkt update");
            }
            if (hmsLocator != null) {
                hmsLocator.stop();
                ALLog.i("gpsloc", "remove hms update");
            }

            InsDetector.getInstance().stopListening();
            indoorFilter.stopUpdates();
        } catch (Exception e) {
            ALLog.w("gpsloc", "gps remove error:", e);
        }
    }

    /**
     * Each rejection returns before the timeout tasks are re-posted, so a run of rejected fixes
     * still lets gpsTimeoutTask and softGnssTimeoutTask fire.
     */
    private void handleLocation(AmapLocation location) {
        if (!AmapLocation.isLocationCorrect(location)) {
            ALLog.w("gpsloc", "gps loc is null");
            return;
        }

        // 将收到的GPS信息传递给内部状态检测器
        InsDetector.getInstance().onLocation(location);
        final String locationLog = TextUtils.getSimpleLocationLog(location, null);
        // Forgery is checked before the restrictors, so a forged fix never reaches gnssFusion or
        // either restrictor.
        int code = forgeryFilter.classifyForgery(location);
        if (code != -1) {
            GnssBlockState.setGnssBlockState(1,
                    1, rtkEnabled);
            UpTunnel.addCount(100261);
            UpTunnel.reportEvent(110102, (locationLog + "#" + code).getBytes());
            return;
        }

        int blockStatus = GnssRestrictor.getInstance().checkLocation(location);
        if (blockStatus == 1) {
            GnssBlockState.setGnssBlockState(1,
                    2, rtkEnabled);
            UpTunnel.reportEvent(110100, locationLog.getBytes());
            return;
        }

        // gnssFusion sees every fix that passed the first two checks, including fixes that
        // gnssFilter then rejects.
        gnssFusion.onLocationFix(location);
        int result = gnssFilter.checkLocation(location);
        if (result == 1) {
            GnssBlockState.setGnssBlockState(1,
                    3, rtkEnabled);
            UpTunnel.reportEvent(110101, locationLog.getBytes());
            return;
        }

        TrackerManager.getInstance().onLocationCheck(location);

        int indoorResult = indoorFilter.checkIndoor(location);
        if (indoorResult == 1) {
            GnssBlockState.setGnssBlockState(1,
                    5, rtkEnabled);
            return;
        }

        // 位置已通过所有检测，清除屏蔽状态
        if (blockStatus == 3
                || result == 3) {
            GnssBlockState.setGnssBlockState(3, rtkEnabled);
        } else {
            GnssBlockState.setGnssBlockState(2, rtkEnabled);
        }
        motionMonitor.stop();

        // aidingController gets the fix before it is stopped further down, so it sees the accepted
        // fix first.
        aidingController.onLocation(location);

        report(location);

        RecentLocCache.getInstance().add(location);
        UpTunnel.addCount(106);
        uploadCacheLocation(location);

        // 延长超时检测任务执行时间
        aidingController.stop();
        handler.removeCallbacks(gpsTimeoutTask);
        handler.postDelayed(gpsTimeoutTask, gpsIntervalMs);
        handler.removeCallbacks(softGnssTimeoutTask);
        handler.postDelayed(softGnssTimeoutTask, timeoutMs);
    }

    /**
     * Sends a one-shot network request that carries the fix as lat#lng#speed#accuracy#age#2. It is
     * limited to slow, accurate fixes and to one request per cacheTime. For example, a speed of 10
     * m/s is 36 km/h and passes, while 15 m/s is 54 km/h and is skipped.
     */
    private void uploadCacheLocation(AmapLocation location) {
        if (!cacheEnabled) {
            return;
        }

        if (!AmapLocation.isLocationCorrect(location)) {
            return;
        }

        // skip above 50 km/h
        if (location.getSpeed() * 3.6f > 50f) {
            return;
        }

        if (location.getAccuracy() > 20f) {
            return;
        }

        final long currentTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // lastCacheTime starts at 0, so the first qualifying fix is sent only once elapsed
        // realtime exceeds cacheTime.
        if (currentTime - lastCacheTime < cacheTime) {
            return;
        }
        lastCacheTime = currentTime;

        networkListener.setOnlayOnline(true);

        HashMap<String, String> params = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        String lat = String.format(Locale.US, "%.6f", location.getLatitude());
        String lng = String.format(Locale.US, "%.6f", location.getLongitude());
        String speed = String.format(Locale.US, "%.1f", location.getSpeed());
        String accrucy = String.format(Locale.US, "%.1f", location.getAccuracy());

        sb.append(lat).append("#");
        sb.append(lng).append("#");
        sb.append(speed).append("#");
        sb.append(accrucy).append("#");

        // Gives the fix age in whole seconds by integer division; for example, a fix 2500 ms old
        // gives 2.
        sb.append((AmapContext.getPlatformStatus().getCurrentTimeMillis() - location.getLocationUtcTime())
                / 1000).append("#");
        sb.append(2);
        params.put("gpscache", sb.toString());
        AmapContext.getNetworkLocator().requestLocationOnce(networkListener, looper, params);
    }

    /**
     * Called from gpsTimeoutTask, so the listener used by uploadCacheLocation is removed after a
     * stretch with no accepted GNSS fix.
     */
    private void removeHeartbeat() {
        AmapContext.getNetworkLocator().removeUpdates(networkListener);
        ALLog.i("gpsloc", "removeUpdatesHeartbeat");
    }

    /**
     * Only locations of the network type reach gnssFusion; all others are ignored.
     */
    @Override
    public void onNetworkLocation(AmapLocation location) {
        if (location instanceof AmapLocationNetwork) {
            final AmapLocationNetwork networkLoc = (AmapLocationNetwork) location;
            gnssFusion.onLocationUpdate(networkLoc);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * High rate shortens the two delays to 5000 and 1200 ms, and normal rate uses 10000 for both.
     * The new values take effect the next time the tasks are posted. Sensor collection is switched
     * only in scene 1.
     */
    @Override
    public void setHighRate(boolean highRate) {
        gpsIntervalMs = highRate ? 5000 :
                10000;
        timeoutMs = highRate ? 1200 : 10000;
        gnssFusion.setHighRate(highRate);

        if (highRate) {
            if (scene == 1) {
                sensorController.register();
            }
        } else {
            if (scene == 1) {
                sensorController.unregister();
            }
        }
    }

    @Override
    public void setNavigating(boolean navi) {

    }

    @Override
    public void setStationary(boolean stationary) {
    }

    /**
     * May be null; satelliteStatusListener checks it before each call.
     */
    public void setSatelliteListener(IGnssSatelliteListener satelliteListener) {
        this.satelliteListener = satelliteListener;
    }

    @Override
    public void init() {
    }

    /**
     * Scene 2 registers sensor collection and scene 0 unregisters it. Other scenes leave it
     * unchanged, and in scene 1 setHighRate controls it.
     */
    @Override
    public void setScene(int scene) {
        this.scene = scene;
        switch (scene) {
            case 2:
                sensorController.register();
                break;
            case 0:
                sensorController.unregister();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateConfig(JSONObject cloudConfig) {

    }
}
