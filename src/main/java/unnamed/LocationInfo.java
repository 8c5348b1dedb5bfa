/*
 * Describes a location source: its provider, last fix, availability, enablement, permission state,
 * and user-facing title and message.
 */
package unnamed;

import android.location.Location;

public interface LocationInfo {
    int getType();

    Location getLastLocation(boolean usingNetwork);

    String getProvider();

    boolean isAvailable();

    boolean isEnabled();

    boolean isGranted();

    int[] getPermissionCodes();

    String getTitle();

    String getMessage();

    int getResultCode();
}
