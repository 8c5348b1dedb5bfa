package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.type.location.LocationMatch;
import com.amap.location.support.app.MessageCenter;

/**
 * Reads the navigation's road match: while navigating, the car is outdoors when the latest
 * map-matched location is at most 3 s old and not in a tunnel (link type 2).
 */
public class NaviSceneDetector {

    public static boolean isOutdoor() {
        LocationMatch match = MessageCenter.getLastLocationMatch();
        if (match == null) {
            return false;
        }
        long age = AmapContext.getPlatformStatus().getCurrentTimeMillis() - match.getLocationUtcTime();
        return age >= 0 && age <= 3000 && match.getLinkType() != 2;
    }
}
