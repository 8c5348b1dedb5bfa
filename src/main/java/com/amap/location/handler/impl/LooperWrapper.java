/*
 * Wraps an Android Looper and records quitting in a volatile flag that handlers check before
 * posting. The flag is set before the Looper itself is told to quit.
 */
package com.amap.location.handler.impl;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

public class LooperWrapper implements AmapLooper {

    public Looper looper;

    /**
     * Set before the Looper quits, so other threads see the handler guard take effect right away.
     */
    private volatile boolean quitting;

    public LooperWrapper(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return looper;
    }

    @Override
    public Object getAndroidLooperObject() {
        return looper;
    }

    @Override
    public boolean isQuit() {
        return quitting;
    }

    @Override
    public void quit() {
        if (looper != null) {
            quitting = true;
            looper.quit();
        }
    }

    @Override
    public void quitSafely() {
        if (looper != null) {
            quitting = true;
            looper.quitSafely();
        }
    }
}
