/*
 * Declares the contract of a map location service. It covers callback and listener registration,
 * current location and city details, reverse geocoding, POI search, caching, trace points, and
 * start, stop, pause, resume and release control.
 */
package unnamed;

import android.location.Location;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.autonavi.common.Callback;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.util.List;

public interface MapLocationService {
    /**
     * Registration made here is undone with removeCallback.
     */
    void addCallback(Callback<Integer> callback);

    void addLocationListener(TimeoutConfig timeoutConfig);

    /**
     * Registration made here is undone with removeSearchListener.
     */
    void addSearchListener(AmapLocationListener2 listener);

    void clearCache();

    String getAdCode();

    String getCityCode();

    String getCityName();

    LocationHolder getConfig();

    /**
     * Marked Nullable, so callers must check the result before using it.
     */
    @Nullable
    RegeocodeAddress getCachedRegeocode(boolean flag);

    JsFunctionCallback getJsCallback();

    Location getLocation(boolean flag);

    String getProvinceName();

    RegeocodeAddress getRegeocode(double latitude, double longitude);

    MapGeoPoint getPoiQuery(int index);

    /**
     * Also marked Nullable, like getCachedRegeocode, so callers must handle null.
     */
    @Nullable
    RegeocodeAddress getRegeocodeAt(boolean flag, LatLonPoint point);

    int getStatus();

    List<SCTXTraceLocation> getTraces();

    String getVersion();

    boolean isCityAvailable(String city);

    void pause();

    void release();

    void removeCallback(Callback<Integer> callback);

    void removeSearchListener(AmapLocationListener2 listener);

    PoiResult searchPoi(String keyword, String city, int page);

    void setCacheEnabled(boolean enabled);

    void setForeground(boolean foreground);

    void setJsCallback(JsFunctionCallback callback);

    void resume();

    void setLocationEnabled(boolean enabled);

    void setLocationMode(AMapLocationClientOption.AMapLocationMode mode);

    void start();

    void stop();

    void stopTracking();
}
