/*
 * Callback contract that receives both platform Location updates and AMapLocation results.
 */
package unnamed;

import android.location.Location;

import com.amap.api.location.AMapLocation;

public interface AmapLocationListener2 {
    void onLocationChanged(Location location);

    void onAmapLocationReceived(AMapLocation aMapLocation);
}
