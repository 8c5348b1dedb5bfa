/*
 * Marks itself active on each broadcast of type 1 and drops back to inactive when a handler
 * timeout of 1000 * 10 runs out; every such broadcast restarts that timeout, and the listener
 * hears both changes.
 */
package com.amap.api.col.gather;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamBroadcastListener;
import com.amap.location.support.icecream.IcecreamHostUtils;

/**
 * @Title BroadcastGatherTask.java
 */
public final class BroadcastGatherTask extends GatherTask {

    public BroadcastGatherTask(AmapLooper looper, GatherListener listener) {
        super(looper, listener);
    }

    private IcecreamBroadcastListener broadcastListener = new IcecreamBroadcastListener() {
        @Override
        public void handleMessage(int type, long timestamp, long serialNumber, Object obj) {
            // Other message types are ignored and do not touch the timeout.
            if (type == 1) {
                state = 1;
                if (state != lastState) {
                    listener.onStateChanged();
                }
                lastState = state;
                if (handler != null) {
                    // Removing before posting keeps a single pending timeout, so a steady stream
                    // of broadcasts keeps the task active.
                    handler.removeCallbacks(timeoutTask);
                    handler.postDelayed(timeoutTask, 1000 * 10);
                }
            }
        }

        @Override
        public int getAction() {
            return 1;
        }
    };

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            state = 0;
            lastState = state;
            // The timeout notifies without comparing states; stop removes this runnable so no
            // change is reported after unregistering.
            listener.onStateChanged();
        }
    };

    @Override
    public void stop() {
        IcecreamHostUtils.removeBroadcastListener(broadcastListener);
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public boolean isActive() {
        return state == 1;
    }

    @Override
    public void start() {
        IcecreamHostUtils.addBroadcastListener(broadcastListener);
    }
}
