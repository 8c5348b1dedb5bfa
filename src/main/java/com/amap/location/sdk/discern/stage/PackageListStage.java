/*
 * Lists the app's process names through ProcessUtils and flags any name that does not contain
 * DiscernConfig.packageName, with confidence 100. A null list or an exception leaves the result
 * empty; an exception is also reported upstream.
 */
package com.amap.location.sdk.discern.stage;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.sdk.shell.ProcessUtils;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

import java.util.List;

public class PackageListStage extends DiscernStage {

    public PackageListStage(AmapLooper looper, int code, int discernType) {
        super(looper, code, discernType);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public VALocationResult discern(Location location) {
        VALocationResult result = new VALocationResult();
        try {
            List<String> packages = ProcessUtils.getAppProcessNames();
            if (packages != null) {
                for (String aPackage : packages) {
                    // Each non-matching name overwrites the message, so the result carries the
                    // last such name. For example, with packageName "pkg", the processes "pkg",
                    // "pkg:remote" and "other" give the message "other".
                    if (!aPackage.contains(DiscernConfig.packageName)) {
                        fillResult(result, 100, aPackage);
                    }
                }
            }
        } catch (Exception e) {
            UpTunnel.reportBlockData(102143, ("UidPkg:" + e.getMessage()).getBytes());
        }

        return result;
    }
}
