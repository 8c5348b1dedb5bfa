package com.autonavi.amap.navicore;

import com.amap.api.navi.model.search.PoiItem;

import java.util.List;

/**
 * Stand-in for the navigation engine's core manager (outside code). There is no native engine:
 * messages for it are dropped and route calculation is refused (returns false).
 */
public class AMapNaviCoreManager {

    /** Hands a turn-by-turn optimisation message to the engine; without the engine it is dropped. */
    public static void recordTbtOptMsg(long time, int type, int subType, String message) {
    }

    /** Starts a drive route calculation in the engine; without the engine nothing starts. */
    public static boolean calculateDriveRoute(PoiItem start, PoiItem end, List<PoiItem> ways, int strategy,
                                              float startDirection, byte[] routeData, byte[] guideData) {
        return false;
    }

    /** Hands the engine the reply to one of its network requests; without the engine it is dropped. */
    public static void receiveNetData(int reqId, int status, byte[] data, String info, byte[] ext) {
    }

    /** Hands the engine dynamic route data; without the engine it is dropped. */
    public static void setDynamicInfo(String json) {
    }
}
