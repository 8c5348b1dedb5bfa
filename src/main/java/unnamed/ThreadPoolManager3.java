/*
 * Holds one process-wide set of executors for performance work, reached through getInstance. The
 * nested SingletonHolder creates that set lazily. execute sends tasks to a single-thread serial
 * executor, and scheduleRepeating sends them to a two-thread scheduled executor. Worker threads
 * are named by NamedThreadFactory from the pool name and a per-factory counter.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 性能模块线程池管理类
 */
public class ThreadPoolManager3 {
    /**
     * Capped at one core and one maximum thread, so it runs at most one task at a time.
     */
    public final ThreadPoolExecutor serialExecutor;
    /**
     * Two core threads serve the repeating tasks from scheduleRepeating.
     */
    public final ScheduledThreadPoolExecutor loopExecutor;

    /**
     * 构造函数
     */
    public ThreadPoolManager3() {
        // 定义一个线程工厂
        ThreadFactory sThreadFactory = new ThreadFactory() {
            public final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "PerformanceThreadPool #" + threadCounter.getAndIncrement());
            }
        };

        // 并行与串行线程池共用同一个阻塞队列
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

        // 并行处理线程池
        ThreadPoolExecutor parallelExecutor = new ThreadPoolExecutor(
                5,                      // 核心线程数
                200,                    // 最大线程数
                1,                      // 保持活动
                TimeUnit.MINUTES,       // 时间单位
                queue,                  // 阻塞队列
                new NamedThreadFactory("Parallel")); // 工厂

        // 串行线程池
        serialExecutor = new ThreadPoolExecutor(
                1,
                1,
                0,
                TimeUnit.MINUTES,
                queue,
                new NamedThreadFactory("Serial"));

        // 循环线程池
        loopExecutor = new ScheduledThreadPoolExecutor(
                2,
                new NamedThreadFactory("Loop"));
    }

    /**
     * 获取实例
     *
     * @return 实例的句柄
     */
    public static ThreadPoolManager3 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 默认的线程工厂实现
     */
    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * 这个线程池的功能名称
         */
        public final String poolName;
        /**
         * 线程的序号
         */
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        public NamedThreadFactory(String poolName) {
            this.poolName = poolName;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Example: the second thread made by the "Serial" factory is named
            // PerformanceThreadPool#Serial-2. AtomicInteger keeps the numbers unique when threads
            // are created concurrently.
            return new Thread(runnable, "PerformanceThreadPool#" + poolName + "-" + threadCounter.getAndIncrement());
        }
    }

    /**
     * 安全单例的初始化相关
     */
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, typically by the first getInstance
         * call. JVM class initialization makes this happen once, even across threads.
         */
        public static final ThreadPoolManager3 INSTANCE = new ThreadPoolManager3();

        public static ThreadPoolManager3 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 在循环线程池中以固定频率重复执行任务
     *
     * @param runnable     runnble
     * @param initialDelay init
     * @param delay        delay
     * @param unit         unit
     */
    public void scheduleRepeating(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        // Runs start after initialDelay and then repeat every delay period, measured from the
        // start of each run. Example: 0 and 5 seconds give runs at 0, 5 and 10 s. A run that
        // overruns delays the next one instead of overlapping it, and a run that throws stops all
        // later runs.
        loopExecutor.scheduleAtFixedRate(runnable, initialDelay, delay, unit);
    }

    /**
     * 在串行线程池中执行
     *
     * @param runnable run
     */
    public void execute(Runnable runnable) {
        // The queue is an unbounded LinkedBlockingQueue, so a submission is never rejected for
        // lack of capacity.
        serialExecutor.execute(runnable);
    }
}
