/*
 * Delivers dispatcher messages to one AmapGnssMeasurementListener. Code 1 unpacks a measurement
 * list and a clock from an object array, code 2 forwards a status, and any other code is ignored.
 */
package com.amap.location.signal.gnss.measurement;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapGnssMeasurementListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class GnssMeasurementWrapper extends ListenerWrapper<AmapGnssMeasurementListener> {

    public GnssMeasurementWrapper(AmapGnssMeasurementListener listener, AmapLooper callbackLooper) {
        super(listener, callbackLooper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        AppMethodBeat.i(78333);
        if (what == 1) {
            // A code-1 message without a payload is dropped without calling the listener.
            if (obj == null) {
                AppMethodBeat.o(78333);
                return;
            }
            try {
                // obj holds {measurements, clock}
                Object[] clockArray = (Object[]) obj;
                List<AmapGnssMeasurement> measurements = null;
                AmapGnssClock clock = null;
                // Either element may be null; the listener then receives null for that argument
                // instead of the whole message being dropped.
                if (clockArray[0] != null) {
                    measurements = (List<AmapGnssMeasurement>) clockArray[0];
                }
                if (clockArray[1] != null) {
                    clock = (AmapGnssClock) clockArray[1];
                }
                getListener().onGnssMeasurementsReceived(measurements, clock);
            } catch (Exception e) {
                ALLog.d(e);
            }
            AppMethodBeat.o(78333);
            return;
        }
        if (what == 2) {
            getListener().onStatusChanged(arg1);
        }
        AppMethodBeat.o(78333);
    }
}
