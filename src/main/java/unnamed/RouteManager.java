package unnamed;

import android.view.ViewGroup;

import com.amap.api.maps.TextureMapView;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.talvovo.ajx3.map.views.AjxSMapView;

import java.util.ArrayList;

/**
 * Keeps the one map view that AJX route pages (AjxSMapView) show, the container it is in, and the
 * routes requested for it. A new AjxSMapView resets it and takes the map view over.
 */
public class RouteManager {
    private static RouteManager instance;

    public TextureMapView mapView;
    public ViewGroup mapContainer;
    public final ArrayList<Object> routes = new ArrayList<>();

    public static synchronized RouteManager getInstance() {
        if (instance == null) {
            instance = new RouteManager();
        }
        return instance;
    }

    /**
     * Takes the map view out of its old container and forgets the routes of the old page.
     */
    public void reset() {
        if (this.mapView != null && this.mapView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.mapView.getParent()).removeView(this.mapView);
        }
        this.mapContainer = null;
        this.routes.clear();
    }

    public void setMapContainer(ViewGroup container) {
        this.mapContainer = container;
    }

    /**
     * Makes the map view on first use, in the context of the current container.
     */
    public void initMapView() {
        if (this.mapView == null && this.mapContainer != null) {
            this.mapView = new TextureMapView(this.mapContainer.getContext());
        }
    }

    public TextureMapView getMapView() {
        return this.mapView;
    }

    /**
     * The map view is in its container: its map is started.
     */
    public void onMapViewAdded() {
        this.mapView.onCreate(null);
        this.mapView.onResume();
    }

    /**
     * Hands the zoom level the camera ended at to the page of the map view, as its "zoomchange"
     * event.
     */
    public void onZoomChanged(AjxSMapView view, float zoom) {
        IAjxContext context = view.getmIAjxContext();
        if (context == null || context.getDomTree() == null) {
            return;
        }
        Parcel params = new Parcel();
        params.writeInt(2);
        params.writeString("zoom");
        params.writeString(String.valueOf(zoom));
        context.invokeJsEvent("zoomchange", context.getDomTree().getNodeId(view), params, null);
    }

    /**
     * A page's map view container is gone: the map view leaves it, if it is still there.
     */
    public void removeMapContainer(AjxSMapView view) {
        if (this.mapContainer == view) {
            if (this.mapView != null) {
                view.removeView(this.mapView);
            }
            this.mapContainer = null;
        }
    }

    public ArrayList<Object> getRoutes() {
        return this.routes;
    }
}
