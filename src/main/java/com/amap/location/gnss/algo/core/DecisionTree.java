/*
 * Evaluates a binary decision tree stored as parallel arrays indexed by node. It starts at the
 * root, index 0, and returns the integer value of the leaf it reaches.
 */
package com.amap.location.gnss.algo.core;

public class DecisionTree {
    private int[] leftChildren;
    private int[] rightChildren;
    private double[] thresholds;
    private int[] featureIndices;
    private int[] leafValues;

    public DecisionTree(int[] lc, int[] rc, double[] t, int[] fi, int[] lv) {
        leftChildren = lc;
        rightChildren = rc;
        thresholds = t;
        featureIndices = fi;
        leafValues = lv;
    }

    // 预测新数据点
    public int predict(double[] features) {
        return traverse(features, 0);
    }

    // 递归遍历树
    public int traverse(double[] features, int nodeIndex) {
        // A threshold of -2 marks a leaf. Any other value is compared with the feature picked by
        // featureIndices, and the walk goes left when that feature is at most the threshold.
        if (thresholds[nodeIndex] != -2) { // 当前节点不是叶节点
            int featureIndex = featureIndices[nodeIndex];
            double threshold = thresholds[nodeIndex];
            if (features[featureIndex] <= threshold) {
                return traverse(features, leftChildren[nodeIndex]);
            } else {
                return traverse(features, rightChildren[nodeIndex]);
            }
        } else {
            return leafValues[nodeIndex];
        }
    }

}
