/*
 * Draws a planned route, a moving car marker, optional start and end markers, waypoints and
 * user-location markers on an AMap map, and keeps the camera framing them. Route data comes in
 * through the synchronized updateData overloads, which copy points, sections and the segment index
 * into fields, move the car marker and queue work on a private HandlerThread. That thread handles
 * four message kinds, and two of them reschedule themselves: autoZoom every refreshInterval and
 * redrawPolyline every 120 ms. sendMessage drops any pending message of the same kind, so each
 * kind has at most one queued. Map touches pause auto-zoom, and destroy quits the looper and
 * removes everything from the map.
 */
package com.amap.sctx.overlay;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import com.amap.api.col.gather.ErrorReporter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.core.RouteLocation;
import com.amap.sctx.core.mapregion.MapRegionFactory;
import com.amap.sctx.core.mapregion.MapRegionInfo;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.sctx.core.waypoint.Waypoint;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.carmarker.CarMarkerOverlay;
import com.amap.sctx.overlay.routepolyline.RoutePolyline;
import com.amap.sctx.overlay.routepolyline.RoutePolylineListener;
import com.amap.sctx.overlay.userlocation.UserLocationOverlay;
import com.amap.sctx.overlay.waypoint.WaypointOverlay;
import com.amap.sctx.request.userinfo.query.UserInfoItem;
import com.amap.sctx.request.userinfo.query.UserInfoQueryResult;
import com.amap.sctx.utils.GeoUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RouteOverlay implements AMap.OnMapTouchListener {
    /**
     * Copied from each accepted RouteInfo2 and passed with segmentIndex, mapLevel and updateType
     * to MapRegionFactory.createRegion, which decides what computeBounds includes.
     */
    private int regionType;
    /**
     * Set to null by destroy; sendMessage checks it, so once the overlay is destroyed any later
     * queue request is dropped.
     */
    private Handler handler;
    private HandlerThread handlerThread;
    private WaypointOverlay waypointOverlay;
    private LatLng passengerPosition;
    /**
     * Set by setMapLevel and used only as an input to the region choice in computeBounds.
     */
    private int mapLevel;
    private RoutePolyline routePolyline;
    private CarMarkerOverlay carMarkerOverlay;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * Only its contents are replaced in updateData, so the list returned by getRoutePoints stays
     * valid. computeBounds and redrawPolyline read it while holding this object's lock.
     */
    private CopyOnWriteArrayList<LatLng> routePoints;
    private List<LatLng> trackPoints;
    private LatLng lastCarPosition;
    /**
     * autoZoom does nothing while this is 0 or less, and updateData skips its quick-reset branch
     * when it is 1 or 3.
     */
    private int segmentIndex;
    /**
     * Key for the user-location marker that belongs to no sub-order; removeUserLocationsExcept
     * always keeps this entry.
     */
    private String defaultSubOrderId = "NO_SUB_ORDERID";
    private boolean showEndpointMarkers = true;
    private boolean polylineMode = false;
    public boolean drawPassedTrace = false;
    private boolean routeReady = true;
    /**
     * Delay in milliseconds between autoZoom checks and after a touch is released;
     * setRefreshInterval never stores less than 3000.
     */
    private int refreshInterval = 10000;
    /**
     * redrawPolyline draws only while this is true. updateData, removeRoutePolyline and
     * removeFromMap clear it, and only setPolylineDrawable sets it again.
     */
    private boolean polylineDrawable = false;
    private UserLocationOverlay userLocationOverlay = null;
    /**
     * User-location markers keyed by sub-order id, separate from the single userLocationOverlay
     * made in driver mode.
     */
    private Map<String, UserLocationOverlay> userLocationOverlays = new HashMap<>();
    private int updateCount = 0;
    private boolean autoZoomToSpan = true;
    private RouteInfo2 routeInfo = null;
    /**
     * True between ACTION_DOWN and ACTION_UP; autoZoom skips its work while it is set.
     */
    private boolean touching = false;
    /**
     * Set by suspendOverlay and cleared by resumeOverlay; while set, zoomToSpan centres on the car
     * instead of the fitted bounds.
     */
    private boolean followCar = false;
    /**
     * Once set, refreshPolyline hands the route infos to the polyline on each refresh where the
     * list is non-empty; nothing shown here clears it.
     */
    private boolean needsReload = false;
    /**
     * The four margins are passed to calculateZoomToSpanLevel, so the fitted bounds keep clear of
     * these edges.
     */
    private int marginLeft = 200;
    private int marginRight = 200;
    private int marginTop = 300;
    private int marginBottom = 100;
    private int updateType = 0;
    /**
     * Makes the first accepted updateData with an unchanged route start the auto-zoom loop; later
     * calls leave it alone.
     */
    private boolean firstZoom = true;
    /**
     * When true, each polyline refresh queues an auto-zoom with arg1 1, which forces a zoom even
     * while autoZoomToSpan is false.
     */
    private boolean forceZoomOnUpdate = true;
    private boolean passengerLocationCalcZoom = true;
    /**
     * Lets updateData continue when no route location could be found, placing the car at the raw
     * car position instead of returning.
     */
    private boolean forceDraw = false;
    /**
     * These three flags hold visibility saved by hideMarkers for showMarkers; before any save they
     * are false.
     */
    public boolean startMarkerVisible = false;
    public boolean endMarkerVisible = false;
    public boolean carMarkerVisible = false;
    private volatile boolean animating = false;
    public AMap aMap;
    private RouteOverlayOptions options;
    private LatLng startPoint;
    private LatLng endPoint;
    private Context context;
    private RoutePolylineListener polylineListener;
    private boolean driverMode;

    /**
     * initOverlays runs before initHandler, so nothing is queued during setup. The periodic loops
     * start later, from updateData, refreshPolyline or a touch release.
     */
    public RouteOverlay(Context context, AMap map, RouteOverlayOptions options, LatLng start, LatLng end, RoutePolylineListener listener, boolean driverMode, boolean polylineMode, boolean showEndpointMarkers) {
        this.aMap = map;
        this.options = options;
        this.startPoint = start;
        this.endPoint = end;
        this.context = context;
        this.polylineListener = listener;
        this.driverMode = driverMode;
        this.polylineMode = polylineMode;
        this.showEndpointMarkers = showEndpointMarkers;
        initOverlays(driverMode);
        initHandler();
    }

    /**
     * Clears what belongs to the previous route: stops the car animation, empties the travelled
     * track and removes the whole polyline, which also clears polylineDrawable.
     */
    private void recLastOverlay() {
        if (this.carMarkerOverlay != null) {
            this.carMarkerOverlay.stop();
        }
        if (this.trackPoints != null) {
            this.trackPoints.clear();
        }
        resetRoutePolyline();
    }

    private void clearWaypoints() {
        if (this.waypointOverlay != null) {
            this.waypointOverlay.clear();
        }
    }

    /**
     * Takes the default marker off the map and out of the map of markers; any exception is
     * swallowed.
     */
    private void removeDefaultUserLocation() {
        try {
            UserLocationOverlay userLocationOverlay = getUserLocationMarkers().get(this.defaultSubOrderId);
            if (userLocationOverlay != null) {
                userLocationOverlay.remove();
                getUserLocationMarkers().remove(this.defaultSubOrderId);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Recreates the map lazily if it was ever null, so callers can use the result directly.
     */
    private Map<String, UserLocationOverlay> getUserLocationMarkers() {
        if (this.userLocationOverlays == null) {
            this.userLocationOverlays = new HashMap<>();
        }
        return this.userLocationOverlays;
    }

    /**
     * Runs for message 0, queued by updateData when the route changed. It either reloads the route
     * infos into the polyline or just redraws, and the redraw also restarts the 120 ms redraw
     * loop.
     */
    private void refreshPolyline() {
        RouteInfo2 currentRouteInfo = this.routeInfo;
        if (currentRouteInfo == null) {
            return;
        }
        boolean reload;
        List<RouteInfo> routeInfos = currentRouteInfo.getRouteInfos();
        if (this.needsReload && routeInfos != null && routeInfos.size() > 0) {
            reload = true;
        } else {
            reload = false;
        }
        // On reload with no car position nothing is redrawn, so no message 2 is queued. updateData
        // removed the pending one, so the redraw loop stays stopped until something else queues
        // it.
        if (reload) {
            this.routePolyline.setRouteInfos(routeInfos);
            if (this.routeInfo.getCarPosition() != null) {
                redrawPolyline(true);
            }
        } else {
            redrawPolyline(true);
        }
        // arg1 1 makes autoZoom zoom even when auto-zoom is off. A delay of 0 also replaces the
        // pending periodic check, which then restarts from this run.
        if (this.forceZoomOnUpdate) {
            sendMessage(1, 0, 1);
        }
    }

    /**
     * Builds the camera bounds from the pieces the region info selects: start marker, end marker,
     * car, the rest of the route and the passenger. Returns null when no region is produced.
     */
    private LatLngBounds computeBounds() {
        MapRegionInfo createRegion = MapRegionFactory.createRegion(this.driverMode, this.segmentIndex, this.mapLevel, this.updateType, this.regionType, this.passengerLocationCalcZoom);
        LatLng latLng = null;
        if (createRegion == null) {
            return null;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (createRegion.disableOnBase) {
            builder.include(this.startMarker == null ? null : this.startMarker.getPosition());
        }
        if (createRegion.fullScreenType) {
            if (this.endMarker != null) {
                latLng = this.endMarker.getPosition();
            }
            builder.include(latLng);
        }
        if (createRegion.enabled && this.carMarkerOverlay != null) {
            builder.include(this.carMarkerOverlay.getPosition());
        }
        // Example: car progress 4 with 10 route points includes indices 5 through 9; with no car
        // overlay, every point is included.
        if (createRegion.levelType) {
            synchronized (this) {
                if (this.routePoints != null && this.routePoints.size() > 0) {
                    int index = 0;
                    // Only the part of the route the car has not passed yet
                    if (this.carMarkerOverlay != null) {
                        index = this.carMarkerOverlay.getProgress() + 1;
                    }
                    while (index < this.routePoints.size()) {
                        builder.include(this.routePoints.get(index));
                        index++;
                    }
                }
            }
        }
        if (createRegion.autoLevel && this.passengerPosition != null) {
            builder.include(this.passengerPosition);
        }
        return builder.build();
    }

    /**
     * Everything but routePoints and the touch listener depends on options. With null options
     * there is no polyline or car overlay, and every updateData call returns early.
     */
    private void initOverlays(boolean isDriver) {
        this.routePoints = new CopyOnWriteArrayList<>();
        if (this.aMap != null) {
            this.aMap.addOnMapTouchListener(this);
        }
        if (this.options != null) {
            this.autoZoomToSpan = this.options.isAutoZoomToSpanEnable();
            this.routePolyline = new RoutePolyline(this.aMap, this.options, this, this.polylineListener, isDriver, this.polylineMode);
            this.waypointOverlay = new WaypointOverlay(this.aMap, this.options);
            this.drawPassedTrace = this.options.isDrawPassedTrace();
            // 3D mode with no model options gets a default model built from the context, before
            // the car overlay that uses the options is created.
            if (this.options.is3DModeOpen() && this.options.getGl3DModelOptions() == null) {
                this.options.setGL3DModelOptions(GeoUtils2.createDefault3DModelOptions(this.context));
            }
            this.carMarkerOverlay = new CarMarkerOverlay(this.aMap, this, this.options);
            if (this.options.getIgnoreCarAnimationDistance() > 0) {
                setIgnoreCarAnimationDistance(this.options.getIgnoreCarAnimationDistance());
            }
            // The car marker animates over the upload interval in driver mode and over the refresh
            // interval otherwise; updateData later clamps this to 3000–10000 ms.
            if (isDriver) {
                this.carMarkerOverlay.setIntervalMs((long) this.options.getIntervalUploadDriverPosition());
            } else {
                this.carMarkerOverlay.setIntervalMs((long) this.options.getIntervalRefreshDriverPosition());
            }
            // A left margin of -1 in the options means keep all four default margins; any other
            // value applies all four from the options.
            if (this.options.getMarginLeft() != -1) {
                setMargin(this.options.getMarginLeft(), this.options.getMarginRight(), this.options.getMarginTop(), this.options.getMarginBottom());
            }
            this.passengerLocationCalcZoom = this.options.isPassengerLocationCalcMapZoom();
            // Only driver mode gets the single user-location overlay used by updateUserLocation
            // and clearUserLocation.
            if (isDriver) {
                this.userLocationOverlay = new UserLocationOverlay(this.aMap, this.options.getUserLocationIcon());
            }
            this.forceZoomOnUpdate = this.options.isForceZoomToSpanWhenRouteUpdate();
            addStartMarker();
            addEndMarker();
        }
    }

    /**
     * All four message kinds run on this dedicated thread, not the caller's thread. Exceptions are
     * caught per message so the looper survives them.
     */
    private void initHandler() {
        this.handlerThread = new HandlerThread("RouteOverlay");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            // 0: refresh polyline, 1: auto zoom, 2: redraw polyline, 3: zoom to span
            @Override
            public final void handleMessage(Message message) {
                try {
                    int what = message.what;
                    if (what == 0) {
                        refreshPolyline();
                    } else if (what == 1) {
                        autoZoom(message.arg1);
                    } else if (what == 2) {
                        redrawPolyline(false);
                    } else if (what == 3) {
                        zoomToSpan();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        };
    }

    /**
     * Adds the marker only when endpoint markers are enabled and a start point exists. An invalid
     * or missing descriptor falls back to the bundled start icon.
     */
    private void addStartMarker() {
        if (this.showEndpointMarkers && this.startPoint != null) {
            BitmapDescriptor startPointDescriptor;
            if (this.options != null) {
                startPointDescriptor = this.options.getStartPointDescriptor();
            } else {
                startPointDescriptor = null;
            }
            if (!GeoUtils2.isValidDescriptor(startPointDescriptor)) {
                startPointDescriptor = BitmapDescriptorFactory.fromAsset("amap_sctx_start.png");
            }
            this.startMarker = this.aMap.addMarker(new MarkerOptions().position(this.startPoint).title("start").snippet("start point").icon(startPointDescriptor));
        }
    }

    /**
     * Same rules as addStartMarker, for the end point and the bundled end icon.
     */
    private void addEndMarker() {
        if (this.showEndpointMarkers && this.endPoint != null) {
            BitmapDescriptor endPointDescriptor;
            if (this.options != null) {
                endPointDescriptor = this.options.getEndPointDescriptor();
            } else {
                endPointDescriptor = null;
            }
            if (!GeoUtils2.isValidDescriptor(endPointDescriptor)) {
                endPointDescriptor = BitmapDescriptorFactory.fromAsset("amap_sctx_end.png");
            }
            this.endMarker = this.aMap.addMarker(new MarkerOptions().position(this.endPoint).title("end").snippet("end point").icon(endPointDescriptor));
        }
    }

    /**
     * Asks the polyline to refresh itself rather than removing it from the map.
     */
    public final void clearRoutePolyline() {
        if (this.aMap != null && this.routePolyline != null) {
            this.routePolyline.refresh();
        }
    }

    public final BasePointOverlay getCarMarker() {
        if (this.carMarkerOverlay != null) {
            return this.carMarkerOverlay.getOverlay();
        }
        return null;
    }

    public final Marker getStartMarker() {
        return this.startMarker;
    }

    public final void hideRoutePolyline() {
        if (this.routePolyline != null) {
            this.routePolyline.hide();
        }
    }

    /**
     * Removes every keyed marker from the map before emptying the map; the driver-mode
     * userLocationOverlay is left alone, and exceptions are swallowed.
     */
    public final void removeAllUserLocations() {
        try {
            if (this.userLocationOverlays != null && this.userLocationOverlays.size() > 0) {
                for (Map.Entry<String, UserLocationOverlay> entry : this.userLocationOverlays.entrySet()) {
                    entry.getValue().remove();
                }
                this.userLocationOverlays.clear();
            }
        } catch (Throwable th) {
        }
    }

    public final void clearUserLocation() {
        if (this.userLocationOverlay != null) {
            this.userLocationOverlay.remove();
        }
    }

    /**
     * clearAll true removes the whole polyline, while updateData passes false when the car jumps
     * off the route.
     */
    public final void resetRoutePolyline() {
        removeRoutePolyline(true);
    }

    /**
     * Removes and hides the polyline, clears waypoints and hides the car, but keeps the markers,
     * the route data and the handler loops.
     */
    public final void pauseOverlay() {
        try {
            resetRoutePolyline();
            hideRoutePolyline();
            clearWaypoints();
            if (this.carMarkerOverlay != null) {
                this.carMarkerOverlay.setMarkerVisible(false);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void markRouteReady() {
        this.routeReady = true;
    }

    public final CarMarkerOverlay getCarMarkerOverlay() {
        return this.carMarkerOverlay;
    }

    public final CopyOnWriteArrayList<LatLng> getRoutePoints() {
        return this.routePoints;
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // While a touch is in progress autoZoom does
            // nothing, and after release the next auto-zoom waits one full refresh interval.
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                return;
            case MotionEvent.ACTION_UP:
                // When auto-zoom is off, no message is sent and any pending auto-zoom stays as it
                // was.
                if (this.autoZoomToSpan) {
                    sendMessage(1, this.refreshInterval, 0);
                }
                this.touching = false;
                return;
            default:
                return;
        }
    }

    public final List<LatLng> getTrackPoints() {
        return this.trackPoints;
    }

    public final boolean isDrawPassedTrace() {
        return this.drawPassedTrace;
    }

    public final boolean isRouteReady() {
        return this.routeReady;
    }

    public final void markNeedsReload() {
        this.needsReload = true;
    }

    /**
     * Fits the camera to computeBounds with the current margins and animates to it with bearing
     * and tilt reset to 0. It runs on the handler thread for message 3 and from autoZoom, and
     * directly on the caller's thread from setMapLevel, resumeOverlay and suspendOverlay.
     */
    public final void zoomToSpan() {
        if (this.aMap == null) {
            this.animating = false;
            return;
        }
        try {
            LatLngBounds computeBounds = computeBounds();
            if (Logger2.debugEnabled) {
                Logger2.log(this.driverMode, "SCTXRouteOverlay zoomToSpan left:" + this.marginLeft + " right:" + this.marginRight + " top:" + this.marginTop + " bottom:" + this.marginBottom, LogEntry.create(null, new LogTag(false, "SCTXRouteOverlay", "zoomToSpan")));
            }
            if (computeBounds == null) {
                this.animating = false;
                return;
            }
            Pair calculateZoomToSpanLevel = this.aMap.calculateZoomToSpanLevel(this.marginLeft, this.marginRight, this.marginTop, this.marginBottom, computeBounds.southwest, computeBounds.northeast);
            if (calculateZoomToSpanLevel != null) {
                // Example with a cap of 17: a fitted level of 18.5 gives min 17 and 14 gives 14.
                // When following the car, zoom stays at the cap whatever level was fitted.
                float zoom = this.options != null ? this.options.getMaxZoomLevelForAutoZoomToSpan() : 17.0f;
                float min = Math.min(((Float) calculateZoomToSpanLevel.first).floatValue(), zoom);
                LatLng latLng = (LatLng) calculateZoomToSpanLevel.second;
                if (this.followCar) {
                    if (this.carMarkerOverlay != null) {
                        latLng = this.carMarkerOverlay.getPosition();
                    } else {
                        // With no car overlay, the centre falls back to the device's last known
                        // location; if that is null, the fitted centre is kept.
                        AMapLocation location = LocationManager2.getInstance(this.context).getLastLocation();
                        if (location != null) {
                            latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        }
                    }
                } else {
                    zoom = min;
                }
                // A previous animation is still running: try again shortly
                if (this.animating) {
                    sendMessage(3, 50, 0);
                    return;
                }
                CameraPosition cameraPosition = CameraPosition.builder().target(latLng).zoom(zoom).bearing(0.0f).tilt(0.0f).build();
                // Volatile, because zoomToSpan runs on the handler thread and also on callers of
                // setMapLevel, resumeOverlay and suspendOverlay. It is cleared on finish, on
                // cancel, on every early return and on any exception. While a retry is queued
                // above, no new animation is started.
                this.animating = true;
                this.aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new AMap.CancelableCallback() {
                    @Override
                    public final void onCancel() {
                        animating = false;
                    }

                    @Override
                    public final void onFinish() {
                        animating = false;
                    }
                });
            }
        } catch (Throwable th) {
            this.animating = false;
            ErrorReporter.reportException(th, RouteOverlay.class.getSimpleName(), "zoomSCTXSpan");
        }
    }

    /**
     * Takes overlays off the map first, then quits the looper, which drops any queued messages,
     * and nulls the handler. Overlay fields end up null, so the instance cannot be reused:
     * updateData returns early afterwards.
     */
    public final void destroy() {
        try {
            removeFromMap();
            if (this.handlerThread != null) {
                this.handlerThread.getLooper().quit();
                this.handler = null;
            }
            if (this.aMap != null) {
                this.aMap.removeOnMapTouchListener(this);
            }
            if (this.routePolyline != null) {
                this.routePolyline.destroy();
                this.routePolyline = null;
            }
            if (this.carMarkerOverlay != null) {
                this.carMarkerOverlay.destroy();
                this.carMarkerOverlay = null;
            }
            if (this.startMarker != null) {
                this.startMarker.remove();
                this.startMarker = null;
            }
            if (this.endMarker != null) {
                this.endMarker.remove();
                this.endMarker = null;
            }
            if (this.routePoints != null) {
                this.routePoints.clear();
            }
            if (this.trackPoints != null) {
                this.trackPoints.clear();
            }
            if (this.waypointOverlay != null) {
                this.waypointOverlay.destroy();
            }
            clearUserLocation();
            removeAllUserLocations();
            if (this.userLocationOverlays != null) {
                this.userLocationOverlays.clear();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.reportException(th, RouteOverlay.class.getSimpleName(), "destroy");
        }
    }

    /**
     * Reads settings from options without a null check, so it expects options to be set. It
     * restores the configured zoom behaviour, shows the car again and refits at once.
     */
    public final void resumeOverlay() {
        this.followCar = false;
        setOverlaysVisible(true);
        setAutoZoomToSpan(this.options.isAutoZoomToSpanEnable());
        setForceZoomOnUpdate(this.options.isForceZoomToSpanWhenRouteUpdate());
        zoomToSpan();
    }

    /**
     * Hides the car, turns off both auto-zoom paths and recentres on the car at the capped zoom
     * level.
     */
    public final void suspendOverlay() {
        this.followCar = true;
        setOverlaysVisible(false);
        setAutoZoomToSpan(false);
        setForceZoomOnUpdate(false);
        zoomToSpan();
    }

    /**
     * Saves each piece's current visibility before hiding it, so showMarkers can restore what was
     * visible.
     */
    public final void hideMarkers() {
        if (this.startMarker != null) {
            this.startMarkerVisible = this.startMarker.isVisible();
            this.startMarker.setVisible(false);
        }
        if (this.endMarker != null) {
            this.endMarkerVisible = this.endMarker.isVisible();
            this.endMarker.setVisible(false);
        }
        if (this.routePolyline != null) {
            this.routePolyline.saveVisibilityAndHide();
        }
        if (this.carMarkerOverlay != null) {
            this.carMarkerVisible = this.carMarkerOverlay.isMarkerVisible();
            this.carMarkerOverlay.setMarkerVisible(false);
        }
    }

    /**
     * Restores the saved flags. Because they start false, calling this without an earlier
     * hideMarkers hides the start, end and car markers.
     */
    public final void showMarkers() {
        if (this.startMarker != null) {
            this.startMarker.setVisible(this.startMarkerVisible);
        }
        if (this.endMarker != null) {
            this.endMarker.setVisible(this.endMarkerVisible);
        }
        if (this.routePolyline != null) {
            this.routePolyline.restoreVisibility();
        }
        if (this.carMarkerOverlay != null) {
            this.carMarkerOverlay.setMarkerVisible(this.carMarkerVisible);
        }
    }

    public final void setForceZoomOnUpdate(boolean force) {
        this.forceZoomOnUpdate = force;
    }

    public final void setForceDraw(boolean force) {
        this.forceDraw = force;
    }

    /**
     * Clears polylineDrawable first so the redraw loop stops drawing; removal errors are reported,
     * not thrown.
     */
    private void removeRoutePolyline(boolean clearAll) {
        try {
            this.polylineDrawable = false;
            if (this.routePolyline != null) {
                this.routePolyline.remove(clearAll);
            }
        } catch (Throwable th) {
            ErrorReporter.reportException(th, RouteOverlay.class.getSimpleName(), "removeRoutePolyline");
        }
    }

    /**
     * Sets visibility on both the underlying point overlay and the car overlay's own marker flag.
     */
    private void setOverlaysVisible(boolean visible) {
        BasePointOverlay overlay = getCarMarker();
        if (overlay != null) {
            overlay.setVisible(visible);
        }
        if (this.carMarkerOverlay != null) {
            this.carMarkerOverlay.setMarkerVisible(visible);
        }
    }

    /**
     * Full update, moving the car as well as the polyline.
     */
    public final synchronized void updateData(RouteInfo2 routeInfo, boolean routeChanged, int updateType, boolean jumpToPosition) {
        updateData(routeInfo, routeChanged, updateType, jumpToPosition, false);
    }

    public final void updateUserLocation(LatLng latLng) {
        if (this.userLocationOverlay != null) {
            this.userLocationOverlay.setPosition(latLng);
        }
    }

    public final void updateWaypoints(List<Waypoint> list) {
        if (this.waypointOverlay != null) {
            this.waypointOverlay.clear();
            this.waypointOverlay.setWaypoints(list);
        }
    }

    /**
     * Picks the animation interval from the options, using the upload interval in driver mode and
     * the refresh interval otherwise, or 10000 ms without options. It always skips animation.
     */
    public final synchronized void updateData(RouteInfo2 routeInfo, boolean routeChanged, int updateType, boolean jumpToPosition, boolean polylineOnly) {
        int intervalMs;
        if (this.options != null) {
            intervalMs = this.driverMode ? this.options.getIntervalUploadDriverPosition() : this.options.getIntervalRefreshDriverPosition();
        } else {
            intervalMs = 10000;
        }
        updateData(routeInfo, routeChanged, updateType, jumpToPosition, polylineOnly, intervalMs, true);
    }

    private void setIgnoreCarAnimationDistance(int distance) {
        if (this.carMarkerOverlay != null) {
            this.carMarkerOverlay.setMaxSmoothDistance(distance);
        }
    }

    /**
     * Runs for message 1. It checks the conditions, then either refreshes a stale polyline or
     * refits the camera, but not both in one run.
     */
    private void autoZoom(int force) {
        // A positive force bypasses only the autoZoomToSpan setting; touching or a segment index
        // of 0 or less still skips the work.
        if (!this.touching && this.segmentIndex > 0 && (this.autoZoomToSpan || force > 0)) {
            if (this.routePolyline != null && this.routePolyline.needsRefresh()) {
                this.routePolyline.refresh();
            } else if (this.carMarkerOverlay != null) {
                zoomToSpan();
            }
        }
        // Keeps checking periodically
        sendMessage(1, this.refreshInterval, 0);
    }

    /**
     * Runs for message 2 and from refreshPolyline with force true. It draws only when enabled and
     * there are points, and it always queues the next redraw 120 ms later, so the loop runs until
     * the handler is gone.
     */
    private void redrawPolyline(boolean force) {
        synchronized (this) {
            if (this.polylineDrawable && this.routePolyline != null && this.routePoints.size() > 0) {
                this.routePolyline.draw(force);
            }
        }
        sendMessage(2, 120, 0);
    }

    public final void setPolylineDrawable(boolean drawable) {
        this.polylineDrawable = drawable;
    }

    /**
     * Creates the end marker if it is missing, which still requires endpoint markers to be
     * enabled, then moves the marker to the new point.
     */
    public final void setEndPoint(LatLng end) {
        try {
            this.endPoint = end;
            if (this.endMarker == null) {
                addEndMarker();
            }
            Logger2.log(this.driverMode, "RouteOverlay setEndPoint " + (end == null ? null : end.toString()), LogEntry.create(null, new LogTag(false, "SCTXRouteOverlay", "setEndPoint")));
            if (this.endMarker != null) {
                this.endMarker.setPosition(this.endPoint);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void setWaypoints(List<Waypoint2> list) {
        updateWaypointList(list, false);
    }

    /**
     * No reference position is given for route matching.
     */
    public final synchronized void updateData(RouteInfo2 routeInfo, boolean routeChanged, int updateType, boolean jumpToPosition, boolean polylineOnly, int intervalMs, boolean skipAnimation) {
        updateData(routeInfo, routeChanged, updateType, jumpToPosition, polylineOnly, intervalMs, skipAnimation, null);
    }

    public final void updateCarPosition(LatLng latLng) {
        if (this.carMarkerOverlay != null) {
            this.carMarkerOverlay.moveMarkerTo(latLng, false);
        }
    }

    /**
     * Same as setEndPoint, for the start marker.
     */
    public final void setStartPoint(LatLng start) {
        try {
            this.startPoint = start;
            if (this.startMarker == null) {
                addStartMarker();
            }
            Logger2.log(this.driverMode, "RouteOverlay setStartPoint " + (start == null ? null : start.toString()), LogEntry.create(null, new LogTag(false, "SCTXRouteOverlay", "setStartPoint")));
            if (this.startMarker != null) {
                this.startMarker.setPosition(this.startPoint);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void setPassengerPosition(LatLng latLng) {
        this.passengerPosition = latLng;
    }

    /**
     * Main update path. It validates the input, stores the route state, repositions the car and
     * queues a polyline refresh or the first auto-zoom. polylineOnly skips the car checks and all
     * car positioning.
     */
    public final synchronized void updateData(RouteInfo2 routeInfo, boolean routeChanged, int updateType, boolean jumpToPosition, boolean polylineOnly, int intervalMs, boolean skipAnimation, LatLng referencePosition) {
        try {
            if (!polylineOnly) {
                if (routeInfo == null || routeInfo.getCarPosition() == null || this.routePolyline == null || this.carMarkerOverlay == null) {
                    return;
                }
            } else if (routeInfo == null || this.routePolyline == null) {
                return;
            }
            this.routeInfo = routeInfo;
            // Stops redraws until setPolylineDrawable(true) is called again after this update.
            this.polylineDrawable = false;
            this.updateType = updateType;
            List<RouteSection> sections = routeInfo.getSections();
            if (sections != null && sections.size() > 0 && this.routePolyline != null) {
                this.routePolyline.setSections(sections);
            }
            List<LatLng> points = routeInfo.getPoints();
            if (points != null) {
                this.routePoints.clear();
                this.routePoints.addAll(points);
            }
            int index = routeInfo.getSegmentIndex();
            this.segmentIndex = index;
            this.regionType = routeInfo.getRegionType();
            if (this.carMarkerOverlay != null) {
                // Example: 1000 becomes 3000, 5000 stays 5000, and 20000 becomes 10000.
                int interval = Math.max(3000, Math.min(intervalMs, 10000));
                this.carMarkerOverlay.setIntervalMs((long) interval);
            }
            if (!polylineOnly) {
                // Quick reset when points and a car position exist, the segment is not 1 or 3 and
                // updateType is non-zero. Type 1 rebuilds only on a changed route, and other types
                // always rebuild and clear waypoints. The car then jumps without animation, and
                // the return skips polyline notification and all queued messages.
                if (points != null && routeInfo.getCarPosition() != null && index != 1 && index != 3 && updateType != 0) {
                    this.updateCount = 0;
                    if (updateType == 1) {
                        if (routeChanged) {
                            recLastOverlay();
                            this.routePolyline.resetPoints(points);
                        }
                    } else {
                        recLastOverlay();
                        clearWaypoints();
                    }
                    this.carMarkerOverlay.moveMarkerTo(routeInfo.getCarPosition(), true);
                    return;
                }
                // A changed route with at least two points cancels the car animation and clears
                // the previous route's polyline and track.
                if (points != null && points.size() > 1 && routeChanged) {
                    if (this.carMarkerOverlay != null) {
                        this.carMarkerOverlay.resetAnimation();
                    }
                    recLastOverlay();
                }
                List<LatLng> newTrackPoints = routeInfo.getTrackPoints();
                if (newTrackPoints != null) {
                    if (this.trackPoints == null) {
                        this.trackPoints = new ArrayList<>();
                    }
                    this.trackPoints.clear();
                    this.trackPoints.addAll(newTrackPoints);
                }
            }
            if (this.routePolyline != null) {
                this.routePolyline.onRouteUpdated();
            }
            RouteLocation routeLocation = null;
            if (!polylineOnly) {
                // The car is located in one of three ways. If the route info marks the car on
                // route, its point index is used. Otherwise the car is matched against the new
                // points, or against the stored points with animation forced off.
                int carPointIndex = this.routeInfo.getCarPointIndex();
                if (this.routeInfo.isCarOnRoute() && carPointIndex != -1) {
                    routeLocation = new RouteLocation(this.routeInfo.getCarPointIndex(), this.routeInfo.getCarPosition(), true);
                    // Example: with 10 points, index 5 takes its bearing from points 5 to 6, while
                    // index 9 sets no bearing because index 10 does not exist.
                    if (!GeoUtils2.isEmpty(this.routePoints) && carPointIndex + 1 < this.routePoints.size()) {
                        routeLocation.setBearing(GeoUtils2.calculateBearing(this.routePoints.get(carPointIndex), this.routePoints.get(carPointIndex + 1)));
                    }
                } else if (points != null && points.size() > 1) {
                    routeLocation = GeoUtils2.matchRouteLocation(points, routeInfo, routeChanged, jumpToPosition, referencePosition);
                    if (routeLocation != null) {
                        routeLocation.setBearing(this.routeInfo.getBearing());
                    }
                } else {
                    routeLocation = GeoUtils2.matchRouteLocation(this.routePoints, routeInfo, routeChanged, jumpToPosition, referencePosition);
                    skipAnimation = true;
                }
                // No location and no forced drawing: the update ends here, and nothing is queued.
                if (routeLocation == null && !this.forceDraw) {
                    return;
                }
                // Before the car overlay exists and with no points to follow, the marker jumps to
                // the newest located position, or to the previous one when none was found.
                if (this.carMarkerOverlay.getOverlay() == null && (points == null || points.size() == 0)) {
                    if (routeLocation != null) {
                        this.lastCarPosition = routeLocation.getPosition();
                    }
                    this.carMarkerOverlay.moveMarkerTo(this.lastCarPosition, skipAnimation);
                    return;
                }
            }
            if (!polylineOnly) {
                if (routeLocation != null) {
                    // The car is animated along the route only when it is on route and the route
                    // is visible or has just changed. Otherwise it moves straight to the position,
                    // and jumpToPosition also removes the polyline while keeping its data.
                    if (routeLocation.isOnRoute() && (this.carMarkerOverlay.isRouteVisible() || routeChanged)) {
                        this.carMarkerOverlay.update(routeLocation, routeChanged, index, skipAnimation);
                    } else {
                        if (jumpToPosition) {
                            removeRoutePolyline(false);
                            skipAnimation = true;
                        }
                        this.carMarkerOverlay.moveMarkerTo(routeLocation.getPosition(), skipAnimation);
                    }
                } else if (this.forceDraw) {
                    this.carMarkerOverlay.moveMarkerTo(routeInfo.getCarPosition(), true);
                }
            }
            // Read once so the null check and removeMessages use the same instance even if destroy
            // runs concurrently.
            Handler currentHandler = this.handler;
            if (routeChanged && currentHandler != null) {
                // A pending redraw is dropped in favour of an immediate refresh. Returning here
                // means a changed route never consumes firstZoom.
                currentHandler.removeMessages(2);
                sendMessage(0, 0, 0);
                return;
            }
            if (this.firstZoom) {
                sendMessage(1, 0, 0);
                this.firstZoom = false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.reportException(th, getClass().getSimpleName(), "updateData");
        }
    }

    public final void setAutoZoomToSpan(boolean enable) {
        this.autoZoomToSpan = enable;
    }

    /**
     * Removes every keyed marker whose id is neither the default id nor in the list, using the
     * iterator so removal during iteration is allowed; exceptions are swallowed.
     */
    public final void removeUserLocationsExcept(List<String> list) {
        try {
            if (getUserLocationMarkers().size() > 0) {
                Iterator<Map.Entry<String, UserLocationOverlay>> it = this.userLocationOverlays.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, UserLocationOverlay> entry = it.next();
                    String key = entry.getKey();
                    if (!(this.defaultSubOrderId.equals(key) || list.contains(key))) {
                        UserLocationOverlay userLocationOverlay = entry.getValue();
                        if (userLocationOverlay != null) {
                            userLocationOverlay.remove();
                        }
                        it.remove();
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    public final void setStartMarkerVisible(boolean visible) {
        if (this.startMarker != null) {
            this.startMarker.setVisible(visible);
        }
    }

    public final Marker getEndMarker() {
        return this.endMarker;
    }

    public final void setPolylinePoints(List<LatLng> list) {
        if (this.routePolyline != null) {
            this.routePolyline.setPoints(list);
        }
    }

    public final void setSegmentIndex(int index) {
        this.segmentIndex = index;
    }

    public final void setDrawPassedTrace(boolean draw) {
        this.drawPassedTrace = draw;
        if (this.routePolyline != null) {
            this.routePolyline.setDrawPassedTrace(draw);
        }
    }

    /**
     * Refits the camera immediately on the caller's thread, using the new level as a region input.
     */
    public final void setMapLevel(int level) {
        this.mapLevel = level;
        zoomToSpan();
    }

    public final void setRouteSegments(List<RouteSection> list) {
        if (list != null && list.size() > 0 && this.routePolyline != null) {
            this.routePolyline.setSections(list);
        }
    }

    /**
     * Clears polylineDrawable, removes the polyline and destroys the car overlay, but leaves the
     * start and end markers and the handler.
     */
    public final void removeFromMap() {
        try {
            this.polylineDrawable = false;
            if (this.routePolyline != null) {
                this.routePolyline.removeFromMap();
            }
            if (this.carMarkerOverlay != null) {
                this.carMarkerOverlay.destroy();
            }
            if (this.routePolyline != null) {
                this.routePolyline.hide();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.reportException(th, RouteOverlay.class.getSimpleName(), "removeFromMap");
        }
    }

    /**
     * Example: 1000 is raised to 3000, and 5000 is kept.
     */
    public final void setRefreshInterval(int interval) {
        if (interval < 3000) {
            interval = 3000;
        }
        this.refreshInterval = interval;
    }

    public final void setMargin(int left, int right, int top, int bottom) {
        Logger2.log(this.driverMode, "SCTXRouteOverlay setMargin left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom, LogEntry.create(null, new LogTag(false, "SCTXRouteOverlay", "setNavigationLineMargin")));
        this.marginLeft = left;
        this.marginRight = right;
        this.marginTop = top;
        this.marginBottom = bottom;
    }

    /**
     * An empty or null id list removes every keyed marker. In single-user mode the result's
     * startName acts as the sub-order id, and in multi-user mode each order is matched by its own
     * id. When the list holds a single id, the default marker is removed in favour of that id's
     * marker.
     */
    public final void updateUserLocations(boolean singleUser, int type, UserInfoQueryResult userInfoQueryResult, List<String> list) {
        try {
            if (list == null || list.size() == 0) {
                removeAllUserLocations();
            } else if (singleUser) {
                String subOrderId = userInfoQueryResult.startName;
                LatLng latLng = userInfoQueryResult.location;
                if (TextUtils.isEmpty(subOrderId)) {
                    updateDefaultUserLocation(type, latLng, list);
                }
                if (!TextUtils.isEmpty(subOrderId) && list.contains(subOrderId)) {
                    if (list.size() == 1) {
                        removeDefaultUserLocation();
                    }
                    updateUserLocationMarker(subOrderId, latLng);
                }
            } else {
                LatLng latLng2 = userInfoQueryResult.location;
                if (latLng2 != null) {
                    updateDefaultUserLocation(type, latLng2, list);
                } else {
                    removeDefaultUserLocation();
                }
                List<UserInfoItem> list2 = userInfoQueryResult.orders;
                if (list2 != null && list2.size() > 0) {
                    for (UserInfoItem userInfoItem : list2) {
                        String subOrderId = userInfoItem.getSubOrderId();
                        LatLng location = userInfoItem.getLocation();
                        // Example: list [a, b] with orders a, b, c places markers for a and b and
                        // ignores c.
                        if (list.contains(subOrderId)) {
                            if (list.size() == 1) {
                                removeDefaultUserLocation();
                            }
                            updateUserLocationMarker(subOrderId, location);
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Type 0 moves or creates the default marker only if it already exists or the marker count
     * differs from the list size. Example: a list of 2 ids with markers a and b creates no
     * default, but with only a it does. Other types remove it.
     */
    private void updateDefaultUserLocation(int type, LatLng latLng, List<String> list) {
        try {
            if (type == 0) {
                if (getUserLocationMarkers().containsKey(this.defaultSubOrderId) || getUserLocationMarkers().size() != list.size()) {
                    updateUserLocationMarker(this.defaultSubOrderId, latLng);
                }
            } else {
                removeDefaultUserLocation();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Moves an existing marker, or creates one with the options' icon and stores it under the key.
     * The first call also makes sure the map exists.
     */
    private void updateUserLocationMarker(String key, LatLng latLng) {
        if (getUserLocationMarkers() != null && this.userLocationOverlays.containsKey(key)) {
            UserLocationOverlay existingOverlay = this.userLocationOverlays.get(key);
            if (existingOverlay != null) {
                existingOverlay.setPosition(latLng);
            }
            return;
        }
        UserLocationOverlay userLocationOverlay = new UserLocationOverlay(this.aMap, this.options.getUserLocationIcon());
        userLocationOverlay.setPosition(latLng);
        this.userLocationOverlays.put(key, userLocationOverlay);
    }

    public final void updateWaypointList(List<Waypoint2> list, boolean flag) {
        if (this.waypointOverlay != null) {
            this.waypointOverlay.clear();
            this.waypointOverlay.setWaypointList(list, flag);
        }
    }

    /**
     * Removing pending messages of the same kind first keeps at most one queued per kind, and the
     * newest delay and arg1 win. Example: a periodic check due in 10000 ms is replaced by a forced
     * one with delay 0.
     */
    private void sendMessage(int what, long delayMs, int arg1) {
        if (this.handler == null) {
            return;
        }
        this.handler.removeMessages(what);
        Message message = this.handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        this.handler.sendMessageDelayed(message, delayMs);
    }

    /**
     * Passes the order id straight to the polyline; nothing else here uses it.
     */
    public final void setOrderId(String orderId) {
        if (this.routePolyline != null) {
            this.routePolyline.setOrderId(orderId);
        }
    }
}
