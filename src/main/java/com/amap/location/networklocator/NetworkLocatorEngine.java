package com.amap.location.networklocator;

import com.amap.location.networklocator.history.LocationHistory;
import com.amap.location.networklocator.utils.FpsBuilder;
import com.amap.location.networklocator.utils.LocatorInfoUtils;
import com.amap.location.protocol.ApsRequest;
import com.amap.location.protocol.ApsResponseParser;
import com.amap.location.protocol.RequestParams;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * Network locating. Registered listeners get a fix from the location service every interval (the
 * smallest interval asked for): the current cells and Wi-Fi make a fingerprint, the fingerprint
 * goes out as an APS request, and the answer is handed to each listener on its own looper. The
 * requests run on the engine's own thread, which prepare starts and shutdown ends.
 */
public class NetworkLocatorEngine {

    private static final String TAG = "nlengine";

    private static final long MIN_INTERVAL = 1000;

    private final NetworkLocatorConfig config;

    private final Map<NetworkLocationListener, Request> requests = new HashMap<>();

    private volatile AmapHandlerThread thread;

    private volatile AmapHandler handler;

    private LocationHistory history;

    private volatile AmapLocationNetwork lastLocation;

    private AmapFps lastFps;

    private boolean scheduled;

    private static final class Request {
        final AmapHandler handler;
        final boolean reverseGeo;
        final HashMap<String, String> headers;
        final boolean once;

        Request(AmapHandler handler, boolean reverseGeo, HashMap<String, String> headers, boolean once) {
            this.handler = handler;
            this.reverseGeo = reverseGeo;
            this.headers = headers;
            this.once = once;
        }
    }

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            synchronized (NetworkLocatorEngine.this) {
                scheduled = false;
            }
            locate();
        }
    };

    public NetworkLocatorEngine(NetworkLocatorConfig config) {
        this.config = config;
    }

    /**
     * Starts the engine's thread. Requests made before it is ready run once it is.
     */
    public synchronized void prepare() {
        AppMethodBeat.i(76600);
        if (thread != null) {
            AppMethodBeat.o(76600);
            return;
        }
        thread = AmapContext.getHandlerThreadManager().createHandlerThread("NetworkLocator", 0,
                new OnLooperPrepared() {
                    @Override
                    public void onAmapLooperPrepared(AmapLooper looper) {
                        AmapHandler created = AmapContext.getHandlerThreadManager().createHandler(looper, null);
                        synchronized (NetworkLocatorEngine.this) {
                            handler = created;
                            history = new LocationHistory(created);
                            if (!requests.isEmpty()) {
                                scheduleLocked(0);
                            }
                        }
                    }
                });
        thread.start();
        AppMethodBeat.o(76600);
    }

    public synchronized void shutdown() {
        AppMethodBeat.i(76601);
        requests.clear();
        if (handler != null) {
            handler.removeCallbacks(locateTask);
        }
        if (history != null) {
            history.close();
        }
        if (thread != null) {
            thread.quitThread();
        }
        thread = null;
        handler = null;
        scheduled = false;
        AppMethodBeat.o(76601);
    }

    public void requestLocationUpdates(NetworkLocationListener listener, boolean reverseGeo, AmapLooper looper) {
        addRequest(listener, looper, new Request(createHandler(looper), reverseGeo, null, false));
    }

    /**
     * One fix for the listener, with extra request headers; the listener is dropped after it.
     */
    public void requestLocationOnce(NetworkLocationListener listener, AmapLooper looper, HashMap<String, String> headers) {
        addRequest(listener, looper, new Request(createHandler(looper), false, headers, true));
    }

    public synchronized void removeUpdates(NetworkLocationListener listener) {
        AppMethodBeat.i(76602);
        requests.remove(listener);
        if (requests.isEmpty() && handler != null) {
            handler.removeCallbacks(locateTask);
            scheduled = false;
        }
        AppMethodBeat.o(76602);
    }

    public AmapLocationNetwork getLastAmapLocationNetwork() {
        return lastLocation;
    }

    private static AmapHandler createHandler(AmapLooper looper) {
        return AmapContext.getHandlerThreadManager().createHandler(
                looper != null ? looper : AmapContext.getWorkLooper(), null);
    }

    private synchronized void addRequest(NetworkLocationListener listener, AmapLooper looper, Request request) {
        AppMethodBeat.i(76603);
        if (listener == null) {
            AppMethodBeat.o(76603);
            return;
        }
        requests.put(listener, request);
        // A new listener gets a fix right away instead of waiting for the next round.
        if (handler != null) {
            handler.removeCallbacks(locateTask);
            scheduled = false;
            scheduleLocked(0);
        }
        AppMethodBeat.o(76603);
    }

    private void scheduleLocked(long delay) {
        if (handler != null && !scheduled && !requests.isEmpty()) {
            scheduled = true;
            handler.postDelayed(locateTask, delay);
        }
    }

    private long minIntervalLocked() {
        long interval = Long.MAX_VALUE;
        for (NetworkLocationListener listener : requests.keySet()) {
            interval = Math.min(interval, listener.getInterval());
        }
        return Math.max(MIN_INTERVAL, interval);
    }

    /**
     * One round on the engine's thread: build the fingerprint, ask the service and hand out the
     * result. Runs again after the smallest interval while any listener is registered.
     */
    private void locate() {
        AppMethodBeat.i(76604);
        Map<NetworkLocationListener, Request> targets;
        boolean reverseGeo = false;
        HashMap<String, String> headers = new HashMap<>();
        synchronized (this) {
            if (requests.isEmpty()) {
                AppMethodBeat.o(76604);
                return;
            }
            targets = new HashMap<>(requests);
            for (Request request : targets.values()) {
                reverseGeo |= request.reverseGeo;
                if (request.headers != null) {
                    headers.putAll(request.headers);
                }
            }
        }
        AmapFps fps = buildFps();
        AmapLocationNetwork location = null;
        if (fps != null && FpsBuilder.isUsable(fps)) {
            location = requestLocation(fps, reverseGeo, headers);
        } else {
            ALLog.i(TAG, "fps not usable");
        }
        if (location != null) {
            lastLocation = location;
            if (history != null) {
                history.addNetworkLocation(location);
            }
            deliver(targets, location, fps);
        }
        synchronized (this) {
            for (Map.Entry<NetworkLocationListener, Request> entry : targets.entrySet()) {
                if (entry.getValue().once && location != null && requests.get(entry.getKey()) == entry.getValue()) {
                    requests.remove(entry.getKey());
                }
            }
            scheduleLocked(minIntervalLocked());
        }
        AppMethodBeat.o(76604);
    }

    private AmapFps buildFps() {
        try {
            AmapFps fps = FpsBuilder.buildFps(AmapContext.getSignalManager().getTelephony().getCellList(), lastFps);
            IWifiManager wifi = AmapContext.getSignalManager().getWifi();
            if (wifi != null && wifi.isWifiEnabled()) {
                if (wifi.getScanResults() != null) {
                    fps.wifis.addAll(wifi.getScanResults());
                }
                fps.mainWifi = wifi.getConnectionInfo();
            }
            lastFps = fps;
            return fps;
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return null;
        }
    }

    private AmapLocationNetwork requestLocation(AmapFps fps, boolean reverseGeo, HashMap<String, String> headers) {
        INetwork network = AmapContext.getNetwork();
        if (network == null) {
            return null;
        }
        try {
            RequestParams params = new RequestParams(fps, LocatorInfoUtils.getLocatorBytes(false),
                    history != null ? history.getRecentLocations(fps) : null,
                    config.result != null ? config.result.request : null);
            params.setWithReverseGeo(reverseGeo);
            params.headers.putAll(NetworkLocatorParam.getInstance());
            params.headers.putAll(headers);
            ApsRequest apsRequest = new ApsRequest();
            params.url = apsRequest.buildUrl(params, false, false);
            params.body = apsRequest.encodeRequest(params);
            params.returnBytes = false;
            HttpResponse response = network.post(params);
            if (response == null || response.errorCode != 0) {
                ALLog.w(TAG, "request failed");
                return null;
            }
            return new ApsResponseParser(response).getLocation();
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return null;
        }
    }

    private static void deliver(Map<NetworkLocationListener, Request> targets, final AmapLocationNetwork location,
                                final AmapFps fps) {
        for (Map.Entry<NetworkLocationListener, Request> entry : targets.entrySet()) {
            final NetworkLocationListener listener = entry.getKey();
            entry.getValue().handler.post(new Runnable() {
                @Override
                public void run() {
                    // Each listener gets its own copy, since listeners change what they get.
                    listener.onLocationChanged(new AmapLocationNetwork(location), fps);
                }
            });
        }
    }
}
