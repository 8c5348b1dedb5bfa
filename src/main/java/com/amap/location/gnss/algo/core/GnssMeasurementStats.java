/*
 * Summarizes one batch of GNSS measurements by checking where each satellite's AGC level lies
 * against a line in CN0. classifyEnvironment uses the fixed line AGC - 0.75*CN0 + 30 and returns a
 * three-way verdict. computeStats takes the slope and offset from its fenceParams argument and
 * builds a seven-value feature vector. Both methods skip measurements whose AGC equals
 * Double.MAX_VALUE and bail out below system version 26.
 */
package com.amap.location.gnss.algo.core;

import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.header.HeaderConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GnssMeasurementStats {

    // Returns -1 without usable measurements, 1 when at least 30% lie below the AGC/CN0 line, else 0.
    public static int classifyEnvironment(List<AmapGnssMeasurement> measurements) {
        int loses = 0;
        int nons = 0;
        double ratio;
        // Below version 26 the result is 0, the same as a clean batch, not -1.
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return 0;
        }
        for (AmapGnssMeasurement measurement : measurements) {
            if (measurement.automaticGainControlLevelDb != Double.MAX_VALUE) {
                // Example: AGC 5 and CN0 40 give 5 - 30 + 30 = 5, which is counted as at or above
                // the line. CN0 50 gives -2.5, which is counted below it.
                if (measurement.automaticGainControlLevelDb + (-0.75 * measurement.cn0DbHz) + 30.0 >= 0) {
                    ++nons;
                } else {
                    ++loses;
                }
            }
        }
        int size = loses + nons;
        if (size == 0) {
            return -1;
        }
        ratio = loses * 1.0 / size;
        if (ratio >= 0.3) {
            return 1;
        } else {
            return 0;
        }
    }

    public static double[] computeStats(List<AmapGnssMeasurement> measurements, double[] fenceParams) {
        // Indices 0-2 hold the three largest AGC values, 3-5 the three largest CN0 values, and 6
        // the fraction below the line. Slots stay 0 when fewer than three measurements qualify.
        double[] rfFeatures = new double[7];
        List<Double> cn0list = new ArrayList<>();
        List<Double> agclist = new ArrayList<>();
        // Returns null rather than an array below version 26, so callers must check for it.
        if (HeaderConfig.getSystemVersionInt() < 26) {
            return null;
        }

        int losed = 0;
        int nond = 0;
        for (AmapGnssMeasurement measurement : measurements) {
            if (measurement.automaticGainControlLevelDb != Double.MAX_VALUE) {
                cn0list.add(measurement.cn0DbHz);
                agclist.add(measurement.automaticGainControlLevelDb);
                double linearDistance = measurement.automaticGainControlLevelDb + fenceParams[0] * measurement.cn0DbHz + fenceParams[1];
                if (linearDistance >= 0) {
                    ++nond;
                } else {
                    ++losed;
                }
            }

        }

        // Each list is sorted on its own, so the AGC and CN0 values in the same rank can come from
        // different satellites.
        Collections.sort(cn0list, Collections.reverseOrder());
        Collections.sort(agclist, Collections.reverseOrder());

        int count = cn0list.size();
        for (int i = 0; i < 3 && i < count; i++) {
            rfFeatures[i] = agclist.get(i);
            rfFeatures[i + 3] = cn0list.get(i);
        }
        int size = losed + nond;
        if (size != 0) {
            rfFeatures[6] = losed * 1.0 / size;
        }

        return rfFeatures;
    }


}
