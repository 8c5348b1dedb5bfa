package com.autonavi.amap.navicore;

/** Stand-in for the navigation engine's native logger (outside code): no native library here. */
public class AMapNaviLogger {

    /** Sets up the native side of the log; nothing to set up without the engine. */
    public static void nativeInit() {
    }

    /** Id of the calling thread, as the engine tags log lines with it. */
    public static long getTreadId() {
        return Thread.currentThread().getId();
    }
}
