/*
 * Turns a Base64 text holding four comma-separated numbers into a latitude/longitude rectangle and
 * tests whether a location lies inside it, edges included. parse yields null for empty input, for
 * a field count other than four, or for any decoding or number error, so callers must null-check
 * before calling contains.
 */
package com.amap.api.col.gather;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.TextUtils;

/**
 * @Title AreaInfo.java
 */
public final class AreaInfo {
    /**
     * The four bounds default to 0.0, so an instance from the public no-argument constructor
     * contains only the point at latitude 0, longitude 0.
     */
    private double minLat;
    private double maxLat;
    private double minLng;
    private double maxLng;
    public String areaId = "";
    public String areaName = "";
    public String areaDesc = "";

    public AreaInfo() {
    }

    /**
     * 构造函数，初始化区域的边界坐标。
     *
     * @param minLat 最小纬度值
     * @param minLng 最小经度值
     * @param maxLat 最大纬度值
     * @param maxLng 最大经度值
     */
    private AreaInfo(double minLat, double minLng, double maxLat, double maxLng) {
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLng = minLng;
        this.maxLng = maxLng;
    }

    /**
     * 解析传入的字符串数据以创建AreaInfo对象。
     *
     * @param latlngString 包含经纬度信息的字符串
     * @return 解析成功则返回AreaInfo对象，否则返回null
     */
    public static AreaInfo parse(String latlngString) {
        if (TextUtils.isEmpty(latlngString)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(latlngString, 2);
            String content = new String(bytes);
            String[] params = content.split(",");
            if (params.length != 4) {
                return null;
            }
            // Decoded fields are read in the order minLat, maxLat, minLng, maxLng, e.g.
            // "39.8,40.0,116.2,116.5" gives latitudes 39.8 to 40.0 and longitudes 116.2 to 116.5;
            // spaces around each field are trimmed.
            double latLittle = Double.parseDouble(params[0].trim());
            double latBig = Double.parseDouble(params[1].trim());
            double lngLittle = Double.parseDouble(params[2].trim());
            double lngBig = Double.parseDouble(params[3].trim());
            // The constructor takes both minimums first, so the arguments are reordered here from
            // the field order.
            return new AreaInfo(latLittle, lngLittle, latBig, lngBig);
        } catch (Exception e) {
            ALLog.d(e);
            return null;
        }
    }

    /**
     * 判断给定位置是否在当前区域范围内。
     *
     * @param location 要检查的位置对象
     * @return 如果位置在当前区域范围内则返回true，否则返回false
     */
    public boolean contains(AmapLocation location) {
        if (location != null) {
            // All four comparisons are inclusive and the bounds are not sorted, so a rectangle
            // whose minimum exceeds its maximum matches no location.
            if (location.getLatitude() >= minLat
                    && location.getLatitude() <= maxLat
                    && location.getLongitude() >= minLng
                    && location.getLongitude() <= maxLng) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 返回当前区域的字符串表示形式。
     *
     * @return 区域的描述字符串
     */
    @Override
    public String toString() {
        return "AreaInfo{" +
                "mLittleLat=" + minLat +
                ", mBigLat=" + maxLat +
                ", mLittleLng=" + minLng +
                ", mBigLng=" + maxLng +
                '}';
    }
}
