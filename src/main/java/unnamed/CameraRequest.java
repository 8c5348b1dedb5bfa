package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A request to fit the camera of a map to bounds inside the given padding, sent to the route
 * handler as a message object.
 */
public class CameraRequest {
    public LatLngBounds bounds;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public AMap map;
    public RouteCallback routeCallback;

    public CameraRequest(LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
                         AMap map, RouteCallback routeCallback) {
        this.bounds = bounds;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.map = map;
        this.routeCallback = routeCallback;
    }
}
