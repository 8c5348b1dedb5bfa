/*
 * Keeps one process-wide decision tree in static fields. setModel installs a tree built from
 * parallel per-node arrays. getModel builds a built-in default tree on first use when none is set,
 * and predict hands a feature vector to whichever tree is current.
 */
package com.amap.location.gnss.algo.core;

import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ModelHolder {

    public static DecisionTree model = null;
    public static String modelName = "";
    public static int maxNodeIndex = 0;

    /**
     * Returns 1 on success and 0 if building the tree throws. On failure the previous model and
     * name stay in place, because they are only assigned after the constructor returns.
     */
    public static int setModel(String name, int[] leftChilds,
                               int[] rightChilds, double[] thresholds, int[] indices, int[] classes) {
        AppMethodBeat.i(74749);
        try {
            model = new DecisionTree(leftChilds, rightChilds, thresholds, indices, classes);
            modelName = name;
            if (indices != null) {
                for (int i = 0; i < indices.length; ++i) {
                    // maxNodeIndex is never reset and the default tree does not touch it, so it
                    // holds the largest index seen across all successful setModel calls.
                    if (indices[i] > maxNodeIndex) {
                        maxNodeIndex = indices[i];
                    }
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
            AppMethodBeat.o(74749);
            return 0;
        }
        AppMethodBeat.o(74749);
        return 1;
    }

    public static DecisionTree getModel() {
        AppMethodBeat.i(74757);
        if (model == null) {
            // Five parallel arrays of 21 entries each, indexed by node. Every entry whose children
            // are both −1 has −2 in thresholds and indices.
            int[] leftChilds = new int[]{1, 2, 3, -1, 5, -1, -1, -1, 9, 10, -1,
                    12, -1, -1, 15, 16, -1, -1, 19, -1, -1};
            int[] rightChilds = new int[]{8, 7, 4, -1, 6, -1, -1, -1, 14, 11, -1,
                    13, -1, -1, 18, 17, -1, -1, 20, -1, -1};
            double[] thresholds = new double[]{49.255014419555664, 9.5,
                    19.73576831817627, -2.0, 22.13767147064209, -2.0, -2.0, -2.0, 18.5,
                    3882.3555908203125, -2.0, 433681.859375, -2.0, -2.0, 18766.16162109375,
                    108.20772552490234, -2.0, -2.0, -149840.5625, -2.0, -2.0};
            int[] indices = new int[]{3, 0, 3, -2, 3, -2, -2, -2, 0, 3, -2, 3,
                    -2, -2, 3, 3, -2, -2, 1, -2, -2};
            int[] classes = new int[]{0, 0, 0, 0, 1, 1, 0, 0, 0, 1, 1, 0, 0, 1, 0, 0,
                    0, 1, 0, 1, 0};

            model = new DecisionTree(leftChilds, rightChilds, thresholds, indices, classes);
            modelName = "default";
        }
        AppMethodBeat.o(74757);
        return model;
    }

    public static int predict(double[] feature) {
        AppMethodBeat.i(74759);
        int result = getModel().predict(feature);
        AppMethodBeat.o(74759);
        return result;
    }

}
