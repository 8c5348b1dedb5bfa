/*
 * Runs an asynchronous walking or driving route search between two map points through RouteSearch
 * and hands the result to a RouteCallback. calculateRoute converts the LatLng endpoints to
 * LatLonPoint, registers a listener on a fresh RouteSearch for each call and starts the query. The
 * listener reads the current callback through getCallback only when a result arrives, so
 * setCallback may come before or after calculateRoute as long as it precedes the result. Bus and
 * ride results are ignored.
 */
package com.amap.sctx.request.route;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RouteCalculator {
    private Context context;
    private RouteCallback callback;

    public interface RouteCallback {
        void onWalkRouteResult(WalkRouteResult walkRouteResult);

        void onDriveRouteResult(DriveRouteResult driveRouteResult);
    }

    public RouteCalculator(Context context) {
        this.context = context;
    }

    /**
     * A static accessor the anonymous listener uses to read callback at result time, rather than
     * capturing it when the request is made.
     */
    public static RouteCallback getCallback(RouteCalculator calculator) {
        return calculator.callback;
    }

    public final void calculateRoute(LatLng start, LatLng end, boolean isDrive) {
        AppMethodBeat.i(102865);
        // A missing endpoint ends the call with no search and no callback.
        if (start == null || end == null) {
            AppMethodBeat.o(102865);
            return;
        }
        try {
            // Each call gets a new RouteSearch and listener, so overlapping requests each report
            // through their own listener to the same shared callback.
            RouteSearch routeSearch = new RouteSearch(this.context);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(start.latitude, start.longitude), new LatLonPoint(end.latitude, end.longitude));
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public final void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {
                }

                @Override
                public final void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                    AppMethodBeat.i(102866);
                    // For driving, only errorCode 1000 reaches the callback; any other code drops
                    // the result and the callback hears nothing.
                    if (errorCode == 1000 && RouteCalculator.getCallback(RouteCalculator.this) != null) {
                        RouteCalculator.getCallback(RouteCalculator.this).onDriveRouteResult(driveRouteResult);
                    }
                    AppMethodBeat.o(102866);
                }

                @Override
                public final void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
                    AppMethodBeat.i(102867);
                    if (RouteCalculator.getCallback(RouteCalculator.this) == null) {
                        AppMethodBeat.o(102867);
                        return;
                    }
                    if (errorCode == 1000) {
                        RouteCalculator.getCallback(RouteCalculator.this).onWalkRouteResult(walkRouteResult);
                        AppMethodBeat.o(102867);
                        return;
                    }
                    // For walking, a failed search is still reported as a null result, so
                    // onWalkRouteResult implementations must null-check their argument.
                    RouteCalculator.getCallback(RouteCalculator.this).onWalkRouteResult((WalkRouteResult) null);
                    AppMethodBeat.o(102867);
                }

                @Override
                public final void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
                }
            });
            // isDrive selects exactly one query per call: driving, answered in
            // onDriveRouteSearched, or otherwise walking, answered in onWalkRouteSearched.
            if (isDrive) {
                RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, "");
                driveRouteQuery.setExtensions("all");
                routeSearch.calculateDriveRouteAsyn(driveRouteQuery);
                AppMethodBeat.o(102865);
                return;
            }
            routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
            AppMethodBeat.o(102865);
        } catch (Throwable th) {
            th.printStackTrace();
            AppMethodBeat.o(102865);
        }
    }

    public final void setCallback(RouteCallback callback) {
        this.callback = callback;
    }
}
