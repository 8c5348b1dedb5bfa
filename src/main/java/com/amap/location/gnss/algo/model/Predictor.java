package com.amap.location.gnss.algo.model;

/**
 * Tells from the clock biases of one solve whether the signals look reflected: 1 when the biases
 * of the constellations spread more than SPREAD_LIMIT seconds, else 0. Unset (zero) biases are
 * left out; fewer than two set biases give 0.
 */
public class Predictor {

    private static final double SPREAD_LIMIT = 1e-7;

    public static int predict(double[] biases) {
        if (biases == null) {
            return 0;
        }
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        int count = 0;
        for (double bias : biases) {
            if (bias == 0 || Double.isNaN(bias)) {
                continue;
            }
            min = Math.min(min, bias);
            max = Math.max(max, bias);
            count++;
        }
        return count >= 2 && max - min > SPREAD_LIMIT ? 1 : 0;
    }
}
