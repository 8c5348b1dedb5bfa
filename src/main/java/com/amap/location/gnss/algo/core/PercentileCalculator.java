/*
 * Computes summary statistics from a frequency table that maps each distinct value to its count.
 * computePercentiles parses a comma-separated list of fractions and picks the exact or the
 * interpolated method. It returns count, max, min and mean, then one value per requested fraction
 * in input order. Each helper walks the sorted keys once, accumulating the running count and the
 * count-weighted mean, and puts the mean in an extra slot after the percentiles.
 */
package com.amap.location.gnss.algo.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PercentileCalculator {

    public static List<Double> computePercentiles(
            TreeMap<Double, Long> freqTable,
            String pctStr,
            String method) {
        // Each fraction is multiplied by the total count, so "0.5,0.9" asks for the median and the
        // 90th percentile. A non-numeric entry throws NumberFormatException.
        String[] pctStrList = pctStr.split(",");
        Double[] pct = new Double[pctStrList.length];
        int i = 0;
        for (String s : pctStrList) {
            pct[i++] = Double.parseDouble(s);
        }
        boolean exact;
        // Only "exact" or "e", in any letter case, selects the exact method. Null or any other
        // string selects interpolation.
        if (method == null) {
            exact = false;
        } else if (method.toLowerCase().equals("exact") || method.toLowerCase().equals("e")) {
            exact = true;
        } else {
            exact = false;
        }
        // firstKey and lastKey throw on an empty TreeMap, so the table needs at least one entry.
        Double globalMax = freqTable.lastKey() * 1.0;
        Double globalMin = freqTable.firstKey() * 1.0;

        Long n = 0L;
        for (Map.Entry<Double, Long> item : freqTable.entrySet()) {
            n += item.getValue();
        }

        Double mean;
        Double[] percentiles;
        if (exact) {
            percentiles = exactPercentiles(freqTable, pct);
        } else {
            percentiles = interpolatedPercentiles(freqTable, pct);
        }
        mean = percentiles[pct.length];

        List<Double> fixedPart = new ArrayList<>();
        fixedPart.add(n * 1.0);
        fixedPart.add(globalMax);
        fixedPart.add(globalMin);
        fixedPart.add(mean);
        for (int k = 0; k < pct.length; k++) {
            fixedPart.add(percentiles[k]);
        }

        return fixedPart;
    }

    private static Double[] interpolatedPercentiles(
            TreeMap<Double, Long> freqTable,
            Double[] pct) {
        Double[] results = new Double[pct.length + 1];
        for (int i = 0; i < pct.length; i++) {
            results[i] = Double.NaN;
        }
        double r = 0.0;
        Double s = 0.0;
        Long n = 0L;
        for (Map.Entry<Double, Long> item : freqTable.entrySet()) {
            n += item.getValue();
        }


        int p = 0;
        Double prevKey = freqTable.firstKey();
        for (Map.Entry<Double, Long> item : freqTable.entrySet()) {
            Double x = item.getKey();
            Long t = item.getValue();
            r += t;
            s += x * (t * 1.0 / n);
            // A fraction is reached once the running count exceeds pct*n by at least half a count.
            // Example: keys 1 and 3 with counts 2 and 2, and pct 0.5. At key 1, r=2 is below 2.5.
            // At key 3, r=4, dataR=3.5, xRank=2, frac=1.5/2=0.75, giving 3 - 0.75*2 = 1.5.
            while (p < pct.length && r >= pct[p] * n + 0.5) {
                double dataR = r - 0.5;
                double xRank = pct[p] * n;
                double estX;
                // On the first key prevKey equals x, so there is no lower neighbour to interpolate
                // toward, and the key itself is used.
                if (x.equals(prevKey)) {
                    results[p] = x;
                } else {
                    double delta = dataR - xRank;
                    double frac = delta / t;
                    estX = x - frac * (x - prevKey);
                    results[p] = estX;
                }
                p++;
            }
            prevKey = x;
        }
        // Fractions never reached, such as 1.0 (which would need a count of n + 0.5), fall back to
        // the largest key.
        while (p < pct.length) {
            results[p] = freqTable.lastKey() * 1.0;
            p++;
        }
        results[pct.length] = s;
        return results;
    }

    private static Double[] exactPercentiles(
            TreeMap<Double, Long> freqTable,
            Double[] pct) {
        Double[] results = new Double[pct.length + 1];
        int r = 0;
        for (int i = 0; i < pct.length; i++) {
            results[i] = Double.NaN;
        }
        Double s = 0.0;
        Long n = 0L;
        for (Map.Entry<Double, Long> item : freqTable.entrySet()) {
            n += item.getValue();
        }


        int p = 0;
        for (Map.Entry<Double, Long> item : freqTable.entrySet()) {
            Double x = item.getKey();
            Long t = item.getValue();
            r += t;
            s += x * (t * 1.0 / n);
            // Returns the first key whose running count reaches pct*n. Example: keys 1 and 3 with
            // counts 2 and 2 give 1 for pct 0.5, because r=2 already equals 2. There is no
            // fallback loop here, so unreached fractions stay NaN.
            while (p < pct.length && r >= pct[p] * n) {
                results[p] = x;
                p++;
            }
        }
        results[pct.length] = s;
        return results;
    }

}
