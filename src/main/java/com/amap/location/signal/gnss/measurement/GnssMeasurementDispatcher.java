/*
 * Fans GNSS raw measurement batches and status changes out to registered listeners, each wrapped
 * in a GnssMeasurementWrapper bound to its own looper, and keeps the latest batch for polling.
 * onListenChanged registers this object with GnssDelegate on the work looper when the first
 * listener arrives, and unregisters it when the last one leaves. While registered, the delegate
 * calls onGnssMeasurementsReceived and onStatusChanged, which post message codes 1 and 2 through
 * the inherited callback. getCachedValues returns the batch and clock that
 * onGnssMeasurementsReceived stored, but only while they are recent.
 */
package com.amap.location.signal.gnss.measurement;

import com.amap.location.signal.manager.GnssDelegate;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GnssMeasurementDispatcher extends Dispatcher
        implements AmapGnssMeasurementListener{
    private long lastUpdateTime;
    /**
     * Slot 0 holds the last measurement list and slot 1 its clock; the same array is overwritten
     * in place on every update.
     */
    private Object[] cachedValues;

    public GnssMeasurementDispatcher() {
        AppMethodBeat.i(78339);
        cachedValues = new Object[2];
        AppMethodBeat.o(78339);
    }

    public ListenerWrapper<AmapGnssMeasurementListener> createWrapper(AmapGnssMeasurementListener listener,
                                                                      AmapLooper callbackLooper) {
        AppMethodBeat.i(78341);
        GnssMeasurementWrapper wrapper = new GnssMeasurementWrapper(listener, callbackLooper);
        AppMethodBeat.o(78341);
        return wrapper;
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper callbackLooper) {
        AppMethodBeat.i(78347);
        ListenerWrapper<AmapGnssMeasurementListener> wrapper =
                createWrapper((AmapGnssMeasurementListener) listener, callbackLooper);
        AppMethodBeat.o(78347);
        return wrapper;
    }

    @Override
    public void onListenChanged() {
        AppMethodBeat.i(78342);
        // mHasStart takes the result of the registration, so a failed register leaves it false and
        // the next listener change tries again.
        if (getSize() > 0 && !mHasStart) {
            mHasStart = GnssDelegate.getInstance().registerGnssMeasurementsCallback(this, AmapContext.getWorkLooper());
            AppMethodBeat.o(78342);
            return;
        }

        if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssDelegate.getInstance().unregisterGnssMeasurementsCallback(this);
        }
        AppMethodBeat.o(78342);
    }

    @Override
    public void onGnssMeasurementsReceived(List<AmapGnssMeasurement> eventArgs, AmapGnssClock clock) {
        AppMethodBeat.i(78343);
        cachedValues[0] = eventArgs;
        cachedValues[1] = clock;
        lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // Listeners get a fresh array, so a later overwrite of the cache does not alter a message
        // that is already queued.
        callback(1, new Object[]{eventArgs, clock});
        AppMethodBeat.o(78343);
    }

    @Override
    public void onStatusChanged(int status) {
        AppMethodBeat.i(78344);
        callback(2, Integer.valueOf(status));
        AppMethodBeat.o(78344);
    }

    /**
     * 缓存5s
     */
    public Object[] getCachedValues() {
        AppMethodBeat.i(78345);
        // Data older than 5000 ms gives null: a batch stored at 10 000 ms and read at 15 001 ms
        // returns null, while a read at 15 000 ms returns the array.
        if (AmapContext.getPlatformStatus().getElapsedRealtime() - lastUpdateTime > 5 * 1000) {
            AppMethodBeat.o(78345);
            return null;
        }
        // The live array is returned rather than a copy, so the caller sees later updates written
        // into it.
        Object[] object = cachedValues;
        AppMethodBeat.o(78345);
        return object;
    }
}
