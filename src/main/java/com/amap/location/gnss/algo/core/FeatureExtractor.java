/*
 * Turns one epoch of raw GNSS measurements, the receiver clock and the last location into the
 * 17-slot feature vector laid out in the method's doc comment. Per-satellite pseudorange-rate and
 * received-SV-time uncertainties are gathered into sorted value-count histograms.
 * PercentileCalculator summarises each histogram into percentiles, and a spread around the median
 * and pass ratios are added. Changes in the clock discontinuity count and in altitude are measured
 * against the caller-owned chgData array, so calls for one stream must come in order and share the
 * same array.
 */
package com.amap.location.gnss.algo.core;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FeatureExtractor {
    /**
     * double hardwareClockDiscontinuityCount                # 0
     * double percentile_25_pseudorangeRateUncer             # 1
     * double percentile_50_pseudorangeRateUncer             # 2
     * double deviation_pseudorangeRateUncer (from median)   # 3
     * double percentile_75_pseudorangeRateUncer             # 4
     * double percentile_10_pseudorangeRateUncer             # 5
     * double percentile_90_pseudorangeRateUncer             # 6
     * double percentile_25_receivedSvTimeUncerNanos         # 7
     * double percentile_50_receivedSvTimeUncerNanos         # 8
     * double deviation_receivedSvTimeUncerNanos (from median) # 9
     * double percentile_75_receivedSvTimeUncerNanos         # 10
     * double percentile_10_receivedSvTimeUncerNanos         # 11
     * double percentile_90_receivedSvTimeUncerNanos         # 12
     * double diffHardwareClockDiscontinuityCount            # 13
     * double diffAltitude                                   # 14
     * double pseudorangeRateUncerOk ratio                   # 15
     * double receivedSvTimeUncerOk ratio                    # 16
     */
    public static double[] extractFeatures(List<AmapGnssMeasurement> rawMeas,
                                           AmapGnssClock gnssClock, int currentRound, AmapLocation lastLocation, double[] chgData) {
        AppMethodBeat.i(74747);
        // Returns null, and leaves chgData untouched, when the system version integer is below 26
        // or either input is null. chgData itself must be non-null with at least two slots.
        if (HeaderConfig
                .getSystemVersionInt() < 26 || rawMeas == null || gnssClock == null) {
            AppMethodBeat.o(74747);
            return null;
        }
        // 按不同特征处理模块组
        double[] featureVector = new double[17];
        int hrCount = gnssClock.hardwareClockDiscontinuityCount;
        double diffHardwareClockDiscontinuityCount = 0.0;
        double diffAlt = 0.0;
        // On round 0 both differences stay 0, because chgData does not yet hold a previous epoch.
        // Example: a stored count of 3 and a current count of 5 give 2.0. Altitude difference is
        // only taken when a location is present.
        if (currentRound != 0) {
            diffHardwareClockDiscontinuityCount =
                    Math.abs(hrCount - chgData[0]);
            if (lastLocation != null) {
                diffAlt = Math.abs(lastLocation.getAltitude() - chgData[1]);
            }
        }
        // The state is stored before the empty-measurement check, so it advances on every accepted
        // call. chgData[1] keeps its older altitude whenever lastLocation is null.
        chgData[0] =
                hrCount;
        if (lastLocation != null) {
            chgData[1] = lastLocation.getAltitude();
        }

        // Each map is a histogram keyed by the uncertainty value and sorted ascending. Repeated
        // values share one key whose count is incremented, so the spread loops below weight each
        // key by its count.
        TreeMap<Double, Long> sortedValues = new TreeMap<>();
        TreeMap<Double, Long> sortedValues2 = new TreeMap<>();
        // With no measurements, only slots 0, 13 and 14 are filled and every other slot stays 0.
        // This also avoids dividing by a zero satCount in slots 15 and 16.
        if (rawMeas.size() == 0) {
            {
                featureVector[0] = hrCount;
            }
            {
                featureVector[13] = diffHardwareClockDiscontinuityCount;
                featureVector[14] = diffAlt;
            }
            AppMethodBeat.o(74747);
            return featureVector;
        }
        int pseudorangeRateUncerOk = 0;
        int receivedSvTimeUncerOk = 0;
        int satCount = 0;
        for (AmapGnssMeasurement sat : rawMeas) {
            satCount++;
            double value1 = sat.pseudorangeRateUncertaintyMetersPerSecond;
            // Values at or above the cutoff are left out of the histogram and the ok count, but
            // satCount still counts them. This lowers the ratio in slot 15.
            if (value1 < 2.99E08) {
                pseudorangeRateUncerOk++;
                if (sortedValues.containsKey(value1)) {
                    long count = sortedValues.get(value1);
                    sortedValues.put(value1, count + 1);
                } else {
                    sortedValues.put(value1, (long) 1);
                }
            }
            double value2 = sat.receivedSvTimeUncertaintyNanos;
            if (value2 < 9.99999999E08) {
                receivedSvTimeUncerOk++;
                if (sortedValues2.containsKey(value2)) {
                    long count2 = sortedValues2.get(value2);
                    sortedValues2.put(value2, count2 + 1);
                } else {
                    sortedValues2.put(value2, (long) 1);
                }
            }
        }
        double percentile_25_pseudorangeRateUncer = 0.0;
        double percentile_50_pseudorangeRateUncer = 0.0;
        double percentile_75_pseudorangeRateUncer = 0.0;
        double percentile_10_pseudorangeRateUncer = 0.0;
        double percentile_90_pseudorangeRateUncer = 0.0;
        double mean = 0;
        if (pseudorangeRateUncerOk > 0) {
            // The result is read by position: elements 1, 3, 4, 5 and 6 go to the 25th, 50th,
            // 75th, 10th and 90th percentiles. The list must therefore have at least seven
            // elements.
            List<Double> percentiles = PercentileCalculator.computePercentiles(sortedValues, "0.25,0.5,0.75", "e");
            percentile_25_pseudorangeRateUncer = percentiles.get(1);
            percentile_50_pseudorangeRateUncer = percentiles.get(3);
            percentile_75_pseudorangeRateUncer = percentiles.get(4);
            percentile_10_pseudorangeRateUncer = percentiles.get(5);
            percentile_90_pseudorangeRateUncer = percentiles.get(6);
            double s = 0;
            for (Map.Entry<Double, Long> entry : sortedValues.entrySet()) {
                Double key = entry.getKey();
                Long value3 = entry.getValue();
                // Root-mean-square distance from the median rather than from the mean. Example:
                // values {1, 1, 4} with median 1 give s = 9 and sqrt(9 / 3) ≈ 1.73.
                s += Math.pow(key - percentile_50_pseudorangeRateUncer, 2) * value3;
            }
            mean = Math.sqrt(s / pseudorangeRateUncerOk);
        }

        double percentile_25_receivedSvTimeUncerNanos = 0.0;
        double percentile_50_receivedSvTimeUncerNanos = 0.0;
        double percentile_75_receivedSvTimeUncerNanos = 0.0;
        double percentile_10_receivedSvTimeUncerNanos = 0.0;
        double percentile_90_receivedSvTimeUncerNanos = 0.0;
        double mean2 = 0;
        if (receivedSvTimeUncerOk > 0) {
            // Same procedure as for the pseudorange-rate histogram, applied to received-SV-time
            // uncertainty with its own cutoff.
            List<Double> percentiles2 = PercentileCalculator.computePercentiles(sortedValues2, "0.25,0.5,0.75", "e");
            percentile_25_receivedSvTimeUncerNanos = percentiles2.get(1);
            percentile_50_receivedSvTimeUncerNanos = percentiles2.get(3);
            percentile_75_receivedSvTimeUncerNanos = percentiles2.get(4);
            percentile_10_receivedSvTimeUncerNanos = percentiles2.get(5);
            percentile_90_receivedSvTimeUncerNanos = percentiles2.get(6);
            double s2 = 0;
            for (Map.Entry<Double, Long> entry : sortedValues2.entrySet()) {
                Double key = entry.getKey();
                Long value3 = entry.getValue();
                s2 += Math.pow(key - percentile_50_receivedSvTimeUncerNanos, 2) * value3;
            }
            mean2 = Math.sqrt(s2 / receivedSvTimeUncerOk);
        }

        {
            featureVector[0] = hrCount;
            featureVector[1] = percentile_25_pseudorangeRateUncer;
            featureVector[2] = percentile_50_pseudorangeRateUncer;
            featureVector[3] = mean;
            featureVector[4] = percentile_75_pseudorangeRateUncer;
            featureVector[5] = percentile_10_pseudorangeRateUncer;
            featureVector[6] = percentile_90_pseudorangeRateUncer;
            featureVector[7] = percentile_25_receivedSvTimeUncerNanos;
            featureVector[8] = percentile_50_receivedSvTimeUncerNanos;
            featureVector[9] = mean2;
            featureVector[10] = percentile_75_receivedSvTimeUncerNanos;
            featureVector[11] = percentile_10_receivedSvTimeUncerNanos;
            featureVector[12] = percentile_90_receivedSvTimeUncerNanos;
        }
        {
            featureVector[13] = diffHardwareClockDiscontinuityCount;
            featureVector[14] = diffAlt;
        }
        // The share of satellites whose value passed the cutoff. Example: 8 of 10 gives 0.8.
        // satCount is non-zero here because the empty case returned earlier.
        featureVector[15] = pseudorangeRateUncerOk * 1.0 / satCount;
        featureVector[16] = receivedSvTimeUncerOk * 1.0 / satCount;
        AppMethodBeat.o(74747);
        return featureVector;
    }
}
