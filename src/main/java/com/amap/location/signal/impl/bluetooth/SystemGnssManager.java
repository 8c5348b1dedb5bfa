/*
 * Bridges the Android LocationManager's GNSS interfaces to the IGnssManager listener types. Each
 * request or register method checks location permission and stores the caller's consumer in a
 * field. It then registers one system callback object that the constructor built once, and that
 * callback converts framework objects (Location, GnssStatus or GpsStatus, GnssMeasurementsEvent,
 * GnssNavigationMessage, NMEA text) into the Amap bean types before forwarding them. The
 * constructor picks GnssStatus-era callbacks on API N and later and GpsStatus listeners before
 * that, and it posts at most one DimLocator update to the shared handler. Every consumer field
 * holds a single listener that the next register call replaces, while the system callback object
 * stays the same, so the remove and unregister calls can target it.
 */
package com.amap.location.signal.impl.bluetooth;

import android.Manifest;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementRequest;
import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.amap.location.signal.impl.manu.GenericDimLocator;
import com.amap.location.signal.impl.manu.HuaweiDimLocator;
import com.amap.location.signal.impl.manu.VivoDimLocator;
import com.amap.location.signal.impl.manu.XiaomiDimLocator;
import com.amap.location.signal.impl.scan.MockLocationUtil;
import com.amap.location.signal.impl.scan.PermissionUtil2;
import com.amap.location.signal.impl.scan.SignalExecutor;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.gnss.IGnssManager;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSwitchHelper;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.ReflectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SystemGnssManager implements IGnssManager {
    private static final String TAG = "sysgnssprd";
    /**
     * Built once in the constructor from the Android looper that SignalExecutor derives from
     * AmapContext's work looper. It runs the posted DimLocator updates and is the delivery handler
     * for NMEA on API N and later, for navigation messages, and for measurements outside
     * full-tracking mode.
     */
    private Handler handler;

    /**
     * True only between a requestGnssUpdates call whose request and event report both completed
     * without throwing and the next removeGnssUpdates that also did not throw; isOnGnssRequest
     * returns it as is.
     */
    private boolean gnssRequested = false;

    /**
     * 定位时间与当前时间偏差的秒数阈值，-1表示总是对齐
     */
    private long timeAlign = 0;

    // 位置回调
    private AmapLocationListener gnssUpdatesListener;
    /**
     * The one system listener handed to requestLocationUpdates for the GPS provider. It stays the
     * same object for the manager's whole life, so removeGnssUpdates and the two listener-id
     * getters always refer to the same registration, while the consumer it forwards to lives in
     * gnssUpdatesListener and may be swapped.
     */
    private LocationListener gnssUpdatesSystemListener = new LocationListener() {

        // Elapsed-realtime of the last coordinate log line. It starts at 0, so the first location
        // is logged once the device has been up at least 10 s.
        private long lastLogTime = 0;

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }

            // Drops locations whose provider string is not GPS, so only GPS-provider Location
            // objects reach the consumer, the event report and the signal channel.
            if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                return;
            }

            // Throttles the coordinate log to one line per 10 s. With locations arriving at 100 s,
            // 103 s and 111 s of uptime, only the 100 s and 111 s ones are logged, because 103 -
            // 100 = 3 s is under the limit and 111 - 100 = 11 s is not.
            if (SystemClock.elapsedRealtime() - lastLogTime >= 10 * 1000L) {
                ALLog.i(TAG, "rec gps:" + location.getLatitude() + ","
                        + location.getLongitude() + "," + location.getTime());
                lastLogTime = SystemClock.elapsedRealtime();
            }
            // Sent for every accepted GPS location before the consumer check, so it is reported
            // even when no gnssUpdatesListener is set.
            UpTunnel.reportEvent(110122, null, 20000);
            if (gnssUpdatesListener != null) {
                // Converts once and hands the same AmapLocation instance to the consumer and then
                // to IcecreamHostUtils.sendSignal. The signal is sent only when a consumer exists.
                AmapLocation locationLegacy = toAmapLocation(location);
                if (locationLegacy != null) {
                    gnssUpdatesListener.onLocationChanged(locationLegacy);

                    IcecreamHostUtils.sendSignal(1L, locationLegacy);
                }
            }
        }

        // The provider callbacks forward unchanged when a consumer is set. onStatusChanged drops
        // the Bundle, because the consumer's method takes only the provider name and status.
        @Override
        public void onProviderDisabled(String s) {
            if (gnssUpdatesListener != null) {
                gnssUpdatesListener.onProviderDisabled(s);
            }
        }

        @Override
        public void onProviderEnabled(String s) {
            if (gnssUpdatesListener != null) {
                gnssUpdatesListener.onProviderEnabled(s);
            }
        }

        @Override
        public void onStatusChanged(
                String s, int i, Bundle bundle) {
            if (gnssUpdatesListener != null) {
                gnssUpdatesListener.onStatusChanged(s, i);
            }
        }
    };

    /**
     * Identity string made of the listener's class name, an '@', and its decimal identity hash
     * code. The listener field is never reassigned, so the value stays fixed for this manager
     * instance and matches getGnssUpdatesSystemListenerIdentityHashCode.
     */
    @Override
    public String getGnssUpdatesSystemListenerId() {
        return gnssUpdatesSystemListener.getClass().getName() + "@" + System
                .identityHashCode(gnssUpdatesSystemListener);
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        return System.identityHashCode(gnssUpdatesSystemListener);
    }

    /**
     * Consumer for passive-provider updates. requestPassiveUpdates sets it and
     * passiveSystemListener reads it on every callback; removePassiveUpdates leaves it in place.
     */
    private AmapLocationListener passiveListener;
    /**
     * Mirrors the GPS listener for the passive registration, with the same null and provider
     * filtering. It has no log throttling, no event report and no sendSignal, so passive locations
     * reach only passiveListener.
     */
    private LocationListener passiveSystemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }

            // A passive registration receives locations produced for any provider. This check
            // keeps only those whose provider is GPS.
            if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                return;
            }

            if (passiveListener != null) {
                AmapLocation locationLegacy = toAmapLocation(location);
                if (locationLegacy != null) {
                    passiveListener.onLocationChanged(locationLegacy);
                }
            }
        }

        @Override
        public void onProviderDisabled(String s) {
            if (passiveListener != null) {
                passiveListener.onProviderDisabled(s);
            }
        }

        @Override
        public void onProviderEnabled(String s) {
            if (passiveListener != null) {
                passiveListener.onProviderEnabled(s);
            }
        }

        @Override
        public void onStatusChanged(
                String s, int i, Bundle bundle) {
            if (passiveListener != null) {
                passiveListener.onStatusChanged(s, i);
            }
        }
    };

    //signal callback define
    private AmapSatelliteStatusListener satelliteStatusListener;
    /**
     * Consumers set by the register methods. Each is overwritten as soon as its register method
     * passes the permission check, even when the system registration afterwards fails or is
     * skipped for the API level.
     */
    private AmapGnssMeasurementListener measurementListener;
    private AmapGnssNavigationListener navigationListener;

    /**
     * System-side callbacks built in the constructor. On API N and later, gnssStatusCallback,
     * nmeaMessageListener, measurementsCallback and navigationCallback are set and the
     * GpsStatus-based fields stay null. Below N, only gpsStatusListener and legacyNmeaListener are
     * set.
     */
    private GpsStatus.Listener gpsStatusListener;
    private GnssStatus.Callback gnssStatusCallback;
    private GnssMeasurementsEvent.Callback measurementsCallback;
    private GnssNavigationMessage.Callback navigationCallback;
    private OnNmeaMessageListener nmeaMessageListener;
    private GpsStatus.NmeaListener legacyNmeaListener;
    /**
     * Single NMEA consumer; both NMEA system listener variants reach it through notifyNmea.
     */
    private AmapNmeaListener nmeaListener;

    private boolean filterGps;

    //to save state
    private GpsStatus gpsStatus;

    /**
     * Sets up the handler, queues one DimLocator update, builds the system callbacks for this API
     * level and reads timeAlign from the cloud config. Nothing is registered with LocationManager
     * here; that waits for the request and register methods.
     */
    public SystemGnssManager() {
        handler = new Handler(
                SignalExecutor.orMainLooper(
                        SignalExecutor.toAndroidLooper(AmapContext.getWorkLooper())));
        // Only the first branch of this else-if chain whose ManuUtil test and isAvailable() both
        // pass posts its update, and GenericDimLocator is tried last. The update runs later on the
        // handler's looper, not inside the constructor.
        if (ManuUtil.isXiamo() && XiaomiDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    XiaomiDimLocator.update();
                }
            });
        } else if (ManuUtil.isVivo() && VivoDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VivoDimLocator.update();
                }
            });
        } else if (ManuUtil.isHuawei() && HuaweiDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiDimLocator.update();
                }
            });
        }else if (GenericDimLocator.isSupportedDevice() && GenericDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GenericDimLocator.update();
                }
            });
        }

        // GnssStatus.Callback has separate methods per event and exists from API N. Older devices
        // get GpsStatus.Listener, which reports an integer event, and both routes end in the same
        // notify methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    notifyStarted();
                }

                @Override
                public void onStopped() {
                    notifyStopped();
                }

                @Override
                public void onFirstFix(int timeToFirstFix) {
                    notifyFirstFix(timeToFirstFix);
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    notifySatelliteStatus(status);
                }
            };
        } else {
            gpsStatusListener = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int event) {
                    if (event == GpsStatus.GPS_EVENT_STARTED) {
                        notifyStarted();
                    } else if (event == GpsStatus.GPS_EVENT_STOPPED) {
                        notifyStopped();
                    } else if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                        // The legacy event carries no data, so the status is pulled from
                        // LocationManager, passing the previous gpsStatus so the framework can
                        // refill that object. On a SecurityException the last stored status, if
                        // any, is still used for the time to first fix.
                        try {
                            LocationManager locationManager = SystemServiceHelper.getLocationManager();
                            gpsStatus = locationManager.getGpsStatus(gpsStatus);
                        } catch (SecurityException e) {
                            ALLog.w(TAG, "", e);
                        }
                        if (gpsStatus != null) {
                            notifyFirstFix(gpsStatus.getTimeToFirstFix());
                        }
                    } else if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                        // Same refill for satellite updates; the satellites of the stored status
                        // are converted and averaged by notifyGpsSatellites.
                        try {
                            LocationManager locationManager = SystemServiceHelper.getLocationManager();
                            gpsStatus = locationManager.getGpsStatus(gpsStatus);
                        } catch (SecurityException e) {
                            ALLog.w(TAG, "", e);
                        }
                        if (gpsStatus != null) {
                            notifyGpsSatellites(gpsStatus.getSatellites());
                        }
                    }
                }
            };
        }

        // NMEA listener type chosen by API level. Both variants call notifyNmea with the timestamp
        // first, although OnNmeaMessageListener hands over the message before the timestamp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nmeaMessageListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    notifyNmea(timestamp, message);
                }
            };
        } else {
            legacyNmeaListener = new GpsStatus.NmeaListener() {
                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    notifyNmea(timestamp, nmea);
                }
            };
        }

        // The measurement and navigation callbacks are built from API N, but the register and
        // unregister methods use them only when SDK_INT is above N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            measurementsCallback = new GnssMeasurementsEvent.Callback() {
                @Override
                public void onStatusChanged(int status) {
                    if (measurementListener != null) {
                        measurementListener.onStatusChanged(status);
                    }
                }

                @Override
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                    // A null event is dropped. Otherwise the measurements and clock are converted
                    // only when a consumer is set, and the same converted objects go to both the
                    // consumer and sendSignal.
                    if (event == null) {
                        return;
                    }
                    if (measurementListener != null) {
                        List<AmapGnssMeasurement> measurements = toAmapMeasurements(event.getMeasurements());
                        AmapGnssClock clock = toAmapClock(event.getClock());
                        measurementListener.onGnssMeasurementsReceived(
                                measurements, clock);
                        IcecreamHostUtils.sendSignal(
                                8L, clock, measurements);
                    }
                }
            };
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            navigationCallback = new GnssNavigationMessage.Callback() {
                @Override
                public void onStatusChanged(int status) {
                    if (navigationListener != null) {
                        navigationListener.onStatusChanged(status);
                    }
                }

                @Override
                public void onGnssNavigationMessageReceived(GnssNavigationMessage event) {
                    // Conversion is skipped entirely when the event is null or no navigation
                    // consumer is set.
                    if (event == null || navigationListener == null) {
                        return;
                    }
                    navigationListener
                            .onGnssNavigationMessageReceived(
                                    toAmapNavigation(event));
                }
            };
        }
        // timeAlign keeps its initial 0 when the cloud JSON is null, lacks the key, or reading it
        // throws. A value of 0 turns off tick-time alignment in toAmapLocation.
        try {
            JSONObject jo = CloudSwitchHelper.getBasicCloud();
            if (jo != null) {
                timeAlign = jo.optLong("timeAlign", timeAlign);
            }

        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * Requires fine location only, and the consumer is stored before registration. On API N and
     * later the result comes from LocationManager.addNmeaListener, with delivery on handler.
     */
    @Override
    public boolean addNmeaListener(AmapNmeaListener listener, AmapLooper amapLooper) {
        if (!PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w(TAG, "addNmeaListener: no loc permission");
            return false;
        }

        nmeaListener = listener;

        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (nmeaMessageListener != null) {
                try {
                    result = SystemServiceHelper.getLocationManager().addNmeaListener(nmeaMessageListener, handler);
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        } else {
            // Below N the older addNmeaListener overload is invoked by reflection. Success here
            // means only that the reflective call did not throw.
            if (legacyNmeaListener != null) {
                try {
                    LocationManager locationManager = SystemServiceHelper.getLocationManager();
                    ReflectUtils.invokeMethod(locationManager, "addNmeaListener", legacyNmeaListener);
                    result = true;
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        }
        return result;
    }

    /**
     * True when the GPS provider is enabled. Any exception while getting the manager or querying
     * it gives false.
     */
    @Override
    public boolean isGnssEnable() {
        try {
            LocationManager locationManager = SystemServiceHelper.getLocationManager();

            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return false;
    }

    /**
     * Same pattern as isGnssEnable, but for the network provider.
     */
    @Override
    public boolean isNetworkLocationBySystemEnable() {
        try {
            LocationManager locationManager = SystemServiceHelper.getLocationManager();

            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return false;
    }

    @Override
    public boolean isOnGnssRequest() {
        return gnssRequested;
    }

    /**
     * Re-posts the vendor update that the constructor chose, using the same check order. The early
     * returns and the else-if chain mean each call queues at most one DimLocator update, and none
     * when no check passes.
     */
    @Override
    public void onListenChanged() {
        if (ManuUtil.isXiamo() && XiaomiDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    XiaomiDimLocator.update();
                }
            });

            return;
        } else if (ManuUtil.isVivo() && VivoDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VivoDimLocator.update();
                }
            });
            return;
        } else if (ManuUtil.isHuawei() && HuaweiDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    HuaweiDimLocator.update();
                }
            });
            return;
        } else if (GenericDimLocator.isSupportedDevice() && GenericDimLocator.isAvailable()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GenericDimLocator.update();
                }
            });
        }
    }

    /**
     * Requires fine location, stores the consumer first, and registers only when SDK_INT is above
     * N. Any exception during registration is logged and gives false.
     */
    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener listener,
            AmapLooper amapLooper) {
        if (!PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w(TAG, "registerGnssMeasurementsCallback: no loc permission");
            return false;
        }

        measurementListener = listener;

        boolean result = false;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (measurementsCallback != null) {
                try {
                    // On API S and later, the cloud switch gnss_full_tracking (default false)
                    // selects a GnssMeasurementRequest with full tracking, delivered through
                    // SignalExecutor's executor instead of handler. Otherwise the plain handler
                    // overload is used, as it is on S and earlier.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        boolean fullTracking = CloudSwitchHelper.getSwitchStatus("gnss_full_tracking",
                                false);
                        if (fullTracking) {
                            GnssMeasurementRequest.Builder builder = new GnssMeasurementRequest.Builder()
                                    .setFullTracking(true);

                            result = SystemServiceHelper.getLocationManager()
                                    .registerGnssMeasurementsCallback(builder.build(),
                                            SignalExecutor.getExecutor(), measurementsCallback);
                            ALLog.i(TAG, "gnss_full_tracking:" + result);

                        } else {
                            result = SystemServiceHelper.getLocationManager()
                                    .registerGnssMeasurementsCallback(measurementsCallback, handler);

                        }
                    } else {
                        result = SystemServiceHelper.getLocationManager()
                                .registerGnssMeasurementsCallback(measurementsCallback, handler);

                    }
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        }

        return result;
    }

    /**
     * Same pattern as registerGnssMeasurementsCallback: fine-location check, consumer stored
     * first, registration only above API N, delivery on handler, and false on any exception.
     */
    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener listener,
            AmapLooper amapLooper) {
        if (!PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w(TAG, "registerGnssNavigationMessageCallback: no loc permission");
            return false;
        }

        navigationListener = listener;

        boolean result = false;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (navigationCallback != null) {
                try {
                    result = SystemServiceHelper.getLocationManager()
                            .registerGnssNavigationMessageCallback(navigationCallback, handler);
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        }

        return result;
    }

    /**
     * Unlike the measurement and navigation registrations, this one also works below N, through
     * addGpsStatusListener. On N and later each call creates a new Handler from the same looper
     * expression as handler, rather than reusing that field.
     */
    @Override
    public boolean registerSatelliteStatusCallback(AmapSatelliteStatusListener listener,
            AmapLooper amapLooper) {
        if (!PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ALLog.w(TAG, "registerSatelliteStatusCallback: no loc permission");
            return false;
        }

        satelliteStatusListener = listener;

        boolean result = false;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (gnssStatusCallback != null) {
                    result = SystemServiceHelper.getLocationManager().registerGnssStatusCallback(gnssStatusCallback,
                            new Handler(SignalExecutor.orMainLooper(
                                    SignalExecutor.toAndroidLooper(AmapContext.getWorkLooper()))));
                }
            } else {
                if (gpsStatusListener != null) {
                    result = SystemServiceHelper.getLocationManager().addGpsStatusListener(gpsStatusListener);
                }
            }
        } catch (Exception e) {
            ALLog.w(TAG, "", e);
        }

        return result;
    }

    /**
     * Removes the single GPS system listener whatever listener is passed; the argument is read
     * only for its min time and distance in the event report. gnssRequested is cleared only when
     * both calls succeed, and gnssUpdatesListener keeps its value.
     */
    @Override
    public boolean removeGnssUpdates(AmapLocationListener listener) {
        try {
            LocationManager locationManager = SystemServiceHelper.getLocationManager();

            locationManager.removeUpdates(gnssUpdatesSystemListener);
            UpTunnel.reportEvent(110143,
                    ("system gps remove:" + listener.getMinTime() + "," + listener.getMinDistance())
                            .getBytes());
            gnssRequested = false;
        } catch (Exception e) {
            ALLog.w(TAG, "system gps remove error", e);
            return false;
        }
        return true;
    }

    /**
     * Returns true in every case, and a failed removal, direct or by reflection, is only logged.
     * nmeaListener keeps its value.
     */
    @Override
    public boolean removeNmeaListener(AmapNmeaListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (nmeaMessageListener != null) {
                try {
                    LocationManager locationManager = SystemServiceHelper.getLocationManager();
                    locationManager.removeNmeaListener(nmeaMessageListener);
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        } else {
            if (legacyNmeaListener != null) {
                try {
                    LocationManager locationManager = SystemServiceHelper.getLocationManager();
                    ReflectUtils.invokeMethod(locationManager, "removeNmeaListener",
                            legacyNmeaListener);
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        }

        return true;
    }

    /**
     * Removes passiveSystemListener. It returns false only when the removal or the event report
     * throws.
     */
    @Override
    public boolean removePassiveUpdates(AmapLocationListener listener) {
        try {
            LocationManager locationManager = SystemServiceHelper.getLocationManager();

            locationManager.removeUpdates(passiveSystemListener);
            UpTunnel.reportEvent(110144, "2".getBytes());
        } catch (Exception e) {
            ALLog.w(TAG, "", e);
            return false;
        }
        return true;
    }

    /**
     * Accepts either fine or coarse permission. The consumer is stored before the request, so a
     * failed request still replaces it.
     */
    @Override
    public boolean requestGnssUpdates(AmapLocationListener listener, AmapLooper amapLooper) {
        if (!PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtil2.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ALLog.w(TAG, "requestGnssUpdates: no loc permission");
            return false;
        }

        gnssUpdatesListener = listener;

        try {

            LocationManager locationManager = SystemServiceHelper.getLocationManager();

            // Delivery uses the looper derived from the caller's amapLooper, not handler, and the
            // min distance is narrowed to float for the framework call. Because the same system
            // listener object is passed each time, a repeat request updates the existing
            // registration instead of adding a second one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    listener.getMinTime(), (float) listener.getMinDistance(),
                    gnssUpdatesSystemListener,
                    SignalExecutor.orMainLooper(SignalExecutor.toAndroidLooper(amapLooper)));
            UpTunnel.reportEvent(110143,
                    ("system gps request:" + listener.getMinTime() + "," + listener.getMinDistance())
                            .getBytes());
            gnssRequested = true;
        } catch (Exception e) {
            ALLog.w(TAG, "system gps request error", e);
            return false;
        }
        return true;
    }

    /**
     * Same permission check and looper handling as requestGnssUpdates, but for the passive
     * provider. No request flag is kept for it.
     */
    @Override
    public boolean requestPassiveUpdates(AmapLocationListener listener, AmapLooper amapLooper) {
        if (!PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtil2.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ALLog.w(TAG, "requestPassiveUpdates: no loc permission");
            return false;
        }

        passiveListener = listener;
        try {
            LocationManager locationManager = SystemServiceHelper.getLocationManager();

            locationManager.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER, listener.getMinTime(),
                    (float) listener.getMinDistance(), passiveSystemListener,
                    SignalExecutor.orMainLooper(SignalExecutor.toAndroidLooper(amapLooper)));
            UpTunnel.reportEvent(110144, "1".getBytes());
        } catch (Exception e) {
            ALLog.w(TAG, "", e);
            return false;
        }
        return true;
    }

    @Override
    public void setFilterGps(boolean filterGps) {
        this.filterGps = filterGps;
        ALLog.d(TAG, "filter gps:" + filterGps);
    }

    /**
     * Returns true in every case. Registration state is not tracked, so the call goes through even
     * when nothing was registered, and exceptions are only logged.
     */
    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener listener) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (measurementsCallback != null) {
                try {
                    LocationManager locationManager = SystemServiceHelper.getLocationManager();
                    locationManager.unregisterGnssMeasurementsCallback(measurementsCallback);
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        }
        return true;
    }

    /**
     * Mirrors unregisterGnssMeasurementsCallback for navigation messages, including the above-N
     * check and the unconditional true.
     */
    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener listener) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (navigationCallback != null) {
                try {
                    LocationManager locationManager = SystemServiceHelper.getLocationManager();
                    locationManager.unregisterGnssNavigationMessageCallback(navigationCallback);
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }
        }
        return true;
    }

    /**
     * Removes whichever status callback the constructor built for this API level. It returns true
     * even if the removal throws.
     */
    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener listener) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (gnssStatusCallback != null) {
                    LocationManager locationManager = SystemServiceHelper.getLocationManager();
                    locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
                }
            } else {
                if (gpsStatusListener != null) {
                    LocationManager locationManager = SystemServiceHelper.getLocationManager();
                    locationManager.removeGpsStatusListener(gpsStatusListener);
                }
            }
        } catch (Exception e) {
            ALLog.w(TAG, "", e);
        }
        return true;
    }

    /**
     * The consumer field is read once into a local, so the null check and the call use the same
     * reference even if the field is reassigned on another thread in between. notifyStarted,
     * notifyFirstFix and notifyNmea follow the same pattern.
     */
    private void notifyStopped() {
        AmapSatelliteStatusListener localListener = satelliteStatusListener;
        if (localListener != null) {
            localListener.onStopped();
        }
    }

    private void notifyStarted() {
        AmapSatelliteStatusListener localListener = satelliteStatusListener;
        if (localListener != null) {
            localListener.onStarted();
        }
    }

    private void notifyFirstFix(int ttff) {
        AmapSatelliteStatusListener localListener = satelliteStatusListener;
        if (localListener != null) {
            localListener.onFirstFix(ttff);
        }
    }

    /**
     * Forwards to the consumer and, only when one is set, also to sendSignal with the same values.
     * Both callers pass the number of satellites used in the position as svCount, not the number
     * of satellites seen.
     */
    private void notifySatelliteChanged(int svCount, float meanCn0DbHz,
            List<AmapSatellite> satellitesLegacy) {
        AmapSatelliteStatusListener localListener = satelliteStatusListener;
        if (localListener != null) {
            localListener.onSatelliteChanged(svCount, meanCn0DbHz, satellitesLegacy);

            IcecreamHostUtils.sendSignal(16L, svCount, meanCn0DbHz,
                    satellitesLegacy);
        }
    }

    /**
     * Returns 0 for every constellation type and count.
     */
    @Override
    public int getCn0Count(int constellationType, int svCount) {
        return 0;
    }

    /**
     * Converts every satellite in the GnssStatus, counts those used in the position, and averages
     * C/N0 over only the satellites with a positive value. Example: satellites at 30, 40 and 0
     * dB-Hz, two of them used, give a count of 2 and a mean of (30 + 40) / 2 = 35.
     */
    private void notifySatelliteStatus(GnssStatus status) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (status == null) {
                return;
            }

            try {
                int svCount = status.getSatelliteCount();
                List<AmapSatellite> satellitesLegacy = new ArrayList<AmapSatellite>();
                float meanCn0DbHz = 0;
                int totalCn0 = 0;
                int usedInFixCount = 0;
                for (int i = 0; i < svCount; i++) {
                    boolean hasCarrier = false;
                    float carrierFreq = 0;
                    // Carrier frequency accessors exist only from API O. On earlier devices every
                    // satellite is built with hasCarrier false and frequency 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        hasCarrier = status.hasCarrierFrequencyHz(i);
                        carrierFreq = status.getCarrierFrequencyHz(i);
                    }
                    AmapSatellite satelliteLegacy = new AmapSatellite(
                            status.getConstellationType(i), status.getSvid(i),
                            status.getCn0DbHz(i), status.usedInFix(i),
                            status.getElevationDegrees(i), status.getAzimuthDegrees(i),
                            status.hasEphemerisData(i), status.hasAlmanacData(i), hasCarrier,
                            carrierFreq);

                    satellitesLegacy.add(satelliteLegacy);

                    if (status.usedInFix(i)) {
                        usedInFixCount += 1;
                    }

                    if (status.getCn0DbHz(i) > 0) {
                        totalCn0 += 1;

                        meanCn0DbHz += status.getCn0DbHz(i);
                    }
                }

                // Divides only when at least one positive value was summed. This avoids the float
                // 0/0, which would give NaN; with no positive C/N0 the mean stays 0.
                meanCn0DbHz = totalCn0 == 0 ? meanCn0DbHz : meanCn0DbHz / totalCn0;

                notifySatelliteChanged(usedInFixCount, meanCn0DbHz, satellitesLegacy);
            } catch (Exception e) {
                ALLog.w(TAG, "", e);
            }
        }
    }

    /**
     * Legacy counterpart for GpsSatellite lists. Constellation type is always 0, SNR is used as
     * the C/N0 value, and carrier data is always false and 0. Null entries are skipped and not
     * counted, so SNRs of 25, 35 and 0 give a mean of 30.
     */
    private void notifyGpsSatellites(Iterable<GpsSatellite> satellites) {
        if (satellites == null) {
            return;
        }

        try {
            List<AmapSatellite> satellitesLegacy = new ArrayList<AmapSatellite>();
            float meanCn0DbHz = 0;
            int totalCn0 = 0;
            int usedInFixCount = 0;
            Iterator<GpsSatellite> iterator = satellites.iterator();
            while (iterator.hasNext()) {
                GpsSatellite satellite = iterator.next();

                if (satellite != null) {
                    AmapSatellite satelliteLegacy = new AmapSatellite(0,
                            satellite.getPrn(), satellite.getSnr(),
                            satellite.usedInFix(), satellite.getElevation(),
                            satellite.getAzimuth(), satellite.hasEphemeris(),
                            satellite.hasAlmanac(), false, 0);

                    satellitesLegacy.add(satelliteLegacy);
                    if (satellite.usedInFix()) {
                        usedInFixCount += 1;
                    }

                    if (satellite.getSnr() > 0) {
                        totalCn0 += 1;

                        meanCn0DbHz += satellite.getSnr();
                    }
                }
            }

            meanCn0DbHz = totalCn0 == 0 ? meanCn0DbHz : meanCn0DbHz / totalCn0;

            notifySatelliteChanged(usedInFixCount, meanCn0DbHz, satellitesLegacy);
        } catch (Exception e) {
            ALLog.w(TAG, "", e);
        }
    }

    private void notifyNmea(long timestamp, String str) {
        AmapNmeaListener localListener = nmeaListener;
        if (localListener != null) {
            localListener.onNmeaReceived(timestamp, str);
        }
    }

    /**
     * Builds a new AmapLocation tagged with the GPS provider and copies time, position, accuracy
     * and motion fields into it. The copy sits inside a catch of Throwable, so an error part-way
     * returns the object with whatever fields were already set; the method never returns null.
     */
    private AmapLocation toAmapLocation(Location location) {
        AmapLocation amapLocation = new AmapLocation(LocationManager.GPS_PROVIDER,
                0, -999);
        try {
            // base info
            amapLocation.setLatitude(location.getLatitude());
            amapLocation.setLongitude(location.getLongitude());
            // UTC time comes from Location.getTime(), while the tick time below is a separate
            // elapsed-realtime value.
            amapLocation.setLocationUtcTime(location.getTime());

            // time info
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The tick time defaults to the location's elapsed-realtime nanos. With timeAlign
                // above 0, it is replaced by the current elapsed time once the gap reaches
                // timeAlign whole seconds. With -1, every gap is at least -1, so it is always
                // replaced, and with 0 the check is skipped.
                amapLocation.setLocationTickTime(location.getElapsedRealtimeNanos());
                // 与当前时间偏差超过阈值时使用当前时间作为定位时间
                if (timeAlign > 0 || timeAlign == -1) {
                    long currentMillis = AmapContext.getPlatformStatus().getElapsedRealtime();
                    // Both sides are in milliseconds before the whole-second comparison. Example
                    // with timeAlign 5: now at 100000 ms and the location at 90000 ms give 10 s,
                    // so the tick becomes 100000 * 1000000 ns. A gap of 4999 ms truncates to 4 and
                    // keeps the location's time.
                    long gpsMillis = location.getElapsedRealtimeNanos() / (1000 * 1000);
                    if (Math.abs(currentMillis - gpsMillis) / 1000 >= timeAlign) {
                        long gpsNano = currentMillis
                                * (1000 * 1000);
                        amapLocation.setLocationTickTime(gpsNano);
                    }
                }
            }

            // loc info
            amapLocation.setAltitude(location.getAltitude());
            amapLocation.setAccuracy(location.getAccuracy());
            // 定位精度，米
            if (ManuUtil.isXiamo() && XiaomiDimLocator.hasDimAccuracy()) {
                amapLocation.setAccuracy(XiaomiDimLocator.getDimAccuracy());
            }

            if (ManuUtil.isVivo() && VivoDimLocator.hasDimAccuracy()) {
                float dim = VivoDimLocator.getDimAccuracy(location.getExtras());
                amapLocation.setAccuracy(dim);
            }

            amapLocation.setBearing(location.getBearing());
            amapLocation.setSpeed(location.getSpeed());

            // Bearing, speed and vertical accuracy getters exist from API O and are copied only
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                amapLocation.setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
                amapLocation.setSpeedAccuracyMetersPerSecond(
                        location.getSpeedAccuracyMetersPerSecond());
                amapLocation.setVerticalAccuracyMeters(location.getVerticalAccuracyMeters());
            }
            Bundle extras = location.getExtras();
            if (extras != null) {
                try {
                    // A missing satellites extra gives 0, and the count is narrowed to a byte
                    // before being stored under satelliteCount.
                    byte satelliteCount = (byte) extras.getInt("satellites", 0);
                    amapLocation.putOptAttr("satelliteCount", satelliteCount);
                    // When either ManuUtil check passes, SourceType selects the sub type. Exactly
                    // 128 gives 768, and a value with bit 2 set and bit 1 clear, such as 2 or 6,
                    // gives 770. Others, such as 3 or the -1 default for a missing key, leave the
                    // sub type as constructed.
                    if (ManuUtil.isHuawei() || ManuUtil.isHonor()) {
                        int sourceType = extras.getInt("SourceType", -1);
                        if (sourceType == 128) {
                            amapLocation.setSubType(768);
                        } else if ((sourceType & 2) == 2 && (sourceType & 1) != 1) {
                            amapLocation.setSubType(770);
                        }
                    }
                } catch (Exception e) {
                    ALLog.w(TAG, "", e);
                }
            }

            // Diagnosis type is 1 when MockLocationUtil reports the location as mock, otherwise 0.
            amapLocation.setDiagnosisType(MockLocationUtil.isMockLocation(location) ? 1 : 0);
        } catch (Throwable e) {
            ALLog.w(TAG, "", e);
        }
        return amapLocation;
    }

    /**
     * Returns a new list with one AmapGnssMeasurement per input item. The list is empty below API
     * N or for a null collection. A Throwable stops the loop and returns the items converted so
     * far.
     */
    private List<AmapGnssMeasurement> toAmapMeasurements(
            Collection<GnssMeasurement> measurements) {
        List<AmapGnssMeasurement> result = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (measurements == null) {
                return result;
            }

            try {
                Iterator<GnssMeasurement> it = measurements.iterator();
                while (it.hasNext()) {
                    GnssMeasurement measure = it.next();

                    AmapGnssMeasurement gnssMeasurement = new AmapGnssMeasurement();
                    gnssMeasurement.describeContents = measure.describeContents();
                    // Fields without a has-check are compared only against Double.MIN_VALUE. Any
                    // other value, including 0, is copied and sets no flag bit.
                    if (measure.getAccumulatedDeltaRangeMeters() != Double.MIN_VALUE) {
                        gnssMeasurement.accumulatedDeltaRangeMeters = measure
                                .getAccumulatedDeltaRangeMeters();
                    }

                    gnssMeasurement.accumulatedDeltaRangeState = measure
                            .getAccumulatedDeltaRangeState();

                    if (measure.getAccumulatedDeltaRangeUncertaintyMeters()
                            != Double.MIN_VALUE) {
                        gnssMeasurement.accumulatedDeltaRangeUncertaintyMeters = measure
                                .getAccumulatedDeltaRangeUncertaintyMeters();
                    }

                    // Each optional field guarded by a has-check and a NaN or MIN test also sets
                    // its own power-of-two flag (8192, 512, 1024, 2048, 4096, 16384, 1). The flag
                    // thus marks which optional fields were filled; automatic gain control exists
                    // only from API O.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (measure.hasAutomaticGainControlLevelDb() && !Double
                                .isNaN(measure.getAutomaticGainControlLevelDb())) {
                            gnssMeasurement.setFlag(8192);
                            gnssMeasurement.automaticGainControlLevelDb = measure
                                    .getAutomaticGainControlLevelDb();
                        }
                    }

                    if (measure.hasCarrierFrequencyHz() && !Float
                            .isNaN(measure.getCarrierFrequencyHz())) {
                        gnssMeasurement.setFlag(512);
                        gnssMeasurement.carrierFrequencyHz = measure.getCarrierFrequencyHz();
                    }

                    if (measure.hasCarrierCycles() && measure
                            .getCarrierCycles() != Long.MIN_VALUE) {
                        gnssMeasurement.setFlag(1024);
                        gnssMeasurement.carrierCycles = measure.getCarrierCycles();
                    }

                    if (measure.hasCarrierPhase() && !Double
                            .isNaN(measure.getCarrierPhase())) {
                        gnssMeasurement.setFlag(2048);
                        gnssMeasurement.carrierPhase = measure.getCarrierPhase();
                    }

                    if (measure.hasCarrierPhaseUncertainty() && !Double
                            .isNaN(measure.getCarrierPhaseUncertainty())) {
                        gnssMeasurement.setFlag(4096);
                        gnssMeasurement.carrierPhaseUncertainty =
                                measure.getCarrierPhaseUncertainty();
                    }

                    if (measure.getCn0DbHz() != Double.MIN_VALUE) {
                        gnssMeasurement.cn0DbHz = measure.getCn0DbHz();
                    }

                    // Code type exists from API Q. The string UNKNOWN is stored as "0" and any
                    // other code type is kept, so "C" stays "C".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (measure.hasCodeType()) {
                            gnssMeasurement.setFlag(16384);
                            gnssMeasurement.codeType = "UNKNOWN".equals(measure.getCodeType()) ? "0" : measure.getCodeType();
                        }
                    }

                    gnssMeasurement.constellationType = measure.getConstellationType();
                    gnssMeasurement.multipathIndicator = measure.getMultipathIndicator();

                    if (measure.getPseudorangeRateMetersPerSecond()
                            != Double.MIN_VALUE) {
                        gnssMeasurement.pseudorangeRateMetersPerSecond =
                                measure.getPseudorangeRateMetersPerSecond();
                    }

                    if (measure.getPseudorangeRateUncertaintyMetersPerSecond()
                            != Double.MIN_VALUE) {
                        gnssMeasurement.pseudorangeRateUncertaintyMetersPerSecond =
                                measure.getPseudorangeRateUncertaintyMetersPerSecond();
                    }

                    // Time, state and identity fields below are copied unconditionally, with no
                    // flag.
                    gnssMeasurement.receivedSvTimeNanos = measure.getReceivedSvTimeNanos();
                    gnssMeasurement.receivedSvTimeUncertaintyNanos =
                            measure.getReceivedSvTimeUncertaintyNanos();

                    if (measure.hasSnrInDb() && !Double.isNaN(measure.getSnrInDb())) {
                        gnssMeasurement.setFlag(1);
                        gnssMeasurement.snrInDb = measure.getSnrInDb();
                    }

                    gnssMeasurement.state = measure.getState();
                    gnssMeasurement.svid = measure.getSvid();
                    gnssMeasurement.timeOffsetNanos = measure.getTimeOffsetNanos();

                    result.add(gnssMeasurement);
                }
            } catch (Throwable e) {
                ALLog.w(TAG, "", e);
            }
        }
        return result;
    }

    /**
     * Applies the same flag scheme to the clock, with bits 1 through 256. It returns an empty
     * AmapGnssClock below API N or for a null clock, and a partly filled one if a getter throws.
     */
    private AmapGnssClock toAmapClock(GnssClock clock) {
        AmapGnssClock amapGnssClock = new AmapGnssClock();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (clock == null) {
                    return amapGnssClock;
                }

                // base info
                amapGnssClock.describeContents = clock.describeContents();

                if (clock.hasBiasNanos() && !Double.isNaN(clock.getBiasNanos())) {
                    amapGnssClock.setFlag(8);
                    amapGnssClock.biasNanos = clock.getBiasNanos();
                }

                if (clock.hasBiasUncertaintyNanos() && !Double
                        .isNaN(clock.getBiasUncertaintyNanos())) {
                    amapGnssClock.setFlag(16);
                    amapGnssClock.biasUncertaintyNanos = clock.getBiasUncertaintyNanos();
                }

                if (clock.hasDriftNanosPerSecond() && !Double
                        .isNaN(clock.getDriftNanosPerSecond())) {
                    amapGnssClock.setFlag(32);
                    amapGnssClock.driftNanosPerSecond = clock.getDriftNanosPerSecond();
                }

                if (clock.hasDriftUncertaintyNanosPerSecond() && !Double
                        .isNaN(clock.getDriftUncertaintyNanosPerSecond())) {
                    amapGnssClock.setFlag(64);
                    amapGnssClock.driftUncertaintyNanosPerSecond =
                            clock.getDriftUncertaintyNanosPerSecond();
                }

                // Elapsed-realtime fields of the clock exist only from API Q; below that, flags
                // 256 and 128 stay clear.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (clock.hasElapsedRealtimeUncertaintyNanos() && !Double
                            .isNaN(clock.getElapsedRealtimeUncertaintyNanos())) {
                        amapGnssClock.setFlag(256);
                        amapGnssClock.elapsedRealtimeUncertaintyNanos =
                                clock.getElapsedRealtimeUncertaintyNanos();
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (clock.hasElapsedRealtimeNanos()) {
                        amapGnssClock.setFlag(128);
                        amapGnssClock.elapsedRealtimeNanos = clock.getElapsedRealtimeNanos();
                    }
                }

                // Full bias is taken only when present and not Long.MIN_VALUE, and leap second
                // likewise only when not Integer.MIN_VALUE.
                if (clock.hasFullBiasNanos() && clock.getFullBiasNanos() != Long.MIN_VALUE) {
                    amapGnssClock.setFlag(4);
                    amapGnssClock.fullBiasNanos = clock.getFullBiasNanos();
                }

                // The discontinuity count and timeNanos have no has-check and are always copied.
                amapGnssClock.hardwareClockDiscontinuityCount =
                        clock.getHardwareClockDiscontinuityCount();

                if (clock.hasLeapSecond() && clock.getLeapSecond() != Integer.MIN_VALUE) {
                    amapGnssClock.setFlag(1);
                    amapGnssClock.leapSecond = clock.getLeapSecond();
                }

                amapGnssClock.timeNanos = clock.getTimeNanos();

                if (clock.hasTimeUncertaintyNanos() && !Double
                        .isNaN(clock.getTimeUncertaintyNanos())) {
                    amapGnssClock.setFlag(2);
                    amapGnssClock.timeUncertaintyNanos = clock.getTimeUncertaintyNanos();
                }
            }
        } catch (Throwable e) {
            ALLog.w(TAG, "", e);
        }
        return amapGnssClock;
    }

    /**
     * Copies the navigation message fields as they are, with no flags. Below API N or for a null
     * message, the empty bean is returned.
     */
    private AmapGnssNavigation toAmapNavigation(GnssNavigationMessage navigationMessage) {
        AmapGnssNavigation amapGnssNavigation = new AmapGnssNavigation();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (navigationMessage == null) {
                    return amapGnssNavigation;
                }

                // base info
                amapGnssNavigation.data = navigationMessage.getData();
                amapGnssNavigation.messageId = navigationMessage.getMessageId();
                amapGnssNavigation.status = navigationMessage.getStatus();
                amapGnssNavigation.submessageId = navigationMessage.getSubmessageId();
                amapGnssNavigation.svid = navigationMessage.getSvid();
                amapGnssNavigation.type = navigationMessage.getType();
            }
        } catch (Throwable e) {
            ALLog.w(TAG, "", e);
        }

        return amapGnssNavigation;
    }

    /**
     * Always returns null; measurement data reaches consumers only through the registered
     * callback.
     */
    @Override
    public Object[] getAmapMeasurements() {
        return null;
    }

    /**
     * Always returns null; satellite lists reach consumers only through notifySatelliteChanged.
     */
    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return null;
    }

    /**
     * Does nothing, so gnssRequested and the system registration are left as they were.
     */
    @Override
    public void resetGnssRequest() {
    }
}
