package com.kwai.koom.javaoom.monitor;

import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;

import com.kwai.koom.base.CommonConfig;
import com.kwai.koom.base.MonitorManager;

import java.io.File;

import unnamed.HprofType;

/**
 * Stand-in for KOOM's Java OOM monitor. Its loop looks at the Java heap every loopInterval; once
 * the heap stayed above heapThreshold of the maximum for maxOverThresholdCount looks in a row it
 * dumps the heap under files/koom/hprof, hands the dump to the uploader and stops. The leak
 * analysis of the dump is native in KOOM and is not done here, so no leak report is made.
 */
public enum OOMMonitor {
    INSTANCE;

    private CommonConfig commonConfig;
    private OOMMonitorConfig config;
    private Handler handler;
    private int overThresholdCount = 0;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (check()) {
                handler.postDelayed(this, config.loopInterval);
            }
        }
    };

    public synchronized void init(CommonConfig commonConfig, OOMMonitorConfig config) {
        this.commonConfig = commonConfig;
        this.config = config;
    }

    public synchronized void startLoop(boolean clearQueue, boolean postAtFront, long delayMillis) {
        if (config == null || commonConfig == null || !commonConfig.sdkVersionMatch
                || !MonitorManager.isApplicationCreated()) {
            return;
        }
        if (handler == null) {
            HandlerThread thread = new HandlerThread("koom-oom-monitor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (clearQueue) {
            handler.removeCallbacks(loop);
        }
        if (postAtFront && delayMillis <= 0) {
            handler.postAtFrontOfQueue(loop);
        } else {
            handler.postDelayed(loop, delayMillis);
        }
    }

    /**
     * One look at the heap; false once a dump was made and the loop ends.
     */
    boolean check() {
        Runtime runtime = Runtime.getRuntime();
        float used = (runtime.totalMemory() - runtime.freeMemory()) / (float) runtime.maxMemory();
        overThresholdCount = used > config.heapThreshold ? overThresholdCount + 1 : 0;
        if (overThresholdCount < config.maxOverThresholdCount) {
            return true;
        }
        File dir = new File(commonConfig.application.getFilesDir(), "koom/hprof");
        dir.mkdirs();
        File hprof = new File(dir, System.currentTimeMillis() + ".hprof");
        try {
            Debug.dumpHprofData(hprof.getAbsolutePath());
        } catch (Throwable e) {
            return false;
        }
        if (config.hprofUploader != null) {
            config.hprofUploader.a(hprof, HprofType.ORIGIN);
        }
        return false;
    }
}
