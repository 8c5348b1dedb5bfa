/*
 * Runs Runnables either through a TaskScheduler or through a priority-ordered ThreadPoolExecutor,
 * chosen on each submit by TaskScheduler.loadConfig(). execute and executeNamed only fill in
 * defaults (no name, no listener) and end in executeWithListener. That method maps the caller's
 * priority 1, 2 or anything else to level 3, 7 or 11 for the scheduler, or wraps the task in a
 * PriorityTask that keeps the raw priority for the executor's queue. One shared pool is created
 * lazily through InstanceHolder; its thread factory, comparator, queue and executor are built once
 * in the constructor and are final.
 */
package unnamed;

import android.os.SystemClock;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class JobThreadPool {
    private static transient IpChange $ipChange;
    public final int corePoolSize;
    public final ThreadPoolExecutor executor;
    public final int maxPoolSize;
    public final Comparator<Runnable> priorityComparator;
    public final BlockingQueue<Runnable> taskQueue;
    public final ThreadFactory threadFactory;
    public final int cpuCount;

    /**
     * Holder idiom: the JVM runs this static block the first time getInstance reads instance, so
     * the pool is built once, lazily, with class initialization providing the thread-safety.
     */
    public static class InstanceHolder {
        public static JobThreadPool instance;

        static {
            AppMethodBeat.i(75841);
            instance = new JobThreadPool();
            AppMethodBeat.o(75841);
        }
    }

    public static JobThreadPool getInstance() {
        AppMethodBeat.i(97000);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1656242561")) {
            JobThreadPool jobThreadPool = (JobThreadPool) ipChange.ipc$dispatch("-1656242561", new Object[0]);
            AppMethodBeat.o(97000);
            return jobThreadPool;
        }
        JobThreadPool jobThreadPool2 = InstanceHolder.instance;
        AppMethodBeat.o(97000);
        return jobThreadPool2;
    }

    public JobThreadPool() {
        AppMethodBeat.i(96997);
        // Sizes follow the CPU count: with 8 processors maxPoolSize is 17 and corePoolSize is
        // max(2, min(7, 4)) = 4; with 1 or 2 processors min gives 0 or 1, so the max(2, ...) floor
        // keeps corePoolSize at 2.
        this.cpuCount = Runtime.getRuntime().availableProcessors();
        this.maxPoolSize = (this.cpuCount * 2) + 1;
        this.corePoolSize = Math.max(2, Math.min(this.cpuCount - 1, 4));
        // Names threads JobThP-1, JobThP-2 and so on; the AtomicLong keeps numbers distinct when
        // several threads are created at once.
        this.threadFactory = new ThreadFactory() {
            private static transient IpChange $ipChange;
            public final AtomicLong threadCounter;

            {
                AppMethodBeat.i(40867);
                threadCounter = new AtomicLong(1L);
                AppMethodBeat.o(40867);
            }

            @Override // java.util.concurrent.ThreadFactory
            public Thread newThread(Runnable runnable) {
                AppMethodBeat.i(40871);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1357195478")) {
                    Thread thread = (Thread) ipChange.ipc$dispatch("1357195478", new Object[]{this, runnable});
                    AppMethodBeat.o(40871);
                    return thread;
                }
                Thread thread2 = new Thread(runnable, "JobThP-" + this.threadCounter.getAndIncrement());
                AppMethodBeat.o(40871);
                return thread2;
            }
        };
        // Orders the queue so the PriorityTask with the smaller priority value reaches the head
        // first, because PriorityBlockingQueue hands out its least element.
        this.priorityComparator = new Comparator<Runnable>() {
            private static transient IpChange $ipChange;

            public int compareTasks(Runnable runnable, Runnable runnable2) {
                AppMethodBeat.i(87139);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "109977736")) {
                    int intValue = ((Integer) ipChange.ipc$dispatch("109977736", new Object[]{this, runnable, runnable2})).intValue();
                    AppMethodBeat.o(87139);
                    return intValue;
                } else if (!(runnable instanceof PriorityTask) || !(runnable2 instanceof PriorityTask)) {
                    AppMethodBeat.o(87139);
                    return 0;
                } else {
                    // Uses the raw priority passed to executeWithListener, not the 3/7/11 level:
                    // priorities 1 and 3 give -2, so the priority-1 task runs first.
                    int priorityOf = PriorityTask.priorityOf((PriorityTask) runnable) - PriorityTask.priorityOf((PriorityTask) runnable2);
                    AppMethodBeat.o(87139);
                    return priorityOf;
                }
            }

            @Override // java.util.Comparator
            public int compare(Runnable runnable, Runnable runnable2) {
                AppMethodBeat.i(87141);
                int compareTasks = compareTasks(runnable, runnable2);
                AppMethodBeat.o(87141);
                return compareTasks;
            }
        };
        // maxPoolSize is only the initial capacity here; PriorityBlockingQueue grows as needed, so
        // offers to it do not fail for lack of room.
        this.taskQueue = new PriorityBlockingQueue<>(this.maxPoolSize, this.priorityComparator);
        // Idle threads above the core count are kept for 30 seconds before they may end.
        this.executor = new TracedThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, 30L, TimeUnit.SECONDS, this.taskQueue, this.threadFactory);
        AppMethodBeat.o(96997);
    }

    /**
     * Shortcut with no name and no listener; see executeWithListener for how i is used.
     */
    public void execute(Runnable runnable, int i) {
        AppMethodBeat.i(97013);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1763356249")) {
            ipChange.ipc$dispatch("-1763356249", new Object[]{this, runnable, Integer.valueOf(i)});
            AppMethodBeat.o(97013);
            return;
        }
        executeNamed(null, runnable, i);
        AppMethodBeat.o(97013);
    }

    public void executeNamed(String str, Runnable runnable, int i) {
        AppMethodBeat.i(97015);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "328611229")) {
            ipChange.ipc$dispatch("328611229", new Object[]{this, str, runnable, Integer.valueOf(i)});
            AppMethodBeat.o(97015);
            return;
        }
        executeWithListener(str, runnable, i, null);
        AppMethodBeat.o(97015);
    }

    public void executeWithListener(String str, Runnable runnable, int i, TaskListener taskListener) {
        int i2;
        AppMethodBeat.i(97019);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-105397181")) {
            ipChange.ipc$dispatch("-105397181", new Object[]{this, str, runnable, Integer.valueOf(i), taskListener});
            AppMethodBeat.o(97019);
        } else if (TaskScheduler.loadConfig()) {
            // Maps priority 1 to 3, 2 to 7 and every other value, including 0 or negatives, to 11;
            // for example i = 5 gives 11. PriorityTask.getPriorityLevel repeats this mapping.
            if (i != 1) {
                i2 = i != 2 ? 11 : 7;
            } else {
                i2 = 3;
            }
            if (taskListener != null) {
                // Wraps the task so the listener brackets it inside runTask; if runnable.run
                // throws, onEnd is not called.
                TaskScheduler.getInstance().enqueue(new ScheduledTask(str, i2, runnable) {
                    private static transient IpChange $ipChange;

                    @Override
                    public void runTask() {
                        AppMethodBeat.i(92940);
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-617115920")) {
                            ipChange2.ipc$dispatch("-617115920", new Object[]{this});
                            AppMethodBeat.o(92940);
                            return;
                        }
                        taskListener.onStart();
                        runnable.run();
                        taskListener.onEnd();
                        AppMethodBeat.o(92940);
                    }
                });
            } else {
                TaskScheduler.getInstance().enqueue(new ScheduledTask(str, i2, runnable));
            }
            AppMethodBeat.o(97019);
        } else {
            // Logs the caller's own runnable, before it is wrapped, only when the trace flag is
            // on.
            if (FeatureFlags2.traceEnabled) {
                DebugLogger.log(runnable.toString());
            }
            // The raw priority i is stored and drives queue order through the comparator; listener
            // may be null.
            this.executor.execute(new PriorityTask(str, runnable, i, taskListener));
            AppMethodBeat.o(97019);
        }
    }

    /**
     * Executor-side wrapper carrying the caller's runnable, its raw priority for ordering and an
     * optional listener; the name goes to the TimedRunnable superclass and reappears in toString
     * and timing logs.
     */
    public static class PriorityTask extends TimedRunnable {
        private static transient IpChange $ipChange;
        public TaskListener listener;
        public int priority;
        public Runnable task;

        public PriorityTask(String str, Runnable runnable, int i, TaskListener taskListener) {
            super(str);
            this.task = runnable;
            this.priority = i;
            this.listener = taskListener;
        }

        public static int priorityOf(PriorityTask priorityTask) {
            return priorityTask.priority;
        }

        @Override
        public Runnable getTarget() {
            AppMethodBeat.i(86313);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "562230732")) {
                Runnable runnable = (Runnable) ipChange.ipc$dispatch("562230732", new Object[]{this});
                AppMethodBeat.o(86313);
                return runnable;
            }
            Runnable runnable2 = this.task;
            AppMethodBeat.o(86313);
            return runnable2;
        }

        public int getPriorityLevel() {
            AppMethodBeat.i(86316);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-33859982")) {
                int intValue = ((Integer) ipChange.ipc$dispatch("-33859982", new Object[]{this})).intValue();
                AppMethodBeat.o(86316);
                return intValue;
            }
            int i = this.priority;
            // Same mapping as executeWithListener, here only for display: 1 gives 3, 2 gives 7,
            // any other value 11.
            if (i == 1) {
                AppMethodBeat.o(86316);
                return 3;
            } else if (i != 2) {
                AppMethodBeat.o(86316);
                return 11;
            } else {
                AppMethodBeat.o(86316);
                return 7;
            }
        }

        @Override
        public void run() {
            AppMethodBeat.i(86319);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "775640246")) {
                ipChange.ipc$dispatch("775640246", new Object[]{this});
                AppMethodBeat.o(86319);
                return;
            }
            // A null task is skipped entirely, so neither listener callback runs.
            if (this.task != null) {
                // SystemClock.currentThreadTimeMillis counts this thread's CPU time, not wall
                // time, so time spent blocked or waiting is left out of the logged duration.
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                TaskListener taskListener = this.listener;
                if (taskListener != null) {
                    taskListener.onStart();
                }
                // If the task throws, onEnd and the timing log are skipped and the exception
                // leaves run.
                this.task.run();
                TaskListener taskListener2 = this.listener;
                if (taskListener2 != null) {
                    taskListener2.onEnd();
                }
                if (FeatureFlags2.traceEnabled && DebugLogger.isEnabled()) {
                    DebugLogger.logTiming(getName(), "U_threadpool_invoked", SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis);
                }
            }
            AppMethodBeat.o(86319);
        }

        @Override
        public String toString() {
            AppMethodBeat.i(86318);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1285435619")) {
                String str = (String) ipChange.ipc$dispatch("1285435619", new Object[]{this});
                AppMethodBeat.o(86318);
                return str;
            }
            // Produces name[level]; for example a task named load with priority 2 prints load[7].
            StringBuilder sb = new StringBuilder();
            sb.append(getName());
            sb.append('[');
            sb.append(getPriorityLevel());
            sb.append(']');
            String sb2 = sb.toString();
            AppMethodBeat.o(86318);
            return sb2;
        }
    }
}
