package unnamed;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.ColorLatLng;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapGridLayer;
import com.amap.api.maps.model.HeatMapGridLayerOptions;
import com.amap.api.maps.model.HeatMapItem;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.WeightedLatLng;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.ae.route.GeoPoint;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.ajx3.modules.ModuleMap;
import com.talvovo.ajx3.modules.sdk.PointItem;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java bridge between AJX and native AMap
 */
public class MapBridge {
    /**
     * Hot-patch hook: when AndroidInstantRuntime reports support for a method's key, that method
     * passes its arguments to this object and returns its result instead of running the body below
     * it. Each method brackets every exit path with AppMethodBeat.i and AppMethodBeat.o using one
     * id, so any new return path must also call AppMethodBeat.o with that id.
     */
    private static transient IpChange $ipChange;

    //single instance
    public static MapBridge instance;
    //cache cameraPosition
    public CameraPosition cameraPosition;
    //add flag mark map is fling
    public boolean flinging;
    //map state change flag
    public boolean gestureActive;
    /**
     * Marks a camera move started from code. moveCameraTo and animateCameraTo set it; the touch
     * listener, onCameraChangeFinish and the end of moveCameraTo clear it. While it is true,
     * onCameraChange sends no gesture start and onCameraChangeFinish returns early without sending
     * any gesture, animation, level or drag events.
     */
    public boolean animating;
    //store ajx function callbacks listen for ajx function event
    public Map<String, List<JsFunctionCallback>> callbacks;
    /**
     * Zoom ranges keyed by overlay id; onCameraChangeFinish looks each id up with findOverlay and
     * shows the overlay inside its range and hides it outside. An entry whose overlay no longer
     * exists is skipped, not removed.
     */
    public Map<Integer, NumberRange> zoomRanges;
    //cache the last used overlay ID
    public int lastId;
    /**
     * Point collections by id. The collections take ids from lastId, the same counter used for
     * point items, icon overlays and text overlays, so an id names at most one of these until
     * reset restarts the counter.
     */
    public Map<Integer, DeclutterPointGroup> pointCollections;
    /**
     * Point items by id, created by addPointItem. A collection can only add items already present
     * here, and removing a collection also drops its items from this map.
     */
    public Map<Integer, PointItem> pointItems;
    /**
     * Icon overlays by id, each a LineItemOverlay that holds sub-items of its own; findOverlay
     * searches inside them too.
     */
    public Map<Integer, LineItemOverlay> iconOverlays;
    /**
     * Text overlays by id, each a PolygonOverlay. Their points are also kept in overlayBounds for
     * camera fitting.
     */
    public Map<Integer, PolygonOverlay> textOverlays;
    /**
     * Points of each text overlay, keyed by the same id as textOverlays; fitOverlayBounds frames
     * the union of every array held here.
     */
    public Map<Integer, LatLng[]> overlayBounds;
    /**
     * Padding in pixels, converted from script units by setMargins and applied when
     * fitOverlayBounds frames the text overlays.
     */
    public int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
    //add HeatMapLayer && HeatMapGridLayer
    public HeatMapGridLayer heatMapGridLayer;
    /**
     * The single heat map layer; setHeatMap replaces it and queryHeatMapCount reads intensities
     * from it. The grid layer above is handled separately by setHeatMapGrid and removeHeatMapGrid.
     */
    public HeatMapLayer heatMapLayer;
    public AMap getAMap(){
        AppMethodBeat.i(85899);if (AndroidInstantRuntime.support($ipChange, "-1870993789")) { AMap map = (AMap) $ipChange.ipc$dispatch("-1870993789", new Object[]{this});AppMethodBeat.o(85899); return map;}

        // Throws NullPointerException if bindMapHandle has not yet stored a handle.
        AMap map = mapHandle.getMap();
        AppMethodBeat.o(85899); return map;
    }
    /**
     * Null until bindMapHandle receives a non-null handle; the overlay creators, camera moves and
     * heat map setters all dereference it without a check.
     */
    public MapHandle mapHandle;

    //cache the last tile overlay ID
    public int lastTileOverlayId;
    //cache the tile overlay image holders by ID
    public LruCache<Integer, AjxImageHolder> overlayCache;
    /**
     * Centre and zoom of the last unanimated camera finish, seeded from the live camera in
     * bindMapHandle; onCameraChangeFinish compares against them to decide whether to send a drag
     * (type 1) or zoom-only (type 2) onMapLevelAndDragChange event.
     */
    public double lastLat;
    public double lastLng;
    public float lastZoom;

    /**
     * Lazily creates the shared instance with double-checked locking on the class, so concurrent
     * first calls construct only one bridge.
     */
    public static MapBridge getInstance() {
        AppMethodBeat.i(85898);
        if (AndroidInstantRuntime.support($ipChange, "1859233995")) {
            MapBridge mapBridge = (MapBridge) $ipChange.ipc$dispatch("1859233995", new Object[0]);
            AppMethodBeat.o(85898);
            return mapBridge;
        }
        if (instance == null) {
            synchronized (MapBridge.class) {
                if (instance == null) {
                    instance = new MapBridge();
                }
            }
        }
        MapBridge mapBridge = instance;
        AppMethodBeat.o(85898);
        return mapBridge;
    }

    /**
     * Every registry and counter starts empty or at zero; cameraPosition stays null until the
     * first onCameraChange records a starting camera.
     */
    public MapBridge() {
        AppMethodBeat.i(85897);
        // Holds at most 100 image holders, evicting the least recently used one beyond that. The
        // same cache is passed to each LineItemOverlay and PointItem, so tile holders added here
        // are visible to them by id.
        overlayCache = new LruCache<>(100);
        lastTileOverlayId = 0;
        callbacks = new HashMap<>();
        zoomRanges = new HashMap<>();
        // The overlay registries are concurrent maps, so they can be read from the map's callback
        // thread while scripts add or remove entries; callbacks and zoomRanges are plain HashMaps.
        pointCollections = new ConcurrentHashMap<>();
        pointItems = new ConcurrentHashMap<>();
        iconOverlays = new ConcurrentHashMap<>();
        lastId = 0;
        textOverlays = new ConcurrentHashMap<>();
        overlayBounds = new ConcurrentHashMap<>();
        this.gestureActive = false;
        this.lastZoom = 0f;
        this.lastLat = 0d;
        this.lastLng = 0d;
        AppMethodBeat.o(85897);
    }

    /**
     * Synchronized so two resets cannot interleave. Heat map layers, margins, camera flags and the
     * bound map handle are left as they are.
     */
    public synchronized void reset() {
        AppMethodBeat.i(85900);if (AndroidInstantRuntime.support($ipChange, "971345109")) {$ipChange.ipc$dispatch("971345109", new Object[]{this});AppMethodBeat.o(85900);return;}

        overlayCache.evictAll();
        lastTileOverlayId = 0;
        callbacks.clear();
        zoomRanges.clear();
        //release the items of all overlay groups
        releaseOverlays();

        // These maps are cleared only after releaseOverlays has walked them; clearing first would
        // drop the references needed to remove the drawn items from the map.
        pointCollections.clear();
        pointItems.clear();
        iconOverlays.clear();
        textOverlays.clear();
        // Ids start again from 1 after a reset, so ids handed out before it must not be reused by
        // scripts.
        lastId = 0;

        overlayBounds.clear();
        AppMethodBeat.o(85900);
    }

    /**
     * Takes drawn items off the map for every collection, icon overlay and text overlay, but
     * leaves the registry entries in place; reset clears those afterwards.
     */
    public final void releaseOverlays() {
        AppMethodBeat.i(85916);if (AndroidInstantRuntime.support($ipChange, "-267608346")) {$ipChange.ipc$dispatch("-267608346", new Object[]{this});AppMethodBeat.o(85916);return;}

        for (DeclutterPointGroup collection : pointCollections.values()) {
            collection.clearItems();
        }
        for (LineItemOverlay overlay : iconOverlays.values()) {
            overlay.removeAll();
        }
        for (PolygonOverlay overlay : textOverlays.values()) {
            overlay.removePolygon();
        }
        AppMethodBeat.o(85916);
    }

    /**
     * Must run once a map exists and before any overlay or camera call. Registering again replaces
     * the listeners on the handle. A null handle is ignored and leaves the previous handle in
     * place.
     */
    public void bindMapHandle(MapHandle mapHandle) {
        AppMethodBeat.i(85901);if (AndroidInstantRuntime.support($ipChange, "147219466")) {$ipChange.ipc$dispatch("147219466", new Object[]{this, mapHandle});AppMethodBeat.o(85901);return;}

        if (mapHandle == null) {
            AppMethodBeat.o(85901);
            return;
        }
        this.mapHandle = mapHandle;
        //handling the gesture
        mapHandle.setGestureListener(new AMapGestureListener() {
            private static transient IpChange $ipChange;

            // Of the gesture callbacks, only onLongPress, onFling and onSingleTap act; onDown,
            // onUp, onScroll, onDoubleTap and onMapStable do nothing.
            public void onDown(float x, float y) {
                AppMethodBeat.i(78895);if (AndroidInstantRuntime.support($ipChange, "-639549094")) {$ipChange.ipc$dispatch("-639549094", new Object[]{this, x, y});AppMethodBeat.o(78895);return;}

                AppMethodBeat.o(78895);
            }

            public void onLongPress(float x, float y) {
                AppMethodBeat.i(78894);if (AndroidInstantRuntime.support($ipChange, "547456327")) {$ipChange.ipc$dispatch("547456327", new Object[]{this, x, y});AppMethodBeat.o(78894);return;}

                // Each onLongPress callback receives the screen point as x and y in the
                // touchEventJson form.
                List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onLongPress");
                if (callbacks != null) {
                    for (JsFunctionCallback callback : callbacks) {
                        callback.callback(touchEventJson(x, y, "onLongPress"));
                    }
                }
                AppMethodBeat.o(78894);
            }

            public void onUp(float x, float y) {
                AppMethodBeat.i(78897);if (AndroidInstantRuntime.support($ipChange, "-104947519")) {$ipChange.ipc$dispatch("-104947519", new Object[]{this, x, y});AppMethodBeat.o(78897);return;}

                AppMethodBeat.o(78897);
            }

            public void onFling(float x, float y) {
                AppMethodBeat.i(78892);if (AndroidInstantRuntime.support($ipChange, "1234632882")) {$ipChange.ipc$dispatch("1234632882", new Object[]{this, x, y});AppMethodBeat.o(78892);return;}

                // Read by onCameraChangeFinish to choose animation type 2 for a pan that ends by
                // flinging, and cleared there once the camera settles.
                flinging = true;
                AppMethodBeat.o(78892);
            }

            public void onScroll(float x, float y) {
                AppMethodBeat.i(78893);if (AndroidInstantRuntime.support($ipChange, "-75719601")) {$ipChange.ipc$dispatch("-75719601", new Object[]{this, x, y});AppMethodBeat.o(78893);return;}

                AppMethodBeat.o(78893);
            }

            public void onSingleTap(float x, float y) {
                AppMethodBeat.i(78890);if (AndroidInstantRuntime.support($ipChange, "1139535539")) {$ipChange.ipc$dispatch("1139535539", new Object[]{this, x, y});AppMethodBeat.o(78890);return;}

                // The native single tap is reported to scripts under the event name onSingleTapUp,
                // and only listeners registered under that name hear it.
                List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onSingleTapUp");
                if (callbacks != null) {
                    for (JsFunctionCallback callback : callbacks) {
                        callback.callback(touchEventJson(x, y, "onSingleTapUp"));
                    }
                }
                AppMethodBeat.o(78890);
            }

            public void onDoubleTap(float x, float y) {
                AppMethodBeat.i(78888);if (AndroidInstantRuntime.support($ipChange, "-329036484")) {$ipChange.ipc$dispatch("-329036484", new Object[]{this, x, y});AppMethodBeat.o(78888);return;}

                AppMethodBeat.o(78888);
            }

            public void onMapStable() {
                AppMethodBeat.i(78899);if (AndroidInstantRuntime.support($ipChange, "1515723895")) {$ipChange.ipc$dispatch("1515723895", new Object[]{this});AppMethodBeat.o(78899);return;}

                AppMethodBeat.o(78899);
            }
        });

        //a touch clears the programmatic camera move flag
        this.mapHandle.setTouchListener(new AMap.OnMapTouchListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onTouch(MotionEvent motionEvent) {
                AppMethodBeat.i(73723);if (AndroidInstantRuntime.support($ipChange, "1535574277")) {$ipChange.ipc$dispatch("1535574277", new Object[]{this, motionEvent});AppMethodBeat.o(73723);return;}

                // Any touch ends a programmatic move, so camera changes that follow are treated as
                // user gestures; this also lets the wait loop in moveCameraTo stop early.
                animating = false;
                AppMethodBeat.o(73723);
            }
        });

        //handling the map click event
        this.mapHandle.setMapClickListener(new AMap.OnMapClickListener() {
            private static transient IpChange $ipChange;

            public void onMapClick(LatLng latLng) {
                AppMethodBeat.i(81979);if (AndroidInstantRuntime.support($ipChange, "-801689900")) {$ipChange.ipc$dispatch("-801689900", new Object[]{this, latLng});AppMethodBeat.o(81979);return;}

                // Sends {"eventName":"onMapClick","params":{"lon":…,"lat":…}} to each listener; a
                // null position is sent as 0.0 for both. A JSONException from put is swallowed and
                // no callbacks run.
                JSONObject eventJson = new JSONObject();
                JSONObject paramJson = new JSONObject();

                try {
                    eventJson.put("eventName", "onMapClick");
                    paramJson.put("lon", latLng != null ? latLng.longitude : 0.0);
                    paramJson.put("lat", latLng != null ? latLng.latitude : 0.0);
                    eventJson.put("params", paramJson);
                    List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onMapClick");
                    if (callbacks != null) {
                        for (JsFunctionCallback callback : callbacks) {
                            callback.callback(eventJson.toString());
                        }
                    }
                } catch (JSONException e) {
                }
                AppMethodBeat.o(81979);
            }
        });

        //handling the poi click event
        this.mapHandle.setPoiClickListener(new AMap.OnPOIClickListener() {
            private static transient IpChange $ipChange;

            public void onPOIClick(Poi poi) {
                AppMethodBeat.i(80683);if (AndroidInstantRuntime.support($ipChange, "-155793153")) {$ipChange.ipc$dispatch("-155793153", new Object[]{this, poi});AppMethodBeat.o(80683);return;}

                JSONObject eventJson = new JSONObject();
                JSONObject paramJson = new JSONObject();

                try {
                    eventJson.put("eventName", "onPoiClick");
                    // A null Poi yields an empty name and id and 0.0 coordinates; a Poi with a
                    // null coordinate keeps its name and id but sends 0.0 for lon and lat.
                    paramJson.put("name", poi != null ? poi.getName() : "");
                    paramJson.put("id", poi != null ? poi.getPoiId() : "");
                    paramJson.put("lon", poi != null && poi.getCoordinate() != null ? poi.getCoordinate().longitude : 0.0);
                    paramJson.put("lat", poi != null && poi.getCoordinate() != null ? poi.getCoordinate().latitude : 0.0);
                    eventJson.put("params", paramJson);
                    List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onPoiClick");
                    if (callbacks != null) {
                        for (JsFunctionCallback callback : callbacks) {
                            callback.callback(eventJson.toString());
                        }
                    }
                } catch (JSONException e) {
                }
                AppMethodBeat.o(80683);
            }
        });

        //handling the marker click event
        this.mapHandle.setMarkerClickListener(new AMap.OnMarkerClickListener() {
            private static transient IpChange $ipChange;

            public boolean onMarkerClick(Marker marker) {
                AppMethodBeat.i(82279);if (AndroidInstantRuntime.support($ipChange, "291317850")) {boolean result = (Boolean) $ipChange.ipc$dispatch("291317850", new Object[]{this, marker});AppMethodBeat.o(82279);return result;}

                // Listeners receive the marker's screen position rather than its coordinates, so
                // script code locates the tapped point in screen space.
                List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onPointOverlayClick");
                if (callbacks != null) {
                    for (JsFunctionCallback callback : callbacks) {
                        // Projects the marker position to a screen Point through the handle's
                        // projection; the projection is taken again for every listener.
                        Point point = MapBridge.this.mapHandle.getProjection().toScreenLocation(marker.getPosition());
                        callback.callback(touchEventJson(point.x, point.y, "onPointOverlayClick"));
                    }
                }
                AppMethodBeat.o(82279);
                // Returns true even when no listener is registered, so the map treats every marker
                // click as handled.
                return true;
            }
        });

        //handling the camera animation and interaction
        this.mapHandle.setCameraChangeListener(new AMap.OnCameraChangeListener() {
            private static transient IpChange $ipChange;

            public void onCameraChange(CameraPosition position) {
                AppMethodBeat.i(82026);if (AndroidInstantRuntime.support($ipChange, "-1069561920")) {$ipChange.ipc$dispatch("-1069561920", new Object[]{this, position});AppMethodBeat.o(82026);return;}

                // The first camera change after a finish has nothing to compare against, so it
                // only records this position as the start of the move.
                if (cameraPosition == null) {
                    cameraPosition = position;
                } else {
                    // A change in zoom, bearing or tilt against the start re-runs decluttering in
                    // every point collection; this can happen on each camera change while a zoom
                    // or rotation is under way.
                    if (cameraPosition.zoom != position.zoom || cameraPosition.bearing != position.bearing || cameraPosition.tilt != position.tilt) {
                        updateCollectionsTarget(position.target);
                    }
                    // Reports one gesture start (type 3, state 1) the first time the centre
                    // differs from the start while no programmatic move is running; gestureActive
                    // blocks repeats until onCameraChangeFinish clears it.
                    if (!gestureActive && !animating && !cameraPosition.target.equals(position.target)) {
                        //send gesture event in onCameraChange
                        gestureActive = true;

                        List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onEngineActionGesture");
                        if (callbacks != null) {
                            for (JsFunctionCallback callback : callbacks) {
                                callback.callback(gestureEventJson(3, 1, "onEngineActionGesture"));
                            }
                        }
                    }
                }
                AppMethodBeat.o(82026);
            }

            public void onCameraChangeFinish(CameraPosition position) {
                AppMethodBeat.i(82032);if (AndroidInstantRuntime.support($ipChange, "-2006225043")) {$ipChange.ipc$dispatch("-2006225043", new Object[]{this, position});AppMethodBeat.o(82032);return;}

                // Applies the zoom ranges on every finish, including programmatic moves, before
                // the early return below. The test uses the handle's current camera zoom, not the
                // zoom in the position argument.
                if (zoomRanges != null) {
                    for (int id : zoomRanges.keySet()) {
                        Overlay overlay = findOverlay(id);
                        if (overlay != null) {
                            NumberRange range = zoomRanges.get(id);
                            if (range.contains(MapBridge.this.mapHandle.getCameraPosition().zoom)) {
                                overlay.show();
                            } else {
                                overlay.hide();
                            }
                        }
                    }
                }
                // Runs one last declutter when zoom, bearing or tilt ended up different from the
                // recorded start; skipped when no start was recorded.
                if (cameraPosition != null && (cameraPosition.zoom != position.zoom || cameraPosition.bearing != position.bearing || cameraPosition.tilt != position.tilt)) {
                    updateCollectionsTarget(position.target);
                }
                // Cleared before the animating check, so a later user drag can send a fresh
                // gesture start either way.
                gestureActive = false;

                // A programmatic move ends here without any script events. This return also skips
                // the level and drag check and the last* update further down, so the next
                // unanimated finish compares against the camera from before this move.
                if (animating) {
                    animating = false;
                    cameraPosition = null;
                    flinging = false;
                    AppMethodBeat.o(82032);
                    return;
                }

                if (cameraPosition != null) {

                    // Only one of zoomIn and zoomOut can be 1; both stay 0 when the zoom is
                    // unchanged.
                    int zoomIn = 0, zoomOut = 0;

                    if (cameraPosition.zoom < position.zoom) {
                        zoomIn = 1;
                    } else if (cameraPosition.zoom > position.zoom) {
                        zoomOut = 1;
                    }
                    boolean move = !cameraPosition.target.equals(position.target);
                    boolean transform = cameraPosition.bearing != position.bearing;
                    boolean roll = cameraPosition.tilt != position.tilt;

                    // Chooses one gesture code in order zoom in 1, zoom out 2, move 3, bearing 5,
                    // tilt 6, else 0. Example: zoom 12 to 12, centre moved and bearing 0 to 45
                    // gives 3, because a move outranks a bearing change.
                    int gestureType = zoomIn == 1 ? 1 : (zoomOut == 1 ? 2 : (move ? 3 : (transform ? 5 : (roll ? 6 : 0))));
                    // Animation code: 8 for a bearing change together with a zoom change, 4 for
                    // any other zoom change, 2 for a flinging pan, else 1. Example: zoom 10 to 11
                    // with bearing 0 to 30 gives 8; the same zoom with no rotation gives 4.
                    int animationType = transform && (zoomOut == 1 || zoomIn == 1) ? 8 : ((zoomIn == 1 || zoomOut == 1) ? 4 : (flinging ? 2 : 1));

                    // animationType is always 1, 2, 4 or 8, so this block runs whenever a start
                    // position was recorded; only the gesture event further depends on gestureType
                    // being non-zero.
                    if (gestureType != 0 || animationType != 0) {
                        //trigger active gesture event
                        if (gestureType != 0) {
                            // Sends the gesture end (state 3) with the code chosen above, pairing
                            // with the state 1 start that onCameraChange sent.
                            List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onEngineActionGesture");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(gestureEventJson(gestureType, 3, "onEngineActionGesture"));
                                }
                            }
                        }

                        //if motion change trigger motion finished event
                        if (move && PermissionUtils.getInstance().hasPermission(AMapAppGlobal.getApplication(), "android.permission.ACCESS_COARSE_LOCATION")) {
                            // Reached only when the centre moved and PermissionUtils reports
                            // ACCESS_COARSE_LOCATION for the application; without that report
                            // scripts receive no onMotionFinished.
                            List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onMotionFinished");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(motionEventJson("onMotionFinished"));
                                }
                            }
                        }

                        // the page's "map" module hears where the user moved the centre from and to
                        PageHost page = ComponentRegistry.getDefaultKey();
                        // The start camera is still held in cameraPosition here because it is
                        // nulled further down; moving that reset above this call would throw
                        // NullPointerException. The module gets the old and new centres as
                        // longitude-then-latitude GeoPoints and the start zoom truncated to an
                        // int.
                        Object mapModule = move && page instanceof Ajx3Page
                                ? ((Ajx3Page) page).ajxView.getJsModule(ModuleMap.MODULE_NAME) : null;
                        if (mapModule instanceof ModuleMap) {
                            ((ModuleMap) mapModule).onCenterPointChanged(
                                    new GeoPoint(cameraPosition.target.longitude, cameraPosition.target.latitude),
                                    new GeoPoint(position.target.longitude, position.target.latitude), (int) cameraPosition.zoom, true);
                        }

                        //notify that the camera animation finished
                        if (animationType != 0) {
                            // Uses the animation code chosen above; since that code is never 0,
                            // every unanimated finish with a recorded start sends
                            // onMapAnimationFinished.
                            List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onMapAnimationFinished");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(animationEventJson(animationType, "onMapAnimationFinished"));
                                }
                            }
                        }
                        if (zoomOut == 1 || zoomIn == 1) {
                            // Sent for a zoom change in either direction; zoomInEventJson always
                            // reports zoomIn 1, so listeners cannot tell zoom in from zoom out
                            // through this event.
                            List<JsFunctionCallback> callbacks = MapBridge.this.callbacks.get("onMapLevelChange");
                            if (callbacks != null) {
                                for (JsFunctionCallback callback : callbacks) {
                                    callback.callback(zoomInEventJson("onMapLevelChange"));
                                }
                            }
                        }
                    }

                    // Dropping the start makes the next onCameraChange record a new one; flinging
                    // is reset so a later non-fling move reports animation type 1 again.
                    cameraPosition = null;
                    flinging = false;
                }

                //send level change drag event
                if (Double.compare(lastLat, position.target.latitude) != 0 || Double.compare(lastLng, position.target.longitude) != 0) {
                    // Double.compare treats any difference at all in the centre as a drag, type 1,
                    // which wins over a zoom change; a change in zoom alone sends type 2, and
                    // neither change sends nothing.
                    notifyLevelAndDragChange(position, 1);
                } else if (lastZoom != position.zoom) {
                    notifyLevelAndDragChange(position, 2);
                }

                // Stored only on unanimated finishes, because programmatic moves returned early
                // above.
                lastZoom = position.zoom;
                lastLat = position.target.latitude;
                lastLng = position.target.longitude;

                AppMethodBeat.o(82032);
            }
        });

        // Seeds the last* values from the live camera so the first finish compares against the
        // real start instead of 0,0 and does not report a drag that never happened.
        if (this.mapHandle.getMap() != null && this.mapHandle.getMap().getCameraPosition() != null) {
            lastZoom = this.mapHandle.getMap().getCameraPosition().zoom;
            lastLat = this.mapHandle.getMap().getCameraPosition().target.latitude;
            lastLng = this.mapHandle.getMap().getCameraPosition().target.longitude;
        }
        AppMethodBeat.o(85901);
    }

    /**
     * Sends
     * {"eventName":"onMapLevelAndDragChange","params":{"zoomIn":zoom,"lat":…,"lon":…,"type":type}}
     * to each listener; a null position sends nothing.
     */
    public final void notifyLevelAndDragChange(CameraPosition cameraPosition, int type) {
        AppMethodBeat.i(85902);if (AndroidInstantRuntime.support($ipChange, "-104720708")) {$ipChange.ipc$dispatch("-104720708", new Object[]{this, cameraPosition, type});AppMethodBeat.o(85902);return;}

        if (cameraPosition == null) {
            AppMethodBeat.o(85902);
            return;
        }
        List<JsFunctionCallback> listeners = this.callbacks.get("onMapLevelAndDragChange");
        if (listeners != null) {
            for (JsFunctionCallback callback : listeners) {
                callback.callback(buildLevelEventJson("onMapLevelAndDragChange", cameraPosition.zoom, cameraPosition.target.latitude, cameraPosition.target.longitude, type));
            }
        }
        AppMethodBeat.o(85902);
    }

    /**
     * Despite its key, zoomIn carries the zoom level itself as a float, for example 15.5, not a 0
     * or 1 flag. A JSONException is swallowed and whatever fields were already put are still
     * serialized.
     */
    public final String buildLevelEventJson(String event, float zoom, double latitude, double longitude, int changeType) {
        AppMethodBeat.i(85905);if (AndroidInstantRuntime.support($ipChange, "-103784335")) {String str = (String) $ipChange.ipc$dispatch("-103784335", new Object[]{this, event, zoom, latitude, longitude, changeType});AppMethodBeat.o(85905);return str;}

        JSONObject eventsJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("zoomIn", zoom);
            paramsJson.put("lat", latitude);
            paramsJson.put("lon", longitude);
            paramsJson.put("type", changeType);
            eventsJson.put("params", paramsJson);
            eventsJson.put("eventName", event);
        } catch (JSONException e) {
        }
        String jsonString = eventsJson.toString();
        AppMethodBeat.o(85905);
        return jsonString;
    }

    /**
     * Creates the list on the first registration for a name. A callback already present (by
     * equals) is not added twice, and callbacks run in the order they were registered.
     */
    public void addCallback(String eventName, JsFunctionCallback callback) {
        AppMethodBeat.i(85906);if (AndroidInstantRuntime.support($ipChange, "-1196032581")) {$ipChange.ipc$dispatch("-1196032581", new Object[]{this, eventName, callback});AppMethodBeat.o(85906);return;}

        List<JsFunctionCallback> callbacks = this.callbacks.get(eventName);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            this.callbacks.put(eventName, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        AppMethodBeat.o(85906);
    }

    /**
     * Empties the list before dropping it, so a reference obtained earlier through getCallbacks
     * also sees no listeners afterwards.
     */
    public void removeCallbacks(String eventName) {
        AppMethodBeat.i(85908);if (AndroidInstantRuntime.support($ipChange, "2014734274")) {$ipChange.ipc$dispatch("2014734274", new Object[]{this, eventName});AppMethodBeat.o(85908);return;}

        List<JsFunctionCallback> callbacks = this.callbacks.get(eventName);
        if (callbacks == null) {
            AppMethodBeat.o(85908);
            return;
        }
        callbacks.clear();
        this.callbacks.remove(eventName);
        AppMethodBeat.o(85908);
    }

    /**
     * Builds {"eventName":name,"params":{"engineId":1,"x":x,"y":y}} and returns it as a String
     * typed as Object. engineId is always 1 in every event builder here.
     */
    public final Object touchEventJson(float x, float y, String eventName) {
        AppMethodBeat.i(85918);if (AndroidInstantRuntime.support($ipChange, "302608463")) {Object result = $ipChange.ipc$dispatch("302608463", new Object[]{this, x, y, eventName});AppMethodBeat.o(85918);return result;}

        JSONObject jsonObject = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("engineId", 1);
            paramsJson.put("x", x);
            paramsJson.put("y", y);
            jsonObject.put("params", paramsJson);
            jsonObject.put("eventName", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        AppMethodBeat.o(85918);
        return str;
    }

    /**
     * Sends a fixed zoomIn of 1 whatever the direction of the zoom; no level value is included.
     */
    public final Object zoomInEventJson(String eventName) {
        AppMethodBeat.i(85910);if (AndroidInstantRuntime.support($ipChange, "159965503")) {Object result = $ipChange.ipc$dispatch("159965503", new Object[]{this, eventName});AppMethodBeat.o(85910);return result;}

        JSONObject eventsJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("engineId", 1);
            paramsJson.put("zoomIn", 1);
            eventsJson.put("params", paramsJson);
            eventsJson.put("eventName", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = eventsJson.toString();
        AppMethodBeat.o(85910);
        return str;
    }

    /**
     * gestureState is 1 when a drag starts (from onCameraChange) and 3 when the camera settles
     * (from onCameraChangeFinish); hasInertia is always 0.
     */
    public final Object gestureEventJson(int gestureType, int gestureState, String eventName) {
        AppMethodBeat.i(85914);if (AndroidInstantRuntime.support($ipChange, "-1678448156")) {Object result = $ipChange.ipc$dispatch("-1678448156", new Object[]{this, gestureType, gestureState, eventName});AppMethodBeat.o(85914);return result;}

        JSONObject eventsJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("engineId", 1);
            paramsJson.put("gestureType", gestureType);
            paramsJson.put("gestureState", gestureState);
            paramsJson.put("hasInertia", 0);
            eventsJson.put("params", paramsJson);
            eventsJson.put("eventName", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = eventsJson.toString();
        AppMethodBeat.o(85914);
        return str;
    }

    /**
     * Only animationType varies; animaitonId and anmChangeContent are always sent as -1.
     */
    public final Object animationEventJson(int animationType, String eventName) {
        AppMethodBeat.i(85912);
        if (AndroidInstantRuntime.support($ipChange, "779737137")) {
            Object result = $ipChange.ipc$dispatch("779737137", new Object[]{this, animationType, eventName});
            AppMethodBeat.o(85912);
            return result;
        }
        JSONObject eventsJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("engineId", 1);
            paramsJson.put("animaitonId", -1);
            paramsJson.put("animationType", animationType);
            paramsJson.put("anmChangeContent", -1);
            eventsJson.put("params", paramsJson);
            eventsJson.put("eventName", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = eventsJson.toString();
        AppMethodBeat.o(85912);
        return str;
    }

    /**
     * Carries a constant motion value of 1; the event name alone tells listeners that the centre
     * has finished moving.
     */
    public final Object motionEventJson(String eventName) {
        AppMethodBeat.i(85913);if (AndroidInstantRuntime.support($ipChange, "2120710561")) {Object result = $ipChange.ipc$dispatch("2120710561", new Object[]{this, eventName});AppMethodBeat.o(85913);return result;}

        JSONObject eventsJson = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("engineId", 1);
            paramsJson.put("motion", 1);
            eventsJson.put("params", paramsJson);
            eventsJson.put("eventName", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = eventsJson.toString();
        AppMethodBeat.o(85913);
        return str;
    }

    /**
     * Looks up an overlay by ID among the point collections, the icon overlays and the text overlays
     *
     * @param id overlay ID
     * @return Overlay, or null if none matches
     */
    public Overlay findOverlay(int id) {
        AppMethodBeat.i(85915);if (AndroidInstantRuntime.support($ipChange, "129238612")) {Overlay result = (Overlay) $ipChange.ipc$dispatch("129238612", new Object[]{this, id});AppMethodBeat.o(85915);return result;}

        // Searches in a fixed order: collections by id, groups inside each collection, icon
        // overlays by id, items inside each icon overlay, then text overlays. The first match
        // wins, and null comes back when nothing matches, including for point items and tile
        // overlays, which are never searched.
        Overlay overlay = pointCollections.get(id);
        if (overlay != null) {
            AppMethodBeat.o(85915);
            return overlay;
        }
        for (DeclutterPointGroup collection : pointCollections.values()) {
            overlay = collection.findGroup(id);
            if (overlay != null) {
                AppMethodBeat.o(85915);
                return overlay;
            }
        }
        overlay = iconOverlays.get(id);
        if (overlay != null) {
            AppMethodBeat.o(85915);
            return overlay;
        }
        for (LineItemOverlay iconOverlay : iconOverlays.values()) {
            overlay = iconOverlay.getItem(id);
            if (overlay != null) {
                AppMethodBeat.o(85915);
                return overlay;
            }
        }
        overlay = textOverlays.get(id);
        AppMethodBeat.o(85915);
        return overlay;
    }

    /**
     * Returns the live map, not a copy; changes made through it change which listeners the bridge
     * calls.
     */
    public Map<String, List<JsFunctionCallback>> getCallbacks() {
        AppMethodBeat.i(85971);if (AndroidInstantRuntime.support($ipChange, "-700128717")) {Map map = (Map) $ipChange.ipc$dispatch("-700128717", new Object[]{this});AppMethodBeat.o(85971);return map;}

        Map<String, List<JsFunctionCallback>> map = this.callbacks;
        AppMethodBeat.o(85971);
        return map;
    }

    /**
     * Expects JSON with latitude and longitude and returns {"count":n}, where n is the heat map
     * intensity at that point truncated to an int (3.9 becomes 3). The count is 0 when no heat map
     * layer exists or no item covers the point; missing keys or malformed JSON return an empty
     * string.
     */
    public String queryHeatMapCount(String jsonStr) {
        AppMethodBeat.i(85965);
        if (AndroidInstantRuntime.support($ipChange, "455117935")) {
            String result = (String) $ipChange.ipc$dispatch("455117935", new Object[]{this, jsonStr});
            AppMethodBeat.o(85965);
            return result;
        }
        try {
            JSONObject inputJson = new JSONObject(jsonStr);
            double latitude = inputJson.getDouble("latitude");
            double longitude = inputJson.getDouble("longitude");
            JSONObject resultJson = new JSONObject();
            HeatMapItem heatMapItem = null;
            if (heatMapLayer != null) {
                heatMapItem = heatMapLayer.getHeatMapItem(new LatLng(latitude, longitude));
            }
            resultJson.put("count", heatMapItem != null ? (int) heatMapItem.getIntensity() : 0);
            String jsonString = resultJson.toString();
            AppMethodBeat.o(85965);
            return jsonString;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(85965);
        return "";
    }

    /**
     * Only top-level icon overlays are looked up; any other id returns null. The result holds the
     * first two values from getBounds, boxed as an Object array.
     */
    public Object[] getOverlayCenter(int id) {
        AppMethodBeat.i(85948);if (AndroidInstantRuntime.support($ipChange, "1206872560")) {Object[] result = (Object[]) $ipChange.ipc$dispatch("1206872560", new Object[]{this, id});AppMethodBeat.o(85948);return result;}

        LineItemOverlay iconOverlay = iconOverlays.get(id);
        Object[] objects = null;
        if (iconOverlay != null) {
            double[] bounds = iconOverlay.getBounds();
            objects = new Object[]{bounds[0], bounds[1]};
        }
        AppMethodBeat.o(85948);
        return objects;
    }

    /**
     * create a Marker collection
     *
     * @param config
     * @return collect ID
     */
    public int addPointCollection(String config) {
        AppMethodBeat.i(85934);if (AndroidInstantRuntime.support($ipChange, "-775721325")) {int result = (Integer) $ipChange.ipc$dispatch("-775721325", new Object[]{this, config});AppMethodBeat.o(85934);return result;}

        // Increments lastId before building, so the first collection after construction or reset
        // gets id 1. The collection is registered after applyConfig, with no success check.
        lastId++;
        DeclutterPointGroup collection = new DeclutterPointGroup(mapHandle.getMap(), lastId);
        collection.applyConfig(config);
        pointCollections.put(lastId, collection);
        int id = lastId;
        AppMethodBeat.o(85934);
        return id;
    }

    /**
     * Unknown ids are ignored. Removing a collection also deletes its member items from
     * pointItems, so those ids cannot be added to another collection afterwards.
     */
    public void removePointCollection(int collectID) {
        AppMethodBeat.i(85935);if (AndroidInstantRuntime.support($ipChange, "1052105541")) {$ipChange.ipc$dispatch("1052105541", new Object[]{this, collectID});AppMethodBeat.o(85935);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85935);
            return;
        }
        pointCollections.remove(collectID);
        // The item ids are read before clearItems runs, because clearing first would leave nothing
        // to remove from pointItems.
        List<Integer> ids = collection.getItemIds();
        collection.clearItems();
        for (int id : ids) {
            pointItems.remove(id);
        }
        AppMethodBeat.o(85935);
    }

    /**
     * The item must already exist in pointItems through addPointItem; an unknown collection or
     * item id is ignored without any error.
     */
    public void addPointToCollection(int collectID, int itemID) {
        AppMethodBeat.i(85936);if (AndroidInstantRuntime.support($ipChange, "1586100548")) {$ipChange.ipc$dispatch("1586100548", new Object[]{this, collectID, itemID});AppMethodBeat.o(85936);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85936);
            return;
        }
        PointItem item = pointItems.get(itemID);
        if (item == null) {
            AppMethodBeat.o(85936);
            return;
        }
        collection.addItem(item);
        AppMethodBeat.o(85936);
    }

    /**
     * Ids not found in pointItems are skipped one by one, so the valid ids in the array are still
     * added.
     */
    public void addPointsToCollection(int collectID, int[] ids) {
        AppMethodBeat.i(85937);if (AndroidInstantRuntime.support($ipChange, "724219614")) {$ipChange.ipc$dispatch("724219614", new Object[]{this, collectID, ids});AppMethodBeat.o(85937);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85937);
            return;
        }
        for (int itemID : ids) {
            PointItem item = pointItems.get(itemID);
            if (item != null) {
                collection.addItem(item);
            }
        }
        AppMethodBeat.o(85937);
    }

    /**
     * Forwards to deleteItem; the item stays in pointItems and can be added again later.
     */
    public void removePointFromCollection(int collectID, int itemID) {
        AppMethodBeat.i(85940);if (AndroidInstantRuntime.support($ipChange, "672994011")) {$ipChange.ipc$dispatch("672994011", new Object[]{this, collectID, itemID});AppMethodBeat.o(85940);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85940);
            return;
        }
        collection.deleteItem(itemID);
        AppMethodBeat.o(85940);
    }

    /**
     * Each id is handed to deleteItem in array order; an unknown collection id does nothing.
     */
    public void removePointsFromCollection(int collectID, int[] ids) {
        AppMethodBeat.i(85941);if (AndroidInstantRuntime.support($ipChange, "-597834059")) {$ipChange.ipc$dispatch("-597834059", new Object[]{this, collectID, ids});AppMethodBeat.o(85941);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85941);
            return;
        }
        for (int itemID : ids) {
            collection.deleteItem(itemID);
        }
        AppMethodBeat.o(85941);
    }

    /**
     * Only refreshItem is called on the collection, with the item id.
     */
    public void updatePointCollectionLabel(int collectID, int itemId, String label) {
        AppMethodBeat.i(85943);if (AndroidInstantRuntime.support($ipChange, "-1388722713")) {$ipChange.ipc$dispatch("-1388722713", new Object[]{this, collectID, itemId, label});AppMethodBeat.o(85943);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85943);
            return;
        }
        collection.refreshItem(itemId);
        AppMethodBeat.o(85943);
    }

    /**
     * Returns the collection's getSelectedId result, or -1 when the collection id is unknown.
     */
    public int getPointCollectionCount(int collectID) {
        AppMethodBeat.i(85944);if (AndroidInstantRuntime.support($ipChange, "668300212")) {int result = (Integer) $ipChange.ipc$dispatch("668300212", new Object[]{this, collectID});AppMethodBeat.o(85944);return result;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85944);
            return -1;
        }
        int selectedId = collection.getSelectedId();
        AppMethodBeat.o(85944);
        return selectedId;
    }

    public int addIconOverlay(String style) {
        AppMethodBeat.i(85945);if (AndroidInstantRuntime.support($ipChange, "461891701")) {int result = (Integer) $ipChange.ipc$dispatch("461891701", new Object[]{this, style});AppMethodBeat.o(85945);return result;}

        // The id is consumed and returned even when addItemFromJson fails, in which case nothing
        // is shown and nothing is registered under it, so later calls with that id find nothing.
        lastId++;
        LineItemOverlay overlay = new LineItemOverlay(mapHandle.getMap(), lastId, overlayCache);
        if (overlay.addItemFromJson(style)) {
            overlay.show();
            iconOverlays.put(lastId, overlay);
        }
        int id = lastId;
        AppMethodBeat.o(85945);
        return id;
    }

    /**
     * removeAll takes the items off the map before the entry is dropped; an unknown id is ignored.
     */
    public void removeIconOverlay(int id) {
        AppMethodBeat.i(85946);if (AndroidInstantRuntime.support($ipChange, "824072487")) {$ipChange.ipc$dispatch("824072487", new Object[]{this, id});AppMethodBeat.o(85946);return;}

        LineItemOverlay overlay = iconOverlays.get(id);
        if (overlay != null) {
            overlay.removeAll();
            iconOverlays.remove(id);
        }
        AppMethodBeat.o(85946);
    }

    /**
     * Calls removeItem on the overlay with the given index; an unknown overlay id is ignored.
     */
    public void setIconOverlayIndex(int id, int index) {
        AppMethodBeat.i(85947);if (AndroidInstantRuntime.support($ipChange, "-1804611651")) {$ipChange.ipc$dispatch("-1804611651", new Object[]{this, id, index});AppMethodBeat.o(85947);return;}

        LineItemOverlay overlay = iconOverlays.get(id);
        if (overlay != null) {
            overlay.removeItem(index);
        }
        AppMethodBeat.o(85947);
    }

    /**
     * add a new tile overlay to map
     *
     * @return overlay ID
     */
    public int addTileOverlay(IAjxContext context, String type, double scale, String value, String config) {
        AppMethodBeat.i(85921);if (AndroidInstantRuntime.support($ipChange, "-2042958570")) {int result = (Integer) $ipChange.ipc$dispatch("-2042958570", new Object[]{this, context, type, scale, value, config});AppMethodBeat.o(85921);return result;}

        // Tile overlay ids come from their own counter, so a tile id can equal a point or overlay
        // id drawn from lastId.
        lastTileOverlayId++;
        // The holder receives true as its second argument only when scale is exactly 1.0.
        AjxImageHolder overlayInfo = new AjxImageHolder(type, scale == 1.0, lastTileOverlayId);
        // image files load relative to the page, node snapshots from it
        overlayInfo.ajxContext = context;
        // The holder is cached, and so reachable by id, only when its config parses; the id is
        // returned either way.
        if (overlayInfo.parseConfig(config)) {
            overlayCache.put(lastTileOverlayId, overlayInfo);
        }
        //a non-png value is a node ID whose snapshot is used as the image
        if (!TextUtils.isEmpty(value) && !value.contains("png")) {
            overlayInfo.bindNode(context, context.getJsContext().snapShotFromNodeID(value));
        }
        int id = lastTileOverlayId;
        AppMethodBeat.o(85921);
        return id;
    }

    /**
     * recycle is called before the holder leaves the cache; an id missing from the cache, whether
     * removed or evicted, is ignored.
     */
    public void removeTileOverlay(int overlayID) {
        AppMethodBeat.i(85922);if (AndroidInstantRuntime.support($ipChange, "1421216695")) {$ipChange.ipc$dispatch("1421216695", new Object[]{this, overlayID});AppMethodBeat.o(85922);return;}

        AjxImageHolder overlayInfo = overlayCache.get(overlayID);
        if (overlayInfo != null) {
            overlayInfo.recycle();
            overlayCache.remove(overlayID);
        }
        AppMethodBeat.o(85922);
    }

    /**
     * Takes latitude first. Returns at once if both coordinates are within 1e-6 degrees of the
     * current centre, so no camera event is triggered for a no-op move.
     */
    public void moveCameraTo(double latitude, double longitude) {
        AppMethodBeat.i(85924);if (AndroidInstantRuntime.support($ipChange, "784838809")) {$ipChange.ipc$dispatch("784838809", new Object[]{this, latitude, longitude});AppMethodBeat.o(85924);return;}

        double lat = mapHandle.getCameraPosition().target.latitude;
        double lng = mapHandle.getCameraPosition().target.longitude;
        if (Math.abs(lat - latitude) < 1e-6 && Math.abs(lng - longitude) < 1e-6) {
            AppMethodBeat.o(85924);
            return;
        }
        // Set before moveCamera so the camera callbacks that follow treat the jump as programmatic
        // and send no gesture events.
        animating = true;
        LatLng latLng = new LatLng(latitude, longitude);
        mapHandle.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        //wait briefly until a touch or the camera callback clears the flag
        for (int i = 0; i < 20; i++) {
            // Polls up to 20 times at 5 ms, about 100 ms in total, on the calling thread, and
            // stops early once a touch or onCameraChangeFinish has cleared the flag. An interrupt
            // is printed and polling continues.
            try {
                Thread.sleep(5);
                if (!animating) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Cleared in every case, so a later user gesture is reported even if the camera callback
        // did not run within the wait.
        animating = false;
        AppMethodBeat.o(85924);
    }

    /**
     * Takes longitude first, the opposite order to moveCameraTo. The flag stays set until
     * onCameraChangeFinish or a touch clears it, so the whole animation sends no gesture events.
     */
    public void animateCameraTo(double longitude, double latitude) {
        AppMethodBeat.i(85923);
        if (AndroidInstantRuntime.support($ipChange, "319639366")) {
            $ipChange.ipc$dispatch("319639366", new Object[]{this, longitude, latitude});
            AppMethodBeat.o(85923);
            return;
        }
        animating = true;
        LatLng latLng = new LatLng(latitude, longitude);
        mapHandle.animateCamera(CameraUpdateFactory.newLatLng(latLng), null);
        AppMethodBeat.o(85923);
    }

    //feed marker target to collections to redraw marker msg
    public final void updateCollectionsTarget(LatLng target) {
        // Hands the new camera target to every point collection's declutter; the camera callbacks
        // call this when zoom, bearing or tilt change.
        AppMethodBeat.i(85909);
        if (AndroidInstantRuntime.support($ipChange, "-204189427")) {
            $ipChange.ipc$dispatch("-204189427", new Object[]{this, target});
            AppMethodBeat.o(85909);
            return;
        }
        for (DeclutterPointGroup collection : pointCollections.values()) {
            collection.declutter(target);
        }
        AppMethodBeat.o(85909);
    }

    //sets the upper zoom bound at which the overlay is shown
    public void setZoomMax(int id, double max) {
        AppMethodBeat.i(85956);if (AndroidInstantRuntime.support($ipChange, "1094091949")) {$ipChange.ipc$dispatch("1094091949", new Object[]{this, id, max});AppMethodBeat.o(85956);return;}

        // Creates the range on first use with Double.MIN_VALUE as its lower end; a later
        // setZoomMin replaces that end. The range only takes effect at the next camera finish.
        if (zoomRanges == null) {
            zoomRanges = new HashMap<>();
        }
        NumberRange range = zoomRanges.get(id);
        if (range == null) {
            range = new NumberRange(Double.MIN_VALUE, max);
            zoomRanges.put(id, range);
        } else {
            range.max = max;
        }
        AppMethodBeat.o(85956);
    }

    //sets the lower zoom bound at which the overlay is shown
    public void setZoomMin(int id, double min) {
        // A new range gets Double.MAX_VALUE as its upper end until setZoomMax sets one; an
        // existing range keeps its max.
        AppMethodBeat.i(85957);if (AndroidInstantRuntime.support($ipChange, "14073215")) {$ipChange.ipc$dispatch("14073215", new Object[]{this, id, min});AppMethodBeat.o(85957);return;}

        if (zoomRanges == null) {
            zoomRanges = new HashMap<>();
        }
        NumberRange range = zoomRanges.get(id);
        if (range == null) {
            range = new NumberRange(min, Double.MAX_VALUE);
            zoomRanges.put(id, range);
        } else {
            range.min = min;
        }
        AppMethodBeat.o(85957);
    }

    /**
     * Null resets all four margins to 0. Missing keys read as 0 through optInt. Malformed JSON
     * leaves the previous margins unchanged. The text overlays are refitted in every case.
     */
    public void setMargins(String json) {
        AppMethodBeat.i(85955);if (AndroidInstantRuntime.support($ipChange, "691255179")) {$ipChange.ipc$dispatch("691255179", new Object[]{this, json});AppMethodBeat.o(85955);return;}

        if (json != null) {
            try {
                JSONObject jo = new JSONObject(json);
                marginLeft = DimensionUtils.standardUnitToPixel(jo.optInt("marginLeft"));
                marginTop = DimensionUtils.standardUnitToPixel(jo.optInt("marginTop"));
                marginRight = DimensionUtils.standardUnitToPixel(jo.optInt("marginRight"));
                marginBottom = DimensionUtils.standardUnitToPixel(jo.optInt("marginBottom"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            marginLeft = 0;
            marginTop = 0;
            marginRight = 0;
            marginBottom = 0;
        }
        fitOverlayBounds();
        AppMethodBeat.o(85955);
    }

    /**
     * animate the camera to fit the points of all text overlays within the margins
     */
    public final void fitOverlayBounds() {
        // Does nothing when no text overlay has points registered, so the camera stays where it
        // is.
        AppMethodBeat.i(85951);if (AndroidInstantRuntime.support($ipChange, "-593849750")) {$ipChange.ipc$dispatch("-593849750", new Object[]{this});AppMethodBeat.o(85951);return;}

        if (!overlayBounds.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng[] points : overlayBounds.values()) {
                for (LatLng point : points) {
                    builder.include(point);
                }
            }
            // AMap takes the padding as left, right, top, bottom, so the fields are passed in that
            // order; getAMap needs a bound handle.
            getAMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), marginLeft, marginRight, marginTop, marginBottom));
        }
        AppMethodBeat.o(85951);
    }

    /**
     * Unknown collection ids are ignored. The phih, phnh and phbh values default to -1 when
     * absent, and malformed JSON is printed and leaves the layout unchanged.
     */
    public void setPointCollectionStyle(int collectID, int styleId, String pinStyle) {
        AppMethodBeat.i(85942);if (AndroidInstantRuntime.support($ipChange, "125488110")) {$ipChange.ipc$dispatch("125488110", new Object[]{this, collectID, styleId, pinStyle});AppMethodBeat.o(85942);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection == null) {
            AppMethodBeat.o(85942);
            return;
        }
        try {
            JSONObject o = new JSONObject(pinStyle);
            collection.setItemLayout(styleId,
                    o.optInt("phih", -1),
                    o.optInt("phnh", -1),
                    o.optInt("phbh", -1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(85942);
    }

    /**
     * Forwards the four edges and the unit to the item's translateTo; an unknown item id is
     * ignored.
     */
    public void setPointItemBounds(int itemId, double north, double east, double south, double west, int unit) {
        AppMethodBeat.i(85938);if (AndroidInstantRuntime.support($ipChange, "1227303643")) {$ipChange.ipc$dispatch("1227303643", new Object[]{this, itemId, north, east, south, west, unit});AppMethodBeat.o(85938);return;}

        PointItem item = pointItems.get(itemId);
        if (item == null) {
            AppMethodBeat.o(85938);
            return;
        }
        item.translateTo(north, east, south, west, unit);
        AppMethodBeat.o(85938);
    }

    /**
     * Forwards x, y, w and h to the item's rotateTo; an unknown item id is ignored.
     */
    public void setPointItemOffset(int itemID, double x, double y, int w, int h) {
        AppMethodBeat.i(85939);if (AndroidInstantRuntime.support($ipChange, "-1082586868")) {$ipChange.ipc$dispatch("-1082586868", new Object[]{this, itemID, x, y, w, h});AppMethodBeat.o(85939);return;}

        PointItem item = pointItems.get(itemID);
        if (item == null) {
            AppMethodBeat.o(85939);
            return;
        }
        item.rotateTo(x, y, w, h);
        AppMethodBeat.o(85939);
    }

    public int addPointItem(String itemStyle) {
        AppMethodBeat.i(85925);
        if (AndroidInstantRuntime.support($ipChange, "1633890560")) {
            int result = (Integer) $ipChange.ipc$dispatch("1633890560", new Object[]{this, itemStyle});
            AppMethodBeat.o(85925);
            return result;
        }
        // The id is consumed even if parsing fails, so a failed call leaves a gap in the sequence
        // and returns -1 instead of the id.
        lastId++;
        PointItem item = new PointItem(mapHandle.getMap(), lastId, overlayCache);
        if (item.parseJson(itemStyle)) {
            pointItems.put(lastId, item);
            int id = lastId;
            AppMethodBeat.o(85925);
            return id;
        }
        AppMethodBeat.o(85925);
        return -1;
    }

    public void removePointItem(int itemID) {
        AppMethodBeat.i(85926);if (AndroidInstantRuntime.support($ipChange, "-1376118862")) {$ipChange.ipc$dispatch("-1376118862", new Object[]{this, itemID});AppMethodBeat.o(85926);return;}

        // Stops at the first collection whose removeItem reports true, so an item held by several
        // collections is only removed from the first one found.
        for (DeclutterPointGroup collection : pointCollections.values()) {
            if (collection.removeItem(itemID)) {
                break;
            }
        }
        // Dropped from pointItems whether or not any collection held it.
        pointItems.remove(itemID);
        AppMethodBeat.o(85926);
    }

    public void setPointCollectionVisible(int collectID, int itemId, int visible) {
        AppMethodBeat.i(85927);if (AndroidInstantRuntime.support($ipChange, "-485720314")) {$ipChange.ipc$dispatch("-485720314", new Object[]{this, collectID, itemId, visible});AppMethodBeat.o(85927);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection != null) {
            // A visible argument of 0 is passed as true and every other value as false.
            collection.setItemVisible(itemId, visible == 0);
        }
        AppMethodBeat.o(85927);
    }

    public void setPointCollectionIcon(int collectID, int itemId, String icon) {
        AppMethodBeat.i(85928);if (AndroidInstantRuntime.support($ipChange, "1539597888")) {$ipChange.ipc$dispatch("1539597888", new Object[]{this, collectID, itemId, icon});AppMethodBeat.o(85928);return;}

        DeclutterPointGroup collection = pointCollections.get(collectID);
        if (collection != null) {
            // The icon argument goes to the collection's setItemText.
            collection.setItemText(itemId, icon);
        }
        AppMethodBeat.o(85928);
    }

    public void setPointItemScale(int itemID, double x, double y, double rotation, int centerMark) {
        AppMethodBeat.i(85929);if (AndroidInstantRuntime.support($ipChange, "-386948440")) {$ipChange.ipc$dispatch("-386948440", new Object[]{this, itemID, x, y, rotation, centerMark});AppMethodBeat.o(85929);return;}

        PointItem item = pointItems.get(itemID);
        if (item != null) {
            // x, y and rotation go to the item's setLonLat; an unknown item id is ignored.
            item.setLonLat(x, y, rotation);
        }
        AppMethodBeat.o(85929);
    }

    public Object[] getPointItemPosition(int itemID, int type) {
        AppMethodBeat.i(85930);if (AndroidInstantRuntime.support($ipChange, "-1632044435")) {Object[] result = (Object[]) $ipChange.ipc$dispatch("-1632044435", new Object[]{this, itemID, type});AppMethodBeat.o(85930);return result;}

        Object[] result = null;
        PointItem item = pointItems.get(itemID);
        if (item != null) {
            // Returns the first two values from getCoordinates, or null for an unknown item.
            double[] point = item.getCoordinates();
            result = new Object[]{point[0], point[1]};
        }
        AppMethodBeat.o(85930);
        return result;
    }

    public void setPointItemRotation(int itemID, double degree) {
        AppMethodBeat.i(85931);if (AndroidInstantRuntime.support($ipChange, "575421673")) {$ipChange.ipc$dispatch("575421673", new Object[]{this, itemID, degree});AppMethodBeat.o(85931);return;}

        PointItem item = pointItems.get(itemID);
        if (item != null) {
            // Unknown item ids are ignored.
            item.setRotation(degree);
        }
        AppMethodBeat.o(85931);
    }

    /**
     * Returns the item's rotation, or -1.0 when the id is unknown.
     */
    public double getPointItemValue(int itemID) {
        AppMethodBeat.i(85933);if (AndroidInstantRuntime.support($ipChange, "963420527")) {double result = (Double) $ipChange.ipc$dispatch("963420527", new Object[]{this, itemID});AppMethodBeat.o(85933);return result;}

        double result = -1.0;
        PointItem item = pointItems.get(itemID);
        if (item != null) {
            result = item.getRotation();
        }
        AppMethodBeat.o(85933);
        return result;
    }
    public int addTextOverlay(String options) {
        AppMethodBeat.i(85949);if (AndroidInstantRuntime.support($ipChange, "638989673")) {int result = (Integer) $ipChange.ipc$dispatch("638989673", new Object[]{this, options});AppMethodBeat.o(85949);return result;}

        // The overlay is shown and registered without any parse check, and its points are stored
        // for fitting but the camera is not refitted here; setMargins or removing a text overlay
        // refits it.
        lastId++;
        PolygonOverlay overlay = new PolygonOverlay(mapHandle.getMap(), lastId);
        overlay.parseOptions(options);
        overlay.show();
        textOverlays.put(lastId, overlay);
        overlayBounds.put(lastId, overlay.getPoints());
        int id = lastId;
        AppMethodBeat.o(85949);
        return id;
    }
    /**
     * Removes the polygon from the map and the registry, then refits the camera to the remaining
     * text overlays only if this id had points registered.
     */
    public void removeTextOverlay(int overlayId) {
        AppMethodBeat.i(85952);if (AndroidInstantRuntime.support($ipChange, "-978514405")) {$ipChange.ipc$dispatch("-978514405", new Object[]{this, overlayId});AppMethodBeat.o(85952);return;}

        PolygonOverlay overlay = textOverlays.get(overlayId);
        if (overlay != null) {
            overlay.removePolygon();
            textOverlays.remove(overlayId);
        }
        if (overlayBounds.get(overlayId) != null) {
            overlayBounds.remove(overlayId);
            fitOverlayBounds();
        }
        AppMethodBeat.o(85952);
    }

    public void clearTextOverlays() {
        AppMethodBeat.i(85954);if (AndroidInstantRuntime.support($ipChange, "995499777")) {$ipChange.ipc$dispatch("995499777", new Object[]{this});AppMethodBeat.o(85954);return;}

        if (!textOverlays.isEmpty()) {
            // Removing keys while iterating is allowed because textOverlays is a
            // ConcurrentHashMap, whose key-set iteration tolerates concurrent removal.
            for (int overlayId : textOverlays.keySet()) {
                PolygonOverlay overlay = textOverlays.get(overlayId);
                if (overlay != null) {
                    overlay.removePolygon();
                    textOverlays.remove(overlayId);
                }
            }
        }
        // Clears every fitting entry without refitting, so the camera stays where it was.
        overlayBounds.clear();
        AppMethodBeat.o(85954);
    }

    public void removeHeatMapGrid() {
        AppMethodBeat.i(85968);
        if (AndroidInstantRuntime.support($ipChange, "99934080")) {
            $ipChange.ipc$dispatch("99934080", new Object[]{this});
            AppMethodBeat.o(85968);
            return;
        }
        // destroy is called before the field is nulled, so queries stop reaching a destroyed
        // layer.
        if (heatMapGridLayer != null) {
            heatMapGridLayer.destroy();
            heatMapGridLayer = null;
        }
        AppMethodBeat.o(85968);
    }

    public void setHeatMapGrid(String mapData) {
        AppMethodBeat.i(85963);
        if (AndroidInstantRuntime.support($ipChange, "-1910344595")) {
            $ipChange.ipc$dispatch("-1910344595", new Object[]{this, mapData});
            AppMethodBeat.o(85963);
            return;
        }
        HeatMapGridLayerOptions heatMapOptions = null;
        try {
            JSONObject rawJson = new JSONObject(mapData);
            // inputGrids is required; without it a JSONException is swallowed by the catch below
            // and the current grid layer is left unchanged. An empty or missing colorList, or an
            // empty inputGrids, also returns without changing anything.
            JSONArray rawInputDataArray = rawJson.getJSONArray("inputGrids");
            JSONArray colorArray = rawJson.optJSONArray("colorList");
            if (colorArray == null || colorArray.length() == 0) {
                AppMethodBeat.o(85963);
                return;
            }
            if (rawInputDataArray.length() == 0) {
                AppMethodBeat.o(85963);
                return;
            }
            int length = colorArray.length();
            int inputDataArrayLen = rawInputDataArray.length();

            List<String> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                list.add(colorArray.optString(i));
            }
            // maxWeight defaults to 1; each grid's weight is scaled against it to pick a color.
            int maxWeight = rawJson.optInt("maxWeight", 1);
            List<ColorLatLng> allColorLatLngs = new ArrayList<>();
            for (int i = 0; i < inputDataArrayLen; i++) {
                JSONObject dataJson = rawInputDataArray.getJSONObject(i);
                JSONArray pointJson = dataJson.optJSONArray("points");
                // Grids with no points are skipped and produce no cell.
                if (pointJson == null || pointJson.length() == 0) {
                    continue;
                }
                int points = pointJson.length();
                List<LatLng> lngLatList = new ArrayList<>();

                for (int s = 0; s < points; s++) {
                    JSONObject latLngJsonObject = pointJson.optJSONObject(s);
                    double lat = latLngJsonObject.optDouble("latitude");
                    double lng = latLngJsonObject.optDouble("longitude");
                    LatLng latLng = new LatLng(lat, lng);
                    lngLatList.add(latLng);
                }

                //map the weight onto the color list
                int currentColorIdx = dataJson.optInt("weight", 0);
                // Maps weight onto the color list. Example: 5 colors, maxWeight 10, weight 7 gives
                // 7/10*5 = 3.5, ceil 4, minus 1, index 3. Weight 0 gives -1, clamped to 0; weight
                // 30 gives 14, clamped to 4.
                int colorIndex = (int) Math.ceil((double) currentColorIdx / maxWeight * list.size()) - 1;
                if (colorIndex >= list.size()) {
                    colorIndex = list.size() - 1;
                }
                if (colorIndex <= 0) {
                    colorIndex = 0;
                }
                String currentColor = list.get(colorIndex);
                // The normalized string must be accepted by Color.parseColor; otherwise it throws,
                // the catch below swallows it, and the current grid layer is left unchanged
                // because the options object has not been created yet.
                String currentStandardColor = ColorUtils.normalizeColor(currentColor);
                int color = Color.parseColor(currentStandardColor);
                ColorLatLng currentColorLatLng = new ColorLatLng(lngLatList, color);
                allColorLatLngs.add(currentColorLatLng);

            }

            // minZoom and maxZoom of -1 mean that the option is not set; type defaults to 2,
            // zIndex to 1, and visible to true.
            int minZoom = rawJson.optInt("minZoom", -1);
            int maxZoom = rawJson.optInt("maxZoom", -1);
            int type = rawJson.optInt("type", 2);
            int zIndex = rawJson.optInt("zIndex", 1);
            boolean visible = rawJson.optBoolean("visible", true);
            heatMapOptions = new HeatMapGridLayerOptions();
            heatMapOptions.data(allColorLatLngs);
            heatMapOptions.visible(visible);
            if (minZoom != -1) {
                heatMapOptions.minZoom(minZoom);
            }
            if (maxZoom != -1) {
                heatMapOptions.maxZoom(maxZoom);
            }
            heatMapOptions.type(type);
            heatMapOptions.visible(visible);
            heatMapOptions.zIndex(zIndex);
        } catch (Exception e) {
        }
        // The options object only exists if parsing reached its end. An old grid layer is
        // destroyed only when it reports visible; the field is replaced in either case.
        if (heatMapOptions != null) {
            if (heatMapGridLayer != null && heatMapGridLayer.isVisible()) {
                heatMapGridLayer.destroy();
            }
            heatMapGridLayer = mapHandle.addHeatMapGrid(heatMapOptions);
        }
        AppMethodBeat.o(85963);
    }

    public void removeHeatMap() {
        AppMethodBeat.i(85966);
        if (AndroidInstantRuntime.support($ipChange, "495619066")) {
            $ipChange.ipc$dispatch("495619066", new Object[]{this});
            AppMethodBeat.o(85966);
            return;
        }
        // destroy is called before nulling, after which queryHeatMapCount returns a count of 0.
        if (heatMapLayer != null) {
            heatMapLayer.destroy();
            heatMapLayer = null;
        }
        AppMethodBeat.o(85966);
    }

    public void setHeatMap(String json) {
        AppMethodBeat.i(85960);
        if (AndroidInstantRuntime.support($ipChange, "-1616330777")) {
            $ipChange.ipc$dispatch("-1616330777", new Object[]{this, json});
            AppMethodBeat.o(85960);
            return;
        }
        HeatMapLayerOptions options = null;
        try {
            JSONObject o = new JSONObject(json);
            // weight_data and colors are required arrays; without either, the JSONException leaves
            // options null and the current heat map stays. A missing count reads as 0.
            JSONArray data = o.getJSONArray("weight_data");
            List<WeightedLatLng> weightedLatLngs = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                WeightedLatLng latLng
                        = new WeightedLatLng(
                        new LatLng(item.optDouble("latitude"),
                                item.optDouble("longitude")),
                        item.optInt("count")
                );
                weightedLatLngs.add(latLng);
            }
            // maxIntensity, min_zoom and max_zoom use -1 to mean that the option is left unset.
            int maxIntensity = o.optInt("max_intensity", -1);
            JSONArray cJson = o.getJSONArray("colors");
            int cSize = cJson.length();
            int[] cs = new int[cSize];
            for (int i = 0; i < cSize; i++) {
                // A color string that Color.parseColor rejects throws IllegalArgumentException,
                // which is caught below and leaves the current heat map in place.
                cs[i] = Color.parseColor(cJson.getString(i));
            }
            //gradient start points, evenly spaced when not given for every color
            float[] sps = new float[cSize];
            JSONArray pJson = o.optJSONArray("start_points");
            // A start_points array is used only when its length equals the color count; any other
            // length is ignored entirely.
            if (pJson != null && pJson.length() == cSize) {
                for (int i = 0; i < cSize; i++) {
                    sps[i] = (float) pJson.getDouble(i);
                }
            } else {
                // Even spacing from 0: with 4 colors the start points are 0, 0.25, 0.5 and 0.75.
                for (int i = 0; i < cSize; i++) {
                    sps[i] = i * 1f / cSize;
                }
            }
            // Defaults: size 200, gap 0, type 2, zIndex 1, opacity 0.85.
            int size1 = o.optInt("size", 200);
            int gap = o.optInt("gap", 0);
            int mz = o.optInt("min_zoom", -1);
            int mxz = o.optInt("max_zoom", -1);
            int type = o.optInt("type", 2);
            int zIndex = o.optInt("zIndex", 1);
            float opacity = (float) o.optDouble("opacity", 0.85);
            options = new HeatMapLayerOptions();
            options.weightedData(weightedLatLngs);
            if (maxIntensity != -1) {
                options.maxIntensity(maxIntensity);
            }
            options.gradient(new Gradient(cs, sps));
            options.size(size1);
            options.gap(gap);
            if (mz != -1) {
                options.minZoom(mz);
            }
            if (mxz != -1) {
                options.maxZoom(mxz);
            }
            options.opacity(opacity);
            options.type(type);
            options.zIndex(zIndex);
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // options is assigned only after every value has parsed, so a failure leaves the current
        // layer unchanged. An old layer is destroyed only when it reports visible, and the field
        // is replaced in either case.
        if (options != null) {
            if (heatMapLayer != null && heatMapLayer.isVisible()) {
                heatMapLayer.destroy();
            }
            heatMapLayer = mapHandle.addHeatMap(options);
        }
        AppMethodBeat.o(85960);
    }
}
