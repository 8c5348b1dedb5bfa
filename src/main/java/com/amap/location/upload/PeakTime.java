package com.amap.location.upload;

import com.amap.location.support.util.PeakTimesHelper;

/**
 * Peak hours of the collection upload, from the cloud config ("HH:mm-HH:mm,..."), and the
 * interval (s) within which an upload in peak hours is randomly put off.
 */
public class PeakTime {

    private static volatile int[][] peakTimes;

    private static volatile int peakInterval;

    public static void setPeakTime(String value) {
        peakTimes = PeakTimesHelper.getPeakTimes("collection_peaktime_key", value);
    }

    public static void setPeakInterval(int seconds) {
        peakInterval = seconds;
    }

}
