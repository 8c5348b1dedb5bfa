/*
 * Compares the uid of the running process, from ProcessUtils, with the uid the package manager
 * records for DiscernConfig.packageName. A difference is flagged with confidence 100 and an empty
 * message. If the package is not found, the failure is reported and the result stays empty, so
 * this stage flags something only when both uids are available.
 */
package com.amap.location.sdk.discern.stage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernConfig;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.sdk.shell.ProcessUtils;
import com.amap.location.signal.impl.scan.SystemServiceHelper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

public class UidMismatchStage extends DiscernStage {

    public UidMismatchStage(AmapLooper looper, int code, int discernType) {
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
            ApplicationInfo applicationInfo = null;
            // The inner catch keeps a missing package away from the outer handler. Other failures
            // are reported by the outer handler under the "uid:" prefix instead.
            try {
                applicationInfo = SystemServiceHelper.getPackageManager2()
                    .getApplicationInfo(DiscernConfig.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException packageException) {
                UpTunnel.reportBlockData(102143, ("getApplicationInfo:" + packageException.getMessage()).getBytes());
            }
            if (applicationInfo != null) {
                int uid = ProcessUtils.getUid();

                // For example, a process uid of 10123 against a recorded uid of 10456 fills the
                // result, while equal uids leave it unfilled.
                if (uid != applicationInfo.uid) {
                    fillResult(result, 100, "");
                }
            }

        } catch (Exception e) {
            UpTunnel.reportBlockData(102143, ("uid:" + e.getMessage()).getBytes());
        }

        return result;
    }
}
