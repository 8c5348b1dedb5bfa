package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A runnable with a priority for TaskScheduler's queue. A lower number runs first; tasks of equal
 * priority run in the order they were created. TaskQueue marks the head ready when it may leave
 * the queue, or waiting when it is held back.
 */
public class PriorityTask implements Runnable, Comparable<PriorityTask> {
    private static final AtomicLong SEQUENCE = new AtomicLong(0);

    public final String name;
    public final int priority;
    public final Runnable runnable;
    /**
     * A silent task does not end the queue's empty period when it is added.
     */
    public final boolean silent;
    public final long sequence;
    public final long createTime;
    public volatile boolean ready;

    public PriorityTask(int priority, Runnable runnable) {
        this(null, priority, runnable, false);
    }

    public PriorityTask(String name, int priority, Runnable runnable, boolean silent) {
        this.name = name;
        this.priority = priority;
        this.runnable = runnable;
        this.silent = silent;
        this.sequence = SEQUENCE.getAndIncrement();
        this.createTime = SystemClock.uptimeMillis();
        this.ready = false;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        } else {
            checkLoad();
        }
    }

    /**
     * The work of a task created without a runnable.
     */
    public void checkLoad() {
    }

    /**
     * Milliseconds since the task was created.
     */
    public long getDelay() {
        return SystemClock.uptimeMillis() - createTime;
    }

    /**
     * The time waited when it is over the threshold, else 0.
     */
    public long getQueueLatency(long threshold) {
        long delay = getDelay();
        return delay > threshold ? delay : 0L;
    }

    public PriorityTask markReady() {
        ready = true;
        return this;
    }

    public PriorityTask markWaiting() {
        ready = false;
        return this;
    }

    @Override
    public int compareTo(PriorityTask other) {
        if (priority != other.priority) {
            return priority < other.priority ? -1 : 1;
        }
        return Long.compare(sequence, other.sequence);
    }

    @Override
    public String toString() {
        return "PriorityTask{name=" + (name != null ? name : String.valueOf(runnable)) + ", priority=" + priority + ", delay=" + getDelay() + '}';
    }
}
