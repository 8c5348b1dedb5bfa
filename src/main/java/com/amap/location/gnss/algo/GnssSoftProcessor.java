/*
 * Turns batches of GNSS measurement events into soft GNSS locations on system version 26 or later.
 * Each process call is throttled by GnssConfig.distanceThreshold and runs Gnss3DmaCore.compute
 * with the configured algorithm type. It then updates the core's flag and state statistics and
 * reports detailed feedback when logging is on or a drift is flagged. Next it forwards the core's
 * merged rgm data to a remote status listener, and finally passes the location to the state's
 * callback tagged with softGnssType 1. For type 6, a run of stable epochs counted across calls in
 * stableEpochCount must build up first; until then type 4 is used.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.DmaResult;
import com.amap.location.gnss.algo.core.Gnss3DmaCore;
import com.amap.location.gnss.feedback.GnssFeedbackReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapMergeSoftRgm;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CloudSdkUtils;
import com.amap.location.support.util.IOUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GnssSoftProcessor {
    /**
     * Set only when a location reaches the callback, so the throttle in process stays off until
     * the first delivered result.
     */
    private AmapLocation lastLocation;
    private long lastTimeMillis;

    private boolean mergeFlag = false;
    private int stableEpochCount = 0; // snapshot 超过5个历元都稳定，进行滤波
    private static final int MIN_USED_SATS_FOR_STATBLE_CHECK = 10;
    private static final int MAX_EPOCH_COUNT_FOR_TKF = 5;

    public void process(final GnssAlgoState algoState) {
        AppMethodBeat.i(74564);
        if (HeaderConfig.getSystemVersionInt() < 26) {
            AppMethodBeat.o(74564);
            return;
        }

        final long timeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        // Once a result exists, calls within distanceThreshold milliseconds of the previous
        // attempt are dropped; with a threshold of 1000, a call at 5600 after one at 5000 returns
        // here.
        if (lastLocation != null && (timeMillis - lastTimeMillis) < GnssConfig.distanceThreshold) {
            AppMethodBeat.o(74564);
            return;
        }
        // The time is stored before any check below, so an attempt that later fails or yields no
        // location still starts a new throttle window.
        lastTimeMillis = timeMillis;

        try {
            final List<AmapGnssMeasurementsEvent> measurementsEventList = algoState.getMeasurementEvents();
            if (measurementsEventList == null || measurementsEventList.size() <= 0) {
                AppMethodBeat.o(74564);
                return;
            }

            CloudSdkUtils.addCount("request_agnss_soft_count");
            final AmapLocation gnssLocation = algoState.getLocation();
            final AmapLocation useLocation = algoState.getLastLocation();
            final boolean readyToMerge = algoState.isReady();
            this.mergeFlag = readyToMerge;

            // 1. Trigger gnss algorithms
            final int algoType = GnssConfig.algoType;
            final DmaResult dmaResult;

            //根据历元是否足够稳定来选择算法类型
            if (algoType == 6) {
                updateStableCount(measurementsEventList);
                // updateStableCount runs first, so the fifth consecutive epoch with at least 10
                // good measurements raises the count to 5 and already uses type 6; any weaker
                // epoch resets the count and returns to type 4.
                if (stableEpochCount < MAX_EPOCH_COUNT_FOR_TKF) {
                    dmaResult = Gnss3DmaCore.compute(4, timeMillis, measurementsEventList, gnssLocation, useLocation, readyToMerge);
                } else {
                    dmaResult = Gnss3DmaCore.compute(algoType, timeMillis, measurementsEventList, gnssLocation, useLocation, readyToMerge);
                }
            } else {
                dmaResult = Gnss3DmaCore.compute(algoType, timeMillis, measurementsEventList, gnssLocation, useLocation, readyToMerge);
            }

            if (dmaResult == null) {
                AppMethodBeat.o(74564);
                return;
            }
            Gnss3DmaCore.updateFlagStats(dmaResult.flags, readyToMerge);

            // 2. Gnss debug
            final boolean isDrift = Gnss3DmaCore.isDrift(dmaResult.flags); // gnss 调试
            // agnss detail debug
            final int satLogLevel = GnssConfig.satLogLevel;
            if (satLogLevel != 0 || isDrift) {
                final boolean needFixLoc = satLogLevel == 2 || isDrift;
                // The last location is handed to feedback only for results in mode 1.
                final AmapLocation tkParamLocation = dmaResult.mode == 1 ? useLocation : null;
                GnssFeedbackReporter.reportFeedbackDetailed(timeMillis, dmaResult,
                        needFixLoc ? measurementsEventList : null, readyToMerge, gnssLocation,
                        algoState.getFixTime(), algoState.getSampleTime(), tkParamLocation);
            }

            // Merged rgm data is sent before the location check, so it goes out even when the
            // result carries no location.
            reportMergeRgm();

            // 3. Generate Location
            if (dmaResult.location == null) {
                AppMethodBeat.o(74564);
                return;
            }
            Gnss3DmaCore.updateStateStats(dmaResult.state, readyToMerge);
            // 4. Call back the result
            final GnssAlgoCallback gnssAlgoCallback = algoState.getCallback();
            if (gnssAlgoCallback != null) {
                CloudSdkUtils.addCount("agnss_soft_count");
                // For product id 8, the newest event's Unix and tick times are copied onto the
                // location.
                if (HeaderConfig.getProductId() == 8) {
                    dmaResult.location.putOptAttr("eventUnixTime", algoState.getMeasurementEvents()
                            .get(algoState.getMeasurementEvents().size() - 1).unixTimeMillis);
                    dmaResult.location.putOptAttr("eventTickTime", algoState.getMeasurementEvents()
                            .get(algoState.getMeasurementEvents().size() - 1).tickTime);
                }
                dmaResult.location.putOptAttr("softGnssType", 1);
                gnssAlgoCallback.onResult(-1, dmaResult.location);
                this.lastLocation = dmaResult.location;
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
        AppMethodBeat.o(74564);
    }

    // 发送 merge rgm
    private void reportMergeRgm() {
        AppMethodBeat.i(74567);
        // Without a remote status listener nothing is built or serialized.
        if (RemoteProcessHelper.getStatusListener() == null) {
            AppMethodBeat.o(74567);
            return;
        }

        try {
            // Built from the static Gnss3DmaCore.softRgmData; if it is invalid or reports no
            // satellites, nothing is sent.
            final AmapMergeSoftRgm amapMergeRgm = new AmapMergeSoftRgm(Gnss3DmaCore.softRgmData);
            if (!amapMergeRgm.valid || amapMergeRgm.satNum <= 0) {
                AppMethodBeat.o(74567);
                return;
            }
            byte[] rgmData = IOUtils.objToBytes(amapMergeRgm);
            if (rgmData != null) { // 发送对象是否小于508KB
                // Only payloads under 508 KiB (520192 bytes) are sent; larger ones are logged and
                // dropped, and a null serialization result is skipped without logging.
                if (rgmData.length < 508 * 1024) {
                    RemoteProcessHelper.getStatusListener().
                            onDataReport("merge_soft_rgm", -1, -1, rgmData);
                } else {
                    ALLog.e("gnssalgo", "onDataReport transfer too much data, size:" + rgmData.length);
                    AppMethodBeat.o(74567);
                    return;
                }
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
        AppMethodBeat.o(74567);
    }

    /**
     * Returns -1 without a clock or measurement list, or when either clock bias value is missing,
     * which updateStableCount treats as a weak epoch.
     */
    private int countGoodMeasurements(final List<AmapGnssMeasurement> measurementList, final AmapGnssClock amapGnssClock) {
        AppMethodBeat.i(74581);
        if (HeaderConfig.getSystemVersionInt() < 26 || measurementList == null || amapGnssClock == null) {
            AppMethodBeat.o(74581);
            return -1;
        }

        if (!amapGnssClock.hasFullBiasNanos() || !amapGnssClock.hasBiasNanos()) {
            AppMethodBeat.o(74581);
            return -1;
        }

        int numGoodMeasurements = 0;

        for (AmapGnssMeasurement amapGnssMeasurement : measurementList) {
            //  skip searching
            int state = amapGnssMeasurement.state;
            // A measurement counts when its state has bit 8 or bit 0x80 set, its cn0DbHz is above
            // 20, and its time uncertainty converted to meters is below 50.
            if ((state & 8) > 0 ||
                    (state & 0x80) > 0) {
                if (amapGnssMeasurement.cn0DbHz > 20.0) {
                    double receivedSvTimeUncertaintyNanos = amapGnssMeasurement.receivedSvTimeUncertaintyNanos;
                    // Nanoseconds times the speed of light times 1e-9 gives meters: 100 ns is
                    // about 29.98 m and counts, while 200 ns is about 59.96 m and does not.
                    final double pseudorangeAccuracyMeters = receivedSvTimeUncertaintyNanos * 2.99792458E08 * 1e-9;
                    if (pseudorangeAccuracyMeters < 50.0) {
                        ++numGoodMeasurements;
                    }
                }
            }
        }
        AppMethodBeat.o(74581);
        return numGoodMeasurements;
    }

    private void updateStableCount(List<AmapGnssMeasurementsEvent> events) {
        AppMethodBeat.i(74585);
        // firstEpoch is the newest event, the last in the list; process has already ensured the
        // list is non-empty.
        final AmapGnssMeasurementsEvent firstEpoch = events.get(events.size() - 1);
        final int count = countGoodMeasurements(firstEpoch.measurementList, firstEpoch.clock);
        if (count >= MIN_USED_SATS_FOR_STATBLE_CHECK) {
            stableEpochCount ++;
        } else {
            stableEpochCount = 0;
        }
        AppMethodBeat.o(74585);
    }
}
