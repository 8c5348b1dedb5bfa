/*
 * Diagnosis stage that measures how far a location lies from the latest network-locator fix and
 * grades the gap. onStart registers a listener with the network locator at a 3000 ms interval on
 * the stage's looper, and onStop removes it. discern checks Wi-Fi, reads the last network fix, and
 * turns the distance into a score and a message.
 */
package com.amap.location.sdk.network;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.fusion.iod.GeoDistance;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NetworkDistanceCheck extends DiscernStage {

    private NetworkLocationListener locationListener;

    public NetworkDistanceCheck(AmapLooper looper, int interval, int priority) {
        super(looper, interval, priority);
        AppMethodBeat.i(52963);
        // The callback body is empty; the listener serves only as the registration handle for
        // requestLocationUpdates and removeUpdates, so both must receive this same instance.
        locationListener = new NetworkLocationListener(512) {
            @Override
            public void onLocationChanged(AmapLocationNetwork nl, AmapFps fps) {
                //nothing to do
            }
        };
        AppMethodBeat.o(52963);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(52966);
        locationListener.setInterval(3000);
        AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false, looper);
        AppMethodBeat.o(52966);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(52967);
        AmapContext.getNetworkLocator().removeUpdates(locationListener);
        AppMethodBeat.o(52967);
    }

    @Override
    public VALocationResult discern(Location location) {
        AppMethodBeat.i(53843);
        VALocationResult result = new VALocationResult();
        try {
            // With Wi-Fi disabled, discern returns code -3 without looking at any fix.
            if (!AmapContext.getSignalManager().getWifi().isWifiEnabled()) {
                result.code = -3;
                AppMethodBeat.o(53843);
                return result;
            }
            Location amapLocationNetwork = AmapContext.getNetworkLocator().getLastAmapLocationNetwork();
            // No cached network fix yields code 9 and no score.
            if (amapLocationNetwork == null) {
                result.code = 9;
                AppMethodBeat.o(53843);
                return result;
            }
            // The cast truncates toward zero, so 200.9 m becomes 200 and falls below the first
            // threshold.
            int distance = (int) GeoDistance.distanceMeters(amapLocationNetwork.getLongitude(),
                    amapLocationNetwork.getLatitude(), location.getLongitude(), location.getLatitude());
            // The thresholds are exclusive lower bounds: 1500 m gives 60, 750 m gives 40, 350 m
            // gives 20, and 200 m or less leaves the result unfilled.
            if (distance > 1000) {
                fillResult(result, 60, "");
            } else if (distance > 500) {
                fillResult(result, 40, "");
            } else if (distance > 200) {
                fillResult(result, 20, "");
            }
            // This uses the same 200 m bound as the lowest tier, so every scored result carries a
            // comma-separated message. It holds the distance, the network fix's longitude,
            // latitude and accuracy, then the checked location's type and UTC time.
            if (distance > 200) {
                result.msg = distance + "," + amapLocationNetwork.getLongitude() + "," +
                        amapLocationNetwork.getLatitude() + "," +
                        amapLocationNetwork.getAccuracy() + "," +
                        location.getType() + "," +
                        location.getLocationUtcTime();
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into "null", so getBytes is never
            // called on null.
            UpTunnel.reportBlockData(102143, String.valueOf(e.getMessage()).getBytes());
        }
        AppMethodBeat.o(53843);
        return result;
    }
}
