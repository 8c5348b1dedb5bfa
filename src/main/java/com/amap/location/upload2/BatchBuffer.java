/*
 * Collects Sizeable items on one looper thread and hands them to a listener in batches. A batch
 * goes out at once when the summed sizes reach the listener's max size, or when a timer armed by
 * the batch's first item fires. The public calls start, add, flushNow and stop run their work
 * directly when the caller is already on the handler's looper, and otherwise post a message, so
 * the item list and its counters are changed on that looper. start must come first: before it and
 * after stop the handler is null, and add and flushNow do nothing.
 */
package com.amap.location.upload2;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BatchBuffer<Item extends Sizeable> {
    /**
     * Lifecycle states. START, FLUSH, STOP and ADD below are a separate set of handler message
     * codes, so equal numbers such as STOPPED and FLUSH do not clash.
     */
    private static final int INIT = 0;
    private static final int RUNNING = 1;
    private static final int STOPPED = 2;
    private static final int START = 4;
    private static final int FLUSH = 2;
    private static final int STOP = 3;
    private static final int ADD = 1;
    private BatchListener<Item> listener;
    private AmapHandler handler;
    /**
     * Sum of getSize over the buffered items; each flush resets it to zero.
     */
    private long pendingSize;
    /**
     * True while a timed FLUSH is pending, so only the first item of a batch arms the timer and
     * later items do not push it back.
     */
    private boolean scheduled;
    private int state = INIT;
    /**
     * Guards the handler reference. start and stop take the write lock to install or clear it; the
     * posting paths take the read lock and check for null.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private ArrayList<Item> items = new ArrayList<>();

    private static boolean dispatch(final BatchBuffer target, int what, int arg1, int arg2, Object obj) {
        return target.handleMessage2(what, arg1, arg2, obj);
    }

    /**
     * A pending timed FLUSH is removed first so it cannot fire early on the next, fresh batch. The
     * flush then runs at once on the looper thread or is posted from any other thread.
     */
    public void flushNow() {
        try {
            lock.readLock().lock();
            if (handler != null) {
                if (AmapContext.getHandlerThreadManager().getMyLooperObject()
                        == handler.getLooper().getAndroidLooperObject()) {
                    handler.removeMessages(FLUSH);
                    flush();
                } else {
                    handler.removeMessages(FLUSH);
                    handler.sendMessage(FLUSH);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private void release() {
        flush();
        listener.onStop();
        listener = null;
    }

    /**
     * Clearing scheduled lets the next enqueue arm a new timer. Items are cleared whether or not
     * shouldFlush allowed the upload, and upload receives the same list that is cleared right
     * after, so a listener that keeps it must copy it first.
     */
    private void flush() {
        scheduled = false;
        if (listener.shouldFlush(pendingSize)) {
            listener.upload(items);
        }
        items.clear();
        pendingSize = 0;
    }

    /**
     * Arms a single FLUSH after getInterval(). The flag is set even when the handler is already
     * null.
     */
    private void scheduleFlush() {
        if (!scheduled) {
            try {
                lock.readLock().lock();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(FLUSH, listener.getInterval());
                }
            } finally {
                lock.readLock().unlock();
            }
            scheduled = true;
        }
    }

    /**
     * Only the first call in INIT takes effect; later calls, including after stop, are ignored.
     * onStart runs on the looper in both branches: directly if the caller is on it, otherwise
     * through START.
     */
    public void start(BatchListener<Item> listener, AmapLooper looper) {
        if (listener == null || looper == null) {
            throw new RuntimeException("business 和 looper 都不能为 null");
        }
        try {
            lock.writeLock().lock();
            if (state == INIT) {
                this.listener = listener;
                handler = AmapContext.getHandlerThreadManager().createHandler(looper, new OnHandleMessage() {
                    @Override
                    public void handleMessage(int what, int arg1, int arg2, Object obj) {
                        try {
                            BatchBuffer.dispatch(BatchBuffer.this, what, arg1, arg2, obj);
                        } catch (Exception e) {
                            // errors while handling a message are ignored
                        }
                    }
                });
                if (AmapContext.getHandlerThreadManager().getMyLooperObject()
                        == looper.getAndroidLooperObject()) {
                    this.listener.onStart();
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
     * Example: with getMaxSize 100, pendingSize 90 and an item of size 20, the total 110 reaches
     * 100, so the timer is dropped and the batch flushes now. A total below the limit only arms
     * the timer.
     */
    private void enqueue(Item item) {
        items.add(item);
        pendingSize += item.getSize();
        if (pendingSize >= listener.getMaxSize()) {
            try {
                lock.readLock().lock();
                if (handler != null) {
                    handler.removeMessages(FLUSH);
                }
            } finally {
                lock.readLock().unlock();
            }
            flush();
        } else {
            scheduleFlush();
        }
    }

    /**
     * Only a RUNNING buffer stops. Nulling handler under the write lock turns later add, flushNow
     * and timer calls into no-ops, while the STOP already posted is still delivered by the handler
     * object.
     */
    public void stop() {
        lock.writeLock().lock();
        try {
            if (state == RUNNING) {
                state = STOPPED;
                // Queued ADD messages stay ahead of STOP, so release flushes them too.
                handler.removeMessages(FLUSH);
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
     * Items added before start or after stop are dropped. From another thread the item travels
     * inside an ADD message, so enqueue runs on the looper.
     */
    public void add(Item item) {
        try {
            lock.readLock().lock();
            if (handler != null) {
                if (AmapContext.getHandlerThreadManager().getMyLooperObject()
                        == handler.getLooper().getAndroidLooperObject()) {
                    enqueue(item);
                } else {
                    handler.sendMessage(ADD, item);
                }
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Returns true for every code; unknown codes do nothing.
     */
    private boolean handleMessage2(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case START:
                listener.onStart();
                break;
            case ADD:
                enqueue((Item) obj);
                break;
            case FLUSH:
                flush();
                break;
            case STOP:
                release();
                break;
        }
        return true;
    }

    /**
     * All of these are called on the looper thread. getMaxSize is the summed-size threshold for an
     * immediate flush, getInterval is the timer delay, and shouldFlush decides whether a batch is
     * uploaded or only discarded.
     */
    public interface BatchListener<Item extends Sizeable> {
        long getMaxSize();

        long getInterval();

        boolean shouldFlush(long pendingSize);

        void upload(ArrayList<Item> items);

        void onStart();

        void onStop();
    }

    /**
     * Each item's getSize is added to pendingSize, so its unit only has to match getMaxSize.
     */
    public interface Sizeable {
        long getSize();
    }
}
