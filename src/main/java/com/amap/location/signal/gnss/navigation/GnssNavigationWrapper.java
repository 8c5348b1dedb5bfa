/*
 * Turns dispatcher message codes back into listener calls: 1 delivers a navigation message, 2 a
 * status, and anything else is ignored.
 */
package com.amap.location.signal.gnss.navigation;

import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GnssNavigationWrapper extends ListenerWrapper<AmapGnssNavigationListener> {

    public GnssNavigationWrapper(AmapGnssNavigationListener listener, AmapLooper callbackLooper) {
        super(listener, callbackLooper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object obj) {
        AppMethodBeat.i(78353);
        switch (what) {
            case 1:
                // The payload is cast without a null check, so a null event reaches the listener
                // as null.
                getListener().onGnssNavigationMessageReceived((AmapGnssNavigation) obj);
                break;
            case 2:
                getListener().onStatusChanged(arg1);
                break;
            default: {}
        }
        AppMethodBeat.o(78353);
    }
}
