/*
 * A process-wide singleton that forwards location events and pause/resume to a single
 * LocationTracker. The tracker is chosen from the cloud "inout" config when start is called with
 * enabled true; until then every forwarding method does nothing.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapLooper;

import org.json.JSONObject;

public class TrackerManager {

    public interface LocationTracker {
        public void init(AmapLooper looper);

        public void onLocation(AmapLocation location);

        public void onLocationFlagged(AmapLocation location, boolean flagged);

        public void onLocationCheck(AmapLocation location);

        public void pause();

        public void resume();
    }

    /**
     * volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    private static volatile TrackerManager instance = null;
    private static Object lock = new Object();
    private LocationTracker tracker;

    private TrackerManager() {

    }

    /**
     * Double-checked locking: the fast path skips the lock once the instance exists, and the
     * second check inside the lock keeps two threads from both creating one.
     */
    public static TrackerManager getInstance() {
        if (instance != null) {
            return instance;
        }
        Object object = lock;
        synchronized (object) {
            if (instance == null) {
                instance = new TrackerManager();
            }
        }
        return instance;
    }

    public void resume() {
        if (tracker != null) {
            tracker.resume();
        }
    }

    public void pause() {
        if (tracker != null) {
            tracker.pause();
        }
    }

    /**
     * Forwards as a flagged location, always with flagged set to true.
     */
    public void onLocationUpdate(AmapLocation location) {
        if (tracker != null) {
            tracker.onLocationFlagged(location, true);
        }
    }

    public void onLocationCheck(AmapLocation location) {
        if (tracker != null) {
            tracker.onLocationCheck(location);
        }
    }

    /**
     * With enabled false, this returns and keeps any existing tracker. Otherwise it pauses the
     * current tracker and replaces it. Config defaults are iod false, interval 2000, "rgm" true
     * and "filter_ins" true; iod true selects IodDiscern2, otherwise IodDiscern, and the new
     * tracker is then initialised on the given looper.
     */
    public void start(AmapLooper looper, JSONObject locationParams, boolean enabled) {
        if (!enabled) {
            return;
        }
        pause();
        JSONObject inoutConfig = AmapCloudManager.getInstance().getCloud("inout", new JSONObject());
        boolean iod = inoutConfig.optBoolean("iod", false);
        int interval = inoutConfig.optInt("interval", 2000);
        boolean positioning = inoutConfig.optBoolean("rgm", true);
        boolean disrupted = inoutConfig.optBoolean("filter_ins", true);
        if (iod) {
            this.tracker = new IodDiscern2(interval, positioning, disrupted);
        } else {
            this.tracker = new IodDiscern(interval, positioning, disrupted);
        }
        this.tracker.init(looper);
    }

    public void onLocation(AmapLocation location) {
        if (tracker != null) {
            tracker.onLocation(location);
        }
    }
}
