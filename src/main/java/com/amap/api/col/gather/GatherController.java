/*
 * Runs the multi-sensor gatherer on the inherited handler's looper. start checks the daily upload
 * limit and reports the CPU hardware line. It then either hands a new GatherManager to a
 * GatherManager2 scheduler, when the strategy has a positive period, or starts the manager
 * directly. When the manager reports the limit, the callback routes into requestStop. stop tears
 * down the scheduler and the manager.
 */
package com.amap.api.col.gather;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 支持ICE的采集控制器
 *
 * 组成部分：
 * 1、多传感器数据采集管理器 {@link GatherManager}
 * 2、定时任务的周期调度管理器 {@link GatherManager2}
 */
public final class GatherController extends BaseGatherer {

    private GatherManager2 periodicGatherer;
    private GatherManager gatherManager;


    public GatherController() {
    }


    /**
     * Passed into the GatherManager built in start, so the manager's limit notification reaches
     * onCollectionTriggered.
     */
    private GatherCallback callback = new GatherCallback() {
        @Override
        public void onTriggered() {
            onCollectionTriggered();
        }
    };

    /**
     * 从 /proc/cpuinfo 中取最后一条 Hardware 行并上报
     */
    private static void reportCpuHardware() {
        List<String> cpuInfo;

        try {
            cpuInfo = FileUtils.readLines(new File("/proc/cpuinfo"));

            if (cpuInfo != null) {
                // Scans backwards from the end and breaks on the first match, so the last Hardware
                // line is the only one reported.
                for (int i = cpuInfo.size() - 1; i >= 0; i--) {
                    String line = cpuInfo.get(i);
                    if (line.contains("Hardware")) {
                        UpTunnel.reportBlockData(100724, line.getBytes());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * 采集达到上报上限后的回调
     */
    private void onCollectionTriggered() {
        requestStop();
    }

    @Override
    public void start() {

        if (handler == null) {
            ALLog.w("GatherCone", "handler is null");
            return;
        }
        // 检查每日上传上限
        if (DailyUploadLimiter.isOverLimit(IceGatherConfig.cooldown)) {
            requestStop();
            return;
        }
        reportCpuHardware();
        gatherManager = new GatherManager(handler.getLooper(), callback);

        // A null strategy or a period of 0 or less means no periodic schedule, so the manager
        // starts collecting at once.
        if (IceGatherConfig.strategy != null && IceGatherConfig.strategy.period > 0) {
            periodicGatherer = new GatherManager2(handler.getLooper(), gatherManager);
            periodicGatherer.startTasks();
        } else {
            gatherManager.start();
        }
    }

    @Override
    public void stop() {
        if (periodicGatherer != null) {
            periodicGatherer.stopTasks();
        }

        if (gatherManager != null) {
            // Pause, then stop, then reset: reset drops the collector references that pausing and
            // stopping act on.
            gatherManager.stopBurst();
            gatherManager.stop();
            gatherManager.reset();
        }
    }
}
