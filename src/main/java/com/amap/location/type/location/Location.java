package com.amap.location.type.location;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次定位结果的公共部分：坐标、精度、速度、方向、时间和来源。optAttrs 放各模块附带的附加属性
 */
public class Location {

    protected String provider;
    protected double latitude;
    protected double longitude;
    protected double altitude;
    protected float accuracy;
    protected float speed;
    protected float bearing;
    protected float speedAccuracyMetersPerSecond;
    protected float bearingAccuracyDegrees;
    protected float verticalAccuracyMeters;
    /** 定位时刻的 UTC 时间（ms） */
    protected long locationUtcTime;
    /** 定位时刻的开机时间（ms） */
    protected long locationTickTime;
    protected int type;
    protected int subType;
    protected String source;
    protected String semantics;
    /** 大于 0 表示诊断出的异常（如模拟位置）类型 */
    protected int diagnosisType;
    /** 室内外判断结果及其置信度 */
    protected int iod;
    protected int iodConfidence;
    protected final Map<String, Object> optAttrs = new HashMap<>();

    public Location() {
    }

    public Location(Location other) {
        if (other == null) {
            return;
        }
        provider = other.provider;
        latitude = other.latitude;
        longitude = other.longitude;
        altitude = other.altitude;
        accuracy = other.accuracy;
        speed = other.speed;
        bearing = other.bearing;
        speedAccuracyMetersPerSecond = other.speedAccuracyMetersPerSecond;
        bearingAccuracyDegrees = other.bearingAccuracyDegrees;
        verticalAccuracyMeters = other.verticalAccuracyMeters;
        locationUtcTime = other.locationUtcTime;
        locationTickTime = other.locationTickTime;
        type = other.type;
        subType = other.subType;
        source = other.source;
        semantics = other.semantics;
        diagnosisType = other.diagnosisType;
        iod = other.iod;
        iodConfidence = other.iodConfidence;
        optAttrs.putAll(other.optAttrs);
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond;
    }

    public void setSpeedAccuracyMetersPerSecond(float value) {
        this.speedAccuracyMetersPerSecond = value;
    }

    public float getBearingAccuracyDegrees() {
        return bearingAccuracyDegrees;
    }

    public void setBearingAccuracyDegrees(float value) {
        this.bearingAccuracyDegrees = value;
    }

    public float getVerticalAccuracyMeters() {
        return verticalAccuracyMeters;
    }

    public void setVerticalAccuracyMeters(float value) {
        this.verticalAccuracyMeters = value;
    }

    public long getLocationUtcTime() {
        return locationUtcTime;
    }

    public void setLocationUtcTime(long time) {
        this.locationUtcTime = time;
    }

    public long getLocationTickTime() {
        return locationTickTime;
    }

    public void setLocationTickTime(long time) {
        this.locationTickTime = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSemantics() {
        return semantics;
    }

    public void setSemantics(String semantics) {
        this.semantics = semantics;
    }

    public int getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(int diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public int getIod() {
        return iod;
    }

    public void setIod(int iod) {
        this.iod = iod;
    }

    public int getIodConfidence() {
        return iodConfidence;
    }

    public void setIodConfidence(int iodConfidence) {
        this.iodConfidence = iodConfidence;
    }

    public void putOptAttr(String key, Object value) {
        optAttrs.put(key, value);
    }

    public Object getOptAttr(String key) {
        return optAttrs.get(key);
    }

    public boolean has(String key) {
        return optAttrs.containsKey(key);
    }

    public int getOptAttrInt(String key, int defaultValue) {
        Object value = optAttrs.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getOptAttrLong(String key, long defaultValue) {
        Object value = optAttrs.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public double getOptAttrDouble(String key, double defaultValue) {
        Object value = optAttrs.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    /**
     * 两点间的距离（米），另一点为空时返回 Double.MAX_VALUE
     */
    public double distanceTo(Location other) {
        if (other == null) {
            return Double.MAX_VALUE;
        }
        double[] results = new double[1];
        computeDistance(latitude, longitude, other.latitude, other.longitude, results);
        return results[0];
    }

    private static void computeDistance(double lat1, double lon1, double lat2, double lon2, double[] results) {
        double r = 6378137.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        results[0] = 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public String toString() {
        return provider + "," + longitude + "," + latitude + "," + accuracy + "," + locationUtcTime + "," + type
                + "," + subType;
    }
}
