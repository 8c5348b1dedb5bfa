package com.amap.location.support.bean.location;

import com.amap.location.type.location.Location;

/**
 * 定位模块内部流转的位置
 */
public class AmapLocation extends Location {

    public AmapLocation() {
    }

    public AmapLocation(String provider, int type, int subType) {
        this.provider = provider;
        this.type = type;
        this.subType = subType;
    }

    public AmapLocation(Location other) {
        super(other);
    }

    /**
     * 经纬度在合法范围内且不全为 0
     */
    public static boolean isLocationCorrect(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            return false;
        }
        if (lat < -90 || lat > 90 || lon < -180 || lon > 180) {
            return false;
        }
        return !(lat == 0 && lon == 0);
    }

    public void putOptAttr(String key, int value) {
        optAttrs.put(key, value);
    }

    public void putOptAttr(String key, short value) {
        optAttrs.put(key, value);
    }

    public void putOptAttr(String key, byte value) {
        optAttrs.put(key, value);
    }

    public void putOptAttr(String key, double value) {
        optAttrs.put(key, value);
    }
}
