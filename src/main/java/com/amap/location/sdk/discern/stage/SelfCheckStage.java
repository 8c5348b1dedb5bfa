/*
 * Asks the package manager for the ApplicationInfo of DiscernConfig.packageName, including
 * uninstalled packages. A NameNotFoundException counts as a finding: confidence 100, message "no
 * self", and a report upstream. Other exceptions are reported without a finding, and a package
 * that is found yields an empty result.
 */
package com.amap.location.sdk.discern.stage;

import android.content.pm.PackageManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

public class SelfCheckStage extends DiscernStage {


    public SelfCheckStage(AmapLooper looper, int code, int discernType) {
        super(looper, code, discernType);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public VALocationResult discern(Location location) {

        VALocationResult result = new VALocationResult();
        try {
            // The returned ApplicationInfo is not used; only whether the lookup throws matters.
            SystemServiceHelper.getPackageManager2()
                .getApplicationInfo(DiscernConfig.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException packageException) {
            fillResult(result, 100, "no self");
            UpTunnel.reportBlockData(102143, ("getApplicationInfo:" + packageException.getMessage()).getBytes());
        } catch (Exception exception) {
            UpTunnel.reportBlockData(102143, ("SelfDiscern:" + exception.getMessage()).getBytes());
        }

        return result;
    }
}
