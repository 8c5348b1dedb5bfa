package com.amap.location.gnss.algo.core;

/**
 * State bits of the GNSS algorithm configuration that go with each feedback report.
 */
public class GnssConfigHolder {

    private static final GnssConfigHolder INSTANCE = new GnssConfigHolder();

    private volatile long state;

    public static GnssConfigHolder getInstance() {
        return INSTANCE;
    }

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }
}
