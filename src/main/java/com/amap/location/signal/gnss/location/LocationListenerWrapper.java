/*
 * Delivers one client's share of a dispatcher's messages: 1 location, 2 status change, 3 provider
 * enabled, 4 provider disabled. Locations are filtered again against this client's own mock flag,
 * minTime and minDistance. This is needed because the shared system request uses the smallest
 * thresholds across all clients.
 */
package com.amap.location.signal.gnss.location;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public class LocationListenerWrapper extends ListenerWrapper<AmapLocationListener> {

    /**
     * Starts at 0. The first fix therefore passes the time test once the elapsed-realtime clock
     * exceeds minTime.
     */
    private long lastUpdateTime;

    private AmapLocation lastLocation;

    public LocationListenerWrapper(AmapLocationListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int msg, int arg1, int arg2, Object obj) {
        switch (msg) {
            case 1:
                if (obj == null) {
                    return;
                }

                AmapLocation amapLocation = (AmapLocation) obj;

                // When the client asked to filter mock locations, a fix whose diagnosis type is
                // above 0 is dropped without notice.
                if (getListener().isFilterMock() && amapLocation.getDiagnosisType() > 0) {
                    return;
                }

                // minTime不超过1秒且minDistance不超过1米时直接上报
                if (getListener().getMinTime() <= 1000L && getListener().getMinDistance() <= 1D) {
                    getListener().onLocationChanged(amapLocation);
                    return;
                }

                // For example, with minTime 5000 and minDistance 50 and a last delivery at 20000:
                // a fix at 23000 that moved 60 m is delivered, but a fix at 24000 that moved 10 m
                // is dropped.
                long timeIntervl = AmapContext.getPlatformStatus().getElapsedRealtime() - lastUpdateTime;
                double distance = amapLocation.distanceTo(lastLocation);

                // Either test is enough, and both are strict. Only delivered fixes update the
                // reference time and location.
                if (distance > getListener().getMinDistance() || timeIntervl > getListener().getMinTime()) {
                    lastUpdateTime = AmapContext.getPlatformStatus().getElapsedRealtime();
                    lastLocation = amapLocation;

                    getListener().onLocationChanged(amapLocation);
                }
                break;
            case 4:
                getListener().onProviderDisabled((String) obj);
                break;
            case 3:
                getListener().onProviderEnabled((String) obj);
                break;
            case 2:
                // The status value comes from arg1, as packed by the dispatcher's onStatusChanged.
                getListener().onStatusChanged((String) obj, arg1);
                break;
            default:
                break;
        }
    }
}
