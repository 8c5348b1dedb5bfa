package com.amap.api.trace;

/** Stand-in for the trace SDK's TraceConfig (outside code): the debug switch and log tag. */
public class TraceConfig {
    public static boolean DEBUG = false;
    public static String LOG_TAG = "AMapTrace";
}
