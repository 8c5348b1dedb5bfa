/*
 * Collects weighted items on one looper thread and passes them to a Flusher in batches. add hands
 * each item to addItem, either directly or through a MSG_ITEM message. addItem sums the weights
 * and flushes at once when the total reaches maxWeight; otherwise it arms one delayed timeout, so
 * the oldest item waits at most maxDelay. start must run before add, because add drops items while
 * handler is null, and stop flushes what is pending. A read-write lock guards handler: add and the
 * timeout paths take the read lock, while start and stop take the write lock.
 */
package com.amap.location.batch;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 通用批量处理
 */
public class BatchBuffer<Item extends BatchBuffer.Weighted> {

    /**
     * Item weights are summed into pendingWeight, and that sum is compared with Flusher.maxWeight.
     */
    public static interface Weighted {
        /**
         * 权重，用于判断满的标准
         * @return 权重
         */
        long weight();
    }



    /**
     * 对缓冲区进行具体逻辑
     */
    public static interface Flusher<Item extends Weighted> {

        /**
         * 缓冲区刷新，方法返回后缓冲区会被清空
         * @param items 对象
         */
        void onFlush(ArrayList<Item> items);

        /**
         * 是否需要进行刷新
         * @param pendingWeight 当前权重
         * @return 是否需要刷新
         */
        boolean isFull(long pendingWeight);

        /**
         * 最大等待延迟，最早的对象凑到了此之后会检查缓冲区进行刷新
         * @return 最大延迟
         */
        long maxDelay();

        /**
         * 最大权重，达到此权重会立即刷新
         * @return 最大权重
         */
        long maxWeight();

        /**
         * start 后在 looper 线程回调
         */
        void onStart();
    }

    public BatchBuffer() {
    }

    /**
     * Message codes posted to handler and dispatched on the looper thread by onMessage.
     */
    private static final int MSG_ITEM = 1;
    private static final int MSG_TIMEOUT = 2;
    private static final int MSG_STOP_FLUSH = 3;
    private static final int MSG_START = 4;


    private AmapHandler handler;

    private Flusher<Item> flusher;

    /**
     * Sum of the weights of the items in the list; every flush resets it to 0. It is only changed
     * on the looper thread.
     */
    private long pendingWeight;
    private ArrayList<Item> items = new ArrayList<>();
    /**
     * True while a MSG_TIMEOUT is outstanding, so each batch arms only one timeout; flush sets it
     * back to false.
     */
    private boolean scheduled;

    /**
     * 0 before start, 1 while running, 2 after stop; start acts only on 0 and stop only on 1, so
     * repeated calls do nothing.
     */
    private int state = 0;

    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * 添加项目
     * @param item 项目
     */
    public void add(Item item) {
        try {
            lock.readLock().lock();
            // Before start or after stop, the item is silently dropped.
            if (handler == null) {
                return;
            }
            // On the handler's own looper the item is added directly; from any other thread it is
            // queued as MSG_ITEM and handled in order with the other messages.
            if (AmapContext.getHandlerThreadManager().getMyLooperObject() == handler.getLooper().getAndroidLooperObject()) {
                addItem(item);
            } else {
                handler.sendMessage(MSG_ITEM, item);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private void flushPending() {
        flush();
    }

    /**
     * 停止
     */
    public void stop() {
        // The write lock waits for add calls holding the read lock, so none can post an item after
        // the stop flush.
        lock.writeLock().lock();
        try {
            if (state == 1) {
                state = 2;
                // Dropping the pending timeout leaves queued items ahead of the stop flush, with no
                // timeout flush after it.
                handler.removeMessages(MSG_TIMEOUT);
                if (AmapContext.getHandlerThreadManager().getMyLooperObject() == handler.getLooper().getAndroidLooperObject()) {
                    flushPending();
                } else {
                    handler.sendMessage(MSG_STOP_FLUSH);
                }
                // With handler cleared, later add calls return at once, and addItem and
                // scheduleTimeout skip their handler calls.
                handler = null;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * onFlush is called only when isFull accepts the current weight; either way the list and the
     * weight are cleared, so a batch that isFull rejects is discarded. Example: a timeout at
     * weight 30 with isFull(30) false drops those items.
     */
    private void flush() {
        scheduled = false;
        if (flusher.isFull(pendingWeight)) {
            flusher.onFlush(items);
        }
        items.clear();
        pendingWeight = 0;
    }

    /**
     * 启动
     * @param flusher 定义的逻辑
     */
    public void start(final Flusher<Item> flusher, AmapLooper looper) {
        if (flusher == null || looper == null) {
            throw new RuntimeException("business 和 looper 都不能为 null");
        }
        lock.writeLock().lock();
        try {
            if (state == 0) {
                this.flusher = flusher;
                // Exceptions thrown by onMessage, including those from the flusher, are swallowed,
                // so only that one message is lost.
                handler = AmapContext.getHandlerThreadManager().createHandler(looper, new OnHandleMessage() {
                    @Override
                    public void handleMessage(int what, int arg1, int arg2, Object msg) {
                        try {
                            BatchBuffer.this.onMessage(what, arg1, arg2, msg);
                        } catch (Exception ignore) {
                            // 处理异常时忽略此条消息
                        }
                    }
                });
                // onStart always runs on the looper thread: directly when already on it, otherwise
                // through MSG_START.
                if (AmapContext.getHandlerThreadManager().getMyLooperObject() == looper.getAndroidLooperObject()) {
                    this.flusher.onStart();
                } else {
                    handler.sendMessage(MSG_START);
                }
                state = 1;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void addItem(Item item) {
        items.add(item);
        pendingWeight += item.weight();

        // Example: with maxWeight 100, adding weights 40, 40 and 30 reaches 110 on the third add,
        // which removes the timeout and flushes all three. The read lock is reentrant, so taking
        // it here works even when add already holds it.
        if (pendingWeight >= flusher.maxWeight()) {
            //  超过最大值，刷新
            UpTunnel.addCount(100802);
            // 移除待刷新
            try {
                lock.readLock().lock();
                if (handler != null) {
                    handler.removeMessages(MSG_TIMEOUT);
                }
            } finally {
                lock.readLock().unlock();
            }
            flush();
        } else {
            scheduleTimeout();
        }
    }

    /**
     * The timeout is measured from the first item after a flush, and later items do not extend it.
     * Example: with maxDelay 5000, items added at 0 and 3000 ms are both flushed at 5000 ms.
     */
    private void scheduleTimeout() {
        if (!scheduled) {
            try {
                lock.readLock().lock();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_TIMEOUT, flusher.maxDelay());
                }
            } finally {
                lock.readLock().unlock();
            }
            scheduled = true;
        }
    }

    private boolean onMessage(int what, int arg1, int arg2, Object msg) {
        switch (what) {
            case MSG_ITEM:
                addItem((Item) msg);
                break;
            case MSG_TIMEOUT:
                flush();
                break;
            case MSG_STOP_FLUSH:
                flushPending();
                break;
            case MSG_START:
                flusher.onStart();
                break;
            default:
                break;
        }
        return true;
    }
}
