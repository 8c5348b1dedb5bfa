package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.col.gather.LocationController;
import com.amap.api.col.gather.ea;
import com.amap.location.support.bean.location.AmapLocation;

/**
 * Stand-in for the location SDK's AMapLocationClient (outside code): an observer ({@code ea}) of
 * the bundled SDK's process-wide hub, LocationController, which runs one fused request for all
 * its observers. The option gives the observer's needs (interval, address, mode); each result the
 * hub hands on comes to the listener on the main thread as an AMapLocation. Only the members the
 * app calls.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile AMapLocationListener listener;
    private volatile AMapLocation lastLocation;
    private volatile boolean started = false;

    /**
     * What this client asks of the hub, and where the hub's results come in. The option has no
     * satellite, sensor or language settings and the client is not the hub's primary observer.
     */
    private final ea observer = new ea() {
        public boolean a() { return false; }
        public boolean c() { return false; }
        public boolean d() { return option.isNeedAddress(); }
        public int e() { return 1; }
        public long f() { return option.getInterval(); }
        public int g() { return 0; }
        /** 2: network only (battery saving); 1: with GPS. */
        public int h() {
            return option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving ? 2 : 1;
        }
        public long i() { return option.getInterval(); }
        public float j() { return 0f; }
        public void a(String provider) { }
        public void b(String provider) { }
        public void a(String provider, int status) { }
        public void a(AmapLocation location) { }

        public void a(AmapLocation location, long time, String status, String detail) {
            final AMapLocation result = toAMapLocation(location, status, detail);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(result);
                }
            });
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setApiKey(String key) {
        AMapLocationClientOption.setAPIKEY(key);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
            if (started) {
                // the hub merges its observers' needs again
                LocationController.getInstance(context).addObserver(observer);
            }
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public synchronized void startLocation() {
        if (started) {
            return;
        }
        started = true;
        LocationController.getInstance(context).addObserver(observer);
    }

    public synchronized void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        LocationController.getInstance(context).removeObserver(observer);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastLocation = location;
        }
        AMapLocationListener current = listener;
        if (current != null) {
            current.onLocationChanged(location);
        }
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS && option.isOnceLocation()) {
            stopLocation();
        }
    }

    /** A fix the hub reported with "success" is a result; anything else is an error without a fix. */
    static AMapLocation toAMapLocation(AmapLocation location, String status, String detail) {
        AMapLocation result = new AMapLocation(location != null ? location.getProvider() : "");
        if (!"success".equals(status) || !AmapLocation.isLocationCorrect(location)) {
            result.setErrorCode(AMapLocation.ERROR_CODE_NO_FIX);
            result.setErrorInfo(status + (detail == null || detail.isEmpty() ? "" : " " + detail));
            result.setLocationType(0);
            return result;
        }
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        result.setAltitude(location.getAltitude());
        result.setAccuracy(location.getAccuracy());
        result.setSpeed(location.getSpeed());
        result.setBearing(location.getBearing());
        result.setTime(location.getLocationUtcTime());
        result.setLocationType("gps".equals(location.getProvider()) ? AMapLocation.LOCATION_TYPE_GPS : 0);
        return result;
    }
}
