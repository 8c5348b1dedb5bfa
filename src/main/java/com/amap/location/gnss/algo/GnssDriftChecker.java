/*
 * Checks the newest GNSS measurement epoch for drift against the current GNSS location, on system
 * version 26 or later. Depending on GnssConfig.satAlgo it either runs Gnss3DmaCore.computeEpoch
 * twice on the newest event ("spp") or runs computeFast over the whole event list. When the
 * result's first two flags are 1 and both speed figures are positive, it passes the location to
 * the state's callback tagged with softGnssType 2. Counters record each outcome, and feedback is
 * reported when GnssConfig.driftLogCount is non-zero or the flags mark a drift. Any exception is
 * logged and ends the check.
 */
package com.amap.location.gnss.algo;

import com.amap.location.gnss.algo.core.AmapGnssMeasurementsEvent;
import com.amap.location.gnss.algo.core.DmaResult;
import com.amap.location.gnss.algo.core.Gnss3DmaCore;
import com.amap.location.gnss.feedback.GnssFeedbackReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSdkUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Fast gnss drift detection
 */
public class GnssDriftChecker {

    /**
     * Check gnss drift
     *
     * @param algoState The state
     */
    public void checkDrift(final GnssAlgoState algoState) {
        AppMethodBeat.i(74540);
        if (HeaderConfig.getSystemVersionInt() < 26) {
            AppMethodBeat.o(74540);
            return;
        }

        try {
            final List<AmapGnssMeasurementsEvent> measurementsEventList = algoState.getMeasurementEvents();
            if (measurementsEventList == null || measurementsEventList.size() <= 0) {
                AppMethodBeat.o(74540);
                return;
            }

            // The newest event is the last element; a missing clock or measurement list ends the
            // check before the request counter is raised.
            final AmapGnssMeasurementsEvent measurementEvent = measurementsEventList.get(measurementsEventList.size() - 1);
            if (measurementEvent == null || measurementEvent.clock == null || measurementEvent.measurementList == null) {
                AppMethodBeat.o(74540);
                return;
            }

            final AmapLocation gpsLocation = algoState.getLocation();
            if (gpsLocation == null) {
                ALLog.i("gnssdrift", "gnss drift no gps");
                AppMethodBeat.o(74540);
                return;
            }

            CloudSdkUtils.addCount("request_agnss_drift_count");
            final long rightNowTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            final DmaResult dmaResult;
            final double chipSpeedConfidence;
            if ("spp".equals(GnssConfig.satAlgo)) {
                // The two computeEpoch calls differ only in the seventh argument, 1 or 2; if
                // either returns null, the check ends with only the request counter raised.
                final DmaResult dmaResult1 = Gnss3DmaCore.computeEpoch(0, rightNowTime, measurementEvent, gpsLocation, null, false, 1, null);
                if (dmaResult1 == null) {
                    AppMethodBeat.o(74540);
                    return;
                }
                final DmaResult dmaResult2 = Gnss3DmaCore.computeEpoch(0, rightNowTime, measurementEvent, gpsLocation, null, false, 2, null);
                if (dmaResult2 == null) {
                    AppMethodBeat.o(74540);
                    return;
                }

                // the first result is reported, the second one only gives the speed confidence
                dmaResult = dmaResult1;
                // The -10 fallback can never pass the later chipSpeedConfidence > 0 test, so a
                // second result without a location blocks output.
                chipSpeedConfidence = (dmaResult2 != null && dmaResult2.location != null) ? dmaResult2.location.getSpeedAccuracyMetersPerSecond() : -10;
            } else {
                dmaResult = Gnss3DmaCore.computeFast(rightNowTime, measurementsEventList, gpsLocation, null, false, true);
                if (dmaResult == null) {
                    AppMethodBeat.o(74540);
                    return;
                }

                // Here the confidence is the result's own speedConfidence, not the speed accuracy
                // of a second result.
                chipSpeedConfidence = dmaResult.location != null ? dmaResult.speedConfidence : -10;
            }

            final GnssAlgoCallback gnssAlgoCallback = algoState.getCallback();
            // agnss drift
            if (gnssAlgoCallback != null && dmaResult.location != null) {
                if (dmaResult.flags[0] == 1 &&
                        dmaResult.flags[1] == 1 &&
                        dmaResult.location.getSpeedAccuracyMetersPerSecond() > 0 &&
                        chipSpeedConfidence > 0) {
                    //tkf 作为漂点输出做额外的过滤
                    if ("tkf".equals(GnssConfig.satAlgo)
                            && dmaResult.state == 0
                            && (dmaResult.location.getSpeedAccuracyMetersPerSecond() > 1 || dmaResult.satCount < 10 || dmaResult.location.getSpeed() * 3.6 > 120)) {
                        // With tkf and state 0 the result is withheld if speed accuracy exceeds 1
                        // m/s, fewer than 10 satellites were used, or speed exceeds 120 km/h; for
                        // example 35 m/s times 3.6 is 126 km/h, which withholds it.
                        UpTunnel.addCount(100740);
                    } else {
                        dmaResult.location.putOptAttr("chipSpeedConfidence", chipSpeedConfidence);
                        dmaResult.location.putOptAttr("softGnssType", 2);
                        CloudSdkUtils.addCount("agnss_drift_count");
                        gnssAlgoCallback.onResult(-1, dmaResult.location);
                        UpTunnel.addCount(100738);
                    }
                } else {
                    // Flags or speed figures failing the test are counted the same way as a
                    // missing callback or location below.
                    UpTunnel.addCount(100739);
                }
            } else {
                UpTunnel.addCount(100739);
            }

            // agnss debug
            final boolean isDrift = Gnss3DmaCore.isDrift(dmaResult.flags);
            final int driftLogCount = GnssConfig.driftLogCount;
            if (driftLogCount != 0 || isDrift) {
                // Feedback runs on every call when driftLogCount is non-zero, but the full
                // measurement list is attached only when driftLogCount is 2 or a drift is flagged;
                // for driftLogCount 1 and no drift, null is passed.
                final boolean needLogGnssInfo = driftLogCount == 2 || isDrift;

                GnssFeedbackReporter.reportFeedbackSimple(
                        rightNowTime, dmaResult,
                        needLogGnssInfo ? measurementsEventList : null, gpsLocation,
                        algoState.getFixTime(),
                        algoState.getSampleTime(),
                        chipSpeedConfidence);
            }

        } catch (Exception e) {
            // Exceptions are logged and fall through to the closing AppMethodBeat.o, which keeps
            // the trace pair balanced as the early returns do.
            ALLog.e("gnssdrift", e);
        }
        AppMethodBeat.o(74540);
    }
}
