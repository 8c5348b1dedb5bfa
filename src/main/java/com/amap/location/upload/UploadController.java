/*
 * Runs repeated uploads driven by messages on one looper. tryCollect checks the pause flag, the
 * disabled flag, the screen, the network level and the pending size, then asks the Collector for a
 * batch. It runs that batch as an UploadTask on a background thread and arms a timeout. The task
 * reports back through deliverResult, which posts a success, fail or limit message. onMessage then
 * returns the data to the collector, commits it on success, counts failures and schedules the next
 * attempt. Only one task is in flight at a time (currentTask), and MSG_NEXT is posted only after
 * start has set handler.
 */
package com.amap.location.upload;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 用于上传收集和发送的控制
 */
public class UploadController {

    /**
     * Message codes handled by onMessage on the looper thread; results from the worker thread
     * arrive as MSG_UPLOAD_SUCCESS, FAIL or LIMIT.
     */
    private static final int MSG_NEXT = 101;
    private static final int MSG_UPLOAD_TIMEOUT = 102;
    private static final int MSG_UPLOAD_SUCCESS = 103;
    private static final int MSG_UPLOAD_FAIL = 104;
    private static final int MSG_UPLOAD_START = 105;
    private static final int MSG_UPLOAD_STOP = 106;
    private static final int MSG_UPLOAD_LIMIT = 107;

    /**
     * Passed as arg1 of MSG_NEXT by scheduleIn, and it resets failCount; scheduleNext posts arg1
     * 0, so failures keep adding up.
     */
    static final int SCHEDULE_IMMEDIATELY = 1;

    /**
     * One hour in milliseconds; it caps the limit delay so that the cast to int in deliverResult
     * cannot overflow.
     */
    private static final int MAX_DELAY = 60 * 60 * 1000;


    /**
     * 真实的上传任务
     */
    public static class UploadTask implements Runnable {

        public Object data;
        public final int networkType;

        /**
         * Volatile because it is set on the looper thread and read in run on the worker thread.
         */
        public volatile boolean cancelled;

        /**
         * Weak references let a task that is still queued or running hold neither the controller
         * nor the collector alive; run returns if either has been collected.
         */
        public UploadTask(UploadController controller, Collector collector, Object data, int networkType) {
            this.controller = new WeakReference<>(controller);
            this.collectorRef = new WeakReference<>(collector);
            this.data = data;
            this.networkType = networkType;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            UploadController controller = this.controller.get();
            Collector collector = collectorRef.get();
            if (controller == null || collector == null) {
                return;
            }

            // If the network level has dropped below the level seen at collection, the task
            // reports UploadResult.NONE without calling upload.
            if (AmapContext.getSignalManager().getTelephony().getNetworkCoarseType() < networkType) {
                controller.deliverResult(this, UploadResult.NONE);
                return;
            }

            UploadResult result = UploadResult.NONE;
            // Any Throwable from upload is logged and the result stays NONE.
            try {
                result = collector.upload(data);
            } catch (Throwable e) {
                ALLog.e("UploadController", e);
            }
            // Second check: if a timeout or stop cancelled the task while it was uploading, its
            // result is dropped.
            if (cancelled) {
                return;
            }
            controller.deliverResult(this, result);
        }

        public WeakReference<UploadController> controller;
        public WeakReference<Collector> collectorRef;
    }

    /**
     * 具体的发送和收集逻辑，里面只指定了控制范围的逻辑，具体的发送实现由具体业务实现
     */
    public interface Collector {

        /**
         * PendingSize 用以判断有多少可回发的缓冲
         * @return 当前可回发的缓冲
         */
        long pendingSize();

        /**
         * 用于收集指定的长度的缓冲
         * @param size 预期收集的缓冲
         * @return 此次回发的具体数据，仅供识别缓冲
         */
        Object collect(long size);

        /**
         * 通知外层上传成功的数据需要提交
         * @param data 数据
         */
        void commit(Object data);

        /**
         * 上传收集的数据
         * @param data 数据
         * @return 回复结果
         */
        UploadResult upload(Object data);

        /**
         * 此次上传结束（成功、失败、超时或超限）后交回收集的数据
         * @param networkType 收集时的网络
         * @param data 数据
         */
        void restore(int networkType, Object data);

        /**
         * 通知外层此次上传的结果
         * @param completed 1 成功，0 失败，-1 超时
         */
        void onResult(int completed);

        /**
         * 指定网络下的发送上限，可以设置为 0 表示不发送
         * @param level 网络
         * @return 此网络下的发送上限
         */
        long intervalFor(int level);

        /**
         * 指定网络下的每一批批次的数据量
         * @param level 网络
         * @return 此网络下最大批量
         */
        long batchSizeFor(int level);

        /**
         * 批量不足时两次收集之间的最小时间间隔
         * @return 最小时间间隔
         */
        long minInterval();

        /**
         * 收集期间网络发生变化时
         */
        void onSkip();

        /**
         * 超时时间，超过之后上传结果不再处理
         * @return
         */
        int timeoutMs();

        /**
         * 重试的时间间隔
         * @return
         */
        long retryInterval();

        /**
         * 尽早开始，仅会被调用一次
         */
        void onStart();

        /**
         * 处于屏幕关闭时候，是否停止数据发送、上传
         * @return
         */
        boolean stopWhenScreenOff();

        /**
         * 指定网络下是否允许发送
         * @param level 网络
         * @return 是否支持发送网络数据
         */
        boolean isNetworkAllowed(int level);

        /**
         * 最大失败次数，选择0或者负数无限重试，全局停止
         * @return
         */
        int maxFailures();

        /**
         * 是否禁用，如被取消
         * @return
         */
        boolean isDisabled();
    }

    /**
     * 延迟开始，发送数据
     * @param delay 开始时间
     */
    public void scheduleIn(long delay) {
        // Replaces any pending MSG_NEXT with one that carries SCHEDULE_IMMEDIATELY, so the attempt
        // after the delay also clears failCount.
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.removeMessages(MSG_NEXT);
                handler.sendMessageDelayed(MSG_NEXT, 1, 0, null, delay);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Checked at the start of tryCollect; pause also removes any queued MSG_NEXT, so no new
     * collection starts until resume or scheduleIn.
     */
    private boolean paused;

    /**
     * 恢复 延迟开始
     */
    public void resume() {
        // Starts again after 20 ms and resets failCount through SCHEDULE_IMMEDIATELY.
        paused = false;
        scheduleIn(20);
    }

    /**
     * 暂停，不再调度新的收集
     */
    public void pause() {
        paused = true;
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.removeMessages(MSG_NEXT);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private AmapHandler handler;

    /**
     * Not null while an upload is in flight; tryCollect returns at once while it is set, and
     * result messages are matched against it.
     */
    private UploadTask currentTask;
    private Collector collector;
    private int failCount;
    /**
     * Elapsed realtime of the last collect that returned data; tryCollect uses it to space out
     * batches smaller than the full size by minInterval.
     */
    private long lastCollectTime;

    /**
     * These flags make each UpTunnel count below be reported at most once per controller.
     */
    private boolean zeroIntervalReported = false;
    private boolean limitReported = false;

    /**
     * 0 before start, 1 while running, 2 after stop; start acts only on 0 and stop only on 1.
     */
    private int state = 0;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private void tryCollect() {
        //  在执行发送任务中
        if (currentTask != null) {
            return;
        }
        if (paused) {
            // is paused
            return;
        }

        if (collector.isDisabled()) {
            // 下次
            scheduleNext();
            return;
        }

        // 检测屏幕
        if (collector.stopWhenScreenOff() && !AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
            scheduleNext();
            return;
        }

        // 检测网络
        int currentLevel = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
        // A coarse network level of 0 is treated as no network, and the attempt is retried later.
        if (currentLevel == 0) {
            scheduleNext();
            return;
        }

        if (!collector.isNetworkAllowed(currentLevel)) {
            scheduleNext();
            return;
        }

        long interval = collector.intervalFor(currentLevel);

        //  0 表示不发送
        if (interval <= 0) {
            scheduleNext();
            if (!zeroIntervalReported) {
                zeroIntervalReported = true;
                UpTunnel.addCount(100803);
            }
            return;
        }

        long pendingSize = collector.pendingSize();
        if (pendingSize <= 0) {
            scheduleNext();
            return;
        }

        // The batch size is the smaller of batchSizeFor and intervalFor. Example: 500 and 200 give
        // a batch of 200. A pending size of 150 is then below the batch, so it is collected only
        // once minInterval has passed since lastCollectTime; full batches are collected without
        // that wait.
        long batch = Math.min(collector.batchSizeFor(currentLevel), interval);
        // 批量不足，则分时
        if (pendingSize < batch) {
            long interval2 = AmapContext.getPlatformStatus().getElapsedRealtime() - lastCollectTime;
            if (interval2 < collector.minInterval()) {
                scheduleNext();
                return;
            }
        }

        Object data = collector.collect(batch);
        if (data == null) {
            // 无数据，则下次继续
            scheduleNext();
            return;
        }
        // Set only after collect returned data, so attempts that end early do not delay the next
        // small batch.
        lastCollectTime = AmapContext.getPlatformStatus().getElapsedRealtime();

        // 网络状态有所变化，结束此次
        if (currentLevel != AmapContext.getSignalManager().getTelephony().getNetworkCoarseType()) {
            collector.onSkip();
            scheduleNext();
            return;
        }

        try {
            lock.readLock().lock();
            // 发送任务
            if (handler != null) {
                // 开始了
                ALLog.i("UploadController", "begin collect:" + batch);
                // currentTask is set before the task runs so that its result message can be
                // matched. The timeout is posted only while handler is set, so a stopped
                // controller starts no task.
                currentTask = new UploadTask(this, collector, data, currentLevel);
                ThreadUtils.execute(currentTask);
                handler.sendEmptyMessageDelayed(MSG_UPLOAD_TIMEOUT, collector.timeoutMs());
            }
        } catch (Throwable e) {
            ALLog.e("UploadController", e);
        }  finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Runs on the worker thread and posts the result to the looper. Codes 1, 0 and -1 map to
     * success, fail and limit; for any other code nothing is posted, and the pending timeout ends
     * the task. Example: a limit delay of 7,200,000 ms is cut to 3,600,000.
     */
    private void deliverResult(UploadTask task, UploadResult result) {
        try {
            lock.readLock().lock();
            if (handler == null) {
                return;
            }
            if (result != null) {
                if (result.code == 1) {
                    handler.sendMessage(MSG_UPLOAD_SUCCESS, task);
                } else if (result.code == 0) {
                    handler.sendMessage(MSG_UPLOAD_FAIL, task);
                } else if (result.code == -1) {
                    handler.sendMessage(MSG_UPLOAD_LIMIT, result.code, result.delay > MAX_DELAY ? MAX_DELAY : (int) result.delay, task);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Once maxFailures is positive and failCount reaches it, scheduling stops until scheduleIn
     * resets the count. Example: with maxFailures 3, the third failure posts no further MSG_NEXT.
     * Otherwise the next try comes after minInterval plus retryInterval, and a MSG_NEXT already
     * queued is kept rather than replaced.
     */
    private void scheduleNext() {
        try {
            lock.readLock().lock();
            if (handler == null) {
                return;
            }
            if (collector.maxFailures() > 0 && failCount >= collector.maxFailures()) {
                if (!limitReported) {
                    limitReported = true;
                    UpTunnel.addCount(100804);
                }
                return;
            }
            if (!handler.hasMessages(MSG_NEXT)) {
                handler.sendMessageDelayed(MSG_NEXT, 0, 0, null, collector.minInterval() + collector.retryInterval());
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Cancelling makes the running task drop its result, and clearing collector and currentTask
     * ends the controller's hold on both.
     */
    private void releaseTask() {
        if (currentTask != null) {
            currentTask.cancel();
        }
        collector = null;
        currentTask = null;
    }

    public void start(final UploadController.Collector collector, AmapLooper looper) {
        if (collector == null || looper == null) {
            throw new RuntimeException("params not be null!");
        }
        lock.writeLock().lock();
        try {
            if (state == 0) {
                this.collector = collector;
                // If handling a message throws, the next attempt is scheduled, so the collect loop
                // keeps going.
                this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, new OnHandleMessage() {
                    @Override
                    public void handleMessage(int what, int arg1, int arg2, Object msg) {
                        try {
                            UploadController.this.onMessage(what, arg1, arg2, msg);
                        } catch (Exception e) {
                            // next
                            scheduleNext();
                        }
                    }
                });
                if (AmapContext.getHandlerThreadManager().getMyLooperObject() == looper.getAndroidLooperObject()) {
                    this.collector.onStart();
                } else {
                    handler.sendMessage(MSG_UPLOAD_START);
                }
                state = 1;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void stop() {
        lock.writeLock().lock();
        try {
            if (state == 1) {
                state = 2;
                // Removes every pending message, including MSG_NEXT and the upload timeout. The
                // task is then released directly on the looper thread, or through MSG_UPLOAD_STOP
                // from any other thread.
                handler.removeCallbacksAndMessages(null);
                if (AmapContext.getHandlerThreadManager().getMyLooperObject() == handler.getLooper().getAndroidLooperObject()) {
                    releaseTask();
                } else {
                    handler.sendMessage(MSG_UPLOAD_STOP);
                }
                handler = null;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    private boolean onMessage(int what, int arg1, int arg2, Object msg) {
        switch (what) {
            case MSG_NEXT:
                if (arg1 == SCHEDULE_IMMEDIATELY) {
                    // 立即发送，重置失败次数
                    failCount = 0;
                }
                tryCollect();
                break;
            case MSG_UPLOAD_TIMEOUT:
                // 超时失败
                collector.restore(currentTask.networkType, currentTask.data);
                currentTask.cancel();
                currentTask = null;
                failCount++;
                collector.onResult(-1);
                scheduleNext();
                break;
            case MSG_UPLOAD_SUCCESS:
                ALLog.i("UploadController", "collection upload success");
                UploadTask successTask = (UploadTask) msg;
                // 确保为当前任务
                if (msg == currentTask) {
                    currentTask = null;
                    // remove timeout
                    try {
                        lock.readLock().lock();
                        if (handler != null) {
                            handler.removeMessages(MSG_UPLOAD_TIMEOUT);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                    // The data is restored first, as after every outcome, and only then committed,
                    // since the upload succeeded.
                    collector.restore(successTask.networkType, successTask.data);
                    collector.commit(successTask.data);
                    collector.onResult(1);
                    //  立即尝试
                    tryCollect();
                }
                break;
            case MSG_UPLOAD_FAIL:
                ALLog.i("UploadController", "collection upload fail");
                if (msg == currentTask) {
                    // 回发失败
                    collector.restore(currentTask.networkType, currentTask.data);
                    // 失败
                    currentTask = null;
                    // remove timeout
                    try {
                        lock.readLock().lock();
                        if (handler != null) {
                            handler.removeMessages(MSG_UPLOAD_TIMEOUT);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                    // Each failure moves failCount toward maxFailures, which scheduleNext checks.
                    failCount++;
                    collector.onResult(0);
                    scheduleNext();
                }
                break;
            case MSG_UPLOAD_LIMIT:
                ALLog.i("UploadController", "collection upload limit：" + arg1 + "," + arg2);
                if (msg == currentTask) {
                    collector.restore(currentTask.networkType, currentTask.data);
                    currentTask = null;
                    // remove timeout
                    try {
                        lock.readLock().lock();
                        if (handler != null) {
                            handler.removeMessages(MSG_UPLOAD_TIMEOUT);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                    // The server delay plus 1000 ms; for example, 5000 gives a retry in 6000 ms
                    // through scheduleIn, which also resets failCount. If the delay is -1000 or
                    // less, nothing is scheduled.
                    int delay = arg2 + 1000;
                    if (delay > 0) {
                        scheduleIn(delay);
                    }
                }
                break;
            case MSG_UPLOAD_START:
                collector.onStart();
                break;
            case MSG_UPLOAD_STOP:
                releaseTask();
                break;
            default:
                break;
        }
        return true;
    }
}
