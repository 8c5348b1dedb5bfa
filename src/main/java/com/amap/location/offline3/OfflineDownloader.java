/*
 * Schedules offline location data work on a dedicated handler thread: uploads, bad-point
 * computation, database cleanup and update downloads through OfflineScheduler. start4 creates the
 * thread and blocks until the handler exists, then queues delayed startup messages, and
 * MessageHandler dispatches each message on that thread. Download and retry requests pass
 * peak-time, enablement and network checks before calling scheduler.request, and the scheduler's
 * callbacks re-enter through onRetry and onLimit. A phone-status listener for action 4 triggers an
 * immediate check once 10 seconds have passed since the thread started. handlerLock guards the
 * shared handler field so that stop can clear it while other threads post messages.
 */
package com.amap.location.offline3;

import com.amap.location.offline2.LocationConfig;
import com.amap.location.offline2.LocationConfig2;
import com.amap.location.e.correction.db.BadPointStore;
import com.amap.location.offline2.store.OfflineManager;
import com.amap.location.offline2.util.NetworkUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.PeakTimesHelper;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

/**
 * 离线定位文件更新调度类
 */
public class OfflineDownloader {

    private LocationConfig2 config;
    private LocationConfig networkState;
    /**
     * Monitor on which start4 waits until the looper callback has assigned handler.
     */
    private Object startLock = new Object();
    private OfflineScheduler scheduler;
    private AmapHandler handler;
    /**
     * stop takes the write lock to clear handler, and posting paths take the read lock and check
     * for null, so no post reaches a handler after stop has detached it.
     */
    private ReentrantReadWriteLock handlerLock = new ReentrantReadWriteLock();

    /**
     * Flips only on an actual change, so repeated pause or resume calls post at most one listener
     * message each, and while set, the scheduler callbacks are ignored.
     */
    private boolean paused;
    /**
     * Elapsed realtime when the handler thread became ready; the phone-status listener measures
     * its 10 second guard from here.
     */
    private long lastDownloadTime;
    /**
     * Peak windows read from stored settings; may be null, and is passed unchanged to
     * hitPeakTimes.
     */
    private int[][] peakTimes;
    /**
     * Bound handed to getDelayRadomTime to add jitter to startup and peak-time delays.
     */
    private int randomDelay;

    public void pause() {
        if (!paused) {
            if (this.handler != null) {
                // Removal of the listener happens on the handler thread through this message, not
                // here.
                handler.sendMessage(MessageHandler.MSG_REMOVE_WIFISCAN);
            }
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            if (this.handler != null) {
                handler.sendMessage(MessageHandler.MSG_ADD_WIFISCAN);
            }
            paused = false;
        }
    }

    /**
     * Detaches the handler under the write lock, then clears the old queue and posts MSG_EXIST,
     * which removes the listener and quits the looper; afterwards scheduleDelayed and onRetry do
     * nothing.
     */
    public void stop() {
        AmapHandler lastHandler;
        handlerLock.writeLock().lock();
        try {
            lastHandler = this.handler;
            handler = null;
        } finally {
            handlerLock.writeLock().unlock();
        }
        if (lastHandler != null) {
            // Drops all pending delayed work so none of it runs before the exit message.
            lastHandler.removeCallbacksAndMessages(null);
            lastHandler.sendMessage(MessageHandler.MSG_EXIST);
        }
    }

    public OfflineDownloader(LocationConfig2 config, LocationConfig networkState) {
        this.config = config;
        this.networkState = networkState;
        this.peakTimes = PeakTimesHelper.getPeakTimesFromSp("offline_peaktime_key");
        this.randomDelay = PeakTimesHelper.getDelayRandomTimeFromSp("offline_randomtime_key");
        // Logs only when some peak-time or random-delay setting is present.
        if (peakTimes != null || randomDelay != 0) {
            ALLog.i("OfflineDownloader", "offline peaktime:" + Arrays.deepToString(peakTimes) + "," + "random" + randomDelay);
        }

        this.scheduler = new OfflineScheduler(this.config, this.networkState,
                new OfflineScheduler.Callback2() {

                    @Override
                    public void onRetry() {
                        if (paused) {
                            return;
                        }
                        handlerLock.readLock().lock();
                        try {
                            if (handler != null) {
                                // Removing before sending keeps at most one pending retry, however
                                // often the scheduler calls back.
                                handler.removeMessages(MessageHandler.MSG_REQUEST_RETRY);
                                handler.sendMessage(MessageHandler.MSG_REQUEST_RETRY);
                            }
                        } finally {
                            handlerLock.readLock().unlock();
                        }
                    }

                    @Override
                    public void onLimit(long newCheckTime) {
                        if (paused) {
                            return;
                        }
                        ALLog.i("OfflineDownloader", "request by limit:" + newCheckTime);
                        // Postpones both the download check and the bad-point scan by newCheckTime
                        // milliseconds.
                        scheduleDelayed(newCheckTime);
                    }
                });
    }

    /**
     * 启动离线更新的线程，之后主逻辑会切换到指定线程
     */
    public void start4() {
        AmapContext.getHandlerThreadManager().createHandlerThread(
                "OfflineDownloader",
                10, new OnLooperPrepared() {

                    @Override
                    public void onAmapLooperPrepared(AmapLooper looper) {
                        // Assigned on the new looper thread before notify, so the wait loop in
                        // start4 sees a non-null handler when it wakes.
                        handler = AmapContext.getHandlerThreadManager().createHandler(looper,
                                new MessageHandler(looper));
                        synchronized (startLock) {
                            startLock.notify();
                        }

                        lastDownloadTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                        handlerLock.readLock().lock();
                        try {
                            if (handler != null) {
                                AmapContext.getSignalManager().getPhoneStat()
                                        .addStatusListener(phoneStatListener, handler.getLooper());
                                handler.removeMessages(MessageHandler.MSG_DELETE_UPLOADBADPOINT);
                                // Startup timeline: upload after random jitter plus 10 s,
                                // bad-point scan at 60 s, first download check after jitter plus
                                // 10 s, database cleanup at 15 s.
                                handler.sendEmptyMessageDelayed(
                                        MessageHandler.MSG_DELETE_UPLOADBADPOINT,
                                        PeakTimesHelper.getDelayRadomTime(randomDelay) + 10 * 1000L);
                                handler.removeMessages(MessageHandler.MSG_SCAN_FOR_BADPOINT);
                                handler.sendEmptyMessageDelayed(
                                        MessageHandler.MSG_SCAN_FOR_BADPOINT,
                                        60 * 1000L);
                                handler.removeMessages(MessageHandler.MSG_REQUEST_DOWNLOAD);
                                handler.sendEmptyMessageDelayed(
                                        MessageHandler.MSG_REQUEST_DOWNLOAD,
                                        PeakTimesHelper.getDelayRadomTime(randomDelay) + 10 * 1000L);
                                /**
                                 * 延迟15秒清理一次wifidb和celldb
                                 */
                                handler.removeMessages(MessageHandler.MSG_DELETE_DB);
                                handler.sendEmptyMessageDelayed(
                                        MessageHandler.MSG_DELETE_DB,
                                        3 * 5 * 1000L);
                            }
                        } finally {
                            handlerLock.readLock().unlock();
                        }
                    }
                }).start();

        synchronized (startLock) {
            // Looping on the condition covers a notify that fired before wait began and spurious
            // wakeups; an interrupt is only logged and waiting continues.
            while (handler == null) {
                try {
                    startLock.wait();
                } catch (InterruptedException e) {
                    ALLog.d(e);
                }
            }
        }
    }

    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        @Override
        public long getAction() {
            // Only status changes with action 4 are acted on; onChange ignores others.
            return 4L;
        }

        /**
         * 线程启动10秒后收到通知时立即触发一次更新检查
         */
        @Override
        public void onChange(long action, JSONObject status) {
            if (action != getAction()) {
                return;
            }
            long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
            // Example: a notification 8000 ms after startup returns here, while one at 12000 ms
            // calls scheduleDelayed(0).
            if (elapsedRealtime - lastDownloadTime < 10000L) {
                return;
            }
            scheduleDelayed(0);

        }
    };

    /**
     * 检查当前是否满足离线功能的使用条件
     */
    private boolean checkDownloadEnabled() {
        // Requires both configs to be non-null and to have offline enabled.
        return config != null && config.offlineEnabled && networkState != null && networkState.isOfflineEnabled();
    }

    /**
     * 检查当前的网络方式是否可以主动更新
     */
    private boolean shouldSkipNetwork(int networkType) {
        // 2: wifi
        return networkState.isWifiOnly() && networkType == 2
                && !NetworkUtils.isWifiLimited();
    }

    /**
     * 检查当前网络是否允许下载
     */
    private boolean isNetworkAllowed(int networkType) {
        // 2: wifi, 1: 移动网络
        if (networkType == 2) {
            // On network type 2 only the overall download limit applies.
            return NetworkUtils.isWithinDownloadLimit(networkState.getDownloadLimit());
        } else if (networkType == 1) {
            // On network type 1 both the overall download limit and the mobile limit must allow
            // it.
            boolean isAllowed4GNetwork = NetworkUtils.isWithinDownloadLimit(networkState.getDownloadLimit())
                && NetworkUtils.isWithinMobileLimit(networkState.getMobileLimit());
            if (isAllowed4GNetwork) {
                // Records a counter each time a mobile-network download is permitted.
                UpTunnel.addCount(100052);
            }
            return isAllowed4GNetwork;
        } else {
            // Any other network type never permits a download.
            return false;
        }
    }

    /**
     * Replaces any pending download check and bad-point scan with new ones firing after delay
     * milliseconds; a null handler makes this a no-op.
     */
    private void scheduleDelayed(long delay) {
        handlerLock.readLock().lock();
        try {
            if (handler != null) {
                handler.removeMessages(MessageHandler.MSG_REQUEST_DOWNLOAD);
                handler.sendEmptyMessageDelayed(
                        MessageHandler.MSG_REQUEST_DOWNLOAD, delay);
                handler.removeMessages(MessageHandler.MSG_SCAN_FOR_BADPOINT);
                handler.sendEmptyMessageDelayed(
                        MessageHandler.MSG_SCAN_FOR_BADPOINT, delay);
            }
        } finally {
            handlerLock.readLock().unlock();
        }
    }

    /**
     * Handle所有的消息
     */
    public final class MessageHandler implements OnHandleMessage {
        /**
         * Message codes dispatched by handleMessage; unknown codes are ignored.
         */
        public static final int MSG_DELETE_UPLOADBADPOINT = 0;
        public static final int MSG_REQUEST_DOWNLOAD = 1; //wifi、cell确定是否进行更新
        public static final int MSG_REQUEST_RETRY = 2;
        public static final int MSG_DELETE_DB = 3;
        public static final int MSG_EXIST = 4;
        public static final int MSG_SCAN_FOR_BADPOINT = 5;
        public static final int MSG_ADD_WIFISCAN = 6;
        public static final int MSG_REMOVE_WIFISCAN = 7;

        /**
         * Quit when MSG_EXIST arrives, ending the handler thread.
         */
        private AmapLooper looper;

        public MessageHandler(AmapLooper looper) {
            this.looper = looper;
        }

        @Override
        public final void handleMessage(int what, int arg1, int arg2, Object obj) {
            // Catching Throwable keeps a failure in one message from escaping the message loop; it
            // is only logged.
            try {
                switch (what) {
                    case MSG_DELETE_UPLOADBADPOINT:
                        if (checkDownloadEnabled()) {
                            OfflineManager.getInstance().upload();
                        }
                        break;

                    //wifi、cell确定是否进行更新
                    case MSG_REQUEST_DOWNLOAD:
                        scheduleDownload();
                        break;

                    case MSG_REQUEST_RETRY:
                        scheduleRetry();
                        break;

                    //清理badpoint缓存DB表
                    case MSG_DELETE_DB:
                        if (checkDownloadEnabled()) {
                            // Bad points are cleared only when cleaning is enabled and its clean
                            // time is reached, while the cell and wifi scan tables are cleaned on
                            // every enabled run.
                            if (networkState.isBadPointCleanEnabled() && NetworkUtils.isCleanTimeReached(
                                    networkState.getBadPointCleanTime())) {
                                BadPointStore.getInstance().cleanBadPoints();
                            }
                            //清理CellScanDb表
                            BadPointStore.getInstance().cleanCellScan();
                            //清理WifiScanDb表
                            BadPointStore.getInstance().cleanWifiScan();
                        }
                        break;

                    //退出线程
                    case MSG_EXIST:
                        // Unregisters the listener before quitting so no further status callbacks
                        // target this looper.
                        AmapContext.getSignalManager().getPhoneStat()
                                .removeStatusListener(phoneStatListener);
                        if (looper != null) {
                            looper.quit();
                        }
                        break;

                    //点纠偏定期计算
                    case MSG_SCAN_FOR_BADPOINT:
                        // The due check runs first, so computation happens only when due and
                        // offline is enabled.
                        if (NetworkUtils.isBadPointComputeDue() && checkDownloadEnabled()) {
                            BadPointStore.getInstance().computeBadPoints();
                        }
                        break;

                    //重新注册phoneStatListener
                    case MSG_ADD_WIFISCAN:
                        // Re-registers the listener on the handler's looper after resume; skipped
                        // once stop has cleared handler.
                        if (handler != null) {
                            AmapContext.getSignalManager().getPhoneStat()
                                    .addStatusListener(phoneStatListener, handler.getLooper());
                        }
                        break;

                    //移除phoneStatListener
                    case MSG_REMOVE_WIFISCAN:
                        AmapContext.getSignalManager().getPhoneStat()
                                .removeStatusListener(phoneStatListener);
                        break;

                    default:
                        break;
                }
            } catch (Throwable t) {
                ALLog.e("OfflineDownloader", t);
            }
        }

    }

    /**
     * 处理消息，触发离线点下载
     */
    private void scheduleDownload() {
        // Returns early while a scheduler request is in flight or offline use is disabled.
        if (scheduler.isRequesting()
                || !checkDownloadEnabled()) {
            return;
        }
        int networkCoarseType = AmapContext.getSignalManager().getTelephony()
                .getNetworkCoarseType();
        if (PeakTimesHelper.hitPeakTimes(AmapContext.getPlatformStatus().getCurrentTimeMillis(), peakTimes)) {
            // During a peak window the check is pushed back by jitter plus 10 s instead of
            // requesting now.
            handler.removeMessages(MessageHandler.MSG_REQUEST_DOWNLOAD);
            handler.sendEmptyMessageDelayed(
                    MessageHandler.MSG_REQUEST_DOWNLOAD,
                    PeakTimesHelper.getDelayRadomTime(randomDelay) + 10000L);
            ALLog.i("OfflineDownloader", "Offline 首次下载命中高峰时刻..");
            return;
        }
        // Example: with a wifi-only config on network type 2 and wifi not limited, requests type
        // 0; otherwise falls through to the limit checks and requests type 1 only if allowed.
        if (shouldSkipNetwork(networkCoarseType)) {
            scheduler.request((byte) 0, networkCoarseType);
            return;
        }
        if (isNetworkAllowed(networkCoarseType)) {
            scheduler.request((byte) 1, networkCoarseType);
        }
    }

    /**
     * 处理消息，触发重试
     */
    private void scheduleRetry() {
        // Peak time is checked before anything else, so a retry during a peak window is reposted
        // after jitter plus 10 s.
        if (PeakTimesHelper.hitPeakTimes(AmapContext.getPlatformStatus().getCurrentTimeMillis(), peakTimes)) {
            handler.removeMessages(MessageHandler.MSG_REQUEST_RETRY);
            handler.sendEmptyMessageDelayed(
                    MessageHandler.MSG_REQUEST_RETRY,
                    PeakTimesHelper.getDelayRadomTime(randomDelay) + 10000L);
            ALLog.i("OfflineDownloader", "Offline 命中高峰时刻..");
            return;
        }
        int networkCoarseType = AmapContext.getSignalManager().getTelephony()
                .getNetworkCoarseType();
        // A retry requests type 1 only when nothing is in flight, offline is enabled and the
        // network limits allow it.
        if (!scheduler.isRequesting()
                && checkDownloadEnabled() && isNetworkAllowed(networkCoarseType)) {
            scheduler.request((byte) 1, networkCoarseType);
        }
    }
}
