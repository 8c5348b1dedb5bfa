package com.amap.location.cellcache;

/**
 * One observed signal: the cell or access point key, its strength and when it was seen.
 */
public interface SignalSample {

    long getKey();

    int getSignal();

    long getTime();
}
