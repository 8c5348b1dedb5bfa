/*
 * Maps satellite status message codes back to listener calls. Code 1 is start and 2 is stop. Code
 * 3 is first fix, with its time in arg1. Code 4 is the satellite list, with the count in arg1 and
 * the scaled average C/N0 in arg2. Other codes are ignored.
 */
package com.amap.location.signal.gnss.satellite;

import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class SatelliteStatusWrapper extends ListenerWrapper<AmapSatelliteStatusListener> {

    public SatelliteStatusWrapper(AmapSatelliteStatusListener satelliteStatusListener,
                                  AmapLooper callbackLooper) {
        super(satelliteStatusListener, callbackLooper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        AppMethodBeat.i(78376);
        switch (what) {
            case 1:
                getListener().onStarted();
                break;
            case 2:
                getListener().onStopped();
                break;
            case 3:
                getListener().onFirstFix(arg1);
                break;
            case 4:
                // An update without a satellite list is dropped rather than passed on with null.
                if (obj != null) {
                    // arg2 carries the float value scaled by 100
                    getListener().onSatelliteChanged(arg1, arg2/100f, (List<AmapSatellite>) obj);
                }
                break;
            default: break;
        }
        AppMethodBeat.o(78376);
    }
}
