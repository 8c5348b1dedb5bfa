/*
 * Decides whether GPS location is usable. The GPS provider must be listed, and on KitKat and later
 * the system location mode must allow it. The provider must also be enabled. Any exception during
 * these checks yields false.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class LocationChecker {
    private static transient IpChange $ipChange;

    public LocationChecker() {
        super();
    }

    public static boolean isGpsEnabled(Context context) {
        AppMethodBeat.i(41095);
        IpChange change = LocationChecker.$ipChange;
        if (AndroidInstantRuntime.support(change, "-111976078")) {
            boolean dispatched = (Boolean) change.ipc$dispatch("-111976078", new Object[]{context});
            AppMethodBeat.o(41095);
            return dispatched;
        }

        LocationManager lm = ((LocationManager)context.getSystemService(Context.LOCATION_SERVICE));
        if(lm == null) {
            AppMethodBeat.o(41095);
            return false;
        }

        boolean gps_enabled = false;
        try {
            List<String> locations = lm.getAllProviders();
            gps_enabled = locations == null || !locations.contains(LocationManager.GPS_PROVIDER) ? false : true;
            // The mode is read only when the GPS provider is listed; on older SDK levels the mode
            // check is skipped.
            if((gps_enabled) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int mode = Settings.Secure.getInt(context.getContentResolver(), "location_mode", 0);
                if(mode == 0) {
                    AppMethodBeat.o(41095);
                    return false;
                }

                // Only modes 1 and 3 pass: mode 3 goes on to the provider check, while mode 2, or
                // an unset setting read as 0, returns false.
                if(mode != 3 && mode != 1) {
                    AppMethodBeat.o(41095);
                    return false;
                }
            }

            // This is also reached when GPS is not listed; then it cannot return true, because
            // gps_enabled stays false and the check below returns false.
            if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AppMethodBeat.o(41095);
                return false;
            }
        }
        catch(Exception e) {
            gps_enabled = false;
        }

        if(!gps_enabled) {
            AppMethodBeat.o(41095);
            return false;
        }

        AppMethodBeat.o(41095);
        return true;
    }
}
