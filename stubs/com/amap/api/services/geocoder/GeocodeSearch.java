package com.amap.api.services.geocoder;

import android.content.Context;
import com.amap.api.services.core.AMapException;

/** Stand-in for the search SDK's GeocodeSearch (outside code): there is no geocoding service here, so a lookup throws. */
public class GeocodeSearch {
    private final Context context;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        throw new AMapException("no geocoding service");
    }
}
