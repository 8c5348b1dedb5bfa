package unnamed;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 需要添加<uses-permission android:name="android.permission.ACCESS_FINE_LOCATION" />
 */
public final class GpsStatusMonitor {

    public GnssStatus.Callback gnssCallback;
    public GpsStatus.Listener gpsListener;

    public LocationManager locationManager;
    public Handler handler;

    public GpsStatusMonitor(Context context, Looper looper) {

        locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // A null looper falls back to the main looper, and all status handling runs on that
        // looper's thread.
        handler = new Handler(looper == null ? Looper.getMainLooper() : looper) {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 carries a GnssStatus in obj. It is only handled on API 24 (N) and
                // above, where that class exists.
                if (msg.what == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    GnssStatus gnssStatus = (GnssStatus) msg.obj;
                    if (gnssStatus == null)
                        return;
                    LocationTracker tracker = LocationTracker.getInstance();
                    tracker
                            .onGnssStatusChanged(gnssStatus);
                } else if (msg.what == 2) {

                    // Message 2 has no payload, so the status is read from LocationManager here. A
                    // SecurityException when location permission is missing is swallowed.
                    try {
                        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                        if (gpsStatus == null)
                            return;
                        LocationTracker tracker = LocationTracker.getInstance();
                        tracker
                                .onGpsStatusChanged(gpsStatus);
                    } catch (SecurityException e) {

                    }
                }

            }
        };

        // Only one of gnssCallback and gpsListener is created, chosen by API level. register and
        // unregister use the same check, so they always pass the non-null one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssCallback = new GnssStatus.Callback() {

                @Override
                public void onStarted() {
                }

                @Override
                public void onStopped() {
                }

                @Override
                public void onFirstFix(int ttffMillis) {
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    // Posts through the handler so LocationTracker is called on the handler's
                    // looper, not on the calling thread.
                    handler.obtainMessage(1, status).sendToTarget();
                }

            };
        } else {
            gpsListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int event) {
                    // Only satellite-status events are forwarded; all other GPS events are
                    // dropped.
                    if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                        handler.obtainMessage(2).sendToTarget();
                    }
                }
            };
        }
    }

    /**
     * Synchronized with unregister so the two never interleave. Any exception, including a missing
     * permission, is ignored.
     */
    public synchronized void register() {
        // 这里必须加try catch 否则出现java.lang.SecurityException
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.registerGnssStatusCallback(gnssCallback);
            } else {
                locationManager.addGpsStatusListener(gpsListener);
            }
        }catch (Exception e){ }
    }

    public synchronized void unregister() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.unregisterGnssStatusCallback(gnssCallback);
            } else {
                locationManager.removeGpsStatusListener(gpsListener);
            }
        }catch (Exception e){ }
    }
}
