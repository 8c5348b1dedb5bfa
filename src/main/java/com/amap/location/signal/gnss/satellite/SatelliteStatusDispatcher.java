/*
 * Relays satellite status events (start, stop, first fix and satellite list) from GnssDelegate to
 * listeners wrapped in SatelliteStatusWrapper, as message codes 1 to 4. Registration follows the
 * listener count in onListenChanged. onSatelliteChanged also remembers the latest satellite list
 * and when it arrived. getSatellites and countSatellitesAbove read that list back, each with its
 * own age limit.
 */
package com.amap.location.signal.gnss.satellite;

import com.amap.location.signal.manager.GnssDelegate;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class SatelliteStatusDispatcher extends Dispatcher implements AmapSatelliteStatusListener{

    private List<AmapSatellite> satellites;
    /**
     * Elapsed-realtime milliseconds of the last satellite update; it stays 0 until the first
     * update arrives.
     */
    private long lastUpdateTime = 0;

    public ListenerWrapper<AmapSatelliteStatusListener> createWrapper(AmapSatelliteStatusListener listener,
                                                                      AmapLooper callbackLooper) {
        AppMethodBeat.i(78378);
        SatelliteStatusWrapper wrapper = new SatelliteStatusWrapper(listener, callbackLooper);
        AppMethodBeat.o(78378);
        return wrapper;
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper callbackLooper) {
        AppMethodBeat.i(78387);
        ListenerWrapper<AmapSatelliteStatusListener> wrapper =
                createWrapper((AmapSatelliteStatusListener) listener, callbackLooper);
        AppMethodBeat.o(78387);
        return wrapper;
    }

    @Override
    public void onListenChanged() {
        AppMethodBeat.i(78379);
        if (getSize() > 0 && !mHasStart) {
            mHasStart = GnssDelegate.getInstance().registerSatelliteStatusCallback(this, AmapContext.getWorkLooper());
            AppMethodBeat.o(78379);
            return;
        }

        if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssDelegate.getInstance().unregisterSatelliteStatusCallback(this);
        }
        AppMethodBeat.o(78379);
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        AppMethodBeat.i(78383);
        // The time to first fix travels in arg1; arg2 and the payload are unused.
        callback(3, ttffMillis, 0, null);
        AppMethodBeat.o(78383);
    }

    @Override
    public void onSatelliteChanged(int svCount, float avgCn0, List<AmapSatellite> satellites) {
        AppMethodBeat.i(78384);
        this.satellites = satellites;
        this.lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // The average C/N0 is scaled by 100 and truncated to fit an int argument: 35.678 becomes
        // 3567, and the wrapper restores it as 35.67.
        callback(4, svCount, (int)(avgCn0 * 100), satellites);
        AppMethodBeat.o(78384);
    }

    @Override
    public void onStarted() {
        AppMethodBeat.i(78380);
        callback(1, null);
        AppMethodBeat.o(78380);
    }

    @Override
    public void onStopped() {
        AppMethodBeat.i(78381);
        callback(2, null);
        AppMethodBeat.o(78381);
    }

    public List<AmapSatellite> getSatellites() {
        AppMethodBeat.i(78385);
        // A list older than 5000 ms gives null, the same window the measurement cache uses.
        if (AmapContext.getPlatformStatus().getElapsedRealtime() - lastUpdateTime > 5 * 1000) {
            AppMethodBeat.o(78385);
            return null;
        }
        List<AmapSatellite> list = satellites;
        AppMethodBeat.o(78385);
        return list;
    }

    public int countSatellitesAbove(int cn0Threshold, int maxGpsGap) {
        AppMethodBeat.i(78386);
        // Outside maxGpsGap milliseconds of the last update, in either direction, the count is 0:
        // with maxGpsGap 3000, an update at 10 000 read at 13 500 gives 0.
        if (Math.abs(AmapContext.getPlatformStatus().getElapsedRealtime() - lastUpdateTime) > maxGpsGap) {
            AppMethodBeat.o(78386);
            return 0;
        }
        int count = 0;
        // Reading the field once means the loop works on one list even if onSatelliteChanged
        // replaces it meanwhile.
        List<AmapSatellite> list = satellites;
        if (list != null) {
            for (AmapSatellite satellite : list) {
                // The comparison is strictly greater: with threshold 30, C/N0 values 25, 30 and 40
                // count as 1.
                if (satellite.getCn0() > cn0Threshold) {
                    count++;
                }
            }
        }
        AppMethodBeat.o(78386);
        return count;
    }
}
