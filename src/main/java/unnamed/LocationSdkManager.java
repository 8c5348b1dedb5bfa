/*
 * Wraps AMap continuous location, the platform location tracker and a WiFi/cell helper behind
 * MapLocationService. AMap fixes arrive in amapListener and feed engineCache, the trace history,
 * the callbacks and the listeners. Platform fixes arrive in systemListener and fill locationCache,
 * which the location getters read first. startLocating creates the LocationThread once; stop() and
 * pause() then switch the AMap client, the helper and GpsStatusMonitor on and off through the
 * locating flag, and release() tears everything down. Work for GpsStatusMonitor goes through
 * post(), which queues runnables until the thread's handler exists; the geocode and POI calls
 * block on the network and throw if called on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.common.CloudConfig;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.foundation.location.util.SignalStrengthsHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高德本地定位
 */
public class LocationSdkManager implements MapLocationService {
    /**
     * When this static hook is set and AndroidInstantRuntime.support accepts a method's key
     * string, that method passes its arguments to ipc$dispatch, returns that result and skips its
     * own body. Most methods below open with this check; the AppMethodBeat.i/o pairs that bracket
     * them mark method entry and exit for tracing.
     */
    private static transient IpChange $ipChange;
    /**
     * Latest platform fix, wrapped as an AMapLocation by systemListener. getLastLocation,
     * getLocation, getPoiQuery and clearCache read it first and fall back to the AMap client's
     * last known location.
     */
    public final LocationHolder locationCache;

    public GeocodeSearch geocodeSearch;
    /**
     * Filled only by getCachedRegeocode after a reverse geocode that returns a non-empty ad code;
     * getProvinceName returns it before looking at the stored copy.
     */
    public String adCode;

    /**
     * phoneStateListener and telephonyManager are assigned only below API 22, and simCardListener
     * only from API 22 up; release() checks each for null before unregistering it.
     */
    public PhoneStateListener phoneStateListener;
    public SignalStrengthsHandler.SignalListener simCardListener;
    public TelephonyManager telephonyManager;

    /**
     * Holds the option object that the client uses; after each change, updateLocationOption and
     * setLocationMode push it again with client.setLocationOption.
     */
    public LocationOptionBuilder clientOption;
    public AMapLocationClient client;
    /**
     * Written by systemListener with the wrapped platform fix, the same object that goes into
     * locationCache.
     */
    public AMapLocation lastSystemLocation;

    /**
     * Created in LocationThread.onLooperPrepared on that thread's looper. The register() and
     * unregister() calls are posted through post(), so they run only after this field is set.
     */
    public GpsStatusMonitor engine;

    /**
     * Set by addLocationListener. While it is null or not enabled, filterAndRecord records
     * nothing, so getTraces gets no new entries.
     */
    public TimeoutConfig filterConfig;
    /**
     * Last fix appended to locationHistory; read only by the debug-mode duplicate check in
     * filterAndRecord.
     */
    public AMapLocation lastLocation;
    /**
     * Plain ArrayList iterated by amapListener without a lock. Adding or removing a callback from
     * inside its own callback makes the for-each loop throw ConcurrentModificationException.
     */
    public final List<Callback> callbacks;//回调
    public final List<AmapLocationListener2> listeners;
    /**
     * Recorded AMap fixes, oldest at the head. filterAndRecord trims it by age and by count, and
     * getTraces copies it in order.
     */
    public final Queue<AMapLocation> locationHistory;
    /**
     * Latest successful AMap fix, set only when errorCode is 0; getConfig returns this same
     * holder.
     */
    public final LocationHolder engineCache;
    /**
     * Time of the last recorded fix. It starts at 0, so the first fix passes the spacing check in
     * filterAndRecord whatever timeoutMillis is.
     */
    public long lastUpdateTime;
    /**
     * True from the first startLocating until release(); guards startLocating against a second
     * start.
     */
    public boolean started;
    /**
     * Null until onLooperPrepared assigns it. post() and release() read it while holding the
     * pendingTasks lock.
     */
    public Handler handler;

    public JsFunctionCallback jsCallback;

    public LocationThread locationThread;
    /**
     * Runnables posted before the handler exists. The list also serves as the lock for handler,
     * locationThread creation and the drain in onLooperPrepared.
     */
    public final List<Runnable> pendingTasks;

    /**
     * Last reported signal strength in dBm. It stays 0 until a listener reports a value, and
     * getStatus returns it.
     */
    public int signalStrength;

    /**
     * Mirrors the address flag last pushed to the client. It starts true, matching the option set
     * in the constructor, so updateLocationOption reconfigures only on a real change.
     */
    public boolean needAddress;
    public AMapLocationListener amapListener = new AMapLocationListener() {
        private static transient IpChange $ipChange;
        // Millisecond-precision timestamps for the log records. This instance is used only from
        // onLocationChanged.
        public SimpleDateFormat timeFormat;

        // Buffer of per-fix log records, sent and emptied each time it reaches 15 entries.
        public List<JSONObject> locationLogs;

        {
            AppMethodBeat.i(77416);
            this.locationLogs = new ArrayList();
            this.timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
            AppMethodBeat.o(77416);
        }


        @Override // com.amap.api.location.AMapLocationListener
        public void onLocationChanged(AMapLocation location) {
            AppMethodBeat.i(77421);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-153183598")) {
                ipChange.ipc$dispatch("-153183598", new Object[]{this, location});
                AppMethodBeat.o(77421);
                return;
            }
            // A null location is ignored entirely: nothing is logged, cached or dispatched.
            if (location != null) {
                int errorCode = location.getErrorCode();
                try {
                    // Every fix is logged, including failed ones with a non-zero errorCode; only
                    // the steps after the errorCode check are limited to successes.
                    JSONObject record = new JSONObject();
                    // Formatting uses the default locale, so 39.9 becomes "39.900000", and locales
                    // with a comma decimal separator produce a comma in the string.
                    record.put("lat", String.format(Locale.getDefault(), "%.6f", Double.valueOf(location.getLatitude())));
                    record.put("lon", String.format(Locale.getDefault(), "%.6f", Double.valueOf(location.getLongitude())));
                    record.put("s", String.format(Locale.getDefault(), "%.2f", Float.valueOf(location.getSpeed())));
                    record.put("p", location.getProvider());
                    record.put("lt", location.getLocationType());
                    record.put("e", errorCode);
                    record.put("gas", location.getGpsAccuracyStatus());
                    record.put("mk", location.isMock());
                    record.put("acc", String.format(Locale.getDefault(), "%.2f", Float.valueOf(location.getAccuracy())));
                    // A Long passed to DateFormat.format(Object) is read as epoch milliseconds, so
                    // "at" is the fix time and "t" is the time of receipt.
                    record.put("at", this.timeFormat.format(Long.valueOf(location.getTime())));
                    record.put("t", this.timeFormat.format(new Date(System.currentTimeMillis())));
                    this.locationLogs.add(record);
                    // upload the collected records in batches of 15
                    if (this.locationLogs.size() == 15) {
                        JSONObject batch = new JSONObject();
                        JSONArray array = new JSONArray();
                        for (JSONObject item : this.locationLogs) {
                            array.put(item);
                        }
                        batch.put("data", array);
                        // All 15 records go out as one JSON object under the key "data", in
                        // arrival order.
                        CroLogger.log("sdk", "YYLocation", batch.toString());
                        this.locationLogs.clear();
                    }
                    String message = "==> 定位->" + record.toString();
                } catch (JSONException ignored) {
                }
                // Only errorCode 0 counts as a fix. filterAndRecord runs before engineCache is
                // updated, and both happen before any callback or listener is notified.
                if (errorCode == 0) {
                    LocationSdkManager.this.filterAndRecord(location);
                    LocationSdkManager.this.engineCache.setLocation(location);

                    //回调
                    for (Callback callback : LocationSdkManager.this.callbacks) {
                        // Callbacks are reached only on this path, so the value they receive is
                        // always 0.
                        callback.callback(errorCode);
                    }

                    // A successful fix switches the stored location setting on if it was off.
                    if (!LocationSettingStore.getInstance(AMapAppGlobal.getApplication()).isEnabled()) {
                        LocationSettingStore.getInstance(AMapAppGlobal.getApplication()).setEnabled(true);
                    }
                    LocationTracker.getInstance().reportLocation(location, false);
                    // Null entries in the listener list are skipped rather than removed.
                    for (AmapLocationListener2 listener : LocationSdkManager.this.listeners) {
                        if (listener != null) {
                            listener.onAmapLocationReceived(location);
                        }
                    }
                }
            }
            AppMethodBeat.o(77421);
        }


    };

    public boolean locating;
    /**
     * Registered with LocationTracker in startLocating; LocationTracker.stop in release() ends the
     * updates.
     */
    public LocationListener systemListener = new LocationListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onLocationChanged(Location location) {
            AppMethodBeat.i(78312);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1394063044")) {
                ipChange.ipc$dispatch("1394063044", new Object[]{this, location});
                AppMethodBeat.o(78312);
                return;
            }
            if (location != null) {
                String message = "==> 引擎位置->" + location.toString();
                // The wrapper goes into locationCache, while the listeners below receive the
                // original platform Location.
                LocationSdkManager.this.lastSystemLocation = new AMapLocation(location);
                LocationSdkManager.this.locationCache.setLocation(LocationSdkManager.this.lastSystemLocation);
                for (AmapLocationListener2 listener : LocationSdkManager.this.listeners) {
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }
            }
            AppMethodBeat.o(78312);
        }

        // The provider and status callbacks do nothing beyond the dispatch check.
        @Override
        public void onProviderDisabled(String provider) {
            AppMethodBeat.i(78326);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1338778650")) {
                ipChange.ipc$dispatch("1338778650", new Object[]{this, provider});
                AppMethodBeat.o(78326);
                return;
            }
            AppMethodBeat.o(78326);
        }

        @Override
        public void onProviderEnabled(String provider) {
            AppMethodBeat.i(78319);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "84190055")) {
                ipChange.ipc$dispatch("84190055", new Object[]{this, provider});
                AppMethodBeat.o(78319);
                return;
            }
            AppMethodBeat.o(78319);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            AppMethodBeat.i(78314);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1296742714")) {
                ipChange.ipc$dispatch("-1296742714", new Object[]{this, provider, Integer.valueOf(status), extras});
                AppMethodBeat.o(78314);
                return;
            }
            AppMethodBeat.o(78314);
        }
    };

    /**
     * WiFi and cell helper: startLocating, stop() and pause() switch its updates, and release()
     * stops its updates and WiFi scan. Its logs and command handling are exposed through
     * getVersion, getCityName and isCityAvailable.
     */
    public WifiCellLocator helper;


    /**
     * Builds the AMap client and geocoder and picks the signal-strength source by API level.
     * Nothing is started here: startLocating and stop() start the client.
     */
    public LocationSdkManager() {
        AppMethodBeat.i(53845);
        this.locationCache = new LocationHolder();
        this.callbacks = new ArrayList();
        this.listeners = new ArrayList();
        this.engineCache = new LocationHolder();
        // LinkedBlockingQueue allows getTraces to iterate while filterAndRecord offers and polls,
        // because its iterator is weakly consistent.
        this.locationHistory = new LinkedBlockingQueue();
        this.lastUpdateTime = 0L;
        this.started = false;
        this.handler = null;

        this.locationThread = null;
        this.pendingTasks = new ArrayList();
        this.signalStrength = 0;
        this.needAddress = true;
        this.locating = false;

        // If any step in this block throws, the exception is swallowed and the fields after that
        // point stay null. Later calls that use client, helper, clientOption or geocodeSearch then
        // throw NullPointerException.
        try {

            // The privacy flags are set before helper, client and geocoder are created in the same
            // block.
            SCTXConfig.updatePrivacyShow(AMapAppGlobal.getApplication(), true, true);

            SCTXConfig.updatePrivacyAgree(AMapAppGlobal.getApplication(), true);
            helper = new WifiCellLocator(AMapAppGlobal.getApplication());
            client = new AMapLocationClient(AMapAppGlobal.getApplication());
            this.clientOption = new LocationOptionBuilder();
            // The listener is attached before the options are applied, so the first fix after
            // startLocation reaches amapListener.
            client.setLocationListener(amapListener);
            // High-accuracy mode, one fix every 1000 ms, continuous rather than single-shot; the
            // address flag follows needAddress, which is true here.
            this.clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            this.clientOption.setInterval(1000L);
            this.clientOption.setNeedAddress(this.needAddress);
            this.clientOption.setOnceLocation(false);
            client.setLocationOption(clientOption.getOption());
            geocodeSearch = new GeocodeSearch(AMapAppGlobal.getApplication());


        } catch (Exception e) {
        }
        // LOLLIPOP_MR1 is API 22. Below it, a PhoneStateListener is registered at once; from 22
        // up, a SignalStrengthsHandler listener is only created here and is registered later in
        // stop().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.telephonyManager = (TelephonyManager) AMapAppGlobal.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            this.phoneStateListener = new PhoneStateListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    AppMethodBeat.i(82942);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1382254783")) {
                        ipChange.ipc$dispatch("-1382254783", new Object[]{this, signalStrength});
                        AppMethodBeat.o(82942);
                        return;
                    }
                    super.onSignalStrengthsChanged(signalStrength);
                    try {
                        // getDbm is looked up by reflection. Any failure, such as a missing method
                        // or a non-Integer result, is swallowed and leaves signalStrength
                        // unchanged.
                        Object dbm = signalStrength.getClass().getMethod("getDbm", new Class[0]).invoke(signalStrength, new Object[0]);
                        LocationSdkManager.this.signalStrength = ((Integer) dbm).intValue();
                    } catch (Exception ignored) {
                    }
                    AppMethodBeat.o(82942);
                }
            };
            // 256 = PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
            telephonyManager.listen(phoneStateListener, 256);

        } else {
            // Not registered here. stop() adds it to SignalStrengthsHandler, and release() removes
            // it and stops the handler.
            this.simCardListener = new SignalStrengthsHandler.SignalListener() {
                private static transient IpChange $ipChange;

                @Override // aldelor.com.mitezo.foundation.location.util.SignalStrengthsHandler.SignalListener
                public void onStateChanged(boolean first, boolean second) {
                    AppMethodBeat.i(82270);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1758578635")) {
                        ipChange.ipc$dispatch("-1758578635", new Object[]{this, Boolean.valueOf(first), Boolean.valueOf(second)});
                        AppMethodBeat.o(82270);
                        return;
                    }
                    AppMethodBeat.o(82270);
                }

                @Override // aldelor.com.mitezo.foundation.location.util.SignalStrengthsHandler.SignalListener
                public void onSignalStrengthChanged(SignalStrengthsHandler.SimCard simCard, int dbm) {
                    AppMethodBeat.i(82268);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1616759217")) {
                        ipChange.ipc$dispatch("1616759217", new Object[]{this, simCard, Integer.valueOf(dbm)});
                        AppMethodBeat.o(82268);
                        return;
                    }
                    // Every SIM card writes the same field, so with two cards the most recent
                    // report wins.
                    LocationSdkManager.this.signalStrength = dbm;
                    AppMethodBeat.o(82268);
                }
            };
        }
        AppMethodBeat.o(53845);
    }

    /**
     * Stores the callback; getJsCallback returns the same instance, and nothing else in this class
     * reads it.
     */
    @Override
    public void setJsCallback(JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(54379);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1457234549")) {
            ipChange.ipc$dispatch("-1457234549", new Object[]{this, jsFunctionCallback});
            AppMethodBeat.o(54379);
            return;
        }
        this.jsCallback = jsFunctionCallback;
        AppMethodBeat.o(54379);
    }

    /**
     * 网络
     */
    @Override
    public RegeocodeAddress getCachedRegeocode(boolean filterPoi) {
        // Blocking network call that must run off the main thread, because getRegeocodeAt throws
        // there. On success with a non-empty ad code, the code is kept in memory and saved with a
        // timestamp so getProvinceName can serve it later.
        AppMethodBeat.i(53896);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1177241227")) {
            RegeocodeAddress result = (RegeocodeAddress) ipChange.ipc$dispatch("-1177241227", new Object[]{this, Boolean.valueOf(filterPoi)});
            AppMethodBeat.o(53896);
            return result;
        }
        // getLastLocation(true) ends in loadCachedLocation, which builds a Location even when
        // nothing is saved; in that case the query is sent for 0.0, 0.0.
        Location location = getLastLocation(true);
        if (location != null) {
            RegeocodeAddress regeocodeAt = getRegeocodeAt(filterPoi, new LatLonPoint(location.getLatitude(), location.getLongitude()));
            if (!(regeocodeAt == null || TextUtils.isEmpty(regeocodeAt.getAdCode()))) {
                this.adCode = regeocodeAt.getAdCode();
                MapSharePreference mapSharePreference = new MapSharePreference("sp_key_cache_adcode_name");
                mapSharePreference.putString("sp_key_cache_adcode", this.adCode);
                // The save time is the reference for the expiry check in getProvinceName.
                mapSharePreference.putLong("sp_key_cache_adcode_time", System.currentTimeMillis());
                mapSharePreference.commit();
            }
            AppMethodBeat.o(53896);
            return regeocodeAt;
        }
        AppMethodBeat.o(53896);
        return null;
    }

    /**
     * Returns the live engineCache holder that amapListener writes, not a snapshot.
     */
    @Override
    public LocationHolder getConfig() {
        AppMethodBeat.i(54369);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "913814663")) {
            LocationHolder result = (LocationHolder) ipChange.ipc$dispatch("913814663", new Object[]{this});
            AppMethodBeat.o(54369);
            return result;
        }
        LocationHolder locationHolder = this.engineCache;
        AppMethodBeat.o(54369);
        return locationHolder;
    }

    /**
     * 城区编码
     */
    @Override
    public String getProvinceName() {
        // Returns the in-memory ad code if present. Otherwise it returns the stored code while it
        // is younger than the cloud-configured number of hours, and null after that.
        AppMethodBeat.i(53904);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1023179443")) {
            String result = (String) ipChange.ipc$dispatch("1023179443", new Object[]{this});
            AppMethodBeat.o(53904);
            return result;
        }
        if (!TextUtils.isEmpty(this.adCode)) {
            String str = this.adCode;
            AppMethodBeat.o(53904);
            return str;
        }
        MapSharePreference mapSharePreference = new MapSharePreference("sp_key_cache_adcode_name");
        String cachedAdCode = mapSharePreference.getString("sp_key_cache_adcode", "");
        long cachedTime = mapSharePreference.getLong("sp_key_cache_adcode_time", 0L);
        int adCodeCacheExpireHour = CloudConfig.getAdCodeCacheExpireHour();
        // With an expiry of 24 hours the limit is 24 × 3,600,000 = 86,400,000 ms. If nothing was
        // ever saved, cachedTime is 0, so the age equals the current epoch time and far exceeds
        // any ordinary limit, giving null.
        if (System.currentTimeMillis() - cachedTime > ((long) adCodeCacheExpireHour) * 3600000) {
            AppMethodBeat.o(53904);
            return null;
        }
        AppMethodBeat.o(53904);
        return cachedAdCode;
    }

    /**
     * Only starts a WiFi scan through helper; release() is where the scan is stopped.
     */
    @Override
    public void stopTracking() {
        AppMethodBeat.i(53857);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1926815834")) {
            ipChange.ipc$dispatch("1926815834", new Object[]{this});
            AppMethodBeat.o(53857);
            return;
        }
        this.helper.startWifiScan();
        AppMethodBeat.o(53857);
    }

    /**
     * Performs no work beyond the dispatch check; startLocating and stop() are the methods that
     * start location.
     */
    @Override
    public void start() {
        AppMethodBeat.i(53877);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "950715364")) {
            ipChange.ipc$dispatch("950715364", new Object[]{this});
            AppMethodBeat.o(53877);
            return;
        }
        AppMethodBeat.o(53877);
    }

    /**
     * Background thread named "LocationSDK" that owns the handler and GpsStatusMonitor;
     * startLocating creates and starts it once.
     */
    public final class LocationThread extends HandlerThread {
        private static transient IpChange $ipChange;

        @Override
        public void onLooperPrepared() {
            AppMethodBeat.i(71532);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "726943814")) {
                ipChange.ipc$dispatch("726943814", new Object[]{this});
                AppMethodBeat.o(71532);
                return;
            }
            // The engine is created before the handler, so any runnable the handler runs already
            // finds engine set.
            Looper looper = getLooper();
            LocationSdkManager.this.engine = new GpsStatusMonitor(AMapAppGlobal.getApplication(), looper);
            LocationSdkManager.this.handler = new Handler(looper);
            List pendingTasks = LocationSdkManager.this.pendingTasks;
            // Holding the pendingTasks lock stops post() from adding to the list while it is being
            // drained. Posting the queued tasks in list order keeps their call order.
            synchronized (pendingTasks) {
                try {
                    // run the tasks queued before the handler existed
                    if (LocationSdkManager.this.pendingTasks.size() > 0) {
                        for (Runnable runnable : LocationSdkManager.this.pendingTasks) {
                            LocationSdkManager.this.handler.post(runnable);
                        }
                        LocationSdkManager.this.pendingTasks.clear();
                    }
                } catch (Throwable error) {
                    AppMethodBeat.o(71532);
                    throw error;
                }
            }
            AppMethodBeat.o(71532);
        }

        public LocationThread(String str) {
            super(str);
        }
    }

    /**
     * Runs a task on the LocationThread. Before its looper is ready, the task is kept in
     * pendingTasks and posted there later by onLooperPrepared; afterwards it goes straight to the
     * handler. The lock makes the null check and the add or post one step.
     */
    public final void post(Runnable runnable) {
        AppMethodBeat.i(54361);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2102876610")) {
            ipChange.ipc$dispatch("-2102876610", new Object[]{this, runnable});
            AppMethodBeat.o(54361);
            return;
        }
        List<Runnable> list = this.pendingTasks;
        synchronized (list) {
            try {
                if (this.handler == null) {
                    this.pendingTasks.add(runnable);
                } else {
                    this.handler.post(runnable);
                }
            } catch (Throwable error) {
                AppMethodBeat.o(54361);
                throw error;
            }
        }
        AppMethodBeat.o(54361);
    }

    /**
     * Applies the address flag first. For false, pause() and then stop() run in that order:
     * pause() clears locating and stops the client and helper, so stop() does not return early and
     * starts them again. On the thread, the unregister runs before the register.
     */
    @Override
    public void setForeground(boolean enabled) {
        AppMethodBeat.i(54392);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1146303928")) {
            ipChange.ipc$dispatch("1146303928", new Object[]{this, Boolean.valueOf(enabled)});
            AppMethodBeat.o(54392);
            return;
        }
        updateLocationOption(enabled);
        if (!enabled) {
            pause();
            stop();
        }
        AppMethodBeat.o(54392);
    }

    /**
     * Tries the platform fix, then the client's last known fix. Only when both are null and
     * useCache is true does it load the stored coordinates; with useCache false it returns null
     * instead.
     */
    public Location getLastLocation(boolean useCache) {
        AppMethodBeat.i(54315);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2050399291")) {
            Location result = (Location) ipChange.ipc$dispatch("2050399291", new Object[]{this, Boolean.valueOf(useCache)});
            AppMethodBeat.o(54315);
            return result;
        }
        AMapLocation location = this.locationCache.getLocation();
        if (location == null) {
            location = this.client.getLastKnownLocation();
        }
        if (location != null || !useCache) {
            AppMethodBeat.o(54315);
            return location;
        }
        Location loadCachedLocation = loadCachedLocation();
        AppMethodBeat.o(54315);
        return loadCachedLocation;
    }

    /**
     * Builds a Location from the coordinates that clearCache saves. The extra "has_location" is
     * true only when both keys exist; otherwise the coordinates are the 0.0 defaults.
     */
    public Location loadCachedLocation() {
        AppMethodBeat.i(54327);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1413806526")) {
            Location result = (Location) ipChange.ipc$dispatch("1413806526", new Object[]{this});
            AppMethodBeat.o(54327);
            return result;
        }
        MapSharePreference sharedPreferences = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        boolean isGPSLocationHavePosition = sharedPreferences.contains("sp_key_cache_latitude") && sharedPreferences.contains("sp_key_cache_lontitude");
        // The empty provider string marks this as a stored position rather than a live fix.
        Location location = new Location("");
        float lastKnownLatitude = sharedPreferences.getFloat("sp_key_cache_latitude", 0.0f);
        float lastKnownLongitude = sharedPreferences.getFloat("sp_key_cache_lontitude", 0.0f);
        Bundle extras = location.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putBoolean("has_location", isGPSLocationHavePosition);
        location.setExtras(extras);
        location.setLatitude((double) lastKnownLatitude);
        location.setLongitude((double) lastKnownLongitude);
        AppMethodBeat.o(54327);
        return location;
    }

    /**
     * Same lookup order as getLastLocation. When both are null and useFallback is set, it returns
     * the navigation map's camera target, or the stored coordinates if the target is null.
     */
    @Override
    public Location getLocation(boolean useFallback) {
        AppMethodBeat.i(53909);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "829482119")) {
            Location result = (Location) ipChange.ipc$dispatch("829482119", new Object[]{this, Boolean.valueOf(useFallback)});
            AppMethodBeat.o(53909);
            return result;
        }
        AMapLocation location = this.locationCache.getLocation();
        if (location == null) {
            location = this.client.getLastKnownLocation();
        }
        if (location == null && useFallback) {
            AMap map = null;
            // The current activity is cast directly, so any activity that is not a NaviPageHost
            // throws ClassCastException here.
            NaviViewHolder naviView = ((NaviPageHost) ActivityHolder.getCurrentActivity()).getNaviView();
            if (naviView != null) {
                map = naviView.getMap();
            }
            // If no map is available, this Location is returned as built, with provider "network"
            // and coordinates 0.0.
            Location fallback = new Location("network");
            if (map != null) {
                LatLng latLng = map.getCameraPosition().target;
                if (latLng != null) {
                    fallback.setLatitude(latLng.latitude);
                    fallback.setLongitude(latLng.longitude);
                } else {
                    fallback = loadCachedLocation();
                }
            }
            AppMethodBeat.o(53909);
            return fallback;
        }
        AppMethodBeat.o(53909);
        return location;
    }

    /**
     * Returns the last dBm value stored by a signal listener, or 0 if none has reported yet.
     */
    @Override
    public int getStatus() {
        AppMethodBeat.i(53905);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1607746763")) {
            int result = ((Integer) ipChange.ipc$dispatch("1607746763", new Object[]{this})).intValue();
            AppMethodBeat.o(53905);
            return result;
        }
        int i = this.signalStrength;
        AppMethodBeat.o(53905);
        return i;
    }

    /**
     * With the permission granted, it sets the address flag, runs startLocating (a no-op once
     * started), then stop(), which starts the client, helper and engine unless locating is already
     * true.
     */
    @Override
    public synchronized void setLocationEnabled(boolean needAddress) {
        AppMethodBeat.i(53849);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-958019237")) {
            ipChange.ipc$dispatch("-958019237", new Object[]{this, Boolean.valueOf(needAddress)});
            AppMethodBeat.o(53849);
            return;
        }
        // Without fine location permission, the call does nothing.
        if (ContextCompat.checkSelfPermission(AMapAppGlobal.getApplication(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            updateLocationOption(needAddress);
            startLocating();
            stop();
            AppMethodBeat.o(53849);
            return;
        }
        AppMethodBeat.o(53849);
    }

    /**
     * Parses the string as a JSON object and returns helper.executeCommands' verdict. An empty
     * string, invalid JSON or any exception from the helper yields false.
     */
    @Override
    public boolean isCityAvailable(String json) {
        AppMethodBeat.i(53847);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-951099820")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-951099820", new Object[]{this, json})).booleanValue();
            AppMethodBeat.o(53847);
            return result;
        }
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.o(53847);
            return false;
        }
        boolean result;
        try {
            result = this.helper.executeCommands(new JSONObject(json));
        } catch (Exception unused) {
            AppMethodBeat.o(53847);
            return false;
        }
        AppMethodBeat.o(53847);
        return result;
    }

    /**
     * First start only: it configures the navigation position control, starts the platform
     * tracker, the AMap client and the helper, and creates the LocationThread. A later call does
     * nothing but set started again.
     */
    public void startLocating() {
        AppMethodBeat.i(53856);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "978261210")) {
            ipChange.ipc$dispatch("978261210", new Object[]{this});
            AppMethodBeat.o(53856);
            return;
        }
        if (!this.started) {
            String amapNaviCloudConfig = CloudConfig.getAmapNaviCloudConfig();
            NaviLocationBridge.getInstance().setCustomPosControlEnable(true);

            // When the cloud config is empty, a built-in config string is passed instead.
            if (TextUtils.isEmpty(amapNaviCloudConfig)) {
                amapNaviCloudConfig = "91HOyMzM4QDO2IjOiQ0ROJlIsgjMzMDO0gjNyojIT1UWiwCOyMzM4QDO2IjOiIlTUJCL4IzMzgDN4YjM6IiTBxkIsgjMzMDO0gjNyojIEdkTDJCL4IzMzgDN4YjM6ISRDNlIsgjMzMDO0gjNyojIQB1UiwCOyMzM4QDO2IjOikERMJCL4IzMzgDN4YjM6IiUXNlIsgjMzMDO0gjNyojITB1RiwCOyMzM4QDO2IjOiQ0ROJCL4IzMzgDN4YjM6ICUNhkIsgjMzMDO0gjNyojIEFESiwCMzMzM4QDO2IjOiYETHNlIsgjMzMDO0gjNyojISdlTiwCOyMzM4QDO2IjOi00RONlIsgjMzMDO0gjNyojIB10UiwCOyMzM4QDO2IjOiM1TDJCL4IzMzgDN4YjM6IiVNllIsgjMzMDO0gjNyojIU1UWiwCOyMzM4QDO2IjOiEEVTJCL4IzMzgDN4YjM6IiUWVkIsYTN0UzM0gjNyojIUlETiwiN1QTNzQDO2IjOiQkUCJCL2UDN1MDN4YjM6IiVP1kIsYTN0UzM0gjNyojIENTQiwiN1QTNzQDO2IjOiUUTUJCL2UDN1MDN4YjM6IiTDN1UiwiN1QTNzQDO2IjOi00UTJCL2UDN1MDN4YjM6IiVTdkIsYTN0UzM0gjNyojIGRFUVJCL2UDN1MDN4YjM6ICSHdkIsYTN0UzM0gjNyojIOlERiwiN1QTNzQDO2IjOiM0RNJCL2UDN1MDN4YjM6IyQN5kIsYTN0UzM0gjNyojIB1kTiwiN1QTNzQDO2IjOiMFSPRlIsYTN0UzM0gjNyojIJNVSiwiN1QTNzQDO2IjOiQlUPJCL2UDN1MDN4YjM6ISSSRkViwiN1QTNzQDO2IjOiQVRTJCL2UDN1MDN4YjM6IyUI90UiwiN1QTNzQDO2IjOi00ROJCL2UDN1MDN4YjM6ICUN1kIsYTN0UzM0gjNyojINRzViwiN1QTNzQDO2IjOiI0QQJCL2UDN1MDN4YjM6ICRBdkIsYTN0UzM0gjNyojID1UTiwiIw4SMiojIyVmdiwiN1QTNzQDO2IjOiIVWHJCL2UDN1MDN4YjM6IiVE1kIsYTN0UzM0gjNyojITx0UiwiN1QTNzQDO2IjOiQFUVJCL2UDN1MDN4YjM6IiUMNlIsYTN0UzM0gjNyojIShUTiwiN1QTNzQDO2IjOiQFSHJCL2UDN1MDN4YjM6IiTDNFViwiN1QTNzQDO2IjOiIFSDJCL2UDN1MDN4YjM6IyTEFkIsYTN0UzM0gjNyojIPx0QiwiN1QTNzQDO2IjOiMFUDJCL2UDN1MDN4YjM6IyUSRkIsYTN0UzM0gjNyojISBVQiwiN1QTNzQDO2IjOiM1QTJCL2UDN1MDN4YjM6ICUDNlIsYTN0UzM0gjNyojIEJlTiwiN1QTNzQDO2IjOiYETHJCL2UDN1MDN4YjM6ICSUFEUisnOic2bs9lcrNmIsMjOiUGd19mclJ3Xp9WYfVGd19mciwyM6ICdyFGdz9VZ0V3byJCLzojIrJ3b39lckZnIs03N6ISZwlHd3FWeiwiIiojIyVmdisnOicXY59VehdHdsVmYiwyN6Iydhl3Xy52ciwyM6ISZsdmbh91ay92d0VmbiwyM6IiMrNWYyR3XrJ3b3RXZuJCLzojIrNWYyR3XrJ3b3RXZuJCLzojIyIXZoNGdpd3cf9Gd1F2XrJ3b3RXZuJCLzojIyVGajRXa3N3XvRXdh91ay92d0VmbiwyM6Iiclh2Y0l2dz91ay92d0VmbiwyM6Iibvt2YlJHZhVGZflmZpdnIsMjOi42bpRXYnlmdh52XpZWa3JCLzojI0lWbpx2XlxWa091cwFnIscjOicXZu91dhl3Xy9mcyVmIscjOiQHcv91dhl3Xy9mcyVmIsMjOiUGd19mclJ3XkF2byBXasNnIsMjOiwWYudWaz91ahV2dfRncvBXZyJye";
            }

            NaviLocationBridge.getInstance().setCustomPosControlConfig(AMapAppGlobal.getApplication(), amapNaviCloudConfig);

            // The debug log switch follows the cloud config on each first start.
            DriverRouteManager.setDebugEnabled(CloudConfig.getSDKDebugLogSwitch(), false);
            LocationTracker.getInstance().start(AMapAppGlobal.getApplication(), this.systemListener);
            this.client.startLocation();
            this.helper.startLocationUpdates();
            List<Runnable> list = this.pendingTasks;
            synchronized (list) {
                try {
                    // Created under the pendingTasks lock, and only if absent. release() leaves
                    // the field set, so a restart after release reuses the existing thread.
                    if (this.locationThread == null) {
                        this.locationThread = new LocationThread("LocationSDK");
                        this.locationThread.start();
                    }
                } catch (Throwable error) {
                    AppMethodBeat.o(53856);
                    throw error;
                }
            }
        }
        this.started = true;
        AppMethodBeat.o(53856);
    }

    /**
     * Returns the position from getLocation(true) only when the freshest fix is at most
     * maxAgeMinutes old, or when maxAgeMinutes ≤ 0. Example: 5 minutes gives a 300,000 ms limit,
     * so a fix 240,000 ms old passes. With no fix, time is 0 and the age is the full epoch time,
     * so any positive limit returns null.
     */
    @Override
    public MapGeoPoint getPoiQuery(int maxAgeMinutes) {
        AppMethodBeat.i(54340);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1376044726")) {
            MapGeoPoint result = (MapGeoPoint) ipChange.ipc$dispatch("1376044726", new Object[]{this, Integer.valueOf(maxAgeMinutes)});
            AppMethodBeat.o(54340);
            return result;
        }
        AMapLocation location = this.locationCache.getLocation();
        if (location == null) {
            location = this.client.getLastKnownLocation();
        }
        long time = location != null ? location.getTime() : 0;
        if (maxAgeMinutes <= 0 || System.currentTimeMillis() - time <= maxAgeMinutes * 60 * 1000) {
            // getLocation(true) may return the map camera target or the stored coordinates rather
            // than the fix that was age-checked above.
            Location current = getLocation(true);
            if (current != null) {
                MapGeoPoint mapGeoPoint = new MapGeoPoint(current.getLatitude(), current.getLongitude());
                AppMethodBeat.o(54340);
                return mapGeoPoint;
            }
        }
        AppMethodBeat.o(54340);
        return null;
    }

    /**
     * Added without a duplicate check, so adding the same callback twice makes it fire twice per
     * fix; removeCallback removes one occurrence at a time.
     */
    @Override
    public void addCallback(Callback<Integer> callback) {
        AppMethodBeat.i(54349);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1924965376")) {
            ipChange.ipc$dispatch("1924965376", new Object[]{this, callback});
            AppMethodBeat.o(54349);
            return;
        }
        this.callbacks.add(callback);
        AppMethodBeat.o(54349);
    }

    /**
     * Pushes the option to the client only when the flag actually changes, and updates needAddress
     * last so it always matches what the client was given.
     */
    public void updateLocationOption(boolean needAddress) {
        AppMethodBeat.i(54390);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1976003339")) {
            ipChange.ipc$dispatch("1976003339", new Object[]{this, Boolean.valueOf(needAddress)});
            AppMethodBeat.o(54390);
            return;
        }
        if (this.needAddress != needAddress) {
            this.clientOption.setNeedAddress(needAddress);
            this.client.setLocationOption(this.clientOption.getOption());
            this.needAddress = needAddress;
        }
        AppMethodBeat.o(54390);
    }

    @Override
    public void removeCallback(Callback<Integer> callback) {
        AppMethodBeat.i(54345);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-747643813")) {
            ipChange.ipc$dispatch("-747643813", new Object[]{this, callback});
            AppMethodBeat.o(54345);
            return;
        }
        this.callbacks.remove(callback);
        AppMethodBeat.o(54345);
    }

    /**
     * Blocking reverse geocode with a 200 m radius and AMap coordinates. filterPoi limits the
     * result to the given POI type. An AMapException gives null, and a call from the main thread
     * throws RuntimeException.
     */
    @Override
    public RegeocodeAddress getRegeocodeAt(boolean filterPoi, LatLonPoint latLonPoint) {
        AppMethodBeat.i(53891);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "607665210")) {
            RegeocodeAddress result = (RegeocodeAddress) ipChange.ipc$dispatch("607665210", new Object[]{this, Boolean.valueOf(filterPoi), latLonPoint});
            AppMethodBeat.o(53891);
            return result;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200.0f, "autonavi");
            if (filterPoi) {
                regeocodeQuery.setPoiType("190500");
            }
            try {
                RegeocodeAddress fromLocation = this.geocodeSearch.getFromLocation(regeocodeQuery);
                AppMethodBeat.o(53891);
                return fromLocation;
            } catch (AMapException unused) {
                AppMethodBeat.o(53891);
                return null;
            }
        } else {
            AppMethodBeat.o(53891);
            throw new RuntimeException("location thread error");
        }
    }

    /**
     * Removes the first occurrence only; a listener added twice needs two removals.
     */
    @Override
    public void removeSearchListener(AmapLocationListener2 listener) {
        AppMethodBeat.i(53866);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "632119290")) {
            ipChange.ipc$dispatch("632119290", new Object[]{this, listener});
            AppMethodBeat.o(53866);
            return;
        }
        this.listeners.remove(listener);
        AppMethodBeat.o(53866);
    }

    /**
     * Listeners receive both platform fixes (onLocationChanged) and successful AMap fixes
     * (onAmapLocationReceived).
     */
    @Override
    public void addSearchListener(AmapLocationListener2 listener) {
        AppMethodBeat.i(53868);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-193819083")) {
            ipChange.ipc$dispatch("-193819083", new Object[]{this, listener});
            AppMethodBeat.o(53868);
            return;
        }
        this.listeners.add(listener);
        AppMethodBeat.o(53868);
    }

    /**
     * Reconfigures the client only when the requested mode differs from the current option's mode.
     */
    @Override
    public void setLocationMode(AMapLocationClientOption.AMapLocationMode mode) {
        AppMethodBeat.i(53864);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1531177966")) {
            ipChange.ipc$dispatch("-1531177966", new Object[]{this, mode});
            AppMethodBeat.o(53864);
            return;
        }
        if (this.clientOption.getOption().getLocationMode() != mode) {
            this.clientOption.setLocationMode(mode);
            this.client.setLocationOption(this.clientOption.getOption());
        }
        AppMethodBeat.o(53864);
    }

    /**
     * Returns the helper's cell log string.
     */
    @Override
    public String getVersion() {
        AppMethodBeat.i(53859);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "69083776")) {
            String result = (String) ipChange.ipc$dispatch("69083776", new Object[]{this});
            AppMethodBeat.o(53859);
            return result;
        }
        String cellsLog = this.helper.getCellsLog();
        AppMethodBeat.o(53859);
        return cellsLog;
    }

    /**
     * Starts active locating unless locating is already true, which makes repeated calls no-ops
     * until pause() clears the flag. It registers the SIM signal listener, starts the client and
     * helper, and queues engine.register() on the LocationThread.
     */
    @Override
    public synchronized void stop() {
        AppMethodBeat.i(53874);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "103641130")) {
            ipChange.ipc$dispatch("103641130", new Object[]{this});
            AppMethodBeat.o(53874);
            return;
        }
        if (this.locating) {
            AppMethodBeat.o(53874);
            return;
        }
        // If registration throws, the listener reference is dropped, so release() later skips
        // removing it.
        try {
            if (this.simCardListener != null) {
                SignalStrengthsHandler.getInstance().addListener(this.simCardListener);
            }
        } catch (Exception ignored) {
            this.simCardListener = null;
        }
        this.locating = true;
        this.client.startLocation();
        this.helper.startLocationUpdates();
        // Posted rather than called directly, because engine exists only on the LocationThread
        // once its looper is prepared.
        post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(41960);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1506050600")) {
                    ipChange.ipc$dispatch("1506050600", new Object[]{this});
                    AppMethodBeat.o(41960);
                    return;
                }
                LocationSdkManager.this.engine.register();
                AppMethodBeat.o(41960);
            }
        });
        AppMethodBeat.o(53874);
    }

    /**
     * Returns the helper's WiFi log string.
     */
    @Override
    public String getCityName() {
        AppMethodBeat.i(53858);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1399774632")) {
            String result = (String) ipChange.ipc$dispatch("-1399774632", new Object[]{this});
            AppMethodBeat.o(53858);
            return result;
        }
        String wifiLog = this.helper.getWifiLog();
        AppMethodBeat.o(53858);
        return wifiLog;
    }

    /**
     * 获取城区代码
     */
    @Override
    public String getCityCode() {
        // Each call performs a fresh blocking reverse geocode through getCachedRegeocode, so it
        // must run off the main thread and returns null when the lookup fails.
        AppMethodBeat.i(53899);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "273096301")) {
            String result = (String) ipChange.ipc$dispatch("273096301", new Object[]{this});
            AppMethodBeat.o(53899);
            return result;
        }
        RegeocodeAddress cachedRegeocode = getCachedRegeocode(true);
        if (cachedRegeocode != null) {
            String cityCode = cachedRegeocode.getCityCode();
            AppMethodBeat.o(53899);
            return cityCode;
        }
        AppMethodBeat.o(53899);
        return null;
    }

    /**
     * Goes to the network every time, unlike getProvinceName, although the lookup also refreshes
     * the cached ad code that getProvinceName uses.
     */
    @Override
    public String getAdCode() {
        AppMethodBeat.i(53901);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1907919781")) {
            String result = (String) ipChange.ipc$dispatch("1907919781", new Object[]{this});
            AppMethodBeat.o(53901);
            return result;
        }
        RegeocodeAddress cachedRegeocode = getCachedRegeocode(true);
        if (cachedRegeocode != null) {
            String code = cachedRegeocode.getAdCode();
            AppMethodBeat.o(53901);
            return code;
        }
        AppMethodBeat.o(53901);
        return null;
    }

    /**
     * Replaces any earlier config. filterAndRecord reads it on each successful AMap fix.
     */
    @Override
    public void addLocationListener(TimeoutConfig timeoutConfig) {
        AppMethodBeat.i(54371);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1079739692")) {
            ipChange.ipc$dispatch("1079739692", new Object[]{this, timeoutConfig});
            AppMethodBeat.o(54371);
            return;
        }
        this.filterConfig = timeoutConfig;
        AppMethodBeat.o(54371);
    }

    /**
     * Saves the latest platform fix under the keys loadCachedLocation reads, and does nothing when
     * none exists. The float cast keeps about seven significant digits, so 116.397128 comes back
     * as about 116.39713.
     */
    @Override
    public void clearCache() {
        AppMethodBeat.i(54333);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1188666511")) {
            ipChange.ipc$dispatch("-1188666511", new Object[]{this});
            AppMethodBeat.o(54333);
            return;
        }
        Location location = this.locationCache.getLocation();
        if (location == null) {
            AppMethodBeat.o(54333);
            return;
        }
        new MapSharePreference("SharedPreferences").getSharedPreferences().edit().putFloat("sp_key_cache_latitude", (float) location.getLatitude()).putFloat("sp_key_cache_lontitude", (float) location.getLongitude()).apply();
        AppMethodBeat.o(54333);
    }

    /**
     * Builds a new list of trace points, oldest first, from a snapshot-free walk of
     * locationHistory. Fixes offered during the walk may or may not appear.
     */
    @Override
    public List<SCTXTraceLocation> getTraces() {
        AppMethodBeat.i(54388);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-784911841")) {
            List result = (List) ipChange.ipc$dispatch("-784911841", new Object[]{this});
            AppMethodBeat.o(54388);
            return result;
        }
        Iterator<AMapLocation> it = this.locationHistory.iterator();
        List<SCTXTraceLocation> arrayList = new ArrayList<>();
        while (it.hasNext()) {
            AMapLocation next = it.next();
            SCTXTraceLocation traceLocation = new SCTXTraceLocation();
            traceLocation.setAccuracy(next.getAccuracy());
            traceLocation.setDirection(next.getBearing());
            traceLocation.setHeight(next.getAltitude());
            traceLocation.setLocatetime(next.getTime());
            traceLocation.setSpeed(next.getSpeed());
            traceLocation.setLocation(new LatLng(next.getLatitude(), next.getLongitude()));
            arrayList.add(traceLocation);
        }
        AppMethodBeat.o(54388);
        return arrayList;
    }

    /**
     * Note the argument order is longitude first, while LatLonPoint takes latitude first. Like
     * getRegeocodeAt, it blocks, asks for all extensions, returns null on AMapException and throws
     * on the main thread.
     */
    @Override
    public RegeocodeAddress getRegeocode(double longitude, double latitude) {
        AppMethodBeat.i(54358);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "221272774")) {
            RegeocodeAddress result = (RegeocodeAddress) ipChange.ipc$dispatch("221272774", new Object[]{this, Double.valueOf(longitude), Double.valueOf(latitude)});
            AppMethodBeat.o(54358);
            return result;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            RegeocodeRequest request = new RegeocodeRequest(new LatLonPoint(latitude, longitude), 200.0f, "autonavi");
            request.setExtensions("all");
            try {
                RegeocodeAddress fromLocation = this.geocodeSearch.getFromLocation(request.getQuery());
                AppMethodBeat.o(54358);
                return fromLocation;
            } catch (AMapException unused) {
                AppMethodBeat.o(54358);
                return null;
            }
        } else {
            AppMethodBeat.o(54358);
            throw new RuntimeException("location thread error");
        }
    }

    /**
     * Only acts if started. It clears every queued task, then posts the engine unregister, stops
     * the client, helper, WiFi scan and platform tracker, and detaches both signal listeners.
     */
    @Override
    public synchronized void release() {
        AppMethodBeat.i(53862);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2052381350")) {
            ipChange.ipc$dispatch("-2052381350", new Object[]{this});
            AppMethodBeat.o(53862);
            return;
        }
        if (this.started) {
            List<Runnable> list = this.pendingTasks;
            synchronized (list) {
                try {
                    // Clearing happens only once the handler exists; before that, pendingTasks is
                    // kept, so queued tasks still run when the looper starts.
                    if (this.handler != null) {
                        this.handler.removeCallbacksAndMessages(null);
                        this.pendingTasks.clear();
                    }
                } catch (Throwable error) {
                    AppMethodBeat.o(53862);
                    throw error;
                }
            }
            // Posted after the clear, so this unregister is the one task that survives it.
            post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    AppMethodBeat.i(81956);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "825992230")) {
                        ipChange.ipc$dispatch("825992230", new Object[]{this});
                        AppMethodBeat.o(81956);
                        return;
                    }
                    LocationSdkManager.this.engine.unregister();
                    AppMethodBeat.o(81956);
                }
            });
            this.client.stopLocation();
            this.helper.stopLocationUpdates();
            this.helper.stopWifiScan();
            LocationTracker.getInstance().stop(AMapAppGlobal.getApplication());
            if (this.simCardListener != null) {
                try {
                    SignalStrengthsHandler.getInstance().removeListener(this.simCardListener);
                    SignalStrengthsHandler.getInstance().stop();
                } catch (Exception ignored) {

                }
            }
            if (this.phoneStateListener != null) {
                // Mask 0 stops all PhoneStateListener callbacks for this listener.
                this.telephonyManager.listen(this.phoneStateListener, 0);
            }
            this.started = false;
            AppMethodBeat.o(53862);
            return;
        }
        this.started = false;
        AppMethodBeat.o(53862);
    }

    /**
     * Appends a successful AMap fix to locationHistory, the source of getTraces(), only if it
     * passes every check in filterConfig. The checks run in order: accuracy, spacing, duplicate;
     * then queued fixes outside the window are dropped.
     */
    public final void filterAndRecord(AMapLocation location) {
        AMapLocation previous;
        AppMethodBeat.i(54387);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-742227357")) {
            ipChange.ipc$dispatch("-742227357", new Object[]{this, location});
            AppMethodBeat.o(54387);
            return;
        }
        TimeoutConfig timeoutConfig = this.filterConfig;
        // Rejects the fix, in order: no config or disabled; accuracy worse than getLevel(), for
        // example 50 m against a level of 30; or less than getTimeoutMillis() since the last
        // recorded fix, for example 1500 ms against 2000.
        if (timeoutConfig == null || !timeoutConfig.isEnabled()) {
            AppMethodBeat.o(54387);
        } else if (location.getAccuracy() > this.filterConfig.getLevel()) {
            AppMethodBeat.o(54387);
        } else if (location.getTime() - this.lastUpdateTime < (this.filterConfig.getTimeoutMillis())) {
            AppMethodBeat.o(54387);
        } else {

            // The duplicate check runs only in debug mode, and only exact equality of both
            // coordinates counts as a repeat.
            if (this.filterConfig.isDebug() && (previous = this.lastLocation) != null && previous.getLatitude() == location.getLatitude() && this.lastLocation.getLongitude() == location.getLongitude()) {
                AppMethodBeat.o(54387);
                return;
            }
            AMapLocation peek = this.locationHistory.peek();
            // peek() is the oldest queued fix. Queued fixes more than getIntervalMillis() before
            // the new fix are dropped, oldest first.
            while (peek != null && (location.getTime() - peek.getTime()) > this.filterConfig.getIntervalMillis()) {
                this.locationHistory.poll();
                peek = this.locationHistory.peek();
            }
            // Drops one more oldest entry when the queue already holds more than getPriority().
            // With priority 10 and 11 entries, it polls to 10 and offers to 11, so the queue can
            // reach priority + 1.
            if (this.locationHistory.size() > this.filterConfig.getPriority()) {
                this.locationHistory.poll();
            }
            this.locationHistory.offer(location);
            // The spacing and duplicate state move only when a fix is actually recorded.
            this.lastUpdateTime = location.getTime();
            this.lastLocation = location;
            AppMethodBeat.o(54387);
        }
    }

    /**
     * Switches address lookup off through updateLocationOption(false), which reconfigures the
     * client only if it was on, then posts a task to the LocationThread.
     */
    @Override
    public void setCacheEnabled(boolean enabled) {
        AppMethodBeat.i(53883);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1035898459")) {
            ipChange.ipc$dispatch("1035898459", new Object[]{this, Boolean.valueOf(enabled)});
            AppMethodBeat.o(53883);
            return;
        }
        updateLocationOption(false);
        post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(80938);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2108858326")) {
                    ipChange.ipc$dispatch("-2108858326", new Object[]{this});
                    AppMethodBeat.o(80938);
                    return;
                }
                AppMethodBeat.o(80938);
            }
        });
        AppMethodBeat.o(53883);
    }

    /**
     * Posts a task to the LocationThread; it performs no work beyond the dispatch check.
     */
    @Override
    public void resume() {
        AppMethodBeat.i(53885);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1034257889")) {
            ipChange.ipc$dispatch("1034257889", new Object[]{this});
            AppMethodBeat.o(53885);
            return;
        }

        post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(75559);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "378654507")) {
                    ipChange.ipc$dispatch("378654507", new Object[]{this});
                    AppMethodBeat.o(75559);
                    return;
                }
                AppMethodBeat.o(75559);
            }
        });
        AppMethodBeat.o(53885);
    }

    /**
     * Clears locating so the next stop() starts everything again, queues engine.unregister() on
     * the LocationThread and stops the client and helper. The platform tracker keeps running, so
     * locationCache keeps updating.
     */
    @Override
    public synchronized void pause() {
        AppMethodBeat.i(53876);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1459452530")) {
            ipChange.ipc$dispatch("1459452530", new Object[]{this});
            AppMethodBeat.o(53876);
            return;
        }
        this.locating = false;
        post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(79644);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-301403863")) {
                    ipChange.ipc$dispatch("-301403863", new Object[]{this});
                    AppMethodBeat.o(79644);
                    return;
                }
                LocationSdkManager.this.engine.unregister();
                AppMethodBeat.o(79644);
            }
        });
        this.client.stopLocation();
        this.helper.stopLocationUpdates();
        AppMethodBeat.o(53876);
    }

    /**
     * Returns whatever setJsCallback stored, or null.
     */
    @Override
    public JsFunctionCallback getJsCallback() {
        AppMethodBeat.i(54394);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1144634795")) {
            JsFunctionCallback result = (JsFunctionCallback) ipChange.ipc$dispatch("-1144634795", new Object[]{this});
            AppMethodBeat.o(54394);
            return result;
        }
        JsFunctionCallback jsFunctionCallback = this.jsCallback;
        AppMethodBeat.o(54394);
        return jsFunctionCallback;
    }

    /**
     * Blocking keyword search for the first page with all extensions. An empty city or keyword
     * returns null before the thread check; an AMapException gives null, and a call from the main
     * thread throws RuntimeException.
     */
    @Override
    public PoiResult searchPoi(String city, String keyword, int pageSize) {
        AppMethodBeat.i(54354);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1766800115")) {
            PoiResult result = (PoiResult) ipChange.ipc$dispatch("1766800115", new Object[]{this, city, keyword, Integer.valueOf(pageSize)});
            AppMethodBeat.o(54354);
            return result;
        }
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(keyword)) {
            AppMethodBeat.o(54354);
            return null;
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            PoiSearchHelper.PoiSearchParams poiSearchParams = new PoiSearchHelper.PoiSearchParams(keyword, "", city);
            poiSearchParams.setExtensions("all");
            poiSearchParams.setPageSize(pageSize);
            poiSearchParams.setPageNum(1);
            PoiSearchHelper poiSearchHelper = new PoiSearchHelper(AMapAppGlobal.getApplication(), poiSearchParams);
            try {
                PoiResult searchPoi = poiSearchHelper.searchPoi();
                AppMethodBeat.o(54354);
                return searchPoi;
            } catch (AMapException unused) {
                AppMethodBeat.o(54354);
                return null;
            }
        } else {
            AppMethodBeat.o(54354);
            throw new RuntimeException("location thread error");
        }
    }
}
