/*
 * Single hook GatherManager fires when the daily upload limit is reached.
 */
package com.amap.api.col.gather;

public interface GatherCallback {
    void onTriggered();
}
