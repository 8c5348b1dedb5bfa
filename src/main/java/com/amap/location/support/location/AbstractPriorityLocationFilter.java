package com.amap.location.support.location;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

/**
 * 按优先级筛选多个定位器的结果：上一个结果之后 timeout 毫秒内，只接收不低于它优先级的结果。
 * timeout 毫秒内没有任何结果时调用 onTimeoutReport
 */
public abstract class AbstractPriorityLocationFilter {

    private final long timeout;

    private final AmapHandler handler;

    private int lastPriority = Integer.MIN_VALUE;

    private long lastReportTime;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeoutReport();
        }
    };

    public AbstractPriorityLocationFilter(long timeout, AmapLooper looper) {
        this.timeout = timeout;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public synchronized void onLocation(int priority, AmapLocation location) {
        long now = AmapContext.getPlatformStatus().getElapsedRealtime();
        if (priority < lastPriority && now - lastReportTime <= timeout) {
            return;
        }
        lastPriority = priority;
        lastReportTime = now;
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeout);
        onLocationReport(location);
    }

    public void onSubLocation(int priority, AmapLocation location) {
        onSubLocationReport(location);
    }

    /**
     * 清掉优先级记录和超时检查，下一个任意优先级的结果都会被接收
     */
    public synchronized void pauseFilter() {
        handler.removeCallbacks(timeoutTask);
        lastPriority = Integer.MIN_VALUE;
        lastReportTime = 0;
    }

    public abstract void onLocationReport(AmapLocation location);

    public abstract void onSubLocationReport(AmapLocation location);

    public abstract void onTimeoutReport();
}
