package com.autonavi.amap.navicore;

/** Stand-in for the navigation engine's core manager (outside code): records messages for the engine. */
public class AMapNaviCoreManager {

    /** Hands a turn-by-turn optimisation message to the engine; without the engine it is dropped. */
    public static void recordTbtOptMsg(long time, int type, int subType, String message) {
    }
}
