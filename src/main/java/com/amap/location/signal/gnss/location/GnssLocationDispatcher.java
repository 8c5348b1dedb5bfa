/*
 * Merges every client AmapLocationListener for one provider into one internal listener registered
 * with GnssDelegate. On each change to the listener set, onListenChanged takes the smallest
 * minTime and minDistance and ORs filterMock across clients. It re-requests updates when these
 * values change, when nothing is started yet, or when the phone was location-dim at the last
 * start. Fixes come back through internalListener as numbered messages, which
 * LocationListenerWrapper decodes and throttles per client. For the gps provider, cloud switches
 * may add PhoneStatusListener, which restarts GNSS after it is switched back on, and
 * GpsRetryListener, which restarts when no fix arrives within a timeout while in the foreground.
 * The inherited mHasStart flag gates all of these.
 */
package com.amap.location.signal.gnss.location;

import com.amap.location.signal.manager.GnssDelegate;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.CloudSwitchHelper;

import org.json.JSONObject;

/**
 * gps、passive定位分发器
 *
 */
public class GnssLocationDispatcher extends Dispatcher<AmapLocationListener> {

    private String provider;

    /**
     * Captured only after a successful start. While it stays true, every onListenChanged call
     * re-requests updates even when the thresholds are unchanged.
     */
    private boolean locationDim;

    private PhoneStatusListener phoneStatListener;

    private GpsRetryListener retryListener;

    private String tag = "locmgr";

    // 以下两个变量在onListenChanged中赋值
    private long minTime = Long.MAX_VALUE;

    private double minDistance = Double.MAX_VALUE;

    /**
     * The only listener GnssDelegate sees for this dispatcher. It carries the merged thresholds,
     * so each client wrapper must re-filter fixes against its own settings.
     */
    private AmapLocationListener internalListener;

    /**
     * Reused across logState calls and cleared at the start of each one.
     */
    private StringBuffer logBuffer = new StringBuffer();

    public GnssLocationDispatcher(String provider) {
        this.provider = provider;
        // Gives, for example, "gpslocmgr" or "passivelocmgr".
        this.tag = provider + tag;

        // 消息类型：1 位置，2 状态变化，3 provider可用，4 provider不可用
        internalListener = new AmapLocationListener("GnssLocationManager") {

            @Override
            public void onLocationChanged(AmapLocation amapLocation) {
                callback(1, amapLocation);
                if (retryListener != null) {
                    // The fix is forwarded to clients first and only then recorded as the last fix
                    // time for the retry timeout.
                    retryListener.onLocationFixed();
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback(4, provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback(3, provider);
            }

            @Override
            public void onStatusChanged(String provider, int status) {
                // The status value travels in arg1 and arg2 is unused. LocationListenerWrapper
                // case 2 reads it back from arg1.
                callback(2, status, 0, provider);
            }
        };

        if ("gps".equals(provider)) {
            try {
                JSONObject jsonObject = CloudSwitchHelper.getBasicCloud();
                if (jsonObject != null) {
                    // The key must be present and true. A missing key or any other value leaves
                    // phoneStatListener null.
                    if (jsonObject.has("gnssReset") && jsonObject.optBoolean("gnssReset", false)) {
                        phoneStatListener = new PhoneStatusListener();
                    }

                    if (jsonObject.has("gllt")) {
                        // Read with optInt, and zero or a negative value disables retrying. For
                        // example, a gllt of 30000 gives a 30-second no-fix timeout.
                        long timeoutMillis = jsonObject.optInt("gllt", 0);
                        if (timeoutMillis > 0) {
                            retryListener = new GpsRetryListener(timeoutMillis);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading the cloud config leaves both helpers null. Plain
                // location dispatch still works without them.
                ALLog.d(e);
            }
        }
    }

    @Override
    public ListenerWrapper<AmapLocationListener> newListenInstance(AmapLocationListener listener, AmapLooper looper) {
        return createListenerWrapper(listener, looper);
    }

    @Override
    public synchronized void onListenChanged() {
        logState();

        if (getSize() > 0) {
            // True when not started or when location-dim. For example, if started and not dim it
            // starts false, so only a change in thresholds causes a re-request.
            boolean saveToDb = mHasStart && !locationDim ? false : true;

            long minTime = Long.MAX_VALUE;
            double minDistance = Double.MAX_VALUE;
            boolean filterMock = false;

            // For example, listeners with (1000 ms, 0 m, no mock filter) and (5000 ms, 10 m, mock
            // filter) give minTime 1000, minDistance 0 and filterMock true.
            for (AmapLocationListener listener : getListeners()) {
                minTime = Math.min(minTime, listener.getMinTime());
                minDistance = Math.min(minDistance, listener.getMinDistance());
                filterMock |= listener.isFilterMock();
            }

            if (this.minTime != minTime || this.minDistance != minDistance) {
                this.minTime = minTime;
                this.minDistance = minDistance;
                saveToDb = true;
            }

            // Set before the request so that GnssDelegate receives the new thresholds with the
            // listener.
            internalListener.setFilterMock(filterMock);
            internalListener.setMinDistance(this.minDistance);
            internalListener.setMinTime(this.minTime);

            if (saveToDb) {
                if (mHasStart) {
                    // Drops the existing registration of internalListener before registering it
                    // again with the new thresholds.
                    removeLocationUpdates();
                }


                if ("gps".equals(provider)) {
                    mHasStart = GnssDelegate.getInstance().requestGnssUpdates(internalListener, AmapContext.getWorkLooper());
                } else {
                    mHasStart = GnssDelegate.getInstance().requestPassiveUpdates(internalListener, AmapContext.getWorkLooper());
                }

                // The helpers are started only after GnssDelegate accepted the request.
                // PhoneStatusListener.start ignores repeat calls because it tracks whether it is
                // registered.
                if (phoneStatListener != null && mHasStart) {
                    phoneStatListener.start();
                }

                if (retryListener != null && mHasStart) {
                    MessageCenter.addStatListener(retryListener);
                }

                // On a refused request, the cached thresholds are cleared and the helpers stopped
                // so they do not act on an inactive request.
                if (!mHasStart) {
                    this.minTime = Long.MAX_VALUE;
                    this.minDistance = Double.MAX_VALUE;

                    if (phoneStatListener != null) {
                        phoneStatListener.stop();
                    }

                    if (retryListener != null) {
                        MessageCenter.removeStatListener(retryListener);
                    }
                } else {
                    locationDim = AmapContext.getSignalManager().getPhoneStat().isLocationDim();
                }
            }
        } else if (getSize() == 0 && mHasStart) {
            // Reached when the last client leaves while updates are running. When no clients
            // remain and nothing was started, no work is done.
            mHasStart = false;
            this.minTime = Long.MAX_VALUE;
            this.minDistance = Double.MAX_VALUE;

            removeLocationUpdates();

            if (phoneStatListener != null) {
                phoneStatListener.stop();
            }

            if (retryListener != null) {
                MessageCenter.removeStatListener(retryListener);
            }
        }

        // Called on every pass, even when no re-request happened.
        GnssDelegate.getInstance().onListenChanged();
    }

    private void removeLocationUpdates() {
        if ("gps".equals(provider)) {
            GnssDelegate.getInstance().removeGnssUpdates(internalListener);
        } else {
            GnssDelegate.getInstance().removePassiveUpdates(internalListener);
        }
    }

    private void logState() {
        try {
            logBuffer.setLength(0);
            // Logs the thresholds from before this pass recomputes them, together with the started
            // flag and listener count.
            logBuffer.append(provider + " req info ").append(minTime).append(",").append(minDistance).append(",").append(mHasStart).append(",")
                    .append(getSize()).append("[");
            for (AmapLocationListener listener : getListeners()) {
                if (listener != null) {
                    logBuffer.append(listener.getName()).append(",").append(listener.toString()).append(",")
                            .append(listener.getMinTime()).append(",").append(listener.getMinDistance()).append(",")
                            .append(listener.isFilterMock()).append("*");
                }
            }
            logBuffer.append("]");
            ALLog.i(tag, logBuffer.toString());
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    public ListenerWrapper<AmapLocationListener> createListenerWrapper(AmapLocationListener listener, AmapLooper looper) {
        return new LocationListenerWrapper(listener, looper);
    }

    public void restartGnss() {
        // Re-registers internalListener with its current thresholds. The result of the new request
        // is not stored, so mHasStart keeps its earlier value.
        if (mHasStart && AmapContext.getSignalManager().getGnss().isGnssEnable() && "gps".equals(provider)) {
            GnssDelegate.getInstance().removeGnssUpdates(internalListener);
            GnssDelegate.getInstance().requestGnssUpdates(internalListener, AmapContext.getWorkLooper());
        }
    }

    public boolean isRequesting() {
        return mHasStart;
    }

    public class PhoneStatusListener implements PhoneStatListener {

        private boolean registered;

        /**
         * Set when GNSS is seen switched off, so that the next type-1 event with GNSS on triggers
         * a restart.
         */
        private boolean needRetry = false;

        private PhoneStatusListener() {

        }

        public void start() {
            if (registered) {
                return;
            }

            // If GNSS is already off when monitoring starts, the first type-1 event after it is
            // switched on will restart.
            needRetry = !AmapContext.getSignalManager().getGnss().isGnssEnable();
            AmapContext.getSignalManager().getPhoneStat().addStatusListener(this, AmapContext.getWorkLooper());
            registered = true;
        }

        public void stop() {
            if (!registered) {
                return;
            }

            needRetry = false;

            AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this);
            registered = false;
        }

        @Override
        public void onChange(long type, JSONObject data) {
            // Only type 1 is handled, matching the action this listener returns from getAction.
            if (type != 1L) {
                return;
            }

            // Events are ignored while no request is active.
            if (!mHasStart) {
                return;
            }

            if (!AmapContext.getSignalManager().getGnss().isGnssEnable()) {
                needRetry = true;
                return;
            }

            // needRetry is cleared by a restart. Later type-1 events with GNSS on do nothing
            // until GNSS is seen off again.
            if (!needRetry) {
                return;
            }

            needRetry = false;
            // restartGnss re-checks mHasStart, GNSS enabled and the gps provider itself.
            restartGnss();

            ALLog.i(tag, "location mode change request: " + ("gps".equals(provider)));
        }

        @Override
        public long getAction() {
            return 1L;
        }
    }

    public class GpsRetryListener implements MessageCenterListener {

        private long timeoutMillis = 0;

        private long lastRetryTime = 0;

        /**
         * Starts at 0. Unless a fix arrives first, the first foreground state-1 event therefore
         * measures the interval from 0 and most likely retries.
         */
        private long lastFixTime = 0;

        public GpsRetryListener(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public void onLocationFixed() {

            this.lastFixTime = AmapContext.getPlatformStatus().getElapsedRealtime();

            // 上一次重试后2秒内收到定位时计数
            if (lastFixTime - lastRetryTime < 2000L) {
                UpTunnel.addCount(100770);
            }
        }

        @Override
        public long getAction() {
            return 1L;
        }

        @Override
        public void onChange(int newState) {
            switch (newState) {
                case 1:
                    // Background state-1 events never trigger a retry.
                    if (!MessageCenter.onForeground()) {
                        return;
                    }

                    long interval = AmapContext.getPlatformStatus().getElapsedRealtime() - lastFixTime;

                    // For example, with a timeout of 30000, a last fix at 100000 and an event at
                    // 131000, the interval is 31000, so GNSS restarts. lastFixTime is not reset by
                    // a retry, so each later state-1 event retries again until a fix arrives.
                    if (interval >= timeoutMillis) {
                        restartGnss();
                        UpTunnel.addCount(100769);
                        lastRetryTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                        ALLog.i(tag, "gnss lose retryStart");
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
