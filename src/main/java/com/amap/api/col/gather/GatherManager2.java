/*
 * Builds the gather tasks chosen by bits of the strategy's taskMask and reacts to every task's
 * state change by running two checks in order. The first check turns burst mode on while every
 * task in the enabledMask subset is active, and off otherwise. The second starts gathering while
 * every created task is active, and otherwise stops it either at once or after strategy.delayTime
 * through a posted runnable. startTasks and stopTasks fan out to all created tasks, and stopTasks
 * also drops a pending delayed stop.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;

/**
 * GatherManager2 是一个用于管理采集任务的类。
 * 它负责创建、启动和停止采集任务，并根据任务状态进行相应的回调。
 */
public final class GatherManager2 {
    private List<GatherTask> tasks = new ArrayList<GatherTask>();
    /**
     * Subset of tasks whose bit is set in both taskMask and enabledMask; it drives burst mode
     * only.
     */
    private List<GatherTask> enabledTasks = new ArrayList<GatherTask>();

    private static String tag = "ice_gather";
    private AmapHandler handler;
    private GatherManager callback;
    /**
     * True until gathering first starts, so no stop is issued before any start; set back to true
     * only when a delayed stop is scheduled.
     */
    private boolean idle = true;
    private GatherListener taskListener = new GatherListener() {
        @Override
        public void onStateChanged() {
            // Both checks run on every change from any task, so startBurst or start may be called
            // again while already running.
            checkEnabledTasks();
            checkAllTasks();
        }
    };

    private Runnable delayedCheck = new Runnable() {
        @Override
        public void run() {
            // Runs after delayTime once the tasks stopped being active together; it is cancelled
            // if they all become active again first or if stopTasks runs.
            callback.stop();
        }
    };

    /**
     * 构造函数，初始化GatherManager2实例。
     *
     * @param looper 用于处理消息的Looper。
     * @param callback 采集管理器的回调接口。
     */
    public GatherManager2(AmapLooper looper, GatherManager callback) {
        // Overwrites the shared static tag with the configured gather tag each time an instance is
        // built.
        tag = IceGatherConfig.getGatherTag();
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        this.callback = callback;
        createTasks();
    }

    /**
     * 根据配置创建不同的采集任务。
     * taskMask 的各位决定创建哪些任务，enabledMask 的同一位决定该任务是否加入启用列表。
     */
    private void createTasks() {
        GatherConfig config = IceGatherConfig.strategy;
        // Example: taskMask 0x48 with enabledMask 0x08 creates the param and timer tasks and puts
        // only the param task in enabledTasks; bit 0x10 is not checked, and an enabledMask bit has
        // no effect without the matching taskMask bit.
        int tasks = config.taskMask;
        int enabledFlag = config.enabledMask;
        if ((tasks & 1) == 1) {
            CellGatherTask cellTask = new CellGatherTask(handler.getLooper(), taskListener,
                    IceGatherConfig.strategy.cellTime,
                    IceGatherConfig.strategy.cellDistance);
            this.tasks.add(cellTask);
            if ((enabledFlag & 1) == 1) {
                enabledTasks.add(cellTask);
            }
        }

        if ((tasks & 2) == 2) {
            WifiGatherTask wifiGatherTask = new WifiGatherTask(
                    handler.getLooper(),
                    taskListener,
                    IceGatherConfig.strategy.wifiInterval
            );
            this.tasks.add(wifiGatherTask);
            if ((enabledFlag & 2) == 2) {
                enabledTasks.add(wifiGatherTask);
            }
        }

        if ((tasks & 4) == 4) {
            GpsGatherTask gpsTask = new GpsGatherTask(handler.getLooper(), taskListener,
                    IceGatherConfig.strategy.gpsTime, IceGatherConfig.strategy.gpsDistance);
            this.tasks.add(gpsTask);
            if ((enabledFlag & 4) == 4) {
                enabledTasks.add(gpsTask);
            }
        }

        if ((tasks & 8) == 8) {
            ParamGatherTask paramTask = new ParamGatherTask(handler.getLooper(), taskListener);
            this.tasks.add(paramTask);
            if ((enabledFlag & 8) == 8) {
                enabledTasks.add(paramTask);
            }
        }

        if ((tasks & 0x20) == 0x20) {
            SensorGatherTask sensorGatherTask = new SensorGatherTask(handler.getLooper(), taskListener);
            this.tasks.add(sensorGatherTask);
            if ((enabledFlag & 0x20) == 0x20) {
                enabledTasks.add(sensorGatherTask);
            }
        }

        if ((tasks & 0x40) == 0x40) {
            TimerGatherTask timerGatherTask = new TimerGatherTask(
                    handler.getLooper(),
                    taskListener,
                    IceGatherConfig.strategy.timerTime,
                    IceGatherConfig.strategy.timerDistance
            );
            this.tasks.add(timerGatherTask);
            if ((enabledFlag & 0x40) == 0x40) {
                enabledTasks.add(timerGatherTask);
            }
        }

        if ((tasks & 0x80) == 0x80) {
            NetworkGatherTask networkTask = new NetworkGatherTask(handler.getLooper(), taskListener,
                    IceGatherConfig.strategy.networkTime, IceGatherConfig.strategy.networkDistance);
            this.tasks.add(networkTask);
            if ((enabledFlag & 0x80) == 0x80) {
                enabledTasks.add(networkTask);
            }
        }

        if ((tasks & 0x100) == 0x100) {
            BluetoothGatherTask bluetoothTask = new BluetoothGatherTask(handler.getLooper(), taskListener,
                    IceGatherConfig.strategy.bluetoothInterval);
            this.tasks.add(bluetoothTask);
            if ((enabledFlag & 0x100) == 0x100) {
                enabledTasks.add(bluetoothTask);
            }
        }

        if ((tasks & 0x200) == 0x200) {
            WifiSignalGather wifiSignalGather = new WifiSignalGather(handler.getLooper(), taskListener);
            this.tasks.add(wifiSignalGather);
            if ((enabledFlag & 0x200) == 0x200) {
                enabledTasks.add(wifiSignalGather);
            }
        }

        if ((tasks & 0x400) == 0x400) {
            BroadcastGatherTask broadcastTask = new BroadcastGatherTask(handler.getLooper(), taskListener);
            this.tasks.add(broadcastTask);
            if ((enabledFlag & 0x400) == 0x400) {
                enabledTasks.add(broadcastTask);
            }
        }
    }

    /**
     * 启动所有采集任务。
     */
    public void startTasks() {
        for (GatherTask task : tasks) {
            task.start();
        }
    }

    /**
     * 停止所有采集任务。
     */
    public void stopTasks() {
        for (GatherTask task : tasks) {
            task.stop();
        }
        if (handler != null) {
            // Cancelling here prevents a delayed stop callback after the tasks are already
            // stopped.
            handler.removeCallbacks(delayedCheck);
        }
    }

    /**
     * 检查启用的任务状态，并根据状态启动或停止burst模式。
     */
    private void checkEnabledTasks() {
        // With no enabled tasks neither startBurst nor stopBurst is ever called.
        if (enabledTasks.size() <= 0) {
            return;
        }
        boolean enable = false;
        for (GatherTask task : enabledTasks) {
            // The loop acts as an AND: it stops at the first inactive task, so enable ends true
            // only if all are active, e.g. states 1,0,1 stop at the second task and lead to
            // stopBurst.
            enable = task.isActive();
            if (!enable) {
                break;
            }
        }
        if (enable) {
            callback.startBurst();
            // A count is recorded each time the burst check passes, not only on the transition.
            UpTunnel.addCount(190102);
        } else {
            callback.stopBurst();
        }
    }

    /**
     * 检查所有任务的状态，并根据状态启动或停止采集。
     */
    private void checkAllTasks() {
        // Same AND as for burst, but over every created task, so one inactive task is enough to
        // stop gathering.
        if (tasks.size() <= 0) {
            return;
        }
        boolean enable = false;
        for (GatherTask task : tasks) {
            enable = task.isActive();
            if (!enable) {
                break;
            }
        }
        if (enable) {
            idle = false;
            if (handler != null) {
                // A stop scheduled by an earlier drop is cancelled so it cannot undo this start.
                handler.removeCallbacks(delayedCheck);
            }
            callback.start();
            UpTunnel.addCount(190101);
        } else {
            // Example: with delayTime 5000 the first drop after a start sets idle and posts
            // delayedCheck 5000 later; further drops before then find idle true and post nothing.
            if (IceGatherConfig.strategy.delayTime > 0 && !idle) {
                idle = true;
                if (handler != null) {
                    handler.removeCallbacks(delayedCheck);
                    handler.postDelayed(delayedCheck, IceGatherConfig.strategy.delayTime);
                }
            } else if (!idle) {
                // Without a delay idle stays false, so each later change while not all tasks are
                // active calls stop again.
                callback.stop();
            }
        }
    }
}
