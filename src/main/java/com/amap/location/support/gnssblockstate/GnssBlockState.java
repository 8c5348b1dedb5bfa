package com.amap.location.support.gnssblockstate;

/**
 * 当前 GNSS 受遮挡的状态（0 未知）及其细分状态（-1 无），并记录是否处于 RTK 定位
 */
public class GnssBlockState {

    private static volatile int blockState;
    private static volatile int subBlockState = -1;
    private static volatile boolean rtk;

    public static int getGnssBlockState() {
        return blockState;
    }

    public static int getSubBlockState() {
        return subBlockState;
    }

    public static synchronized void setGnssBlockState(int state, boolean rtkEnabled) {
        blockState = state;
        subBlockState = -1;
        rtk = rtkEnabled;
    }

    public static synchronized void setGnssBlockState(int state, int subState, boolean rtkEnabled) {
        blockState = state;
        subBlockState = subState;
        rtk = rtkEnabled;
    }
}
