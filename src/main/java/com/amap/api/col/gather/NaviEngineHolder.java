/*
 * Keeps one process-wide holder whose construction also obtains the AMapNavi instance, plus a
 * static event listener and an enabled flag. getInstance creates it lazily under a class lock;
 * destroy clears the listener, the flag and the instance so the next getInstance builds a new one.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NaviEngineHolder {
    private boolean enabled = false;
    private int state = 0;
    private static NaviEngineHolder instance;
    /**
     * 事件回调
     */
    public static NaviEngineListener engineListener = null;

    private NaviEngineHolder(Context context) {
        AppMethodBeat.i(95549);
        try {
            // An AMapException is only printed, and the holder is still created.
            AMapNavi.getInstance(context);
        } catch(AMapException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(95549);
    }

    public static NaviEngineHolder getInstance(Context context) {
        AppMethodBeat.i(95551);
        // Checked again inside the lock so that racing threads build only one holder.
        if(instance == null) {
            synchronized(NaviEngineHolder.class) {
                try {
                    if(instance == null) {
                        instance = new NaviEngineHolder(context);
                    }
                } catch(RuntimeException | Error e) {
                    // Closes the trace mark before rethrowing so entry and exit stay paired.
                    AppMethodBeat.o(95551);
                    throw e;
                }
            }
        }

        NaviEngineHolder holder = instance;
        AppMethodBeat.o(95551);
        return holder;
    }

    private void reset() {
        engineListener = null;
        this.enabled = false;
    }

    public final int getState() {
        return this.state;
    }

    public final void destroy() {
        AppMethodBeat.i(95552);
        reset();
        // Clearing the static reference makes the next getInstance construct a fresh holder.
        instance = null;
        AppMethodBeat.o(95552);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
