/*
 * Relays GNSS navigation messages and status changes to registered listeners, each wrapped in a
 * GnssNavigationWrapper. onListenChanged ties the GnssDelegate subscription to the listener count.
 * It subscribes this object on the work looper when listeners exist and no subscription is active,
 * and unsubscribes once the last listener is gone. Incoming messages are posted as code 1 and
 * status changes as code 2; unlike the measurement path, nothing is cached.
 */
package com.amap.location.signal.gnss.navigation;

import com.amap.location.signal.manager.GnssDelegate;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapGnssNavigation;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapGnssNavigationListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GnssNavigationDispatcher extends Dispatcher
        implements AmapGnssNavigationListener{
    public ListenerWrapper<AmapGnssNavigationListener> createWrapper(AmapGnssNavigationListener listener,
                                                                     AmapLooper callbackLooper) {
        AppMethodBeat.i(78357);
        GnssNavigationWrapper wrapper = new GnssNavigationWrapper(listener, callbackLooper);
        AppMethodBeat.o(78357);
        return wrapper;
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper callbackLooper) {
        AppMethodBeat.i(78362);
        ListenerWrapper<AmapGnssNavigationListener> wrapper =
                createWrapper((AmapGnssNavigationListener) listener, callbackLooper);
        AppMethodBeat.o(78362);
        return wrapper;
    }

    @Override
    public void onListenChanged() {
        AppMethodBeat.i(78359);
        if (getSize() > 0 && !mHasStart) {
            // The flag records whether registration succeeded, so a false result is retried at the
            // next listener change.
            mHasStart = GnssDelegate.getInstance().registerGnssNavigationMessageCallback(this,
                    AmapContext.getWorkLooper());
            AppMethodBeat.o(78359);
            return;
        }

        // Clearing the flag before unregistering lets a later listener trigger a fresh
        // registration.
        if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            GnssDelegate.getInstance().unregisterGnssNavigationMessageCallback(this);
        }
        AppMethodBeat.o(78359);
    }

    @Override
    public void onGnssNavigationMessageReceived(AmapGnssNavigation event) {
        AppMethodBeat.i(78360);
        callback(1, event);
        AppMethodBeat.o(78360);
    }

    @Override
    public void onStatusChanged(int status) {
        AppMethodBeat.i(78361);
        callback(2, Integer.valueOf(status));
        AppMethodBeat.o(78361);
    }
}
