/*
 * Gives a looper-bound StatusMonitor a start/stop interface. Construction creates the monitor,
 * which also queues a one-time hardware report on that looper, and start and stop pass through to
 * its listening calls.
 */
package com.amap.location.sdk.status;

import android.os.Looper;

import com.amap.location.sdk.status.monitor.StatusMonitor;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 手机状态收集和上传
 *
 */
public class StatusScheduler {

    private StatusMonitor monitor;

    /**
     * The monitor is built once here, so repeated start/stop cycles reuse the same handler and
     * listener.
     */
    public StatusScheduler(Looper looper) {
        AppMethodBeat.i(54265);
        monitor = new StatusMonitor(looper);
        AppMethodBeat.o(54265);
    }

    public void start() {
        AppMethodBeat.i(54267);
        startMonitor();
        AppMethodBeat.o(54267);
    }

    public void stop() {
        AppMethodBeat.i(54268);
        stopMonitor();
        AppMethodBeat.o(54268);
    }

    private void startMonitor() {
        AppMethodBeat.i(54271);
        monitor.startListening();
        AppMethodBeat.o(54271);
    }

    private void stopMonitor() {
        AppMethodBeat.i(54274);
        monitor.stopListening();
        AppMethodBeat.o(54274);
    }
}
