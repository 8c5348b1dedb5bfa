/*
 * Scans every installed package, queried with GET_META_DATA, for a name equal to an entry of
 * DiscernConfig.apps. The first match is reported with confidence 100 and the package name as the
 * message. A null or empty list returns "no pkg" with no finding. An exception while listing is
 * logged and reported, and no finding is returned.
 */
package com.amap.location.sdk.discern.stage;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

public class InstalledAppStage extends DiscernStage {


    public InstalledAppStage(AmapLooper looper, int code, int discernType) {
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
            String[] apps = DiscernConfig.apps;
            if (apps == null || apps.length == 0) {
                result.msg = "no pkg";
                return result;
            }
            // The outer loop runs over installed packages and the inner loop over configured
            // names. The match returned is therefore the first installed package, in the system's
            // list order, that appears in apps, not the first configured entry. The cost is the
            // number of packages times the number of entries.
            for (PackageInfo pkg : SystemServiceHelper.getPackageManager2().getInstalledPackages(PackageManager.GET_META_DATA)) {
                for (String app : DiscernConfig.apps) {
                    if (pkg.packageName.equals(app)) {
                        fillResult(result, 100, app);
                        return result;
                    }
                }
            }

        } catch (Exception e) {
            ALLog.d(e);
            UpTunnel.reportBlockData(102143, ("app:" + e.getMessage()).getBytes());
        }

        return result;
    }
}
