/*
 * Rebuilds the NMEA timestamp from the two message ints and hands the sentence to one
 * AmapNmeaListener; only code 1 is handled.
 */
package com.amap.location.signal.gnss.nmea;

import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.util.DataTypeUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NmeaWrapper extends ListenerWrapper<AmapNmeaListener> {

    public NmeaWrapper(AmapNmeaListener listener, AmapLooper callbackLooper) {
        super(listener, callbackLooper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        AppMethodBeat.i(78364);
        if (what == 1) {
            long timestamp = DataTypeUtils.getLong(arg1, arg2);
            // Messages with a null sentence are dropped without notifying the listener.
            if (obj != null) {
                getListener().onNmeaReceived(timestamp, (String) obj);
            }
        }
        AppMethodBeat.o(78364);
    }
}
