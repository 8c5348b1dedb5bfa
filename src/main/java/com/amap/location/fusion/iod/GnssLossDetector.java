/*
 * Builds a '#'-separated status report about GNSS reception at a fixed interval and uploads it
 * through UpTunnel. start() registers the satellite collector on the handler's looper and posts
 * reportTask, so satellite callbacks and the reports run on the same looper. Each run computes a
 * status code. When the status is non-negative, the run adds satellite statistics from
 * SatelliteCollector, a classification, a weak-signal cause from diagnoseWeakCause, and device and
 * map-match state, and it may reset the GNSS request. The task reposts itself while running is
 * true; stop() removes the pending task and unregisters the collector.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.feedback.IManuFeedback;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.gnss.Satellite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class GnssLossDetector {

    /**
     * Delay in milliseconds between reports (60000 is one minute), read through getIntervalMillis
     * when reportTask reposts itself.
     */
    private static int intervalMillis = 60000;
    private static final String TAG = "gnssloss";

    private AmapHandler handler;
    /**
     * Set by start(). It is sent as the session id of every report and is the origin
     * diagnoseWeakCause measures its 10-minute and one-hour thresholds from; 0 means detection
     * never started.
     */
    private long startTimeMillis;
    /**
     * Reset to 0 by start() and incremented once per report. After the first run it is 1, so the
     * periodic GNSS reset below can only fire from the second run on.
     */
    private int reportCount;
    /**
     * Gates reposting in reportTask, so a run already executing when stop() is called does not
     * schedule another.
     */
    private boolean running = false;

    private NmeaGsvCollector nmeaListener = new NmeaGsvCollector();
    private SatelliteCollector satelliteListener = new SatelliteCollector();

    /**
     * Each run builds one report, uploads it, pushes the weak cause to the status listener and
     * reposts itself.
     */
    private Runnable reportTask = new Runnable() {
        private long lastResetTime;
        // Link type of the previous report's map match, used to notice the step from link type 2
        // to any other.
        private byte lastLinkType;

        public void run() {
            long cur = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            int status = computeStatus();
            // Header is "v3#status#start_count#". Only a non-negative status appends the further
            // '#'-separated fields; a negative status sends the header alone.
            StringBuffer res = new StringBuffer();
            res.append("v3");
            res.append("#");
            res.append(status);
            res.append("#");
            res.append(startTimeMillis);
            res.append("_");
            // Post-increment, so the first report of a session carries sequence number 0.
            res.append(reportCount++);
            res.append("#");
            // Stays -1 for a negative status, and that -1 is what diagnoseWeakCause receives
            // below.
            int classification = -1;
            if (status >= 0) {
                int[] satellites = satelliteListener.getSatelliteStats();
                classification = classifySatellites(satellites);
                // One comma-joined group: process importance, scene, foreground, screen on,
                // location on, weak cause, classification, then MessageCenter's iod value and its
                // confidence; booleans are written as 1 or 0.
                res.append(AmapContext.getSignalManager().getPhoneStat().getProcessImportance())
                        .append(",");
                int scene = MessageCenter.getScene();
                res.append(scene)
                        .append(",").append(MessageCenter.onForeground() ? 1 : 0)
                        .append(",").append(AmapContext.getSignalManager().getPhoneStat().isScreenOn() ? 1 : 0)
                        .append(",").append(AmapContext.getSignalManager().getPhoneStat().isLocationOn() ? 1 : 0)
                        .append(",").append(diagnoseWeakCause(classification))
                        .append(",").append(classification).append(",")
                        .append(MessageCenter.getIod()).append(",")
                        .append(MessageCenter.getIodConfidence());
                res.append("#");
                // The five satellite counts joined by commas, for example "1,9,7,4,3".
                res.append(formatSatellites(satelliteListener.getSatelliteStats()));
                res.append("#");
                // Road class, link type and form way are each written as -1 when there is no map
                // match.
                res.append(MessageCenter.getLastLocationMatch() != null ? (int) MessageCenter.getLastLocationMatch().getRoadClass() : -1);
                res.append("#");
                // Whole seconds since the main process was last active; for example 125400 ms is
                // written as 125.
                res.append((cur - MessageCenter.getMainProcessLastActiveTime()) / 1000);
                res.append("#");
                res.append(LocationHistory.isMoving() ? 1 : 0);
                res.append("#");
                res.append(AmapContext.getPlatformStatus().getBatteryPropertyCapacity());
                res.append("#");
                byte linkType = MessageCenter.getLastLocationMatch() != null ? MessageCenter.getLastLocationMatch().getLinkType() : -1;
                res.append(linkType);
                res.append("#");
                res.append(MessageCenter.getLastLocationMatch() != null ? MessageCenter.getLastLocationMatch().getFormWay() : -1);
                res.append("#");
                // Asks the manufacturer feedback interface for a timeout reason. Any '#' in the
                // answer becomes '&' so the answer cannot split report fields. Writes -1 when
                // there is no interface, no "res" key, or an exception.
                try {
                    boolean matchTunnel = MessageCenter.getLastLocationMatch() != null
                            && MessageCenter.getLastLocationMatch().getLinkType() == 2;
                    JSONObject params = new JSONObject();
                    params.put("matchTunnel", matchTunnel);
                    params.put("networktrace", LocationHistory.isMoving());
                    params.put("satelliteinfo", classification);
                    params.put("foreground", MessageCenter.onForeground());
                    params.put("locationOn", AmapContext.getSignalManager().getPhoneStat().isLocationOn());
                    params.put("permissionOn", AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission());
                    IManuFeedback feedback = AmapContext.getManuFeedback();
                    JSONObject result = feedback != null ? feedback.fetchGnssTimeoutReason(params) : null;
                    if (result != null && result.has("res")) {
                        res.append(result.optString("res", "null").replaceAll("#", "&"));
                    } else {
                        res.append("-1");
                    }
                } catch (Exception e) {
                    res.append("-1");
                    ALLog.d(e);
                }
                res.append("#");
                // GNSS reset only happens when the current match is not link type 2 and the scene
                // is 5, 6, 7 or 11. If the previous report was on link type 2, the reset needs
                // cloud switch "engnssresetup". Otherwise it needs "engnssresetcn" and more than
                // 300000 ms since the last reset: after a reset at t, runs at one-minute steps are
                // refused until one falls more than five minutes after t.
                if (linkType != 2 && (scene == 5
                        || scene == 6
                        || scene == 7
                        || scene == 11)) {
                    try {
                        if (lastLinkType == 2) {
                            if (AmapCloudManager.getInstance().getCloud("engnssresetup", 0) == 1) {
                                AmapContext.getSignalManager().getGnss().resetGnssRequest();
                                lastResetTime = cur;
                                ALLog.s("gnssloss", "reset gps as come out from tunnel");
                            }
                        } else if (reportCount > 1 && cur - lastResetTime > 300000L
                                && AmapCloudManager.getInstance().getCloud("engnssresetcn", 0) == 1) {
                            AmapContext.getSignalManager().getGnss().resetGnssRequest();
                            lastResetTime = cur;
                            ALLog.s("gnssloss", "reset gps as iod 2");
                        }
                    } catch (Exception e) {
                        ALLog.d(e);
                    }
                }
                // Updated only for non-negative status, so reports with a negative status leave
                // the previous link type in place.
                lastLinkType = linkType;
            }

            UpTunnel.reportEvent(110133, res.toString().getBytes());

            // Update GPS loss status
            if (RemoteProcessHelper.getStatusListener() != null) {
                // The listener is notified on every run, including negative-status runs, where
                // classification is -1.
                RemoteProcessHelper.getStatusListener().onStatusChanged("signal_weak_cause", diagnoseWeakCause(classification), 0, null);
            }
            if (handler != null && GnssLossDetector.this.running) {
                handler.postDelayed(reportTask, GnssLossDetector.getIntervalMillis());
            }
        }
    };

    /**
     * Checks run in priority order: GNSS disabled gives -1, no coarse permission -2, no active
     * GNSS request -3. A set sub block state gives 10 plus that state (state 2 gives 12);
     * otherwise 0.
     */
    private int computeStatus() {
        if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
            // gnss disabled
            return -1;
        }
        if (!AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
            // no location permission
            return -2;
        }
        if (!AmapContext.getSignalManager().getGnss().isOnGnssRequest()) {
            // gps is not active
            return -3;
        }
        if (GnssBlockState.getSubBlockState() != -1) {
            return 10 + GnssBlockState.getSubBlockState();
        }
        return 0;
    }

    /**
     * The handler runs reportTask and delivers satellite callbacks on the given looper.
     */
    public GnssLossDetector(AmapLooper looper) {
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    /**
     * Does nothing while already running. The first report runs at once if the status is already
     * negative; otherwise it waits 2000 ms so the newly registered satellite callback can deliver
     * data before the first classification.
     */
    public void start() {
        if (!this.running) {
            startTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            reportCount = 0;

            AmapContext.getSignalManager().getGnss().registerSatelliteStatusCallback(satelliteListener, handler.getLooper());
            int status = computeStatus();
            // Clears any task still pending so two report chains cannot run at once.
            handler.removeCallbacks(reportTask);
            handler.postDelayed(reportTask, status < 0 ? 0 : 2000);
            ALLog.i(TAG, "gnss gpsloss start: " + startTimeMillis);
        }
        this.running = true;
    }

    /**
     * Removing the callbacks stops pending reports; clearing running stops a run already in
     * progress from reposting.
     */
    public void stop() {
        if (this.running) {
            handler.removeCallbacks(reportTask);
            AmapContext.getSignalManager().getGnss().unregisterSatelliteStatusCallback(satelliteListener);
            ALLog.i(TAG, "gnss gpsloss stop: " + startTimeMillis);
        }
        this.running = false;
    }

    /**
     * Maps stats from getSatelliteStats to a code. 0 means no fresh data, 1 means a satellite is
     * used in the fix, 2 means none are listed, 3 means none has CN0 above 0, 4 means fewer than 3
     * are above 20 dB-Hz, and 5 covers the rest. For example {-1,8,6,2,0} gives 4.
     */
    private int classifySatellites(int[] satellites) {
        if (satellites[0] == 0) {
            return 0;
        } else if (satellites[0] == 1) {
            return 1;
        } else if (satellites[1] == 0) {
            return 2;
        } else if (satellites[2] == 0) {
            return 3;
        } else if (satellites[3] < 3) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Returns the first matching cause in order: -1/-2/-3 as in computeStatus, 41 for process
     * importance above 150, then 10 plus any sub block state other than -1 and 1, then the
     * navigation, iod, tunnel and satellite checks below. Any exception yields 0.
     */
    private int diagnoseWeakCause(int satelliteInfoClassification) {
        try {
            if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
                return -1;
            }
            if (!AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
                return -2;
            }
            if (!AmapContext.getSignalManager().getGnss().isOnGnssRequest()) {
                return -3;
            }
            if (AmapContext.getSignalManager().getPhoneStat().getProcessImportance() > 150) {
                return 41;
            }
            if (GnssBlockState.getSubBlockState() != -1 && GnssBlockState.getSubBlockState() != 1) {
                return 10 + GnssBlockState.getSubBlockState();
            }
            long curTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            // With iod 2 or classification 1 or 5, navigating more than 3600000 ms since start
            // gives 31 and more than 600000 ms gives 30.
            if (MessageCenter.getIod() == 2 || satelliteInfoClassification == 1 || satelliteInfoClassification == 5) {
                // navigating for more than an hour
                if (MessageCenter.onNavi() && startTimeMillis != 0 && curTime - startTimeMillis > 3600000) {
                    return 31;
                }
                // navigating for more than ten minutes
                if (MessageCenter.onNavi() && startTimeMillis != 0 && curTime - startTimeMillis > 600000) {
                    return 30;
                }
            }
            // For iod 0, or iod 1 with confidence above 50, the cause is 20-24. A map match or
            // location at most 3000 ms old picks the subtype: link type 2 gives 21, link type 4
            // gives 22, "parkInfo" gives 23, "semantics" gives 24; otherwise 20.
            if (MessageCenter.getIod() == 0
                    || (MessageCenter.getIod() == 1 && MessageCenter.getIodConfidence() > 50)) {
                if (MessageCenter.getLastLocationMatch() != null
                        && MessageCenter.getLastLocationMatch().getLinkType() == 2
                        && curTime - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000) {
                    // location in tunnel
                    return 21;
                } else if (MessageCenter.getLastLocationMatch() != null
                        && MessageCenter.getLastLocationMatch().getLinkType() == 4
                        && curTime - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000) {
                    return 22;
                } else if (MessageCenter.getLastLocation() != null
                        && MessageCenter.getLastLocation().has("parkInfo")
                        && curTime - MessageCenter.getLastLocation().getLocationUtcTime() <= 3000) {
                    // location in parking
                    return 23;
                } else if (MessageCenter.getLastLocation() != null
                        && MessageCenter.getLastLocation().has("semantics")
                        && curTime - MessageCenter.getLastLocation().getLocationUtcTime() <= 3000) {
                    return 24;
                }
                return 20;
            }
            // Sub block state 1 was skipped above so that the iod-based causes take precedence
            // over it.
            if (GnssBlockState.getSubBlockState() == 1) {
                return 11;
            }
            if (MessageCenter.onNavi() && MessageCenter.getLastLocationMatch() != null && LocationHistory.isMoving()
                    && curTime - MessageCenter.getLastLocationMatch().getLocationUtcTime() <= 3000
                    && (MessageCenter.getLastLocationMatch().getRoadClass() == 0
                    || MessageCenter.getLastLocationMatch().getRoadClass() == 1
                    || MessageCenter.getLastLocationMatch().getRoadClass() == 2
                    || MessageCenter.getLastLocationMatch().getFormWay() == 3
                    || MessageCenter.getLastLocationMatch().getFormWay() == 6
                    || MessageCenter.getLastLocationMatch().getFormWay() == 8)) {
                // recently matched to one of these roads: judge by how long detection has been running
                long start = startTimeMillis;
                if (start != 0 && curTime - start > 3600000) {
                    return 31;
                }
                if (start != 0 && curTime - start > 600000) {
                    return 30;
                }
            }
            // Missing or weak satellites map 2, 3 and 4 to 32, 33 and 34.
            if (satelliteInfoClassification >= 2 && satelliteInfoClassification <= 4) {
                // satellites missing or weak
                return 30 + satelliteInfoClassification;
            }
            return 0;
        } catch (Exception e) {
            ALLog.d(e);
        }
        return 0;
    }

    /**
     * For example {1,7,5,3,2} becomes "1,7,5,3,2"; null or an empty array becomes "".
     */
    private static String joinValues(int[] values) {
        if (values != null && values.length > 0) {
            StringBuilder value = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                value.append(values[i]);
                if (i < values.length - 1) {
                    value.append(",");
                }
            }
            return value.toString();
        }
        return "";
    }

    private static String formatSatellites(int[] satelliteStats) {
        return GnssLossDetector.joinValues(satelliteStats);
    }

    private static int getIntervalMillis() {
        return intervalMillis;
    }

    /**
     * Groups GSV sentences by their timestamp. When a sentence with a new timestamp arrives, the
     * finished batch is copied into previousBatch and lastBatchTime is recorded before the next
     * batch starts.
     */
    public static class NmeaGsvCollector implements AmapNmeaListener {

        private long lastBatchTime = 0;
        private long lastSentenceTime = 0;
        private List<String> previousBatch = new ArrayList<String>();
        private List<String> currentBatch = new ArrayList<String>();
        private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

        private NmeaGsvCollector() {
        }

        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            // Non-GSV sentences and null are ignored without touching the batch state.
            if (nmea == null || !nmea.contains("GSV")) {
                return;
            }

            // Start new batch
            if (timestamp != lastSentenceTime) {
                lock.readLock().lock();
                try {
                    lastBatchTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                    previousBatch.clear();
                    previousBatch.addAll(currentBatch);
                } finally {
                    lock.readLock().unlock();
                }

                currentBatch.clear();
            }
            lastSentenceTime = timestamp;
            currentBatch.add(nmea);
        }
    }

    /**
     * Keeps the latest satellite list from onSatelliteChanged and summarises it on demand for
     * reportTask.
     */
    public static class SatelliteCollector implements AmapSatelliteStatusListener {

        private List<AmapSatellite> satellites;
        private long lastUpdateTime = 0;

        private SatelliteCollector() {
        }

        public int[] getSatelliteStats() {
            // Layout: [0] fix flag, [1] non-null satellites, [2] CN0 above 0, [3] CN0 above 20
            // dB-Hz, [4] used in fix.
            int[] stats = new int[]{0, 0, 0, 0, 0};
            // A local copy of the reference keeps the loop on one list even if a callback replaces
            // the field meanwhile.
            List<AmapSatellite> thisSatellites = satellites;
            // A list at least 5000 ms old, or none yet, returns all zeros, which
            // classifySatellites maps to 0.
            if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastUpdateTime >= 5000 || thisSatellites == null) {
                return stats;
            }
            try {
                // -1 marks fresh data with no satellite used in the fix; the first used satellite
                // sets it to 1.
                stats[0] = -1;
                for (Satellite satellite : thisSatellites) {
                    if (satellite == null) {
                        continue;
                    }
                    stats[1] += 1;
                    if (satellite.getCn0() > 0) {
                        stats[2] += 1;
                        if (satellite.getCn0() > 20.0f) {
                            stats[3] += 1;
                        }
                    }
                    if (satellite.isUsedInFix()) {
                        stats[0] = 1;
                        stats[4] += 1;
                    }
                }
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
            return stats;
        }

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
        public void onSatelliteChanged(int svCount, float cn0DbHz, List<AmapSatellite> satellites) {
            // This timestamp is what getSatelliteStats compares against its 5000 ms freshness
            // limit.
            this.lastUpdateTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            this.satellites = satellites;
        }
    }

}
