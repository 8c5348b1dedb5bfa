/*
 * Combines up to three location providers (an optional specific locator, a sensor/GPS fusion
 * locator and a network locator) under a priority filter, and gives each one a
 * LocationFilterCallback with its own number (500, 300, 100). When the filter accepts a report, it
 * goes to the outer listener and is then posted to the handler as message 1. The handler feeds it
 * back to every provider's onFusedLocation on the looper thread. startWithFlags picks the running
 * set from a bitmask and stops everything first when the interval changes, while stopAll stops all
 * providers and pauses the filter.
 */
package com.amap.location.fusion.original;

import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.fusion.original.gps.GpsFusionLocator;
import com.amap.location.fusion.original.network.NetworkLocator;
import com.amap.location.fusion.original.specific.SpecificLocatorFactory;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.location.AbstractPriorityLocationFilter;
import com.amap.location.support.location.LocationFilterCallback;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.overhead.OverheadStatusListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import org.json.JSONObject;

public class FusionLocationFilter extends AbstractPriorityLocationFilter {

    private final AmapLocationListener listener;

    private final AmapHandler handler;

    private LocationProvider specificLocator;

    private final LocationProvider sensorLocator;

    private final LocationProvider networkLocator;

    /**
     * Starts at 1000 ms, the same floor startWithFlags enforces, so a first call with 1000 or less
     * does not trigger the interval-changed stopAll.
     */
    private long interval = 1000;

    public FusionLocationFilter(boolean gpsEnabled, AmapLocationListener listener,
                                JSONObject netConfig, JSONObject config, AmapLooper looper) {
        super(5000, looper);
        this.listener = listener;
        // Field initializers run before the constructor body, so messageHandler is already
        // assigned when it is passed here.
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, messageHandler);
        // The specific locator exists only with GPS enabled and the factory may return null, so
        // every later use is null-checked.
        if (gpsEnabled) {
            specificLocator = SpecificLocatorFactory.create(config, looper);
            if (specificLocator != null) {
                specificLocator.setCallback(new LocationFilterCallback(500, this));
            }
        }
        // The sensor and network locators are always created, so they need no null checks
        // elsewhere.
        sensorLocator = new GpsFusionLocator(gpsEnabled, config, looper);
        sensorLocator.setCallback(new LocationFilterCallback(300, this));
        networkLocator = new NetworkLocator(gpsEnabled, netConfig, looper);
        networkLocator.setCallback(new LocationFilterCallback(100, this));
    }

    @Override
    public void onLocationReport(AmapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        // The listener is called directly, while feeding the fix back to the providers is deferred
        // to the handler's looper.
        handler.sendMessage(1, location);
    }

    @Override
    public void onSubLocationReport(AmapLocation location) {
        if (listener != null) {
            listener.onSubLocationReport(location);
        }
    }

    /**
     * Only the network locator is restarted, and its restart() starts it again only if hasStart()
     * reports it was started.
     */
    @Override
    public void onTimeoutReport() {
        ALLog.i("oriloc", "no loc timeout");
        networkLocator.restart();
    }

    // flags: 4 = specific locator, 1 = GPS locator, 2 = network locator
    public synchronized void startWithFlags(int flags, long interval) {

        // Requests below one second are raised, e.g. 500 becomes 1000, so 500 and 1000 count as
        // the same interval.
        interval = Math.max(1000, interval);

        ALLog.s("oriloc", "start:" + flags
                + ",s:" + (specificLocator != null && specificLocator.isRunning())
                + ",g:" + sensorLocator.isRunning()
                + ",n:" + networkLocator.isRunning()
                + ",i:" + interval);

        // Compares against the stored value before it is overwritten, e.g. 1000 then 2000 stops
        // all providers and pauses the filter before the selected ones start again.
        if (this.interval != interval) {
            ALLog.s("oriloc", "stop as interval changed:" + interval + " last:" + this.interval);
            // stopAll is synchronized on the same monitor, which this thread already holds; Java
            // locks are reentrant.
            stopAll();
        }
        this.interval = interval;

        // Bit 4 has no effect when no specific locator was created.
        if (specificLocator != null) {
            if ((flags & 4) == 4) {
                specificLocator.setInterval(interval);
                specificLocator.start();
            } else {
                specificLocator.stop();
            }
        }

        // Each unset bit stops its provider, so one call sets the whole running set, e.g. flags 3
        // runs sensor and network and stops the specific locator.
        if ((flags & 1) == 1) {
            sensorLocator.setInterval(this.interval);
            sensorLocator.start();
        } else {
            sensorLocator.stop();
        }

        if ((flags & 2) == 2) {
            networkLocator.setInterval(this.interval);
            networkLocator.start();
        } else {
            networkLocator.stop();
        }
    }

    public synchronized void stopAll() {
        ALLog.s("oriloc", "stop");
        networkLocator.stop();
        sensorLocator.stop();
        if (specificLocator != null) {
            specificLocator.stop();
        }
        pauseFilter();
    }

    public void resetSpecificLocator() {
        if (specificLocator != null) {
            specificLocator.reset();
        }
    }

    /**
     * The specific locator is left out of the whitelist state.
     */
    public void setWhitelisted(boolean isWhitelisted) {
        sensorLocator.setWhitelisted(isWhitelisted);
        networkLocator.setWhitelisted(isWhitelisted);
    }

    public void setSensorMode(int mode) {
        sensorLocator.setMode(mode);
    }

    public void setNetworkEnabled(boolean enabled) {
        networkLocator.setSensorEnabled(enabled);
    }

    public void setNetworkOption(boolean isOnline) {
        networkLocator.setCacheEnabled(isOnline);
    }

    public boolean isSensorRunning() {
        return sensorLocator.isRunning();
    }

    public void setNetworkConfig(JSONObject config) {
        networkLocator.updateConfig(config);
    }

    public void setSatelliteListener(IGnssSatelliteListener listener) {
        if (sensorLocator instanceof GpsFusionLocator) {
            ((GpsFusionLocator) sensorLocator).setSatelliteListener(listener);
        }
    }

    /**
     * Runs on the looper, ignores any other message code or a null payload, and hands each fused
     * fix to the specific locator first when present.
     */
    private final OnHandleMessage messageHandler = new OnHandleMessage() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object msg) {
            if (what == 1 && msg != null) {
                AmapLocation location = (AmapLocation) msg;
                if (specificLocator != null) {
                    specificLocator.onFusedLocation(location);
                }
                sensorLocator.onFusedLocation(location);
                networkLocator.onFusedLocation(location);
            }
        }
    };

    /**
     * Forwards overhead status changes under the "navi_overhead" key and drops the process
     * argument; nothing is sent when no remote status listener is set.
     */
    private OverheadStatusListener overheadListener = new OverheadStatusListener() {
        @Override
        public void onStatusChanged(long process, int version, int flag) {
            if (RemoteProcessHelper.getStatusListener() != null) {
                RemoteProcessHelper.getStatusListener().onStatusChanged("navi_overhead",
                        version, flag, null);
            }
        }
    };

}
