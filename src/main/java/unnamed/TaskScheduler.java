/*
 * Runs submitted Runnables on a priority thread pool and, outside the featureEnabled case,
 * throttles that pool against the load of the rest of the process. Each task is wrapped in a
 * PriorityTask and handed to threadPool, whose work queue is a plain PriorityBlockingQueue when
 * featureEnabled is false and a TaskQueue with queueListener otherwise. New tasks fire the
 * listener, which posts refreshRunnable on the main thread; that runs loadMonitor on the pool, and
 * loadMonitor samples getCurrentLoad, builds a threshold and flips queueBusy, waking the TaskQueue
 * when load drops. The boot phase ends through onRenderComplete, called directly, through
 * stopBoot, or by the constructor's timer. pendingRun and scheduled are guarded by the loadMonitor
 * lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskScheduler implements Executor {

    /**
     * When AndroidInstantRuntime.support reports a key as supported, each method passes its
     * arguments to this object's ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;
    public static final boolean featureEnabled = ProcessNameUtil.isMainProcess();
    public static volatile Thread[] threadCache;
    public static boolean debugEnabled = false;
    public static ConfigProvider configProvider;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the pool size to 2..4: eight processors give min(7, 4) = 4, and two give min(1, 4) =
     * 1, which is raised to 2.
     */
    public static final int corePoolSize = Math.max(2, Math.max(2, Math.min(cpuCount - 1, 4)));
    public static int queueFactor = 2;
    public static int refreshDelayMillis = 1000;
    public static int minPriority = 1;
    public static long bootDelayMillis = 1500;
    public static long baseQueueWait = 200;
    public static long queueWaitStep = 200;
    public static long maxQueueWait = 500;
    /**
     * Added to corePoolSize when the constructor builds the pool, so it must be set before the
     * singleton is first created.
     */
    public static int extraThreads = 0;
    public static boolean bootOptimized = false;
    public static boolean configEnabled = false;
    /**
     * Stays 0 until loadConfig has run, and the constructor arms the boot timer only when it is
     * positive, so config must be loaded before the first getInstance call for the timer to exist.
     */
    public static long bootTimeoutMillis = 0;
    public TracedThreadPoolExecutor threadPool;
    /**
     * 线程池的任务队列
     */
    public BlockingQueue<? extends Runnable> taskQueue;

    public TaskScheduler() {
        if (!featureEnabled) {
            taskQueue = new PriorityBlockingQueue<>(8);
        } else {
            // With the default fields, the last three arguments come out as 3, 400 and 700.
            taskQueue = new TaskQueue(
                    64,
                    100L,
                    queueFactor + 1,
                    baseQueueWait + queueWaitStep,
                    maxQueueWait + queueWaitStep
            ).setListener(queueListener);
            // Recorded only on this branch; onRenderComplete reads it to log boot time, so without
            // the feature it stays 0 and nothing is logged.
            startTimeMillis = System.currentTimeMillis();
        }
        // The keep-alive applies to threads above the core count, and the cast is needed because
        // the field's wildcard type does not match the executor's parameter.
        threadPool = new TracedThreadPoolExecutor(
                corePoolSize + extraThreads,//后台线程数
                /* maximumPoolSize */256,
                /* keepAliveTime   */30, TimeUnit.SECONDS,
                /* workQueue       */(BlockingQueue<Runnable>) taskQueue,
                /* threadFactory   */new ThreadFactory() {
            AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = null;
                if (AndroidInstantRuntime.support($ipChange, "-481785070")) {
                    thread = (Thread) $ipChange.ipc$dispatch("-481785070", new Object[]{this, r});
                    return thread;
                }
                // The "TaskScheduler#" prefix is what getCurrentLoad uses to leave this pool's own
                // workers out of the load figure, so renaming threads here would make the
                // scheduler count itself.
                thread = new Thread(r, "TaskScheduler#" + counter.incrementAndGet());
                return thread;
            }
        });

        if (!featureEnabled) {
            // Clears rendering right away; featureEnabled is false, so no refresh, hold or timer
            // work follows.
            onRenderComplete(false);
        } else if (bootTimeoutMillis > 0) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "129586167")) {
                        $ipChange.ipc$dispatch("129586167", new Object[]{this});
                        return;
                    }
                    // Passes false, so a timer-driven end never writes the "cost more than
                    // timeout" log in onRenderComplete.
                    triggerStopBoot(false);
                }
            }, bootTimeoutMillis);
        }
    }

    /**
     * The JVM initialises this nested class, and so builds the single TaskScheduler, only on the
     * first getInstance call, and class initialisation makes that creation happen once across
     * threads.
     */
    public static class InstanceHolder {
        public static final TaskScheduler instance = new TaskScheduler();

        public static TaskScheduler getInstance() {
            return instance;
        }
    }

    public static TaskScheduler getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-1741316240")) {
            return (TaskScheduler) $ipChange.ipc$dispatch("-1741316240", new Object[0]);
        } else {
            return InstanceHolder.getInstance();
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Returns the share of counted threads that are not waiting or timed-waiting, as a percentage
     * 0..100, and stores the thread-group's activeCount estimate in activeThreads[0] when an array
     * is given. "main" and this pool's workers are not counted.
     */
    public static int getCurrentLoad(int[] activeThreads, boolean reuseCache) {
        if (AndroidInstantRuntime.support($ipChange, "-426413048")) {
            return (int) $ipChange.ipc$dispatch("-426413048", new Object[]{activeThreads, reuseCache});
        }
        // 向上查找到 system 线程组之下的顶层线程组
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        // Climbs until the next parent is missing or its name starts with "system" (case ignored),
        // so the group ends up as the one just below the system group.
        while (true) {
            ThreadGroup parent = group != null ? group.getParent() : null;
            if (parent == null || parent.getName().toLowerCase().startsWith("system")) {
                break;
            }
            group = parent;
        }
        if (group == null) {
            if (activeThreads != null) {
                activeThreads[0] = 0;
            }
            return 0;
        }
        Thread[] lstThreads;
        int enThreads = group.activeCount();
        if (reuseCache) {
            lstThreads = threadCache;
            // activeCount is only an estimate, so the array gets 20% slack: 50 threads give 60
            // slots. The shared cache only ever grows, under a double-checked class lock, and
            // enumerate silently drops threads that do not fit.
            if (lstThreads == null || lstThreads.length < enThreads * 1.2F) {
                synchronized (TaskScheduler.class) {
                    if (lstThreads == null || lstThreads.length < enThreads * 1.2F) {
                        lstThreads = new Thread[(int) (enThreads * 1.2F)];
                        threadCache = lstThreads;
                    }
                }
            }
        } else {
            lstThreads = new Thread[(int) (enThreads * 1.2F)];
        }
        group.enumerate(lstThreads);

        int waiting = 0;
        int total = 0;
        try {
            for (Thread tempVar : lstThreads) {
                if (tempVar == null) {
                    // enumerate fills the array from index 0, so the first null marks the end of
                    // the real entries.
                    break;
                }
                String name = tempVar.getName();
                if (!TextUtils.isEmpty(name) && ("main".equals(name) || name.startsWith("TaskScheduler#"))) {
                    continue;
                }
                total++;

                //Idle = Waiting + Timed Waiting
                switch (tempVar.getState()) {
                    case WAITING:
                    case TIMED_WAITING:
                        waiting++;
                        break;
                }
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // On this path activeThreads is left unchanged and 0 is returned, which loadMonitor
            // counts as an idle sample.
            LogFlusher.warn("paas.utils", "TaskMonitor", "GetThreadLoad fail:" + ex.getMessage());
            AlcLogger.log("error", "paas.utils", "TaskMonitor", "GetThreadLoad fail:" + ex.getMessage());
            return 0;
        }
        try {
            // Nulls every slot so the reused cache does not keep finished Thread objects
            // reachable.
            Arrays.fill(lstThreads, null);
        } catch (Exception ex) {
        }
        int rate = 0;
        // If nothing is waiting the result stays 0 rather than 100. Example: 20 counted threads
        // with 5 waiting give (15 * 100) / 20 = 75.
        if (waiting > 0 && total > 0) {
            rate = ((total - waiting) * 100) / total;//预计使用率
        }
        if (activeThreads != null) {
            activeThreads[0] = enThreads;
        }
        return rate;
    }

    /**
     * Reads the provider at most once: under the class lock it copies its settings into the static
     * fields and nulls it, so later calls only return the stored configEnabled. A delayMillis of 0
     * becomes a 5000 ms boot timeout.
     */
    public static boolean loadConfig() {
        if (AndroidInstantRuntime.support($ipChange, "-547403635")) {
            return (boolean) $ipChange.ipc$dispatch("-547403635", new Object[0]);
        }
        if (configProvider != null) {
            synchronized (TaskScheduler.class) {
                if (configProvider != null) {
                    SchedulerConfig config = configProvider.getConfig();
                    configEnabled = config.enabled;
                    StartupHelper.setPreload(featureEnabled && config.preload);
                    bootOptimized = config.sampled;
                    bootTimeoutMillis = config.delayMillis == 0 ? 5000L : config.delayMillis;
                    StartupHelper.tryFinishBoot();
                    configProvider = null;
                }
            }
        }
        return configEnabled;
    }

    public static boolean isNullTask(final Runnable task) {
        if (AndroidInstantRuntime.support($ipChange, "421947010")) {
            return (boolean) $ipChange.ipc$dispatch("421947010", new Object[]{task});
        } else {
            return task == null;
        }
    }

    /**
     * 停止启动阶段状态,可以主动调用,也会在启动超时后自动调用
     */
    public static void stopBoot(boolean timeout) {
        // The boot hand-off to onRenderComplete happens only when config is enabled, while
        // tracking is stopped in both cases.
        if (AndroidInstantRuntime.support($ipChange, "1667793030")) {
            $ipChange.ipc$dispatch("1667793030", new Object[]{timeout});
            return;
        }
        if (loadConfig()) {
            getInstance().onRenderComplete(timeout);
        }
        StartupHelper.stopTracking();
    }

    @Override
    public void execute(Runnable command) {
        if (AndroidInstantRuntime.support($ipChange, "1235661117")) {
            $ipChange.ipc$dispatch("1235661117", new Object[]{this, command});
            return;
        }
        // Plain Executor submissions all get priority 7.
        submit(command, 7);
    }

    public static int computeThreadLoad(int[] activeThreads, boolean reuseCache) {
        return getCurrentLoad(activeThreads, reuseCache);
    }

    /**
     * Returns the wrapper so the caller keeps a handle on the queued task.
     */
    public PriorityTask submit(Runnable task, int priority) {
        if (AndroidInstantRuntime.support($ipChange, "713503338")) {
            return (PriorityTask) $ipChange.ipc$dispatch("713503338", new Object[]{this, task, priority});
        } else {
            PriorityTask finalTask = new PriorityTask(priority, task);
            enqueue(finalTask);
            return finalTask;
        }
    }

    public void enqueue(final PriorityTask task) {
        if (AndroidInstantRuntime.support($ipChange, "748480569")) {
            $ipChange.ipc$dispatch("748480569", new Object[]{this, task});
            return;
        }
        // Guards direct callers of enqueue, since submit always passes a freshly built task.
        if (isNullTask(task)) {
            return;
        }
        if (FeatureFlags2.traceEnabled) {
            DebugLogger.print(task.toString());
        }
        threadPool.execute(task);
    }

    public Handler getHandler() {
        if (AndroidInstantRuntime.support($ipChange, "-1737034581")) {
            return (Handler) $ipChange.ipc$dispatch("-1737034581", new Object[]{this});
        } else {
            // Double-checked creation of one main-looper Handler; mainHandler is volatile so other
            // threads see it fully built.
            if (mainHandler == null) {
                synchronized (TaskScheduler.this) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            return mainHandler;
        }
    }

    public boolean isBusy() {
        if (AndroidInstantRuntime.support($ipChange, "-170577385")) {
            return (boolean) $ipChange.ipc$dispatch("-170577385", new Object[]{this});
        } else if (!featureEnabled) {
            return false;
        } else {
            // Starts true and is kept up to date by loadMonitor; without the feature the queue is
            // never reported busy.
            return queueBusy;
        }
    }

    public final void postRefresh(boolean immediately) {
        if (AndroidInstantRuntime.support($ipChange, "-753797652")) {
            $ipChange.ipc$dispatch("-753797652", new Object[]{this, immediately});
            return;
        }
        if (immediately) {
            getHandler().post(refreshRunnable);
        } else {
            // The delayed form, 1000 ms by default, is what spaces loadMonitor's samples apart.
            getHandler().postDelayed(refreshRunnable, refreshDelayMillis);
        }
    }

    public final void tryRequestRefresh(boolean immediately) {
        if (AndroidInstantRuntime.support($ipChange, "114911735")) {
            $ipChange.ipc$dispatch("114911735", new Object[]{this, immediately});
            return;
        }
        if (!featureEnabled) {
            return;
        }
        // Every call marks work as pending, but only the call that finds scheduled false posts a
        // refresh. Later calls rely on the running cycle seeing pendingRun after its eighth sample
        // and carrying on.
        synchronized (loadMonitor) {
            pendingRun = true;
            if (scheduled) {
                return;
            }
            scheduled = true;
        }
        // Posted outside the lock so the main-thread queue is not touched while loadMonitor is
        // held.
        postRefresh(immediately);
    }

    /**
     * Acts once per instance. The first call, while rendering is true, ends the boot phase: it
     * starts an immediate load check, starts the queue hold and later lowers the hold limit. Every
     * later call only clears startTimeMillis and, if force is set and a start time existed, logs
     * the elapsed time, which can happen at most once since the constructor alone sets that time.
     */
    public final void onRenderComplete(boolean force) {
        if (AndroidInstantRuntime.support($ipChange, "808750902")) {
            $ipChange.ipc$dispatch("808750902", new Object[]{this, force});
            return;
        }
        // Captured before startTimeMillis is cleared so the elapsed time below is still measured
        // from construction.
        final long st = startTimeMillis;
        if (!rendering) {
            startTimeMillis = 0;
            if (force && st > 0) {
                LogFlusher.warn("paas.utils", "TaskMonitor", "Render complete cost more than timeout:" + (System.currentTimeMillis() - st));
                AlcLogger.log("error", "paas.utils", "TaskMonitor", "Render complete cost more than timeout:" + (System.currentTimeMillis() - st));
            }
            return;
        }
        rendering = false;
        if (featureEnabled) {
            tryRequestRefresh(true);
            // Waits bootDelayMillis, 1500 ms by default or 2000 ms when bootOptimized, before
            // handing minPriority to the queue's hold limit.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "-2125206019")) {
                        $ipChange.ipc$dispatch("-2125206019", new Object[]{this});
                        return;
                    }
                    if (taskQueue instanceof TaskQueue) {
                        ((TaskQueue) taskQueue).setHoldLimit(getMinPriority());
                    }
                }
            }, bootOptimized ? bootDelayMillis + 500 : bootDelayMillis);
            if (taskQueue instanceof TaskQueue) {
                ((TaskQueue) taskQueue).startHold();
            }
            if (StartupHelper.tryFinishBoot()) {
                LogFlusher.debug("paas.utils", "TaskMonitor", "Boot finish cost:" + (System.currentTimeMillis() - st));
                AlcLogger.log("error", "paas.utils", "TaskMonitor", "Boot finish cost:" + (System.currentTimeMillis() - st));
            }
        }
    }

    public volatile Handler mainHandler;

    /**
     * True until the first onRenderComplete, and the flag that makes that method's boot work run
     * once.
     */
    public volatile boolean rendering = true; //用于渲染完成标记
    public volatile boolean queueBusy = true;
    /**
     * pendingRun and scheduled are read and written under the loadMonitor lock: scheduled says a
     * sampling cycle is in flight, and pendingRun says tasks arrived during it.
     */
    public boolean pendingRun = true;
    public boolean scheduled = false;
    public long startTimeMillis;

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (AndroidInstantRuntime.support($ipChange, "245425808")) {
                $ipChange.ipc$dispatch("245425808", new Object[]{this});
                return;
            }
            // Moves the sampling off the main thread onto the pool, where loadMonitor competes
            // with the queued tasks at its own priority.
            threadPool.execute(loadMonitor);
        }
    };
    public TaskQueue.QueueListener queueListener = new TaskQueue.QueueListener() {
        @Override
        public void onTaskAdded(PriorityTask task) {
            if (AndroidInstantRuntime.support($ipChange, "1075391389")) {
                $ipChange.ipc$dispatch("1075391389", new Object[]{this, task});
                return;
            }
            // Uses the deduplicating path, so a burst of added tasks starts at most one sampling
            // cycle.
            requestRefresh(TaskScheduler.this, true);
        }

        @Override
        public void onEmpty() {
            if (AndroidInstantRuntime.support($ipChange, "-1453769454")) {
                $ipChange.ipc$dispatch("-1453769454", new Object[]{this});
                return;
            }
            // Clearing pendingRun lets the cycle stop after its eighth sample instead of
            // rescheduling.
            synchronized (getLoadMonitor(TaskScheduler.this)) {
                setPending(TaskScheduler.this, false);
            }
        }
    };
    /**
     * Holds the sampling state. threshold is the average of the first eight loads and is later
     * raised in steps; idleCount counts consecutive zero loads; overCount and overSum collect
     * excess load toward the next raise; overLoadCount counts over-threshold samples for a
     * one-time report.
     */
    public PriorityTask loadMonitor = new PriorityTask(null, 4, null, true) {
        public volatile int threshold = 0;
        public volatile int sumLoad = 0;
        public volatile int sampleCount = 0;
        public volatile int overCount = 0;
        public volatile int overSum = 0;
        public volatile int idleCount = 0;
        public volatile int overLoadCount = 0;
        public volatile boolean overLoadReported = false;

        @Override
        public void checkLoad() {
            if (AndroidInstantRuntime.support($ipChange, "-686186548")) {
                $ipChange.ipc$dispatch("-686186548", new Object[]{this});
                return;
            }
            int load = computeThreadLoad(null, true);
            if (isDebugEnabled()) {
                String message = "Load: " + load + " Threshold: " + threshold + "  busy:" + isQueueBusy(TaskScheduler.this);
            }
            int lc = threshold;
            // A zero sample usually means no thread was waiting, or the read failed. At the fourth
            // zero in a row, monitoring shuts down for good: the queue is marked not busy, the
            // listener is detached, and no refresh is posted while scheduled stays true. Up to
            // three zeros in a row just resample after the delay.
            if (load == 0) {
                ++idleCount;
                if (idleCount > 4) {
                    return;
                }
                if (idleCount == 4) {
                    setQueueBusy(TaskScheduler.this, false);
                    ((TaskQueue) getTaskQueue(TaskScheduler.this)).setListener(null);
                    ((TaskQueue) getTaskQueue(TaskScheduler.this)).wakeAll();
                    AppMonitor.Counter.commit("task_scheduler", "point_no_load", 1.0);
                    LogFlusher.warn("paas.utils", "TaskMonitor", "Load exception:" + load + "  threshold:" + lc);
                    AlcLogger.log("error", "paas.utils", "TaskMonitor", "Load exception:" + load + "  threshold:" + lc);
                    return;
                }
                scheduleRefresh(TaskScheduler.this, false);
                return;
            } else if (idleCount > 0) {
                setQueueBusy(TaskScheduler.this, true);
                idleCount = 0;
                sampleCount = 0;
                sumLoad = 0;
                threshold = 0;
                scheduleRefresh(TaskScheduler.this, false);
                return;
            }
            // Needs two earlier samples and a positive threshold. Example: threshold 60 and load
            // 75 give sub = -15, so over is true and the queue turns busy. A drop below threshold
            // calls wakeAll so held tasks can run.
            if (sampleCount >= 2 && lc > 0) {
                int sub = (lc - load);
                int abs = Math.abs(sub);
                boolean over = sub < 0;
                if (isQueueBusy(TaskScheduler.this) != over) {
                    setQueueBusy(TaskScheduler.this, over);
                    if (!over) {
                        ((TaskQueue) getTaskQueue(TaskScheduler.this)).wakeAll();
                    }
                }
                if (sampleCount >= 8) {
                    if (over) {
                        overCount++;
                        overLoadCount++;
                        overSum += abs;
                        // Every third over-threshold sample raises the threshold by the integer
                        // average excess, at least 1. Excesses of 15, 10 and 5 give 30 / 3 = 10,
                        // so 60 becomes 70, and the threshold never drops back.
                        if (overCount >= 3) {
                            float avg = overSum / overCount;
                            if (avg < 1) {
                                avg = 1;
                            }
                            threshold += avg;
                            overCount = 0;
                            overSum = 0;
                        }
                        reportOverLoad(load, lc);
                    } else if (overLoadCount > 0) {
                        overCount = 0;
                        overSum = 0;
                        reportOverLoad(load, lc);
                        overLoadCount = 0;
                    }
                }
            }
            // sampleCount stops rising at 8. The cycle then either samples again if tasks are
            // still pending, or marks the queue idle and clears scheduled, so the next
            // tryRequestRefresh can post a fresh cycle.
            if (sampleCount >= 8) { //采样满8次后按负载调整
                synchronized (getLoadMonitor(TaskScheduler.this)) {
                    if (isPending(TaskScheduler.this)) {
                        scheduleRefresh(TaskScheduler.this, false);
                    } else {
                        setQueueBusy(TaskScheduler.this, false);
                        setScheduled(TaskScheduler.this, false);
                    }
                }
            } else {
                // Running average of the first eight loads: 40 then 60 gives a threshold of 40,
                // then 50.
                sampleCount++;
                sumLoad += load;
                threshold = sumLoad / sampleCount;
                scheduleRefresh(TaskScheduler.this, false);
            }
        }

        public final void reportOverLoad(float load, float threshold) {
            if (AndroidInstantRuntime.support($ipChange, "-845822531")) {
                $ipChange.ipc$dispatch("-845822531", new Object[]{this, load, threshold});
                return;
            }
            // Reports once per instance, and only after ten samples over threshold; the JSON is
            // committed even if building a field fails.
            if (overLoadReported || overLoadCount < 10) {
                return;
            }
            overLoadReported = true;
            JSONObject obj = new JSONObject();
            try {
                obj.put("count", overLoadCount);
                obj.put("threshold", threshold);
                obj.put("load", load);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMonitor.Counter.commit("task_scheduler", "point_over_load", obj.toString(), 1.0);
        }
    };

    /**
     * Read once by loadConfig, which then drops the reference.
     */
    public interface ConfigProvider {
        SchedulerConfig getConfig();
    }

    /**
     * loadConfig maps enabled to configEnabled, preload (only with featureEnabled) to
     * StartupHelper, sampled to bootOptimized, and delayMillis to bootTimeoutMillis.
     */
    public static class SchedulerConfig {
        public boolean preload;
        public boolean enabled;
        public boolean sampled;
        public long delayMillis;
    }


    public static int getMinPriority() {
        return minPriority;
    }

    public static boolean isPending(TaskScheduler ts) {
        return ts.pendingRun;
    }

    public static boolean setPending(TaskScheduler ts, boolean pending) {
        return ts.pendingRun = pending;
    }

    public static boolean isQueueBusy(TaskScheduler ts) {
        return ts.queueBusy;
    }

    public static boolean setQueueBusy(TaskScheduler ts, boolean busy) {
        return ts.queueBusy = busy;
    }

    public static BlockingQueue getTaskQueue(TaskScheduler ts) {
        return ts.taskQueue;
    }

    public static boolean setScheduled(TaskScheduler ts, boolean scheduled) {
        return ts.scheduled = scheduled;
    }

    public static PriorityTask getLoadMonitor(TaskScheduler ts) {
        return ts.loadMonitor;
    }

    /**
     * Posts unconditionally, unlike requestRefresh, which goes through the scheduled check.
     * loadMonitor uses it to keep an already-scheduled cycle going.
     */
    public static void scheduleRefresh(TaskScheduler ts, boolean immediately) {
        ts.postRefresh(immediately);
    }

    public static void requestRefresh(TaskScheduler ts, boolean immediately) {
        ts.tryRequestRefresh(immediately);
    }

    public static void triggerStopBoot(boolean timeout) {
        stopBoot(timeout);
    }

    public static TracedThreadPoolExecutor getThreadPool(TaskScheduler ts) {
        return ts.threadPool;
    }
}
