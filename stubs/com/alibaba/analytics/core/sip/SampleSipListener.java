// Stand-in for the analytics SDK's sampling switch of the server-address channels
// (com.alibaba.analytics.core.sip.SampleSipListener): the switches come from the SDK's server
// config, which is not reached here, so both channels stay off.
package com.alibaba.analytics.core.sip;

public class SampleSipListener {
    private static final SampleSipListener INSTANCE = new SampleSipListener();

    public static SampleSipListener getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public boolean isAmdcSipEnable() {
        return false;
    }

    public boolean isSipEnable() {
        return false;
    }
}
