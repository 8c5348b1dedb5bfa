/*
 * Keeps one shared controller that merges the needs of all registered ea observers into a single
 * fused-location request on AutoNaviLocationService, and sends the service's callbacks back to
 * every observer. addObserver either starts service init or, once onConnected has fired, calls
 * applyConfiguration. applyConfiguration scans the observer list to derive each setting and
 * restarts fused updates. Results reach locationListener and are forwarded to each non-null
 * observer. A delayed notifyRunnable on a private HandlerThread acts as a timeout, so observers
 * still get an empty report when nothing arrives within the interval.
 */
package com.amap.api.col.gather;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.amap.api.col.gather.ea;
import com.amap.api.col.gather.rf;
import com.amap.api.col.gather.rj;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.sdk.api.AutoNaviLocationParam;
import com.amap.location.sdk.api.AutoNaviLocationService;
import com.amap.location.sdk.api.IAutoNaviLocationStatusListener;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.sensor.ISensorListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class LocationController
{
    /**
     * Created lazily by getInstance under lock; volatile so the unlocked first null check sees a
     * fully built controller.
     */
    private static volatile LocationController instance;
    private static final Object lock;

    static
    {
        AppMethodBeat.i(101176);
        instance = null;
        lock = new Object();
        AppMethodBeat.o(101176);
    }

    private Context context;
    private AutoNaviLocationParam param;
    /**
     * Last time and status from the service's onStatusChanged, reused by the timeout report; until
     * that callback first runs they hold 0 and null.
     */
    private long lastTime;
    private String lastStatus;
    /**
     * Built in the constructor and passed to every startFusedLocationUpdates call, so each restart
     * keeps the same receiver.
     */
    private AmapLocationListener locationListener;
    /**
     * Copy-on-write list: loops iterate over a snapshot, so an observer added or removed during a
     * callback does not disturb a running loop. addObserver keeps nulls and duplicates out of it.
     */
    private CopyOnWriteArrayList<ea> observers = new CopyOnWriteArrayList<>();
    /**
     * True while fused updates run, so applyConfiguration stops the old request before starting a
     * new one; removeObserver clears it when the list empties.
     */
    private volatile boolean started = false;
    /**
     * Set by onConnected; until then addObserver runs initService instead of applyConfiguration.
     */
    private volatile boolean connected = false;
    private LocationLogger logger = null;
    private LocationNetwork network = null;
    /**
     * Dedicated thread whose looper runs notifyRunnable, so the timeout report reaches observers
     * on this thread rather than on the caller's.
     */
    public HandlerThread thread;
    public Handler handler;
    /**
     * Timeout task posted with getMinInterval() as delay by addObserver and reportLocation, and
     * cancelled at the start of each reportLocation, so it only runs when no report came within
     * that interval.
     */
    private Runnable notifyRunnable = new Runnable()
    {
        public final void run()
        {
            AppMethodBeat.i(101182);
            // no fix arrived in time: report an empty location with the last known status
            AmapLocation location = new AmapLocation("NULL", -1, -999);
            // Goes through reportLocation, which cancels and re-posts this runnable, so while
            // observers remain the empty report repeats once per interval until a real location
            // arrives.
            LocationController.this.reportLocation(location, LocationController.this.getLastTime(), LocationController.this.getLastStatus());
            AppMethodBeat.o(101182);
        }
    };

    private LocationController(Context context)
    {
        AppMethodBeat.i(101140);
        this.locationListener = new AmapLocationListener()
        {

            public final void onLocationChanged(AmapLocation location)
            {
                AppMethodBeat.i(101177);
                // Real locations are reported with time 0 and status "success"; going through
                // reportLocation also resets the timeout.
                LocationController.this.reportLocation(location, 0L, "success");
                AppMethodBeat.o(101177);
            }

            public final void onProviderDisabled(String provider)
            {
                AppMethodBeat.i(101180);
                LocationController.this.notifyProviderDisabled(provider);
                AppMethodBeat.o(101180);
            }

            public final void onProviderEnabled(String provider)
            {
                AppMethodBeat.i(101179);
                LocationController.this.notifyProviderEnabled(provider);
                AppMethodBeat.o(101179);
            }

            public final void onStatusChanged(String provider, int status)
            {
                AppMethodBeat.i(101178);
                LocationController.this.notifyStatusChanged(provider, status);
                AppMethodBeat.o(101178);
            }

            public final void onSubLocationReport(AmapLocation location)
            {
                AppMethodBeat.i(101181);
                LocationController.this.notifySubLocation(location);
                AppMethodBeat.o(101181);
            }
        };
        // Only the application context is kept, so the caller's context is not held after this
        // call.
        this.context = context.getApplicationContext();
        // createParam also creates the logger and network adapters, which are stored in fields and
        // referenced by the param.
        this.param = createParam();
        // The thread is started before its looper is read, since getLooper returns null for a
        // thread that has not been started.
        this.thread = new HandlerThread("NotifyThread");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        AppMethodBeat.o(101140);
    }

    /**
     * Builds the service parameters once per controller: device identifiers from rj, the app key,
     * the logger and network adapters, with cloud control and resident mode both off.
     */
    private AutoNaviLocationParam createParam()
    {
        AppMethodBeat.i(101141);
        AutoNaviLocationParam locationParam = new AutoNaviLocationParam();
        locationParam.uuid = rj.a(this.context);
        locationParam.tid = rj.f(this.context);
        locationParam.oaid = rj.e(this.context);
        locationParam.license = "YOUR_LICENSE_KEY";
        String appKey = "";
        try
        {
            // The key set on AMapLocationClientOption wins when non-empty; otherwise rf.f(context)
            // supplies it.
            if (!TextUtils.isEmpty(AMapLocationClientOption.getAPIKEY()))
            {
                appKey = AMapLocationClientOption.getAPIKEY();
                com.autonavi.aps.amapapi.utils.d.c();
            }
            else
            {
                appKey = rf.f(this.context);
                com.autonavi.aps.amapapi.utils.d.c();
            }
        }
        catch (Throwable throwable)
        {
            // keep whatever key was resolved before the failure
        }
        locationParam.appKey = appKey;
        this.logger = new LocationLogger(this.context);
        locationParam.logImpl = this.logger;
        this.network = new LocationNetwork(this.context);
        locationParam.networkImpl = this.network;
        locationParam.allowCloudControl = false;
        locationParam.resident = false;
        AppMethodBeat.o(101141);
        return locationParam;
    }

    /**
     * Returns 1 as soon as any observer's g() is 1, otherwise 0, which is also the result for an
     * empty list.
     */
    private int getPrimaryMode()
    {
        AppMethodBeat.i(101145);
        Iterator<ea> iterator = this.observers.iterator();
        int mode = 0;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null && observer.g() == 1)
            {
                mode = 1;
                break;
            }
        }
        AppMethodBeat.o(101145);
        return mode;
    }

    /**
     * True if at least one observer's d() is true; applyConfiguration passes it to
     * setLocationWithReverseGeo.
     */
    private boolean hasReverseGeoObserver()
    {
        AppMethodBeat.i(101146);
        Iterator<ea> iterator = this.observers.iterator();
        boolean found = false;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null && observer.d())
            {
                found = true;
                break;
            }
        }
        AppMethodBeat.o(101146);
        return found;
    }

    /**
     * No minimum or maximum is taken: the loop keeps e() of the last non-null observer, so
     * observers returning 2 then 1 give 1. With no observers the result is 1.
     */
    private int getPowerMode()
    {
        AppMethodBeat.i(101147);
        Iterator<ea> iterator = this.observers.iterator();
        int mode = 1;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                mode = observer.e();
        }
        AppMethodBeat.o(101147);
        return mode;
    }

    /**
     * Smallest f() over all observers, starting from a cap of 30000: values 60000 and 45000 give
     * 30000, 5000 and 45000 give 5000, and an empty list gives 30000. It sets both the timeout
     * delay and the NetworkManager interval.
     */
    private long getMinInterval()
    {
        AppMethodBeat.i(101148);
        Iterator<ea> iterator = this.observers.iterator();
        long interval = 30000L;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                interval = Math.min(interval, observer.f());
        }
        AppMethodBeat.o(101148);
        return interval;
    }

    /**
     * True if any observer's a() is true; decides whether GnssSatelliteDispatcher is attached to
     * the service.
     */
    private boolean needsSatellite()
    {
        AppMethodBeat.i(101149);
        Iterator<ea> iterator = this.observers.iterator();
        boolean found = false;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null && observer.a())
            {
                found = true;
                break;
            }
        }
        AppMethodBeat.o(101149);
        return found;
    }

    /**
     * True if any observer's c() is true; decides whether SensorTracker is attached, and is also
     * passed to startFusedLocationUpdates.
     */
    private boolean needsSensor()
    {
        AppMethodBeat.i(101150);
        Iterator<ea> iterator = this.observers.iterator();
        boolean found = false;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null && observer.c())
            {
                found = true;
                break;
            }
        }
        AppMethodBeat.o(101150);
        return found;
    }

    /**
     * Smallest j() over observers, raised to 0 if negative. With no observers it stays
     * Float.MAX_VALUE, but applyConfiguration only calls it when the list is non-empty.
     */
    private float getMinDistance()
    {
        AppMethodBeat.i(101151);
        Iterator<ea> iterator = this.observers.iterator();
        float distance = Float.MAX_VALUE;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                distance = Math.min(distance, observer.j());
        }
        float result = distance;
        if (result < 0.0F)
            result = 0.0F;
        AppMethodBeat.o(101151);
        return result;
    }

    /**
     * Smallest i() with a floor of 1000: values 500 and 2000 give 1000, while 3000 and 5000 give
     * 3000.
     */
    private long getMinTime()
    {
        AppMethodBeat.i(101152);
        Iterator<ea> iterator = this.observers.iterator();
        long time = Long.MAX_VALUE;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                time = Math.min(time, observer.i());
        }
        long result = time;
        if (result < 1000L)
            result = 1000L;
        AppMethodBeat.o(101152);
        return result;
    }

    /**
     * The first observer sets the mode, and each later one keeps it only if both are 1 or both are
     * 2. So 1,1 gives 1, 2,2 gives 2, 1,2 gives 4, and 3,3 also gives 4 because only 1 and 2 can
     * match. A first h() of 0 leaves the mode unset for the next observer.
     */
    private int getLocationMode()
    {
        AppMethodBeat.i(101153);
        Iterator<ea> iterator = this.observers.iterator();
        int mode = 0;
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
            {
                int observerMode = observer.h();
                if (mode == 0)
                {
                    mode = observerMode;
                    continue;
                }
                if (mode == 1 ? observerMode == 1 : mode == 2 && observerMode == 2)
                    continue;
                // observers asking for different modes fall back to mode 4
                mode = 4;
            }
        }
        AppMethodBeat.o(101153);
        return mode;
    }

    /**
     * Starts the service with the shared param. Setup finishes in the listener below, so
     * configuration is applied only once onConnected fires; until then every addObserver call runs
     * this again.
     */
    private void initService()
    {
        AppMethodBeat.i(101154);
        AutoNaviLocationService.getInstance().init(this.context, this.param, new IAutoNaviLocationStatusListener()
        {

            public final void onConnected()
            {
                AppMethodBeat.i(101092);
                // Set first, so addObserver calls from now on go to applyConfiguration instead of
                // initService.
                LocationController.this.connected = true;
                LocationController.this.applyConfiguration();
                AppMethodBeat.o(101092);
            }

            public final void onDataReport(String type, long time, long extra, byte[] data)
            {
            }

            public final void onStatusChanged(String status, long time, long extra, JSONObject data)
            {
                AppMethodBeat.i(101093);
                // Cached for the timeout report that notifyRunnable builds.
                LocationController.this.lastStatus = status;
                LocationController.this.lastTime = time;
                AppMethodBeat.o(101093);
            }
        });
        AppMethodBeat.o(101154);
    }

    /**
     * Pushes the combined observer requirements to the service in order: satellite and sensor
     * listeners, reverse geocoding, language, NetworkManager options, and last the fused request,
     * which is left untouched when there are no observers.
     */
    private void applyConfiguration()
    {
        AppMethodBeat.i(101155);
        if (needsSatellite())
            setSatelliteListener(GnssSatelliteDispatcher.getInstance());
        else
            setSatelliteListener(null);
        if (needsSensor())
            setSensorListener(SensorTracker.getInstance());
        else
            setSensorListener(null);
        AutoNaviLocationService.getInstance().setLocationWithReverseGeo(hasReverseGeoObserver());
        // Language follows getPowerMode(): 2 selects English, any other value Chinese.
        setLanguageMode(getPowerMode());
        // NetworkManager gets the minimum interval, whether any observer's g() is 1, and the power
        // mode.
        NetworkManager.getInstance(this.context).setOption(getMinInterval(), getPrimaryMode() == 1, getPowerMode());
        if (!this.observers.isEmpty())
        {
            // A running request is stopped first, so the new parameters replace the old request
            // instead of adding a second one.
            if (this.started)
                AutoNaviLocationService.getInstance().stopFusedLocationUpdates();
            AutoNaviLocationService.getInstance().startFusedLocationUpdates(getLocationMode(), getMinTime(), getMinDistance(), needsSensor(), this.locationListener);
            this.started = true;
        }
        AppMethodBeat.o(101155);
    }

    /**
     * Calls b(provider) on each non-null observer; the three notify methods below use the same
     * loop with their own observer call.
     */
    private void notifyProviderDisabled(String provider)
    {
        AppMethodBeat.i(101137);
        Iterator<ea> iterator = this.observers.iterator();
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                observer.b(provider);
        }
        AppMethodBeat.o(101137);
    }

    private void notifyProviderEnabled(String provider)
    {
        AppMethodBeat.i(101136);
        Iterator<ea> iterator = this.observers.iterator();
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                observer.a(provider);
        }
        AppMethodBeat.o(101136);
    }

    private void notifyStatusChanged(String provider, int status)
    {
        AppMethodBeat.i(101135);
        Iterator<ea> iterator = this.observers.iterator();
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                observer.a(provider, status);
        }
        AppMethodBeat.o(101135);
    }

    private void notifySubLocation(AmapLocation location)
    {
        AppMethodBeat.i(101138);
        Iterator<ea> iterator = this.observers.iterator();
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                observer.a(location);
        }
        AppMethodBeat.o(101138);
    }

    /**
     * applyConfiguration passes null here when no observer's a() is true, and the dispatcher
     * otherwise.
     */
    private static void setSatelliteListener(IGnssSatelliteListener listener)
    {
        AppMethodBeat.i(101156);
        AutoNaviLocationService.getInstance().setSatelliteListener(listener);
        AppMethodBeat.o(101156);
    }

    private static void setSensorListener(ISensorListener listener)
    {
        AppMethodBeat.i(101160);
        AutoNaviLocationService.getInstance().setSensorListener(listener);
        AppMethodBeat.o(101160);
    }

    /**
     * Maps mode 2 to "en" and every other value, including 1, to "zh"; case 2 falls out of the
     * switch to reach the English call.
     */
    private static void setLanguageMode(int mode)
    {
        AppMethodBeat.i(101170);
        switch (mode)
        {
        default:
            AutoNaviLocationService.getInstance().setLanguage("zh");
            AppMethodBeat.o(101170);
            return;
        case 1:
            AutoNaviLocationService.getInstance().setLanguage("zh");
            AppMethodBeat.o(101170);
            return;
        case 2:
        }
        AutoNaviLocationService.getInstance().setLanguage("en");
        AppMethodBeat.o(101170);
    }

    public static SensorTracker getSensorTracker()
    {
        AppMethodBeat.i(101161);
        SensorTracker sensorTracker = SensorTracker.getInstance();
        AppMethodBeat.o(101161);
        return sensorTracker;
    }

    public static boolean isLocationDim()
    {
        AppMethodBeat.i(101164);
        boolean dim = AutoNaviLocationService.getInstance().isLocationDim();
        AppMethodBeat.o(101164);
        return dim;
    }

    public static void sendFeedback()
    {
        AppMethodBeat.i(101167);
        AutoNaviLocationService.getInstance().sendFeedback();
        AppMethodBeat.o(101167);
    }

    public static void flushLogger()
    {
        AppMethodBeat.i(101169);
        LocationLogger.flush();
        AppMethodBeat.o(101169);
    }

    /**
     * Double-checked locking: the first call's context builds the controller, and later calls get
     * the same instance whatever context they pass.
     */
    public static LocationController getInstance(Context context)
    {
        AppMethodBeat.i(101139);
        if (instance == null)
            synchronized (lock)
            {
                if (instance == null)
                    instance = new LocationController(context);
                LocationController controller = instance;
                AppMethodBeat.o(101139);
                return controller;
            }
        LocationController controller = instance;
        AppMethodBeat.o(101139);
        return controller;
    }

    /**
     * Adds the observer unless it is null or already present, but even a null observer still
     * triggers init or reconfiguration. The timeout is then armed with the new minimum interval,
     * and the next reportLocation cancels it.
     */
    public final void addObserver(ea observer)
    {
        AppMethodBeat.i(101142);
        if ((observer != null) && (!this.observers.contains(observer)))
            this.observers.add(observer);
        if (!this.connected)
            initService();
        else
            applyConfiguration();
        this.handler.postDelayed(this.notifyRunnable, getMinInterval());
        AppMethodBeat.o(101142);
    }

    /**
     * When the last observer leaves, fused updates stop, the timeout is cancelled and started is
     * cleared, so the next addObserver starts a fresh request. Removing one of several observers
     * does not recompute the configuration.
     */
    public final void removeObserver(ea observer)
    {
        AppMethodBeat.i(101143);
        this.observers.remove(observer);
        if (this.observers.isEmpty())
        {
            AutoNaviLocationService.getInstance().stopFusedLocationUpdates();
            this.handler.removeCallbacks(this.notifyRunnable);
            this.started = false;
        }
        AppMethodBeat.o(101143);
    }

    /**
     * Like the other static passthroughs here, it forwards straight to the service singleton and
     * needs no controller instance.
     */
    public static void notifyEventChanged(int type, int subType, long value1, long value2, String data)
    {
        AppMethodBeat.i(101144);
        AutoNaviLocationService.getInstance().notifyEventChanged(type, subType, value1, value2, data);
        AppMethodBeat.o(101144);
    }

    public final void reportLocation(AmapLocation location, long time, String status)
    {
        AppMethodBeat.i(101133);
        reportLocation(location, time, status, "");
        AppMethodBeat.o(101133);
    }

    /**
     * Cancels any pending timeout, delivers to every non-null observer, then re-arms the timeout,
     * so notifyRunnable runs only after a full interval without reports. Called from
     * locationListener and from notifyRunnable on the handler thread.
     */
    public final void reportLocation(AmapLocation location, long time, String status, String detail)
    {
        AppMethodBeat.i(101134);
        this.handler.removeCallbacks(this.notifyRunnable);
        Iterator<ea> iterator = this.observers.iterator();
        while (iterator.hasNext())
        {
            ea observer = iterator.next();
            if (observer != null)
                observer.a(location, time, status, detail);
        }
        this.handler.postDelayed(this.notifyRunnable, getMinInterval());
        AppMethodBeat.o(101134);
    }

    /**
     * applyConfiguration attaches the GnssSatelliteDispatcher to the service only while some observer's a() is true.
     */
    public static void addSatelliteListener(IGnssSatelliteListener listener)
    {
        AppMethodBeat.i(101158);
        GnssSatelliteDispatcher.getInstance().addListener(listener);
        AppMethodBeat.o(101158);
    }

    public static void removeSatelliteListener(IGnssSatelliteListener listener)
    {
        AppMethodBeat.i(101159);
        GnssSatelliteDispatcher.getInstance().removeListener(listener);
        AppMethodBeat.o(101159);
    }

    public static GnssSatelliteDispatcher getSatelliteDispatcher()
    {
        AppMethodBeat.i(101157);
        GnssSatelliteDispatcher satelliteDispatcher = GnssSatelliteDispatcher.getInstance();
        AppMethodBeat.o(101157);
        return satelliteDispatcher;
    }

    /**
     * applyConfiguration attaches the SensorTracker to the service only while some observer's c() is true.
     */
    public static void addSensorListener(ISensorListener listener)
    {
        AppMethodBeat.i(101162);
        SensorTracker.getInstance().addListener(listener);
        AppMethodBeat.o(101162);
    }

    public static void removeSensorListener(ISensorListener listener)
    {
        AppMethodBeat.i(101163);
        SensorTracker.getInstance().removeListener(listener);
        AppMethodBeat.o(101163);
    }

    public static void notifySceneChanged(int scene)
    {
        AppMethodBeat.i(101165);
        AutoNaviLocationService.getInstance().notifySceneChanged(scene);
        AppMethodBeat.o(101165);
    }

    public static void notifyAppEnterForeBack(boolean foreground)
    {
        AppMethodBeat.i(101166);
        AutoNaviLocationService.getInstance().notifyAppEnterForeBack(foreground);
        AppMethodBeat.o(101166);
    }

    public static void notifyAdcodeChanged(String adcode)
    {
        AppMethodBeat.i(101168);
        AutoNaviLocationService.getInstance().sendAdcodeChanged(adcode);
        AppMethodBeat.o(101168);
    }

    public final long getLastTime()
    {
        return this.lastTime;
    }

    public final String getLastStatus()
    {
        return this.lastStatus;
    }
}
