/*
 * Diagnosis stage that compares the system's last network-provider fix with the provider name that
 * fix reports. discern first requires fine location permission, then queries the Android
 * LocationManager. Any exception is reported through UpTunnel rather than thrown, and in that case
 * an unflagged VALocationResult is returned.
 */
package com.amap.location.sdk.diagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.LocationManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.signal.impl.scan.PermissionUtil2;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NetworkProviderCheck extends DiscernStage {

    public NetworkProviderCheck(AmapLooper looper, int interval, int priority) {
        super(looper, interval, priority);
    }

    @SuppressLint("MissingPermission")
    @Override
    public VALocationResult discern(Location location) {
        AppMethodBeat.i(52895);
        VALocationResult result = new VALocationResult();
        // Without ACCESS_FINE_LOCATION the lookup is skipped and only the message is set, so the
        // result stays unflagged.
        if (!PermissionUtil2.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            result.msg = "va: no loc permission";
            AppMethodBeat.o(52895);
            return result;
        }
        try {
            android.location.Location nl = SystemServiceHelper.getLocationManager()
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // A null fix means no network location is cached and is not flagged; a fix whose
            // getProvider() differs from "network" gets 100 via fillResult.
            if (nl != null && !nl.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
                fillResult(result, 100, "");
            }
        } catch (Exception e) {
            // A SecurityException, or a NullPointerException from a null provider string, lands
            // here; the message is prefixed with "nlp:" before upload.
            UpTunnel.reportBlockData(102143, ("nlp:" + e.getMessage()).getBytes());
        }
        AppMethodBeat.o(52895);
        return result;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
