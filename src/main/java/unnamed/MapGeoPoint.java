package unnamed;

import com.autonavi.ae.route.GeoPoint;

/**
 * A map point built from latitude first, as the location providers hand it out.
 */
public class MapGeoPoint extends GeoPoint {
    public MapGeoPoint(double latitude, double longitude) {
        super(longitude, latitude);
    }
}
