/*
 * Runs one upload at a time for a policy on a looper thread. A WORK message calls tryUpload, which
 * checks the pause flag, pending state, screen, network and size limits, pulls a batch from the
 * policy and runs it as an UploadTask on an executor, arming a TIMEOUT message. The task reports
 * from the executor thread through dispatchResult, which posts RESULT_OK, RESULT_FAIL or
 * RESULT_LIMIT back to the looper. There handleMessage3 clears currentTask, removes the timeout,
 * informs the policy, and then either uploads again at once or schedules the next WORK. The
 * read-write lock guards handler: start and stop write it, and the other paths read it and check
 * for null.
 */
package com.amap.location.upload2;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class UploadController {
    private static final int INIT = 0;
    private static final int RUNNING = 1;
    private static final int STOPPED = 2;
    /**
     * Handler message codes, kept apart from the state constants above.
     */
    private static final int WORK = 101;
    private static final int RESULT_OK = 103;
    private static final int RESULT_FAIL = 104;
    private static final int RESULT_LIMIT = 107;
    private static final int TIMEOUT = 102;
    private static final int START = 105;
    private static final int STOP = 106;
    private int state = INIT;
    /**
     * Set by pause and cleared by resume. While it is true, tryUpload returns without scheduling
     * anything.
     */
    private boolean paused;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Elapsed-realtime time of the last batch pulled by tryUpload, used to space batches by
     * getWaitTime.
     */
    private long lastRunTime;
    private Executor executor;
    /**
     * 1 for a policy-supplied executor, 2 for the internal pool that release shuts down, 0 until
     * getExecutor first runs.
     */
    private int executorType = 0;
    /**
     * Failures and timeouts since the last WORK sent with arg1 of 1, compared against getMaxCount
     * in scheduleCheck.
     */
    private int uploadCount;
    private UploadPolicy policy;
    /**
     * The single in-flight task. Results from any other task are ignored.
     */
    private UploadTask currentTask;
    private AmapHandler handler;

    private static void schedule(final UploadController target) {
        target.scheduleCheck();
    }

    /**
     * Called from the executor thread by UploadTask.run.
     */
    private static void onTaskResult(final UploadController target, UploadTask task, UploadResult result) {
        target.dispatchResult(task, result);
    }

    private static boolean dispatch(final UploadController target, int what, int args1, int args2, Object obj) {
        return target.handleMessage3(what, args1, args2, obj);
    }

    /**
     * Runs on the looper after stop. Cancelling currentTask keeps its result from being reported
     * even if the upload completes, and a policy-supplied executor (type 1) is not shut down.
     */
    private void release() {
        policy.onStop();
        if (currentTask != null) {
            currentTask.cancel();
        }
        if (executorType == 2) {
            ((ExecutorService) executor).shutdown();
        }
        executor = null;
        policy = null;
        currentTask = null;
    }

    /**
     * A failing guard retries later through scheduleCheck. An in-flight task or a pause returns
     * without scheduling, because a result, a timeout or resume restarts the cycle.
     */
    private void tryUpload() {
        if (currentTask != null) {
            return;
        }
        if (paused) {
            return;
        }
        if (policy.hasPending()) {
            scheduleCheck();
            return;
        }
        if (policy.shouldPauseOnScreenOff()
                && !AmapContext.getSignalManager().getPhoneStat().isScreenOn()) {
            scheduleCheck();
            return;
        }
        int networkType = AmapContext.getSignalManager()
                .getTelephony().getNetworkCoarseType();
        if (networkType == 0) {
            scheduleCheck();
            return;
        }
        if (!policy.isNetworkAllowed(networkType)) {
            scheduleCheck();
            return;
        }
        long sizeLimit = policy.getLimit(networkType);
        if (sizeLimit <= 0) {
            scheduleCheck();
            return;
        }
        long maxSize = policy.getMaxSize();
        if (maxSize <= 0) {
            scheduleCheck();
            return;
        }
        // The interval is capped by the network limit and then passed to pollBatch as the batch
        // cap. For example, interval 500 with limit 300 gives 300.
        long interval = policy.getInterval(networkType);
        if (interval > sizeLimit) {
            interval = sizeLimit;
        }
        // When getMaxSize is below that cap, batches are spaced by getWaitTime. With a wait of
        // 60000 and the last run 20000 ago, 20000 < 60000, so the check is deferred.
        if (maxSize < interval) {
            long now = AmapContext.getPlatformStatus().getElapsedRealtime();
            long waitTime = policy.getWaitTime();
            if (now - lastRunTime < waitTime) {
                scheduleCheck();
                return;
            }
        }
        Object payload = policy.pollBatch(interval);
        if (payload == null) {
            scheduleCheck();
            return;
        }
        // The timestamp is taken before the network recheck, so a discarded batch still restarts
        // the wait window.
        lastRunTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // If the coarse network type changed while polling, the policy's cache is cleared and
        // nothing is sent.
        if (networkType != AmapContext.getSignalManager()
                .getTelephony().getNetworkCoarseType()) {
            policy.clearCache();
            scheduleCheck();
            return;
        }
        try {
            lock.readLock().lock();
            if (handler != null) {
                currentTask = new UploadTask(this, policy, payload, networkType);
                getExecutor().execute(currentTask);
                // TIMEOUT fires after getRetryLimit() unless a result arrives first and removes
                // it.
                handler.sendEmptyMessageDelayed(TIMEOUT, policy.getRetryLimit());
            }
        } catch (Throwable e) {
            // a failed submission is dropped silently
            currentTask = null;
            // With currentTask cleared, the next WORK can submit a new batch.
            scheduleCheck();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Resolved lazily and cached, so getCustomExecutor is asked once until release. Without a
     * custom executor, a single-thread pool named UploadController with a 1024-entry queue is
     * created.
     */
    private Executor getExecutor() {
        if (executor != null) {
            return executor;
        }
        Executor e = policy.getCustomExecutor();
        if (e != null) {
            executorType = 1;
            executor = e;
            return e;
        } else {
            executor = new ThreadPoolExecutor(1, 1, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "UploadController");
                        }
                    });
            executorType = 2;
            return executor;
        }
    }

    /**
     * Stops scheduling once getMaxCount is positive and uploadCount has reached it. Only
     * scheduleAfter, used by resume and RESULT_LIMIT, restarts the loop after that, since it skips
     * this check and resets the count. A WORK already pending keeps its time. The delay is
     * getWaitTime plus getDelay.
     */
    private void scheduleCheck() {
        try {
            lock.readLock().lock();
            if (handler != null) {
                if (policy.getMaxCount() > 0 && uploadCount >= policy.getMaxCount()) {
                    return;
                }
                if (!handler.hasMessages(WORK)) {
                    handler.sendMessageDelayed(WORK, 0, 0,
                            null, policy.getWaitTime()
                                    + policy.getDelay());
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * An upload already running continues. Its result handling may schedule again, but tryUpload
     * returns early while paused.
     */
    public void pause() {
        paused = true;
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.removeMessages(WORK);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Runs WORK after 20 and resets uploadCount through arg1 of 1.
     */
    public void resume() {
        paused = false;
        scheduleAfter(20);
    }

    /**
     * Only INIT accepts a start; later calls are ignored. policy.onStart runs on the looper,
     * directly or via START.
     */
    public void start(UploadPolicy policy, AmapLooper looper) {
        if (policy == null || looper == null) {
            throw new RuntimeException("params not be null!");
        }
        try {
            ALLog.i("UploadController", "init, mapkey:" + HeaderConfig.getMapkey());
            lock.writeLock().lock();
            if (state == INIT) {
                this.policy = policy;
                handler = AmapContext.getHandlerThreadManager().createHandler(looper, new OnHandleMessage() {
                    @Override
                    public void handleMessage(int what, int arg1, int arg2, Object obj) {
                        try {
                            UploadController.dispatch(UploadController.this, what, arg1, arg2, obj);
                        } catch (Exception e) {
                            // An exception while handling any message schedules a new check, so
                            // the loop is not left idle.
                            UploadController.schedule(UploadController.this);
                        }
                    }
                });
                if (AmapContext.getHandlerThreadManager().getMyLooperObject()
                        == looper.getAndroidLooperObject()) {
                    this.policy.onStart();
                } else {
                    handler.sendMessage(START);
                }
                state = RUNNING;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * removeCallbacksAndMessages drops every queued message, including WORK, TIMEOUT and results,
     * before STOP is posted. Nulling handler then makes dispatchResult drop any later result.
     */
    public void stop() {
        try {
            lock.writeLock().lock();
            if (state == RUNNING) {
                state = STOPPED;
                handler.removeCallbacksAndMessages(null);
                if (AmapContext.getHandlerThreadManager().getMyLooperObject()
                        == handler.getLooper().getAndroidLooperObject()) {
                    release();
                } else {
                    handler.sendMessage(STOP);
                }
                handler = null;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Replaces any pending WORK, so the next check can move earlier or later. arg1 of 1 resets
     * uploadCount, and the count cap is not checked here.
     */
    public void scheduleAfter(long delay) {
        try {
            lock.readLock().lock();
            if (handler != null) {
                handler.removeMessages(WORK);
                handler.sendMessageDelayed(WORK, 1, 0,
                        null, delay);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private boolean handleMessage3(int what, int args1, int args2, Object obj) {
        switch (what) {
            case START:
                policy.onStart();
                break;

            case STOP:
                release();
                break;

            case WORK:
                // arg1 is 1 only for WORK sent by scheduleAfter; scheduleCheck sends 0.
                if (args1 == 1) {
                    uploadCount = 0;
                }
                tryUpload();
                break;

            case RESULT_FAIL:
                // The identity check ignores a result from a task that already timed out or was
                // replaced.
                if (obj == currentTask) {
                    policy.onMessage(currentTask.networkType, currentTask.payload);
                    currentTask = null;
                    try {
                        lock.readLock().lock();
                        if (handler != null) {
                            handler.removeMessages(TIMEOUT);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                    // A failure counts toward getMaxCount and sets backoff 0.
                    ++uploadCount;
                    policy.setBackoff(0);
                    scheduleCheck();
                }
                break;

            case RESULT_LIMIT:
                ALLog.i("UploadController", "collection upload limit：" + args1 + "," + args2);
                if (obj == currentTask) {
                    policy.onMessage(currentTask.networkType, currentTask.payload);
                    currentTask = null;
                    try {
                        lock.readLock().lock();
                        if (handler != null) {
                            handler.removeMessages(TIMEOUT);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                    // args2 is the delay already capped by dispatchResult, so a delay of 5000
                    // gives a WORK after 6000. dispatchResult always sends args1 as -1. A limit
                    // result does not count toward uploadCount.
                    int delay = args2 + 1000;
                    if (args1 == -1) {
                        scheduleAfter(delay); // 再次扫描调度
                    }
                }
                break;

            // Success does not count toward uploadCount. The payload goes back through restore,
            // backoff 1 is set, and tryUpload runs at once to send the next batch without waiting.
            case RESULT_OK:
                UploadTask task = (UploadTask) obj;
                if (obj == currentTask) {
                    currentTask = null;
                    try {
                        lock.readLock().lock();
                        if (handler != null) {
                            handler.removeMessages(TIMEOUT);
                        }
                    } finally {
                        lock.readLock().unlock();
                    }
                    policy.onMessage(task.networkType, task.payload);
                    policy.restore(task.payload);
                    policy.setBackoff(1);
                    tryUpload();
                }
                break;

            // Cancelling keeps run from reporting this task's result after its upload returns. A
            // timeout counts as a failure with backoff -1.
            case TIMEOUT:
                policy.onMessage(currentTask.networkType, currentTask.payload);
                currentTask.cancel();
                currentTask = null;
                ++uploadCount;
                policy.setBackoff(-1);
                scheduleCheck();
                break;
        }
        return true;
    }

    /**
     * Runs on the executor thread and forwards to the looper: code 1 posts RESULT_OK, 0 posts
     * RESULT_FAIL and -1 posts RESULT_LIMIT. A null result or any other code posts nothing,
     * leaving the task to TIMEOUT, and after stop the result is dropped.
     */
    private void dispatchResult(UploadTask task, UploadResult result) {
        try {
            lock.readLock().lock();
            if (handler == null) {
                return;
            }
            if (result != null) {
                if (result.code == 1) {
                    handler.sendMessage(RESULT_OK, task);
                } else if (result.code == 0) {
                    handler.sendMessage(RESULT_FAIL, task);
                } else if (result.code == -1) {
                    // 上传数量超限
                    // the delay is capped at one hour
                    long delayMillis = result.delayMillis;
                    // For example, 7200000 becomes 3600000, which also fits the int message
                    // argument.
                    if (delayMillis > 3600000L) {
                        delayMillis = 3600000;
                    }
                    handler.sendMessage(RESULT_LIMIT, result.code, (int) delayMillis, task);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Every method except upload is called on the looper thread; upload runs on the executor
     * thread.
     */
    public interface UploadPolicy {
        long getDelay();

        void onStart();

        void onStop();

        /**
         * Receives the task's network type and payload whenever a task ends through a result or a
         * timeout.
         */
        void onMessage(int networkType, Object payload);

        boolean hasPending();

        boolean shouldPauseOnScreenOff();

        boolean isNetworkAllowed(int networkType);

        long getLimit(int networkType);

        long getMaxSize();

        long getInterval(int networkType);

        long getWaitTime();

        /**
         * Used as the TIMEOUT delay for each submitted task.
         */
        int getRetryLimit();

        /**
         * A value of 0 or less disables the cap on failures and timeouts.
         */
        int getMaxCount();

        Executor getCustomExecutor();

        /**
         * Returning null means nothing to send, and a later check is scheduled.
         */
        Object pollBatch(long maxSize);

        void clearCache();

        void restore(Object payload);

        /**
         * Receives 1 after success, 0 after failure and -1 after a timeout.
         */
        void setBackoff(int backoffUpdate);

        UploadResult upload(Object payload);
    }

    /**
     * Weak references keep a queued task from holding the controller or policy alive. cancelled is
     * volatile because the looper thread sets it while the executor thread reads it.
     */
    public static class UploadTask implements Runnable {
        public final int networkType;
        public WeakReference<UploadController> controllerRef;
        public WeakReference<UploadPolicy> policyRef;
        public Object payload;
        public volatile boolean cancelled;

        public UploadTask(UploadController controller, UploadPolicy policy, Object payload, int networkType) {
            controllerRef = new WeakReference<>(controller);
            policyRef = new WeakReference<>(policy);
            this.payload = payload;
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
            UploadController controller = controllerRef.get();
            UploadPolicy policy = policyRef.get();
            if (controller == null || policy == null) {
                return;
            }
            // If the coarse network type is now lower than at submission, the task reports SKIP,
            // and its code 0 is handled as a failure.
            if (AmapContext.getSignalManager().getTelephony()
                    .getNetworkCoarseType() < networkType) {
                onTaskResult(controller, this, UploadResult.SKIP);
                return;
            }
            UploadResult result = UploadResult.SKIP;
            try {
                result = policy.upload(payload);
            } catch (Throwable e) {
                ALLog.e("UploadController", e);
            }
            // Checked again because a timeout or stop may cancel the task during the upload.
            if (cancelled) {
                return;
            }
            onTaskResult(controller, this, result);
        }
    }
}
