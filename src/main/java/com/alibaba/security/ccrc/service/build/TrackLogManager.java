/*
 * Batches TrackLog entries and uploads them through a TrackLogUploader. enqueue hands each log to
 * a one-thread executor, where TrackLogTask appends it to pending, and an upload starts once 100
 * logs have built up. A main-looper Handler also posts a flush message every 60 seconds, which
 * submits a FlushTask to the same executor and reschedules itself. Both shown paths run on that
 * single worker thread, and init sets the uploader and starts the timer.
 */
package com.alibaba.security.ccrc.service.build;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.client.smart.core.core.CoreNative;
import com.alibaba.security.client.smart.core.track.model.TrackLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 统收日志管理类
 */
public class TrackLogManager {

    public final static int BATCH_SIZE = 100;

    public final static int FLUSH_INTERVAL_SECONDS = 60;

    public static final String TAG = "WuKongEasyTrackManager";

    public Context context;

    public TrackLogUploader uploader;

    public static final int MAX_CACHE_SIZE = 1000_000;

    public final List<TrackLog> pending = new ArrayList<>();

    public final ThreadPoolExecutor executor;

    /**
     * single thread executor
     */
    public TrackLogManager() {
        // With one thread and core timeout enabled, the worker exits after 10 idle seconds and is
        // recreated on the next task, while tasks still run one at a time in order.
        executor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("track_manager"),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        executor.allowCoreThreadTimeOut(true);
        handler = new TrackHandler(this);
    }

    public static final int FLUSH_MSG_WHAT = 4096;

    public static class TrackHandler extends Handler {

        public final TrackLogManager manager;

        public TrackHandler(final TrackLogManager manager) {
            super(Looper.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each flush message queues an upload and posts the next message, so flushing repeats
            // until cancelFlush removes it.
            if (msg.what == FLUSH_MSG_WHAT) {
                manager.submitFlush();
                manager.scheduleFlush();
            }
        }
    }

    public void submitFlush() {
        this.executor.execute(new FlushTask(this));
    }

    private void scheduleFlush() {
        // Removing a queued message first keeps a single timer, so calling init again restarts the
        // 60-second delay instead of adding a second one.
        if (handler.hasMessages(FLUSH_MSG_WHAT)) {
            handler.removeMessages(FLUSH_MSG_WHAT);
        }
        long delay = FLUSH_INTERVAL_SECONDS * 1000L;
        handler.sendEmptyMessageDelayed(FLUSH_MSG_WHAT, delay);
    }

    private boolean isEnabled() {
        return true;
    }

    private long getFlushIntervalSeconds() {
        return FLUSH_INTERVAL_SECONDS;
    }

    private int getBatchSize() {
        return BATCH_SIZE;
    }

    public final Handler handler;

    void uploadPending() {
        // The batch is a copy of pending, so clearing pending afterwards does not empty the list
        // handed to the uploader.
        List<TrackLog> logs = Arrays.asList(new TrackLog[pending.size()]);
        Collections.copy(logs, pending);
        sendBatch(logs);
        // pending is cleared even when sendBatch returned early, so logs gathered before init sets
        // an uploader are dropped at the next flush.
        pending.clear();
    }

    private void sendBatch(List<TrackLog> batch) {
        if (batch == null || batch.isEmpty() || uploader == null) {
            return;
        }
        uploader.upload(batch, CoreNative.k3(), new NoopCallback(this));
    }

    public void enqueue(final TrackLog log) {
        executor.execute(new TrackLogTask(this, log));
    }

    void addToQueue(final TrackLog log) {
        pending.add(log);
        // For example, the 100th log triggers an upload of all 100, after which pending starts
        // empty.
        if (pending.size() >= BATCH_SIZE) {
            uploadPending();
        }
    }

    /**
     * Single Instance
     */
    public static final class InstanceHolder {
        public static final TrackLogManager INSTANCE = new TrackLogManager();

        public static TrackLogManager get() {
            return INSTANCE;
        }

    }

    public static TrackLogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void enqueueLog(TrackLog log) {
        getInstance().enqueue(log);
    }

    /**
     * 幂等
     */
    public TrackLogManager init(Context context, TrackLogUploader uploader) {
        this.context = context;
        this.uploader = uploader;
        scheduleFlush();
        // Returns the shared instance, not necessarily the receiver.
        return InstanceHolder.INSTANCE;
    }

    public void cancelFlush() {
        if (handler != null) {
            handler.removeMessages(FLUSH_MSG_WHAT);
        }
    }

}
