package com.amap.location.support.bean.protocal;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.util.GeoUtils;

/**
 * 随定位请求上报的一条历史位置：时间（ms）、经纬度、精度半径和类型（1 GNSS，其余为网络定位的
 * locType）。文本形式为 "time,lon,lat,radius,locType"
 */
public class HistoryLocation {

    public long time;
    public double lon;
    public double lat;
    public int radius;
    public int locType;

    public static HistoryLocation makeLocationByGpsLocation(AmapLocation location) {
        if (!AmapLocation.isLocationCorrect(location)) {
            return null;
        }
        HistoryLocation loc = new HistoryLocation();
        loc.time = location.getLocationUtcTime();
        loc.lon = location.getLongitude();
        loc.lat = location.getLatitude();
        loc.radius = (int) location.getAccuracy();
        loc.locType = 1;
        return loc;
    }

    public static HistoryLocation makeLocationByNetworkLocation(AmapLocationNetwork location) {
        if (location == null || !location.isCorrect()) {
            return null;
        }
        HistoryLocation loc = new HistoryLocation();
        loc.time = location.getLocationUtcTime();
        loc.lon = location.getLongitude();
        loc.lat = location.getLatitude();
        loc.radius = (int) location.getAccuracy();
        loc.locType = location.getLocType();
        return loc;
    }

    /**
     * 读回 toString 的文本，格式不对时返回 null
     */
    public static HistoryLocation makeLocationByText(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 5) {
            return null;
        }
        try {
            HistoryLocation loc = new HistoryLocation();
            loc.time = Long.parseLong(parts[0]);
            loc.lon = Double.parseDouble(parts[1]);
            loc.lat = Double.parseDouble(parts[2]);
            loc.radius = Integer.parseInt(parts[3]);
            loc.locType = Integer.parseInt(parts[4]);
            return loc;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public double distanceTo(HistoryLocation other) {
        return GeoUtils.distance(lat, lon, other.lat, other.lon);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HistoryLocation)) {
            return false;
        }
        HistoryLocation that = (HistoryLocation) o;
        return time == that.time && lon == that.lon && lat == that.lat && radius == that.radius
                && locType == that.locType;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(time).hashCode() * 31 + Double.valueOf(lon).hashCode() * 17
                + Double.valueOf(lat).hashCode();
    }

    @Override
    public String toString() {
        return time + "," + lon + "," + lat + "," + radius + "," + locType;
    }
}
