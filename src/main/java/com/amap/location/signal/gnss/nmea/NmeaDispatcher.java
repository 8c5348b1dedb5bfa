/*
 * Relays NMEA sentences from GnssDelegate to registered listeners through NmeaWrapper. It
 * subscribes on the work looper when the first listener is present and unsubscribes when none
 * remain, with mHasStart tracking whether a subscription is active. Each sentence is posted as
 * message code 1, with its timestamp split across the two int arguments and the text carried as
 * the object.
 */
package com.amap.location.signal.gnss.nmea;

import com.amap.location.signal.manager.GnssDelegate;
import com.amap.location.support.AmapContext;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.DataTypeUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NmeaDispatcher extends Dispatcher implements AmapNmeaListener{
    private String tag = "nmeamgr";

    @Override
    public void onListenChanged() {
        AppMethodBeat.i(78371);
        if (getSize() > 0 && !mHasStart) {
            // A failed add leaves mHasStart false, so the next listener change attempts it again.
            mHasStart = GnssDelegate.getInstance().addNmeaListener(this, AmapContext.getWorkLooper());
            AppMethodBeat.o(78371);
            return;
        }

        if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssDelegate.getInstance().removeNmeaListener(this);
        }
        AppMethodBeat.o(78371);
    }

    @Override
    public void onNmeaReceived(long l, String s) {
        AppMethodBeat.i(78372);
        // the long timestamp is split into two ints for the message args
        int[] values = DataTypeUtils.parseInt(l);
        // values[0] must go in arg1 and values[1] in arg2, the order in which NmeaWrapper rejoins
        // them with DataTypeUtils.getLong.
        callback(1, values[0], values[1], s);
        AppMethodBeat.o(78372);
    }

    public ListenerWrapper<AmapNmeaListener> createWrapper(AmapNmeaListener listener,
                                                           AmapLooper callbackLooper) {
        AppMethodBeat.i(78368);
        NmeaWrapper wrapper = new NmeaWrapper(listener, callbackLooper);
        AppMethodBeat.o(78368);
        return wrapper;
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper callbackLooper) {
        AppMethodBeat.i(78373);
        ListenerWrapper<AmapNmeaListener> wrapper = createWrapper((AmapNmeaListener) listener, callbackLooper);
        AppMethodBeat.o(78373);
        return wrapper;
    }
}
