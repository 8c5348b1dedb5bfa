/*
 * Adapts app-wide state to the LocationInfo interface. Each getter reads one value from a shared
 * source and returns it unchanged: LocationProxy, BaseMapApplication, RemotePackageConfig,
 * AjxInit, PagePaths, AjxNodeUtils, AppEnvUtil or LocationTracker. The class keeps no instance
 * state, so each result reflects its source at call time. Every overridden method first asks
 * AndroidInstantRuntime whether $ipChange handles its string key, and if so returns the dispatched
 * value instead. Matching AppMethodBeat.i and AppMethodBeat.o ids bracket each method on every
 * return path.
 */
package unnamed;

import android.location.Location;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.talvovo.app.BaseMapApplication;
import com.tencent.matrix.trace.core.AppMethodBeat;

import javax.inject.Inject;

public class ClientInfoProvider implements LocationInfo {
    /**
     * Static and shared by all instances; each method checks it with its own key before running
     * its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * The injection framework builds this class through the no-argument constructor; there is
     * nothing to initialize.
     */
    @Inject
    public ClientInfoProvider() {
    }

    @Override
    public int getType() {
        AppMethodBeat.i(70746);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "933995985")) {
            // The dispatched value comes back boxed and is unboxed here, so a null dispatch result
            // would throw NullPointerException.
            int result = ((Integer) ipChange.ipc$dispatch("933995985", new Object[]{this})).intValue();
            AppMethodBeat.o(70746);
            return result;
        }
        // The type reported is the proxy's current status code.
        int status = LocationProxy.getInstance().getStatus();
        AppMethodBeat.o(70746);
        return status;
    }

    @Override
    public Location getLastLocation(boolean z) {
        AppMethodBeat.i(70760);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1634554483")) {
            Location result = (Location) ipChange.ipc$dispatch("-1634554483", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(70760);
            return result;
        }
        // The flag is passed straight through to LocationProxy, which produces the location.
        Location location = LocationProxy.getInstance().getLocation(z);
        AppMethodBeat.o(70760);
        return location;
    }

    @Override
    public String getProvider() {
        AppMethodBeat.i(70754);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1253186396")) {
            String result = (String) ipChange.ipc$dispatch("-1253186396", new Object[]{this});
            AppMethodBeat.o(70754);
            return result;
        }
        // Returns the static session id field of BaseMapApplication as it stands at call time.
        String sid = BaseMapApplication.mSid;
        AppMethodBeat.o(70754);
        return sid;
    }

    @Override
    public boolean isEnabled() {
        AppMethodBeat.i(70718);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "703606401")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("703606401", new Object[]{this})).booleanValue();
            AppMethodBeat.o(70718);
            return result;
        }
        // True only when the remote package config type for the application is exactly 1; any
        // other value gives false.
        boolean z = RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1;
        AppMethodBeat.o(70718);
        return z;
    }

    @Override
    public boolean isAvailable() {
        AppMethodBeat.i(70727);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1773130782")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-1773130782", new Object[]{this})).booleanValue();
            AppMethodBeat.o(70727);
            return result;
        }
        // Nothing is checked; unless the call is dispatched, the result is always true.
        AppMethodBeat.o(70727);
        return true;
    }

    @Override
    public boolean isGranted() {
        AppMethodBeat.i(70757);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-685597756")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-685597756", new Object[]{this})).booleanValue();
            AppMethodBeat.o(70757);
            return result;
        }
        // Reads the static AjxInit.enabled flag at call time.
        boolean z = AjxInit.enabled;
        AppMethodBeat.o(70757);
        return z;
    }

    @Override
    public String getTitle() {
        AppMethodBeat.i(70772);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1619381751")) {
            String result = (String) ipChange.ipc$dispatch("1619381751", new Object[]{this});
            AppMethodBeat.o(70772);
            return result;
        }
        // The title is the current business type from PagePaths.
        String bizType = PagePaths.getBizType();
        AppMethodBeat.o(70772);
        return bizType;
    }

    @Override
    public int[] getPermissionCodes() {
        AppMethodBeat.i(70768);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2116904002")) {
            int[] result = (int[]) ipChange.ipc$dispatch("-2116904002", new Object[]{this});
            AppMethodBeat.o(70768);
            return result;
        }
        // The array returned is the screen size from AjxNodeUtils.
        int[] screenSize = AjxNodeUtils.getScreenSize();
        AppMethodBeat.o(70768);
        return screenSize;
    }

    @Override
    public String getMessage() {
        AppMethodBeat.i(70752);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1016088349")) {
            String result = (String) ipChange.ipc$dispatch("1016088349", new Object[]{this});
            AppMethodBeat.o(70752);
            return result;
        }
        // The message is the app version name from AppEnvUtil.
        String versionName = AppEnvUtil.getVersionName();
        AppMethodBeat.o(70752);
        return versionName;
    }

    @Override
    public int getResultCode() {
        AppMethodBeat.i(70764);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1613323685")) {
            int result = ((Integer) ipChange.ipc$dispatch("1613323685", new Object[]{this})).intValue();
            AppMethodBeat.o(70764);
            return result;
        }
        // The result code is the used satellite count kept by LocationTracker.
        int usedSatelliteCount = LocationTracker.getUsedSatelliteCount();
        AppMethodBeat.o(70764);
        return usedSatelliteCount;
    }
}
