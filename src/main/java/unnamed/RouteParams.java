package unnamed;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * One route to draw on the map activity: its end points and their icons, the map padding, the
 * way points and the AJX markers, and the search and overlay that serve it.
 */
public class RouteParams {
    /** True when the driving route is searched first; false draws the end points only. */
    public boolean searchRoute;
    public long timestamp;
    public LatLng start;
    public LatLng end;
    public Bitmap startInfo;
    public Bitmap endInfo;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public List<ActionRequest> routeStyle;
    public List<MapPoint> routeOptions;
    public boolean cancelled;
    public boolean removed;
    public com.mitezo.activity.NewMapActivity.RouteSearchListener searchListener;
    public RouteOverlay overlay;

    public RouteParams(boolean searchRoute, long timestamp, LatLng start, LatLng end, Bitmap startInfo,
                       Bitmap endInfo, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                       List<ActionRequest> routeStyle, List<MapPoint> routeOptions) {
        this.searchRoute = searchRoute;
        this.timestamp = timestamp;
        this.start = start;
        this.end = end;
        this.startInfo = startInfo;
        this.endInfo = endInfo;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.routeStyle = routeStyle;
        this.routeOptions = routeOptions;
    }
}
