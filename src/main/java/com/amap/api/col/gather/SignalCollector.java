/*
 * Base for the gather collectors. It holds the read-write lock, the handler and the
 * started/resumed flags that subclasses use to share one signal registration between start/stop
 * and resume/pause.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class SignalCollector {
    public static String logTag = "ice_gather";
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public AmapHandler handler;
    public boolean resumed;
    public boolean started;

    public abstract void pause();

    public abstract void resume();

    public abstract void start();

    public abstract void stop();

    public SignalCollector(AmapLooper amapLooper) {
        // Each construction overwrites this static tag, which all collectors share.
        logTag = IceGatherConfig.getGatherTag();
        this.handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
    }
}
