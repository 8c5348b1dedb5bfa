package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the location SDK's AMapLocation (outside code): an android.location.Location with
 * the SDK's error code/info and location type. Only the members the app calls.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** Error code of a result that carries no fix (the location hub reported none in time). */
    public static final int ERROR_CODE_NO_FIX = 6;
    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private int gpsAccuracyStatus = -1;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /** GPS signal quality: 1 good, 0 weak, -1 unknown (not a GPS fix). */
    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }
}
