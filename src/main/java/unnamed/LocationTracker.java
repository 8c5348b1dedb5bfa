/*
 * Keeps one shared tracker that links the app's location flow to navigation. start registers a
 * listener and callback with NaviLocationBridge, reportLocation caches each accepted fix and
 * forwards it to AMapNavi, and the two status callbacks refresh a static count of satellites used
 * in the fix. The volatile started flag, written under the lock in start and stop, gates every
 * other path, so fixes and status updates arriving before start or after stop are ignored.
 */
package unnamed;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Iterator;

public class LocationTracker {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's key string, each method
     * hands its arguments to ipc$dispatch and skips its own body; AppMethodBeat.i and
     * AppMethodBeat.o bracket every return path with the method's number.
     */
    private static transient IpChange $ipChange;
    /**
     * Static, so it is shared by all callers; the status callback that ran last decides it, it
     * stays 0 until a status is handled while started, and stop does not reset it.
     */
    public static int usedSatelliteCount;
    public static LocationTracker instance;

    /**
     * Volatile because the status callbacks and reportLocation read it without the lock that start
     * and stop hold while writing it.
     */
    public volatile boolean started = false;
    /**
     * reportLocation is the only writer in this class and always stores an AMapLocation, which
     * lets the bridge callback cast it back; null before the first accepted fix.
     */
    public Location lastLocation = null;

    static {
        AppMethodBeat.i(66422);
        usedSatelliteCount = 0;
        instance = new LocationTracker();
        AppMethodBeat.o(66422);
    }

    public static Location getLastLocation(LocationTracker locationTracker) {
        return locationTracker.lastLocation;
    }

    public static LocationTracker getInstance() {
        AppMethodBeat.i(66396);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1229593309")) {
            LocationTracker dispatched = (LocationTracker) ipChange.ipc$dispatch("-1229593309", new Object[0]);
            AppMethodBeat.o(66396);
            return dispatched;
        }
        LocationTracker tracker = instance;
        AppMethodBeat.o(66396);
        return tracker;
    }

    public static int getUsedSatelliteCount() {
        AppMethodBeat.i(66401);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1583320888")) {
            int dispatched = ((Integer) ipChange.ipc$dispatch("1583320888", new Object[0])).intValue();
            AppMethodBeat.o(66401);
            return dispatched;
        }
        int count = usedSatelliteCount;
        AppMethodBeat.o(66401);
        return count;
    }

    /**
     * The location manager is released only while started, so a repeated stop just clears the
     * flag; if AMapException is thrown the flag stays true, so a later stop attempts the release
     * again.
     */
    public synchronized void stop(Context context) {
        AppMethodBeat.i(66400);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1732659954")) {
            ipChange.ipc$dispatch("-1732659954", new Object[]{this, context});
            AppMethodBeat.o(66400);
            return;
        }
        try {
            if (this.started) {
                AMapNavi.getInstance(context);
                AMapNavi.releaseLocManager();
            }
            this.started = false;
        } catch (AMapException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(66400);
    }

    public synchronized void start(Context context, LocationListener locationListener) {
        AppMethodBeat.i(66397);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1269050444")) {
            ipChange.ipc$dispatch("1269050444", new Object[]{this, context, locationListener});
            AppMethodBeat.o(66397);
            return;
        }
        // Registration happens only on the first start; calls while already started keep the
        // existing listener and callback, while start after stop registers again.
        if (!this.started) {
            this.started = true;
            // init gets the preferred key when it is non-empty, otherwise the fallback key.
            NaviLocationBridge.getInstance().init(context, locationListener, TextUtils.isEmpty(DeviceInfo2.getPreferredKey()) ? DeviceInfo2.getFallbackKey() : DeviceInfo2.getPreferredKey());
            NaviLocationBridge.getInstance().setLocationCallback(new NaviLocationBridge.NaviLocationCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onLocationSource(boolean success, String provider) {
                    AppMethodBeat.i(96274);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1632995362")) {
                        ipChange.ipc$dispatch("1632995362", new Object[]{this, Boolean.valueOf(success), provider});
                    } else if (success) {
                        if ("gps".equals(provider)) {
                            NaviAjxListenerManager.getInstance().setNaviMode("gps");
                        }
                    } else {
                        NaviAjxListenerManager.getInstance().setNaviMode("network");
                    }
                    AppMethodBeat.o(96274);
                }

                @Override
                public AMapLocation getAmapLocation() {
                    AppMethodBeat.i(96273);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1737445031")) {
                        AMapLocation dispatched = (AMapLocation) ipChange.ipc$dispatch("1737445031", new Object[]{this});
                        AppMethodBeat.o(96273);
                        return dispatched;
                    }
                    AMapLocation location = (AMapLocation) LocationTracker.getLastLocation(LocationTracker.this);
                    AppMethodBeat.o(96273);
                    return location;
                }
            });
        }
        AppMethodBeat.o(66397);
    }

    public void onGnssStatusChanged(GnssStatus gnssStatus) {
        AppMethodBeat.i(66402);
        IpChange ipChange = $ipChange;
        int i = 0;
        if (AndroidInstantRuntime.support(ipChange, "1346823870")) {
            ipChange.ipc$dispatch("1346823870", new Object[]{this, gnssStatus});
        } else if (this.started && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && gnssStatus != null) {
            int satelliteCount = gnssStatus.getSatelliteCount();
            int usedCount = 0;
            // Counts indices 0 to getSatelliteCount()-1 whose satellite was used in the fix; 12
            // satellites with 7 used stores 7.
            while (i < satelliteCount) {
                if (gnssStatus.usedInFix(i)) {
                    usedCount++;
                }
                i++;
            }
            usedSatelliteCount = usedCount;
        }
        AppMethodBeat.o(66402);
    }

    public void onGpsStatusChanged(GpsStatus gpsStatus) {
        AppMethodBeat.i(66405);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "439550781")) {
            ipChange.ipc$dispatch("439550781", new Object[]{this, gpsStatus});
        } else if (this.started) {
            int i = 0;
            // Unlike the GNSS path, a null status here overwrites the shared count with 0.
            if (gpsStatus != null) {
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
                while (true) {
                    // Stops when satellites run out or the count already exceeds
                    // getMaxSatellites(); with a maximum of 3 and more used satellites, the stored
                    // count ends at 4.
                    if (!it.hasNext() || i > maxSatellites) {
                        break;
                    } else if (it.next().usedInFix()) {
                        i++;
                    }
                }
            }
            usedSatelliteCount = i;
        }
        AppMethodBeat.o(66405);
    }

    public void reportLocation(AMapLocation location, boolean flag) {
        AppMethodBeat.i(66408);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-999682008")) {
            ipChange.ipc$dispatch("-999682008", new Object[]{this, location, Boolean.valueOf(flag)});
        } else if (this.started && location != null && location.getProvider() != null) {
            this.lastLocation = location;
            try {
                AMapNavi.getInstance(AMapAppGlobal.getApplication()).setNewExtraGPSData(2, location);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(66408);
    }
}
