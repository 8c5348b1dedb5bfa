/*
 * Drives repeated Wi-Fi scans on one handler looper and keeps the latest scan results for callers.
 * The public start, stop, scheduleScan and cancelScan methods only post or remove handler
 * messages; WifiScanHandler then registers or removes the Wi-Fi and phone-status listeners, starts
 * scans and refreshes the connected access point. Each refreshed result replaces the cached list
 * under lock, and when scanning is enabled the listener queues the next scan after the configured
 * interval, so scans keep chaining themselves. The read-write lock lets message posting run
 * concurrently, while start and the final queue purge take exclusive access.
 */
package com.amap.location.signal2;

import com.amap.location.cellcache.SignalReporter;
import com.amap.location.collection.LocationConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.fpsage.AgeEstimatorManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.signal.wifi.AmapWifiListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class WifiScanner {
    /**
     * Guards wifiList and lastScanTime, which the Wi-Fi listener writes and getSnapshot reads.
     */
    private final Object lock = new Object();
    private AmapHandler handler;
    /**
     * Delay before the next scan once a result arrives, taken from the config's timeout.
     */
    private int scanIntervalMs;
    /**
     * Taken from the config's upload flag; when false, startScan2 does nothing and no next scan is
     * queued.
     */
    private boolean scanEnabled;
    private ReentrantReadWriteLock readWriteLock;
    /**
     * MAC of the connected access point as a long, or -1 when none is connected.
     */
    private long lastMac = -1L;
    /**
     * Platform time of the last refreshed scan; reset to 0 when listening stops.
     */
    private long lastScanTime = 0;

    /**
     * 扫描到的wifi
     */
    private List<AmapWifi> wifiList = new ArrayList<>();

    public static class WifiSnapshot {
        public List<AmapWifi> wifis;
        public long timestamp;

        public WifiSnapshot() {
            wifis = new ArrayList<>();
        }
    }

    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        @Override
        public long getAction() {
            // This listener reacts only when the reported state equals this action value.
            return 16L;
        }

        @Override
        public void onChange(long state, JSONObject extra) {
            if (state == getAction()) {
                // Posting moves the connection refresh onto the handler looper, where MSG_START
                // also writes lastMac.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateConnectionInfo();
                    }
                });

            }
        }
    };

    private AmapWifiListener wifiListener = new AmapWifiListener() {
        @Override
        public void onWifiInfoChanged(List<AmapWifi> wifis, boolean refresh) {
            try {
                // Only refreshed results replace the cache, yet any callback still queues the next
                // scan below.
                if (refresh) {
                    synchronized (lock) {
                        AgeEstimatorManager.getInstance().updateWifi(wifis);
                        lastScanTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                        // The cache keeps its own list filled from the callback's entries, so
                        // getSnapshot never hands out the listener's list.
                        WifiScanner.this.wifiList.clear();
                        WifiScanner.this.wifiList.addAll(wifis);
                        SignalReporter.reportWifis(wifiList);
                    }
                }

                if (scanEnabled) {
                    readWriteLock.readLock().lock();
                    try {
                        // Removing first leaves at most one pending scan, and the interval
                        // restarts from this callback.
                        handler.removeMessages(MSG_SCAN_WIFI);
                        handler.sendEmptyMessageDelayed(MSG_SCAN_WIFI, scanIntervalMs);
                    } finally {
                        readWriteLock.readLock().unlock();
                    }
                }
            } catch (Throwable e) {
                ALLog.e(TAG, e);
            }
        }
    };

    public WifiScanner(LocationConfig.HotGridConfig config, AmapLooper looper) {
        this.scanEnabled = config.isEnableUpload();
        this.scanIntervalMs = config.getTimeout();
        // Messages are handled on the given looper, and the listeners are later registered on this
        // same looper.
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, new WifiScanHandler());
        this.readWriteLock = new ReentrantReadWriteLock();
    }

    /**
     * 注册监听器
     */
    private void addListeners() {
        // 添加wifi监听
        AmapContext.getSignalManager().getWifi().addWifiChangedListener(wifiListener, handler.getLooper());
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneStatListener, handler.getLooper());
    }

    /**
     * 停止监听
     */
    private void stopListening() {
        synchronized (lock) {
            // Resetting under the lock makes getSnapshot return an empty list with timestamp 0
            // once stopped.
            lastScanTime = 0;
            if (wifiList != null) {
                wifiList.clear();
            }
        }
        //销毁监听器
        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneStatListener);
        AmapContext.getSignalManager().getWifi().removeWifiChangedListener(wifiListener);
    }

    private void updateConnectionInfo() {
        final AmapWifi wifi = AmapContext.getSignalManager().getWifi().getConnectionInfo();
        if (wifi != null) {
            lastMac = wifi.mac;
        } else {
            lastMac = -1;
        }
        // Passes the connected access point, possibly null, to the age estimator alongside the
        // scan-list updates.
        AgeEstimatorManager.getInstance().updateWifi(wifi);
    }

    /**
     * 开启扫描
     */
    private void startScan2() {
        // No scan when disabled by config or when Wi-Fi is off, even if always-on scanning is
        // available.
        if (!scanEnabled || !AmapContext.getSignalManager().getWifi().isWifiEnabled()) {
            return;
        }
        try {
            AmapContext.getSignalManager().getWifi().startScan();
        } catch (Exception e) {
            ALLog.e(TAG, e);
            return;
        }
    }

    public void stop() {
        readWriteLock.readLock().lock();
        try {
            // The read lock lets this post concurrently with other callers but not while start or
            // the queue purge holds the write lock.
            handler.sendMessage(MSG_FINISH);
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    public void scheduleScan() {
        readWriteLock.readLock().lock();
        try {
            // A scan already queued is not duplicated, so repeated calls don't pile up scans.
            if (!handler.hasMessages(MSG_SCAN_WIFI)) {
                handler.sendMessage(MSG_SCAN_WIFI);
            }
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    public void cancelScan() {
        readWriteLock.readLock().lock();
        try {
            handler.removeMessages(MSG_SCAN_WIFI);
        } finally {
            readWriteLock.readLock().unlock();
        }
    }

    public long getLastMac() {
        return lastMac;
    }

    public boolean isWifiAvailable() {
        return AmapContext.getSignalManager().getWifi().isWifiEnabled() || AmapContext.getSignalManager().getWifi().isScanAlwaysAvailable();
    }

    /**
     * Copies the list and its scan time inside one lock, so both belong to the same scan.
     */
    public WifiSnapshot getSnapshot() {
        WifiSnapshot snapshot = new WifiSnapshot();
        synchronized (lock) {
            if (wifiList == null) {
                return snapshot;
            }
            snapshot.wifis.addAll(wifiList);
            snapshot.timestamp = lastScanTime;
        }
        return snapshot;
    }

    public void start() {
        readWriteLock.writeLock().lock();
        try {
            // The write lock makes this post wait for any read-locked post or removal in progress.
            handler.sendMessage(MSG_START);
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /**
     * Message ids handled by WifiScanHandler.
     */
    private final static int MSG_START = 0;
    private final static int MSG_FINISH = 1;
    private final static int MSG_SCAN_WIFI = 2;

    public final class WifiScanHandler implements OnHandleMessage {
        private WifiScanHandler() {
        }

        @Override
        public final void handleMessage(int msgId, int arg1, int arg2, Object obj) {
            switch (msgId) {
                // Listeners are added before the first scan so its results are caught; the
                // connection is then refreshed once directly.
                case MSG_START:
                    try {
                        //添加所需要的监听器
                        addListeners();
                        //开启扫描
                        startScan2();
                        //刷新连接
                        updateConnectionInfo();
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                case MSG_FINISH:
                    try {
                        // Listeners are removed first, then every pending message and callback,
                        // including a queued scan, is dropped.
                        stopListening();
                        // Holding the write lock stops other threads from posting while the queue
                        // is purged.
                        readWriteLock.writeLock().lock();
                        try {
                            handler.removeCallbacksAndMessages(null);
                        } finally {
                            readWriteLock.writeLock().unlock();
                        }

                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                case MSG_SCAN_WIFI:
                    // Scans started here report back through wifiListener, which queues the
                    // following scan.
                    try {
                        //开始系统wifi扫描
                        startScan2();
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                default:
                    break;
            }
        }
    }

    private static final String TAG = "WifiScanner";
}
