/*
 * Base class for the checks that LocationDiscern runs in order. Each subclass implements discern
 * to inspect a Location and return a VALocationResult, and uses fillResult to stamp its configured
 * code and discernType onto a finding. start and stop wrap the onStart and onStop hooks with a
 * running flag, so a repeated call invokes a hook only when the state actually changes. An
 * Exception thrown by a hook is logged, not rethrown.
 */
package com.amap.location.sdk.discern;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.support.app.IModule;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.location.Location;

public abstract class DiscernStage implements IModule {

    public int code;
    public int discernType;
    public boolean running;
    public AmapLooper looper;

    public DiscernStage(AmapLooper looper, int code, int discernType) {
        this.looper = looper;
        this.code = code;
        this.discernType = discernType;
    }

    @Override
    public void init() {

    }

    /**
     * Copies this stage's code and discernType, plus the given confidence and message, into
     * result. LocationDiscern.runStages treats a result whose code is still 0 as no finding.
     */
    public void fillResult(VALocationResult result, int confidence, String msg) {
        result.code = code;
        result.discernType = discernType;
        result.confidence = confidence;
        result.msg = msg;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        try {
            // If onStart throws, running is not set, so a later start call runs the hook again.
            if (!running) {
                onStart();
            }
            running = true;
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    @Override
    public void stop() {
        try {
            // If onStop throws, running stays true, so a later stop call runs the hook again.
            if (running) {
                onStop();
            }
            running = false;
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    @Override
    public void release() {

    }

    public abstract void onStart();

    public abstract void onStop();

    private Runnable durationTask = new Runnable() {
        @Override
        public void run() {
            // 每次duration 只是会停止阶段
            stop();
            ALLog.i("VALocationDiscern", "duration stop");
        }
    };

    public abstract VALocationResult discern(Location location);
}
