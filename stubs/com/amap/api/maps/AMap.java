package com.amap.api.maps;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.GL3DModel;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the map SDK's AMap (outside code): the map controller. There is no renderer; it
 * keeps the camera, the overlays added to it and the listeners, and applies camera changes at
 * once (animations finish straight away and call back onFinish).
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    public static final int MAP_TYPE_NAVI = 4;

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.908823, 116.39747), 10f, 0f, 0f);
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private int width = 1080;
    private int height = 1920;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private int renderFps = -1;
    private CustomMapStyleOptions customMapStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapLoadedListener mapLoadedListener;
    private CustomRenderer customRenderer;
    private final List<Object> overlays = new CopyOnWriteArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnMapTouchListener> touchListeners = new CopyOnWriteArrayList<>();
    private final List<OnPolylineClickListener> polylineClickListeners = new CopyOnWriteArrayList<>();

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface ImageInfoWindowAdapter extends InfoWindowAdapter {
        long getInfoWindowUpdateTime();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    /** The size of the view the map draws into; the host sets it when it lays the map out. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        cameraPosition = update.change.apply(this, cameraPosition);
        for (OnCameraChangeListener l : cameraListeners) {
            l.onCameraChange(cameraPosition);
            l.onCameraChangeFinish(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public void stopAnimation() {
    }

    /** The zoom that fits sw..ne inside the map less the margins, and the centre of the two. */
    public Pair<Float, LatLng> calculateZoomToSpanLevel(int left, int right, int top, int bottom, LatLng sw, LatLng ne) {
        LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double w = Math.max(1, width - left - right), h = Math.max(1, height - top - bottom);
        double dx = Math.abs(Projection.worldX(ne.longitude, 1) - Projection.worldX(sw.longitude, 1));
        double dy = Math.abs(Projection.worldY(ne.latitude, 1) - Projection.worldY(sw.latitude, 1));
        double zx = dx <= 0 ? 20 : Math.log(w / dx) / Math.log(2);
        double zy = dy <= 0 ? 20 : Math.log(h / dy) / Math.log(2);
        float zoom = (float) Math.max(3, Math.min(20, Math.min(zx, zy)));
        return new Pair<>(zoom, center);
    }

    public void setPointToCenter(int x, int y) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        overlays.add(marker);
        return marker;
    }

    public ArrayList<Marker> getMapScreenMarkers() {
        ArrayList<Marker> list = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker && !((Marker) o).isRemoved()) list.add((Marker) o);
        }
        return list;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        overlays.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        overlays.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        overlays.add(circle);
        return circle;
    }

    public GL3DModel addGL3DModel(GL3DModelOptions options) {
        GL3DModel model = new GL3DModel(options);
        overlays.add(model);
        return model;
    }

    public com.amap.api.maps.model.CrossOverlay addCrossOverlay(com.amap.api.maps.model.CrossOverlayOptions options) {
        com.amap.api.maps.model.CrossOverlay overlay = new com.amap.api.maps.model.CrossOverlay(options);
        overlays.add(overlay);
        return overlay;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay from the map. */
    public void clear() {
        for (Object o : overlays) {
            if (o instanceof com.amap.api.maps.model.BaseOverlay) ((com.amap.api.maps.model.BaseOverlay) o).remove();
            else if (o instanceof TileOverlay) ((TileOverlay) o).remove();
        }
        overlays.clear();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setRenderFps(int fps) {
        renderFps = fps;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public CustomMapStyleOptions getCustomMapStyle() {
        return customMapStyle;
    }

    public String getMapContentApprovalNumber() {
        return "";
    }

    public void setNaviLabelEnable(boolean enable, int labelCount, int mode) {
    }

    public void setCustomRenderer(CustomRenderer renderer) {
        customRenderer = renderer;
    }

    public int getNativeMapEngineID() {
        return 1;
    }

    public long getNativeMapController() {
        return 0L;
    }

    /** No renderer: the shot is an empty bitmap of the map's size. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        if (listener == null) return;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 0);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /** The host calls this once the map view is laid out. */
    public void notifyMapLoaded() {
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.clear();
        if (listener != null) cameraListeners.add(listener);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (listener != null && !cameraListeners.contains(listener)) cameraListeners.add(listener);
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null) markerClickListeners.add(listener);
    }

    public void removeOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    /** Hands a tap on a marker to every listener, as the map view would; true when any takes it. */
    public boolean performMarkerClick(Marker marker) {
        boolean taken = false;
        for (OnMarkerClickListener l : markerClickListeners) {
            taken |= l.onMarkerClick(marker);
        }
        return taken;
    }

    public void addOnMapTouchListener(OnMapTouchListener listener) {
        if (listener != null) touchListeners.add(listener);
    }

    public void removeOnMapTouchListener(OnMapTouchListener listener) {
        touchListeners.remove(listener);
    }

    public void addOnPolylineClickListener(OnPolylineClickListener listener) {
        if (listener != null) polylineClickListeners.add(listener);
    }

    public void removeOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListeners.remove(listener);
    }

    private OnMapClickListener mapClickListener;
    private OnPOIClickListener poiClickListener;
    private com.amap.api.maps.model.AMapGestureListener gestureListener;

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Hands a tap on the map to the listeners, as the map view would: the gesture listener's
     *  single tap at the screen point first, then the click. */
    public void performMapClick(LatLng latLng) {
        android.graphics.Point p = getProjection().toScreenLocation(latLng);
        if (gestureListener != null) gestureListener.onSingleTap(p.x, p.y);
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /** A drag of the map by the user to the target, as the map view reports it: the touch, the
     *  camera moving from where it was to the target, then the move's end. */
    public void performDrag(LatLng target) {
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);
        for (OnMapTouchListener l : touchListeners) l.onTouch(touch);
        touch.recycle();
        CameraPosition from = cameraPosition;
        cameraPosition = new CameraPosition(target, from.zoom, from.tilt, from.bearing);
        for (OnCameraChangeListener l : cameraListeners) {
            l.onCameraChange(from);
            l.onCameraChange(cameraPosition);
            l.onCameraChangeFinish(cameraPosition);
        }
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    public void setAMapGestureListener(com.amap.api.maps.model.AMapGestureListener listener) {
        gestureListener = listener;
    }

    public com.amap.api.maps.model.HeatMapLayer addHeatMapLayer(com.amap.api.maps.model.HeatMapLayerOptions options) {
        com.amap.api.maps.model.HeatMapLayer layer = new com.amap.api.maps.model.HeatMapLayer(options);
        overlays.add(layer);
        return layer;
    }

    public com.amap.api.maps.model.HeatMapGridLayer addHeatMapGridLayer(com.amap.api.maps.model.HeatMapGridLayerOptions options) {
        com.amap.api.maps.model.HeatMapGridLayer layer = new com.amap.api.maps.model.HeatMapGridLayer(options);
        overlays.add(layer);
        return layer;
    }
}
