/*
 * A lock-guarded priority queue of PriorityTask, exposed as a BlockingQueue, whose blocking take
 * and timed poll can hold back the head task instead of handing it out at once. Producers go
 * through offerTask, which inserts, notifies the listener after an empty spell, checks backlog
 * thresholds and wakes one consumer. Consumers in takeTask and pollWithTimeout ask selectNext
 * whether the head is ready; if not they wait on notEmpty, often for a bounded time, then let
 * updateHoldState charge the wait to the hold budget. Hold state goes from 1 to 2 through
 * startHold and from 2 to 3 once updateHoldState finds a time budget used up. The remaining
 * Collection methods delegate to the PriorityQueue while holding the same lock.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds no capacity bound, so inserts never block and remainingCapacity reports Integer.MAX_VALUE;
 * the order among tasks comes from the PriorityQueue's comparator.
 */
public class TaskQueue implements BlockingQueue {
    /**
     * When AndroidInstantRuntime.support accepts a method's key for this object, that method
     * passes its arguments to ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;
    /**
     * Read and changed by the blocking and delegating methods while lock is held; the head is the
     * task the hold logic decides about.
     */
    public final PriorityQueue<PriorityTask> queue;
    /**
     * Waited on by takeTask and pollWithTimeout; offerTask, removeSelected, addAll, startHold and
     * the hold-limit and wake calls signal it so waiters run selectNext again.
     */
    public final Condition notEmpty;
    /**
     * Milliseconds a consumer waits before checking again while a head exists but is not ready;
     * zero or less means the consumer waits for a signal with no time limit.
     */
    public long holdTimeout;
    /**
     * Number of consecutive waiting decisions selectNext allows before it forces a
     * non-high-priority head to ready; with 3, the fourth check releases the head.
     */
    public int holdLimit;
    /**
     * Budget in milliseconds of wait time that updateHoldState adds up while holding; reaching it
     * moves holdState to 3.
     */
    public long continueTimeout;
    public final ReentrantLock lock;
    /**
     * Limit in milliseconds on the total time since holdStartTime; once passed, updateHoldState
     * ends the hold whatever the accumulated wait time is.
     */
    public long maxHoldTimeout;
    /**
     * Set by startHold from SystemClock.elapsedRealtime, so it shares the uptime clock used by
     * updateHoldState.
     */
    public long holdStartTime;
    /**
     * Sum of the non-overlapping wait intervals seen during a hold; selectNext sets it back to
     * zero when it hands out a high-priority task during a hold.
     */
    public long accumulatedHoldTime;
    // 1 = normal, 2 = holding, 3 = hold exited
    public int holdState;
    /**
     * Queue sizes at which a backlog report goes out: 168, twice that (336) and five times that
     * (840). Each value is set to zero after it fires, so each level reports at most once.
     */
    public int thresholdSmall;
    public int thresholdMedium;
    public int thresholdLarge;
    /**
     * Counts waiting decisions since the last forced release; selectNext compares the value before
     * incrementing with holdLimit and sets it back to zero on release.
     */
    public int pollCount;
    public QueueListener listener;
    /**
     * Start time of the last wait counted by updateHoldState; zero means no interval is recorded
     * yet.
     */
    public long lastPollMillis;
    /**
     * End time of the last wait counted by updateHoldState; paired with lastPollMillis to avoid
     * counting time twice when several consumers wait at once.
     */
    public long lastRecordMillis;
    /**
     * Once true, reportQueueLatency sends nothing more, so at most one latency report is sent for
     * the lifetime of this queue.
     */
    public boolean latencyReported;
    public boolean removeErrorReported;
    /**
     * When true, selectNext marks every head with priority above 5 as waiting, so only
     * high-priority tasks come out of take and timed poll before time runs out.
     */
    public boolean bypassDelay;
    /**
     * Set by selectNext when it finds the queue empty and cleared by offerTask, so onEmpty and
     * onTaskAdded alternate rather than repeating.
     */
    public boolean emptyNotified;

    /**
     * Passes a null comparator, which makes the PriorityQueue order tasks by their natural
     * ordering.
     */
    public TaskQueue(int queueCapacity, long submitTimeoutMs, int maxByPass, long continueTimeout, long maxContinueTimeout) {
        this(queueCapacity, submitTimeoutMs, maxByPass, continueTimeout, maxContinueTimeout, null);
    }

    /**
     * Maps submitTimeoutMs to holdTimeout, maxByPass to holdLimit and maxContinueTimeout to
     * maxHoldTimeout; queueCapacity only sizes the PriorityQueue at the start and does not bound
     * it.
     */
    public TaskQueue(int queueCapacity, long submitTimeoutMs, int maxByPass, long continueTimeout, long maxContinueTimeout, Comparator<PriorityTask> comparator) {
        AppMethodBeat.i(79971);
        // The thresholds are derived from one base: 42 * 4 = 168, then 168 * 2 = 336 and 168 * 5 =
        // 840.
        this.thresholdSmall = 42 * 4;
        this.thresholdMedium = this.thresholdSmall * 2;
        this.thresholdLarge = this.thresholdSmall * 5;
        this.pollCount = 0;
        this.lastPollMillis = 0L;
        this.lastRecordMillis = 0L;
        this.latencyReported = false;
        this.removeErrorReported = false;
        this.bypassDelay = false;
        this.emptyNotified = false;
        this.queue = new PriorityQueue<>(queueCapacity, comparator);
        this.holdTimeout = submitTimeoutMs;
        this.holdLimit = maxByPass;
        this.lock = new ReentrantLock();
        // The condition belongs to lock, so await and signal on it must run while lock is held.
        this.notEmpty = this.lock.newCondition();
        this.continueTimeout = continueTimeout;
        this.maxHoldTimeout = maxContinueTimeout;
        this.holdStartTime = 0L;
        this.accumulatedHoldTime = 0L;
        // Starts in state 1, the normal state, in which selectNext counts waiting decisions only
        // for heads with priority 9 or below.
        this.holdState = 1;
        AppMethodBeat.o(79971);
    }

    /**
     * An unchanged value returns early without waking anyone; a new value wakes all waiters so
     * each one checks its head against the new limit.
     */
    public void setHoldLimit(int limit) {
        AppMethodBeat.i(79985);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1679870650")) {
            change.ipc$dispatch("-1679870650", new Object[] { this, limit });
            AppMethodBeat.o(79985);
            return;
        }
        if (this.holdLimit == limit) {
            AppMethodBeat.o(79985);
            return;
        } else {
            this.holdLimit = limit;
            // Uses signalLocked because this method does not hold lock itself.
            this.signalLocked(true);
        }
        AppMethodBeat.o(79985);
    }

    /**
     * Returns this so setting the listener can be chained after construction.
     */
    public TaskQueue setListener(QueueListener listener) {
        AppMethodBeat.i(79976);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-406188622")) {
            TaskQueue result = (TaskQueue) change.ipc$dispatch("-406188622", new Object[] { this, listener });
            AppMethodBeat.o(79976);
            return result;
        }
        this.listener = listener;
        AppMethodBeat.o(79976);
        return this;
    }

    /**
     * Must be called while lock is held, because it reads the live queue size. Larger thresholds
     * are checked first and the smaller ones only while the larger ones are still armed: sizes
     * 170, 400 and 900 in turn give three reports, but a first size of 900 gives one report and
     * then turns off all further checks.
     */
    public final void checkOverstock() {
        AppMethodBeat.i(80003);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21807658")) {
            change.ipc$dispatch("21807658", new Object[] { this });
            AppMethodBeat.o(80003);
            return;
        }
        if (this.thresholdLarge > 0) {
            PriorityQueue<PriorityTask> queue = this.queue;
            int size = queue.size();
            // Zeroing thresholdLarge makes the outer condition false from then on, so no report at
            // any level follows.
            if (size >= this.thresholdLarge) {
                this.thresholdLarge = 0;
                this.reportOverStock(queue, size);
            } else if (this.thresholdMedium > 0) {
                if (size >= this.thresholdMedium) {
                    this.thresholdMedium = 0;
                    this.reportOverStock(queue, size);
                } else if (this.thresholdSmall > 0 && size >= this.thresholdSmall) {
                    this.thresholdSmall = 0;
                    this.reportOverStock(queue, size);
                }
            }
        }
        AppMethodBeat.o(80003);
    }

    /**
     * Sends one counter event describing the backlog: the head task's string form, the queue size
     * and the head's delay.
     */
    public final void reportOverStock(PriorityQueue<PriorityTask> queue, int size) {
        AppMethodBeat.i(80009);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "735684598")) {
            change.ipc$dispatch("735684598", new Object[] { this, queue, size });
            AppMethodBeat.o(80009);
            return;
        }
        PriorityTask head = queue.peek();
        // A null head is logged as an error and nothing is sent to the monitor.
        if (head == null) {
            LogFlusher.error("paas.utils", "bifrost.AppLogic", "Report over stock but get null task");
            AlcLogger.log("error", "paas.utils", "bifrost.AppLogic", "Report over stock but get null task");
            AppMethodBeat.o(80009);
            return;
        }

        String headDesc = String.valueOf(head);
        long delay = head.getDelay();
        JSONObject json;
        json = new JSONObject();
        try {
            json.put("first_task", headDesc);
            json.put("count", size);
            json.put("delay", delay);
        } catch (JSONException exc) {
            exc.printStackTrace();
        }

        // Counts one event under the task_scheduler module and point_queue_stock point, with the
        // JSON string as the argument.
        AppMonitor.Counter.commit("task_scheduler", "point_queue_stock", json.toString(), 1.0);
        AppMethodBeat.o(80009);
    }

    /**
     * Goes straight to offerTask; because the queue has no bound, this never throws for lack of
     * space, unlike a bounded Queue.add.
     */
    public boolean addTask(PriorityTask element) {
        AppMethodBeat.i(79994);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "341050930")) {
            boolean result = (Boolean) change.ipc$dispatch("341050930", new Object[] { this, element });
            AppMethodBeat.o(79994);
            return result;
        } else {
            boolean added = this.offerTask(element);
            AppMethodBeat.o(79994);
            return added;
        }
    }

    /**
     * Inserts, tells the listener after an empty spell, checks the backlog and wakes one waiter,
     * all while holding lock; it always returns true. The listener is therefore called with lock
     * held.
     */
    public boolean offerTask(PriorityTask task) {
        AppMethodBeat.i(79998);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1591418089")) {
            boolean result = (Boolean) change.ipc$dispatch("-1591418089", new Object[] { this, task });
            AppMethodBeat.o(79998);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            try {
                this.queue.offer(task);
                // Silent tasks do not clear emptyNotified, so the next non-silent task is still
                // the one that produces onTaskAdded.
                if (!task.silent && this.emptyNotified) {
                    this.emptyNotified = false;
                    if (this.listener != null) {
                        this.listener.onTaskAdded(task);
                    }
                }

                this.checkOverstock();
                // Wakes only one waiter: one new task can satisfy at most one consumer.
                this.signalWaiters(false);
            } finally {
                lock.unlock();
                AppMethodBeat.o(79998);
            }

            return true;
        }
    }

    /**
     * Does not block, because offerTask never refuses a task.
     */
    public void putTask(PriorityTask task) throws InterruptedException {
        AppMethodBeat.i(80037);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-770565632")) {
            change.ipc$dispatch("-770565632", new Object[] { this, task });
        } else {
            this.offerTask(task);
        }
        AppMethodBeat.o(80037);
    }

    /**
     * The timeout and unit are ignored: offerTask never waits, so the task is added at once.
     */
    public boolean offerWithTimeout(PriorityTask task, long timeout, TimeUnit unit) throws InterruptedException {
        AppMethodBeat.i(80042);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1813322741")) {
            boolean result = (Boolean) change.ipc$dispatch("-1813322741", new Object[] { this, task, timeout, unit });
            AppMethodBeat.o(80042);
            return result;
        } else {
            boolean added = this.offerTask(task);
            AppMethodBeat.o(80042);
            return added;
        }
    }

    /**
     * Removes the head without asking selectNext, so the hold rules, listener callbacks and
     * latency report are all skipped; returns null on an empty queue.
     */
    public PriorityTask pollTask() {
        AppMethodBeat.i(80025);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-220835590")) {
            PriorityTask result = (PriorityTask) change.ipc$dispatch("-220835590", new Object[] { this });
            AppMethodBeat.o(80025);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            PriorityTask head;
            try {
                head = this.queue.poll();
            } finally {
                lock.unlock();
                AppMethodBeat.o(80025);
            }

            return head;
        }
    }

    /**
     * Waits up to the given time for selectNext to mark the head ready and removes it. If time
     * runs out, it removes the head anyway; it returns null only when the last selection found the
     * queue empty or the timeout was zero or less from the start.
     */
    public PriorityTask pollWithTimeout(long timeout, TimeUnit unit) throws InterruptedException {
        AppMethodBeat.i(80100);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-964949114")) {
            PriorityTask result = (PriorityTask) change.ipc$dispatch("-964949114", new Object[] { this, timeout, unit });
            AppMethodBeat.o(80100);
            return result;
        } else {
            // With a timeout of zero or less, the loop never calls selectNext and task stays null,
            // so the call returns null at once.
            long nanos = unit.toNanos(timeout);
            PriorityTask task = null;
            ReentrantLock lock = this.lock;
            lock.lockInterruptibly();

            try {
                PriorityQueue<PriorityTask> q = this.queue;
                // Keeps its value across iterations; updateHoldState ignores it unless holdState
                // is 2 and it is above zero.
                long holdTmp = 0L;

                while(true) {
                    if (nanos > 0L) {
                        task = this.selectNext(q, this.holdState);
                        // A ready head falls through to the removal below with nanos still
                        // positive.
                        if (task == null || !task.ready) {
                            PriorityTask tmpTask = task;
                            // Checked after selectNext, so a hold started by startHold while this
                            // thread was waiting is timed from this iteration on.
                            if (this.holdState == 2) {
                                holdTmp = SystemClock.elapsedRealtime();
                            }

                            long timeout2 = this.holdTimeout;
                            if (tmpTask != null && timeout2 > 0L) {
                                // Waits at most holdTimeout while a head is present, because the
                                // head can become ready after more checks without any signal.
                                // Example: 5 s left and holdTimeout 1000 ms gives a wait of 1 s.
                                long start = Math.min(nanos, TimeUnit.MILLISECONDS.toNanos(timeout2));
                                long notWait = this.notEmpty.awaitNanos(start);
                                // awaitNanos returns the time left of the requested wait, so start
                                // minus notWait is the time actually spent. Example: woken after
                                // 0.3 s of a 1 s wait, 0.7 s comes back and nanos falls by 0.3 s.
                                nanos -= start - notWait;
                            } else {
                                // With an empty queue or no holdTimeout, the full remaining time
                                // is waited and awaitNanos gives back what is left, which is zero
                                // or less once it expires.
                                nanos = this.notEmpty.awaitNanos(nanos);
                            }

                            // Runs after every wait, including waits cut short by a signal, so a
                            // hold can end while a consumer is still looping.
                            this.updateHoldState(holdTmp);
                            continue;
                        }
                    }

                    // When time runs out, the current head is removed and returned even if it was
                    // not marked ready. The lock was released while waiting, so the task from the
                    // last selection may already have been taken or may no longer be head.
                    if (task != null && task != q.peek()) {
                        // Takes the current head as the task to remove and return.
                        task = q.peek();
                    }
                    if (task != null) {
                        this.removeSelected(task);
                    }
                    break;
                }
            } catch (Throwable error) {
                // Any exception, including InterruptedException from awaitNanos, releases the lock
                // before it propagates.
                lock.unlock();
                AppMethodBeat.o(80100);
                throw error;
            }
            lock.unlock();

            // Reported after unlocking, so the monitor call does not block producers.
            if (task != null) {
                this.reportQueueLatency(task);
            }
            AppMethodBeat.o(80100);
            return task;
        }
    }

    /**
     * Takes the lock so the size matches a consistent state of the PriorityQueue.
     */
    @Override
    public int size() {
        AppMethodBeat.i(80133);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1361296711")) {
            int result = (Integer) change.ipc$dispatch("1361296711", new Object[] { this });
            AppMethodBeat.o(80133);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            int size;
            try {
                size = this.queue.size();
            } finally {
                lock.unlock();
                AppMethodBeat.o(80133);
            }

            return size;
        }
    }

    /**
     * Switches to holding and starts the hold clock, then wakes every waiter so each one reruns
     * selectNext under state 2, where non-high-priority heads are held back.
     */
    public void startHold() {
        AppMethodBeat.i(80050);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1915387905")) {
            change.ipc$dispatch("-1915387905", new Object[] { this });
            AppMethodBeat.o(80050);
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            try {
                this.holdState = 2;
                this.holdStartTime = SystemClock.elapsedRealtime();
                this.signalWaiters(true);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80050);
            }

        }
    }

    /**
     * Called by consumers after each wait while holding lock. It counts wait time only in state 2
     * with a recorded start time, adds only the part not already counted by another consumer, and
     * moves to state 3 when the total hold time or the added-up wait budget is used up.
     */
    public final void updateHoldState(long startTime) {
        AppMethodBeat.i(80087);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1975353620")) {
            change.ipc$dispatch("1975353620", new Object[] { this, startTime });
        } else {
            if (this.holdState == 2 && startTime > 0L) {
                long endTime = SystemClock.elapsedRealtime();
                long pollMillis = this.lastPollMillis;
                long recordMillis = this.lastRecordMillis;
                long gap = 0L;
                // Overlap case: this wait began before the last recorded wait ended. Example: the
                // last interval was 100–200 and this one is 50–260, so gap = (100 − 50) + (260 −
                // 200) = 110 instead of 210.
                if (pollMillis != 0L && startTime < recordMillis) {
                    // If this wait started inside the last interval, for example 150–260 against
                    // 100–200, only 260 − 200 = 60 is added.
                    if (startTime < pollMillis) {
                        gap += pollMillis - startTime;
                    }

                    gap += endTime - recordMillis;
                } else {
                    gap = endTime - startTime;
                }

                // The interval just seen becomes the reference for the next consumer's overlap
                // check.
                this.lastPollMillis = startTime;
                this.lastRecordMillis = endTime;
                // The total time since startHold is checked first; when it has passed
                // maxHoldTimeout, the gap is not added.
                if (SystemClock.elapsedRealtime() - this.holdStartTime >= this.maxHoldTimeout) {
                    this.holdState = 3;
                    LogFlusher.info("paas.utils", "bifrost.AppLogic", "Exit hold since max time out  after:" + (SystemClock.elapsedRealtime() - this.holdStartTime));
                    AlcLogger.log("info", "paas.utils", "bifrost.AppLogic", "Exit hold since max time out  after:" + (SystemClock.elapsedRealtime() - this.holdStartTime));
                } else {
                    // Added-up wait time ends the hold once it reaches continueTimeout; for
                    // example, with 3000 ms, three gaps of 1000 ms each end it.
                    this.accumulatedHoldTime += gap;
                    if (this.accumulatedHoldTime >= this.continueTimeout) {
                        this.holdState = 3;
                        LogFlusher.info("paas.utils", "bifrost.AppLogic", "Exit hold since continue time out after:" + (SystemClock.elapsedRealtime() - this.holdStartTime));
                        AlcLogger.log("info", "paas.utils", "bifrost.AppLogic", "Exit hold since continue time out after:" + (SystemClock.elapsedRealtime() - this.holdStartTime));
                    }
                }
            }

        }
        AppMethodBeat.o(80087);
    }

    /**
     * Passes 10000L to the task's getQueueLatency and reports only a positive result; after the
     * first report latencyReported stays true, so later tasks are never reported.
     */
    public final void reportQueueLatency(PriorityTask task) {
        AppMethodBeat.i(80093);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1157546376")) {
            change.ipc$dispatch("1157546376", new Object[] { this, task });
        } else {
            if (!this.latencyReported) {
                long latency = task.getQueueLatency(10000L);
                if (latency > 0L) {
                    JSONObject object = new JSONObject();
                    String taskDetails = String.valueOf(task);

                    try {
                        object.put("task", taskDetails);
                        object.put("delay", latency);
                    } catch (JSONException exc) {
                        exc.printStackTrace();
                    }

                    AppMonitor.Counter.commit("task_scheduler", "point_queue_latency", object.toString(), 1.0);
                    this.latencyReported = true;
                }
            }
        }
        AppMethodBeat.o(80093);
    }

    /**
     * Looks at the head without removing it and returns the head marked ready or waiting; callers
     * check the returned task's ready flag. Must run while lock is held, because it changes
     * pollCount, the hold accounting and emptyNotified, and may call the listener.
     */
    public final PriorityTask selectNext(PriorityQueue<PriorityTask> q, int holdState) {
        AppMethodBeat.i(80062);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2105126614")) {
            PriorityTask result = (PriorityTask) change.ipc$dispatch("2105126614", new Object[] { this, q, holdState });
            AppMethodBeat.o(80062);
            return result;
        } else {
            PriorityTask task = q.peek();
            if (task != null) {
                int priority = task.priority;
                // Priorities 5 or below go out at once in every state.
                if (this.isHighPriority(priority)) {
                    // Handing out an urgent task during a hold starts the continuous-wait budget
                    // again and clears the overlap record.
                    if (holdState == 2) {
                        this.accumulatedHoldTime = 0L;
                        this.lastPollMillis = 0L;
                        this.lastRecordMillis = 0L;
                    }

                    PriorityTask selected = task.markReady();
                    AppMethodBeat.o(80062);
                    return selected;
                } else if (this.bypassDelay) {
                    PriorityTask selected = task.markWaiting();
                    AppMethodBeat.o(80062);
                    return selected;
                } else {
                    int threshold;
                    // State 1: only priorities 6 to 9 are counted toward release; higher numbers
                    // stay waiting until bypass or timeout.
                    if (holdState == 1) {
                        if (priority <= 9) {
                            // Compares the count before the increment: with holdLimit 2, the
                            // values 0 and 1 mean waiting and 2 releases and resets the count to
                            // zero.
                            threshold = this.pollCount++;
                            if (threshold >= this.holdLimit) {
                                this.pollCount = 0;
                                PriorityTask selected = task.markReady();
                                AppMethodBeat.o(80062);
                                return selected;
                            }
                        }
                    } else if (holdState != 2) {
                        // In state 3, a false isDeviceIdle result releases the head at once;
                        // otherwise the same pollCount rule as state 1 applies, here to any
                        // priority.
                        if (!this.isDeviceIdle()) {
                            PriorityTask selected = task.markReady();
                            AppMethodBeat.o(80062);
                            return selected;
                        }

                        threshold = this.pollCount++;
                        if (threshold >= this.holdLimit) {
                            this.pollCount = 0;
                            PriorityTask selected = task.markReady();
                            AppMethodBeat.o(80062);
                            return selected;
                        }
                    }

                    // Marking the head as waiting makes consumers wait on notEmpty and call this
                    // method again later.
                    PriorityTask selected = task.markWaiting();
                    AppMethodBeat.o(80062);
                    return selected;
                }
            } else {
                // notify the listener only once until a task is added again
                if (!this.emptyNotified) {
                    this.emptyNotified = true;
                    if (this.listener != null) {
                        this.listener.onEmpty();
                    }
                }

                AppMethodBeat.o(80062);
                return null;
            }
        }
    }

    /**
     * Lower numbers mean more urgent; anything up to and including 5, negatives too, counts as
     * high.
     */
    public final boolean isHighPriority(int priority) {
        AppMethodBeat.i(80054);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "486432489")) {
            boolean result = (Boolean) change.ipc$dispatch("486432489", new Object[] { this, priority });
            AppMethodBeat.o(80054);
            return result;
        } else {
            boolean high = priority <= 5;
            AppMethodBeat.o(80054);
            return high;
        }
    }

    /**
     * Blocks until selectNext marks the head ready and removes that task, waiting in between with
     * the same rules as pollWithTimeout but with no overall deadline. Interrupts end the wait with
     * InterruptedException.
     */
    public PriorityTask takeTask() throws InterruptedException {
        AppMethodBeat.i(80067);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1339346882")) {
            PriorityTask result = (PriorityTask) change.ipc$dispatch("1339346882", new Object[] { this });
            AppMethodBeat.o(80067);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lockInterruptibly();

            PriorityTask task;
            found: {
                try {
                    PriorityQueue<PriorityTask> q = this.queue;
                    long startTime = 0L;

                    while(true) {
                        // Read before selectNext, so the timing below reflects the state this
                        // selection used.
                        int prevState = this.holdState;
                        PriorityTask current = this.selectNext(q, prevState);
                        if (current != null && current.ready) {
                            // removeSelected checks that the ready task is still the head, since
                            // lock was released during earlier waits.
                            this.removeSelected(current);
                            task = current;
                            break found;
                        }

                        if (prevState == 2) {
                            startTime = SystemClock.elapsedRealtime();
                        }

                        // A present but waiting head needs a timed wait, because it can turn ready
                        // only after more selectNext checks and no producer signal may come; an
                        // empty queue waits for a producer.
                        long timeout = this.holdTimeout;
                        if (current != null && timeout > 0L) {
                            this.notEmpty.await(timeout, TimeUnit.MILLISECONDS);
                        } else {
                            this.notEmpty.await();
                        }

                        // startTime may still hold the value from an earlier iteration;
                        // updateHoldState ignores it once holdState is no longer 2.
                        this.updateHoldState(startTime);
                    }
                } catch (Throwable error) {
                    lock.unlock();
                    AppMethodBeat.o(80067);
                    throw error;
                }

            }
            // The lock is released before the latency report so the monitor call does not hold up
            // other threads.
            lock.unlock();

            this.reportQueueLatency(task);
            AppMethodBeat.o(80067);
            return task;
        }
    }

    /**
     * Must run while lock is held. It removes target, expected to be the head: it polls the head,
     * and if that is a different task, logs once, removes target wherever it sits, puts the polled
     * task back and wakes one waiter for it.
     */
    public final void removeSelected(PriorityTask target) {
        AppMethodBeat.i(80072);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1760770001")) {
            change.ipc$dispatch("1760770001", new Object[] { this, target });
        } else {
            PriorityTask removed = this.queue.poll();
            if (target != removed) {
                if (!this.removeErrorReported) {
                    this.removeErrorReported = true;
                    LogFlusher.error("paas.utils", "TaskMonitor", "Error remove task");
                    AlcLogger.log("error", "paas.utils", "TaskMonitor", "Error remove task");
                }

                this.queue.remove(target);
                this.queue.offer(removed);
                this.signalWaiters(false);
            }

        }
        AppMethodBeat.o(80072);
    }

    /**
     * Takes the lock before signalling, for callers that do not hold it; signalWaiters alone
     * requires lock to be held already, since a Condition from ReentrantLock rejects signals from
     * a thread that does not own the lock.
     */
    public final void signalLocked(boolean notifyAll) {
        AppMethodBeat.i(80014);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-999274241")) {
            change.ipc$dispatch("-999274241", new Object[] { this, notifyAll });
            AppMethodBeat.o(80014);
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            try {
                this.signalWaiters(notifyAll);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80014);
            }

        }
    }

    /**
     * signalAll is used when every waiter must recheck the head, as after a state or limit change;
     * signal wakes one waiter for one new task.
     */
    public final void signalWaiters(boolean notifyAll) {
        AppMethodBeat.i(80017);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "253311506")) {
            change.ipc$dispatch("253311506", new Object[] { this, notifyAll });
        } else {
            if (notifyAll) {
                this.notEmpty.signalAll();
            } else {
                this.notEmpty.signal();
            }

        }
        AppMethodBeat.o(80017);
    }

    /**
     * Returns the TaskScheduler singleton's isBusy result as it is; selectNext uses a false result
     * in state 3 to release the head at once.
     */
    public final boolean isDeviceIdle() {
        AppMethodBeat.i(80052);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-880582105")) {
            boolean result = (Boolean) change.ipc$dispatch("-880582105", new Object[] { this });
            AppMethodBeat.o(80052);
            return result;
        } else {
            boolean busy = TaskScheduler.getInstance().isBusy();
            AppMethodBeat.o(80052);
            return busy;
        }
    }

    /**
     * Wakes all blocked consumers, for example so they rerun selectNext after something outside
     * this class has changed.
     */
    public void wakeAll() {
        AppMethodBeat.i(80045);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "966178072")) {
            change.ipc$dispatch("966178072", new Object[] { this });
        } else {
            this.signalLocked(true);
        }
        AppMethodBeat.o(80045);
    }

    /**
     * PriorityQueue.element throws NoSuchElementException on an empty queue, so this is the
     * throwing form of peekTask.
     */
    public PriorityTask getHead() {
        AppMethodBeat.i(80029);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1778737033")) {
            PriorityTask result = (PriorityTask) change.ipc$dispatch("-1778737033", new Object[] { this });
            AppMethodBeat.o(80029);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            PriorityTask head;
            try {
                head = this.queue.element();
            } finally {
                lock.unlock();
                AppMethodBeat.o(80029);
            }

            return head;
        }
    }

    public PriorityTask peekTask() {
        AppMethodBeat.i(80033);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-311314026")) {
            PriorityTask result = (PriorityTask) change.ipc$dispatch("-311314026", new Object[] { this });
            AppMethodBeat.o(80033);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            PriorityTask head;
            try {
                head = this.queue.peek();
            } finally {
                lock.unlock();
                AppMethodBeat.o(80033);
            }

            return head;
        }
    }

    /**
     * Removes the head while ignoring the hold rules; PriorityQueue.remove throws
     * NoSuchElementException when the queue is empty.
     */
    public PriorityTask removeHead() {
        AppMethodBeat.i(80020);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "458064127")) {
            PriorityTask result = (PriorityTask) change.ipc$dispatch("458064127", new Object[] { this });
            AppMethodBeat.o(80020);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            PriorityTask head;
            try {
                head = this.queue.remove();
            } finally {
                lock.unlock();
                AppMethodBeat.o(80020);
            }

            return head;
        }
    }

    /**
     * The Object parameter is cast to PriorityTask, so any other type fails with
     * ClassCastException.
     */
    @Override
    public boolean add(Object task) {
        AppMethodBeat.i(80181);
        boolean added = this.addTask((PriorityTask) task);
        AppMethodBeat.o(80181);
        return added;
    }

    @Override
    public boolean offer(Object task) {
        AppMethodBeat.i(80179);
        boolean added = this.offerTask((PriorityTask) task);
        AppMethodBeat.o(80179);
        return added;
    }

    @Override
    public Object remove() {
        AppMethodBeat.i(80193);
        PriorityTask head = this.removeHead();
        AppMethodBeat.o(80193);
        return head;
    }

    @Override
    public Object poll() {
        AppMethodBeat.i(80189);
        PriorityTask head = this.pollTask();
        AppMethodBeat.o(80189);
        return head;
    }

    @Override
    public Object element() {
        AppMethodBeat.i(80187);
        PriorityTask head = this.getHead();
        AppMethodBeat.o(80187);
        return head;
    }

    @Override
    public Object peek() {
        AppMethodBeat.i(80184);
        PriorityTask head = this.peekTask();
        AppMethodBeat.o(80184);
        return head;
    }

    @Override
    public void put(Object task) throws InterruptedException {
        AppMethodBeat.i(80175);
        this.putTask((PriorityTask) task);
        AppMethodBeat.o(80175);
    }

    @Override
    public boolean offer(Object task, long timeout, TimeUnit unit) throws InterruptedException {
        AppMethodBeat.i(80172);
        boolean added = this.offerWithTimeout((PriorityTask) task, timeout, unit);
        AppMethodBeat.o(80172);
        return added;
    }

    /**
     * Blocking take with the hold rules, through takeTask.
     */
    @Override
    public Object take() throws InterruptedException {
        AppMethodBeat.i(80170);
        PriorityTask head = this.takeTask();
        AppMethodBeat.o(80170);
        return head;
    }

    /**
     * Timed poll with the hold rules, through pollWithTimeout.
     */
    @Override
    public Object poll(long timeout, TimeUnit unit) throws InterruptedException {
        AppMethodBeat.i(80168);
        PriorityTask head = this.pollWithTimeout(timeout, unit);
        AppMethodBeat.o(80168);
        return head;
    }

    /**
     * The queue has no limit, so this always reports Integer.MAX_VALUE.
     */
    @Override
    public int remainingCapacity() {
        AppMethodBeat.i(80103);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "623688472")) {
            int result = (Integer) change.ipc$dispatch("623688472", new Object[] { this });
            AppMethodBeat.o(80103);
            return result;
        } else {
            AppMethodBeat.o(80103);
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public int drainTo(Collection target) {
        AppMethodBeat.i(80156);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-43554138")) {
            int result = (Integer) change.ipc$dispatch("-43554138", new Object[] { this, target });
            AppMethodBeat.o(80156);
            return result;
        } else {
            int drained = this.drainTo(target, Integer.MAX_VALUE);
            AppMethodBeat.o(80156);
            return drained;
        }
    }

    /**
     * Removes up to maxElements tasks in priority order into target while holding lock, ignoring
     * the hold rules. Example: five queued and maxElements 3 moves the three first tasks and
     * returns 3. No waiter is signalled and the listener is not called.
     */
    @Override
    public int drainTo(Collection target, int maxElements) {
        AppMethodBeat.i(80160);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1350148445")) {
            int result = (Integer) change.ipc$dispatch("-1350148445", new Object[] { this, target, maxElements });
            AppMethodBeat.o(80160);
            return result;
        } else if (target == null) {
            NullPointerException exc = new NullPointerException();
            AppMethodBeat.o(80160);
            throw exc;
        } else if (target == this) {
            IllegalArgumentException exc = new IllegalArgumentException();
            AppMethodBeat.o(80160);
            throw exc;
        } else if (maxElements <= 0) {
            AppMethodBeat.o(80160);
            return 0;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            int drained;
            try {
                PriorityQueue taskQueue = this.queue;
                int limit = Math.min(taskQueue.size(), maxElements);

                for(int i = 0; i < limit; ++i) {
                    target.add(taskQueue.poll());
                }

                drained = limit;
            } finally {
                lock.unlock();
                AppMethodBeat.o(80160);
            }

            return drained;
        }
    }

    /**
     * Goes through size(), which takes the lock.
     */
    @Override
    public boolean isEmpty() {
        AppMethodBeat.i(80137);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "847061206")) {
            boolean result = (Boolean) change.ipc$dispatch("847061206", new Object[] { this });
            AppMethodBeat.o(80137);
            return result;
        } else {
            boolean empty = this.size() == 0;
            AppMethodBeat.o(80137);
            return empty;
        }
    }

    @Override
    public boolean contains(Object target) {
        AppMethodBeat.i(80141);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "643156182")) {
            boolean result = (Boolean) change.ipc$dispatch("643156182", new Object[] { this, target });
            AppMethodBeat.o(80141);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            boolean found;
            try {
                found = this.queue.contains(target);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80141);
            }

            return found;
        }
    }

    /**
     * remove on the returned iterator deletes the last returned task from the live queue through
     * remove(Object), not from the copy, and throws IllegalStateException if next has not been
     * called since the last remove.
     */
    @Override
    public Iterator<PriorityTask> iterator() {
        AppMethodBeat.i(80146);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1460572752")) {
            Iterator result = (Iterator) change.ipc$dispatch("1460572752", new Object[] { this });
            AppMethodBeat.o(80146);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            Iterator<PriorityTask> iterator;
            try {
                // The iterator walks a copy taken under lock. Like a PriorityQueue iterator, it
                // does not visit tasks in priority order.
                final Iterator<PriorityTask> snapshot = new ArrayList<PriorityTask>(this.queue).iterator();
                iterator = new Iterator<PriorityTask>() {
                    private PriorityTask last;

                    public boolean hasNext() {
                        return snapshot.hasNext();
                    }

                    public PriorityTask next() {
                        this.last = snapshot.next();
                        return this.last;
                    }

                    public void remove() {
                        if (this.last == null) {
                            throw new IllegalStateException();
                        }
                        TaskQueue.this.remove(this.last);
                        this.last = null;
                    }
                };
            } finally {
                lock.unlock();
                AppMethodBeat.o(80146);
            }

            return iterator;
        }
    }

    @Override
    public Object[] toArray() {
        AppMethodBeat.i(80149);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1251886904")) {
            Object[] result = (Object[]) change.ipc$dispatch("1251886904", new Object[] { this });
            AppMethodBeat.o(80149);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            Object[] array;
            try {
                array = this.queue.toArray();
            } finally {
                lock.unlock();
                AppMethodBeat.o(80149);
            }

            return array;
        }
    }

    @Override
    public Object[] toArray(Object[] target) {
        AppMethodBeat.i(80153);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-125652709")) {
            Object[] result = (Object[]) change.ipc$dispatch("-125652709", new Object[] { this, target });
            AppMethodBeat.o(80153);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            Object[] array;
            try {
                array = this.queue.toArray(target);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80153);
            }

            return array;
        }
    }

    @Override
    public boolean remove(Object target) {
        AppMethodBeat.i(80108);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1772255343")) {
            boolean result = (Boolean) change.ipc$dispatch("-1772255343", new Object[] { this, target });
            AppMethodBeat.o(80108);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            boolean removed;
            try {
                removed = this.queue.remove(target);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80108);
            }

            return removed;
        }
    }

    @Override
    public boolean containsAll(Collection target) {
        AppMethodBeat.i(80114);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "756726056")) {
            boolean result = (Boolean) change.ipc$dispatch("756726056", new Object[] { this, target });
            AppMethodBeat.o(80114);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            boolean found;
            try {
                found = this.queue.containsAll(target);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80114);
            }

            return found;
        }
    }

    /**
     * Wakes every waiter when the queue changed, but skips the listener and the backlog check that
     * offerTask runs.
     */
    @Override
    public boolean addAll(Collection target) {
        AppMethodBeat.i(80118);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "231042986")) {
            boolean result = (Boolean) change.ipc$dispatch("231042986", new Object[] { this, target });
            AppMethodBeat.o(80118);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            try {
                if (!this.queue.addAll(target)) {
                    // Returning inside try still runs the finally block, so the lock is released
                    // on this path too.
                    return false;
                }

                this.signalWaiters(true);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80118);
            }

            return true;
        }
    }

    @Override
    public boolean removeAll(Collection candidates) {
        AppMethodBeat.i(80122);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-134413811")) {
            boolean result = (Boolean) change.ipc$dispatch("-134413811", new Object[] { this, candidates });
            AppMethodBeat.o(80122);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            boolean changed;
            try {
                changed = this.queue.removeAll(candidates);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80122);
            }

            return changed;
        }
    }

    @Override
    public boolean retainAll(Collection candidates) {
        AppMethodBeat.i(80126);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-140632306")) {
            boolean result = (Boolean) change.ipc$dispatch("-140632306", new Object[] { this, candidates });
            AppMethodBeat.o(80126);
            return result;
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            boolean changed;
            try {
                changed = this.queue.retainAll(candidates);
            } finally {
                lock.unlock();
                AppMethodBeat.o(80126);
            }

            return changed;
        }
    }

    /**
     * Empties the queue without waking waiters or calling the listener; a blocked consumer learns
     * the queue is empty on its next selectNext call.
     */
    @Override
    public void clear() {
        AppMethodBeat.i(80129);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-804829048")) {
            change.ipc$dispatch("-804829048", new Object[] { this });
            AppMethodBeat.o(80129);
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            try {
                this.queue.clear();
            } finally {
                lock.unlock();
                AppMethodBeat.o(80129);
            }

        }
    }

    /**
     * Both callbacks run while lock is held: onEmpty from selectNext when it first finds no head,
     * and onTaskAdded from offerTask for the next non-silent task after that.
     */
    public interface QueueListener {
        void onEmpty();

        void onTaskAdded(PriorityTask pri);
    }
}
