package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatMapGridLayer;
import com.amap.api.maps.model.HeatMapGridLayerOptions;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;

/**
 * The map of a navi view holder, as the map bridge and the map activity use it. Each listener
 * set here replaces the one set before.
 */
public class MapHandle {
    public final NaviViewHolder holder;
    public boolean renderingEnabled = true;
    public AMap.OnMapTouchListener touchListener;
    public AMap.OnMarkerClickListener markerClickListener;

    public MapHandle(NaviViewHolder holder) {
        this.holder = holder;
    }

    public AMap getMap() {
        return holder.getMap();
    }

    public UiSettings getUiSettings() {
        return getMap().getUiSettings();
    }

    /**
     * While off, the map draws at the lowest frame rate.
     */
    public void setRenderingEnabled(boolean enabled) {
        renderingEnabled = enabled;
        getMap().setRenderFps(enabled ? -1 : 1);
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        getMap().setOnMapLoadedListener(listener);
    }

    public void setGestureListener(AMapGestureListener listener) {
        getMap().setAMapGestureListener(listener);
    }

    public void setTouchListener(AMap.OnMapTouchListener listener) {
        if (touchListener != null) {
            getMap().removeOnMapTouchListener(touchListener);
        }
        touchListener = listener;
        getMap().addOnMapTouchListener(listener);
    }

    public void setMapClickListener(AMap.OnMapClickListener listener) {
        getMap().setOnMapClickListener(listener);
    }

    public void setPoiClickListener(AMap.OnPOIClickListener listener) {
        getMap().setOnPOIClickListener(listener);
    }

    public void setMarkerClickListener(AMap.OnMarkerClickListener listener) {
        if (markerClickListener != null) {
            getMap().removeOnMarkerClickListener(markerClickListener);
        }
        markerClickListener = listener;
        getMap().addOnMarkerClickListener(listener);
    }

    public void setCameraChangeListener(AMap.OnCameraChangeListener listener) {
        getMap().setOnCameraChangeListener(listener);
    }

    public Projection getProjection() {
        return getMap().getProjection();
    }

    public CameraPosition getCameraPosition() {
        return getMap().getCameraPosition();
    }

    public void moveCamera(CameraUpdate update) {
        getMap().moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        getMap().animateCamera(update, callback);
    }

    public HeatMapLayer addHeatMap(HeatMapLayerOptions options) {
        return getMap().addHeatMapLayer(options);
    }

    public HeatMapGridLayer addHeatMapGrid(HeatMapGridLayerOptions options) {
        return getMap().addHeatMapGridLayer(options);
    }
}
